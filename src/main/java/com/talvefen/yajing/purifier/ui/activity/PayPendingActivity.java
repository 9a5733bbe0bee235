/*
 * Pay-pending screen: once its views are bound it sets the header to the pay_pending string, and
 * it accepts a message extra.
 */
package com.talvefen.yajing.purifier.ui.activity;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_paypending)
public class PayPendingActivity extends BaseActivity {

	@Extra
	String message;

	@AfterViews
	void initView() {
		showHeaderTitle(R.string.pay_pending);
	}
}
