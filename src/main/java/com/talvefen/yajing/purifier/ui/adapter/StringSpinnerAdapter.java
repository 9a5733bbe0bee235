/*
 * Spinner adapter over a fixed String array that styles both of its views itself. The closed
 * spinner shows centred 16sp text in an app colour; the drop-down shows 22sp black text. Both
 * inflate Android's simple_spinner_dropdown_item, write into its text1 view, and read the array
 * kept in items instead of ArrayAdapter's own data.
 */
package com.talvefen.yajing.purifier.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

public class StringSpinnerAdapter extends ArrayAdapter<String> {

    private String[] items;
    private Context context;

    public StringSpinnerAdapter(Context context, String[] objects) {
        super(context, android.R.layout.simple_spinner_item, objects);
        this.context = context;
        this.items = objects;
    }

    @Override
    public View getDropDownView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        TextView txt = (TextView) view.findViewById(android.R.id.text1);
        txt.setText(items[position]);
        // setTextSize with a plain number uses sp units.
        txt.setTextSize(22);
        txt.setTextColor(Color.BLACK);

        return view;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }

        TextView txt = (TextView) view.findViewById(android.R.id.text1);
        txt.setText(items[position]);
        txt.setTextSize(16);
        // Only the closed view is centred; drop-down rows keep the layout's own gravity.
        txt.setGravity(Gravity.CENTER);
        txt.setTextColor(context.getResources().getColor(R.color.base_text_balck_mine_color));

        return view;
    }
}
