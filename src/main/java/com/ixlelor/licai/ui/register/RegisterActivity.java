/*
 * Phone-number registration screen. On creation it finds the views, wires one click handler and
 * four text watchers, and starts loading a server page configuration that RegisterInfoCallback
 * applies through bindPageInfo. Getting a code sends a GetCodeRequest and greys out the control,
 * while GetCodeCallback, CountdownThread and CountdownHandler run the countdown through the
 * package-private view fields. Registering validates the inputs and sends a RegisterRequest with
 * the MD5 of the password, with this activity as the callback. On success it opens a result page
 * whose outcome is passed back to this activity's caller.
 */
package com.ixlelor.licai.ui.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.algorithm.MD5;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.broadcast.PushHelper;
import com.ixlelor.licai.constants.IntentKeys;
import com.ixlelor.licai.constants.WebUrls;
import com.ixlelor.licai.model.RegisterInfo;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.model.UserInfo;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.session.ServerConfigManager;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.util.TextViewAnimator;
import com.ixlelor.licai.view.IconTextView;
import com.ixlelor.licai.view.webview.RegSucWebViewActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RegisterActivity extends BaseTintActivity implements View.OnClickListener, ResponseCallback {
    private Context context;
    private EditText phoneInput;
    private EditText passwordInput;
    private EditText codeInput;
    private TextView protocolText;
    private TextView secondProtocolText;
    private Button registerButton;
    private TextView titleText;
    private ImageView titleImage;
    private TextView leftButton1;
    private TextView leftButton2;
    private IconTextView rightButton1;
    private IconTextView rightButton2;
    private LinearLayout backButton;
    private LinearLayout contentLayout;
    private TextView agreeText;
    private TextView registerTitle;
    private TextView bottomText;
    private TextView passwordToggle;
    private RelativeLayout titleBar;
    /**
     * True while the password is shown as plain text; flipped by the toggle branch of onClick and
     * set to false in initViews.
     */
    private boolean passwordVisible;
    private EditText referrerInput;
    /**
     * phone, password, code and referrer are snapshots of the inputs taken by validateInput, and
     * for phone and password also by the get-code click, and then sent by the register click.
     */
    private String phone;
    private String password;
    private String code;
    private String referrer;
    /**
     * Set by RegisterInfoCallback only on a fresh successful load, not from the cache. It stays
     * null until then, so the title-bar, protocol and success-page code checks it before use.
     */
    RegisterInfo registerInfo;
    /**
     * Receives the page configuration requested in onCreate and binds it into the views.
     */
    private ResponseCallback<RegisterInfo> registerCallback = new RegisterInfoCallback(this);
    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it runs
     * on the main thread's looper and the background CountdownThread can post ticks to it.
     */
    Handler countdownHandler = new CountdownHandler(this);
    /**
     * Set when a get-code request is sent, not when it succeeds; validateInput refuses to register
     * while it is false.
     */
    private boolean codeRequested = false;
    /**
     * Animation on the register button while a register request is in flight; onRegisterSuccess
     * and onError end it if present.
     */
    private com.nineoldandroids.animation.ObjectAnimator buttonAnimator;

    /**
     * Package-private so that CountdownHandler and GetCodeCallback can change the get-code
     * control, its countdown number and its unit.
     */
    LinearLayout getCodeLayout;
    TextView countdownText;
    TextView countdownUnit;

    /**
     * Package-private clear buttons; in onClick each one empties its matching input.
     */
    IconTextView clearPhoneButton;
    IconTextView clearCodeButton;
    IconTextView clearPasswordButton;
    IconTextView clearReferrerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        applyTint(R.color.white);
        context = this;
        // Views must be found before the load starts, because its callback binds the result into
        // them.
        initViews();
        new RegisterPageLoader().loadRegisterPage(registerCallback);
    }

    /**
     * Applies the server configuration to the title bar and form texts. A null configuration or
     * null pageInfo changes nothing, and the register section is read only when pageInfo exists.
     */
    void bindPageInfo(RegisterInfo registerInfo){
        if(registerInfo != null){
            RegisterInfo.PageInfo pageInfo = registerInfo.getPageInfo();
            if(pageInfo != null){
                if(pageInfo.getPageCenter() != null){
                    // An icon URL wins over a title. When both are set, Glide loads the image,
                    // falling back to the header logo on error, and the text title is hidden.
                    if(!TextUtils.isEmpty(pageInfo.getPageCenter().getPageIconUrl())){
                        com.bumptech.glide.Glide.with(context).load(pageInfo.getPageCenter().getPageIconUrl()).asBitmap()
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).dontAnimate().fitCenter()
                                .error(R.drawable.header_logo).into(titleImage);
                        titleText.setVisibility(View.GONE);
                        titleImage.setVisibility(View.VISIBLE);
                    }else if(!TextUtils.isEmpty(pageInfo.getPageCenter().getPageTitle())){
                        titleText.setVisibility(View.VISIBLE);
                        titleText.setText(pageInfo.getPageCenter().getPageTitle());
                        titleImage.setVisibility(View.GONE);
                    }
                }

                List<RegisterInfo.PageLeftArr> pageLeftArr = pageInfo.getPageLeftArr();
                if(pageLeftArr != null && pageLeftArr.size() > 0){
                    // Only lists of one or two entries are handled. Three or more entries leave
                    // both left buttons as initListeners set them.
                    if(pageLeftArr.size() == 1){
                        if(!TextUtils.isEmpty(pageLeftArr.get(0).getBtnTitle())){
                            leftButton1.setVisibility(View.VISIBLE);
                            leftButton1.setText(CommonUtils.decodeUnicode(pageLeftArr.get(0).getBtnTitle()));
                        }else{
                            leftButton1.setVisibility(View.GONE);
                        }
                        leftButton2.setVisibility(View.GONE);
                    }

                    if(pageLeftArr.size() == 2){
                        if(!TextUtils.isEmpty(pageLeftArr.get(0).getBtnTitle())){
                            leftButton1.setVisibility(View.VISIBLE);
                            leftButton1.setText(CommonUtils.decodeUnicode(pageLeftArr.get(0).getBtnTitle()));
                        }else{
                            leftButton1.setVisibility(View.GONE);
                        }

                        if(!TextUtils.isEmpty(pageLeftArr.get(1).getBtnTitle())){
                            leftButton2.setVisibility(View.VISIBLE);
                            leftButton2.setText(CommonUtils.decodeUnicode(pageLeftArr.get(1).getBtnTitle()));
                        }else{
                            leftButton2.setVisibility(View.GONE);
                        }
                    }
                }else{
                    // With no left entries, the first left button keeps the icon text set in
                    // initListeners and the second is hidden.
                    leftButton1.setVisibility(View.VISIBLE);
                    leftButton2.setVisibility(View.GONE);
                }

                List<RegisterInfo.PageRightArr> pageRightArr = pageInfo.getPageRightArr();
                if(pageRightArr != null && pageRightArr.size() > 0){
                    if(pageRightArr.size() == 1){
                        if(!TextUtils.isEmpty(pageRightArr.get(0).getBtnTitle())){
                            rightButton1.setVisibility(View.VISIBLE);
                            rightButton1.setText(CommonUtils.decodeUnicode(pageRightArr.get(0).getBtnTitle()));
                        }else{
                            rightButton1.setVisibility(View.GONE);
                        }
                        rightButton2.setVisibility(View.GONE);
                    }

                    if(pageRightArr.size() == 2){
                        if(!TextUtils.isEmpty(pageRightArr.get(0).getBtnTitle())){
                            rightButton1.setVisibility(View.VISIBLE);
                            rightButton1.setText(CommonUtils.decodeUnicode(pageRightArr.get(0).getBtnTitle()));
                        }else{
                            rightButton1.setVisibility(View.GONE);
                        }

                        if(!TextUtils.isEmpty(pageRightArr.get(1).getBtnTitle())){
                            rightButton2.setVisibility(View.VISIBLE);
                            rightButton2.setText(CommonUtils.decodeUnicode(pageRightArr.get(1).getBtnTitle()));
                        }else{
                            rightButton2.setVisibility(View.GONE);
                        }
                    }
                }else{
                    // Unlike the left side, an empty or null right list hides both right buttons.
                    rightButton1.setVisibility(View.GONE);
                    rightButton2.setVisibility(View.GONE);
                }

                RegisterInfo.Register register = registerInfo.getRegister();

                if(register != null){
                    if(!TextUtils.isEmpty(register.getRegisterTitle())){
                        registerTitle.setText(register.getRegisterTitle());
                    }
                    if(!TextUtils.isEmpty(register.getRegisterTitleBtn())){
                        registerButton.setText(register.getRegisterTitleBtn());
                    }
                    // Agreement and protocol texts are set even when empty or null. The second
                    // protocol line is only ever made visible here, never hidden.
                    agreeText.setText(register.getRegister_agree());
                    protocolText.setText(register.getRegister_protocol());
                    if(!TextUtils.isEmpty(register.getRegisterSecondProtocol())){
                        secondProtocolText.setVisibility(View.VISIBLE);
                        secondProtocolText.setText(register.getRegisterSecondProtocol());
                    }
                }
            }
        }
    }

    private void initViews(){
        // The password starts masked, so the first toggle click takes the show branch.
        passwordVisible = false;
        titleBar = (RelativeLayout)findViewById(R.id.title_bar_layout);
        backButton = (LinearLayout)findViewById(R.id.back_btn_layout);
        contentLayout = (LinearLayout)findViewById(R.id.content_layout);
        leftButton1 = (TextView)findViewById(R.id.tv_left_btn_1);
        leftButton2 = (TextView)findViewById(R.id.tv_left_btn_2);
        titleText = (TextView)findViewById(R.id.tv_titletext);
        titleImage = (ImageView)findViewById(R.id.tv_titleimage);
        rightButton1 = (IconTextView)findViewById(R.id.tv_right_btn_1);
        rightButton2 = (IconTextView)findViewById(R.id.tv_right_btn_2);
        registerTitle = (TextView)findViewById(R.id.tv_register_title);
        phoneInput = (EditText)findViewById(R.id.et_phone);
        passwordInput = (EditText)findViewById(R.id.et_pwd);
        passwordToggle = (TextView)findViewById(R.id.iv_pwd_visible);
        codeInput = (EditText)findViewById(R.id.et_code);
        getCodeLayout = (LinearLayout)findViewById(R.id.ll_get_code);
        countdownText = (TextView)findViewById(R.id.tv_countdown);
        countdownUnit = (TextView)findViewById(R.id.tv_countdown_unit);
        referrerInput = (EditText)findViewById(R.id.et_referer);
        agreeText = (TextView)findViewById(R.id.tv_agree);
        protocolText = (TextView)findViewById(R.id.tv_protocol);
        secondProtocolText = (TextView)findViewById(R.id.tv_second_protocol);
        registerButton = (Button)findViewById(R.id.btn_register);
        clearPhoneButton = (IconTextView)findViewById(R.id.btn_clear_phone);
        clearCodeButton = (IconTextView)findViewById(R.id.btn_clear_code);
        clearPasswordButton = (IconTextView)findViewById(R.id.btn_clear_pwd);
        clearReferrerButton = (IconTextView)findViewById(R.id.btn_clear_referer);
        bottomText = (TextView)findViewById(R.id.tv_bottom_text);
        // Listeners are attached only after every view is found, since initListeners uses all of
        // them.
        initListeners();
    }

    /**
     * Besides wiring listeners, sets the default title bar shown until bindPageInfo applies the
     * server configuration: icon text on the first left button, the register logo image, hidden
     * right buttons and the configured register button text.
     */
    private void initListeners(){
        backButton.setOnClickListener(this);
        leftButton1.setOnClickListener(this);
        leftButton2.setOnClickListener(this);
        rightButton1.setOnClickListener(this);
        rightButton2.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        getCodeLayout.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        secondProtocolText.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);
        clearCodeButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        clearReferrerButton.setOnClickListener(this);

        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        codeInput.addTextChangedListener(new CodeTextWatcher(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        referrerInput.addTextChangedListener(new ReferrerTextWatcher(this));

        leftButton1.setText(getString(R.string.icon_close));
        leftButton1.setTextColor(getResources().getColor(R.color.text_gray));
        titleText.setVisibility(View.GONE);
        titleBar.setBackgroundColor(Color.WHITE);
        leftButton1.setTextColor(getResources().getColor(R.color.text_gray));
        leftButton2.setTextColor(getResources().getColor(R.color.text_gray));
        leftButton2.setVisibility(View.GONE);
        titleImage.setVisibility(View.VISIBLE);
        titleImage.setImageResource(R.drawable.header_logo_register);
        rightButton1.setVisibility(View.GONE);
        rightButton2.setVisibility(View.GONE);
        // The default button text comes from the server config; bindPageInfo replaces it when the
        // register section has a non-empty button title.
        registerButton.setText(ServerConfigManager.getInstance().loadConfig().registerButton);

    }

    /**
     * Copies the four inputs into fields and checks them in order, stopping at the first failure
     * with a toast. The order is phone format, code requested, code present and at least four
     * characters, password present, alphanumeric and at least six characters, then the referrer.
     * Every failure except the code-requested check also focuses the offending field.
     */
    private boolean validateInput(){
        phone = phoneInput.getText().toString();
        password = passwordInput.getText().toString();
        code = codeInput.getText().toString();
        referrer = referrerInput.getText().toString();

        if(!CommonUtils.isPhoneNumber(phone)){
            showToast("请输入格式正确的手机号码");
            phoneInput.requestFocus();
            return false;
        }

        if(!codeRequested){
            showToast("请点击获取验证码");
            return false;
        }

        if(TextUtils.isEmpty(code)){
            showToast("请输验证码");
            codeInput.requestFocus();
            return false;
        }

        // Only a lower bound is checked here, so a five-character code passes.
        if(code.length() < 4){
            showToast("验证码格式错误，长度为4位");
            codeInput.requestFocus();
            return false;
        }

        if(TextUtils.isEmpty(password)){
            showToast("请输入登录密码");
            passwordInput.requestFocus();
            return false;
        }

        if(!CommonUtils.isAlphaNumeric(password)){
            showToast("6-16位，至少含数字、字母两种");
            passwordInput.requestFocus();
            return false;
        }

        if(password.length() < 6){
            showToast("密码格式错误，长度需为6-16位");
            passwordInput.requestFocus();
            return false;
        }

        // An empty referrer is allowed and is sent as an empty value.
        if(!TextUtils.isEmpty(referrer)){
            if(!CommonUtils.isPhoneNumber(referrer)){
                showToast("推荐人手机格式错误，长度需为11位");
                referrerInput.requestFocus();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onUnReadMsgUpdated(UnReadMsgEntity unreadMsg) {

    }

    /**
     * Handles a successful registration. It re-enables the register button and ends its animation.
     * If a user came back, it saves that user, opens a success page with request code 333 and tags
     * the device for push.
     */
    public void onRegisterSuccess(UserInfo userInfo){
        trackEvent("V006-1");
        registerButton.setClickable(true);
        if (buttonAnimator != null) buttonAnimator.end();
        if(userInfo != null){
            SessionManager.getInstance().saveUserInfo(userInfo);
            // A success URL from the page configuration opens in RegSucWebViewActivity. Without
            // one, the register URL from the server config is opened through openUrl. Both use
            // request code 333 so that onActivityResult sees the outcome.
            if(registerInfo != null && registerInfo.getRegister() != null
                    && !TextUtils.isEmpty(registerInfo.getRegister().getRegisterSuccessUrl())){

                Intent intent = new Intent(this, RegSucWebViewActivity.class);
                intent.putExtra("URL_LINK", registerInfo.getRegister().getRegisterSuccessUrl());
                intent.putExtra(IntentKeys.KEY_IS_REGISTER_SUCCESS, true);
                intent.putExtra("TITLE", "");
                startActivityForResult(intent, 333);
            }else{
                openUrl(ServerConfigManager.getInstance().loadConfig().registerUrl, true, 333);
            }

            // Tag the device for push with the new user's id
            Set<String> tags = new HashSet<>();
            // The uid is read from the session's stored user, which saveUserInfo stored a few
            // lines above.
            tags.add("juzilicai_" + SessionManager.getInstance().getUserInfo().getUid());
            PushHelper.sendTags(this, tags);
        }
    }

    /**
     * Register failure: re-enables the button so the user can retry, ends the animation and shows
     * the server message.
     */
    @Override
    public void onError(String s, String errorMessage) {
        trackEvent("V006-2");
        registerButton.setClickable(true);
        if (buttonAnimator != null) buttonAnimator.end();
        showToast(errorMessage);
    }

    @Override
    public void onSuccess(Object userObj) {
        // The reply is cast to UserInfo, the type RegisterRequest.parseUser returns; a null user
        // passes the cast and onRegisterSuccess skips the save and navigation.
        onRegisterSuccess((UserInfo)userObj);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 333 is the request code of the page shown after registering
        if(requestCode == 333 && resultCode == RESULT_OK){
            // The results RESULT_OK, 222 and 2220 from the success page are each passed on
            // unchanged to this activity's caller before closing; any other result keeps the
            // register screen open.
            setResult(RESULT_OK);
            finish();
        }
        if(requestCode == 333 && resultCode == 222){
            setResult(222);
            finish();
        }
        if(requestCode == 333 && resultCode == 2220){
            setResult(2220);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // One handler for every clickable view, chosen by view id.
        switch(view.getId()){
            case R.id.back_btn_layout:
            // The back control and the first left title-bar button both close the screen.
            case R.id.tv_left_btn_1:
                finish();
                break;
            case R.id.tv_left_btn_2:
                if(registerInfo != null){
                    // Each title-bar button opens the URL at the same list index that bindPageInfo
                    // used for its title.
                    openWebView(registerInfo.getPageInfo().getPageLeftArr().get(1).getBtnUrl(), true, "");
                }
                break;
            case R.id.tv_right_btn_1:
                if(registerInfo != null){
                    openWebView(registerInfo.getPageInfo().getPageRightArr().get(0).getBtnUrl(), true, "");
                }
                break;
            case R.id.tv_right_btn_2:
                if(registerInfo != null){
                    openWebView(registerInfo.getPageInfo().getPageRightArr().get(1).getBtnUrl(), true, "");
                }
                break;
            case R.id.iv_pwd_visible:
                // Shows or hides the password by switching the transformation method, swaps the
                // toggle's icon glyph from the icon font asset, and keeps the cursor at the end of
                // the text.
                if(!passwordVisible){
                    Typeface iconFont = Typeface.createFromAsset(getAssets(), "icomoon.ttf");
                    passwordToggle.setTypeface(iconFont);
                    passwordToggle.setText("\uF613");
                    passwordToggle.setTextColor(getResources().getColor(R.color.font_results_details_time_color));
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    passwordInput.setTransformationMethod(method);
                    passwordInput.setSelection(passwordInput.getText().length());
                    passwordVisible = true;
                }else{
                    Typeface iconFont = Typeface.createFromAsset(getAssets(), "icomoon.ttf");
                    passwordToggle.setTypeface(iconFont);
                    passwordToggle.setText("\uF612");
                    passwordToggle.setTextColor(getResources().getColor(R.color.font_results_details_time_color));
                    PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
                    passwordInput.setTransformationMethod(method);
                    passwordInput.setSelection(passwordInput.getText().length());
                    passwordVisible = false;
                }
                break;
            case R.id.ll_get_code:
                phone = phoneInput.getText().toString();
                password = passwordInput.getText().toString();

                // Only the phone number is validated before a code is requested.
                if(!CommonUtils.isPhoneNumber(phone)){
                    showToast("请输入格式正确的手机号码");
                    phoneInput.requestFocus();
                    break;
                }

                // Set as soon as the request is sent, before any reply arrives.
                codeRequested = true;
                final GetCodeRequest getCodeObj = new GetCodeRequest();
                getCodeObj.requestCode(new GetCodeCallback(this), phone, "1");
                // The control becomes unclickable and greyed; GetCodeCallback restores it on
                // error, and CountdownHandler re-enables it when the count reaches zero.
                getCodeLayout.setClickable(false);
                getCodeLayout.setBackground(getResources().getDrawable(R.drawable.get_code_bg_disable));
                countdownText.setTextColor(getResources().getColor(R.color.list_botton_color));
                countdownUnit.setTextColor(getResources().getColor(R.color.list_botton_color));

                phoneInput.requestFocus();
                break;
            case R.id.tv_protocol:
                // Falls back to the built-in protocol URL when no configuration, no register
                // section or no URL was loaded.
                String protocolUrl = registerInfo != null && registerInfo.getRegister() != null
                        ? registerInfo.getRegister().getRegister_protocol_url() : null;
                if (!TextUtils.isEmpty(protocolUrl)) {
                    openUrl(protocolUrl, true);
                } else {
                    openUrl(WebUrls.registerProtocolUrl, true);
                }
                break;
            case R.id.tv_second_protocol:
                if(registerInfo != null){
                    String protocolUrl2 = registerInfo.getRegister().getRegisterSecondProtocolUrl();
                    // Does nothing when the configured second protocol URL is empty.
                    if(!TextUtils.isEmpty(protocolUrl2)){
                        openUrl(protocolUrl2, true);
                    }
                }
                break;
            case R.id.btn_register:
                // Validation fills phone, password, code and referrer, which the request below
                // sends.
                if(!validateInput()){
                    return;
                }
                RegisterRequest obj = new RegisterRequest();
                // Only the MD5 of the password bytes in the platform default charset is sent. This
                // activity receives the reply as the callback.
                obj.requestRegister(this, phone, MD5.encode(password.getBytes()), code, referrer);
                buttonAnimator = TextViewAnimator.getInstance().animateText(registerButton);
                // The button stays unclickable until onRegisterSuccess or onError re-enables it,
                // so a second tap cannot send a duplicate request.
                registerButton.setClickable(false);
                break;
            case R.id.btn_clear_phone:
                phoneInput.setText("");
                break;
            case R.id.btn_clear_code:
                codeInput.setText("");
                break;
            case R.id.btn_clear_pwd:
                passwordInput.setText("");
                break;
            case R.id.btn_clear_referer:
                referrerInput.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the screen event each time the activity resumes, including on returns from the
        // success page.
        trackEvent("V006");
    }
}
