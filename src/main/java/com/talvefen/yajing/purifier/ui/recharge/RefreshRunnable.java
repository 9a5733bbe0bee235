/*
 * Delayed task posted by requestProducts; after 5 seconds it calls finishRefresh to end any pull
 * animation still running.
 */
package com.talvefen.yajing.purifier.ui.recharge;

class RefreshRunnable
        implements Runnable
{
    final ProductListFragment fragment;

    RefreshRunnable(ProductListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        this.fragment.finishRefresh();
    }
}
