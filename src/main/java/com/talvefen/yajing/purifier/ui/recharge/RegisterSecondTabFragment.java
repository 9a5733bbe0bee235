package com.talvefen.yajing.purifier.ui.recharge;

import android.app.Fragment;

/**
 * The second tab of the registration screen. That screen hides and disables the tab, so nothing
 * opens it and it has no view of its own.
 */
public class RegisterSecondTabFragment extends Fragment {
}
