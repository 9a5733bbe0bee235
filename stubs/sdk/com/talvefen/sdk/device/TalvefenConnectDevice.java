// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): the kind of device being provisioned.
package com.talvefen.sdk.device;

/**
 * Says which company's device, of which type, a provisioning task is setting up.
 */
public abstract class TalvefenConnectDevice {

    public abstract String getCompanyId();

    public abstract String getDeviceType();
}
