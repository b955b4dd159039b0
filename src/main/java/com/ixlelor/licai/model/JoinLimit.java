/*
 * Empty subclass of BaseData, adding no fields or methods of its own.
 */
package com.ixlelor.licai.model;

import com.ixlelor.licai.base.BaseData;

public class JoinLimit extends BaseData {

}
