/*
 * Shows first-run guide images in a ViewPager and decides where to go once the pager selects a
 * page past the images. If a user is logged in and the "LockGesture" preferences hold a non-empty
 * value under that user's uid, the gesture unlock screen starts with request code 419. Otherwise
 * MainActivity starts and the guide finishes. Any result that comes back for 419 also opens
 * MainActivity and finishes, so both paths end on the main screen.
 */
package com.ixlelor.licai.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.WindowManager;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseActivity;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.ui.gesture.UnlockGestureActivity;
import com.ixlelor.licai.ui.main.MainActivity;

/**
 * 首次进入的指引界面
 */
public class GuideActivity extends BaseActivity implements OnPageChangeListener {

    /**
     * onPageSelected compares the selected index with this array's length. With three images it
     * reacts to index 3, one past the last image index 2.
     */
    final int[] guideImages = new int[]{
            R.drawable.guide1,
            R.drawable.guide2,
            R.drawable.guide3};

    private ViewPager viewPager;

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp);
    }

    private void setupPager() {
        GuideAdapter adapter = new GuideAdapter(this, this);
        viewPager.setAdapter(adapter);
        // This activity is the page listener, so page changes reach onPageSelected below.
        viewPager.addOnPageChangeListener(this);
    }

    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * 检查手势解锁界面
     */
    final void checkGestureUnlock() {
        String sharedPreferencesName = "LockGesture";
        SharedPreferences lockPrefs = BaseApp.getInstance().getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        String perfsName = SessionManager.getInstance().getUserInfo().getUid();//使用此属性区分不同用户的手势密码
        // An empty stored value, which is also the default, counts as no gesture being set.
        String userId = lockPrefs.getString(perfsName, "");

        boolean isLoggedin = SessionManager.getInstance().isLoggedIn();
        if (isLoggedin && !TextUtils.isEmpty(userId)) {
            //进入手势界面
            Intent intent = new Intent(this, UnlockGestureActivity.class);
            // Request code 419 must match onActivityResult. The guide stays open underneath until
            // a result returns.
            startActivityForResult(intent, 419);
        } else {
            goToMain();
            // Finishing removes the guide from the back stack, so Back from main does not return
            // here.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so a cancelled unlock still leads to MainActivity.
        if (requestCode == 419) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
        setupPager();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        //do nothing
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        //do nothing
    }

    @Override
    public void onPageSelected(int i) {
        // Every other selected index, including the image pages, does nothing.
        if (i == guideImages.length) {
            //check whether we should go to the gesture unlock page
            checkGestureUnlock();
        }
    }
}
