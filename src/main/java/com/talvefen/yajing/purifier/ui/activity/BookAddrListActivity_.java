/*
 * Subclass of BookAddrListActivity that reads the "where" extra into mode, sets the layout, then
 * finds views and attaches click listeners through AndroidAnnotations view-change notifications.
 * onCreate makes this instance's notifier current while init and the base onCreate run, then sets
 * the layout. Each setContentView overload notifies, which runs onViewChanged: it assigns the view
 * fields, attaches listeners, then calls initAgents, onViewsReady and initView in that order. The
 * nested builder makes intents for this activity from a Context or either kind of Fragment and
 * carries the "where" value.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookAddrListActivity_
  extends BookAddrListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Key for the integer extra copied into mode; the builder's where(int) and injectExtras both use
   * this literal.
   */
  public static final String WHERE = "where";
  /**
   * Per-instance notifier; listeners registered while it is current are attached here, so its
   * notifyViewChanged reaches onViewChanged.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle bundle)
  {
    // The swap must wrap init, because registerOnViewChangedListener attaches to whichever
    // notifier is current; putting the previous one back keeps the swap local to this call.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    // init runs before super.onCreate, so mode is filled and the window feature is requested
    // before the base onCreate and before any content view exists.
    init(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout last fires onViewChanged through the overrides below, so the view fields
    // are only assigned after this line.
    setContentView(R.layout.activity_book_addrlist);
  }
  
  private void init(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras();
    // requestWindowFeature has to precede any setContentView call, which it does here because the
    // layout is set only at the end of onCreate.
    requestWindowFeature(1);
    initTag();
  }
  
  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    // Every overload notifies after the content is set, so replacing the content re-binds all view
    // fields and listeners and re-runs the three init callbacks.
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
  
  /**
   * Entry points for starting this screen: chain where(...) on the returned builder, then start or
   * startForResult.
   */
  public static BookAddrListIntentBuilder intent(Context context)
  {
    return new BookAddrListIntentBuilder(context);
  }
  
  public static BookAddrListIntentBuilder intent(Fragment fragment)
  {
    return new BookAddrListIntentBuilder(fragment);
  }
  
  public static BookAddrListIntentBuilder intent(android.support.v4.app.Fragment fragment)
  {
    return new BookAddrListIntentBuilder(fragment);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only below SDK level 5, a non-repeated key code 4 calls onBackPressed first; the event still
    // goes on to super.onKeyDown afterwards.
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

  /**
   * Field names and ids differ here, for example nextButton holds addAddresBtn and addButton holds
   * nextBtn, so check the id before changing a handler; each listener is attached only if its
   * lookup returned a view.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.headerTitle = ((TextView)hasViews.findViewById(R.id.header_title));
    this.headerTitle2 = ((TextView)hasViews.findViewById(R.id.header_title2));
    this.rightButton = ((ImageButton)hasViews.findViewById(R.id.rightBtn));
    this.headerTitle3 = ((TextView)hasViews.findViewById(R.id.header_title3));
    this.rightText = ((TextView)hasViews.findViewById(R.id.right));
    this.leftButton = ((ImageButton)hasViews.findViewById(R.id.left));
    this.nextButton = ((Button)hasViews.findViewById(R.id.addAddresBtn));
    this.listLayout = ((RelativeLayout)hasViews.findViewById(R.id.addressRL));
    this.contactEdit = ((EditText)hasViews.findViewById(R.id.contactsET));
    this.saveButton = ((Button)hasViews.findViewById(R.id.saveBtn));
    this.addButton = ((Button)hasViews.findViewById(R.id.nextBtn));
    this.manageEmptyTip = ((TextView)hasViews.findViewById(R.id.nullTipTV));
    this.formLayout = ((RelativeLayout)hasViews.findViewById(R.id.installInfoRL));
    this.areaText = ((TextView)hasViews.findViewById(R.id.areaStrTV));
    this.mobileEdit = ((EditText)hasViews.findViewById(R.id.mobileET));
    this.addressListView = ((ListView)hasViews.findViewById(R.id.addressLV));
    this.emptyLayout = ((RelativeLayout)hasViews.findViewById(R.id.bindPhoneRL));
    this.optionsLayout = ((LinearLayout)hasViews.findViewById(R.id.firstBindLL));
    this.areaSelectLayout = ((RelativeLayout)hasViews.findViewById(R.id.areaSelectRL));
    this.bookEmptyTip = ((LinearLayout)hasViews.findViewById(R.id.tipLayout));
    this.detailAddrEdit = ((EditText)hasViews.findViewById(R.id.detailET));
    if (this.rightText != null) {
      this.rightText.setOnClickListener(new BookAddrListFirstClickListener(this));
    }
    if (this.rightButton != null) {
      this.rightButton.setOnClickListener(new BookAddrListSecondClickListener(this));
    }
    if (this.headerTitle != null) {
      this.headerTitle.setOnClickListener(new BookAddrListBackClickListener(this));
    }
    if (this.leftButton != null) {
      this.leftButton.setOnClickListener(new BookAddrListNextClickListener(this));
    }
    if (this.nextButton != null) {
      this.nextButton.setOnClickListener(new BookAddrListActionAListener(this));
    }
    // addAddresBtn2 has no field; it is looked up only to take its listener.
    View view = hasViews.findViewById(R.id.addAddresBtn2);
    if (view != null) {
      view.setOnClickListener(new BookAddrListActionBListener(this));
    }
    if (this.addButton != null) {
      this.addButton.setOnClickListener(new BookAddrListActionCListener(this));
    }
    if (this.areaSelectLayout != null) {
      this.areaSelectLayout.setOnClickListener(new BookAddrListActionDListener(this));
    }
    if (this.saveButton != null) {
      this.saveButton.setOnClickListener(new BookAddrListActionEListener(this));
    }
    // These run after every view and listener above is bound, so initView can use the assigned
    // fields.
    initAgents();
    onViewsReady();
    initView();
  }
  
  private void injectExtras()
  {
    // With no extras, mode keeps its current value and onExtrasReady is not called.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      // The containsKey check stops a missing key from setting mode to getInt's default of 0.
      if (extras.containsKey("where")) {
        this.mode = extras.getInt("where");
      }
      onExtrasReady();
    }
  }
  
  @Override
  public void setIntent(Intent intent)
  {
    // Re-reading the extras keeps mode in step with the newest intent; onNewIntent also ends up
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
  
  public static class BookAddrListIntentBuilder
    extends ActivityIntentBuilder<BookAddrListIntentBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    public BookAddrListIntentBuilder(Context context)
    {
      super(context, BookAddrListActivity_.class);
    }
    
    public BookAddrListIntentBuilder(Fragment fragment)
    {
      super(fragment.getActivity(), BookAddrListActivity_.class);
      this.fragment = fragment;
    }
    
    public BookAddrListIntentBuilder(android.support.v4.app.Fragment supportFragment)
    {
      super(supportFragment.getActivity(), BookAddrListActivity_.class);
      this.supportFragment = supportFragment;
    }
    
    /**
     * Start target precedence: support fragment, then platform fragment, then an Activity context;
     * the support-fragment call omits lastOptions, and a non-Activity context falls back to a
     * plain start with no request code.
     */
    @Override
    public void startForResult(int requestCode)
    {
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
    
    public BookAddrListIntentBuilder where(int where)
    {
      // Stored under the same "where" key that injectExtras reads.
      return super.extra("where", where);
    }
  }
}
