/*
 * MineFragment subclass that binds fragment_mine by hand. onCreate installs this fragment's
 * notifier and registers the fragment with it; onCreateView inflates the layout unless the
 * superclass supplies a view. onViewCreated fires the notifier, which reaches onViewChanged to
 * fill the fields and attach click listeners. Help items go to onHelpClick, account and menu items
 * to onMenuClick, and the not-logged-in layout to onLoginClick. rootView is the state these steps
 * share, and onDestroyView clears it.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.widget.CircleNetworkImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MineFragment2
  extends MineFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * The inflated layout that findViewById searches. It is null before onCreateView and after
   * onDestroyView.
   */
  private View rootView;
  /**
   * Holds the listeners registered during onCreate until onViewCreated fires it, once the view
   * exists.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  
  public static MineFragmentBuilder newBuilder()
  {
    return new MineFragmentBuilder();
  }
  
  @Override
  public void onViewChanged(HasViews finder)
  {
    // Each lookup returns null if the layout lacks that id. The field then stays null, and
    // listeners are attached only to views that were found.
    this.mobile = ((TextView)finder.findViewById(R.id.menuUserPhone));
    this.loginLayout = ((LinearLayout)finder.findViewById(R.id.notLoginLayout));
    this.balanceText = ((TextView)finder.findViewById(R.id.accountBalanceTv));
    this.nickname = ((TextView)finder.findViewById(R.id.menuUserNickname));
    this.userLayout = ((LinearLayout)finder.findViewById(R.id.avatarLayout));
    this.avatar = ((CircleNetworkImageView)finder.findViewById(R.id.userAvatar));
    this.redEnvelopeText = ((TextView)finder.findViewById(R.id.redEnvelopeTv));
    // Problem, About and Feedback all go to onHelpClick.
    View localView = finder.findViewById(R.id.menuProblem);
    if (localView != null) {
      localView.setOnClickListener(new ProblemClickListener(this));
    }
    localView = finder.findViewById(R.id.menuAbout);
    if (localView != null) {
      localView.setOnClickListener(new AboutClickListener(this));
    }
    localView = finder.findViewById(R.id.menuFeedback);
    if (localView != null) {
      localView.setOnClickListener(new FeedbackClickListener(this));
    }
    // userLayout and avatar reuse the fields found above rather than looking them up a second
    // time.
    if (this.userLayout != null) {
      this.userLayout.setOnClickListener(new AvatarLayoutClickListener(this));
    }
    localView = finder.findViewById(R.id.rechargeLayout);
    if (localView != null) {
      localView.setOnClickListener(new RechargeLayoutClickListener(this));
    }
    if (this.avatar != null) {
      this.avatar.setOnClickListener(new AvatarClickListener(this));
    }
    localView = finder.findViewById(R.id.menuMybook);
    if (localView != null) {
      localView.setOnClickListener(new MyBookClickListener(this));
    }
    localView = finder.findViewById(R.id.menuYaoqing);
    if (localView != null) {
      localView.setOnClickListener(new InviteClickListener(this));
    }
    localView = finder.findViewById(R.id.accountBalanceLayout);
    if (localView != null) {
      localView.setOnClickListener(new BalanceClickListener(this));
    }
    localView = finder.findViewById(R.id.redEnvelopeLayout);
    if (localView != null) {
      localView.setOnClickListener(new RedEnvelopeClickListener(this));
    }
    localView = finder.findViewById(R.id.menuRecharge);
    if (localView != null) {
      localView.setOnClickListener(new RechargeClickListener(this));
    }
    localView = finder.findViewById(R.id.menuAddr);
    if (localView != null) {
      localView.setOnClickListener(new AddressClickListener(this));
    }
    // A tap on the not-logged-in layout goes to onLoginClick without the view.
    if (this.loginLayout != null) {
      this.loginLayout.setOnClickListener(new NotLoginClickListener(this));
    }
    // These run only after all fields and listeners are bound, so init and initImageLoader can
    // use them.
    onViewsInjected();
    
    init();
    initImageLoader();
  }
  
  @Override
  public View findViewById(int id)
  {
    // Without a layout there is nothing to search, so every lookup returns null.
    if (this.rootView == null) {
      return null;
    }
    return this.rootView.findViewById(id);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The superclass view takes priority; fragment_mine is inflated only when it returns null.
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null) {
      this.rootView = inflater.inflate(R.layout.fragment_mine, container, false);
    }
    return this.rootView;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the previous notifier, which is put back after super.onCreate, so
    // registrations made in between go only to this fragment's viewNotifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  private void injectDependencies(Bundle savedInstanceState)
  {
    // The registration lands in viewNotifier because it is the current notifier at this point in
    // onCreate.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    onInjected();
  }
  
  @Override
  public void onDestroyView()
  {
    // Cleared before super, so later lookups return null instead of views from the destroyed
    // layout.
    this.rootView = null;
    super.onDestroyView();
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Binding runs only now, because only now does rootView hold the layout that findViewById
    // searches.
    this.viewNotifier.notifyViewChanged((HasViews) this);
  }
  
  public static class MineFragmentBuilder
    extends FragmentBuilder<MineFragmentBuilder, MineFragment>
  {
    /**
     * Returns the MineFragment2 subclass, carrying the arguments collected by the builder.
     */
    public MineFragment build()
    {
      MineFragment2 fragment_ = new MineFragment2();
      fragment_.setArguments(this.args);
      return fragment_;
    }
    
  }
}
