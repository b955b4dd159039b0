package com.ixlelor.licai.ui.account;

import java.io.Serializable;

/**
 * A bank card of the user, or a bank type the user can add a card of (then cardIndex/cardNo are
 * empty). Flags are "1"/"0".
 */
public class BankCard implements Serializable {
    /** Base address of the bank icons (iconPath is relative to it). */
    public static String iconBaseUrl = "";

    public String cardIndex;
    public String cardNo;
    public String bankName;
    public String bankCode;
    public String bindFlag;
    public String defaultFlag;
    public String modifyFlag;
    public String needBranch;
    public String singleLimit;
    public String dailyLimit;
    public String rechargeAmount;
    public String branchName;
    public String provinceId;
    public String provinceName;
    public String cityId;
    public String cityName;
    public String iconPath;
    public int position;
}
