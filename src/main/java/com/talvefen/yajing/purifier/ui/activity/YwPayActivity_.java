/*
 * Startable form of the payment screen that reads its inputs from intent extras and binds the
 * shared header views. onCreate makes lifecycleHelper_ current, registers this activity as a view
 * listener, loads extras and prepares the window before the superclass starts paying, then
 * restores the previous notifier. Each setContentView call triggers onViewChanged, which looks up
 * the header views, attaches click listeners, then runs initAgents and onViewsReady. IntentBuilder
 * writes the same extra keys that loadExtras reads.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;

public final class YwPayActivity_
  extends YwPayActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  /**
   * These keys must match the literals in loadExtras and IntentBuilder exactly, including the
   * spelling "moneny", or values are silently lost.
   */
  public static final String MONEY_EXTRA = "moneny";
  public static final String ORDER_ID_EXTRA = "orderId";
  public static final String RECHARGE_TYPE_EXTRA = "rechargeType";
  public static final String PAY_TYPE_EXTRA = "payType";
  private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper_ = new org.androidannotations.api.view.OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Must come before prepareWindow, because registerOnViewChangedListener adds to whichever
    // notifier is current at that moment.
    org.androidannotations.api.view.OnViewChangedNotifier previousLifecycleHelper_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper_);
    prepareWindow(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper_);
  }
  
  private void prepareWindow(Bundle savedInstanceState)
  {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    // Extras load before super.onCreate, which starts the payment using them.
    loadExtras();
    requestWindowFeature(1);
    initTag();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.lifecycleHelper_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.lifecycleHelper_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.lifecycleHelper_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  public static IntentBuilder intentBuilder(Context context)
  {
    return new IntentBuilder(context);
  }
  
  public static IntentBuilder intentBuilder(Fragment fragment)
  {
    return new IntentBuilder(fragment);
  }
  
  public static IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment)
  {
    return new IntentBuilder(supportFragment);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On SDK versions below 5 a first, non-repeated back key press calls onBackPressed here; the
    // event still goes to the superclass afterwards.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public View findViewById(int id)
  {
    return super.findViewById(id);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
  {
    this.rightButton = ((ImageButton)hasViews.findViewById(R.id.rightBtn));
    this.headerTitle2 = ((TextView)hasViews.findViewById(R.id.header_title2));
    this.rightText = ((TextView)hasViews.findViewById(R.id.right));
    this.headerTitle = ((TextView)hasViews.findViewById(R.id.header_title));
    this.leftButton = ((ImageButton)hasViews.findViewById(R.id.left));
    this.headerTitle3 = ((TextView)hasViews.findViewById(R.id.header_title3));
    // A layout without one of these ids leaves that field null, and the checks skip attaching its
    // listener.
    if (this.rightText != null) {
      this.rightText.setOnClickListener(new YwPayClickOne(this));
    }
    if (this.rightButton != null) {
      this.rightButton.setOnClickListener(new YwPayClickTwo(this));
    }
    if (this.headerTitle != null) {
      this.headerTitle.setOnClickListener(new YwPayTitleClickListener(this));
    }
    if (this.leftButton != null) {
      this.leftButton.setOnClickListener(new YwPayLeftClickListener(this));
    }
    // Runs on every onViewChanged, so a second setContentView repeats initAgents and onViewsReady.
    initAgents();
    onViewsReady();
  }
  
  private void loadExtras()
  {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null)
    {
      // Only keys present in the bundle overwrite fields; for example, an intent holding only
      // orderId leaves payType and rechargeType at 1 and money null.
      if (extras_.containsKey("moneny")) {
        this.money = extras_.getString("moneny");
      }
      if (extras_.containsKey("orderId")) {
        this.orderId = extras_.getString("orderId");
      }
      if (extras_.containsKey("rechargeType")) {
        this.rechargeType = extras_.getInt("rechargeType");
      }
      if (extras_.containsKey("payType")) {
        this.payType = extras_.getInt("payType");
      }
      // Skipped entirely when the intent has no extras bundle.
      onExtrasReady();
    }
  }
  
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Re-reads extras whenever the intent is replaced, so onNewIntent refreshes only the fields
    // and onExtrasReady; the payment started in onCreate is not rerun here.
    loadExtras();
  }
  
  @Override
  public void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    setIntent(intent);
  }
  
  public static class IntentBuilder
    extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    public IntentBuilder(Context context)
    {
      super(context, YwPayActivity_.class);
    }
    
    public IntentBuilder(Fragment fragment)
    {
      super(fragment.getActivity(), YwPayActivity_.class);
      this.fragment = fragment;
    }
    
    public IntentBuilder(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), YwPayActivity_.class);
      this.supportFragment = fragment;
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // Same launcher order as elsewhere: support fragment, then fragment, then an Activity
      // context, and plain startActivity, ignoring requestCode, for any other context.
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        android.support.v4.app.ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        this.context.startActivity(this.intent, this.lastOptions);
      }
    }
    
    public IntentBuilder setMoney(String money)
    {
      // Each setter stores its value under the key loadExtras reads and returns the builder for
      // chaining.
      return super.extra("moneny", money);
    }
    
    public IntentBuilder setOrderId(String orderId)
    {
      return super.extra("orderId", orderId);
    }
    
    public IntentBuilder setRechargeType(int rechargeType)
    {
      return super.extra("rechargeType", rechargeType);
    }
    
    public IntentBuilder setPayType(int payType)
    {
      return super.extra("payType", payType);
    }
  }
}
