/*
 * Wraps one StartAd made of four strings. getStartAd returns null when the answer has no such
 * member, and validTime and androidTime stay text for callers to parse.
 */
package com.ixlelor.licai.model;

/**
 * 启动广告页（common/userAppStartAd）
 */
public class Splash {
    private StartAd startAd;

    public StartAd getStartAd() {
        return startAd;
    }

    public static class StartAd {
        private String validTime;
        private String picUrl;
        private String linkUrl;
        private String androidTime;

        public String getValidTime() {
            return validTime;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getAndroidTime() {
            return androidTime;
        }
    }
}
