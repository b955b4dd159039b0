/*
 * Holds string keys for cached values and intent extras, plus image file paths under the app's
 * internal files directory. Every field is public static but not final: each is evaluated once
 * when the class is initialised, and any code may reassign it.
 */
package com.ixlelor.licai.constants;

public class CacheKeys {
    public static String assetsKey = "assets";
    public static String productTypeKey = "product_type";
    public static String productIdKey = "product_id";
    public static String productTicketKey = "product_ticket";
    public static String monNumKey = "mon_num";
    public static String productPageIdKey = "product_page_id";
    public static String assetsBeanKey = "assetsBean";
    public static String planIdKey = "plan_id";
    // FinanceDetailsActivity: its starters put the product type, id, page and months under these keys
    public static String BUSINESS_TYPE = productTypeKey;
    public static String SOURCE_TYPE = productIdKey;
    public static String PAGE_INDEX = productPageIdKey;
    public static String SOURCE_ID = monNumKey;

    public static String bannerUrlKey = "banner_url";
    /**
     * Reads BaseApp's instance while this class initialises, so it must not be touched before the
     * Application is constructed. The value is the getFilesDir directory plus "/1wechatsnap/", and
     * its trailing slash lets file names be appended directly.
     */
    public static String sdcardDir = com.ixlelor.licai.base.BaseApp.getInstance().getFilesDir() + "/1wechatsnap/";
    public static String homeKey = "home";
    public static String financeKey = "finance";
    public static String webviewKey = "webview";
    /**
     * Same value as financeKey, "finance".
     */
    public static String SHARE_TYPE = financeKey;
    /**
     * The result is sdcardDir plus a file name, e.g. "<app files>/1wechatsnap/background_home.png".
     */
    public static String homeBackgroundPath = sdcardDir + "background_home.png";
    public static String homeBarCodePath = sdcardDir + "bar_code_home.png";
    public static String imageTextHomeKey = "image_text_home";
    public static String homeSnapshotPath = sdcardDir + "snapshoot_home.png";

    public static String iconUrlKey = "icon_url";
    public static String imageUrlKey = "image_url";
    public static String backgroundUrlCacheKey = "background_url_cache";
    public static String barcodeUrlCacheKey = "barcode_url_cache";

    public static String wechatIconPath = sdcardDir + "wechat_icon.png";
    public static String backgroundPath = sdcardDir + "background.png";

    public static String imageQrcodeKey = "image_qrcode";
    public static String imageTextKey = "image_text";
    public static String barCodePath = sdcardDir + "bar_code.png";
    public static String snapshotPath = sdcardDir + "snapshoot.png";
}
