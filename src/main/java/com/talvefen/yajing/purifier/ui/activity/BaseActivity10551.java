/*
 * Lighter base activity with a back button, three header title views and one reusable loading
 * dialog, and no service helpers or push wiring. Every showHeaderTitle variant reveals the back
 * button. The second and third variants hide the main title and show their own view instead. Title
 * setters take text or an Integer string resource id and ignore other types.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.util.ToastUtil;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.dialog.LoadingDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@WindowFeature({ Window.FEATURE_NO_TITLE })
@EActivity
public class BaseActivity10551 extends Activity {

	@ViewById(R.id.left)
	ImageButton leftButton;
	@ViewById(R.id.rightBtn)
	ImageButton rightButton;
	@ViewById(R.id.right)
	public TextView rightText;
	@ViewById(R.id.header_title)
	TextView headerTitle;
	@ViewById(R.id.header_title2)
	TextView headerTitle2;
	@ViewById(R.id.header_title3)
	TextView headerTitle3;

	String tag;

	LoadingDialog loadingDialog;

	private int clickCount;
	
	@AfterViews
	protected void onAfterViews(){

	}

	// Needs the bound views, so call it only after the content view is set. leftButton and
	// headerTitle are null before then, or if the layout lacks them.
	public void showHeaderTitle(Object val) {
		leftButton.setVisibility(View.VISIBLE);
		setHeaderTitle(val);
	}

	public void showHeaderTitle2(Object val) {
		leftButton.setVisibility(View.VISIBLE);
		headerTitle.setVisibility(View.GONE);
		setHeaderTitle2(val);
	}

	public void showHeaderTitle3(Object val) {
		leftButton.setVisibility(View.VISIBLE);
		headerTitle.setVisibility(View.GONE);
		setHeaderTitle3(val);
	}

	public void setHeaderTitle(Object val) {
		if (val instanceof CharSequence) {
			headerTitle.setText(String.valueOf(val));
		} else if (val instanceof Integer) {
			headerTitle.setText((Integer) val);
		}
	}

	// Makes the view visible even when val is neither text nor an Integer, which leaves its
	// previous text showing.
	public void setHeaderTitle2(Object val) {
		headerTitle2.setVisibility(View.VISIBLE);
		if (val instanceof CharSequence) {
			headerTitle2.setText(String.valueOf(val));
		} else if (val instanceof Integer) {
			headerTitle2.setText((Integer) val);
		}
	}

	public void setHeaderTitle3(Object val) {
		headerTitle3.setVisibility(View.VISIBLE);
		if (val instanceof CharSequence) {
			headerTitle3.setText(String.valueOf(val));
		} else if (val instanceof Integer) {
			headerTitle3.setText((Integer) val);
		}
	}

	void showToast(final String message) {
		ToastUtil.showMessage(this, message);
	}

	void showToast(final int message) {
		ToastUtil.showMessage(this, message);
	}

	// Routes the back button through onBackPressed, so a subclass that overrides back handling
	// also covers this button.
	@Click({ R.id.left })
	public void onLeftButtonClicked() {
		LogUtil.i(this.tag + " left button was clicked");
		this.onBackPressed();
	}

	@Click({ R.id.rightBtn, R.id.right })
	public void onRightButtonClicked(View view) {
		LogUtil.i(this.tag + " right button was clicked");
	}
	
	// Built on the first call only, so later messages are ignored and the same dialog is reshown.
	// dismissLoadingDialog hides it without discarding it.
	public void showLoadingDialog(String msg) {
		if (this.loadingDialog == null) {
			this.loadingDialog = new LoadingDialog(this, msg, R.anim.frame);
		}
		this.loadingDialog.show();
	}
	
	public void dismissLoadingDialog() {
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
		}
	}
}
