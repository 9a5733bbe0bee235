package com.talvefen.yajing.purifier.device;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.MainTabActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;


import static com.talvefen.yajing.purifier.AppRun.deviceList;
import static com.talvefen.yajing.purifier.AppRun.tab;
import static com.talvefen.yajing.purifier.AppRun.idle;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the device jobs: the device tab, its list rows, binding set-up devices, gestures. */
final class DeviceSteps {

    private DeviceSteps() {
    }

    /** The number of rows of the device tab's list. */
    static int count(Fragment devices) {
        return deviceList(devices).getAdapter().getCount();
    }

    /** The text of the device tab's count view. */
    static String countText(Fragment devices) {
        return ((TextView) devices.getView().findViewById(R.id.countTv)).getText().toString();
    }

    /** A finger dragging down the view by 400 px and letting go. */
    static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 210, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 410, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 410, 0));
    }

    /** A PNG of a Code 128 bar code of the text, written by zxing's encoder to a temporary file. */
    static String barCodePicture(String text) throws Exception {
        BitMatrix bars = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 600, 120);
        BufferedImage image = new BufferedImage(bars.getWidth(), bars.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < bars.getWidth(); x++) {
            for (int y = 0; y < bars.getHeight(); y++) {
                image.setRGB(x, y, bars.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("barcode", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    /** The router the phone is on, as the Wi-Fi manager reports it. */
    static void onWifi(String ssid) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** "+" on the device tab (location granted) → the category → the product type at the given row. */
    static Activity productType(MainTabActivity main, int row) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tab(main, 1);
        main.findViewById(R.id.rightBtn).performClick();
        idle(100);
        Activity category = AppRun.next(main);
        GridView grid = category.findViewById(R.id.smart_device_list);
        AppRun.until(() -> grid.getAdapter().getCount() > 0);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.deviceItemRootView).performClick();
        Activity types = AppRun.next(category);
        ListView list = types.findViewById(R.id.categoryListView);
        AppRun.until(() -> list.getAdapter().getCount() > row);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return AppRun.next(types);
    }
}
