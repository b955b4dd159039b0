/*
 * Lets a logged-in user set an unlock pattern by drawing it twice. onPatternComplete drives a
 * two-step state held in step and selectedPattern. A first drawing of at least four cells is
 * copied, previewed in patternContainer, and moves the screen to STEP_2. An equal second drawing
 * is saved to the LockGesture preferences under the user's uid, while a different one is rejected
 * so the user can try again. Delayed runnables on a Handler restore the prompt and input after
 * each warning, and saving or skipping ends the screen with a result or a redirect chosen by the
 * launch extras.
 */
package com.ixlelor.licai.ui.gesture;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Produce;
import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.constants.CacheKeys;
import com.ixlelor.licai.event.LoginEvent;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.jni.JNIUtils;
import com.ixlelor.licai.model.GestureConfig;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.util.ImageLoader;
import com.ixlelor.licai.view.DisplayMode;
import com.ixlelor.licai.view.LockPatternView;
import com.ixlelor.licai.view.OnPatternListener;
import com.ixlelor.licai.view.PatternCell;

import java.util.ArrayList;
import java.util.List;

/** 设置密码手势 */
public class SetLockGestureActivity extends BaseTintActivity implements View.OnClickListener, OnPatternListener {
    /** 跳过 */
    private TextView skipView;
    /** 手机号 */
    private TextView mobileView;
    /** 展示第一次所画图案的容器 */
    private ViewGroup patternContainer;
    /** 文字提示 */
    private TextView messageView;
    /** 图标图片 */
    private ImageView iconView;
    /** 确认按钮 */
    private Button confirmButton;
    /** 手势View */
    LockPatternView patternView;

    /**
     * Reused by saveGesture and the skip branch to hand the product type and id back to the
     * caller.
     */
    private Intent resultIntent;
    /** 当前步骤 */
    private int step;
    private Context context;

    /** 用户选择的图案 */
    private List<PatternCell> selectedPattern;
    /**
     * Row and column of the cell being visited while the preview grid is toggled; they are only
     * loop temporaries.
     */
    private int cellRow;
    private int cellColumn;

    /**
     * Read from the "register_success" extra. The value 1 makes saveGesture open redirectUrl or
     * the main screen instead of returning a result.
     */
    private int registerSuccess = 0;
    private String redirectUrl;

    /**
     * Set from the "is_new_buy" extra. When true, saving returns RESULT_OK with extraValue and
     * extraSecondValue as the product type and id.
     */
    private boolean isNewBuy = false;
    private String extraValue;
    private String extraSecondValue;

    /**
     * Ignores a null config, for example one that Gson failed to parse. Otherwise every nested
     * page object must exist, and card_icon_default is passed to ImageLoader as the default image.
     */
    void loadIcon(GestureConfig config) {
        if (config != null) {
            ImageLoader.load(config.getFingerprintPage().getPageInfo().getPageCenter().getPageIconUrl(), iconView, R.drawable
                    .card_icon_default);

        }
    }

    /**
     * One instance serves every onResume request, so the icon can be set again each time the
     * screen returns.
     */
    private ResponseCallback<GestureConfig> configCallback = new SetLockConfigCallback(this);

    private String mobile;

    /** 绑定视图 */
    private void bindViews() {
        skipView = (TextView) findViewById(R.id.lock_gesture_skip_dv);
        patternContainer = (ViewGroup) findViewById(R.id.setpattern_pc_ll);
        messageView = (TextView) findViewById(R.id.setpattern_status_tv);
        patternView = (LockPatternView) findViewById(R.id.setpattern_lpv);
        confirmButton = (Button) findViewById(R.id.setpattern_confirm_bt);
        iconView = (ImageView) findViewById(R.id.set_lock_gesture_logo_iv);
        mobileView = (TextView) findViewById(R.id.setpattern_mobile_tv);
        // initState reads all of these views, so it must run only after they are bound.
        initState();
    }

    /** 初始化View */
    private void initState() {
        patternContainer.setVisibility(View.INVISIBLE);
        confirmButton.setVisibility(View.INVISIBLE);

        skipView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Needs a session with user info and a mobile of at least four characters; shorter input
        // makes substring throw. An 11-digit number shows its first three and last four digits
        // with four asterisks between them.
        mobile = SessionManager.getInstance().getUserInfo().getMobile(); // 用户手机号码
        mobileView.setText(mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length()));
        patternView.setOnPatternListener(this);
        // Starting at STEP_1 makes updateStepHint null selectedPattern, so the first drawing is
        // treated as new.
        step = STEP_1;
        updateStepHint();

        // The extras are optional; without them registerSuccess stays 0 and redirectUrl stays
        // null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            registerSuccess = bundle.getInt("register_success");
            redirectUrl = bundle.getString("register_success_url");
        }
    }

    /** 将状态文案显示出来 */
    final void updateStepHint() {
        // Both steps clear the drawing and re-enable input. Only STEP_1 forgets the first pattern,
        // so a retry in STEP_2 is still compared with it. Any other step value leaves the view
        // unchanged.
        switch (step) {
            case STEP_1:
                messageView.setText(getResources().getString(R.string.input_pattern));
                messageView.setTextColor(getResources().getColor(R.color.color_normal_text));
                selectedPattern = null;
                patternView.clearPattern();
                patternView.enableInput();
                break;
            case STEP_2:
                messageView.setText(getResources().getString(R.string.input_pattern_again));
                messageView.setTextColor(getResources().getColor(R.color.color_normal_text));
                patternView.clearPattern();
                patternView.enableInput();
                break;
        }
    }

    /** 将图案存储起来 */
    private void saveGesture() {
        // The "uid" key records whose pattern is stored. The pattern itself is stored under the
        // uid, as JNIUtils.getLock of its string form, and the unlock screen recomputes that same
        // value to compare.
        SharedPreferences sharedPreferences = getSharedPreferences("LockGesture", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("uid", SessionManager.getInstance().getUserInfo().getUid());
        editor.putString(SessionManager.getInstance().getUserInfo().getUid(), JNIUtils.getLock(LockPatternView.patternToString(selectedPattern)));

        // commit writes synchronously, so the pattern is stored before the screen moves on.
        editor.commit();
        isLoggedIn = false;
        // Chooses the exit route. After registration it goes to redirectUrl, tagged with the app
        // version, or to the main screen. For a new purchase it returns RESULT_OK with the product
        // extras; otherwise it returns result 3333.
        if (registerSuccess == 1) {
            isLoggedIn = false;
            if (!TextUtils.isEmpty(redirectUrl)) {
                openUrl(redirectUrl + "?from=app_" + BaseApp.getVersionStr(), true);
            } else {
                BaseApp.startMain(this);
            }
        } else if (isNewBuy) {
            isLoggedIn = false;
            resultIntent = new Intent();
            resultIntent.putExtra(CacheKeys.productTypeKey, extraValue);
            resultIntent.putExtra(CacheKeys.productIdKey, extraSecondValue);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else {
            setResult(3333);
        }
        finish();
    }

    @Override
    public void onUnReadMsgUpdated(UnReadMsgEntity msgEntity) {
    }

    @Override
    public void onPatternStart(List<PatternCell> pattern) {
    }

    @Override
    public void onPatternComplete(List<PatternCell> pattern) {
        // A drawing of fewer than four cells is rejected without changing step. For example, three
        // cells show the short-pattern warning, and 500 ms later the current step's prompt and
        // input come back.
        if (pattern.size() < 4) {
            // 未达到4个锁点
            messageView.setText(getResources().getString(R.string.handwriting_too_short));
            messageView.setTextColor(getResources().getColor(R.color.color_warning_red_text));
            Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.checkbox_shake_animation);
            messageView.startAnimation(shakeAnimation);
            patternView.setDisplayMode(DisplayMode.Wrong);
            // Input stays off until the delayed runnable runs, so no other drawing can arrive
            // during the warning.
            patternView.disableInput();
            Handler handler = new Handler();
            handler.postDelayed(new ShowStepRunnable(this), 500);
            return;
        }

        // A null selectedPattern marks the first drawing of the round.
        if (selectedPattern == null) {
            // 第一次锁点
            selectedPattern = new ArrayList<PatternCell>(pattern);
            for (PatternCell cell : selectedPattern) {
                cellRow = cell.getRow();
                cellColumn = cell.getColumn();
                patternContainer.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText(getResources().getString(R.string.confirm_pattern));
                // patternContainer holds one ViewGroup per row and each row holds one view per
                // column. A cell at row 1, column 2 therefore selects the third child of the
                // second row.
                ViewGroup graphic = (ViewGroup) patternContainer.getChildAt(cellRow);
                View subView = graphic.getChildAt(cellColumn);
                subView.setSelected(true); // 将第一次锁点的图案展示出来
            }
            // STEP_2 is set before the delayed updateStepHint runs, so it shows the repeat prompt
            // and keeps selectedPattern.
            step = STEP_2;
            patternView.disableInput();
            Handler handler = new Handler();
            handler.postDelayed(new ShowStepAgainRunnable(this), 500);
            return;

        }

        // 再次锁点，成功，存到本地
        if (selectedPattern.equals(pattern)) {
            // Reached only when both drawings hold equal cells in the same order, as List.equals
            // compares them with PatternCell's equals; the same cells in another order go to the
            // mismatch branch.
            saveGesture();
            // 锁点错误，给错误提示
        } else {
            // step stays STEP_2 and selectedPattern is kept. After the delayed clear, the user
            // repeats the confirmation or presses the confirm button to start over.
            patternView.setDisplayMode(DisplayMode.Wrong);
            patternView.disableInput();
            messageView.setText(getResources().getString(R.string.input_pattern_error));
            messageView.setTextColor(getResources().getColor(R.color.color_warning_red_text));
            Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.checkbox_shake_animation);
            messageView.startAnimation(shakeAnimation);
            Handler handler = new Handler();
            handler.postDelayed(new ClearPatternRunnable(this), 500);
        }
    }

    @Override
    public void onPatternCleared() {
    }

    /**
     * Otto calls this producer to give each new LoginEvent subscriber a fresh event while this
     * activity is registered on the bus.
     */
    @Produce
    public LoginEvent getLoginEvent() {
        return new LoginEvent();
    }


    /** 处理页面跳转返回结果 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 333 ends this screen with result 222, whatever result code came back.
        if (requestCode == 333) {
            setResult(222);
            finish();
        }
    }

    @Override
    public void onPatternReset() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setpattern_confirm_bt: // 确认按钮
                // Restart: unselects every previewed cell, hides the preview and the button, and
                // returns to STEP_1, which forgets the first pattern.
                for (PatternCell patternCell : selectedPattern) {
                    cellRow = patternCell.getRow();
                    cellColumn = patternCell.getColumn();
                    patternContainer.setVisibility(View.INVISIBLE);
                    ViewGroup graphic = (ViewGroup) patternContainer.getChildAt(cellRow);
                    View subView = graphic.getChildAt(cellColumn);
                    subView.setSelected(false);
                }
                confirmButton.setVisibility(View.GONE);
                // If the screen is in STEP_1, the step and drawing are left as they are.
                if (step == STEP_2 || step == STEP_3) {
                    step = STEP_1;
                    updateStepHint();
                }
                break;
            case R.id.lock_gesture_skip_dv:
                // Skipping with a redirect opens that URL tagged with the app version and doesn't
                // call finish here. Otherwise it returns RESULT_OK with the same product extras as
                // a new purchase.
                if (!TextUtils.isEmpty(redirectUrl)) {
                    openUrl(redirectUrl + "?from=app_" + BaseApp.getVersionStr(), true);
                    startTransitionAnimation();
                } else {
                    isLoggedIn = false;
                    resultIntent = new Intent();
                    resultIntent.putExtra(CacheKeys.productTypeKey, extraValue);
                    resultIntent.putExtra(CacheKeys.productIdKey, extraSecondValue);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_lock_gesture);
        applyTint(R.drawable.gesture_statusbar_bg);
        context = this;
        // The purchase extras are read before bindViews, so saveGesture and skip always see them.
        Intent intent = getIntent();
        if (intent != null) {
            isNewBuy = intent.getBooleanExtra("is_new_buy", false);
            extraValue = intent.getStringExtra(CacheKeys.productTypeKey);
            extraSecondValue = intent.getStringExtra(CacheKeys.productIdKey);
        }
        bindViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and does nothing, so the user leaves only by saving, skipping or a
        // returned request.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The config is requested on every resume while logged in, and SetLockConfigCallback sets
        // the icon from it.
        if (SessionManager.getInstance().isLoggedIn()) {
            // 加载手势页配置
            GestureConfigRequest request = new GestureConfigRequest();
            request.requestConfig(configCallback);
        }
    }

    /** 第一次输入手势 */
    private static final int STEP_1 = 1;
    /** 再次输入确认手势 */
    private static final int STEP_2 = 2;
    /**
     * The confirm button resets from STEP_3 the same way it does from STEP_2.
     */
    private static final int STEP_3 = 3;
}
