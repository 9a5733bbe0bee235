/*
 * Posted 5 seconds after each loadDevices so the pull animations stop even without a reply.
 */
package com.talvefen.yajing.purifier.ui.recharge;

class RefreshTask implements Runnable {

    final DeviceListFragment fragment;

    RefreshTask(DeviceListFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.finishRefresh();
    }
}
