package com.talvefen.yajing.purifier;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's default ShadowTabHost keeps its own list of tabs and never fills the TabWidget, so the
 * main screen's tab-change listener (which reads the widget's tab views) cannot run under it. These two
 * shadows replace it with the framework's own TabHost code.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
