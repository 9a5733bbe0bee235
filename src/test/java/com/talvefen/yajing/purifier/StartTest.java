/*
 * Checks that a launch routes by the saved login: Login with none saved, the main tabs once a
 * mobile has logged in.
 */
package com.talvefen.yajing.purifier;

import com.talvefen.yajing.purifier.ui.activity.LoginActivity_;
import com.talvefen.yajing.purifier.ui.activity.MainTabActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startRoutesByTheSavedLogin() throws Exception {
        assertTrue(AppRun.start() instanceof LoginActivity_);
        // The start after this relies on the login that loggedIn leaves saved.
        assertTrue(AppRun.loggedIn("13800000001") instanceof MainTabActivity_);
        assertTrue(AppRun.start() instanceof MainTabActivity_);
    }
}
