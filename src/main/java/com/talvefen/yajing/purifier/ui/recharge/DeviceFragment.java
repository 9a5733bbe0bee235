/*
 * Base fragment for a device screen. onCreate keeps the host activity as context. onViewCreated
 * subscribes to hardware commands from the PushServiceManager singleton and creates an API agent
 * that reports back here, and onDestroyView removes both registrations. loadDevice, run by
 * AndroidAnnotations after the views are bound, reads the SmartDevice from the "device" argument
 * and builds a PurifierDevice carrying its id. Commands pass from onCommand to handleHardwareCmd
 * and API replies go to the two fetch callbacks, all of which are empty here.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvefen.sdk.bean.SmartDevice;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.util.ToastUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.bean.PurifierDevice;
import com.talvefen.yajing.purifier.network.YaJingAgent;
import com.talvefen.yajing.purifier.push.PushServiceManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
public class DeviceFragment extends Fragment implements FetchDataCallback, PushServiceManager.HardwareCmdListener {

    protected PurifierDevice purifierDevice;
    protected String deviceId;
    protected Context context;
    protected YaJingAgent agent;
    SmartDevice smartDevice;
    private PushServiceManager deviceManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deviceManager = PushServiceManager.getInstance(Configuration.getContext());
        deviceManager.addListener(this);

        // The agent is built from the context stored in onCreate, which runs earlier in the
        // fragment lifecycle.
        agent = new YaJingAgent(this.context);
        agent.registerAPIListener(this);
    }

    @AfterViews
    protected void loadDevice() {
        // The fragment must be created with a serializable SmartDevice under "device"; without it,
        // smartDevice is null and the id lookup below throws.
        smartDevice = (SmartDevice) getArguments().getSerializable("device");
        purifierDevice = new PurifierDevice();

        deviceId = smartDevice.getDevice_id();
        purifierDevice.setDevice_id(deviceId);
    }


    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String response) {

    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable throwable, String response) {

    }

    protected void handleHardwareCmd(HardwareCmd cmd) {
    }

    void showToast(String msg) {
        ToastUtil.showMessage(getActivity(), msg);
    }

    void showToastRes(int msgRes) {
        ToastUtil.showMessage(getActivity(), msgRes);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        deviceManager.removeListener(this);
        // These calls undo the two registrations made in onViewCreated, so this fragment is no
        // longer called back after its view is gone.
        agent.unRegisterAPIListener(this);
    }

    @Override
    public void onCommand(HardwareCmd command) {
        // Every pushed command is forwarded unchanged to handleHardwareCmd.
        handleHardwareCmd(command);
    }

}
