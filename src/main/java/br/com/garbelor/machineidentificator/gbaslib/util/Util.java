/*
 * Empty subclass of BaseUtil; MobileIdentification.initialize gives it the context.
 */
package br.com.garbelor.machineidentificator.gbaslib.util;

import br.com.garbelor.device.machineidentificator.BaseUtil;

public class Util extends BaseUtil{
}
