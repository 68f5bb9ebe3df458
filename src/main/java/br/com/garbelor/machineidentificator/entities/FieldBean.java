/*
 * Empty subclass of BaseFieldBean; MobileIdentification's calls take arrays of this type.
 */
package br.com.garbelor.machineidentificator.entities;

import br.com.garbelor.beans.BaseFieldBean;

public class FieldBean extends BaseFieldBean{
	
}
