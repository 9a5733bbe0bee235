/*
 * Lists AddressInfo entries, one row each with contact, phone and a joined-up address. Taps go to
 * an AddressActionListener through three click-listener classes, each holding the adapter and the
 * row position. The mode given to the constructor decides whether the edit and delete controls
 * show (0 shows them). The list passed in is stored, not copied, so the caller's changes appear
 * once the adapter is notified.
 */
package com.talvefen.yajing.purifier.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.bean.AddressInfo;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    public static final String TAG = "AddressAdapter";

    Context context;
    /**
     * The caller's own list object; getCount, getItem and getView all read it directly.
     */
    List<AddressInfo> addresses;

    int mode = 1; // 0 shows the edit controls

    /**
     * Read directly by the click-listener classes in this package; if it is null, taps do nothing.
     */
    AddressActionListener listener;

    public AddressAdapter(int mode, Context context, List<AddressInfo> addresses, AddressActionListener listener) {
        this.context = context;
        this.addresses = addresses;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end returns null instead of throwing; negative positions are not
        // checked.
        if (position >= getCount()) {
            return null;
        } else {
            return addresses.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // For a position past the end, convertView is returned unchanged, which is null if the
        // list passed none.
        if (position < getCount()) {
            AddressViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_address, null);
                holder = new AddressViewHolder();
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemLL);
                holder.userNameView = (TextView) convertView.findViewById(R.id.userNameTV);
                holder.userPhoneView = (TextView) convertView.findViewById(R.id.userPhoneTV);
                holder.defaultView = (TextView) convertView.findViewById(R.id.defaultTV);
                holder.addressView = (TextView) convertView.findViewById(R.id.addressTV);
                holder.editView = (TextView) convertView.findViewById(R.id.editTV);
                holder.deleteView = (TextView) convertView.findViewById(R.id.delTV);
                holder.editLayout = (RelativeLayout) convertView.findViewById(R.id.editLayout);
                convertView.setTag(holder);
            } else {
                holder = (AddressViewHolder) convertView.getTag();
            }

            // The listeners are rebuilt on every bind, so a recycled row reports the position it
            // shows now, not the one it was inflated for.
            holder.itemLayout.setOnClickListener(new AddressItemClickListener(this, position));
            holder.editView.setOnClickListener(new AddressEditClickListener(this, position));
            holder.deleteView.setOnClickListener(new AddressDeleteClickListener(this, position));

            // Any exception while binding, such as a null AddressInfo, is printed and the row is
            // returned partly filled.
            try {
                holder.editLayout.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
                holder.userNameView.setText(addresses.get(position).getContact());
                holder.userPhoneView.setText(addresses.get(position).getContact_mobile());
                // The default-address label is always hidden; nothing in this adapter calls
                // onSetDefault.
                holder.defaultView.setVisibility(View.GONE);
                // The parts are joined with no separator. For example, "A", "B", "C" and "12 Road"
                // give "ABC12 Road"; a null part shows as the text "null".
                holder.addressView.setText(addresses.get(position).getProvince_name()
                        + addresses.get(position).getCity_name()
                        + addresses.get(position).getDistrict_name()
                        + addresses.get(position).getDetail_address());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return convertView;
    }

    /**
     * Keeps the row's child views in the row tag, so findViewById runs only when a row is first
     * inflated.
     */
    class AddressViewHolder {
        TextView defaultView;
        TextView userNameView;
        TextView userPhoneView;
        TextView addressView;

        TextView editView;
        TextView deleteView;

        LinearLayout itemLayout;
        RelativeLayout editLayout;
    }

    public interface AddressActionListener {
        void onSetDefault(int position);

        void onEditOrDelete(int position, boolean isDelete);

        void onItemClick(int position);
    }

}
