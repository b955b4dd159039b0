package com.ixlelor.licai.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.ixlelor.licai.base.BaseActivity;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.db.UnReadMsgDbHelper;
import com.ixlelor.licai.db.UnReadMsgInserter;
import com.ixlelor.licai.jni.JNIUtils;
import com.ixlelor.licai.model.Splash;
import com.ixlelor.licai.model.UnReadMsg;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.net.ServerTimeHolder;
import com.ixlelor.licai.session.ServerConfigManager;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.ui.main.MainActivity;
import com.ixlelor.licai.util.FileUtils;
import com.ixlelor.licai.util.NumberParseUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * App的主要入口，初始化App数据，检查身份认证状态，进入主界面等
 */
public class SplashActivity extends BaseActivity {

    //Activity对象
    private SplashActivity self;
    Bitmap splashBitmap;
    private String splashUrl;
    //handler对象
    private Handler handler = new Handler();
    //是否已经有广告页的缓存
    private boolean splashCached = false;
    private int validSeconds;
    private ResponseCallback<Splash> splashCallback = new SplashCallback(this);
    boolean isRecheck = false;
    //获取未读消息的回调
    private ResponseCallback<UnReadMsg> unReadCallback = new UnReadMsgCallback(this);
    private List<UnReadMsgEntity> unReadMsgs = new ArrayList<>();
    Handler delayHandler = new SplashHandler(this);

    private SharedPreferences lockPrefs;
    private SharedPreferences firstPrefs;
    private SharedPreferences splashPrefs;

    private int versionCode;

    private Splash splash;
    private SharedPreferences.Editor splashEditor;

    private long currentTime;

    private long lastTime;
    private String userId;
    private String cachedSplashUrl;//缓存的splash url

    /**
     * 清除特定目录下的老的文件
     *
     * @param path  要清除的文件的目录
     * @param timeT 最后修改时间在此之前的文件全部被删除
     * @return 删除的文件总数
     */
    private int clearOldFiles(File path, long timeT) {
        // Returns 0 for null or non-directory input. Subfolders are emptied first so an old folder
        // can then be deleted; a folder still holding newer files fails delete and is not counted.
        // Any exception stops the walk and returns the count so far.
        if (path == null || !path.isDirectory()) {
            return 0;
        }
        int filesCleared = 0;
        try {
            File[] files = path.listFiles();
            for (File item : files) {
                if (item.isDirectory()) {
                    filesCleared += clearOldFiles(item, timeT);
                }
                // The && keeps delete from running on files at or after timeT, and only successful
                // deletes are counted.
                if (item.lastModified() < timeT && item.delete()) {
                    filesCleared++;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return filesCleared;
    }

    /**
     * Storing the version first means the guide opens once per new versionCode.
     */
    private void saveVersionAndGuide(int version, SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("version_code", version);
        editor.commit();

        Intent intent = new Intent(self, GuideActivity.class);
        startActivity(intent);
        finish();
    }


    //处理Splash的消息
    void processSplash(Splash splash) {
        if (splash == null) {
            return;
        }

        // 1、加载本地的缓存
        cachedSplashUrl = splashPrefs.getString("cacha_splashurl", "");


        this.splash = splash;
        validSeconds = NumberParseUtil.toInt(splash.getStartAd().getValidTime());


        if (!TextUtils.isEmpty(splash.getStartAd().getPicUrl())) {
            // Example: "ad.png" becomes "ad_720x1280.png". URLs shorter than 4 characters or with
            // any other suffix leave splashUrl at its previous value.
            int length = splash.getStartAd().getPicUrl().length();
            if (length >= 4) {
                String suffix = splash.getStartAd().getPicUrl().substring(length - 4);
                String startPicUrl = splash.getStartAd().getPicUrl().substring(0, length - 4);
                if (".png".equals(suffix)) {
                    splashUrl = startPicUrl + "_720x1280.png";
                } else if (".gif".equals(suffix)) {
                    splashUrl = startPicUrl + "_720x1280.gif";
                } else if (".jpg".equals(suffix)) {
                    splashUrl = startPicUrl + "_720x1280.jpg";
                }

                // With a stored URL, splashCached is true only on an exact match, and the image is
                // downloaded either way. On the first run the URL is only stored, nothing is
                // downloaded and splashCached stays false.
                if (!TextUtils.isEmpty(cachedSplashUrl)) {
                    //缓存的url与当前广告页url相同
                    if (cachedSplashUrl.equals(splashUrl)) {
                        splashCached = true;
                    }

                    // 在异步线程里面下载图片
                    new LoadSplashTask(this).execute(splashUrl);

                } else {

                    //保存缓存信息
                    splashEditor.putString("cacha_splashurl", splashUrl);
                    splashEditor.commit();
                }
            }
        }
    }

    //保存未读消息
    void handleUnReadMsg(UnReadMsg unReadMsg) {
        // The table is rebuilt from this response alone, so after an empty list it holds nothing.
        unReadMsgs = unReadMsg.getUnReadMsgEntitys();

        UnReadMsgDbHelper helper = new UnReadMsgDbHelper(self);
        SQLiteDatabase db = helper.getWritableDatabase();

        // 先清除, 后添加;
        db.execSQL("delete from UnReadMsgEntity");
        if (db.isOpen()) {
            for (int i = 0; i < unReadMsgs.size(); i++) {
                new UnReadMsgInserter().insert(db, unReadMsgs.get(i));
            }
        }
        db.close();

    }


    //初始化SharedPerferences
    private void initPrefs() {
        // processSplash writes through splashEditor, so these must be set before loadData starts
        // the request.
        splashPrefs = getSharedPreferences("splash", Context.MODE_PRIVATE);
        splashEditor = splashPrefs.edit();

        // 加载页面数据
        loadData();
    }


    //加载最新的广告页信息
    private void loadData() {
        lockPrefs = self.getSharedPreferences("LockGesture", Context.MODE_PRIVATE);
        // The field this.userId receives the gesture value stored under the uid, while the local
        // userId is the uid itself.
        String userId = SessionManager.getInstance().getUserInfo().getUid();
        String perfsKey = userId;//使用此属性区分不同用户的手势密码
        this.userId = lockPrefs.getString(perfsKey, "");

        SplashCountdownThread splashCountdownThread = new SplashCountdownThread(this, 1);
        splashCountdownThread.start();

        //获取广告页信息
        SplashRequest splashRequest = new SplashRequest();
        splashRequest.requestSplash(splashCallback);

        if (SessionManager.getInstance().isLoggedIn()) {
        }
    }

    //进入广告页面
    private void goToSplashAd() {
        Bundle bundle = new Bundle();
        // Without a splash response the ad screen gets no extras.
        if (splash != null) {
            bundle.putString("valid_time", splash.getStartAd().getValidTime());
            bundle.putString("link_url", splash.getStartAd().getLinkUrl());
            bundle.putString("android_time", splash.getStartAd().getAndroidTime());
        }
        Intent intent = new Intent(self, SplashAdActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    //进入主界面
    private void goToMain() {
        Intent intent = new Intent(self, MainActivity.class);
        startActivity(intent);
        finish();
    }

    //决定下一页
    final void decideNextPage() {
        //用来选择加载原生页面还是H5页面
        SharedPreferences sharedPerferences = getSharedPreferences("system_infor", Context.MODE_PRIVATE);
        // Any value other than 1 counts as native.
        int useH5 = sharedPerferences.getInt("useH5", 0);
        //0-加载原生页面，1-加载H5页面

        lastTime = Long.valueOf(splashPrefs.getLong("lastTime", 0));
        currentTime = System.currentTimeMillis();


        if (isRecheck) {
            // The version check comes first in both branches. With no stored version_code the
            // default 0 always sends a fresh install to the guide.
            if (firstPrefs.getInt("version_code", 0) < versionCode) {
                saveVersionAndGuide(versionCode, firstPrefs);
                finish();
            } else if (lastTime == 0) {
                goToSplashAd();
            } else if (currentTime - lastTime > (validSeconds) * 1000) {
                goToSplashAd();
            } else if (SessionManager.getInstance().isLoggedIn() && !TextUtils.isEmpty(userId)) {
                startGestureUnlock();
            } else {
                goToMain();
            }
        } else {
            if (firstPrefs.getInt("version_code", 0) < versionCode) {
                saveVersionAndGuide(versionCode, firstPrefs);
                finish();
            } else if (useH5 == 1) {//加载H5界面
                // Cache files last modified before the server time are removed before the H5
                // screen opens; lastModified is in milliseconds.
                clearOldFiles(BaseApp.getInstance().getCacheDir(), ServerTimeHolder.getServerTime());
                Intent intentH5 = new Intent(self, HtmlActivity.class);
                startActivity(intentH5);
                finish();
            } else if (SessionManager.getInstance().isLoggedIn() && !TextUtils.isEmpty(userId)) {
                if (splashCached) {
                    goToSplashAd();
                } else {
                    startGestureUnlock();
                }
            } else if (splashCached) {
                goToSplashAd();
            } else {
                goToMain();
            }
        }
    }


    public Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL imageUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
            // 30 * 200 = 6000 ms, which covers the connect only; no read timeout is set.
            conn.setConnectTimeout(30 * 200);
            conn.setDoInput(true);

            conn.setUseCaches(false);
            // This is blocking network I/O, so it must not run on the main thread.
            InputStream is = conn.getInputStream();
            // decodeStream gives null for data it cannot decode. That null is still handed to
            // saveBitmap and returned.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            // SplashAdActivity reads the image back from /sdcard/splash/app_splash.png, so this
            // folder and the file name below must stay in step with it.
            String savePath = android.os.Environment.getExternalStorageDirectory() + "/splash/";
            saveBitmap(bitmap, savePath, url);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 保存方法
     */
    public void saveBitmap(Bitmap bitmap, String savePath, String url) {


        try {
            File destDir = new File(savePath);
            FileOutputStream fos = null;
            // Clearing the folder leaves only the newest splash image. Every accepted format is
            // written as PNG to app_splash.png, the one name the ad screen loads; a GIF keeps only
            // its decoded frame.
            if (!destDir.exists()) {
                destDir.mkdirs();
            } else {
                //文件夹存在则清空
                FileUtils.clearDirectory(destDir);
            }
            if (!TextUtils.isEmpty(url)) {
                int length = url.length();
                String suffix = "";
                if (length >= 4) {
                    suffix = url.substring(length - 4);
                }


                if (".png".equals(suffix)) {
                    fos = new FileOutputStream(savePath + "/app_splash.png");
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } else if (".gif".equals(suffix)) {
                    fos = new FileOutputStream(savePath + "/app_splash.png");
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } else if (".jpg".equals(suffix)) {
                    fos = new FileOutputStream(savePath + "/app_splash.png");
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
                fos.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // These request and result codes must match the ones used by the screens started with
        // them.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            goToMain();
        }
        if (requestCode == 0 && resultCode == 44444) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivityForResult(intent, 44444);
        }
        if (requestCode == 44444 && resultCode == RESULT_OK) {
            goToMain();
        }
        if (requestCode == 44444 && resultCode == 22222) {
            goToMain();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        self = this;
        BaseApp.getInstance();
        versionCode = BaseApp.getVersionCode(self);
        firstPrefs = self.getSharedPreferences("first", Context.MODE_PRIVATE);

        //需要清除之前保存的信息（用户信息）的版本
        int fixedVersionCode = 20;
        // Versions below 20 lose "user_info" on every start until a version_code of 20 or more is
        // stored. That happens only when the guide is shown.
        if (firstPrefs.getInt("version_code", 0) < fixedVersionCode) {
            //清除用户信息
            SharedPreferences.Editor editor = BaseApp.getInstance().getSharedPreferences("user_info", 0).edit();
            editor.clear();
            editor.commit();
        }


        if (firstPrefs.getInt("version_code", 0) < versionCode) {
            BaseActivity.isNewVersion = true;
        }

        //刷新服务器配置
        ServerConfigManager.getInstance().refresh();

        //校验apk签名
        if (JNIUtils.checkSign(this)) {
            // If the signature check fails, prefs are never set up and nothing loads; the activity
            // only shows a toast and closes.
            initPrefs();
        } else {
            showToast("请使用官方正版");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
