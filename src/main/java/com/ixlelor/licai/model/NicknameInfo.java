package com.ixlelor.licai.model;

import com.ixlelor.licai.base.BaseData;

/**
 * Answer of account/nicknameModify_V3_0; callers do not read its fields.
 */
public class NicknameInfo extends BaseData {
    public String result;
}
