/*
 * Builds a ServerConfig from values kept in the "server_config" preferences and falls back to
 * fixed defaults for any missing key. refresh triggers a network request whose callback downloads
 * the share icon. loadConfig creates a fresh object on every call and writes nothing, so callers
 * see only what is already stored. The single instance comes from ServerConfigManagerFactory
 * through a Singleton holder.
 */
package com.ixlelor.licai.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.model.ServerConfig;
import com.ixlelor.licai.model.ServerConfig.UpPlan.Month;
import com.ixlelor.licai.model.ServerConfig.UpPlan.Week;
import com.ixlelor.licai.util.Singleton;

public class ServerConfigManager {
	
	/**
	 * Built through the factory subclass, whose create() constructs the manager.
	 */
	private static final Singleton<ServerConfigManager> instanceHolder = new ServerConfigManagerFactory();
	
	public static ServerConfigManager getInstance() {
		return instanceHolder.get();
	}
    
	public ServerConfig loadConfig() {
		// Every nested section is created and attached first, so the reads below and any caller
		// can use financeTime, bannerSpeed and upPlan without null checks.
		ServerConfig config = new ServerConfig();
		ServerConfig.FinanceTime planTime = new ServerConfig.FinanceTime();
		ServerConfig.BannerSpeed bannerSpeed = new ServerConfig.BannerSpeed();
		ServerConfig.UpPlan upPlan = new ServerConfig.UpPlan();
		Month month = new ServerConfig.UpPlan.Month();
		Week week = new ServerConfig.UpPlan.Week();
		config.financeTime = planTime;
		config.bannerSpeed = bannerSpeed;
		config.upPlan = upPlan;
		config.upPlan.month = month;
		config.upPlan.week = week;

		SharedPreferences preferences = BaseApp.getInstance().getSharedPreferences("server_config",
				Context.MODE_PRIVATE);
		// A stored empty string survives getString's default, so the check below restores the
		// resource text. The other times default to a single space, which TextUtils.isEmpty treats
		// as non-empty.
		config.financeTime.plan = preferences.getString("plan", BaseApp.getInstance().getString(R.string.plan_1));
		config.financeTime.wallet = preferences.getString("wallet", " ");
		config.financeTime.new_invest = preferences.getString("new_invest", " ");
		config.financeTime.up_week = preferences.getString("up_week", " ");
		config.financeTime.up_mon = preferences.getString("up_mon", " ");
		config.financeTime.vip_plan = preferences.getString("vip_plan", " ");

		if (TextUtils.isEmpty(config.financeTime.plan)) {
			config.financeTime.plan = BaseApp.getInstance().getString(R.string.plan_1);
		}
		// Defaults to 5 when no speed has been stored.
		config.bannerSpeed.second = preferences.getInt("banner_speed", 5);

		if (TextUtils.isEmpty(" ")) {
			config.financeTime.plan = BaseApp.getInstance().getString(R.string.plan_1);
		}
		config.upPlan.month.withdraw_day_desc = preferences.getString("month_withdraw_day_desc",
				"*月月升转出日是固定的，由示例平台为您选择");
		config.upPlan.month.index_desc = preferences.getString("month_index_desc",
				"*支持每月全部转出，剩余投资继续保持每月加息");
		config.upPlan.month.in_withdraw_day_desc = preferences.getString("month_in_withdraw_day_desc",
				"*月月升固定的可转出日由示例平台为您分配;最近可转出日为锁定期结束后的第一个可转出日的具体日期");
		config.upPlan.week.withdraw_day_desc = preferences.getString("week_withdraw_day_desc",
				"*周周升转出日是固定的，由示例平台为您选择");
		config.upPlan.week.index_desc = preferences.getString("week_index_desc",
				"*支持每周全部转出，剩余投资继续保持每周加息");
		config.upPlan.week.in_withdraw_day_desc = preferences.getString("week_in_withdraw_day_desc",
				"*周周升固定的可转出日由示例平台为您分配;最近可转出日为锁定期结束后的第一个可转出日的具体日期");

		config.registerButton = preferences.getString("register_button", "注册");
		config.registerUrl = preferences.getString("register_url", "");

		config.frozen_amount = preferences.getString("frozen_amount", "");



		return config;
	}

	/**
	 * Fire-and-forget: each call uses a new loader and callback, and nothing here waits for the
	 * result.
	 */
	public void refresh() {
		new ServerConfigLoader(this).load(new ServerConfigCallback(this));
	}
}
