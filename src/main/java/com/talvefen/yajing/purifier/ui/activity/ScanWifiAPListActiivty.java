/*
 * Lists nearby Wi-Fi access points whose SSID contains the category's ap_head text. Tapping one
 * opens ConfigDeviceActivity with the chosen SSID and the list of scanned SSIDs. A scan starts on
 * every resume and on each pull-down refresh. The results refill apList, which the adapter shares,
 * and an empty-state header is added or removed with it. A RESULT_OK from the config screen is
 * passed back, and this screen then closes.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.talvefen.sdk.connect.WifiScanAgent;
import com.talvefen.sdk.interfaces.WifiScanResultCallback;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.CategoryType;
import com.talvefen.yajing.purifier.ui.adapter.WifiApAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_wifiaplist)
public class ScanWifiAPListActiivty extends BaseActivity implements WifiScanResultCallback, AbPullToRefreshView.OnHeaderRefreshListener {

    /**
     * apList is handed to the adapter by reference, so clearing, refilling it and calling
     * notifyDataSetChanged updates the list. scanResults keeps the full, unfiltered scan.
     */
    List<ScanResult> apList;
    WifiApAdapter wifiAdapter;
    WifiScanAgent scanAgent;
    List<ScanResult> scanResults;
    View emptyHeaderView;

    @ViewById
    PullToRefreshView pullToRefreshView;
    @ViewById
    ListView listView;
    @Extra
    CategoryType categoryType;

    @AfterViews
    void initViews() {
        showHeaderTitle(R.string.device_add);
        apList = new ArrayList<ScanResult>();
        wifiAdapter = new WifiApAdapter(this, apList);
        listView.setAdapter(wifiAdapter);
        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setLoadMoreEnable(false);

        scanAgent = WifiScanAgent.getInstance(getApplicationContext());
        // This message is dismissed by onSuccess or onFail once the first scan reports.
        showLoadingMessage(getString(R.string.wifi_scaning));
    }

    @Override
    protected void onResume() {
        super.onResume();
        startWifiScan();
    }

    /**
     * recentAps is sized to the full scan. Slot 0 takes the connected SSID with its quotes
     * removed, so "\"Home\"" becomes Home, and the other slots copy scan SSIDs at the same index.
     * When a network is connected, the first scan entry is therefore left out.
     */
    @ItemClick(R.id.listView)
    void onApItemClick(int position) {
        if (wifiAdapter.getCount() == 0) {
            return;
        }

        String[] recentAps = new String[scanResults.size()];
        WifiInfo wifiInfo = scanAgent.getWifiManager().getConnectionInfo();
        // A connected network's SSID comes in double quotes; with none it reads <unknown ssid>.
        if (wifiInfo != null && wifiInfo.getSSID().startsWith("\"")) {
            recentAps[0] = wifiInfo.getSSID().substring(1, wifiInfo.getSSID().length() - 1);
        }

        for (int i = 0; i < scanResults.size(); i++) {
            if (i == 0 && recentAps[0] != null) {
                // slot 0 already holds the connected SSID
                continue;
            }
            recentAps[i] = scanResults.get(i).SSID;
        }

        ConfigDeviceActivity_.newIntentBuilder(this).
                withCategoryType(categoryType).
                withDeviceSsid(apList.get(position).SSID).
                withAllSsid(recentAps).withNetworkId(wifiInfo.getNetworkId()).startForResult(1);
    }


    /**
     * Ends any pull-refresh animation. It adds the empty header when no access point matched and
     * removes it otherwise; the header count check stops it from being added twice.
     */
    private void refreshEmptyState() {

        if (pullToRefreshView != null && pullToRefreshView.isPullRefreshing()) {
            pullToRefreshView.onHeaderRefreshFinish();
        }

        if (apList.size() == 0) {
            if (listView.getHeaderViewsCount() == 0) {
                listView.addHeaderView(getEmptyHeaderView());
            }
        } else {
            listView.removeHeaderView(getEmptyHeaderView());
        }
    }


    /**
     * Inflated once and reused, so the view that is removed is the same one that was added.
     */
    private View getEmptyHeaderView() {
        if (emptyHeaderView == null) {
            emptyHeaderView = LayoutInflater.from(this).inflate(R.layout.view_empty_ap, null);
        }
        return emptyHeaderView;
    }

    private void startWifiScan() {
        scanAgent.startScan(new String[]{categoryType.getAp_head().trim()}, this);
    }


    /**
     * Only RESULT_OK closes this screen and passes OK on; any other result leaves it open for
     * another choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        startWifiScan();
    }

    /**
     * Keeps the whole scan, then rebuilds apList from the results whose SSID contains ap_head
     * before refreshing the adapter and the empty state.
     */
    @Override
    public void onSuccess(List<ScanResult> scanResult, List<ScanResult> newScanResult) {
        dismissLoading();
        scanResults = scanResult;
        apList.clear();

        for (ScanResult result : scanResults) {
            if (result.SSID.contains(categoryType.getAp_head())) {
                apList.add(result);
            }
            LogUtil.d("startScan=======" + result.SSID);
        }
        wifiAdapter.notifyDataSetChanged();
        refreshEmptyState();

    }

    /**
     * A failed scan still ends the loading message and any refresh animation, and updates the
     * empty header from the current list.
     */
    @Override
    public void onFail(int errorCode) {
        dismissLoading();
        refreshEmptyState();
        Toast.makeText(this, "Scan fail", Toast.LENGTH_SHORT).show();
    }
}
