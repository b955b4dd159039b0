package com.ixlelor.licai.constants;

/**
 * Keys of Intent extras shared between screens. Each value is the key its readers use.
 */
public class IntentKeys {
    public static final String EXTRA_SHOW_TITLE_BAR = "EXTRA_SHOW_TITLE_BAR";
    public static final String KEY_FULL_SCREEN = "KEY_FULL_SCREEN";
    public static final String FROM_PUSH_KEY = "FROM_PUSH_KEY";
    public static final String KEY_IS_REGISTER_SUCCESS = "KEY_IS_REGISTER_SUCCESS";
    public static final String NEED_REDIRECT = "NEED_REDIRECT";
    public static final String TRANS_TYPE = "MANAGE_MONEY_TYPE";
    public static final String AMOUNT = "FLOW_AMOUNT";
    public static final String ORDER_NO = "PLAN_ID";
}
