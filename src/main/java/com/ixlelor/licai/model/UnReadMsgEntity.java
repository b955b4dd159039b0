/*
 * Carries one message as sixteen public strings, each bound by SerializedName to its snake_case
 * key. Amounts, numbers and times all stay text, so callers parse them. Because the fields are
 * public and mutable, code can fill or change them directly, not only through deserialization.
 */
package com.ixlelor.licai.model;

import com.google.gson.annotations.SerializedName;
import com.ixlelor.licai.base.BaseData;

/**
 * One unread red-point message ("jz_msg" of a push, or an item of the unread list); a row of table UnReadMsgEntity.
 */
public class UnReadMsgEntity extends BaseData {
    @SerializedName("msg_id") public String msgId;
    @SerializedName("push_uid") public String pushUid;
    @SerializedName("push_red_id") public String pushRedId;
    @SerializedName("push_red_no") public String pushRedNo;
    @SerializedName("new_push_red_no") public String newPushRedNo;
    @SerializedName("new_remind_word") public String newRemindWord;
    @SerializedName("push_finance_id") public String pushFinanceId;
    @SerializedName("msg_level") public String msgLevel;
    @SerializedName("remind_pic") public String remindPic;
    @SerializedName("forcequit_money") public String forcequitMoney;
    @SerializedName("die_logic") public String dieLogic;
    @SerializedName("card_money") public String cardMoney;
    @SerializedName("card_date") public String cardDate;
    @SerializedName("withdraw_money") public String withdrawMoney;
    @SerializedName("create_time") public String createTime;
    @SerializedName("modify_time") public String modifyTime;
}
