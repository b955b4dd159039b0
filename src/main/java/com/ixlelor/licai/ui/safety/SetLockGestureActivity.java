/*
 * Walks the user through drawing an unlock pattern twice and stores it once both drawings match.
 * The pattern view reports each finished drawing to onPatternDetected. That method rejects
 * drawings under four cells, records the first one in the pattern field and lights the matching
 * cells in the indicator grid, then compares the second drawing against it. The step field decides
 * which prompt updateStepView shows, and a mismatch shows a retry button whose click clears the
 * indicator and returns to step 1. On a match, saveLockPattern writes the JNIUtils.getLock result
 * to preferences and the session, enables the lock and finishes with RESULT_OK.
 */
package com.ixlelor.licai.ui.safety;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.base.BaseActivity;
import com.ixlelor.licai.R;
import com.ixlelor.licai.jni.JNIUtils;
import com.ixlelor.licai.ui.view.DisplayMode;
import com.ixlelor.licai.ui.view.LockPatternView;
import com.ixlelor.licai.ui.view.PatternCell;
import com.ixlelor.licai.ui.view.PatternListener;

import java.util.ArrayList;
import java.util.List;

public class SetLockGestureActivity extends BaseActivity implements View.OnClickListener, PatternListener{
	LockPatternView patternView;
	private Button leftButton;
	private TextView infoText;
	private ViewGroup indicatorLayout;

	/**
	 * First accepted drawing; it stays null until one is recorded, which is how onPatternDetected
	 * tells a first drawing from the confirmation.
	 */
	private List<PatternCell> pattern;
	private int cellRow, cellColumn;
	/**
	 * Current stage: 1 while waiting for the first drawing, 2 while waiting for the confirmation.
	 */
	private int step;
    @Override
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_gesture);
        initViews();
    }
    private void initViews(){
    	patternView = (LockPatternView) findViewById(R.id.mLockView);
    	leftButton = (Button) findViewById(R.id.left_btn);
    	infoText = (TextView) findViewById(R.id.mTvSetLockInfo);
    	indicatorLayout = (ViewGroup) findViewById(R.id.mVSetLockIndicator);
        patternView.setOnPatternListener(this);
        step = 1;
        updateStepView();//更新手势完成过程的文字内容
    }
	/**
	 * Step 1 also forgets the recorded pattern and hides the retry button, so returning to it
	 * starts over. Both steps clear the view and re-enable the input that onPatternDetected
	 * disabled.
	 */
	final void updateStepView() {
        switch (step) {
            case 1: 
            	infoText.setText("绘制解锁图案");  infoText.setTextColor(getResources().getColor(R.color.white));//白色
            	leftButton.setVisibility(View.GONE);
            	pattern = null;
                patternView.clearPattern();
                patternView.enableInput();
                break;
            case 2:
            	infoText.setText("再次绘制解锁图案"); infoText.setTextColor(getResources().getColor(R.color.white));
            	patternView.clearPattern();
                patternView.enableInput();
                break;
        }
    }
	/**
	 * Derives the stored value by passing patternToString of the confirmed pattern through
	 * JNIUtils.getLock. That same value is written under "minimallock", under the current uid as
	 * key, into LockKeyProvider and into SessionManager.saveLockKey, alongside the uid itself.
	 */
	private void saveLockPattern() {
		SharedPreferences preferences = getSharedPreferences("num_key", 0);
		SharedPreferences.Editor editor = preferences.edit();
		// 保存当前登录的用户
		editor.putString("uid", SessionManager.getInstance().getUid());
		editor.putString("minimallock", JNIUtils.getLock(LockPatternView.patternToString(pattern)));
		editor.putString(SessionManager.getInstance().getUid(), JNIUtils.getLock(LockPatternView.patternToString(pattern)));
		// commit writes synchronously, so the preferences hold the new value before the activity
		// finishes.
		editor.commit();
		LockKeyProvider.getInstance().setLockKey(JNIUtils.getLock(LockPatternView.patternToString(pattern)));
		
		SessionManager.getInstance().saveLockKey(SessionManager.getInstance().getUid(), JNIUtils.getLock(LockPatternView.patternToString(pattern)));
		// 启用手势锁
		SessionManager.getInstance().setLockEnabled(true);
		
		// 已经设置了解锁图案
		setResult(RESULT_OK);
		finish();
	}
	@Override
	public void onPatternStart() {
        Log.d("LockSetupActivity", "onPatternStart");
	}
	
	@Override
	public void onPatternCleared() {
        Log.d("LockSetupActivity", "onPatternCleared");
	}
	
	@Override
	public void onPatternCellAdded(List<PatternCell> pattern) {
        Log.d("LockSetupActivity", "onPatternCellAdded");
	}
	
	@Override
	public void onPatternDetected(List<PatternCell> pattern) {
        Log.d("LockSetupActivity", "onPatternDetected");
        // Four cells is the minimum. A three-cell drawing marks the view wrong, locks input and
        // posts ClearPatternTask 500 ms later.
        if(pattern.size() < 4){ //手势解锁最小的绘制长度
        	infoText.setText(getString(R.string.lockpattern_recording_incorrect_too_short));
        	infoText.setTextColor(getResources().getColor(R.color.red));
        	Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.myanim);
        	infoText.startAnimation(shakeAnimation);
        	patternView.setDisplayMode(DisplayMode.WRONG);
        	patternView.disableInput();
        	new Handler().postDelayed(new ClearPatternTask(this), 500);
        	return ;
        }
        
        if (this.pattern == null) {
            // Copies the cells into a new list rather than keeping the reference passed in by the
            // view.
            this.pattern = new ArrayList<PatternCell>(pattern);
            Log.d("LockSetupActivity", "choosePattern recorded");
            // Each recorded cell's row picks a row group in indicatorLayout and its column picks
            // the child within it, so the indicator mirrors the drawn grid.
            for (PatternCell cell : this.pattern) {
            	cellRow = cell.getRow();
            	cellColumn = cell.getColumn();
            	((ViewGroup)indicatorLayout.getChildAt(cellRow)).getChildAt(cellColumn).setSelected(true);
            }
            step = 2;
            patternView.disableInput();
            
            new Handler().postDelayed(new SelectCellTask(this), 500);
            
        } else {
            // 确认
            if (this.pattern.equals(pattern)) {
                Log.d("LockSetupActivity", "pattern confirmed");
                // 保存图案
                saveLockPattern();
            } else {
            	patternView.setDisplayMode(DisplayMode.WRONG);
            	patternView.disableInput();
            	infoText.setText("两次密码输入不一致，请重新输入");
            	infoText.setTextColor(getResources().getColor(R.color.red));
            	Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.myanim);
            	infoText.startAnimation(shakeAnimation);
            	// The retry button becomes visible only here, where the recorded pattern is set,
            	// and the left_btn click relies on that when it walks the pattern.
            	leftButton.setVisibility(View.VISIBLE);
            	leftButton.setText(R.string.try_again);
            	new Handler().postDelayed(new RetryPatternTask(this), 500);
            }
        }
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mIvReturn:
			// Leaving through the return control switches the lock off in the session before
			// closing.
			SessionManager.getInstance().setLockEnabled(false);
			finish();
			break;
		case R.id.left_btn:
            // Unselects exactly the indicator cells that the first drawing selected.
            for (PatternCell cell : pattern) {
            	cellRow = cell.getRow();
            	cellColumn = cell.getColumn();
            	((ViewGroup)indicatorLayout.getChildAt(cellRow)).getChildAt(cellColumn).setSelected(false);
            }

            leftButton.setVisibility(View.GONE);
            if(step == 2 || step == 3){
            	step = 1;
            	updateStepView();
            }
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key is consumed and does nothing, so this screen can't be left with it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	return true;
        } else {
        	result = super.onKeyDown(keyCode, event);
        }
        return result;
	}

}
