/*
 * Dispatches the GPRS config activity's handler messages by code. Code 105 starts the config
 * timer. Code 103, which GprsConfigCountdownTask sends on timeout, shows a failure toast and then
 * calls finishConfig. Any other code is ignored.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.talvefen.sdk.util.LogUtil;

class GprsConfigHandler extends Handler {
        final GprsConfigActivity activity;

        GprsConfigHandler(GprsConfigActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 105://开始配置计时
                    LogUtil.d("waitingForConfigDevice------START_CONFIG_DEVICE_FOR_WAIT---");
                    activity.startConfigTimer();
                    break;
                case 103://超过配置截止时间 配网失败
                    activity.showToast("添加设备失败!请重启设备,需2分钟内配置成功");
                    activity.finishConfig();
                    break;
            }
        }
    }
