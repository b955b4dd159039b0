/*
 * Holds the server's page configuration as a tree of public fields; share_info is the exception,
 * private with a getter. Every nested class implements Serializable as well, because Java
 * serialization writes each non-transient field and fails on a non-null value whose type is not
 * serializable. bannerSpeed.second is an int and reads 0 when not set. The other leaves are
 * strings, and Month and Week carry the same three descriptions.
 */
package com.ixlelor.licai.model;

import java.io.Serializable;

/**
 * Page configuration of product/config_V3_0; ServerConfigManager.loadConfig fills the same shape
 * from preferences.
 */
public class ServerConfig implements Serializable {

    public FinanceTime financeTime;
    public BannerSpeed bannerSpeed;
    public UpPlan upPlan;
    public String registerButton;
    public String registerUrl;
    public String frozen_amount;
    private ShareInfo share_info;

    public ShareInfo getShare_info() {
        return share_info;
    }

    public static class FinanceTime implements Serializable {
        public String plan;
        public String wallet;
        public String new_invest;
        public String up_week;
        public String up_mon;
        public String vip_plan;
    }

    public static class BannerSpeed implements Serializable {
        public int second;
    }

    public static class UpPlan implements Serializable {
        public Month month;
        public Week week;

        public static class Month implements Serializable {
            public String withdraw_day_desc;
            public String index_desc;
            public String in_withdraw_day_desc;
        }

        public static class Week implements Serializable {
            public String withdraw_day_desc;
            public String index_desc;
            public String in_withdraw_day_desc;
        }
    }

    public static class ShareInfo implements Serializable {
        private String icon_url;

        public String getIcon_url() {
            return icon_url;
        }
    }
}
