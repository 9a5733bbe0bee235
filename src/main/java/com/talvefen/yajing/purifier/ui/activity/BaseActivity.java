/*
 * Shared base screen for the app's activities. It registers itself with ActivityStack for its
 * whole lifetime, builds the service helpers once views are bound, and drives both the header
 * title and a StateViewController title bar. It also shows one reusable loading dialog. While
 * resumed it observes UserInfoCache and posts each change to the UI thread as onDataRefresh. After
 * bindPushService connects, push messages are forwarded to onPushMessage and onAdPushReceived.
 * Subclasses override those hooks and must set showTitle and showRight before calling
 * setContentView, because the title bar reads them only there.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.api.v2.network.RequestHelper;
import com.talvefen.sdk.bean.ADPushData;
import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.cache.data.v2.UserInfoCache;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.service.IPushCallback;
import com.talvefen.sdk.service.IPushService;
import com.talvefen.sdk.service.PushService;
import com.talvefen.sdk.util.AndroidUtil;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.util.ToastUtil;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.SmartAPIHelper;
import com.talvefen.yajing.purifier.network.YunwaAgent;
import com.talvefen.yajing.purifier.ui.dialog.LoadingDialog;
import com.talvefen.yajing.purifier.ui.widget.StateViewController;
import com.talvefen.yajing.purifier.util.ActivityStack;
import com.talvefen.yajing.purifier.util.PluginUtil;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

import java.util.Observable;
import java.util.Observer;

@WindowFeature({ Window.FEATURE_NO_TITLE })
@EActivity
public class BaseActivity extends Activity {
	UserAgent userAgent;
	DeviceAgent deviceAgent;
	YunwaAgent yunwaAgent;
	SmartAPIHelper smartApiHelper;
	RequestHelper requestHelper;
	UserInfoCache userInfoCache;

	@ViewById(R.id.left)
	ImageButton leftButton;
	@ViewById(R.id.rightBtn)
	ImageButton rightButton;
	@ViewById(R.id.right)
	TextView rightText;
	@ViewById(R.id.header_title)
	TextView headerTitle;
	@ViewById(R.id.header_title2)
	TextView headerTitle2;
	@ViewById(R.id.header_title3)
	TextView headerTitle3;

	protected ViewGroup contentView;
	protected StateViewController titleBar;

	LoadingDialog loadingDialog;
	String tag;
	protected boolean showTitle = false;
	protected boolean showRight = false;

	protected IPushService pushService;

	// Runs once the views are bound, so every helper below stays null until then. onResume relies
	// on userInfoCache being assigned here.
	@AfterViews
	public void initAgents() {
		LogUtil.d("=============######in");
		userAgent = new UserAgent(Configuration.getContext());
		yunwaAgent = new YunwaAgent(Configuration.getContext());
		requestHelper = RequestHelper.getInstance(Configuration.getContext());
		userInfoCache = UserInfoCache.getCache(Configuration.getContext());
		deviceAgent = new DeviceAgent(Configuration.getContext());
		smartApiHelper = new SmartAPIHelper(Configuration.getContext());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered on creation so the activity stack tracks this screen. onDestroy removes it
		// again before the framework teardown runs.
		ActivityStack.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().removeActivity(this);
		super.onDestroy();
	}

	// Also reveals the back button, which onLeftButtonClicked turns into a back press.
	public void showHeaderTitle(Object val) {
		leftButton.setVisibility(View.VISIBLE);
		updateHeaderTitle(val);
	}

	// Accepts either text or an Integer string resource id; any other type, including null, leaves
	// the header unchanged. The title bar copy is updated only when showTitle is set and
	// setContentView has already created titleBar.
	public void updateHeaderTitle(Object val) {
		if (val instanceof CharSequence) {
			headerTitle.setText(String.valueOf(val));
		} else if (val instanceof Integer) {
			// The Integer goes to setText(int), so it is treated as a string resource id, not
			// printed as a number.
			headerTitle.setText(Integer.valueOf(val.toString()));
		}
		if (showTitle && titleBar != null) {
			if (val instanceof CharSequence) {
				titleBar.setTitle(String.valueOf(val));
			} else if (val instanceof Integer) {
				titleBar.setTitleResId(Integer.valueOf(val.toString()));
			}
		}
	}

	// Overwrites the stored order id and name with empty strings rather than removing the keys.
	public void clearOrderInfo(){
		PreferenceUtil.saveString(this, "order_id", "");
		PreferenceUtil.saveString(this, "order_name", "");
	}

    public void bindPushService() {
        Intent intent = new Intent(Configuration.getContext(),PushService.class);
        intent.setAction("com.talvefen.sdk.push.listen");
        // BIND_AUTO_CREATE starts the service if it is not running. The callback is registered
        // later, in pushConnection, once the binder arrives.
        bindService(intent, pushConnection, Context.BIND_AUTO_CREATE);
    }

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
	}

    public void unbindPushService() {
        try {
            // Unbinding a connection that is not bound throws, so calling this without an earlier
            // bindPushService is tolerated by ignoring the exception.
            unbindService(pushConnection);
        } catch (Exception e) {

        }
    }

    public void onPushMessage(String message) {
        // TODO Override this method
    }

    public void onAdPushReceived(ADPushData adPushData) {
    }

    // On connect the binder is wrapped as IPushService and pushCallback is registered with it.
    // Messages therefore flow only after bindPushService and a successful connection.
    ServiceConnection pushConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            pushService = IPushService.Stub.asInterface(service);
            try {
                pushService.regCallback(pushCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    // Forwards each push straight to the overridable hooks with no switch to the UI thread, unlike
    // userInfoObserver. Overrides that touch views must post to the main thread themselves.
    IPushCallback pushCallback = new IPushCallback.Stub() {
        @Override
        public void onMessage(String message) throws RemoteException {
            onPushMessage(message);
        }

        @Override
        public void onAdPush(ADPushData adPushData) throws RemoteException {
            onAdPushReceived(adPushData);
        }
    };

	// Observable notifies on whatever thread called notifyObservers, so the refresh is posted to
	// the UI thread before the hook runs.
	Observer userInfoObserver = new Observer() {
		@Override
		public void update(Observable observable, Object data) {
			if (BaseActivity.this != null) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onDataRefresh();
					}
				});
			}
		}
	};

	public void onDataRefresh() {
		// TODO: Override me
	};

	@AfterInject
	public void initTag() {
		// Runs after injection and before extras and views, so tag is ready for the log lines of
		// every later callback.
		this.tag = this.getClass().getName();
		LogUtil.i(this.tag + " after inject");
	}

	void showToast(final String message) {
		ToastUtil.showMessage(this, message);
	}

	void showToast(final int message) {
		ToastUtil.showMessage(this, message);
	}

	@AfterViews
	public void onViewsReady() {
		LogUtil.i(this.tag + " after views");
	}

	@AfterExtras
	public void onExtrasReady() {
		LogUtil.i(this.tag + " after extras");
	}

	@Click({ R.id.left })
	public void onLeftButtonClicked() {
		LogUtil.i(this.tag + " left button was clicked");
		this.onBackPressed();
	}

	private int clickCount;

	@Click({ R.id.tvVersionCode })
	public void onVersionClicked() {
		// Every fifth tap shows the version toast and resets the count, so taps 5, 10 and 15 each
		// show it.
		clickCount++;
		if (clickCount >= 5) {
			clickCount = 0;
			String version = AndroidUtil.getVersion(getApplicationContext());
			this.showToast(this.getString(R.string.app_about_version_code) + " v " + version + PluginUtil.getDebugInfo());
		}
	}

	@Click({ R.id.rightBtn, R.id.right })
	public void onRightButtonClicked(View view) {
		LogUtil.i(this.tag + " right button was clicked");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Observing only between onResume and onPause keeps paused screens from refreshing.
		// userInfoCache is set in initAgents, so the content view must already be set by the time
		// the activity resumes.
		userInfoCache.addObserver(userInfoObserver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		userInfoCache.deleteObserver(userInfoObserver);
	}

	@Override
	public void onBackPressed() {
		LogUtil.i(this.tag + " back pressed");
		// With exactly one fragment entry left, the activity finishes instead of popping that
		// entry, so back closes the screen. With zero or several entries the default handling
		// applies.
		if (this.getFragmentManager().getBackStackEntryCount() == 1) {
			this.finish();
		} else {
			super.onBackPressed();
		}
	}

	public void showLoadingResource(int resourceId) {
		showLoadingMessage(this.getString(resourceId));
	}

	public void showLoadingResource(int resourceId, boolean cancelable) {
        showLoadingDialog(this.getString(resourceId), cancelable);
    }

	public void showLoadingMessage(String message) {
        showLoadingDialog(message, true);
    }

	// The dialog is built once per activity, so message and cancelable take effect only on the
	// first call; later calls reshow the same dialog. For example, showLoadingMessage("A")
	// followed by showLoadingResource(id, false) still shows "A" and stays cancelable.
	public void showLoadingDialog(String message, boolean cancelable) {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this, message, R.anim.frame);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(cancelable);
        }
        this.loadingDialog.show();
    }

	public void dismissLoading() {
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
		}
	}

	public void openLogin(Account account) {
		LoginActivity_.intent(this).start();
	}

	// TextUtils.concat keeps spans, but String.valueOf flattens the result to plain text.
	public String joinText(CharSequence... text) {
		return String.valueOf(TextUtils.concat(text));
	}

	// Maps a numeric status as follows: 1 gives order_will_be_pay, 2 and 3 depend on
	// mDeliveryFlag, 4 gives order_compelete and 7 gives order_old. A null or non-numeric status,
	// or any other code such as 5, returns "--". For example, ("2","1") gives order_will_send and
	// ("2","0") gives order_has_recharer_success.
	public String orderStatusText(String status, String mDeliveryFlag) {
		String orderStatusText = "--";
		try {
			switch (Integer.valueOf(status)) {
			case 1:
				orderStatusText = getString(R.string.order_will_be_pay);
				break;
			case 2:
				orderStatusText = "1".equals(mDeliveryFlag) ? getString(R.string.order_will_send)
						: getString(R.string.order_has_recharer_success);
				break;

			case 3:
				orderStatusText = "1".equals(mDeliveryFlag) ? getString(R.string.order_has_send)
						: getString(R.string.order_has_recharer_success);
				break;

			case 4:
				orderStatusText = getString(R.string.order_compelete);
				break;

			case 7:
				orderStatusText = getString(R.string.order_old);
				break;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return orderStatusText;
	}

	// Same mapping, except that for statuses 2 and 3 with delivery flag "1", installFlag picks the
	// text. A value of "0" keeps the shipping strings; any other value, including null, gives
	// order_will_instal. For example, ("3","1","0") gives order_has_send and ("3","1","1") gives
	// order_will_instal.
	public String orderStatusText(String status, String mDeliveryFlag, String installFlag) {
		String orderStatusText = "--";
		try {
			switch (Integer.valueOf(status)) {
			case 1:
				orderStatusText = getString(R.string.order_will_be_pay);
				break;
			case 2:
				orderStatusText = "1".equals(mDeliveryFlag) ?
						("0".equals(installFlag) ? getString(R.string.order_will_send) : getString(R.string.order_will_instal))
						: getString(R.string.order_has_recharer_success);
				break;

			case 3:
				orderStatusText = "1".equals(mDeliveryFlag) ?
						("0".equals(installFlag) ? getString(R.string.order_has_send) : getString(R.string.order_will_instal))
						: getString(R.string.order_has_recharer_success);
				break;

			case 4:
				orderStatusText = getString(R.string.order_compelete);
				break;

			case 7:
				orderStatusText = getString(R.string.order_old);
				break;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return orderStatusText;
	}

	@Override
	public void setContentView(int layoutResId) {
		// With a null root the attach flag has no effect, so the inflated root is set as the
		// content view on its own. The cast requires the layout's root to be a ViewGroup.
		contentView = (ViewGroup) ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResId, null, true);
		super.setContentView(contentView);
		// The title bar reads showTitle and showRight only here, so changing them after
		// setContentView does not affect this screen.
		titleBar = new StateViewController(contentView, showTitle, showRight);

		titleBar.setupViews(new TitleBarListener(this));
	}
}
