/*
 * A delayed callback posted by refreshData that ends any pull refresh and updates the empty view.
 */
package com.talvefen.yajing.purifier.ui.recharge;

class HomeRefreshTask implements Runnable {
    final HomeFragment fragment;

    HomeRefreshTask(HomeFragment homefragment) {
        fragment = homefragment;
    }

    public void run() {
        fragment.finishRefresh();
    }
}
