package com.talvefen.yajing.purifier;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.api.v2.bean.Device;
import com.talvefen.sdk.api.v2.network.RequestHelper;
import com.talvefen.sdk.cache.data.v2.UserInfoCache;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.connect.WifiScanAgent;
import com.talvefen.sdk.service.PushService;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.bean.YaJingStatus;
import com.talvefen.yajing.purifier.network.PurifierRequestHelper;
import com.talvefen.yajing.purifier.network.UserRequestHelper;
import com.talvefen.yajing.purifier.push.PushServiceManager;
import com.talvefen.yajing.purifier.util.ActivityStack;
import com.talvefen.yajing.purifier.util.PluginUpdater;
import com.talvefen.yajing.purifier.ui.activity.LoginActivity_;
import com.talvefen.yajing.purifier.ui.activity.MainTabActivity;
import com.talvefen.yajing.purifier.ui.activity.SplashActivity_;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import standin.cloud.CloudServer;
import standin.cloud.Purifier;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app as Android does against the cloud and purifier stand-ins on loopback. */
public final class AppRun {

    public static CloudServer cloud;
    private static PushService pushService;

    private AppRun() {
    }

    /** Starts the cloud stand-in once per test JVM on the port that talvefen.cloud names. */
    public static synchronized CloudServer cloud() throws Exception {
        if (cloud == null) {
            String url = System.getProperty("talvefen.cloud", "http://127.0.0.1:0");
            cloud = CloudServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        }
        return cloud;
    }

    /** A purifier stand-in of the given type, listening on the port that talvefen.device names. */
    public static Purifier purifier(String type) throws Exception {
        String address = System.getProperty("talvefen.device", "127.0.0.1:0");
        return new Purifier(cloud(), type).start(Integer.parseInt(address.substring(address.indexOf(':') + 1)));
    }

    /** The launcher intent → SplashActivity_ → the screen it routes to, which is returned. */
    public static Activity start() throws Exception {
        cloud();
        Application app = RuntimeEnvironment.getApplication();
        if (pushService == null || pushService.getApplication() != app) {
            newProcess();
            // Android hands a bound service's binder to the binder of the app; Robolectric is told which.
            pushService = Robolectric.buildService(PushService.class).create().get();
        }
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class),
                pushService.onBind(new Intent("com.talvefen.sdk.push.listen")));
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity_.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return next(splash);
    }

    /**
     * Each test has a new Application, as a new process would, but the JVM keeps the statics of the
     * last one: its push service stops, its requests still under way land, and the singletons that
     * hold its context or login are dropped.
     */
    private static void newProcess() throws Exception {
        if (pushService != null) {
            pushService.onDestroy();
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Object[][] singletons = {{UserInfoCache.class, "cache"}, {RequestHelper.class, "instance"},
                {UserRequestHelper.class, "instance"}, {PurifierRequestHelper.class, "instance"},
                {PushServiceManager.class, "instance"}, {ActivityStack.class, "instance"},
                {PluginUpdater.class, "instance"}, {YaJingStatus.class, "instance"}, {WifiScanAgent.class, "instance"},
                {Configuration.class, "token"}};
        for (Object[] singleton : singletons) {
            Field field = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The new app's onCreate may have saved the last one's token: the new process has no login.
        UserInfoCache.getCache(RuntimeEnvironment.getApplication()).removeAccount();
    }

    /**
     * From the start, logs in by SMS code as the given mobile (a new one is registered); returns the
     * main tabs, or the screen the start shows where the user is logged in already.
     */
    public static Activity loggedIn(String mobile) throws Exception {
        Activity login = start();
        if (!(login instanceof LoginActivity_)) {
            return login;
        }
        ((RadioButton) login.findViewById(R.id.fastLoginRB)).setChecked(true);
        ((EditText) login.findViewById(R.id.usernameEdit)).setText(mobile);
        ShadowToast.reset();
        login.findViewById(R.id.btn_validate).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        ((EditText) login.findViewById(R.id.validateMessageEdit)).setText(cloud.lastSmsCode(mobile));
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        login.findViewById(R.id.btn_login_phone_or_email).performClick();
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** A GPRS purifier of the given type registered with the cloud and bound to the logged-in user by the SDK's own call. */
    public static Purifier bound(String barCode, String type) throws Exception {
        Purifier purifier = cloud().addGprsPurifier(barCode, type);
        DeviceAgent agent = new DeviceAgent(RuntimeEnvironment.getApplication());
        AtomicBoolean done = new AtomicBoolean();
        agent.registerAPIListener(new FetchDataCallback() {
            @Override
            public void OnFetchDataSuccess(int requestCode, int resultCode, String data) {
                done.set(true);
            }

            @Override
            public void OnFetchDataFailed(int requestCode, Throwable error, String data) {
                throw new AssertionError(data);
            }
        });
        Device device = new Device(purifier.getDeviceId(), null);
        device.setType(type);
        agent.addDevice(device);
        until(done::get);
        return purifier;
    }

    /** Sets up the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        if (RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) == null) {
            throw new AssertionError(intent.getComponent().getClassName() + " is not in the manifest");
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Idles the main looper until the condition holds, waiting for the stand-ins' answers, at most 10 s. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** The texts of the visible text views on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible text views under a view (a dialog's, a row's), in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Runs the main looper's clock on by the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a tab of the main screen (0 home, 1 devices, 2 products, 3 mine); returns its fragment once the transaction has run. */
    public static Fragment tab(Activity main, int index) {
        ((MainTabActivity) main).tabHost.getTabWidget().getChildTabViewAt(index).performClick();
        idle(300);
        return main.getFragmentManager().findFragmentByTag(String.valueOf(index));
    }

    /** The device tab's list (rows laid out so that their views can be clicked). */
    public static ListView deviceList(Fragment devices) {
        return laidOut((ListView) devices.getView().findViewById(R.id.dataListView));
    }

    /** A list laid out so that its rows exist as views. */
    public static ListView laidOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The row of the device tab's list whose text contains the given title. */
    public static View row(Fragment devices, String title) {
        ListView list = deviceList(devices);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).stream().anyMatch(t -> t.contains(title))) {
                return row.findViewById(R.id.deviceItemRootView);
            }
        }
        throw new AssertionError("no row " + title + " in " + texts(list));
    }
}
