/*
 * Shows a splash ad image read from external storage, with a countdown label and a skip button,
 * then routes to the next screen. The countdown length comes from the "android_time" extra and is
 * handed to a SplashAdCountdownThread along with this activity. onResume routes once countdown is
 * zero or below, or once countdownEnded is set. checkNextPage picks the guide for a new version
 * code, the H5 page when "useH5" is 1, gesture unlock for a logged-in user with a stored gesture,
 * and otherwise MainActivity. Tapping an ad with a link opens that link, after unlocking if a
 * gesture is set, and onActivityResult chains the later steps. A close-system-dialogs receiver
 * lives from onCreate to onDestroy.
 */
package com.ixlelor.licai.ui.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseActivity;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.net.ServerTimeHolder;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.ui.main.MainActivity;
import com.ixlelor.licai.util.NumberParseUtil;

import java.io.File;

/**
 * 展示广告页面
 */
public class SplashAdActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener {

    /**
     * initViews runs before the intent extra is read, so the label first shows "4s" even when the
     * extra sets another value.
     */
    int countdown = 4;

    /**
     * adClicked decides, in onActivityResult, whether an OK result from code 0 opens the ad link
     * or the main screen.
     */
    boolean adClicked = false;
    boolean skipClicked = false;
    /**
     * When true, onResume treats the countdown as finished by forcing countdown to 0.
     */
    boolean countdownEnded = false;
    private SharedPreferences lockPrefs;
    private SharedPreferences splashPrefs;
    private SharedPreferences.Editor splashEditor;
    Handler handler = new SplashAdHandler(this);
    private String linkUrl;
    private TextView tvAd;
    private ImageView splashImage;
    private LinearLayout skipLayout;
    private String validTime;
    private Context context;
    private String lockValue;
    TextView tvCountdown;
    /**
     * Registered in onCreate and unregistered in onDestroy. Both calls must stay paired, or
     * unregistering throws.
     */
    private BroadcastReceiver closeReceiver = new CloseReceiver(this);

    /**
     * 清除特定目录下的老的文件
     *
     * @param path  要清除的文件的目录
     * @param timeT 最后修改时间在此之前的文件全部被删除
     * @return 删除的文件总数
     */
    private int clearOldFiles(File path, long timeT) {
        // A null path or a plain file returns 0 without touching anything.
        if (path == null || !path.isDirectory()) {
            return 0;
        }
        int filesCleared = 0;
        try {
            File[] files = path.listFiles();
            for (File item : files) {
                if (item.isDirectory()) {
                    // Subdirectories are cleared first, because java.io.File can only delete a
                    // directory once it is empty.
                    filesCleared += clearOldFiles(item, timeT);
                }
                // A file counts only if it is older than timeT and delete() succeeds. Recursion
                // totals are added to the count of the directory above.
                if (item.lastModified() < timeT && item.delete()) {
                    filesCleared++;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return filesCleared;
    }

    private Bitmap loadLocalBitmap(String url) {
        Bitmap bitmap = null;
        try {
            File file = new File(url);
            // A missing or undecodable file leaves bitmap null, so the image view shows no ad.
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(url);
            }
        } catch (Exception ex) {

        }
        return bitmap;
    }

    private void saveVersionAndGuide(int version, SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("version_code", version);
        // commit writes the new version synchronously before the guide starts. A crash after this
        // point still counts this version as seen.
        editor.commit();

        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        finish();
    }


    private void initViews() {
        splashImage = (ImageView) findViewById(R.id.splash_image);
        splashImage.setOnClickListener(this);
        skipLayout = (LinearLayout) findViewById(R.id.skip);
        skipLayout.setOnClickListener(this);
        tvAd = (TextView) findViewById(R.id.skip_ad);
        tvAd.setText(R.string.skip_ad_text);
        tvCountdown = (TextView) findViewById(R.id.skip_countdown);
        // A stored string resource such as the skip text is set once. The countdown label is set
        // here from the field's current value.
        tvCountdown.setText(countdown + "s");

        String savePath = android.os.Environment.getExternalStorageDirectory() + "/splash/app_splash.png";
        splashImage.setImageBitmap(loadLocalBitmap(savePath));


        AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
        // The fade from 30% to full opacity takes 5000 ms. The listener callbacks are all empty,
        // so the animation does not drive routing.
        aa.setDuration(5000);
        aa.setAnimationListener(this);
        splashImage.startAnimation(aa);


    }

    //进入主界面
    private void goToMain() {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    //检查下一步进入哪个页面
    final void checkNextPage() {
        BaseApp.getInstance();
        int versionCode = BaseApp.getVersionCode(context);
        SharedPreferences firstPrefs = context.getSharedPreferences("first", Context.MODE_PRIVATE);

        //用来选择加载原生页面还是H5页面
        SharedPreferences sharedPerferences = context.getSharedPreferences("system_infor", Context.MODE_PRIVATE);
        int useH5 = sharedPerferences.getInt("useH5", 0);
        //0-加载原生页面，1-加载H5页面


        if (firstPrefs.getInt("version_code", 0) < versionCode) {
            saveVersionAndGuide(versionCode, firstPrefs);
            finish();
        } else if (useH5 == 1) {//加载H5界面
            // Before the H5 page opens, cache files last modified before the ServerTimeHolder
            // value are deleted.
            clearOldFiles(BaseApp.getInstance().getCacheDir(), ServerTimeHolder.getServerTime());
            Intent intentH5 = new Intent(context, HtmlActivity.class);
            startActivity(intentH5);
            finish();
        } else if (SessionManager.getInstance().isLoggedIn() && !TextUtils.isEmpty(lockValue)) {
            startGestureUnlock();
        } else {
            goToMain();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // After unlocking from an ad tap, the ad link opens. For any other OK result under
            // code 0, the main screen opens.
            if (!TextUtils.isEmpty(linkUrl) && adClicked) {//点击广告后的页面
                openUrl(linkUrl, true, 1314);
            } else {
                goToMain();
            }
        }
        if (requestCode == 0 && resultCode == 44444) {
            Intent intent = new Intent(this, MainActivity.class);
            // Result code 44444 from code 0 starts MainActivity for a result under 44444. Its OK
            // or 22222 result then leads to goToMain below.
            startActivityForResult(intent, 44444);
        }
        if (requestCode == 44444 && resultCode == RESULT_OK) {
            goToMain();
        }
        if (requestCode == 44444 && resultCode == 22222) {
            goToMain();
        }

        // Any result from the ad link page, whatever its code, continues to the main screen.
        if (requestCode == 1314) {
            goToMain();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.splash_image:
                // With no link the image is disabled, so later taps on it do nothing.
                if (!TextUtils.isEmpty(linkUrl)) {
                    splashImage.setEnabled(true);
                    adClicked = true; //是否点击了广告
                    // A set gesture runs unlock first. adClicked, set just above, makes
                    // onActivityResult open the link afterwards.
                    if (SessionManager.getInstance().isLoggedIn() && !TextUtils.isEmpty(lockValue)) {
                        startGestureUnlock();
                    } else {
                        openUrl(linkUrl, true, 1314);
                    }
                } else {
                    splashImage.setEnabled(false);
                }
                break;
            case R.id.skip:
                skipClicked = true;
                // Skipping routes at once, without waiting for the countdown.
                checkNextPage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_ad);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        initViews();

        Intent intent = getIntent();
        if (intent != null) {
            validTime = intent.getStringExtra("valid_time");
            linkUrl = intent.getStringExtra("link_url");
            // The extra overrides the default 4 only when an intent is present.
            countdown = NumberParseUtil.toInt(intent.getStringExtra("android_time"));
        }
        // The thread receives countdown after the extra has replaced the default.
        SplashAdCountdownThread splashAdCountdownThread = new SplashAdCountdownThread(this, countdown);
        splashAdCountdownThread.start();
        lockPrefs = context.getSharedPreferences("LockGesture", Context.MODE_PRIVATE);
        String perfsKey = SessionManager.getInstance().getUserInfo().getUid();//使用此属性区分不同用户的手势密码
        // Unlike GuideActivity, the gesture value is read once here and reused by onClick and
        // checkNextPage.
        lockValue = lockPrefs.getString(perfsKey, "");


        //将最后一次的时间重置
        splashPrefs = getSharedPreferences("splash", Context.MODE_PRIVATE);
        splashEditor = splashPrefs.edit();
        // The splash preferences' "lastTime" is set to now each time this screen is created.
        splashEditor.putLong("lastTime", System.currentTimeMillis());
        splashEditor.commit();


        //接收home键,最近使用界面键点击操作
        registerReceiver(closeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消接收home键,最近使用界面键点击操作
        unregisterReceiver(closeReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (countdownEnded) {
            countdown = 0;
        }
        // This also routes on the first resume if the extra gave zero or less, so the ad is
        // skipped at once.
        if (countdown <= 0) {
            checkNextPage();
        }
    }
}
