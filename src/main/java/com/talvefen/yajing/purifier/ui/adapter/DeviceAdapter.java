package com.talvefen.yajing.purifier.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.sdk.bean.SmartDevice;
import com.talvefen.sdk.cache.image.ImageLoaderHelper;
import com.talvefen.sdk.volley.toolbox.NetworkImageView;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.PurifierDevice;
import com.talvefen.yajing.purifier.util.PluginUtil;

import java.util.List;

/**
 * Draws a mixed list of SmartDevice entries. An entry with an empty device id becomes a group
 * title row; any other becomes a device row with a title, product number, connection suffix,
 * online status and logo. getViewTypeCount and getItemViewType tell the ListView about the two
 * layouts, so it only hands back a recycled view of the matching kind. Clicks and long clicks on
 * device rows reach a DeviceActionListener through DeviceClickListener and
 * DeviceLongClickListener, which read the package-visible listener field.
 */
public class DeviceAdapter extends BaseAdapter {

    /**
     * A ListView needs view types from 0 to getViewTypeCount() minus 1, which here means 0 and 1.
     */
    private final int VIEW_TYPE_TITLE = 0;
    private final int VIEW_TYPE_DEVICE = 1;
    Context context;
    List<SmartDevice> devices;
    DeviceActionListener listener;

    Handler handler;
    private LayoutInflater inflater;

    public DeviceAdapter(Context context, List<SmartDevice> devices) {
        this.context = context;
        this.devices = devices;
        handler = new Handler();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    public void setDevices(List<SmartDevice> devices) {
        // Swaps in the caller's list by reference, then redraws.
        this.devices = devices;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return getDevice(position);
    }

    public SmartDevice getDevice(int position) {
        // A position past the end gives null. getItemViewType dereferences this result, so it
        // relies on being called only with positions below getCount().
        if (position >= getCount()) {
            return null;
        } else {
            return devices.get(position);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats both null and "" as empty, so either marks a title row.
        return TextUtils.isEmpty(getDevice(position).getDevice_id()) ? VIEW_TYPE_TITLE : VIEW_TYPE_DEVICE;

    }

    public PurifierDevice getPurifierDevice(int position) {
        if (position >= getCount()) {
            return null;
        } else {
            // The cast is unchecked: it works only when the list holds PurifierDevice objects, and
            // throws ClassCastException otherwise.
            return (PurifierDevice) getDevice(position);
        }
    }

    public void setListener(DeviceActionListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DeviceViewHolder holder = null;
        TitleViewHolder titleViewHolder = null;
        // For a position past the end, convertView is returned untouched.
        if (position < getCount()) {
            if (convertView == null) {
                if (getItemViewType(position) == VIEW_TYPE_TITLE) {
                    // Title rows are inflated against the parent without attaching, so their
                    // layout params come from the list. Device rows are inflated with no parent.
                    convertView = inflater.inflate(R.layout.item_device_title, parent, false);
                    titleViewHolder = new TitleViewHolder();
                    titleViewHolder.titleView = (TextView) convertView.findViewById(R.id.deviceGroupTitle);
                    convertView.setTag(titleViewHolder);
                } else {
                    convertView = inflater.inflate(R.layout.item_samrtdeivcelist, null);
                    holder = new DeviceViewHolder();
                    holder.modelView = (TextView) convertView.findViewById(R.id.deviceItemLabelModel);
                    holder.titleView = (TextView) convertView.findViewById(R.id.deviceItemLabelTitle);
                    holder.statusView = (TextView) convertView.findViewById(R.id.deviceItemStatus);
                    holder.rootView = (RelativeLayout) convertView.findViewById(R.id.deviceItemRootView);
                    holder.logoView = (NetworkImageView) convertView.findViewById(R.id.deviceItemLogo);
                    convertView.setTag(holder);
                }
            } else {
                // The recycled view's tag matches the requested type, because the list only reuses
                // views of the same view type.
                if (getItemViewType(position) == VIEW_TYPE_TITLE) {
                    titleViewHolder = (TitleViewHolder) convertView.getTag();
                } else {
                    holder = (DeviceViewHolder) convertView.getTag();
                }
            }

            SmartDevice device = getDevice(position);
            if (getItemViewType(position) == VIEW_TYPE_TITLE) {

                titleViewHolder.titleView.setText(device.getTitle());

            } else {
                // Both listeners are rebuilt on each bind, so a recycled device row reports its
                // current position.
                holder.rootView.setOnLongClickListener(new DeviceLongClickListener(this, position));
                holder.rootView.setOnClickListener(new DeviceClickListener(this, position));

                if (TextUtils.isEmpty(device.getTitle())) {
                    // A device with no title gets its device id from the ninth character on. This
                    // writes into the SmartDevice itself, so the title stays for later binds. An
                    // id of exactly 8 characters gives "", and a shorter one throws.
                    device.setTitle(device.getDevice_id().substring(8));
                }
                String product_id = device.getProduct_id();
                String device_module = device.getDevice_module();
                holder.titleView.setText(device.getTitle());

                // The PluginUtil checks on type and company id set the model line's visibility and
                // the title form. A device that matches none of them keeps the visibility left
                // over from the row's previous bind.
                if (PluginUtil.isType1Code1055(device.getType(), device.getCompany_id()) || PluginUtil.isType3Code1055(device.getType(), device.getCompany_id())) {
                    holder.modelView.setVisibility(View.VISIBLE);
                    holder.titleView.setText(device.getTitle());
                } else if (PluginUtil.isType2Code1055(device.getType(), device.getCompany_id())) {
                    if (!TextUtils.isEmpty(device.getModel_name())) {
                        // For example, title "Kitchen" with model "X1" shows "Kitchen(X1)".
                        holder.titleView.setText(device.getTitle() + "(" + device.getModel_name() + ")");
                    } else {
                        holder.titleView.setText(device.getTitle());
                    }
                    holder.modelView.setVisibility(View.VISIBLE);
                } else if (PluginUtil.isType3Code1061(device.getType(), device.getCompany_id())) {
                    holder.modelView.setVisibility(View.GONE);
                    holder.titleView.setText(device.getTitle());
                } else if (PluginUtil.isType4Code1090(device.getType(), device.getCompany_id())) {
                    holder.modelView.setVisibility(View.GONE);
                    holder.titleView.setText(device.getTitle());
                }

                // A missing product id hides the model line whatever the branch above chose;
                // otherwise product_num is formatted with the id.
                if (!TextUtils.isEmpty(product_id)) {
                    holder.modelView.setText(context.getString(R.string.product_num, product_id));
                } else {
                    holder.modelView.setVisibility(View.GONE);
                }

                // The suffix is added to whatever title the branch above set: "GPRS"
                // (case-sensitive) gives " (G)", and any other non-empty module gives " (W)". For
                // example, "Kitchen(X1)" with module "WIFI" becomes "Kitchen(X1) (W)".
                if (!TextUtils.isEmpty(device_module)) {
                    if (device_module.equals("GPRS")) {
                        holder.titleView.setText(holder.titleView.getText().toString().trim() + " (G)");
                    } else {
                        holder.titleView.setText(holder.titleView.getText().toString().trim() + " (W)");
                    }
                }

                // Online state sets the status colour, text and enabled state together.
                holder.statusView.setTextColor(device.isOnline() ? context.getResources().getColor(R.color.blue_light_btn) : context.getResources().getColor(R.color.dark_gray));

                holder.statusView.setText(device.isOnline() ? context.getString(R.string.online) : context.getString(R.string.offline));
                holder.statusView.setEnabled(device.isOnline());
                // The logo URL is rebound on every call, so recycled rows show their own device's
                // image.
                holder.logoView.setImageUrl(device.getImage(), ImageLoaderHelper.getInstance(context).getImageLoader());
                holder.logoView.setDefaultImageResId(R.drawable.content_empty);
            }
        }

        return convertView;
    }

    public interface DeviceActionListener {
        void onItemLongClick(int position);

        void onItemClick(int position);
    }

    class DeviceViewHolder {
        RelativeLayout rootView;
        NetworkImageView logoView;
        TextView titleView;
        TextView modelView;
        TextView statusView;
    }

    class TitleViewHolder {
        TextView titleView;
    }

}
