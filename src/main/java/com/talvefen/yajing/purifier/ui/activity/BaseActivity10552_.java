/*
 * Concrete subclass of BaseActivity10552 that fills its annotated view fields, wires their clicks
 * and offers intent builders for starting it. During onCreate it installs its own notifier,
 * requests the no-title window feature and restores the previous notifier. Every setContentView
 * overload then triggers onViewChanged, which finds the six header views, gives each existing
 * clickable one an Activity10552TitleBarListener, and calls onAfterViews. IntentBuilder_ keeps the
 * context, framework fragment or support fragment it was built from, so startForResult can route
 * the result back to that caller.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseActivity10552_ extends BaseActivity10552
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier during setup makes the registration in init_ land
        // on it. Restoring the old notifier afterwards leaves other screens unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Window features must be requested before a content view exists, hence this runs ahead of
        // super.onCreate.
        requestWindowFeature((int) Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the framework has installed the new layout, so the lookups in
        // onViewChanged can find its views. Each later content view change rebinds the fields.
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

    public static BaseActivity10552_.IntentBuilder_ intent(Context context) {
        return new BaseActivity10552_.IntentBuilder_(context);
    }

    public static BaseActivity10552_.IntentBuilder_ intent(Fragment supportFragment) {
        return new BaseActivity10552_.IntentBuilder_(supportFragment);
    }

    public static BaseActivity10552_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new BaseActivity10552_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        // Any of these ids absent from the layout leaves its field null and no listener is set for
        // it.
        if (leftButton!= null) {
            leftButton.setOnClickListener(new Activity10552TitleBarListener(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new Activity10552TitleBarListener(this));
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new Activity10552TitleBarListener(this));
        }
        // Called last, after every field has been assigned.
        onAfterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BaseActivity10552_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, BaseActivity10552_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BaseActivity10552_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), BaseActivity10552_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the framework fragment, so the result reaches
            // the fragment that asked. A context that is not an activity cannot get a result back,
            // so the activity is only started.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
