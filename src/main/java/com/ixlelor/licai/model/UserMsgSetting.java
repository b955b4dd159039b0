/*
 * Gson data holder for a response that carries a result code, a result text and a list of account
 * change entries, each entry holding five strings read from snake_case keys. @SerializedName maps
 * the JSON key names onto camelCase fields. @Expose on every field keeps them all in play when
 * Gson is built to skip fields without that annotation.
 */
package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserMsgSetting {

    @Expose
    @SerializedName(value = "res_info")
    private String resInfo;

    /**
     * Boxed Integer rather than int, so a response with no result key leaves this null, and
     * unboxing it then would throw NullPointerException.
     */
    @Expose
    @SerializedName(value = "result")
    private Integer result;

    /**
     * Starts as an empty list, so an object made with new, or parsed from JSON that lacks this
     * key, returns a list rather than null from the getter.
     */
    @Expose
    @SerializedName(value = "accountChange")
    private List<AccountChange> accountChange = new ArrayList<AccountChange>();

    public List<AccountChange> getAccountChange() {
        return accountChange;
    }

    public String getResInfo() {
        return resInfo;
    }

    public Integer getResult() {
        return result;
    }

    public void setAccountChange(List<AccountChange> accountChange) {
        this.accountChange = accountChange;
    }

    public void setResInfo(String resInfo) {
        this.resInfo = resInfo;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    /**
     * Static nested type, so Gson can create each list element without an enclosing UserMsgSetting
     * instance.
     */
    public static class AccountChange {

        @Expose
        @SerializedName(value = "info")
        private String info;

        @Expose
        @SerializedName(value = "info_msg")
        private String infoMsg;

        @Expose
        @SerializedName(value = "info_sta")
        private String infoSta;

        @Expose
        @SerializedName(value = "info_wechat")
        private String infoWechat;

        @Expose
        @SerializedName(value = "type")
        private String type;

        public String getInfo() {
            return info;
        }

        public String getInfoMsg() {
            return infoMsg;
        }

        public String getInfoSta() {
            return infoSta;
        }

        public String getInfoWechat() {
            return infoWechat;
        }

        public String getType() {
            return type;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setInfoMsg(String infoMsg) {
            this.infoMsg = infoMsg;
        }

        public void setInfoSta(String infoSta) {
            this.infoSta = infoSta;
        }

        public void setInfoWechat(String infoWechat) {
            this.infoWechat = infoWechat;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

}
