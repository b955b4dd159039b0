/*
 * Builds the web page addresses the app opens, each carrying a from=app_<version> parameter taken
 * from the installed version name. Because appVersionParam comes from a method call, none of these
 * fields is a compile-time constant. They are computed once, in declaration order, when the class
 * first initialises, and callers read them at run time rather than having them inlined. Plain
 * pages append appVersionParam whole. Pages whose literal already ends its query with "&" append
 * it without the leading "?". Extra flags such as is_new, safe, setting, add or save follow as
 * "&name=value".
 */
package com.ixlelor.licai.constants;

import com.ixlelor.licai.base.BaseApp;

public final class WebUrls {
    /**
     * Evaluated first and reused by every later field. It calls BaseApp.getVersionStr, so WebUrls
     * must first be touched after the Application object exists. If the version lookup fails, the
     * value is "?from=app_1.0.0".
     */
    public static final String appVersionParam = "?from=app_"+ BaseApp.getVersionStr();
    // 注册与登录相关
    public static final String registerProtocolUrl = "https://m.portal.example/register/protocol.html"+appVersionParam;
    public static final String forgetPasswordUrl = "https://m.portal.example/user/forget_passwd.html"+appVersionParam;
    public static final String messageUrl = "https://m.portal.example/my/message.html"+appVersionParam;
    public static final String calculatorUrl = "https://m.portal.example/calculator/index.html"+appVersionParam;
    public static final String safeguardUrl = "https://m.portal.example/setting/safeguard.html"+appVersionParam;

    // 钱包相关
    public static final String walletInUrl = "https://m.portal.example/wallet/in.html"+appVersionParam;
    /**
     * Same page as walletInUrl with a second parameter, e.g.
     * ".../wallet/in.html?from=app_1.0.0&is_new=1". The other NewUrl fields follow this pattern.
     */
    public static final String walletInNewUrl = "https://m.portal.example/wallet/in.html"+appVersionParam+"&is_new=1";
    public static final String increaseIntroUrl = "https://m.portal.example/increase/intro.html"+appVersionParam;
    public static final String increaseInvestUrl = "https://m.portal.example/increase/invest.html"+appVersionParam;

    // 计划相关
    public static final String planIntroUrl = "https://m.portal.example/plan/intro.html"+appVersionParam;
    public static final String vipIntroUrl = "https://m.portal.example/plan/vip_intro.html"+appVersionParam;
    public static final String planInvestUrl = "https://m.portal.example/plan/invest.html"+appVersionParam;
    public static final String planProtocolUrl = "https://m.portal.example/plan/protocol.html"+appVersionParam;

    // 钱包相关
    public static final String walletProtocolUrl = "https://m.portal.example/wallet/protocol.html"+appVersionParam;
    /**
     * The literal already ends in "&", so substring(1) drops the "?" to avoid a second one. With
     * the fallback version the tail reads "...&from=app_1.0.0", and the _ctag value stays exactly
     * as written.
     */
    public static final String eventCtagUrl = "https://action.portal.example/event/2015123004/index.html?_ctag=27E9331-8FF078B&"+appVersionParam.substring(1);
    /**
     * Built from exactly the same expression as eventCtagUrl, so the two strings are equal.
     */
    public static final String eventCtagAltUrl = "https://action.portal.example/event/2015123004/index.html?_ctag=27E9331-8FF078B&"+appVersionParam.substring(1);

    // 我的账户相关
    public static final String myTransUrl = "https://m.portal.example/my/trans.html"+appVersionParam;
    public static final String myCouponUrl = "https://m.portal.example/my/coupon.html"+appVersionParam;
    public static final String myPlanRecordsUrl = "https://m.portal.example/my/plan_records.html"+appVersionParam;
    public static final String myPlanRollbackUrl = "https://m.portal.example/my/plan_rollback.html"+appVersionParam;

    public static final String walletProfitUrl = "https://m.portal.example/wallet/profit.html"+appVersionParam;
    /**
     * The type 1 and type 2 variants share a page and differ only in the type parameter. They use
     * the substring(1) form because the literal already holds a query.
     */
    public static final String increaseTotalTypeOneUrl = "https://m.portal.example/increase/increase_total.html?type=1&"+appVersionParam.substring(1);
    public static final String increaseTotalTypeTwoUrl = "https://m.portal.example/increase/increase_total.html?type=2&"+appVersionParam.substring(1);
    public static final String walletProfitNewUrl = "https://m.portal.example/wallet/profit.html"+appVersionParam+"&is_new=1";
    public static final String walletTransUrl = "https://m.portal.example/wallet/trans.html"+appVersionParam;
    /**
     * The four roll_records fields cover roll=in and roll=out, each with type=1 and type=2.
     */
    public static final String rollRecordsInTypeOneUrl = "https://m.portal.example/increase/roll_records.html?roll=in&type=1&"+appVersionParam.substring(1);
    public static final String rollRecordsInTypeTwoUrl = "https://m.portal.example/increase/roll_records.html?roll=in&type=2&"+appVersionParam.substring(1);
    public static final String rollRecordsOutTypeOneUrl = "https://m.portal.example/increase/roll_records.html?roll=out&type=1&"+appVersionParam.substring(1);
    public static final String rollRecordsOutTypeTwoUrl = "https://m.portal.example/increase/roll_records.html?roll=out&type=2&"+appVersionParam.substring(1);
    public static final String walletTransNewUrl = "https://m.portal.example/wallet/trans.html"+appVersionParam+"&is_new=1";
    /**
     * Same string as walletProtocolUrl; walletProtocolNewUrl adds is_new=1.
     */
    public static final String walletProtocolAltUrl = "https://m.portal.example/wallet/protocol.html"+appVersionParam;
    public static final String walletProtocolNewUrl = "https://m.portal.example/wallet/protocol.html"+appVersionParam+"&is_new=1";
    public static final String bondListUrl = "https://m.portal.example/wallet/bond_list.html"+appVersionParam;
    public static final String bondListNewUrl = "https://m.portal.example/wallet/bond_list.html"+appVersionParam+"&is_new=1";
    public static final String walletYeePayUrl = "https://m.portal.example/wallet/yee_pay.html"+appVersionParam;
    public static final String planYeePayUrl = "https://m.portal.example/plan/yee_pay.html"+appVersionParam;
    /**
     * Uses the action host rather than m.portal.example, and appends appVersionParam whole because
     * the path has no query of its own.
     */
    public static final String eventH5Url = "https://action.portal.example/event/2015082101/index_h5.html"+appVersionParam;

    public static final String walletOutUrl = "https://m.portal.example/wallet/out.html"+appVersionParam;
    /**
     * Same type=1 and type=2 split as the increase_total fields, applied to the rollout_list page.
     */
    public static final String rolloutListTypeOneUrl = "https://m.portal.example/increase/rollout_list.html?type=1&"+appVersionParam.substring(1);
    public static final String rolloutListTypeTwoUrl = "https://m.portal.example/increase/rollout_list.html?type=2&"+appVersionParam.substring(1);
    public static final String walletOutNewUrl = "https://m.portal.example/wallet/out.html"+appVersionParam+"&is_new=1";

    public static final String rechargeUrl = "https://m.portal.example/recharge/index.html"+appVersionParam;
    public static final String withdrawUrl = "https://m.portal.example/withdraw/index.html"+appVersionParam;
    public static final String P2P_LIST_URL = "https://m.portal.example/p2p/list.html"+appVersionParam;
    public static final String nicknameUrl = "https://m.portal.example/user/nickname.html"+appVersionParam;
    public static final String cardUrl = "https://m.portal.example/card/card.html" +appVersionParam;		// 银行卡管理
    public static final String safeSettingUrl = "https://m.portal.example/setting/safe.html" + appVersionParam;
    public static final String loginPwdUrl = "https://m.portal.example/user/login_pwd.html" + appVersionParam;
    public static final String pswFindUrl = "https://m.portal.example/user/psw_find.html" + appVersionParam;
    /**
     * The safe=1 flag comes after the version parameter, giving
     * ".../user/paypwd.html?from=app_1.0.0&safe=1" with the fallback version.
     */
    public static final String paypwdSafeUrl = "https://m.portal.example/user/paypwd.html"+appVersionParam+"&safe=1";

    public static final String eventIndexUrl = "https://m.portal.example/event/index.html"+appVersionParam;
    public static final String vipIndexUrl = "https://m.portal.example/vip/index.html"+appVersionParam;
    public static final String vipRulesUrl = "https://m.portal.example/vip/rules.html"+appVersionParam;
    /**
     * Same page as vipIndexUrl; only the extra setting=1 parameter tells them apart.
     */
    public static final String vipSettingUrl = "https://m.portal.example/vip/index.html"+appVersionParam+"&setting=1";
    public static final String aboutUrl= "https://m.portal.example/more/about.html"+appVersionParam;
    public static final String contactUrl = "https://m.portal.example/more/contact.html"+appVersionParam;
    public static final String helpUrl = "https://m.portal.example/more/help.html"+appVersionParam;
    public static final String feedbackUrl = "https://m.portal.example/more/feedback.html"+appVersionParam;
    public static final String mediaUrl = "https://m.portal.example/more/media.html"+appVersionParam;

    /**
     * The three confirm pages take only the version parameter.
     */
    public static final String walletInConfirmUrl = "https://m.portal.example/wallet/in_confirm.html"+appVersionParam;
    public static final String planInConfirmUrl = "https://m.portal.example/plan/in_confirm.html"+appVersionParam;
    public static final String planUpConfirmUrl = "https://m.portal.example/plan/up_confirm.html"+appVersionParam;

    public static final String productIntroUrl = "https://m.portal.example/more/product_intro.html"+appVersionParam;
    /**
     * The save=1 and save=2 fields are variants of product_intro.html, while product_intro2 and
     * product_intro3 are separate pages with only the version parameter.
     */
    public static final String productIntroSaveOneUrl = "https://m.portal.example/more/product_intro.html"+appVersionParam+"&save=1";
    public static final String productIntroSaveTwoUrl = "https://m.portal.example/more/product_intro.html"+appVersionParam+"&save=2";
    public static final String productIntroTwoUrl = "https://m.portal.example/more/product_intro2.html"+appVersionParam;
    public static final String productIntroThreeUrl = "https://m.portal.example/more/product_intro3.html"+appVersionParam;

    public static final String increaseSuccessUrl = "http://m.portal.example/increase/success.html"+appVersionParam;

    public static final String addressUrl = "https://m.portal.example/my/address.html"+appVersionParam;
    public static final String addressAddUrl = "https://m.portal.example/my/address.html"+appVersionParam+"&add=1";
    /**
     * Equal to addressAddUrl, since both are built from the same expression.
     */
    public static final String addressAddAltUrl = "https://m.portal.example/my/address.html"+appVersionParam+"&add=1";

    public static final String creditorConstituteUrl = "https://m.portal.example/plan/creditor_constitute.html"+appVersionParam;

    public static final String changeQuitDayUrl = "https://m.portal.example/my/change_quit_day.html"+appVersionParam;
}
