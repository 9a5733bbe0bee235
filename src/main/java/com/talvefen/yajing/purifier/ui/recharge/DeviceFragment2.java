/*
 * Base fragment for one purifier device: it reads the device from its arguments and listens for
 * hardware commands from the push service and for network results from a YaJingAgent. onCreate
 * must run first to store the activity context, which onViewCreated hands to the agent.
 * onViewCreated subscribes both listeners and onDestroyView removes them. Incoming commands pass
 * through onCommand to the overridable handleCommand hook.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvefen.sdk.bean.SmartDevice;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.bean.PurifierDevice;
import com.talvefen.yajing.purifier.network.YaJingAgent;
import com.talvefen.yajing.purifier.push.PushServiceManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
public class DeviceFragment2 extends Fragment
    implements FetchDataCallback, com.talvefen.yajing.purifier.push.PushServiceManager.HardwareCmdListener
{

    public DeviceFragment2()
    {
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        activity = getActivity();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        deviceDispatcher = com.talvefen.yajing.purifier.push.PushServiceManager.getInstance(com.talvefen.sdk.config.Configuration.getContext());
        deviceDispatcher.addListener(this);
        agent = new YaJingAgent(activity);
        agent.registerAPIListener(this);
    }

	@AfterViews
	protected void loadDevice() {
        // Requires a "device" argument; without it, device is null and the next line throws a
        // NullPointerException.
        device = (SmartDevice)getArguments().getSerializable("device");
        // Builds the purifier model from the device's model name and id so subclasses can work
        // with it.
        purifier = new PurifierDevice();
        deviceId = device.getDevice_id();
        purifier.setModel_name(device.getModel_name());
        purifier.setDevice_id(deviceId);
    }

    /**
     * Does nothing here; subclasses override it to react to the commands forwarded by onCommand.
     */
    protected void handleCommand(HardwareCmd hardwarecmd)
    {
    }

    void showToast(String message) {
        com.talvefen.sdk.util.ToastUtil.showMessage(getActivity(), message);
    }

    void showToast(int message) {
        com.talvefen.sdk.util.ToastUtil.showMessage(getActivity(), message);
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Unsubscribes from both sources registered in onViewCreated, so callbacks stop once the
        // view is gone.
        deviceDispatcher.removeListener(this);
        agent.unRegisterAPIListener(this);
    }

    public void OnFetchDataFailed(int i, Throwable throwable, String s)
    {
    }

    public void OnFetchDataSuccess(int i, int j, String s)
    {
    }

    public void onCommand(HardwareCmd hardwarecmd)
    {
        handleCommand(hardwarecmd);
    }

    protected Context activity;
    protected YaJingAgent agent;
    protected String deviceId;
    SmartDevice device;
    private PushServiceManager deviceDispatcher;
    protected PurifierDevice purifier;
}
