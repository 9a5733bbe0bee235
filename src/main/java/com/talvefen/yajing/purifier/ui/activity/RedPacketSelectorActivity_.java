/*
 * Starts and wires the red packet selector screen. onCreate makes this activity's
 * OnViewChangedNotifier current and registers itself. It then switches the window to full screen
 * and reads the red packet list from the launching intent, all before the superclass runs. Last,
 * it sets the layout, which fires onViewChanged to bind the list and close button and call
 * initViews. The nested builder writes the list under the same key that readRedPacketsFromIntent
 * reads back, and it chooses how to launch from whichever caller it was built with.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.RedPacket;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.io.Serializable;
import java.util.ArrayList;

public final class RedPacketSelectorActivity_ extends RedPacketSelectorActivity implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered while it is the current notifier, and calls them back each
     * time this activity's content view is set.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Must equal the literal key used by RedPacketSelectorIntentBuilder.redPackets, or the list
     * would be written under one key and looked up under another.
     */
    public static final String redPacketsKey = "redPackets";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewHelper the static current notifier for setup and super.onCreate, so
        // registrations made in that window land on this activity; the earlier notifier is kept so
        // it can be restored.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Runs before super.onCreate so the fullscreen flag and redPackets are already in place
        // for any superclass setup.
        setupWindowAndData(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so objects created afterwards do not register on this
        // activity's helper.
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The setContentView override below calls notifyViewChanged, which runs onViewChanged on
        // the freshly inflated layout.
        setContentView(R.layout.activity_red_packet_selector);
    }

    private void setupWindowAndData(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just set to viewHelper.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Set ahead of setContentView in onCreate, so the layout is first shown full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        readRedPacketsFromIntent();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each of the three overloads notifies only after the hierarchy is set, so setting a new
        // layout rebinds listView and the listeners and runs initViews again.
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * The three factories differ only in what the builder later launches from: a context, a
     * framework fragment or a support fragment.
     */
    public static RedPacketSelectorActivity_.RedPacketSelectorIntentBuilder intentBuilder(Context context) {
        return new RedPacketSelectorActivity_.RedPacketSelectorIntentBuilder(context);
    }

    public static RedPacketSelectorActivity_.RedPacketSelectorIntentBuilder intentBuilder(Fragment fragment) {
        return new RedPacketSelectorActivity_.RedPacketSelectorIntentBuilder(fragment);
    }

    public static RedPacketSelectorActivity_.RedPacketSelectorIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new RedPacketSelectorActivity_.RedPacketSelectorIntentBuilder(supportFragment);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null if the layout lacks lv_red_packets; the item listener is then skipped, but
        // initViews still runs.
        listView = ((ListView) hasViews.findViewById(R.id.lv_red_packets));
        View view_iv_close = hasViews.findViewById(R.id.iv_close);
        if (view_iv_close!= null) {
            view_iv_close.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    RedPacketSelectorActivity_.this.onCloseClick();
                }

            }
            );
        }
        if (listView!= null) {
            listView.setOnItemClickListener(new OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Only the row position is passed on; the clicked view and the row id are
                    // dropped.
                    RedPacketSelectorActivity_.this.onItemClick(position);
                }

            }
            );
        }
        // Called last so the superclass sees listView and both listeners already attached.
        initViews();
    }

    /**
     * Leaves redPackets unchanged when the intent has no extras or no redPackets entry, so an
     * earlier value survives. A stored value that is not an ArrayList throws ClassCastException
     * here; the element type is not checked.
     */
    private void readRedPacketsFromIntent() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(redPacketsKey)) {
                redPackets = ((ArrayList<RedPacket> ) extras_.getSerializable(redPacketsKey));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readRedPacketsFromIntent();
    }

    public static class RedPacketSelectorIntentBuilder
        extends ActivityIntentBuilder<RedPacketSelectorActivity_.RedPacketSelectorIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public RedPacketSelectorIntentBuilder(Context context) {
            super(context, RedPacketSelectorActivity_.class);
        }

        /**
         * The fragment's activity becomes the launch context, so the fragment should be attached
         * when the builder is created.
         */
        public RedPacketSelectorIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), RedPacketSelectorActivity_.class);
            this.fragment = fragment;
        }

        public RedPacketSelectorIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RedPacketSelectorActivity_.class);
            supportFragment = fragment;
        }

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

        /**
         * Returns this builder for chaining. The list travels as Serializable, so its RedPacket
         * items must themselves be serializable for the intent to be delivered.
         */
        public RedPacketSelectorActivity_.RedPacketSelectorIntentBuilder redPackets(ArrayList<RedPacket> redPackets) {
            return super.extra("redPackets", ((Serializable) redPackets));
        }

    }

}
