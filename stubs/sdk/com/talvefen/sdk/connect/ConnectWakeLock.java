// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): keeps the CPU awake while provisioning.
package com.talvefen.sdk.connect;

import android.content.Context;
import android.os.PowerManager;

/**
 * One partial wake lock, held by TalvefenConfigDeviceTask from its start to its end.
 */
public class ConnectWakeLock {

    private static PowerManager.WakeLock wakeLock;

    static synchronized void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            try {
                PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "talvefen:config");
                wakeLock.acquire(10 * 60 * 1000L);
            } catch (RuntimeException e) {
                // Without the WAKE_LOCK permission provisioning goes on unlocked.
                wakeLock = null;
            }
        }
    }

    public static synchronized void releaseWakeLock() {
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
    }
}
