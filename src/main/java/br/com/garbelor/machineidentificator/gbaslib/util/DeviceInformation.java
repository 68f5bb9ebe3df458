/*
 * Empty subclass of BaseDeviceInformation; MobileIdentification.initialize gives it the context.
 */
package br.com.garbelor.machineidentificator.gbaslib.util;

public class DeviceInformation extends br.com.garbelor.device.machineidentificator.BaseDeviceInformation {

}
