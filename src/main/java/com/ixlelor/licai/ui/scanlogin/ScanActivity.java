/*
 * Shows a QR/barcode scanner. A scanned text that passes CommonUtils.isOwnSiteUrl is opened as a
 * page under request code 2315, and the device vibrates. The lifecycle callbacks call the scanner
 * view's single-letter methods in fixed pairs: c then h on start, restart and resume, d then f on
 * pause and stop, and f then i on destroy. When the opened page returns RESULT_OK for 2315, this
 * screen passes RESULT_OK to its own caller and finishes.
 */
package com.ixlelor.licai.ui.scanlogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.util.CommonUtils;

/**
 * 扫描界面
 */
public class ScanActivity extends BaseTintActivity implements View.OnClickListener, QRCodeView.Delegate {
    private static final String TAG = ScanActivity.class.getSimpleName();

    private TextView tvTitle;
    private TextView btnBack;
    private QRCodeView qrCodeView;
    private TextView tvHint;

    private void initViews() {
        tvTitle.setText("二维码/条码");
        btnBack.setOnClickListener(this);
        qrCodeView.setDelegate(this);
    }

    private void vibrateDevice() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds, and only after a scan that was opened as a page.
        vibrator.vibrate(200);
    }

    @Override
    public void onUnReadMsgUpdated(UnReadMsgEntity entity) {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);

        // Any other scanned text is only logged and opens nothing.
        boolean isSupportedUrl = CommonUtils.isOwnSiteUrl(result);
        if (isSupportedUrl) {
            // Request code 2315 must match the check in onActivityResult, or the page's result
            // will not close this screen.
            openUrlWithTitle(result, true, "", 2315);
            vibrateDevice();
        }
        // Whether or not the text was used, c then e run here. e is the same call onCreate makes
        // before the delegate is set.
        qrCodeView.c();
        qrCodeView.e();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a non-OK result, leaves the scanner open.
        if (requestCode == 2315 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        applyTint(R.color.blue);

        qrCodeView = (ZXingView) findViewById(R.id.zxingview);
        View viewNavBar = findViewById(R.id.nav_bar);
        tvHint = (TextView) findViewById(R.id.tv_hint);

        // The back and title views are looked up inside the nav bar view, not the whole layout.
        btnBack = (TextView) viewNavBar.findViewById(R.id.btn_back);
        btnBack.setTextColor(getResources().getColor(R.color.white));
        tvTitle = (TextView) viewNavBar.findViewById(R.id.tv_title);
        tvTitle.setTextColor(getResources().getColor(R.color.white));

        // e runs before initViews sets this activity as the scan delegate.
        qrCodeView.e();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On destroy, f runs before i, the reverse of nothing else here. Keep the order if the
        // pairs change.
        qrCodeView.f();
        qrCodeView.i();
    }

    @Override
    protected void onPause() {
        super.onPause();
        qrCodeView.d();
        qrCodeView.f();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        qrCodeView.c();
        qrCodeView.h();
    }

    @Override
    protected void onResume() {
        super.onResume();
        qrCodeView.c();
        // Android calls onResume right after onStart, so on first display the c/h pair runs twice
        // in a row.
        qrCodeView.h();
    }

    @Override
    protected void onStart() {
        super.onStart();
        qrCodeView.c();
        qrCodeView.h();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Same d then f pair as onPause. Since onStop follows onPause, the pair runs twice when
        // the screen is hidden.
        qrCodeView.d();
        qrCodeView.f();
    }
}
