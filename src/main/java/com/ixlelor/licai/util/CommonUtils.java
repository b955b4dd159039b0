/*
 * Static helpers for pixel and bitmap sizing, money and countdown formatting, a device identifier
 * with several fallbacks, measuring a list to its full height, regex checks for common input
 * formats, decoding unicode escapes, and looking up the current process name and system
 * properties.
 */
package com.ixlelor.licai.util;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonUtils {
	private static final long[] DEFAULT_PATTERN = { 300, 200, 300, 200 };
	private static final TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");
	private static final char[] WHITESPACE_CHARS = { '\t', '\n', '\r' };
	/**
	 * Pairs by index with HTML_ENTITIES, e.g. the less-than sign with &lt; and a space with a plus
	 * sign.
	 */
	private static final char[] HTML_SPECIAL_CHARS = { '<', '>', '"', '\'',
			'&', ' ' };
	private static final String[] HTML_ENTITIES = { "&lt;", "&gt;", "&quot;",
			"&apos;", "&amp;", "+" };

	public static float dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 makes a later int cast round instead of truncate; e.g. 10dp at density 1.75
		// gives 18.0, so 18 after the cast.
		return dp * scale + 0.5f;
	}

	/**
	 * Doubles the sample size while both halved sides divided by it stay above the request, giving
	 * a power of two; e.g. 4000x3000 with a 1000x1000 request: halves 2000 and 1500, i=1 passes,
	 * i=2 gives 1000 and 750 and fails, so 2 and a 2000x1500 decode.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		int i = 1;
		int height = options.outHeight;
		int width = options.outWidth;

		if (height > reqHeight || width > reqWidth) {
			int j = height / 2;
			int k = width / 2;
			while (j / i > reqHeight && k / i > reqWidth)
				i *= 2;
		}

		return i;
	}

	public static Bitmap decodeSampledBitmap(String path, int reqWidth,
			int reqHeight) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only fills outWidth and outHeight and returns no bitmap; the second
		// decodes the pixels at the computed sample size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);

	}

	/**
	 * Two decimals with thousands grouping in the default locale's symbols, e.g. 1234567.891 gives
	 * 1,234,567.89 where commas group.
	 */
	public static String formatMoney(double money) {
		DecimalFormat myformat = new DecimalFormat("#,##0.00");
		String returnString;
		try {
			returnString = myformat.format(money);
		} catch (Exception e) {
			Log.e("reverse2DotFormat", "" + money);
			returnString = formatMoneyString("" + money);
		}
		return returnString;
	}

	/**
	 * Turns milliseconds into HH:MM:SS and drops the leftover milliseconds; e.g. 3725999 ms is
	 * 3725 s, so 1 h, 2 min, 5 s and 01:02:05. Hours are not wrapped at 24.
	 */
	public static String formatCountdown(long countdown) {
		long second = countdown / 1000;
		int hour = (int) (second / 3600);
		int minute = (int) ((second - hour * 3600) / 60);
		int remainSecond = (int) ((second - hour * 3600) - minute * 60);
		return String.format("%02d:%02d:%02d", hour, minute, remainSecond);
	}

	/**
	 * Prefers the telephony device ID; when it is empty or all zeros it falls back to ANDROID_ID,
	 * then the SIM serial, then the subscriber ID. A null context gives null.
	 */
	public static String getDeviceId(Context context) {
		if (context == null)
			return null;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId();
			if (deviceId == null) {
				deviceId = "";
			}
			deviceId = deviceId.trim();
			// Removing every 0 empties an ID made only of zeros, so such an ID counts as missing.
			if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceId.replaceAll("0", ""))) { // 没DeviceId用这个代替
				deviceId = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				// For this one ANDROID_ID value the Bluetooth address is used, or Build.SERIAL
				// when that is empty, and returned at once without the SIM and subscriber
				// fallbacks.
				if (deviceId.equals("9774d56d682e549c")) {
					BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
					deviceId = bt.getAddress();
					if (TextUtils.isEmpty(deviceId))
						deviceId = Build.SERIAL;
					return deviceId;
				} else if (TextUtils.isEmpty(deviceId)) {
					deviceId = tm.getSimSerialNumber();// SIM卡ID
				}
				if (TextUtils.isEmpty(deviceId))
					deviceId = tm.getSubscriberId();// IMSI
			}
			return deviceId;
		} catch (SecurityException e) {
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached after any caught exception; a SecurityException, as from a missing permission,
		// yields null without logging, while other failures are printed first.
		return null;
	}

	/**
	 * Sets the list's layout height to the sum of every item's natural height plus the dividers
	 * between items, so all rows fit without the list scrolling; e.g. 3 items of 50px with 1px
	 * dividers give 152px.
	 */
	public static void setListViewHeight(ListView listView) {
		if (listView == null)
			return;

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
			return;

		int height = 0;

		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// MeasureSpec.UNSPECIFIED passed as the whole spec means size 0 in unspecified mode,
			// so each item reports its natural size.
			listItem.measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);
			height += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	public static boolean isNumeric(String num) {
		// Accepts unsigned integers like 42, unsigned decimals like 4.2 and negative integers like
		// -42; -4.2, .5 and the empty string fail.
		Pattern pattern = Pattern.compile("^\\d+$|^\\d+\\.\\d+$|-\\d+$");
		Matcher matcher = pattern.matcher(num);
		return matcher.matches();
	}

	public static boolean isUrl(String url) {
		Pattern pattern = Pattern
				.compile("^((https|http|ftp|rtsp|mms)?:\\/\\/)[^\\s]+");
		Matcher matcher = pattern.matcher(url);
		return matcher.matches();
	}

	public static boolean isEmail(String email) {
		Pattern pattern = Pattern.compile("[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+", Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	public static boolean isPhoneNumber(String number) {
		// Exactly 11 digits starting with 1; a null argument throws.
		return number.matches("1[0-9]{10}");
	}

	public static boolean isOwnSiteUrl(String url) {
		return url.matches("^https?:\\/\\/([0-9a-z]+\\.)?app\\.example\\/.*");
	}

	public static boolean isAlphaNumeric(String string) {
		// True when the string holds at least one ASCII letter and one digit in either order; a1
		// passes, abc and 123 fail.
		return string.matches(".*(([a-zA-Z].*[0-9])|([0-9].*[a-zA-Z])).*$");
	}

	public static String decodeUnicode(String unicode) {
		// Decoding runs only when the string begins with a backslash-u escape; each such escape
		// followed by four characters becomes one char, e.g. the escapes for 0041 and 0042 give
		// AB. Other strings come back unchanged.
		if (unicode.startsWith("\\u")) {
			Pattern pattern = Pattern.compile("\\\\u([0-9a-zA-Z]{4})");
			Matcher matches = pattern.matcher(unicode);

			StringBuffer sb = new StringBuffer(unicode.length());
			while (matches.find()) {
				String group = matches.group(1);
				matches.appendReplacement(sb,
						Matcher.quoteReplacement(Character.toString((char) Integer.parseInt(group, 16))));
			}
			matches.appendTail(sb);
			unicode = sb.toString();
		}
		return unicode;
	}

	public static String formatMoneyString(String money) {
		// Null or empty gives 0.00; other text must parse as a double or Double.valueOf throws
		// NumberFormatException.
		if (TextUtils.isEmpty(money)) {
			return "0.00";
		} else {
			return formatMoney(Double.valueOf(money));
		}
	}

	public static String formatMoney(String money) {
		return formatMoneyString(money);
	}

	/** 当前进程名，找不到时为null */
	public static String getProcessName(Context context) {
		// Matches this process's pid against the running app processes and returns that entry's
		// name.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am != null && am.getRunningAppProcesses() != null) {
			for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
				if (info.pid == android.os.Process.myPid()) {
					return info.processName;
				}
			}
		}
		return null;
	}

	/** 读取系统属性，读不到时为"" */
	public static String getSystemProperty(String key) {
		try {
			// SystemProperties is a hidden platform class, so its get with a default of the empty
			// string is reached through reflection.
			Class<?> c = Class.forName("android.os.SystemProperties");
			String value = (String) c.getMethod("get", String.class, String.class).invoke(null, key, "");
			return value == null ? "" : value;
		} catch (Exception e) {
			return "";
		}
	}

	/** 页面销毁时不能置空的字段：基本类型与final字段 */
	public static boolean isExcludedField(Field field) {
		return field.getType().isPrimitive() || Modifier.isFinal(field.getModifiers());
	}

	/** 15位或18位身份证号 */
	public static boolean isValidIdCard(String idCard) {
		// The 18-character form allows X or x only as its final character; null returns false.
		return idCard != null && idCard.matches("^(\\d{15}|\\d{17}[0-9Xx])$");
	}
}
