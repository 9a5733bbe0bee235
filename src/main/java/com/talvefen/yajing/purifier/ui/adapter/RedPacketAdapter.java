/*
 * Lists RedPacket entries, each row showing the amount and the whole days left before expiry. The
 * list arrives later through setPackets; until then, or when it is set to null, getCount reports
 * 0. setPackets does not notify the list, so callers do that themselves.
 */
package com.talvefen.yajing.purifier.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.RedPacket;

import java.util.List;

public class RedPacketAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<RedPacket> packets;

    public RedPacketAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<RedPacket> getPackets() {
        return packets;
    }

    public void setPackets(List<RedPacket> packets) {
        this.packets = packets;
    }

    @Override
    public int getCount() {
        return packets == null ? 0 : packets.size();
    }

    public RedPacket getPacket(int i) {
        return packets == null ? null : packets.get(i);
    }

    @Override
    public Object getItem(int i) {
        return getPacket(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RedPacketViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_red_packet_selector, null);
            holder = new RedPacketViewHolder();
            holder.accountView = (TextView) view.findViewById(R.id.tv_red_packet_account);
            holder.timeLeftView = (TextView) view.findViewById(R.id.tv_red_packet_time_left);
            view.setTag(holder);
        } else {
            holder = (RedPacketViewHolder) view.getTag();
        }
        RedPacket packet = getPacket(i);
        // money_float is a format string filled with the packet's amount.
        holder.accountView.setText(context.getString(R.string.money_float, packet.amount));
        // Milliseconds until overdue_time, divided down to whole days and truncated toward zero.
        // For example, 216,000,000 ms (2.5 days) shows 2, and anything under a day either side of
        // expiry shows 0.
        holder.timeLeftView.setText(context.getString(R.string.red_packet_time_left, (packet.overdue_time - System.currentTimeMillis()) / 1000 / 24 / 60 / 60));
        return view;
    }

    public static class RedPacketViewHolder {
        public TextView accountView;
        public TextView timeLeftView;
    }
}
