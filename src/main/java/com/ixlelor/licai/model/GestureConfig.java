/*
 * Gson model for the fingerprint page setting, reached through the chain fingerprint_page,
 * page_info, page_center, which ends in two icon links. Any level can be null when its key is
 * missing, so readers must null-check each getter before going one level deeper.
 */
package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlelor.licai.base.BaseData;

import java.io.Serializable;

/**
 * <pre>
 * Description: finger print config
 * </pre>
 */
public class GestureConfig extends BaseData {

    /**
     * The only top-level field; it is null whenever fingerprint_page is absent from the reply.
     */
    @SerializedName("fingerprint_page")
    @Expose
    private FingerprintPage fingerprintPage;

    public FingerprintPage getFingerprintPage() {
        return fingerprintPage;
    }

    public void setFingerprintPage(FingerprintPage fingerprintPage) {
        this.fingerprintPage = fingerprintPage;
    }

    public static class FingerprintPage implements Serializable {

        @SerializedName("page_info")
        @Expose
        private PageInfo pageInfo;

        public PageInfo getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfo pageInfo) {
            this.pageInfo = pageInfo;
        }

        /**
         * Distinct from AccountBalance.PageInfo despite the shared name; imports must name
         * GestureConfig.FingerprintPage.PageInfo to get this shape.
         */
        public static class PageInfo implements Serializable {

            @SerializedName("page_center")
            @Expose
            private PageCenter pageCenter;

            public PageCenter getPageCenter() {
                return pageCenter;
            }

            public void setPageCenter(PageCenter pageCenter) {
                this.pageCenter = pageCenter;
            }

            /**
             * Holds icon_url and page_icon_url as separate keys; unlike AccountBalance.PageCenter
             * it has no title or page link.
             */
            public static class PageCenter implements Serializable {

                @SerializedName("icon_url")
                @Expose
                private String iconUrl;

                @SerializedName("page_icon_url")
                @Expose
                private String pageIconUrl;

                public String getIconUrl() {
                    return iconUrl;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public String getPageIconUrl() {
                    return pageIconUrl;
                }

                public void setPageIconUrl(String pageIconUrl) {
                    this.pageIconUrl = pageIconUrl;
                }
            }
        }
    }
}
