/*
 * Covers the launch screens: the splash, the splash advertisement with its countdown, the paged
 * guide and the web-page mode. Here the splash refuses to run and finishes at once, so one test
 * calls its private initPrefs by reflection to exercise the work that check guards. Next pages are
 * read from the shadow's started-activity queue, and each read consumes an intent. storeVersion
 * marks the running version as already seen before an activity is built.
 */
package com.ixlelor.licai.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.ui.main.MainActivity;
import com.ixlelor.licai.ui.splash.GuideActivity;
import com.ixlelor.licai.ui.splash.HtmlActivity;
import com.ixlelor.licai.ui.splash.SplashActivity;
import com.ixlelor.licai.ui.splash.SplashAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static com.ixlelor.licai.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-4: splash (check refuses; its work behind it), splash ad, guide, H5 mode. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest extends HomeTestBase {

    /**
     * Returns null when nothing was started, Object.class when the intent has no component, and
     * otherwise the started class. Each call removes one intent from the queue, so a second call
     * sees the next intent.
     */
    private static Class<?> next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? Object.class : classOf(intent);
    }

    /**
     * An unknown class name fails the test as an AssertionError instead of a checked exception.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Saves the running app's version code under version_code in the "first" preferences; commit
     * writes synchronously, so the activity built next reads the value.
     */
    private static void storeVersion() {
        BaseApp.getInstance().getSharedPreferences("first", Context.MODE_PRIVATE).edit()
                .putInt("version_code", BaseApp.getVersionCode(BaseApp.getInstance())).commit();
    }

    @Test
    public void splashRefusesThenItsWorkChoosesTheNextPage() throws Exception {
        // Built through setup, the splash shows the refusal toast, finishes and starts nothing.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("请使用官方正版", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertEquals(null, next(splash));

        // behind the check: what it gates (prefs, ad request, countdown, next page)
        Method initPrefs = SplashActivity.class.getDeclaredMethod("initPrefs");
        // initPrefs is private, so setAccessible is needed for the reflective call on the already
        // finishing activity.
        initPrefs.setAccessible(true);
        initPrefs.invoke(splash);
        // 3.5 seconds of settling lets the ad request answer and the countdown run out before the
        // next page is checked.
        settle(3500);
        // With no version code stored, this start goes to the guide, and the server's splash image
        // URL is cached under cacha_splashurl.
        assertEquals(GuideActivity.class, next(splash));
        String stored = BaseApp.getInstance().getSharedPreferences("splash", Context.MODE_PRIVATE).getString("cacha_splashurl", "");
        assertTrue(stored, stored.endsWith("/files/splash_720x1280.png"));

        // next start: the ad is cached, so the ad screen comes with the server's extras
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The same reflective Method object works on the second instance, since it belongs to the
        // class.
        initPrefs.invoke(second);
        settle(3500);
        Intent ad = shadowOf(second).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), ad.getComponent().getClassName());
        // The ad screen's link_url extra equals the link held in the server state.
        assertEquals(home.adLink, ad.getStringExtra("link_url"));
    }

    @Test
    public void splashKeepsTheSavedLoginOnceThisVersionIsStored() {
        // With this version stored, building the splash leaves the saved mobile number in
        // user_info unchanged.
        storeVersion();
        SharedPreferences saved = BaseApp.getInstance().getSharedPreferences("user_info", 0);
        saved.edit().putString("mobile", "13800000001").commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("13800000001", saved.getString("mobile", ""));
    }

    @Test
    public void splashAdCountsDownSkipsAndOpensItsLink() throws Exception {
        storeVersion();
        // android_time "3" sets a three-second countdown. After 1.3 seconds the label shows 2s or
        // 1s, a range that allows for tick timing.
        Intent intent = new Intent().putExtra("android_time", "3").putExtra("link_url", "https://m.finance-app.example/a");
        SplashAdActivity ad = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        settle(1300);
        String left = ((TextView) ad.findViewById(R.id.skip_countdown)).getText().toString();
        assertTrue(left, left.equals("2s") || left.equals("1s"));
        // Tapping the image opens a web page whose URL_LINK extra is the ad's link.
        ad.findViewById(R.id.splash_image).performClick();
        Intent web = shadowOf(ad).getNextStartedActivity();
        assertEquals("https://m.finance-app.example/a", web.getStringExtra("URL_LINK"));
        // When the web page returns RESULT_OK, the ad screen moves on to MainActivity.
        shadowOf(ad).receiveResult(web, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class, next(ad));

        SplashAdActivity skipped = Robolectric.buildActivity(SplashAdActivity.class,
                new Intent().putExtra("android_time", "5")).setup().get();
        // The skip button goes straight to MainActivity without waiting out the five-second
        // countdown.
        skipped.findViewById(R.id.skip).performClick();
        assertEquals(MainActivity.class, next(skipped));
    }

    @Test
    public void guideSwipesToTheMainScreen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp);
        // There are four pages. Reaching pages 1 and 2 starts nothing; landing on the last page,
        // index 3, starts MainActivity and finishes the guide.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        assertEquals(null, next(guide));
        pager.setCurrentItem(3);
        assertEquals(MainActivity.class, next(guide));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void htmlModeTypesItsLoadingText() throws Exception {
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class).setup().get();
        // After 300 ms the label begins with its loading text; only the prefix is checked because
        // the text keeps changing as it is typed out.
        settle(300);
        String shown = ((TextView) html.findViewById(R.id.tv_loading_percent)).getText().toString();
        assertTrue(shown, shown.startsWith("加载中..."));
    }

    @Test
    public void htmlModeGoesBackThroughItsHistoryThenAsksToExit() {
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class).setup().get();
        WebView web = (WebView) html.findViewById(R.id.web_view);
        // The activity loads its start page when it is created.
        assertEquals("https://m.finance-app.example", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView keeps no history of loadUrl calls: the two pages are put in it
        shadowOf(web).pushEntryToHistory("https://m.finance-app.example");
        shadowOf(web).pushEntryToHistory("https://m.finance-app.example/product");
        // The first back press goes back within the two-entry history and returns true, with no
        // dialog shown and no finish.
        assertTrue(html.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(html.isFinishing());
        assertEquals(null, ShadowDialog.getLatestDialog());
        // With only one page left, the second back press asks to exit through a dialog instead of
        // finishing.
        html.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(html.isFinishing());
    }
}
