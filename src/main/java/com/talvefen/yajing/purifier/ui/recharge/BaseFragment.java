/*
 * Common base for the app's fragments. After the views are bound, init creates the network agents,
 * registers this fragment as the callback for three of them, and sets up the shared ImageLoader.
 * Replies then arrive through OnFetchDataSuccess and OnFetchDataFailed, which hide the loading
 * dialog; subclasses override these and call super first. onDestroyView removes those
 * registrations, so it relies on init having already created the agents.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.api.v2.network.RequestHelper;
import com.talvefen.sdk.cache.data.v2.UserInfoCache;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.util.ToastUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.base.AppBase;
import com.talvefen.yajing.purifier.network.SmartAPIHelper;
import com.talvefen.yajing.purifier.network.YunwaAgent;
import com.talvefen.yajing.purifier.ui.dialog.LoadingDialog;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

import java.io.File;

@EFragment
public class BaseFragment extends Fragment implements FetchDataCallback {
    /**
     * Static and shared by every fragment. It is set once by ensureAppInstance and never reset
     * here.
     */
    public static AppBase appInstance;

    SmartAPIHelper smartApiHelper;

    YunwaAgent yunwaAgent;

    DeviceAgent deviceAgent;

    UserAgent userAgent;

    RequestHelper requestHelper;

    LoadingDialog loadingDialog;

    String className;

    UserInfoCache userInfoCache;

    /**
     * Set on the first initImageLoader call. Its non-null value is what makes later calls skip the
     * configuration.
     */
    private File cacheDir;

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Default options for loading images: cached in memory and on disk. RGB_565 uses 2 bytes per
     * pixel instead of 4, and IN_SAMPLE_INT scales images down by a whole-number factor.
     */
    protected DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        .build();

    @AfterInject
    public void onInjected() {
        // The simple class name prefixes the lifecycle log lines, so subclasses log under their
        // own names.
        className = getClass().getSimpleName();
        LogUtil.d(className + " after inject");
    }

    @AfterViews
    public void onViewsInjected() {
        LogUtil.i(className + " after views");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the three registrations made in init, so these agents stop calling back into a
        // fragment whose views are gone.
        smartApiHelper.unRegisterAPIListener(this);
        deviceAgent.unRegisterAPIListener(this);
        yunwaAgent.unRegisterAPIListener(this);
    }

    @Override
    public void OnFetchDataSuccess(int requestId, int errorCode, String response) {
        hideLoading();
    }

    @Override
    public void OnFetchDataFailed(int requestId, Throwable ex, String errorMsg) {
        hideLoading();
    }

    void showToast(String msg) {
        ToastUtil.showMessage(getActivity(), msg);
    }

    void showToast(int msg) {
        ToastUtil.showMessage(getActivity(), msg);
    }

    /**
     * The dialog is built on the first call and then reused, so only the first call's message is
     * used.
     */
    public void showLoading(String message) {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(getActivity(), message, R.anim.frame);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * Only the first call with a null appInstance fetches it. Later calls keep the existing
     * instance even when given a different context.
     */
    public static void ensureAppInstance(Context context) {
        if (appInstance == null) {
            appInstance = AppBase.getInstance(context);
        }
    }

    @AfterViews
    public void init() {
        // Uses getActivity(), so the fragment must be attached to an activity when this runs.
        ensureAppInstance(getActivity());

        initImageLoader();

        smartApiHelper = new SmartAPIHelper(Configuration.getContext());
        deviceAgent = new DeviceAgent(Configuration.getContext());
        yunwaAgent = new YunwaAgent(Configuration.getContext());

        // Registers this fragment as the fetch callback, which is how the reply methods below get
        // called.
        smartApiHelper.registerAPIListener(this);
        deviceAgent.registerAPIListener(this);
        yunwaAgent.registerAPIListener(this);

        // userAgent, requestHelper and userInfoCache are created but not registered, so they never
        // call back into this fragment.
        userAgent = new UserAgent(Configuration.getContext());

        requestHelper = RequestHelper.getInstance(Configuration.getContext());

        userInfoCache = UserInfoCache.getCache(Configuration.getContext());

        // Both calls in init, like the later call from MineFragment2, do nothing after the first
        // because of the cacheDir check.
        initImageLoader();
    }

    private void initImageLoader() {
        if (cacheDir == null) {
            // Image cache folder under the app's own cache directory. The folder is also handed to
            // the unlimited disk cache below.
            cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(
                    getActivity().getApplicationContext(),
                    "imageloader/Cache");
            // Global ImageLoader configuration. In-memory images are decoded at no more than
            // 480x800, with a 5 MB memory cache (5 * 1024 * 1024 = 5,242,880 bytes) and a 50 MB
            // disk size (52,428,800 bytes). It uses three loading threads, handles newest requests
            // first (LIFO), allows a 5 s connect timeout and a 30 s read timeout, and names disk
            // files by MD5.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity().getApplicationContext())
                    .memoryCacheExtraOptions(480, 800)
                    .threadPoolSize(3)
                    .threadPriority(3)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(5 * 1024 * 1024))
                    .memoryCacheSize(5 * 1024 * 1024)
                    .diskCacheSize(50 * 1024 * 1024)
                    .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .diskCacheFileCount(100)
                    .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
                    .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                    .imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(getActivity().getApplicationContext(),
                            5 * 1000, 30 * 1000)).writeDebugLogs().build();
            // ImageLoader.getInstance() is the same call that initialises the imageLoader field.
            ImageLoader.getInstance().init(config);
        }
    }
}
