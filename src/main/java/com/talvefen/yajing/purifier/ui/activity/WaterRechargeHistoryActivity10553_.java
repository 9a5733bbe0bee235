/*
 * A concrete subclass of WaterRechargeHistoryActivity10553 that binds its views and provides a
 * builder for starting it. onCreate installs its own OnViewChangedNotifier for the length of the
 * parent's onCreate, restores the old one, then sets the layout. Each setContentView overload
 * fires that notifier, which calls onViewChanged to fill fields by id, set click listeners and run
 * onAfterViews last. The intent factories return an IntentBuilder that launches from whichever
 * caller it was built with.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WaterRechargeHistoryActivity10553_ extends WaterRechargeHistoryActivity10553
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives listeners during onCreate and fires each time a content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Active only while init_ and super.onCreate run, so registrations made then land here;
        // the earlier notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call leads through notifyViewChanged to onViewChanged and onAfterViews, all before
        // onResume.
        setContentView(R.layout.activity_water_recharge_history);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Must come before any content view is set, which the order in onCreate ensures.
        requestWindowFeature(1);
    }

    /**
     * Notifying after the parent call means the new layout is already searchable by findViewById.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WaterRechargeHistoryActivity10553_.IntentBuilder intent(Context context) {
        return new WaterRechargeHistoryActivity10553_.IntentBuilder(context);
    }

    public static WaterRechargeHistoryActivity10553_.IntentBuilder intent(Fragment fragment) {
        return new WaterRechargeHistoryActivity10553_.IntentBuilder(fragment);
    }

    public static WaterRechargeHistoryActivity10553_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new WaterRechargeHistoryActivity10553_.IntentBuilder(supportFragment);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Some field names differ from their layout ids: historyListView is historyLV,
        // currLeftWaterTV is currLeftWater and pullRefreshView is historyPullView.
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        historyListView = ((ListView) hasViews.findViewById(R.id.historyLV));
        currLeftWaterTV = ((TextView) hasViews.findViewById(R.id.currLeftWater));
        pullRefreshView = ((PullToRefreshView) hasViews.findViewById(R.id.historyPullView));
        {
            // Each listener is set only when its view exists in the layout; absent ids are
            // skipped.
            View view = hasViews.findViewById(R.id.right);
            if (view!= null) {
                view.setOnClickListener(new WaterRechargeHistoryDialogClickOne(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rightBtn);
            if (view!= null) {
                view.setOnClickListener(new WaterRechargeHistoryDialogClickTwo(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.left);
            if (view!= null) {
                view.setOnClickListener(new WaterRechargeHistoryDialogClickThree(this));
            }
        }
        // Runs after all fields are set, since onAfterViews needs historyListView and
        // pullRefreshView.
        onAfterViews();
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<WaterRechargeHistoryActivity10553_.IntentBuilder>
    {

        /**
         * The matching constructor sets at most one of these, and startForResult tests them in
         * turn.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, WaterRechargeHistoryActivity10553_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity is the context for the intent.
            super(fragment.getActivity(), WaterRechargeHistoryActivity10553_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), WaterRechargeHistoryActivity10553_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Launches from the support fragment if set, else the platform fragment, so results return
         * there. Otherwise an Activity context starts for a result, and a non-Activity context
         * simply starts the intent.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
