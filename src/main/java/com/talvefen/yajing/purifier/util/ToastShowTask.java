/*
 * Shows the shared toast after showToastNow has reconfigured it.
 */
package com.talvefen.yajing.purifier.util;

final class ToastShowTask implements Runnable {

    @Override
    public void run() {
        ToastUtil2.toast.show();
    }
}
