/*
 * An empty Activity subclass that adds nothing to the platform defaults.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;

public class ShareActivity extends Activity {
}
