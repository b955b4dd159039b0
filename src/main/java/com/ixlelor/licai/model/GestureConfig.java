package com.ixlelor.licai.model;

import com.a.a.a.a_2;
import com.a.a.a.c_2;
import com.ixlelor.licai.base.BaseData;

import java.io.Serializable;

/**
 * <pre>
 * Description: finger print config
 * </pre>
 */
public class GestureConfig extends BaseData {

    /**
     * fingerprintPage is null by default. A chain such as
     * getFingerprintPage().getPageInfo().getPageCenter() throws NullPointerException if any level
     * is absent.
     */
    @c_2(a = "fingerprint_page")
    @a_2
    private FingerprintPage fingerprintPage;

    public FingerprintPage getFingerprintPage() {
        return fingerprintPage;
    }

    public void setFingerprintPage(FingerprintPage fingerprintPage) {
        this.fingerprintPage = fingerprintPage;
    }

    public static class FingerprintPage implements Serializable {

        @c_2(a = "page_info")
        @a_2
        private PageInfo pageInfo;

        public PageInfo getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfo pageInfo) {
            this.pageInfo = pageInfo;
        }

        /**
         * This PageInfo and its PageCenter are distinct from the AccountBalance classes with the
         * same names. This PageCenter holds only the two icon fields.
         */
        public static class PageInfo implements Serializable {

            @c_2(a = "page_center")
            @a_2
            private PageCenter pageCenter;

            public PageCenter getPageCenter() {
                return pageCenter;
            }

            public void setPageCenter(PageCenter pageCenter) {
                this.pageCenter = pageCenter;
            }

            public static class PageCenter implements Serializable {

                @c_2(a = "icon_url")
                @a_2
                private String iconUrl;

                @c_2(a = "page_icon_url")
                @a_2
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
