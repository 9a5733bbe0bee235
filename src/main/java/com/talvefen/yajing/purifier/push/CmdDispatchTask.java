/*
 * Runnable that, run on the manager's main-looper handler, hands one parsed HardwareCmd to every
 * listener registered at that moment.
 */
package com.talvefen.yajing.purifier.push;

import com.talvefen.sdk.hardware.HardwareCmd;

class CmdDispatchTask implements Runnable {

    final PushServiceManager manager;
    final HardwareCmd cmd;

    CmdDispatchTask(PushServiceManager manager, HardwareCmd cmd) {
        this.manager = manager;
        this.cmd = cmd;
    }

    @Override
    public void run() {
        for (PushServiceManager.HardwareCmdListener listener : manager.listeners) {
            listener.onCommand(cmd);
        }
    }
}
