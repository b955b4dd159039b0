/*
 * Adds to BaseData one string read from the JSON key switch. That key cannot be a Java field name,
 * because switch is a reserved word.
 */
package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlelor.licai.base.BaseData;

public class WeekAssetsModify extends BaseData{
    @Expose
	@SerializedName(value = "switch")
	public String switchCotroleControl;

	public String getSwitchCotroleControl() {
		return switchCotroleControl;
	}

	public void setSwitchCotroleControl(String switchCotroleControl) {
		this.switchCotroleControl = switchCotroleControl;
	}
}
