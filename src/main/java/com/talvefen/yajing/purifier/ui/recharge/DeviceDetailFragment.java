/*
 * Wires DeviceFragment2 into the AndroidAnnotations view lifecycle so that loadDevice runs once
 * the view is created. During onCreate it installs its own notifier and registers itself as the
 * listener. After super.onViewCreated has finished the base setup, the notifier calls back
 * onViewChanged, which loads the device. A nested builder creates instances with an arguments
 * bundle, and that bundle must carry the "device" entry that loadDevice reads.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DeviceDetailFragment extends DeviceFragment2
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    public static class DeviceDetailFragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<DeviceDetailFragmentBuilder, DeviceFragment2>
    {

        @Override
        public DeviceFragment2 build()
        {
            DeviceDetailFragment devicedetailfragment = new DeviceDetailFragment();
            devicedetailfragment.setArguments(args);
            return devicedetailfragment;
        }

        public DeviceDetailFragmentBuilder()
        {
        }
    }


    public DeviceDetailFragment()
    {
        viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
    }

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector;

    /**
     * Looks up views only inside the view this fragment created, and returns null before
     * onCreateView and after onDestroyView.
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
        // The swap makes the registration below land on this fragment's own notifier. The previous
        // notifier is restored after super.onCreate so other fragments keep theirs.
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
        rootView = null;
        super.onDestroyView();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated so the dispatcher and agent are already set up when
        // loadDevice is triggered.
        viewInjector.notifyViewChanged(this);
    }

    private void setUpAnnotations(Bundle bundle)
    {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static DeviceDetailFragmentBuilder builder()
    {
        return new DeviceDetailFragmentBuilder();
    }

    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
    {
        loadDevice();
    }
}
