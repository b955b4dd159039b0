/*
 * Adds nothing to BaseData; an instance carries only what that superclass declares.
 */
package com.ixlelor.licai.model;

import com.ixlelor.licai.base.BaseData;

public class HeaderInfor extends BaseData {
}
