/*
 * Shows Wi-Fi scan results as rows holding only each network's SSID. The list is kept as passed,
 * so getCount and getView reflect whatever the caller has put in it at the time. Rows are recycled
 * through a holder stored in the view tag.
 */
package com.talvefen.yajing.purifier.ui.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

import java.util.List;

public class WifiApAdapter extends BaseAdapter {

    Context context;

    List<ScanResult> scanResults;

    public WifiApAdapter(Context context, List<ScanResult> scanResults) {
        this.context = context;
        this.scanResults = scanResults;
    }

    @Override
    public int getCount() {
        return scanResults.size();
    }

    @Override
    public Object getItem(int position) {
        // A position out of range throws from List.get instead of returning null.
        return scanResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WifiViewHolder holder = null;
        if (convertView == null) {
            holder = new WifiViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wifiaplist, null);
            holder.ssidView = (TextView) convertView.findViewById(R.id.ap_ssid);
            convertView.setTag(holder);
        } else {
            holder = (WifiViewHolder) convertView.getTag();
        }

        ScanResult scanResult = scanResults.get(position);

        // Each ScanResult becomes one row, so a network seen through several access points is
        // listed once per result, and a hidden network shows a blank SSID.
        holder.ssidView.setText(scanResult.SSID);

        return convertView;

    }

    final class WifiViewHolder {
        TextView ssidView;
    }
}
