/*
 * Hooks BaseFragment into the AndroidAnnotations view lifecycle. onCreate installs this fragment's
 * own notifier, calls onInjected and registers itself as the listener, then restores the previous
 * notifier after super.onCreate. Once super.onViewCreated has run, the notifier calls
 * onViewChanged, which runs init and then onViewsInjected in that order. A nested builder creates
 * instances and attaches their arguments bundle.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DeviceSettingsFragment extends BaseFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    public static class DeviceSettingsFragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<DeviceSettingsFragmentBuilder, BaseFragment>
    {

        @Override
        public BaseFragment build()
        {
            DeviceSettingsFragment devicesettingsFragment = new DeviceSettingsFragment();
            devicesettingsFragment.setArguments(args);
            return devicesettingsFragment;
        }

        public DeviceSettingsFragmentBuilder()
        {
        }
    }


    public DeviceSettingsFragment()
    {
        viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
    }

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector;

    /**
     * Searches only the view returned by onCreateView, and yields null while no view exists, both
     * before creation and after onDestroyView.
     */
    public View findViewById(int i)
    {
        if (rootView == null)
        {
            return null;
        } else
        {
            return rootView.findViewById(i);
        }
    }

    public void onCreate(Bundle bundle)
    {
        // Makes the registration in setUpAnnotations target this fragment's notifier rather than
        // whichever one was current.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        setUpAnnotations(bundle);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        return rootView;
    }

    public void onDestroyView()
    {
        // Clears the cached view before the superclass tears down, so later lookups return null
        // instead of a stale view.
        rootView = null;
        super.onDestroyView();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        viewInjector.notifyViewChanged(this);
    }

    private void setUpAnnotations(Bundle bundle)
    {
        // onInjected runs before super.onCreate and ahead of any view callback.
        onInjected();
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static DeviceSettingsFragmentBuilder builder()
    {
        return new DeviceSettingsFragmentBuilder();
    }

    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
    {
        init();
        onViewsInjected();
    }
}
