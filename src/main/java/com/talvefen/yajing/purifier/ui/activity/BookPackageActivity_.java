/*
 * Subclass of BookPackageActivity that reads a serialized AddressInfo extra, sets the layout, then
 * finds views and attaches click listeners through an AndroidAnnotations notifier before calling
 * setupViews. onCreate makes this instance's notifier current around init and the base onCreate,
 * then sets the layout. Each setContentView overload notifies, so onViewChanged runs and ends with
 * initAgents, onViewsReady and setupViews. The nested builder starts this activity from a Context
 * or a Fragment and adds the address under addrBean.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.bean.AddressInfo;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookPackageActivity_
  extends BookPackageActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Extra key for the address: addressInfo(...) stores it as a Serializable and injectExtras reads
   * it back with getSerializable.
   */
  public static final String ADDR_BEAN = "addrBean";
  /**
   * Notifier owned by this instance; onViewChanged is registered on it during init.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle bundle)
  {
    // Listener registration attaches to the current notifier, so viewNotifier is made current for
    // init; the previous notifier is restored right after the base onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    init(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // setupViews runs from here through onViewChanged, after injectExtras has already filled
    // addressInfo, which setupViews dereferences.
    setContentView(R.layout.activity_book_package);
  }
  
  private void init(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras();
    // The window feature is requested before the layout is set at the end of onCreate, as
    // requestWindowFeature needs.
    requestWindowFeature(1);
    initTag();
  }
  
  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  public static BookPackageIntentBuilder intent(Context context)
  {
    return new BookPackageIntentBuilder(context);
  }
  
  public static BookPackageIntentBuilder intent(Fragment fragment)
  {
    return new BookPackageIntentBuilder(fragment);
  }
  
  public static BookPackageIntentBuilder intent(android.support.v4.app.Fragment fragment)
  {
    return new BookPackageIntentBuilder(fragment);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below SDK level 5, a first press of key code 4 calls onBackPressed, then the event continues
    // to super.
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
  public void onViewChanged(HasViews hasViews)
  {
    // Lookups return null for ids missing from the layout; setupViews later uses contactText,
    // phoneText, addressText, tipLayout and packageList with no null checks.
    this.headerTitle = ((TextView)hasViews.findViewById(R.id.header_title));
    this.headerTitle2 = ((TextView)hasViews.findViewById(R.id.header_title2));
    this.rightText = ((TextView)hasViews.findViewById(R.id.right));
    this.headerTitle3 = ((TextView)hasViews.findViewById(R.id.header_title3));
    this.rightButton = ((ImageButton)hasViews.findViewById(R.id.rightBtn));
    this.leftButton = ((ImageButton)hasViews.findViewById(R.id.left));
    this.contactText = ((TextView)hasViews.findViewById(R.id.contact));
    this.addressText = ((TextView)hasViews.findViewById(R.id.addr));
    this.tipText = ((TextView)hasViews.findViewById(R.id.tipTV));
    this.tipLayout = ((LinearLayout)hasViews.findViewById(R.id.tipLayout));
    this.phoneText = ((TextView)hasViews.findViewById(R.id.phone));
    this.packageList = ((ListView)hasViews.findViewById(R.id.packageLV));
    if (this.rightText != null) {
      this.rightText.setOnClickListener(new BookPackageFirstClickListener(this));
    }
    if (this.rightButton != null) {
      this.rightButton.setOnClickListener(new BookPackageSecondClickListener(this));
    }
    if (this.leftButton != null) {
      this.leftButton.setOnClickListener(new BookPackageNextClickListener(this));
    }
    if (this.headerTitle != null) {
      this.headerTitle.setOnClickListener(new BookPackageBackClickListener(this));
    }
    // addrLayout has no field and is looked up only to attach its click listener.
    View view = hasViews.findViewById(R.id.addrLayout);
    if (view != null) {
      view.setOnClickListener(new BookPackageThirdClickListener(this));
    }
    // Called only after every field above is assigned, so setupViews sees bound views.
    initAgents();
    onViewsReady();
    setupViews();
  }
  
  private void injectExtras()
  {
    // With no extras, addressInfo stays null and onExtrasReady is skipped.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("addrBean")) {
        // The cast expects an AddressInfo under this key, which the builder's addressInfo(...)
        // puts there.
        this.addressInfo = ((AddressInfo)extras.getSerializable("addrBean"));
      }
      onExtrasReady();
    }
  }
  
  @Override
  public void setIntent(Intent intent)
  {
    // Re-reading the extras makes addressInfo follow the newest intent; onNewIntent routes through
    // here.
    super.setIntent(intent);
    injectExtras();
  }
  
  @Override
  public void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    setIntent(intent);
  }
  
  public static class BookPackageIntentBuilder
    extends ActivityIntentBuilder<BookPackageIntentBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    public BookPackageIntentBuilder(Context context)
    {
      super(context, BookPackageActivity_.class);
    }
    
    public BookPackageIntentBuilder(Fragment fragment)
    {
      super(fragment.getActivity(), BookPackageActivity_.class);
      this.fragment = fragment;
    }
    
    public BookPackageIntentBuilder(android.support.v4.app.Fragment supportFragment)
    {
      super(supportFragment.getActivity(), BookPackageActivity_.class);
      this.supportFragment = supportFragment;
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // Tries the support fragment first, then the platform fragment, then an Activity context; a
      // non-Activity context falls back to startActivity, with no result delivered.
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        this.context.startActivity(this.intent, this.lastOptions);
      }
    }
    
    public BookPackageIntentBuilder addressInfo(AddressInfo addressInfo)
    {
      // Stored under addrBean, the key injectExtras reads.
      return super.extra("addrBean", addressInfo);
    }
  }
}
