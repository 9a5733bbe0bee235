package com.talvefen.yajing.purifier.money;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.RedEnvelopeActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** Job 6: my red envelopes by status, and their rules text (picking one: see WaterRechargeDaysTest). */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest {

    private static final String MOBILE = "13910000006";


    @Test
    public void listByStatusAndTheRules() throws Exception {
        Activity main = AppRun.loggedIn(MOBILE);
        // Given after login, so they must arrive when the envelope screen loads its list.
        AppRun.cloud.giveRedEnvelope(MOBILE, "5.00");
        AppRun.cloud.giveRedEnvelope(MOBILE, "8.00");
        RedEnvelopeActivity_ reds = MoneySteps.mine(main, R.id.redEnvelopeLayout);
        ListView list = (ListView) reds.findViewById(R.id.dataListView);
        AppRun.until(() -> MoneySteps.shows(reds, "8.00") && MoneySteps.shows(reds, "5.00"));

        reds.findViewById(R.id.usedRB).performClick();
        // Under the used filter the empty view shows, since neither envelope has been spent.
        AppRun.until(() -> reds.findViewById(R.id.deviceListPullView2).getVisibility() == View.VISIBLE);
        assertTrue(!MoneySteps.shows(reds, "8.00"));
        reds.findViewById(R.id.neverUseRB).performClick();
        // Back on the unused filter, the list must load the envelopes again.
        AppRun.until(() -> MoneySteps.shows(reds, "8.00"));

        reds.findViewById(R.id.right).performClick();
        // The dialog must be showing, and its text must contain the rule that envelopes offset the
        // amount when recharging water for a device.
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("红包可在为设备充水时抵扣金额"));
    }
}
