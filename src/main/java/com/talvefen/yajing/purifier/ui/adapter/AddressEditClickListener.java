/*
 * Click handler for a row's edit control. It calls the same onEditOrDelete callback as delete, but
 * with isDelete false, and does nothing when no listener is set.
 */
package com.talvefen.yajing.purifier.ui.adapter;

import android.view.View;

class AddressEditClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final int position;

    AddressEditClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onEditOrDelete(position, false);
        }
    }
}
