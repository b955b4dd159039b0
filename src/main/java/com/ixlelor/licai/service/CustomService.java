package com.ixlelor.licai.service;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.ixlelor.licai.base.BaseActivity;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.db.UnReadMsgDbHelper;
import com.ixlelor.licai.db.UnReadMsgInserter;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.util.NumberParseUtil;
import com.ixlelor.licai.view.DialogManager;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomService extends Service{

    UnReadMsgDbHelper dbHelper;
    SQLiteDatabase database;
	UnReadMsgInserter unReadMsgDao; // 未读消息数据对象

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	private void showLoginControl(JSONObject object) {
		JSONObject json_loginControl = null;
		try {
			json_loginControl = object.getJSONObject("login_control");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String push_uid = json_loginControl.optString("push_uid");
		String machine_code = json_loginControl.optString("machine_code");
		String last_time = json_loginControl.optString("last_time");
		String title = json_loginControl.optString("title");
		String content = json_loginControl.optString("content");
		String button1 = json_loginControl.optString("button1");
		String button2 = json_loginControl.optString("button2");

		long longContent = NumberParseUtil.toLong(last_time) * 1000L;

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		String date = dateFormat.format(Long.valueOf(longContent));

		// 将content中<span></span>标签替换为时间
		String newContent = content.replaceAll("<span></span>", date);

		String uid = SessionManager.getInstance().getUserInfo().getUid();
		String deviceNumber = BaseApp.getInstance().getChannel();
		BaseActivity activity = BaseActivity.getCurrentActivity();
		String activityName = activity.getClass().getSimpleName();

		if(push_uid.equals(uid) && !machine_code.equals(deviceNumber) && !activityName.equals("SplashActivity") && !activityName.equals("SplashAdActivity") && null == BaseApp.getInstance().dialog){
			Log.i("CustomService", "isShowSSODialog: ----收到极光消息---！！！");

			DialogManager.getInstance().showLoginDialog(activity, title, newContent, button1, button2);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent != null){
			Bundle bundle = intent.getExtras();
			if(bundle != null){
				bundle.getString(cn.jpush.android.api.JPushInterface.EXTRA_TITLE);

				try {
					Intent intent2 = new Intent();
					JSONObject object = new JSONObject(bundle.getString(cn.jpush.android.api.JPushInterface.EXTRA_MESSAGE));
					JSONObject jz_msg = object.optJSONObject("jz_msg");

					if (object.toString().contains("jz_msg")) {// 收到用户有有效的红点推送消息
						// 本地化存储推送的红点消息到未读消息数据库,并发送一个广播

						dbHelper = new UnReadMsgDbHelper(BaseApp.getInstance().getBaseContext());
						database = dbHelper.getWritableDatabase();
						unReadMsgDao = new UnReadMsgInserter();

						unReadMsgDao.insert(database, new Gson().fromJson(jz_msg.toString(), UnReadMsgEntity.class));

						intent2.setAction("action_red_point_message_push");
						intent2.putExtra("red_point_push_message", object.toString());
						sendBroadcast(intent2);
					}

					if (object.toString().contains("login_control")) {// 收到极光推送系统消息
						showLoginControl(object);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

}
