/*
 * Runs the login screen. onCreate reads the product type, the product id and the new_buy flag from
 * the launching intent, binds views and registers for Otto events. Every onResume fetches
 * server-driven page info through LoginPageRequest, which LoginInfoCallback feeds into
 * applyLoginInfo to restyle the header and texts. Pressing login validates input, sends the MD5 of
 * the password through LoginRequest with this activity as callback, and disables the button until
 * onSuccess or onError. On success the user is stored in SessionManager, push tags and alias are
 * set to the uid, and routeAfterLogin either opens gesture setup (request 6666) or returns
 * RESULT_OK with the product extras.
 */
package com.ixlelor.licai.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.ixlelor.licai.R;
import com.ixlelor.licai.algorithm.MD5;
import com.ixlelor.licai.base.BaseActivity;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.broadcast.PushHelper;
import com.ixlelor.licai.constants.CacheKeys;
import com.ixlelor.licai.constants.WebUrls;
import com.ixlelor.licai.db.UnReadMsgDbHelper;
import com.ixlelor.licai.db.UnReadMsgInserter;
import com.ixlelor.licai.event.ProductLoginEvent;
import com.ixlelor.licai.model.LoginInfo;
import com.ixlelor.licai.model.UnReadMsg;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.model.UserInfo;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.session.CacheCleaner;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.share.DownIconService;
import com.ixlelor.licai.ui.gesture.SetLockGestureActivity;
import com.ixlelor.licai.ui.register.RegisterActivity;
import com.ixlelor.licai.util.ClientHolder;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.view.IconTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as the ResponseCallback for LoginRequest itself, so onSuccess and onError below handle only
 * the login reply; the page-info reply goes to loginInfoCallback instead.
 */
public class LoginActivity extends BaseTintActivity implements View.OnClickListener, ResponseCallback {
    private Context context;
    private RelativeLayout rootLayout;
    private LinearLayout backLayout, headerLayout;
    private TextView leftTextOne, leftTextTwo, titleText;
    private ImageView titleImage;
    private IconTextView rightIconOne, rightIconTwo;
    private TextView loginTitle, forgetPasswordText, registerText;
    private EditText accountInput, passwordInput;
    IconTextView clearAccountIcon, clearPasswordIcon;
    private TextView passwordToggle;
    private Button loginButton;
    /**
     * True while the password is shown in plain text; reset to false in setListeners and flipped
     * only by the visibility toggle.
     */
    private boolean passwordVisible;
    /**
     * Holds the last launch or result intent built by routeAfterLogin or onActivityResult; each
     * path creates a fresh one.
     */
    private Intent resultIntent;
    /**
     * Product type and product id from the launching intent, passed back to the caller with the
     * result and forwarded to gesture setup; onActivityResult may replace them with values
     * returned from that screen.
     */
    private String extraFirst, extraSecond;

    SharedPreferences mainMsgPrefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * Filled by validateInput from the text fields, then read by the login click to build the
     * request.
     */
    private String account, password;

    /**
     * Set only when LoginInfoCallback gets a network reply, not from cache; the header button
     * clicks that open URLs do nothing while it is null.
     */
    LoginInfo loginInfo;
    /**
     * From the new_buy extra, false when absent; it picks loginHashed over login and is forwarded
     * to gesture setup as is_new_buy.
     */
    private boolean isNewBuy;

    private UserInfo userInfo;

    /**
     * Replaced wholesale by saveUnReadMessages with the list from the reply.
     */
    private List<UnReadMsgEntity> unReadMsgEntities = new ArrayList<>();
    private ResponseCallback<UnReadMsg> unReadMsgCallback = new UnReadMsgCallback(this);
    /**
     * Receives the login-page reply requested in onResume and passes it on to applyLoginInfo.
     */
    private ResponseCallback<LoginInfo> loginInfoCallback = new LoginInfoCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        applyTint(R.color.header_background);
        // Registering lets onProductLogin receive ProductLoginEvent; onDestroy unregisters so the
        // finished activity is no longer a subscriber.
        ClientHolder.getClient().register(this);
        context = this;

        final Intent intent = getIntent();
        // Without an intent the product extras stay null and isNewBuy stays false.
        if (intent != null) {
            isNewBuy = intent.getBooleanExtra("new_buy", false);
            extraFirst = intent.getStringExtra(CacheKeys.productTypeKey);
            extraSecond = intent.getStringExtra(CacheKeys.productIdKey);
        }

        bindViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ClientHolder.getClient().unregister(this);
    }

    @Override
    public void onUnReadMsgUpdated(UnReadMsgEntity msgEntity) {

    }

    /**
     * Looks up every view from activity_login, so it must run after setContentView; setListeners
     * then relies on all of them being found.
     */
    private void bindViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.activity_login);
        backLayout = (LinearLayout) findViewById(R.id.main_layout_header_bar_back_layout);
        headerLayout = (LinearLayout) findViewById(R.id.main_layout_header_bar);
        leftTextOne = (TextView) findViewById(R.id.main_layout_header_bar_left_layout_text1);
        leftTextTwo = (TextView) findViewById(R.id.main_layout_header_bar_left_layout_text2);
        titleText = (TextView) findViewById(R.id.main_layout_header_bar_title_text);
        titleImage = (ImageView) findViewById(R.id.main_layout_header_bar_title_image);
        rightIconOne = (IconTextView) findViewById(R.id.main_layout_header_bar_right_text_0);
        rightIconTwo = (IconTextView) findViewById(R.id.main_layout_header_bar_right_text_1);

        loginTitle = (TextView) findViewById(R.id.login_header_title);
        accountInput = (EditText) findViewById(R.id.login_id_input);
        passwordInput = (EditText) findViewById(R.id.login_password_input);
        clearAccountIcon = (IconTextView) findViewById(R.id.login_clear_id_icon);
        clearPasswordIcon = (IconTextView) findViewById(R.id.login_clear_password_icon);
        passwordToggle = (TextView) findViewById(R.id.toggle_password_visibility);
        loginButton = (Button) findViewById(R.id.login_button);
        registerText = (TextView) findViewById(R.id.register_text);
        forgetPasswordText = (TextView) findViewById(R.id.forget_password_link);

        setListeners();
    }

    /**
     * Wires every clickable view to onClick and sets the default header: close icon text on both
     * left slots, the logo image instead of title text, and both right icons hidden until page
     * info arrives.
     */
    private void setListeners() {
        passwordVisible = false;
        backLayout.setOnClickListener(this);
        accountInput.setOnClickListener(this);
        passwordInput.setOnClickListener(this);
        leftTextOne.setOnClickListener(this);
        leftTextTwo.setOnClickListener(this);
        rightIconOne.setOnClickListener(this);
        rightIconTwo.setOnClickListener(this);
        clearAccountIcon.setOnClickListener(this);
        clearPasswordIcon.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);

        accountInput.addTextChangedListener(new AccountTextWatcher(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));

        leftTextOne.setText(getString(R.string.icon_close));
        leftTextOne.setTextColor(getResources().getColor(R.color.button_enable_background));
        leftTextTwo.setText(getString(R.string.icon_close));
        leftTextTwo.setTextColor(getResources().getColor(R.color.button_enable_background));
        titleText.setTextColor(getResources().getColor(R.color.button_enable_background));
        titleText.setVisibility(View.GONE);
        rootLayout.setBackgroundColor(Color.WHITE);
        titleImage.setVisibility(View.VISIBLE);
        titleImage.setImageResource(R.drawable.header_logo);
        rightIconOne.setTextColor(getResources().getColor(R.color.button_enable_background));
        rightIconTwo.setTextColor(getResources().getColor(R.color.button_enable_background));
        rightIconOne.setVisibility(View.GONE);
        rightIconTwo.setVisibility(View.GONE);
    }

    /**
     * Checks the account first and then the password, so each press shows at most one toast and
     * moves focus once. An account that is neither an email nor a phone number fails first;
     * otherwise an empty password fails, then one shorter than six characters. For example, a
     * valid phone number with password 12345 (length 5) fails the length check and focuses the
     * password field. It also stores the field texts in account and password.
     */
    private boolean validateInput() {
        boolean validate = false;
        account = accountInput.getText().toString();
        password = passwordInput.getText().toString();
        if (CommonUtils.isEmail(account) || CommonUtils.isPhoneNumber(account)) {
            if (TextUtils.isEmpty(password)) {
                showToast("");
                passwordInput.requestFocus();
            } else if (password.length() < 6) {
                showToast("");
                passwordInput.requestFocus();
            } else {
                validate = true;
            }
        } else {
            showToast("");
            accountInput.requestFocus();
        }

        return validate;
    }

    /**
     * Restyles the screen from server page info; a null argument or null page info leaves
     * everything unchanged, and the login title and button texts are read only when page info is
     * present. Cached and network replies both pass through here, so it may run twice per resume.
     */
    void applyLoginInfo(LoginInfo loginInfo) {
        if (loginInfo != null) {
            LoginInfo.PageInfo pageInfo = loginInfo.getPageInfo();
            if (pageInfo != null) {
                if (pageInfo.getPageCenter() != null) {
                    // An icon URL wins over a title; with neither, the center keeps whatever it
                    // showed before.
                    if (!TextUtils.isEmpty(pageInfo.getPageCenter().getPageIconUrl())) {
                        // Glide loads into the title image with source disk caching and falls back
                        // to header_logo if loading fails.
                        com.bumptech.glide.Glide.with(BaseApp.getInstance().getBaseContext()).load(pageInfo.getPageCenter().getPageIconUrl()).asBitmap().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).dontAnimate().fitCenter().error(R.drawable.header_logo).into(titleImage);
                        titleText.setVisibility(View.GONE);
                        titleImage.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(pageInfo.getPageCenter().getPageTitle())) {
                        titleText.setVisibility(View.VISIBLE);
                        titleText.setText(pageInfo.getPageCenter().getPageTitle());
                        titleImage.setVisibility(View.GONE);
                    }
                }

                List<LoginInfo.PageLeftArr> leftBtnInfo = pageInfo.getPageLeftArr();
                // Only lists of size 1 or 2 are handled, and a longer list leaves both left slots
                // as they were. A slot with an empty title is hidden, and titles go through
                // CommonUtils.decodeUnicode before display.
                if (leftBtnInfo != null && leftBtnInfo.size() > 0) {
                    if (leftBtnInfo.size() == 1) {
                        if (!TextUtils.isEmpty(leftBtnInfo.get(0).getBtnTitle())) {
                            leftTextOne.setVisibility(View.VISIBLE);
                            leftTextOne.setText(CommonUtils.decodeUnicode(leftBtnInfo.get(0).getBtnTitle()));
                        } else {
                            leftTextOne.setVisibility(View.GONE);
                        }
                        leftTextTwo.setVisibility(View.GONE);
                    }
                    if (leftBtnInfo.size() == 2) {
                        if (!TextUtils.isEmpty(leftBtnInfo.get(0).getBtnTitle())) {
                            leftTextOne.setVisibility(View.VISIBLE);
                            leftTextOne.setText(CommonUtils.decodeUnicode(leftBtnInfo.get(0).getBtnTitle()));
                        } else {
                            leftTextOne.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(leftBtnInfo.get(1).getBtnTitle())) {
                            leftTextTwo.setVisibility(View.VISIBLE);
                            leftTextTwo.setText(CommonUtils.decodeUnicode(leftBtnInfo.get(1).getBtnTitle()));
                        } else {
                            leftTextTwo.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // With no left buttons the first slot stays visible with its earlier text,
                    // normally the close icon, and the second is hidden.
                    leftTextOne.setVisibility(View.VISIBLE);
                    leftTextTwo.setVisibility(View.GONE);
                }

                List<LoginInfo.PageRightArr> rightBtnInfo = pageInfo.getPageRightArr();
                // Unlike the left side, an empty right title does not hide its slot; it keeps its
                // previous visibility. With size 1 the second icon is always hidden, and a null or
                // empty list hides both.
                if (rightBtnInfo != null && rightBtnInfo.size() > 0) {
                    if (rightBtnInfo.size() == 1) {
                        if (!TextUtils.isEmpty(rightBtnInfo.get(0).getBtnTitle())) {
                            rightIconOne.setVisibility(View.VISIBLE);
                            rightIconOne.setText(CommonUtils.decodeUnicode(rightBtnInfo.get(0).getBtnTitle()));
                        }
                        rightIconTwo.setVisibility(View.GONE);
                    }

                    if (rightBtnInfo.size() == 2) {
                        if (!TextUtils.isEmpty(rightBtnInfo.get(0).getBtnTitle())) {
                            rightIconOne.setVisibility(View.VISIBLE);
                            rightIconOne.setText(CommonUtils.decodeUnicode(rightBtnInfo.get(0).getBtnTitle()));
                        }
                        if (!TextUtils.isEmpty(rightBtnInfo.get(1).getBtnTitle())) {
                            rightIconTwo.setVisibility(View.VISIBLE);
                            rightIconTwo.setText(CommonUtils.decodeUnicode(rightBtnInfo.get(1).getBtnTitle()));
                        }
                    }
                } else {
                    rightIconOne.setVisibility(View.GONE);
                    rightIconTwo.setVisibility(View.GONE);
                }

                LoginInfo.Login loginPageInfo = loginInfo.getLogin();
                if (loginPageInfo != null) {
                    // Texts are replaced only when non-empty, so the layout defaults remain
                    // otherwise.
                    if (!TextUtils.isEmpty(loginPageInfo.getLoginTitle()))
                        loginTitle.setText(loginPageInfo.getLoginTitle());
                    if (!TextUtils.isEmpty(loginPageInfo.getLoginTitleBtn()))
                        loginButton.setText(loginPageInfo.getLoginTitleBtn());
                }
            }
        }
    }

    /**
     * Writes every entity from the reply into the unread-message database, using one
     * UnReadMsgInserter per row, and calls close whether or not the database reported itself open.
     */
    void saveUnReadMessages(UnReadMsg unReadMsgData) {
        unReadMsgEntities = unReadMsgData.getUnReadMsgEntitys();
        UnReadMsgDbHelper dbHelper = new UnReadMsgDbHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            for (int i = 0; i < unReadMsgEntities.size(); i++) {
                UnReadMsgInserter inserter = new UnReadMsgInserter();
                inserter.insert(db, unReadMsgEntities.get(i));
            }
        }
        db.close();
    }

    /**
     * Uses the LockGesture preferences keyed by uid. A missing or empty entry means no gesture is
     * set, so gesture setup is started for request 6666 and its result is handled in
     * onActivityResult; otherwise the caller gets RESULT_OK with the product extras at once.
     * lockCheckEnabled is cleared on both paths before leaving.
     */
    private void routeAfterLogin(UserInfo userInfo) {
        String uid = userInfo.getUid();
        SharedPreferences sp = getSharedPreferences("LockGesture", Context.MODE_PRIVATE);
        String lockString = sp.getString(uid, "");
        BaseActivity.lockCheckEnabled = false;
        if ("".equals(lockString)) {
            resultIntent = new Intent(this, SetLockGestureActivity.class);
            resultIntent.putExtra("is_new_buy", isNewBuy);
            resultIntent.putExtra(CacheKeys.productTypeKey, extraFirst);
            resultIntent.putExtra(CacheKeys.productIdKey, extraSecond);
            startActivityForResult(resultIntent, 6666);
        } else {
            resultIntent = new Intent();
            resultIntent.putExtra(CacheKeys.productTypeKey, extraFirst);
            resultIntent.putExtra(CacheKeys.productIdKey, extraSecond);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * Hands the user's icon URL to DownIconService; any exception from starting the service is
     * printed and does not stop the login flow.
     */
    private void startIconDownload(UserInfo userInfo) {
        try {
            Intent downIconIntent = new Intent();
            downIconIntent.setClass(this, DownIconService.class);
            downIconIntent.putExtra(CacheKeys.iconUrlKey, userInfo.getIcon_url());
            startService(downIconIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onSuccess with the parsed reply; a null user only re-enables the button and
     * leaves the screen open.
     */
    public void onLoginSuccess(UserInfo userInfo) {
        showProgress("");
        loginButton.setClickable(true);
        dismissProgress();

        if (userInfo != null) {
            this.userInfo = userInfo;
            SessionManager.getInstance().saveUserInfo(this.userInfo);

            // Tags and alias come from the user just saved in SessionManager: the uid, sent as a
            // single-element tag set and as the alias.
            String tags = "" + SessionManager.getInstance().getUserInfo().getUid();
            Set<String> tagSet = new HashSet<String>();
            tagSet.add(tags);

            PushHelper.sendTags(this, tagSet);
            PushHelper.sendAlias(this, tags);

            // finish() inside routeAfterLogin does not return early, so the cache clearing,
            // preference writes and icon download below still run.
            routeAfterLogin(userInfo);

            CacheCleaner.clearNoviceCache();

            mainMsgPrefs = getSharedPreferences("main_msg_stuta", Context.MODE_PRIVATE);
            prefsEditor = mainMsgPrefs.edit();
            // Resets three flags in main_msg_stuta to false; commit writes them synchronously.
            prefsEditor.putBoolean("home_stuta", false);
            prefsEditor.putBoolean("account_stuta", false);
            prefsEditor.putBoolean("more_stuta", false);
            prefsEditor.commit();

            startIconDownload(this.userInfo);
        }
    }

    // region ResponseCallback
    @Override
    public void onSuccess(Object data) {
        // The login reply is cast to UserInfo; a null reply reaches onLoginSuccess as null.
        onLoginSuccess((UserInfo) data);
    }

    @Override
    public void onError(String resultCode, String desc) {
        // Re-enables the login button that the click disabled, then shows the server's
        // description.
        showProgress("");
        loginButton.setClickable(true);
        dismissProgress();

        showToast(desc);
    }
    // endregion

    // region Activity Result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 6666 is gesture setup. RESULT_OK and 3333 both end here with RESULT_OK, using
        // the product extras from the returned data when present and the original ones otherwise.
        if (requestCode == 6666 && resultCode == RESULT_OK) {
            if (data != null) {
                extraFirst = data.getStringExtra(CacheKeys.productTypeKey);
                extraSecond = data.getStringExtra(CacheKeys.productIdKey);
            }
            resultIntent = new Intent();
            resultIntent.putExtra(CacheKeys.productTypeKey, extraFirst);
            resultIntent.putExtra(CacheKeys.productIdKey, extraSecond);
            setResult(RESULT_OK, resultIntent);
            finish();
        }

        if (requestCode == 6666 && resultCode == 3333) {
            if (data != null) {
                extraFirst = data.getStringExtra(CacheKeys.productTypeKey);
                extraSecond = data.getStringExtra(CacheKeys.productIdKey);
            }
            resultIntent = new Intent();
            resultIntent.putExtra(CacheKeys.productTypeKey, extraFirst);
            resultIntent.putExtra(CacheKeys.productIdKey, extraSecond);
            setResult(RESULT_OK, resultIntent);
            finish();
        }

        // Request 444 is registration. RESULT_OK and 2220 just close this screen, while 222 closes
        // it and opens gesture setup with register_success set to 1; startActivity still takes
        // effect after finish.
        if (requestCode == 444 && resultCode == RESULT_OK) {
            finish();
        }

        if (requestCode == 444 && resultCode == 222) {
            finish();
            Intent loginIntent = new Intent(context, SetLockGestureActivity.class);
            Bundle data1 = new Bundle();
            data1.putInt("register_success", 1);
            loginIntent.putExtras(data1);
            startActivity(loginIntent);
        }

        if (requestCode == 444 && resultCode == 2220) {
            finish();
        }
    }
    // endregion

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_layout_header_bar_back_layout:
                // Closing by the header back area, the first left slot or the back key all report
                // 22222 to the caller.
                setResult(22222);
                finish();
                break;
            case R.id.login_clear_id_icon:
                accountInput.setText("");
                break;
            case R.id.login_id_input:
                // Tapping one field hides the other field's clear icon.
                clearPasswordIcon.setVisibility(View.GONE);
                break;
            case R.id.login_clear_password_icon:
                passwordInput.setText("");
                break;
            case R.id.login_password_input:
                clearAccountIcon.setVisibility(View.GONE);
                break;
            case R.id.toggle_password_visibility:
                // Switching visibility swaps the transformation method, and the toggle gets the
                // icon font, loaded again from icomoon.ttf on each press.
                if (!passwordVisible) {
                    Typeface iconFont = Typeface.createFromAsset(getAssets(), "icomoon.ttf");
                    passwordToggle.setTypeface(iconFont);
                    passwordToggle.setText("");
                    passwordToggle.setTextColor(getResources().getColor(R.color.bg_text_enable));
                    TransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    passwordInput.setTransformationMethod(method);
                    passwordVisible = true;
                } else {
                    Typeface iconFont = Typeface.createFromAsset(getAssets(), "icomoon.ttf");
                    passwordToggle.setTypeface(iconFont);
                    passwordToggle.setText("");
                    passwordToggle.setTextColor(getResources().getColor(R.color.bg_text_enable));
                    TransformationMethod method = PasswordTransformationMethod.getInstance();
                    passwordInput.setTransformationMethod(method);
                    // Places the cursor at the end of the password after masking it again.
                    Selection.setSelection(passwordInput.getText(), passwordInput.getText().length());
                    passwordVisible = false;
                }
                break;
            case R.id.login_button:
                // The password is sent as the MD5 of its bytes in the platform default charset;
                // the button stays disabled until onSuccess or onError re-enables it.
                if (validateInput()) {
                    // Both branches build the same request in LoginRequest; isNewBuy only decides
                    // which method is called.
                    if (isNewBuy) {
                        new LoginRequest().loginHashed(this, account, MD5.encode(password.getBytes()));
                    } else {
                        new LoginRequest().login(this, account, MD5.encode(password.getBytes()));
                    }
                    showProgress(getString(R.string.text_processing));
                    loginButton.setClickable(false);
                }
                break;
            case R.id.register_text:
                Intent registerIntent = new Intent(context, RegisterActivity.class);
                startActivityForResult(registerIntent, 444);
                break;
            case R.id.forget_password_link:
                openUrl(WebUrls.forgetPasswordUrl, true);
                break;
            case R.id.main_layout_header_bar_left_layout_text1:
                setResult(22222);
                finish();
                break;
            case R.id.main_layout_header_bar_left_layout_text2:
                // The indexes match the slots applyLoginInfo shows: the second left slot and the
                // second right icon appear only for two-entry lists.
                if (loginInfo != null)
                    openWebView(loginInfo.getPageInfo().getPageLeftArr().get(1).getBtnUrl(), true, "");
                break;
            case R.id.main_layout_header_bar_right_text_0:
                if (loginInfo != null)
                    openWebView(loginInfo.getPageInfo().getPageRightArr().get(0).getBtnUrl(), true, "");
                break;
            case R.id.main_layout_header_bar_right_text_1:
                if (loginInfo != null)
                    openWebView(loginInfo.getPageInfo().getPageRightArr().get(1).getBtnUrl(), true, "");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page info is requested on every resume, including returns from gesture setup or
        // registration, with a progress dialog that LoginInfoCallback dismisses.
        showProgress("");
        new LoginPageRequest().requestLoginPage(loginInfoCallback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and reported as 22222, the same as the close buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(22222);
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * A ProductLoginEvent posted while registered closes this screen without setting a result.
     */
    @Subscribe
    public void onProductLogin(ProductLoginEvent event) {
        finish();
    }
}
