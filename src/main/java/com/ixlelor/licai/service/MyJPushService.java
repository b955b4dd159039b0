/*
 * Android service that turns an incoming JPush message into a dialog over the current activity.
 * onStartCommand reads the title and alert text, parses the extra JSON for jzlc and jzlc_btn, and
 * stores jzlc on BaseApp and in jzlcMessage. It then calls showDialog, which sizes the dialog from
 * the screen and wires its button to JPushDialogClickListener. Binding is not supported; onBind
 * returns null.
 */
package com.ixlelor.licai.service;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseActivity;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.ui.gesture.UnlockGestureActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushService extends Service {

    String jzlcMessage;

    public void showDialog(Context context, String title, String content, String btnTitle) {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        // TYPE_SYSTEM_ALERT places the dialog in a system window layer, which needs the overlay
        // permission.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();

        Window window = dialog.getWindow();

        // 获得屏幕尺寸
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        //高度和宽度设置
        params.height = (int) (display.getHeight() * 0.63);
        params.width = (int) (display.getWidth() * 0.85);

        //透明度设置
        params.alpha = (float) 0.85;
        window.setAttributes(params);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.dialog_tv_content);
        Button btnContent = (Button) view.findViewById(R.id.dialog_btn);

        tvTitle.setText(title);
        tvContent.setText(content);
        btnContent.setText(btnTitle);

        // The window attributes double as the inflated view's layout parameters, so the view takes
        // the same size.
        dialog.setContentView(view, params);

        btnContent.setOnClickListener(new JPushDialogClickListener(this, dialog, context));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        } else {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String title = bundle.getString(cn.jpush.android.api.JPushInterface.EXTRA_NOTIFICATION_TITLE);
                String content = bundle.getString(cn.jpush.android.api.JPushInterface.EXTRA_ALERT);

                try {
                    // The extra JSON defaults to an empty object, and optString returns an empty
                    // string for a missing key. So a push with no extras yields empty jzlc and
                    // jzlc_btn values.
                    JSONObject object = new JSONObject(bundle.getString(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, "{}"));
                    BaseApp.getInstance().appName = object.optString("jzlc");
                    jzlcMessage = object.optString("jzlc");
                    String buttonStr = object.optString("jzlc_btn");

                    // The two branches differ only in the default label used when jzlc_btn is
                    // empty, chosen by whether BaseApp.isUrl accepts the jzlc value.
                    if (BaseApp.getInstance().isUrl(BaseApp.getInstance().appName)) {
                        if (TextUtils.isEmpty(buttonStr)) {
                            buttonStr = "去看看";
                        }

                        // The dialog is skipped unless BaseActivity.st is positive and the current
                        // activity is not UnlockGestureActivity.
                        if (BaseActivity.st > 0 && !(BaseActivity.getCurrentActivity() instanceof UnlockGestureActivity)) {
                            showDialog(BaseActivity.getCurrentActivity(), title, content, buttonStr);
                        }
                    } else {
                        if (TextUtils.isEmpty(buttonStr)) {
                            buttonStr = "我已了解";
                        }

                        if (BaseActivity.st > 0 && !(BaseActivity.getCurrentActivity() instanceof UnlockGestureActivity)) {
                            showDialog(BaseActivity.getCurrentActivity(), title, content, buttonStr);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed extra JSON is only logged; no dialog is shown.
                    e.printStackTrace();
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
