/*
 * Shows the logged-in user's smart devices in a paged pull-to-refresh list, grouped under title
 * rows by device kind, and lets the user open, rename or delete them. List, edit and delete
 * requests go out through smartApiHelper or deviceAgent, and their replies come back to
 * OnFetchDataSuccess or OnFetchDataFailed under codes 3104, 2203 and 2204. pageIndex is shared
 * between the request side and the reply handler: a page-1 reply replaces the list and later pages
 * append to it. Two pull views take turns on screen, one holding the list and one holding the
 * empty or logged-out message, and refreshEmptyState picks which is visible. A broadcast receiver
 * registered in onCreate reloads page 1 when online status changes.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.plugin.core.PluginLoader;
import com.plugin.core.manager.PluginManagerHelper;
import com.talvefen.sdk.bean.SmartDevice;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.AndroidUtil;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.LoginActivity_;
import com.talvefen.yajing.purifier.ui.activity.PurifierMainTabActivity;
import com.talvefen.yajing.purifier.ui.activity.PurifierMainTabActivity10552_;
import com.talvefen.yajing.purifier.ui.activity.PurifierMainTabActivity10553_;
import com.talvefen.yajing.purifier.ui.activity.PurifierMainTabActivity_;
import com.talvefen.yajing.purifier.ui.adapter.DeviceAdapter;
import com.talvefen.yajing.purifier.util.ListUtil;
import com.talvefen.yajing.purifier.util.PluginUpdater;
import com.talvefen.yajing.purifier.util.PluginUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_device)
public class DeviceListFragment extends BaseFragment implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener, DeviceAdapter.DeviceActionListener {

    @ViewById
    ListView listView;

    /**
     * devicePullView wraps the list and emptyPullView wraps the empty message; refreshEmptyState
     * keeps exactly one of them visible.
     */
    @ViewById
    PullToRefreshView devicePullView, emptyPullView;

    @ViewById
    TextView countText, emptyText;

    @ViewById
    ImageView emptyIcon;

    @ViewById
    LinearLayout emptyLayout;

    DeviceAdapter adapter;

    /**
     * Position of the device whose delete was last chosen, set by DeviceOptionsListener and read
     * when the 2204 reply removes that row.
     */
    int pendingPosition;

    /**
     * Created in initImageLoader and used to post a RefreshTask 5 seconds after each loadDevices.
     */
    Handler handler;
    OnlineStatusReceiver statusReceiver;

    /**
     * Backing list shared with the adapter and with the click and dialog handlers, which all index
     * into it by position; title-only header rows sit in it too, so positions count them.
     */
    List<SmartDevice> devices;
    int pageIndex = 1;

    /**
     * Time of the last accepted openPluginDevice call, used to ignore taps that come within one
     * second of it.
     */
    private long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusReceiver = new OnlineStatusReceiver();
        // Registered on the activity; onDestroy unregisters it, so the two calls must stay paired.
        getActivity().registerReceiver(statusReceiver, new IntentFilter("com.talvefen.online.status"));
    }

    /**
     * Runs from DeviceListFragment_.onViewChanged after the views are bound; devices and adapter
     * exist only from here on, which onResume and the reply handlers rely on.
     */
    @AfterViews
    void initImageLoader() {
        handler = new Handler();
        devices = new ArrayList<SmartDevice>();
        adapter = new DeviceAdapter(getActivity(), devices);
        adapter.setListener(this);
        listView.setAdapter(adapter);

        emptyIcon.setImageResource(R.drawable.content_empty);
        emptyText.setText(R.string.str_text_not_login_nothing);

        devicePullView.setOnHeaderRefreshListener(this);
        devicePullView.setOnFooterLoadListener(this);
        emptyPullView.setOnHeaderRefreshListener(this);
        emptyPullView.setOnFooterLoadListener(this);

        // Only the list view offers footer load-more; the empty view supports pull-down refresh
        // only.
        devicePullView.setLoadMoreEnable(true);
        emptyPullView.setLoadMoreEnable(false);
    }

    @Override
    public void onResume() {
        try {
            // Each resume reloads from page 1, whose reply replaces the list.
            if (userInfoCache.isLogin()) {
                pageIndex = 1;
                smartApiHelper.getSmartDeviceList(pageIndex);
                // The logged-in wording is set before the reply arrives, so it is already in place
                // if the list comes back empty.
                emptyText.setText(getString(R.string.device_list_empty));
            } else {
                emptyText.setText(getString(R.string.str_text_not_login_nothing));
                // When logged out, no request is sent: old rows are dropped and the login prompt
                // is shown at once.
                devices.clear();
                refreshEmptyState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onResume();
    }

    @Click(R.id.emptyTvLayout)
    void openLogin() {
        LoginActivity_.intent(getActivity()).start();
    }

    /**
     * Makes two independent choices: login state chooses between plain empty text and the
     * clickable login layout, and list size chooses which pull view shows. Example: logged in with
     * 0 devices gives visible emptyText, hidden emptyLayout, visible emptyPullView and a count of
     * "0".
     */
    void refreshEmptyState() {
        if (userInfoCache.isLogin()) {
            emptyText.setText(getString(R.string.device_list_empty));
            emptyText.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyText.setText(getString(R.string.str_text_not_login_nothing));
            emptyText.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        if (devices.size() == 0) {
            // The count is forced to "0" only here; for a non-empty list it keeps the value set by
            // the 3104 handler.
            countText.setText("0");
            emptyPullView.setVisibility(View.VISIBLE);
            devicePullView.setVisibility(View.GONE);
        } else {
            devicePullView.setVisibility(View.VISIBLE);
            emptyPullView.setVisibility(View.GONE);
        }
    }

    /**
     * Can run twice per load, once on the reply and once from RefreshTask after 5 seconds; the
     * isPullRefreshing and isPullLoading checks make the later call only reapply the empty state.
     */
    void finishRefresh() {
        if (devicePullView != null && devicePullView.isPullRefreshing()) {
            devicePullView.onHeaderRefreshFinish();
        }
        if (devicePullView != null && devicePullView.isPullLoading()) {
            devicePullView.onFooterLoadFinish();
        }
        if (emptyPullView != null && emptyPullView.isPullRefreshing()) {
            emptyPullView.onHeaderRefreshFinish();
        }
        if (emptyPullView != null && emptyPullView.isPullLoading()) {
            emptyPullView.onFooterLoadFinish();
        }
        refreshEmptyState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request 1 is the login screen
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Reloads with the current pageIndex, so the reply replaces the list only if that
            // index is 1.
            showLoading(getString(R.string.login));
            smartApiHelper.getSmartDeviceList(pageIndex);
        }
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String msg) {
        super.OnFetchDataSuccess(requestCode, resultCode, msg);
        try {
            switch (requestCode) {
                case 2203: // device edited
                    adapter.notifyDataSetChanged();
                    pageIndex = 1;
                    smartApiHelper.getSmartDeviceList(1);
                    refreshEmptyState();
                    LogUtil.d("API_DEVICE_EDIT--------->");
                    break;
                case 2204: // device deleted
                    // pendingPosition indexes devices as they stood when delete was chosen;
                    // dropping the row here updates the screen before the reload arrives.
                    devices.remove(pendingPosition);
                    pageIndex = 1;
                    smartApiHelper.getSmartDeviceList(1);
                    adapter.notifyDataSetChanged();
                    refreshEmptyState();
                    LogUtil.d("API_DEVICE_DELETE--------->");
                    break;
                case 3104: // device list fetched
                    try {
                        // Page 1 replaces the rows; any later page appends after the rows already
                        // shown.
                        if (pageIndex == 1) {
                            devices.clear();
                        }

                        List<SmartDevice> tmpDevices = new ArrayList<SmartDevice>();
                        List<SmartDevice> purifierDevices = new ArrayList<SmartDevice>();
                        List<SmartDevice> purifier2Devices = new ArrayList<SmartDevice>();
                        List<SmartDevice> purifier3Devices = new ArrayList<SmartDevice>();
                        List<SmartDevice> socketDevices = new ArrayList<SmartDevice>();
                        List<SmartDevice> potFryings = new ArrayList<SmartDevice>();
                        List<SmartDevice> pots = new ArrayList<SmartDevice>();

                        // A parse failure jumps to the inner catch, which skips the adapter
                        // update, but finishRefresh still runs after it.
                        List<SmartDevice> d = JSON.parseArray(msg, SmartDevice.class);

                        int size = d.size();
                        // Each device goes into the first bucket whose PluginUtil check matches
                        // its type and company id, and a device matching none is dropped. Example:
                        // a device matching isType2Code1055 lands in purifier2Devices and the
                        // later checks are never tried for it.
                        for (int i = 0; i < size; i++) {
                            SmartDevice device = d.get(i);
                            String type = device.getType();
                            if (PluginUtil.isType1Code1055(type, device.getCompany_id())) {
                                purifierDevices.add(device);
                            } else if (PluginUtil.isType2Code1055(type, device.getCompany_id())) {
                                purifier2Devices.add(device);
                            } else if (PluginUtil.isType3Code1055(type, device.getCompany_id())) {
                                purifier3Devices.add(device);
                            } else if (PluginUtil.isType3Code1061(type, device.getCompany_id())) {
                                socketDevices.add(device);
                            } else if (PluginUtil.isType1Code104B(type, device.getCompany_id())) {
                                potFryings.add(device);
                            } else if (PluginUtil.isType4Code1090(type, device.getCompany_id())) {
                                pots.add(device);
                            }
                        }

                        // Each non-empty group becomes a header row, a new SmartDevice carrying
                        // only a title, followed by its devices, in a fixed order: purifier,
                        // purifier2, purifier3, socket, frying pot. Empty groups get no header.
                        if (!purifierDevices.isEmpty()) {
                            SmartDevice box = new SmartDevice();
                            box.setTitle(getString(R.string.yajing_prrifier));
                            tmpDevices.add(box);
                            tmpDevices.addAll(purifierDevices);
                        }

                        if (!purifier2Devices.isEmpty()) {
                            SmartDevice box = new SmartDevice();
                            box.setTitle(getString(R.string.yajing_prrifier2));
                            tmpDevices.add(box);
                            tmpDevices.addAll(purifier2Devices);
                        }

                        if (!purifier3Devices.isEmpty()) {
                            SmartDevice box = new SmartDevice();
                            box.setTitle(getString(R.string.yajing_prrifier3));
                            tmpDevices.add(box);
                            tmpDevices.addAll(purifier3Devices);
                        }

                        if (!socketDevices.isEmpty()) {
                            SmartDevice box = new SmartDevice();
                            box.setTitle(getString(R.string.power_strip));
                            tmpDevices.add(box);
                            tmpDevices.addAll(socketDevices);
                        }

                        if (!potFryings.isEmpty()) {
                            SmartDevice box = new SmartDevice();
                            box.setTitle(getString(R.string.pot_00));
                            tmpDevices.add(box);
                            tmpDevices.addAll(potFryings);
                        }

                        // these devices are not listed
                        if (!pots.isEmpty()) {
                        }

                        devices.addAll(tmpDevices);

                        ListUtil.removeDuplicates(devices);
                        // Footer loading stays on while a page returns any record, including
                        // records that matched no group; the first empty page turns it off until a
                        // later reply has records.
                        devicePullView.setLoadMoreEnable(d.size() > 0);

                        adapter.setDevices(devices);
                        // Shows the record count of this reply alone: header rows and earlier
                        // pages are not counted, but dropped types are. Example: a second page
                        // holding 3 records sets "3".
                        countText.setText(String.valueOf(size));
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.d("device------type-e-" + e.toString());
                    }
                    finishRefresh();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String response) {
        super.OnFetchDataFailed(requestCode, error, response);
        finishRefresh();
        if (requestCode == 3104 && pageIndex > 1) {
            pageIndex--;
        }
        switch (requestCode) {
            case 2203:
            case 2204:
            case 3104:
                showToast(JsonUtil.parseErrorMsg(response));
                break;
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        loadDevices(1);
    }

    /**
     * The parameter shadows the field and is stored through this.pageIndex before the request is
     * sent. When logged out, it opens login and stops the spinner at once, leaving pageIndex
     * unchanged.
     */
    void loadDevices(int pageIndex) {
        if (!userInfoCache.isLogin()) {
            LoginActivity_.intent(getActivity()).start();
            finishRefresh();
        } else {
            this.pageIndex = pageIndex;
            smartApiHelper.getSmartDeviceList(pageIndex);
            // Ends the spinner after 5 seconds even if no reply arrives.
            handler.postDelayed(new RefreshTask(this), 5000);
        }
    }

    @Override
    public void onItemLongClick(int position) {
        try {
            DialogUtils.getConfirmDialog(getActivity(), getString(R.string.dialog_title_select_option), getString(R.string.dialog_rename_option), getString(R.string.dialog_delete_option), new DeviceOptionsListener(this, position)).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RenameClickListener checks the typed name and sends the edit; a successful edit comes back
     * as 2203.
     */
    final void showRenameDialog(String deviceId, String deviceType) {
        View editText = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_devicetitle, null);
        EditText dialogEditText = (EditText) editText.findViewById(R.id.dialog_edittext);
        dialogEditText.setHint(getString(R.string.dialog_title_rename_option));

        DialogUtils.getCustomDialog(getActivity(), getString(R.string.dialog_input_name_option), editText, new RenameClickListener(this, dialogEditText, deviceId, deviceType)).create().show();
    }

    @Override
    public void onItemClick(int position) {
        String deviceType = devices.get(position).getType();
        String companyId = devices.get(position).getCompany_id();
        LogUtil.d("#dev-see deviceType:" + deviceType + "-- companyId:" + companyId);

        if (PluginUtil.isType1Code1055(deviceType, companyId)) {
            PurifierMainTabActivity_.intent(getActivity()).withDevice(devices.get(position)).start();
            return;
        }

        if (PluginUtil.isType2Code1055(deviceType, companyId)) {
            PurifierMainTabActivity10552_.intent(getActivity()).device(devices.get(position)).start();
            return;
        }

        if (PluginUtil.isType3Code1055(deviceType, companyId)) {
            PurifierMainTabActivity10553_.intent(getActivity()).withDevice(devices.get(position)).start();
        }
    }

    /**
     * Accepts at most one call per second. An online device whose plugin id and version are
     * installed launches directly; otherwise PluginUpdater fetches the plugin and InstallCallback
     * launches it or reports failure. An offline device gets a toast instead.
     */
    void openPluginDevice(int position) {

        try {
            if (System.currentTimeMillis() - lastClickTime > 1000) {
                lastClickTime = System.currentTimeMillis();

                final SmartDevice device = devices.get(position);
                LogUtil.i("Plugin---" + position + " " + devices.get(position).getDevice_id() + "-----" + devices.get(position).getType());
                if (device.isOnline()) {
                    if (device != null) {
                        try {
                            LogUtil.d("Plugin---Cloud-getPlugin_id()-->" + device.getPlugin_id() + "-Cloud-getVersion------>" + device.getVersion());
                            // This lookup throws when no descriptor is installed; the catch only
                            // logs, so the install check below still runs.
                            LogUtil.d("Plugin---Local-getPlugin_id()-->" + device.getPlugin_id() + "-Local-getVersion------>" + PluginManagerHelper.getPluginDescriptorByPluginId(device.getPlugin_id()).getVersion());
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.d("Plugin-------->no installed  plugin");
                        }
                        if (PluginLoader.isInstalled(device.getPlugin_id(), device.getVersion())) {
                            LogUtil.d("Plugin-------->use the local  plugin");
                            launchPlugin(device);
                        } else {
                            LogUtil.d("Plugin-------->need to download the plugin");
                            showLoading(getString(R.string.app_loading));
                            PluginUpdater.getInstance(getActivity()).checkUpdate(device.getPlugin_id(), new InstallCallback(this, device));
                        }
                        showLoading(getString(R.string.app_loading));
                    }
                } else {
                    showToast(getString(R.string.device_has_offline));
                }
            }
        } catch (Exception e) {
            LogUtil.d("Plugin-------->Exception" + e.toString());
        }
    }

    void launchPlugin(SmartDevice device) {
        hideLoading();
        // The intent is implicit: the plugin id serves as the action, and the device travels under
        // the "device" extra.
        Intent intent2LaunchService = new Intent(device.getPlugin_id());
        Bundle extras = new Bundle();
        extras.putSerializable("device", device);
        intent2LaunchService.putExtras(extras);
        intent2LaunchService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LogUtil.d("Plugin------>" + device.getPlugin_id() + "----->" + intent2LaunchService.toURI());
        AndroidUtil.startPushService(getActivity());
        getActivity().startActivity(intent2LaunchService);
    }

    void openPurifierActivity(SmartDevice device) {
        Bundle extras = new Bundle();
        extras.putSerializable("device", device);
        // Uses the same "device" extra key as launchPlugin, but names the purifier screen
        // directly.
        Intent intent2LaunchService = new Intent(getActivity(), PurifierMainTabActivity.class);
        intent2LaunchService.putExtras(extras);
        intent2LaunchService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent2LaunchService);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides any loading dialog shown by openPluginDevice or by the reload after login when the
        // fragment leaves the screen.
        hideLoading();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Asks for the next page; loadDevices stores the new index only when logged in.
        loadDevices(pageIndex + 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        getActivity().unregisterReceiver(statusReceiver);
    }

    public class OnlineStatusReceiver extends BroadcastReceiver {
        /**
         * Inner class so it can call loadDevices; a broadcast with this action reloads page 1 and
         * schedules the spinner stop.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.talvefen.online.status")) {
                loadDevices(1);
            }
        }
    }
}
