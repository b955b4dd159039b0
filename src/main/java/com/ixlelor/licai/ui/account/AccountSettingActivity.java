/*
 * Account settings screen: it shows the user's avatar, nickname and masked mobile number, and
 * routes taps on its rows to web pages, the password and scan-login screens, version info or a
 * logout dialog. onCreate sets the layout and calls findViews, which ends by calling setupViews,
 * so listeners are attached only after every view is found. Each onResume, if a session is logged
 * in, the account config is requested and AccountConfigCallback hands the result back through the
 * static updateUserInfo. Certain results from the scan, login and password screens close this
 * activity, the last two after posting a SkipLoginEvent.
 */
package com.ixlelor.licai.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.constants.WebUrls;
import com.ixlelor.licai.event.SkipLoginEvent;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.model.UserAccountConfig;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.ui.more.VersionInformationActivity;
import com.ixlelor.licai.ui.password.PasswordManagerActivity;
import com.ixlelor.licai.ui.scanlogin.ScanActivity;
import com.ixlelor.licai.util.ClientHolder;
import com.ixlelor.licai.util.ImageLoader;
import com.ixlelor.licai.view.CircleImageView;
import com.ixlelor.licai.view.dialog.ListDialogBuilder;

public class AccountSettingActivity extends BaseTintActivity implements View.OnClickListener {
    private TextView backButton;
    private TextView titleRightText;
    private TextView hiddenText;
    private CircleImageView avatarImage;
    private TextView userTag;
    private TextView nicknameText;
    private TextView mobileText;
    private RelativeLayout userInfoRow;
    private RelativeLayout messageRow;
    private RelativeLayout passwordRow;
    private RelativeLayout versionRow;
    private RelativeLayout gestureRow;
    private RelativeLayout showMsgRow;
    private RelativeLayout privacyRow;
    private RelativeLayout scanRow;
    private LinearLayout logoutLayout;

    /**
     * Same object as this, set in onCreate; used as the Intent context for the password and scan
     * screens.
     */
    Context context;
    /**
     * Assigned in setupViews from the SessionManager singleton.
     */
    SessionManager accountManager;

    /**
     * Built once per activity and reused for every onResume request; it is given this activity so
     * the response can reach updateUserInfo.
     */
    private ResponseCallback<UserAccountConfig> accountCallback = new AccountConfigCallback(this);


    /**
     * A null config leaves the views as setupViews set them. Otherwise getUserMsg() must be
     * non-null and the mobile number at least four characters, or substring throws; for example
     * "12345678901" becomes "123****8901".
     */
    private void updateUserInfo(UserAccountConfig config) {
        if (config != null) {
            ImageLoader.loadImage(config.getUserMsg().getImageurl(), avatarImage);
            nicknameText.setText(config.getUserMsg().getNickname());
            // show only the first three and last four digits of the mobile number
            mobileText.setText(config.getUserMsg().getMobile().substring(0, 3) + "****" + config.getUserMsg().getMobile().substring(config.getUserMsg().getMobile().length() - 4, config.getUserMsg().getMobile().length()));
            // A show_msg of "1" hides the row; any other value leaves its visibility unchanged, so
            // a later update never shows it again.
            if ("1".equals(config.getUserMsg().getShow_msg())) {
                showMsgRow.setVisibility(View.GONE);
            }
        }
    }


    /** AccountConfigCallback's entry to updateUserInfo. */
    static void updateUserInfo(AccountSettingActivity activity, UserAccountConfig config) {
        activity.updateUserInfo(config);
    }

    /**
     * Must follow setContentView, since every lookup targets the activity_account layout;
     * setupViews depends on these fields, which is why it is called last.
     */
    private void findViews() {
        backButton = (TextView) findViewById(R.id.picker_title_left);
        titleRightText = (TextView) findViewById(R.id.title_right_text);
        hiddenText = (TextView) findViewById(R.id.hidden_text);
        avatarImage = (CircleImageView) findViewById(R.id.avatar_image);
        userTag = (TextView) findViewById(R.id.user_tag);
        nicknameText = (TextView) findViewById(R.id.nickname_text);
        mobileText = (TextView) findViewById(R.id.mobile_text);

        userInfoRow = (RelativeLayout) findViewById(R.id.user_info_row);
        messageRow = (RelativeLayout) findViewById(R.id.message_row);

        passwordRow = (RelativeLayout) findViewById(R.id.password_row);
        versionRow = (RelativeLayout) findViewById(R.id.version_row);
        gestureRow = (RelativeLayout) findViewById(R.id.gesture_row);

        showMsgRow = (RelativeLayout) findViewById(R.id.show_msg_row);
        privacyRow = (RelativeLayout) findViewById(R.id.privacy_row);
        scanRow = (RelativeLayout) findViewById(R.id.scan_row);
        logoutLayout = (LinearLayout) findViewById(R.id.logout_layout);

        setupViews();
    }

    private void setupViews() {
        backButton.setOnClickListener(this);
        backButton.setTextColor(getResources().getColor(R.color.textAccount));
        accountManager = SessionManager.getInstance();

        // Shows the nickname cached in the session right away; updateUserInfo later replaces it
        // with the server's value.
        nicknameText.setText(accountManager.getUserInfo().getNickName());

        userInfoRow.setOnClickListener(this);
        messageRow.setOnClickListener(this);
        passwordRow.setOnClickListener(this);
        versionRow.setOnClickListener(this);
        gestureRow.setOnClickListener(this);
        showMsgRow.setOnClickListener(this);
        privacyRow.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        scanRow.setOnClickListener(this);

        // Configures the shared title bar for this screen: back arrow visible, hidden_text gone,
        // and the right text showing the version information label in the account text color.
        backButton.setVisibility(View.VISIBLE);
        hiddenText.setVisibility(View.GONE);
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setTextColor(getResources().getColor(R.color.textAccount));
        titleRightText.setText(R.string.version_information);

    }


    /**
     * One-item list whose only entry means "confirm logout"; LogoutDialogListener, given this
     * activity, handles the choice.
     */
    private void showLogoutDialog() {
        ListDialogBuilder dialogBuilder = new ListDialogBuilder(this);
        dialogBuilder.setItems(new String[]{"确认退出"}, new LogoutDialogListener(this));
        dialogBuilder.create().show();
    }

    @Override
    public void onUnReadMsgUpdated(UnReadMsgEntity data) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2314: scan login, 555: login, 666: password manager
        if (requestCode == 2314 && resultCode == Activity.RESULT_OK) {
            finish();
        }
        // For request 555 only result code 22222 counts; RESULT_OK from that request leaves this
        // screen open.
        if (requestCode == 555 && resultCode == 22222) {
            // Posts the same event the producer below returns, then closes this screen.
            ClientHolder.getClient().post(getSkipLoginEvent());
            finish();
        }
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            ClientHolder.getClient().post(getSkipLoginEvent());
            finish();
        }
    }

    /**
     * Otto producer: if this activity is registered on the bus, a new SkipLoginEvent subscriber
     * gets a fresh event from here; onActivityResult also calls it directly to build the events it
     * posts.
     */
    @com.squareup.otto.Produce
    public SkipLoginEvent getSkipLoginEvent() {
        return new SkipLoginEvent();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Three rows open web pages through openUrl, while the password and
        // scan screens are started for results (666 and 2314) that onActivityResult checks.
        switch (v.getId()) {
            case R.id.picker_title_left:
                finish();
                break;
            case R.id.message_row:
                openUrl(WebUrls.safeSettingUrl, true);
                break;
            case R.id.password_row:
                startActivityForResult(new Intent(context, PasswordManagerActivity.class), 666);
                break;
            case R.id.gesture_row:
                openUrl(WebUrls.cardUrl, true);
                break;
            case R.id.privacy_row:
                openUrl(WebUrls.addressUrl, true);
                break;
            case R.id.version_row:
                startActivity(new Intent(this, VersionInformationActivity.class));
                break;
            case R.id.logout_layout:
                showLogoutDialog();
                break;
            case R.id.scan_row:
                startActivityForResult(new Intent(context, ScanActivity.class), 2314);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        applyTint(R.color.mz_theme_color_accounts);
        // Assigned before findViews so the context field is set before any click can start an
        // Intent with it.
        context = this;
        findViews();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen refreshes the shown info; with no
        // logged-in session nothing is requested and the cached nickname stays.
        if (SessionManager.getInstance().isLoggedIn()) {
            new UserAccountConfigRequest().loadConfig(accountCallback);
        }
    }
}
