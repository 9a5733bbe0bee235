/*
 * Shows the device types of one category as a paged list that can be pulled to refresh or to load
 * more, and sends a tap either to a trial plugin or to a device setup flow. initViews builds the
 * adapter and SmartAPIHelper and asks for page 1. Pulling the header resets pageNumber to 1, and
 * pulling the footer advances it. The responses to request code 3102 then replace or append rows,
 * or roll the page back. pageNumber is the state shared by the pull callbacks and the response
 * handlers.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.plugin.core.PluginLoader;
import com.talvefen.sdk.bean.SmartDevice;
import com.talvefen.sdk.cache.image.ImageLoaderHelper;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.AndroidUtil;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.sdk.volley.toolbox.NetworkImageView;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.Category;
import com.talvefen.yajing.purifier.bean.CategoryType;
import com.talvefen.yajing.purifier.network.SmartAPIHelper;
import com.talvefen.yajing.purifier.util.PluginUpdater;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@EActivity(R.layout.activity_categorylist)
public class CategoryDeviceListActivity extends BaseActivity implements
        AbPullToRefreshView.OnFooterLoadListener,
        AbPullToRefreshView.OnHeaderRefreshListener,
        FetchDataCallback {

    /**
     * Owns the list rows. replaceItems and appendItems change that same list in place.
     */
    CategoryTypeAdapter adapter;
    SmartAPIHelper apiHelper;

    /**
     * Required. initViews and the pull callbacks dereference it, so launching without a category
     * extra throws a NullPointerException.
     */
    @Extra
    Category category;

    /**
     * When true, a tap starts a trial plugin instead of a setup flow. The flag is also passed on
     * to the plugin and to ConfigTypeChoiceActivity_.
     */
    @Extra
    boolean deviceTry=false;

    @ViewById
    PullToRefreshView pullView;

    @ViewById
    ListView listView;

    /**
     * Page number, starting at 1, sent with each list request. Header refresh resets it, footer
     * load raises it, and a failure lowers it.
     */
    int pageNumber = 1;

    @AfterViews
    void initViews() {
        pullView.setOnHeaderRefreshListener(this);
        pullView.setOnFooterLoadListener(this);
        List<CategoryType> categoryTypes = new ArrayList<CategoryType>();
        adapter = new CategoryTypeAdapter(this, categoryTypes);
        listView.setAdapter(adapter);

        apiHelper = new SmartAPIHelper(Configuration.getContext());
        // Registered here and removed in onDestroy. onDestroy assumes initViews has run and
        // apiHelper is set.
        apiHelper.registerAPIListener(this);
        apiHelper.getCategoryTypeList(category.getApp_category_id(), pageNumber);

        showHeaderTitle((Object) category.getName());
        showLoadingMessage(getString(R.string.app_loading));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        apiHelper.unRegisterAPIListener(this);
    }

    @ItemClick(R.id.categoryListView)
    void onCategoryClick(int position) {
        if(deviceTry){
            tryDevice(position);

        }else{
            CategoryType categoryType = adapter.getItemAt(position);
            // Task type 0 only reports the unsupported smart config, and 1 opens the Wi-Fi AP
            // scan. Any other value picks a guide: task type 2 with company "1055" and type "3"
            // opens ConfigTypeChoiceActivity_, while the same row with type "4" opens
            // ConfigGuide1Activity_.
            switch (categoryType.getTaskType()){
                case 0:
                    showToast(getString(R.string.unsupport_this_way) + categoryType.getSmart_config());
                    break;
                case 1:
                    ScanWifiAPListActiivty_.intent(this).categoryType(categoryType).start();
                    break;
                default:
                    if(categoryType.getCompany_id().equals("1055") && isConfigurableType(categoryType)){
                        ConfigTypeChoiceActivity_.intent(this).withIsDeviceTry(deviceTry).withCategoryType(categoryType).start();
                    }else{
                        ConfigGuide1Activity_.intent(this).withCategoryType(categoryType).start();
                    }
                    break;
            }

        }
    }
    private boolean isConfigurableType(CategoryType categoryType){
        // Exact string match, so "01" or " 1" does not qualify. A null type throws here.
        return categoryType.getType().equals("1") || categoryType.getType().equals("2") || categoryType.getType().equals("3");
    }


    /**
     * Time of the last accepted trial tap. Taps within one second of it are dropped.
     */
    private long lastTryTime = 0;

    void tryDevice(int position){

        try {
            // Example: after a tap is accepted at 10000 ms, a tap at 10600 ms is ignored and one
            // at 11100 ms goes ahead. lastTryTime moves only when a tap is accepted.
            if (System.currentTimeMillis() - lastTryTime > 1000) {
                CategoryType categoryType = adapter.getItemAt(position);
                SmartDevice device = new SmartDevice();
                device.setTitle(getString(R.string.device_try));
                device.setOnline("1");
                // The trial id is the company id plus a fixed digit suffix, so every trial for one
                // company shares the same id.
                device.setDevice_id(categoryType.getCompany_id() + "123456098765");
                device.setCompany_id(categoryType.getCompany_id());
                device.setType(categoryType.getType());
                lastTryTime = System.currentTimeMillis();
                LogUtil.d("categoryType.getCompany_id()==" + categoryType.getCompany_id());
                LogUtil.d("categoryType.getType()==" + categoryType.getType());

                // The plugin id built from company id and type is also used as the intent action
                // in startPlugin.
                String deviceModel = AndroidUtil.getPluginId(device.getCompany_id(), device.getType());
                LogUtil.d(" categoryType.PluginId()==" + deviceModel);
                if (device.isOnline()) {
                    if (device != null) {

                        // An installed plugin opens at once. Otherwise PluginUpdater checks for
                        // it, and CategoryInstallCallback receives the device and the plugin id.
                        if (PluginLoader.isInstalled(deviceModel)) {
                            LogUtil.d("Plugin-------->use the local  plugin");
                            startPlugin(device, deviceModel);
                        } else {
                            LogUtil.d("Plugin-------->need to download the plugin");
                            showLoadingMessage(getString(R.string.app_loading));
                            PluginUpdater.getInstance(this).checkUpdate(deviceModel, new CategoryInstallCallback(this, device, deviceModel));
                        }
                        showLoadingMessage(getString(R.string.app_loading));
                    }
                } else {
                    showToast(getString(R.string.device_has_offline));
                }
            }
        }catch (Exception e){
            LogUtil.d("Plugin-------->Exception");
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Hides the loading indicator whenever the screen stops, so it is not still showing after
        // a plugin or guide has opened.
        dismissLoading();
    }

    void startPlugin(SmartDevice device, String deviceModel) {
        // The plugin is resolved by action string, not by class. The extras carry the device under
        // "device" and the trial flag under "device-try", a different key from the "isDeviceTry"
        // this screen reads for itself.
        Intent intent = new Intent(deviceModel);
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", device);
        bundle.putBoolean("device-try", deviceTry);
        intent.putExtras(bundle);
        LogUtil.d("Plugin------>" + deviceModel + "----->" + intent.toURI());
        dismissLoading();
        startActivityForResult(intent, 100000);
    }


    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String data) {
        dismissLoading();
        switch (requestCode) {
            case 3102:
                LogUtil.d("API_SUPERAPP_CATEGORY_TYPE_LIST------>" + data);
                try {
                    // Rows are parsed from a JSON array and sorted by CategoryType's natural
                    // order. Each page is sorted on its own, so appended pages are not merged into
                    // the order of earlier rows.
                    List<CategoryType> categoryTypes = JSONObject.parseArray(data, CategoryType.class);
                    Collections.sort(categoryTypes);
                    // Page 1 replaces every row, which is how a header refresh drops stale
                    // entries. Later pages are appended.
                    if (pageNumber == 1) {
                        adapter.replaceItems(categoryTypes);
                    } else {
                        adapter.appendItems(categoryTypes);
                    }
                    adapter.notifyDataSetChanged();
                    //判断是否可以继续加载更多
                    pullView.setLoadMoreEnable(categoryTypes.size() <= 0 ? false : true);
                }catch (Exception e){
                    // A parse failure is treated like a failed request: the counter steps back so
                    // the next footer load asks for the same page again. Page 1 is never lowered.
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                }
                // Both pull animations are ended whatever the outcome, because the handler does
                // not track which gesture started the request.
                pullView.onFooterLoadFinish();
                pullView.onHeaderRefreshFinish();
                break;

        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable throwable, String data) {
        // pageNumber is rolled back here. If page 3 fails, the next footer load asks for page 3
        // again.
        dismissLoading();
        pullView.onFooterLoadFinish();
        pullView.onHeaderRefreshFinish();
        switch (requestCode) {
            case 3102:
                if (pageNumber > 1) {
                    pageNumber--;
                }
                showToast(JsonUtil.parseErrorMsg(data));
                break;
        }
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // Raises the page before requesting it. OnFetchDataSuccess and OnFetchDataFailed step it
        // back if the page cannot be used.
        pageNumber++;
        apiHelper.getCategoryTypeList(category.getApp_category_id(), pageNumber);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        pageNumber = 1;
        apiHelper.getCategoryTypeList(category.getApp_category_id(), pageNumber);
    }


    /**
     * Adapter over the list passed in. A position is an index into that list, and getItemId
     * returns the position itself.
     */
    public class CategoryTypeAdapter extends BaseAdapter {
        Context context;
        List<CategoryType> items;

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public CategoryTypeAdapter(Context context, List<CategoryType> items) {
            this.context = context;
            this.items = items;
        }

        public void appendItems(List<CategoryType> list) {
            items.addAll(list);
        }

        public void replaceItems(List<CategoryType> list) {
            // Refills in place instead of swapping lists, so the instance given to the constructor
            // stays in use. Callers must call notifyDataSetChanged afterwards.
            items.clear();
            items.addAll(list);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public CategoryType getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is offered. The ViewHolder kept in the tag
            // spares the findViewById lookups when a row is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_categorylist, null);
                holder.icon = (NetworkImageView) convertView.findViewById(R.id.icon);
                holder.name = (TextView) convertView.findViewById(R.id.name);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CategoryType item = items.get(position);
            holder.name.setText(item.getName());
            // The image URL is set on every bind, because a recycled row still holds the previous
            // item's image.
            holder.icon.setImageUrl(item.getIcon_type(), ImageLoaderHelper.getInstance(context).getImageLoader());
            holder.icon.setDefaultImageResId(R.drawable.content_empty);
            return convertView;
        }

        final class ViewHolder {
            TextView name;
            NetworkImageView icon;
        }
    }
}
