/*
 * Shows a gesture-lock screen that a logged-in user must pass. When the session is not logged in
 * it returns RESULT_OK at once without a layout. Otherwise each finished pattern from
 * LockPatternView goes to onPatternComplete, which turns it into a string, passes it through
 * JNIUtils.getLock and checks it with SessionManager.verifyLock for the current user key. A match
 * returns RESULT_OK. Each miss uses up one of five attempts, and when none are left logout clears
 * the stored gesture and token and opens LoginActivity.
 */
package com.ixlelor.licai.ui.safety;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.base.BaseActivity;
import com.ixlelor.base.BaseApp;
import com.ixlelor.licai.R;
import com.ixlelor.licai.jni.JNIUtils;
import com.ixlelor.licai.ui.login.LoginActivity;
import com.ixlelor.licai.view.DisplayMode;
import com.ixlelor.licai.view.LockPatternView;
import com.ixlelor.licai.view.PatternCell;
import com.ixlelor.licai.view.OnPatternListener;

import java.util.List;

public class LockActivity extends BaseActivity implements OnPatternListener{

    private TextView userAccountText;
    private TextView infoText;
    LockPatternView lockPatternView;
    /**
     * 剩余可输入次数
     */
    private int remainingAttempts = 5;
    //手势密码
    private SharedPreferences numPrefs;
    /**
     * Writes to the "LockGesture" file, which holds gesture data keyed by the session's user key.
     */
    private SharedPreferences.Editor numPrefsEditor;
    //记录当前用户
    private SharedPreferences loginPrefs;
    /**
     * Writes to "LAST_LOGIN_ACCOUNT", whose login flag and token logout changes.
     */
    private SharedPreferences.Editor loginPrefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //1.创建登录手势数据缓存文件
        numPrefs = BaseApp.getInstance().getSharedPreferences("LockGesture", Context.MODE_PRIVATE);
        numPrefsEditor = numPrefs.edit();

        //2.创建当前登录用户缓存文件
        loginPrefs = getSharedPreferences("LAST_LOGIN_ACCOUNT", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPrefs.edit();

        // With no login there is nothing to unlock, so the caller gets RESULT_OK and no views are
        // built; initViews and initData must then never run, as their views would not exist.
        if(SessionManager.getInstance().isLogin() == false){
            setResult(RESULT_OK);
            finish();
        }else{
            //1.setContentView
            setContentView(R.layout.activity_lock);

            //2.初始化控件
            initViews();
            //3.初始化数据
            initData();
        }
    }

    private void initViews(){
        lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);

        userAccountText = (TextView) findViewById(R.id.mTvLockUserAccount);
        infoText = (TextView) findViewById(R.id.mTvLockInfo);
    }

    private void initData(){
        // Sends completed patterns to this activity's onPatternComplete.
        lockPatternView.setOnPatternListener(this);
        getSharedPreferences("num_key", 0);
        userAccountText.setText(SessionManager.getInstance().getAccount());

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvLockManagePsd://管理手势密码
                Intent intent = new Intent(this, SetPhonePsdActivity.class);
                // The request code 127 is checked in onActivityResult to tell whether that screen
                // ended the lock.
                startActivityForResult(intent, 127);
                break;
            case R.id.mTvLockChangeUser://切换账户
                logout();
                break;
        }
    }

    @Override
    public void onPatternStart(List<PatternCell> pattern) {
    }

    @Override
    public void onPatternComplete(List<PatternCell> pattern) {
        Log.d("LockActivity", "onPatternDetected");
            // An empty string counts the same as a missing entry, so both take the first branch.
            if("".equals(numPrefs.getString(SessionManager.getInstance().getUserKey(),""))){//当前用户尚未保存手势数据
                LockKeyProvider lockKeyProvider = LockKeyProvider.create();
                // In this branch a new key from LockKeyProvider is stored for the user and the
                // lock is turned on before the pattern is checked.
                SessionManager.getInstance().saveLockKey(SessionManager.getInstance().getUserKey(), lockKeyProvider.getKey());
                SessionManager.getInstance().setLockEnabled(true);
                // The drawn pattern becomes a string, is changed by JNIUtils.getLock, and is
                // compared by verifyLock with what is stored for this user key.
                if (SessionManager.getInstance().verifyLock(SessionManager.getInstance().getUserKey(), JNIUtils.getLock(LockPatternView.patternToString(pattern)))) {//check the password
                    setResult(RESULT_OK);
                    finish();
                }else{
                    remainingAttempts--;
                    // Example: starting at 5, the first miss shows 4 left, and the fifth miss
                    // reaches 0 and logs out without updating the text.
                    if(remainingAttempts <= 0){
                        logout();
                        return;
                    }
                    infoText.setVisibility(View.VISIBLE);
                    infoText.setText("密码错了，还可输入" + remainingAttempts + "次");
                    lockPatternView.setDisplayMode(DisplayMode.Wrong);
                    lockPatternView.clearPattern();
                    // The wrong-pattern display stays up for 500 ms before the retry runnable runs
                    // on the main thread.
                    new Handler().postDelayed(new LockSetupRetryRunnable(this), 500);
                }
            }else{
                if (SessionManager.getInstance().verifyLock(SessionManager.getInstance().getUserKey(), JNIUtils.getLock(LockPatternView.patternToString(pattern)))) {//check the password
                    setResult(RESULT_OK);
                    finish();
                }else{
                    remainingAttempts--;
                    if(remainingAttempts <= 0){
                        logout();
                        return;
                    }
                    infoText.setVisibility(View.VISIBLE);
                    infoText.setText("密码错了，还可输入" + remainingAttempts + "次");
                    lockPatternView.setDisplayMode(DisplayMode.Wrong);
                    lockPatternView.clearPattern();
                    // Same 500 ms delay as above, but it runs the retry runnable for the verify
                    // branch.
                    new Handler().postDelayed(new LockVerifyRetryRunnable(this), 500);
                }
            }
    }


    private void logout(){
        // commit writes at once, so the stored gesture is gone before LoginActivity starts and
        // reads any of it.
        numPrefsEditor.remove(SessionManager.getInstance().getUserKey()).commit();
        // Sets the need-login flag to 1 and removes the saved token, so the user must log in
        // again.
        loginPrefsEditor.putInt("NEED_LOGIN_STUTA", 1).commit();
        loginPrefsEditor.remove("TOKEN_JZ").commit();
        Intent intent = new Intent(this, LoginActivity.class);
        // The LOCK2LOGIN extra lets LoginActivity know it was opened from the lock screen.
        intent.putExtra("LOCK2LOGIN",true);
        startActivity(intent);
        setResult(RESULT_OK);
        System.gc();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        if (requestCode == 127) {
            // Only result code 137 from request 127 ends the lock with RESULT_OK; any other result
            // keeps the lock screen open.
            if (137 == resultCode) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // Back is consumed and passed to handleBackExit, so it cannot skip the lock by simply
        // closing this screen.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            handleBackExit();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternReset() {
    }
}
