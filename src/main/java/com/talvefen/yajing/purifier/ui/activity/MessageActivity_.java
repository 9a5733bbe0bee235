/*
 * Extends MessageActivity to inject the "data" intent extra, bind views and click listeners once
 * content is set, and build launch intents. onCreate swaps in this instance's notifier while init
 * registers the activity as its view listener, then restores the previous one. Every
 * setContentView variant then notifies, which runs onViewChanged. That method assigns the view
 * fields, attaches listeners, and calls initAgents, onViewsReady and setupViews in that order. New
 * intents re-run extra injection, and IntentBuilder starts the activity from a context, a
 * framework fragment or a support fragment.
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
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.sdk.bean.ADPushData;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageActivity_ extends MessageActivity implements HasViews, OnViewChangedListener {

    /**
     * Same key that injectExtras reads and withPushData writes.
     */
    public static final String EXTRA_DATA = "data";

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Runs before super.onCreate and before any content is set, because Android accepts window
        // features only before setContentView.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here calls the override below, which sets off onViewChanged and with
        // it setupViews.
        setContentView(R.layout.activity_message);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectExtras();
        requestWindowFeature(1);
        initTag();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static MessageActivity_.IntentBuilder intentBuilder(Context context) {
        return new MessageActivity_.IntentBuilder(context);
    }

    public static MessageActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new MessageActivity_.IntentBuilder(fragment);
    }

    public static MessageActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new MessageActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, the first back key press calls onBackPressed directly, and
        // repeats are ignored. The event still goes to super in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned by id, and it is null when the current layout lacks that id. The
        // list container comes from R.id.messagePullToRefreshView, not an id matching the field
        // name.
        headerTitle3 = (TextView) hasViews.findViewById(R.id.header_title3);
        headerTitle2 = (TextView) hasViews.findViewById(R.id.header_title2);
        headerTitle = (TextView) hasViews.findViewById(R.id.header_title);
        leftButton = (ImageButton) hasViews.findViewById(R.id.left);
        rightText = (TextView) hasViews.findViewById(R.id.right);
        rightButton = (ImageButton) hasViews.findViewById(R.id.rightBtn);
        pullToRefreshView = (PullToRefreshView) hasViews.findViewById(R.id.messagePullToRefreshView);
        messageListView = (ListView) hasViews.findViewById(R.id.messageListView);

        // Listeners are attached only to views present in the layout, so layouts without a header
        // button or title don't fail here.
        if (leftButton != null) {
            leftButton.setOnClickListener(new MessageFirstClickListener(this));
        }

        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new MessageSecondClickListener(this));
        }

        if (rightText!= null) {
            rightText.setOnClickListener(new MessageClearClickListener(this));
        }

        if (rightButton!= null) {
            rightButton.setOnClickListener(new MessageDeleteClickListener(this));
        }

        initAgents();
        onViewsReady();
        // Called last, once pullToRefreshView and messageListView have been assigned above,
        // because setupViews uses both.
        setupViews();
    }

    private void injectExtras(){
        Bundle bundle = getIntent().getExtras();

        // onExtrasReady runs whenever the intent has any extras bundle, even if it has no "data"
        // entry, and pushData then keeps its earlier value.
        if(bundle != null) {

            if (bundle.containsKey("data")) {
                pushData = ((ADPushData) bundle.getSerializable("data"));
            }

            this.onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        injectExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Goes through setIntent so pushData is re-read from the new intent on a reused instance.
        setIntent(intent);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<MessageActivity_.IntentBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MessageActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MessageActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MessageActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starts from the support fragment if there is one, then the framework fragment, then
            // an Activity context. Any other context uses plain startActivity, so no result comes
            // back for requestCode.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

        public MessageActivity_.IntentBuilder withPushData(ADPushData data) {
            // Stored under "data", the key injectExtras reads back into pushData.
            return super.extra("data", data);
        }
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
