package com.talvefen.yajing.purifier.money;

import android.app.Activity;
import android.app.Fragment;
import android.widget.ListView;

import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.WebDetailActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job 8: the activities tab's product list, and a product's page. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {


    @Test
    public void productListThenAProductsPage() throws Exception {
        Activity main = AppRun.loggedIn("13910000008");
        Fragment products = AppRun.tab(main, 2);
        ListView list = products.getView().findViewById(R.id.dataListView);
        AppRun.until(() -> MoneySteps.shows(main, "充值100送5元") && MoneySteps.shows(main, "滤芯套餐上门安装"));
        MoneySteps.row(list, 1).findViewById(R.id.itemRootView).performClick();
        Activity page = AppRun.next(main);
        assertTrue(page instanceof WebDetailActivity_);
        assertTrue(page.getIntent().getExtras().toString(), page.getIntent().getExtras().toString().contains("/page/activity-2"));
    }
}
