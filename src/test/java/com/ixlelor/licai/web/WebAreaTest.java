/*
 * Covers the app's web and push side against a backend started and a user logged in per test:
 * WebViewActivity and its JavaScript bridge, the register-success page, deep links, share dialogs
 * and snapshot images, the icon and download services, push receivers, the message box and detail
 * screen, scan login and system broadcast receivers. PostShadow replaces Robolectric's WebView
 * shadow throughout so the URL and body of postUrl calls can be read back. Tests act through
 * shadows, reading started activities and services, result intents, toasts and dialogs, and idle
 * the main looper or settle after async work. tearDown logs out locally before stopping the
 * server.
 */
package com.ixlelor.licai.web;

import static com.ixlelor.licai.AppTestSupport.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixlelor.licai.AppTestSupport;
import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseActivity;
import com.ixlelor.licai.broadcast.JPushReceiver;
import com.ixlelor.licai.constants.CacheKeys;
import com.ixlelor.licai.db.UnReadMsgDbHelper;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.service.CustomService;
import com.ixlelor.licai.service.DownloadService;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.share.ProductShareRequest;
import com.ixlelor.licai.share.ShareHelper;
import com.ixlelor.licai.share.ShareInfo;
import com.ixlelor.licai.ui.account.ChangeCardSuccessActivity;
import com.ixlelor.licai.ui.mymessage.MyMessageActivity;
import com.ixlelor.licai.ui.scanlogin.ScanActivity;
import com.ixlelor.licai.util.ClientHolder;
import com.ixlelor.licai.view.webview.RegSucWebViewActivity;
import com.ixlelor.licai.view.webview.WebReceiverActivity;
import com.ixlelor.licai.view.webview.WebViewActivity;
import com.ixlelor.licai.view.webview.WebViewEvent;
import com.ixlelor.server.BackendServer;
import com.ixlelor.server.User;
import com.ixlelor.server.WebActions;
import com.ixlelor.push.receiver.MessageReceiver;
import com.tencent.android.tpush.XGPushShowedResult;
import cn.sharesdk.framework.Platform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

/** Web pages and bridge, deep links, share, push, message box, scan login, receivers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebAreaTest.PostShadow.class)
public class WebAreaTest {

    /** Records what a page is posted with (the framework shadow does not). */
    @Implements(WebView.class)
    public static class PostShadow extends ShadowWebView {
        /**
         * Both stay null until the page calls postUrl.
         */
        String postedUrl, postedData;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            postedUrl = url;
            // The body is decoded with the platform's default charset, which is enough for the
            // session id check.
            postedData = new String(data);
        }
    }

    private BackendServer server;
    private User user;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSessionManager();
        server = AppTestSupport.startBackendServer();
        user = AppTestSupport.loginUser(server, "13800000009", "pass1234");
    }

    @After
    public void tearDown() {
        SessionManager.getInstance().logout();
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static WebView page(Activity activity, int id) {
        // The WebView sits inside a container view, so the container is looked up first and the
        // content id inside it.
        return (WebView) activity.findViewById(id).findViewById(R.id.webview_content);
    }

    @Test
    public void webPageRedirectsSessionAndBridgeWorks() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        WebViewActivity activity = open(WebViewActivity.class, new Intent(ctx, WebViewActivity.class)
                .putExtra("URL_LINK", "http://fm.wealthapp.example/act/a.html"));
        WebView web = page(activity, R.id.wb_content);
        PostShadow shadow = (PostShadow) shadowOf(web);
        // An app-host link is not loaded directly: it is posted to that host's redirect page, with
        // the session id in the body.
        assertEquals("http://fm.wealthapp.example/redirect/index.html", shadow.postedUrl);
        assertTrue(shadow.postedData.contains(SessionManager.getInstance().getSessionId()));
        // links: own version parameter, tel to the system
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://m.portal.example/p.html"));
        assertEquals("https://m.portal.example/p.html?from=app_" + com.ixlelor.licai.base.BaseApp.getVersionStr(),
                org.robolectric.util.ReflectionHelpers.getField(activity, "currentUrl"));
        // mailto links are handed to the system unchanged, and the WebView does not load them.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "mailto:a@example.com"));
        assertEquals("mailto:a@example.com", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000"));
        // tel links go out as an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // bridge as a page calls it
        WebViewEvent bridge = (WebViewEvent) shadow.getJavascriptInterface(WebViewEvent.INAME);
        assertEquals(user.uid, bridge.getUid());
        assertTrue(bridge.isLogin());
        // The JSON asks for a right header button of type 1 with a title and a JavaScript
        // callback.
        bridge.setHeaderButtons("{\"right\":{\"type\":1,\"title\":\"规则\",\"callback\":\"showRule()\"}}");
        // The bridge's header change takes effect only after idling the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        TextView right = (TextView) activity.findViewById(R.id.tv_title_right);
        assertEquals("规则", right.getText().toString());
        right.performClick();
        // Tapping the button loads javascript: plus the callback string.
        assertEquals("javascript:showRule()", shadow.getLastLoadedUrl());
        shadow.setCanGoBack(true);
        // With the page able to go back, the back key goes back once in the page instead of
        // leaving the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        bridge.goToAccount();
        // goToAccount sets a result intent carrying the action and finishes the screen.
        assertEquals("JSBRIDGE_GO_ACCOUNT", shadowOf(activity).getResultIntent().getStringExtra("action"));
        assertTrue(activity.isFinishing());
        // an outside page is loaded as it is
        WebViewActivity outside = open(WebViewActivity.class, new Intent(ctx, WebViewActivity.class)
                .putExtra("URL_LINK", "https://other.example/x.html"));
        // A host outside the app's is loaded as is, with no redirect post and no version
        // parameter.
        assertEquals("https://other.example/x.html", shadowOf(page(outside, R.id.wb_content)).getLastLoadedUrl());
    }

    /** A page opened without the title bar shows none; a WeChat pay success tells the page. */
    @Test
    public void webPageHidesTitleBarAndHearsPaySuccess() {
        Context ctx = RuntimeEnvironment.getApplication();
        // "x" is only a URL to open the opener with; the started intent from openWebView is what
        // matters.
        WebViewActivity opener = open(WebViewActivity.class, new Intent(ctx, WebViewActivity.class).putExtra("URL_LINK", "x"));
        // false asks for the new page to open without its title bar.
        opener.openWebView("https://other.example/x.html", false);
        WebViewActivity activity = open(WebViewActivity.class, shadowOf(opener).getNextStartedActivity());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.rlt_title).getVisibility());
        ctx.sendBroadcast(new Intent("jzlc.ixlelor.com.weixin_pay_success"));
        // Idling delivers the broadcast to the receiver the page registered, which then runs the
        // page's success script.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:JzAppBridge.renderSucWrap()", shadowOf(page(activity, R.id.wb_content)).getLastLoadedUrl());
    }

    /** A phone link tapped on a device with no dialer leaves the page open instead of crashing. */
    @Test
    public void phoneLinkWithoutDialerDoesNotCrash() {
        WebViewActivity activity = open(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewActivity.class).putExtra("URL_LINK", "https://other.example/x.html"));
        WebView web = page(activity, R.id.wb_content);
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, so the
        // tel link hits that case here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000"));
        // shouldOverrideUrlLoading still returns true and the screen stays open, so the failed
        // start is handled within the screen.
        assertFalse(activity.isFinishing());
    }

    /** A page asking for both the center and the right header buttons shows both. */
    @Test
    public void pageHeaderShowsCenterAndRightButtons() {
        WebViewActivity activity = open(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewActivity.class).putExtra("URL_LINK", "https://other.example/x.html"));
        WebViewEvent bridge = (WebViewEvent) shadowOf(page(activity, R.id.wb_content)).getJavascriptInterface(WebViewEvent.INAME);
        // The center entry has type 0 and only a callback; the right entry also has a title.
        bridge.setHeaderButtons("{\"center\":{\"type\":0,\"callback\":\"fav()\"},"
                + "\"right\":{\"type\":1,\"title\":\"规则\",\"callback\":\"showRule()\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_title_pop).getVisibility());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_title_right).getVisibility());
        assertEquals("规则", ((TextView) activity.findViewById(R.id.tv_title_right)).getText().toString());
    }

    /** The bridge methods a page calls, each doing what it names. */
    @Test
    public void bridgeMethodsAsAPageCallsThem() {
        Context ctx = RuntimeEnvironment.getApplication();
        WebViewActivity activity = open(WebViewActivity.class, new Intent(ctx, WebViewActivity.class)
                .putExtra("URL_LINK", "https://other.example/x.html"));
        ShadowWebView shadow = shadowOf(page(activity, R.id.wb_content));
        WebViewEvent bridge = (WebViewEvent) shadow.getJavascriptInterface(WebViewEvent.INAME);
        // Drains the starts queued during setup, so the pops below see only those made by the
        // bridge.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) { }
        SessionManager session = SessionManager.getInstance();
        assertEquals(session.getSessionId(), bridge.getSessionId());
        assertEquals(session.getTokenId(), bridge.getTokenId());
        assertEquals(com.ixlelor.licai.base.BaseApp.getVersionStr(), bridge.getVersion());
        bridge.toast("已复制");
        assertEquals("已复制", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        bridge.loadUrl("https://other.example/y.html");
        bridge.doLogin("{}");
        bridge.openUrl("https://other.example/z.html");
        bridge.showTel();
        bridge.startActivity("{\"class\":\"" + MyMessageActivity.class.getName() + "\",\"from\":\"web\"}");
        // One idle runs everything the bridge calls posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://other.example/y.html", shadow.getLastLoadedUrl());
        // the shadow hands back the latest start first
        assertEquals("web", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("from"));
        assertEquals("tel:4000000000", shadowOf(activity).getNextStartedActivityForResult().intent.getDataString());
        assertEquals("https://other.example/z.html", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("URL_LINK"));
        // The fourth pop is the earliest start, from doLogin, made with request code 187.
        assertEquals(187, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        bridge.onCloseClicked();
        // onCloseClicked takes effect after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        WebViewActivity invest = open(WebViewActivity.class, new Intent(ctx, WebViewActivity.class).putExtra("URL_LINK", "x"));
        ((WebViewEvent) shadowOf(page(invest, R.id.wb_content)).getJavascriptInterface(WebViewEvent.INAME)).goToInvest(2);
        assertEquals("JSBRIDGE_GO_INVEST", shadowOf(invest).getResultIntent().getStringExtra("action"));
        // goToInvest puts its position argument into the result intent next to the action.
        assertEquals(2, shadowOf(invest).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void registerSuccessPageClosesWhenPaid() {
        RegSucWebViewActivity activity = open(RegSucWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RegSucWebViewActivity.class).putExtra("URL_LINK", "https://fm.wealth-app.example/reg/suc.html"));
        // This host is also posted to its redirect page rather than loaded directly.
        assertEquals("https://fm.wealth-app.example/redirect/index.html",
                ((PostShadow) shadowOf(page(activity, R.id.web_view2))).postedUrl);
        // onActivityResult is called by reflection because it is not public; request 2220 with
        // RESULT_OK sets the result code to 2220 but leaves the page open.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(activity, "onActivityResult",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 2220),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, null));
        assertEquals(2220, shadowOf(activity).getResultCode());
        // No looper idle comes between posting and the assertions, so the paid event reaches the
        // screen during post, and the screen then finishes with RESULT_OK.
        ClientHolder.getClient().post(new com.ixlelor.licai.event.PaidEvent());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deepLinkOpensNamedScreenWithExtras() {
        // The redirect query parameter names the screen to open, and the other query parameters go
        // along as string extras.
        WebReceiverActivity activity = open(WebReceiverActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("wealthapp://app/open?redirect=" + MyMessageActivity.class.getName() + "&from=mail")));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("mail", next.getStringExtra("from"));
    }

    private static ShareInfo shareInfo() throws InterruptedException {
        final ShareInfo[] info = new ShareInfo[1];
        // Requests share info for product p_1; an error fails the test.
        new ProductShareRequest().requestShareInfo(new ResponseCallback<ShareInfo>() {
            public void onSuccess(ShareInfo result) { info[0] = result; }
            public void onError(String code, String msg) { fail(msg); }
        }, "p_1", "");
        // Polls for up to 200 rounds of 20 ms, about 4 seconds; if the answer never comes, null is
        // returned.
        for (int i = 0; i < 200 && info[0] == null; i++) settle(20);
        return info[0];
    }

    private static java.util.List<CharSequence> shownShareItems(ShareInfo info, String type) {
        // share shows an AlertDialog, and its item labels are read from the latest one.
        ShareHelper.share(info, type);
        return java.util.Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
    }

    @Test
    public void iconServiceFetchesTheIconItIsStartedWith() throws Exception {
        java.util.concurrent.CountDownLatch fetched = new java.util.concurrent.CountDownLatch(1);
        // Port 0 binds a free loopback port for a one-path icon server.
        com.sun.net.httpserver.HttpServer icons = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // The handler counts down the latch on any request and answers 404 with no body (-1
        // length), so only the fetch matters, not the icon.
        icons.createContext("/icon.png", exchange -> { fetched.countDown(); exchange.sendResponseHeaders(404, -1); exchange.close(); });
        icons.start();
        org.robolectric.android.controller.ServiceController<com.ixlelor.licai.share.DownIconService> service = Robolectric.buildService(
                com.ixlelor.licai.share.DownIconService.class, new Intent().putExtra(CacheKeys.iconUrlKey,
                "http://127.0.0.1:" + icons.getAddress().getPort() + "/icon.png")).create();
        Thread.sleep(300); // the start command comes after the create, as a message of its own
        // startCommand carries the intent built above with the icon URL extra, so the service
        // fetches from the local server.
        service.startCommand(0, 1);
        // Waits up to 5 seconds for the request to reach the local server.
        assertTrue(fetched.await(5, java.util.concurrent.TimeUnit.SECONDS));
        icons.stop(0);
    }

    @Test
    public void shareDialogFromServerSwitchersAndCopyLink() throws Exception {
        ShareInfo info = shareInfo();
        java.util.List<CharSequence> items = shownShareItems(info, CacheKeys.homeKey);
        // the platforms the server leaves on, then the app's items in the order of its switchers map (a HashMap)
        assertEquals(java.util.Arrays.asList("Wechat", "WechatMoments"), items.subList(0, 2));
        // The switcher labels come from a HashMap, so they are sorted before comparing: two
        // snapshot items and one copy-link item.
        java.util.List<CharSequence> labels = new java.util.ArrayList<>(items.subList(2, items.size()));
        java.util.Collections.sort(labels, java.util.Comparator.comparing(CharSequence::toString));
        assertEquals(java.util.Arrays.asList("分享快照", "分享快照", "复制链接"), labels);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(items.indexOf("复制链接"));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the share page URL on the clipboard.
        assertEquals("https://m.portal.example/share/index.html", clip.getText().toString());
        shownShareItems(info, CacheKeys.homeKey);
        // A fresh dialog is shown, and tapping its first platform, Wechat, ends in the failure
        // toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("分享失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A share image whose connection drops midway leaves no partial file behind. */
    @Test
    public void shareImageCutOffMidwayLeavesNoFile() throws Exception {
        java.io.File file = new java.io.File(CacheKeys.sdcardDir, "cut.png");
        // Backlog 1 on a free loopback port; the test plays the HTTP server by hand.
        try (java.net.ServerSocket images = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            // downloadFile does not wait for the transfer, since the connection is only accepted
            // after it returns.
            com.ixlelor.licai.util.FileUtils.downloadFile("http://127.0.0.1:" + images.getLocalPort() + "/cut.png",
                    CacheKeys.sdcardDir, "cut.png", null);
            try (java.net.Socket client = images.accept()) {
                // The headers promise 1000 bytes but only 10 are sent, so the body is cut short.
                client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n0123456789".getBytes("US-ASCII"));
                client.getOutputStream().flush();
                // Waits up to 5 seconds for the partial file to appear before the connection is
                // dropped.
                for (int i = 0; i < 250 && !file.exists(); i++) Thread.sleep(20);
                client.setSoLinger(true, 0); // the close resets the connection
            }
        }
        // Waits up to 5 seconds for the downloader to delete the incomplete file.
        for (int i = 0; i < 250 && file.exists(); i++) Thread.sleep(20);
        assertFalse(file.exists());
    }

    /** Both snapshot items: the server's background, the QR code of the share link and the text make one image. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void snapshotsComposeQrCodeImageForWechatAndMoments() throws Exception {
        ShareInfo info = shareInfo();
        java.util.List<CharSequence> items = shownShareItems(info, CacheKeys.webviewKey);
        java.util.Set<Class<?>> platforms = new java.util.HashSet<>();
        for (int i = 0; i < items.size(); i++) {
            if (!"分享快照".equals(items.get(i))) continue;
            // Cleared so the wait below ends only when this click's share call sets it.
            Platform.lastShared = null;
            // no files yet: each click makes its snapshot afresh
            com.ixlelor.licai.util.FileUtils.deleteFile(new java.io.File(CacheKeys.sdcardDir));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            // Up to 200 rounds of 20 ms for the snapshot to be composed and shared.
            for (int t = 0; t < 200 && Platform.lastShared == null; t++) settle(20);
            byte[] png = java.nio.file.Files.readAllBytes(new java.io.File(CacheKeys.snapshotPath).toPath());
            Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
            assertTrue(CacheKeys.snapshotPath.contains("/files/1wechatsnap/"));
            // The saved snapshot is 360 pixels wide.
            assertEquals(360, saved.getWidth());
            // The shared bitmap has the same pixels as the saved PNG.
            assertTrue(saved.sameAs(Platform.lastShared.imageData));
            int[] px = new int[saved.getWidth() * saved.getHeight()];
            saved.getPixels(px, 0, saved.getWidth(), 0, 0, saved.getWidth(), saved.getHeight());
            // ZXing reads the QR code from the saved pixels with TRY_HARDER, and its text must
            // equal the share's QR code URL.
            assertEquals(info.getQrcodeUrl(), new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                    new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(saved.getWidth(),
                            saved.getHeight(), px))), java.util.Collections.singletonMap(
                    com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText());
            // Gathering the share-param classes shows the two snapshot items go to different
            // platforms: one to Wechat friends, one to Moments.
            platforms.add(Platform.lastShared.getClass());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(cn.sharesdk.wechat.friends.Wechat.ShareParams.class,
                cn.sharesdk.wechat.moments.WechatMoments.ShareParams.class)), platforms);
    }

    @Test
    public void customPushStoresRedPointAndBroadcasts() {
        // The server stores a posted message, and its red-point JSON is wrapped under jz_msg as a
        // custom push payload.
        String message = "{\"jz_msg\":" + WebActions.redPoint(user.uid,
                WebActions.of(server.getState()).post(user.uid, "购买成功", "ok", "4014")) + "}";
        Context ctx = RuntimeEnvironment.getApplication();
        // The receiver starts CustomService rather than handling the message itself.
        new JPushReceiver().onReceive(ctx, new Intent(cn.jpush.android.api.JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(cn.jpush.android.api.JPushInterface.EXTRA_MESSAGE, message));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The started service is run by hand with the intent the receiver queued.
        Robolectric.buildService(CustomService.class, service).create().startCommand(0, 1);
        Cursor c = new UnReadMsgDbHelper(ctx).getReadableDatabase().rawQuery("select new_remind_word from UnReadMsgEntity", null);
        // The newest unread row holds the pushed message's reminder text.
        assertTrue(c.moveToLast());
        assertEquals("购买成功", c.getString(0));
        c.close();
        // The red-point payload is also broadcast under red_point_push_message.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0)
                .getStringExtra("red_point_push_message").contains("购买成功"));
        // XG: a shown notification is saved under its id
        new MessageReceiver().onNotifactionShowedResult(ctx, new XGPushShowedResult(7, "到账提醒", "ok", "{}", null));
        // The saved entry is JSON under key "7", the notification's id.
        assertTrue(ctx.getSharedPreferences("push_message", 0).getString("7", "").contains("\"title\":\"到账提醒\""));
        // a click on it, taken by a fresh receiver, marks the saved message handled
        new MessageReceiver().onNotifactionClickedResult(ctx, new com.tencent.android.tpush.XGPushClickedResult(7, "{}"));
        assertTrue(ctx.getSharedPreferences("push_message", 0).getString("7", "").contains("\"handled\":true"));
        // a notification starts the dialog service; opening it goes to the main screen, or to unlock with a gesture set
        new JPushReceiver().onReceive(ctx, new Intent(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(cn.jpush.android.api.JPushInterface.EXTRA_NOTIFICATION_ID, 3));
        assertEquals(com.ixlelor.licai.service.MyJPushService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        new JPushReceiver().onReceive(ctx, new Intent(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(cn.jpush.android.api.JPushInterface.EXTRA_NOTIFICATION_ID, 3));
        // With no gesture stored for the user, opening the notification goes to the main screen.
        assertEquals(com.ixlelor.licai.ui.main.MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Any non-empty value under the uid, here "x", is enough to send the next open to the
        // unlock screen.
        ctx.getSharedPreferences("LockGesture", Context.MODE_PRIVATE).edit().putString(user.uid, "x").commit();
        new JPushReceiver().onReceive(ctx, new Intent(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(cn.jpush.android.api.JPushInterface.EXTRA_NOTIFICATION_ID, 3));
        assertEquals(com.ixlelor.licai.ui.gesture.UnlockGestureActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageBoxShowsUnreadAndMarksAllRead() throws Exception {
        WebActions.WebState web = WebActions.of(server.getState());
        // Fifteen messages in all: one, one, then thirteen more.
        web.post(user.uid, "注册成功", "欢迎", "4000");
        web.post(user.uid, "购买成功", "ok", "4014");
        for (int i = 0; i < 13; i++) web.post(user.uid, "购买成功", "ok", "4005");
        MyMessageActivity activity = open(MyMessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyMessageActivity.class));
        AppTestSupport.await(() -> !AppTestSupport.text(activity, R.id.mTvMessageTotal).isEmpty());
        // All fifteen are unread, and the total shows with a leading slash.
        assertEquals("15", ((TextView) activity.findViewById(R.id.mTvMessageNotRead)).getText().toString());
        assertEquals("/15", ((TextView) activity.findViewById(R.id.mTvMessageTotal)).getText().toString());
        // both pages (ten and five, and the footer) are marked; the header and the result follow
        ((com.ixlelor.pageListview.PageListView) activity.findViewById(R.id.mMyMessage)).loadMore();
        // Fifteen rows plus the footer make 16 list items once the second page is loaded.
        AppTestSupport.await(() -> ((android.widget.ListView) activity.findViewById(R.id.lvPage)).getCount() == 16);
        activity.findViewById(R.id.myMessageALLMaketed).performClick();
        // Marking all read is confirmed by the server before the unread counter drops to 0.
        AppTestSupport.await(() -> "0".equals(AppTestSupport.text(activity, R.id.mTvMessageNotRead)));
        for (WebActions.Message read : web.box(user.uid)) assertTrue(read.read);
        activity.findViewById(R.id.activity_mymessage_mIvReturn).performClick();
        // Back returns the unread count, now 0, in the result intent.
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("mymessage_noread", -1));
        // detail: the server's text; tapping it follows the action code; back reports the read message
        WebActions.Message m = web.post(user.uid, "提现申请已提交", "预计1-2个工作日到账", "4014");
        // Each pair is an action code and the screen it should open; null means the tap should
        // dial instead.
        String[][] actions = {{"4014", com.ixlelor.licai.ui.account.UserFixedPeriodActivity.class.getName()}, {"4001", null}};
        for (String[] a : actions) {
            com.ixlelor.licai.ui.mymessage.MyMessageDetailsActivity detail = open(com.ixlelor.licai.ui.mymessage.MyMessageDetailsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), com.ixlelor.licai.ui.mymessage.MyMessageDetailsActivity.class)
                            .putExtra("msg_id", m.id).putExtra("msg_status", "0").putExtra("position", 0).putExtra("msg_action", a[0]));
            // Settling 800 ms lets the detail text arrive from the server.
            settle(800);
            assertEquals("预计1-2个工作日到账", ((TextView) detail.findViewById(R.id.mTvMessageDetailsContent)).getText().toString());
            detail.findViewById(R.id.mTvMessageDetailsContent).performClick();
            Intent next = shadowOf(detail).getNextStartedActivity();
            // For the dial case the URI is compared, otherwise the started screen's class name.
            assertEquals(a[1] == null ? "tel:4000000000" : a[1], a[1] == null ? next.getDataString() : next.getComponent().getClassName());
            detail.findViewById(R.id.activity_mymessagedetail_mIvReturn).performClick();
            // Back returns the message id so the list can mark that entry.
            assertEquals(m.id, shadowOf(detail).getResultIntent().getStringExtra("msg_id"));
        }
        // Opening the detail marks the server's message read.
        assertTrue(m.read);
    }

    @Test
    public void emptyMessageBoxShowsNoMessages() throws Exception {
        MyMessageActivity activity = open(MyMessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyMessageActivity.class));
        // Settling 800 ms lets the empty answer arrive; both counters then read 0.
        settle(800);
        assertEquals("0", ((TextView) activity.findViewById(R.id.mTvMessageNotRead)).getText().toString());
        assertEquals("/0", ((TextView) activity.findViewById(R.id.mTvMessageTotal)).getText().toString());
    }

    @Test
    public void scanOpensOnlySupportedUrls() {
        ScanActivity activity = open(ScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class));
        // An unsupported host starts nothing.
        activity.onScanQRCodeSuccess("https://evil.example/login");
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onScanQRCodeSuccess("https://m.app.example/scan/login.html?code=1");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // A supported login URL opens in the app's web page unchanged.
        assertEquals("https://m.app.example/scan/login.html?code=1", next.getStringExtra("URL_LINK"));
    }

    @Test
    public void networkAndScreenReceiversActOnceRegistered() {
        Context ctx = RuntimeEnvironment.getApplication();
        // wifi connected: the system's own broadcast (no apk named) starts nothing; one naming the apk makes the
        // manifest's NetworkReceiver start and bind the download service, which starts its download
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(ctx,
                DownloadService.class), Robolectric.buildService(DownloadService.class).create().get().onBind(null));
        Intent wifi = new Intent("android.net.wifi.STATE_CHANGE").putExtra("networkInfo", ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ctx.sendBroadcast(wifi);
        shadowOf(Looper.getMainLooper()).idle();
        // Without an apk URL the wifi broadcast starts no service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // Adding the url and filesize extras makes the receiver start DownloadService.
        ctx.sendBroadcast(wifi.putExtra("url", server.getState().filesUrl + "missing.apk").putExtra("filesize", "0.29M"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()
                .getComponent().getClassName());
        // The download posts exactly one notification.
        assertEquals(1, shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        // screen off: the receiver each screen registers sets the flag, and the screen asks for the gesture on return
        ActivityController<ChangeCardSuccessActivity> screen = Robolectric.buildActivity(ChangeCardSuccessActivity.class,
                new Intent(ctx, ChangeCardSuccessActivity.class)).setup();
        // A stored gesture for the user makes a return to the screen ask for the gesture.
        ctx.getSharedPreferences("LockGesture", Context.MODE_PRIVATE).edit().putString(user.uid, "x").commit();
        // Both static flags are set to a known start, since they outlive single tests.
        BaseActivity.screenOff = false;
        BaseActivity.lockCheckEnabled = true;
        ctx.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver registered by the screen sets screenOff on the screen-off broadcast.
        assertTrue(BaseActivity.screenOff);
        // Drains starts made during setup, so the next pop is the one from the restart.
        while (shadowOf(screen.get()).getNextStartedActivity() != null) { }
        // Stopping and starting the screen with screenOff set launches the unlock screen.
        screen.stop().start();
        assertEquals(com.ixlelor.licai.ui.gesture.UnlockGestureActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
