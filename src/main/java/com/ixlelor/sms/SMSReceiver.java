/*
 * Listens for incoming SMS broadcasts, rebuilds the message text from its PDUs, and when the text
 * contains the app's name passes the first run of 4 to 6 digits to a registered callback. The
 * listener is set from outside with setListener and may be absent.
 */
package com.ixlelor.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import com.ixlelor.licai.R;

public class SMSReceiver extends BroadcastReceiver {
	private SmsReceiverCallback listener;

	// Returns the first run of 4 to 6 digits in the message, or "" if none
	private String extractCode(String message) {
		String result = "";
		// Splitting on each non-digit leaves whole digit runs. Example: "Code 123456789 or 4321"
		// yields "123456789", skipped for having more than 6 digits, then "4321", which is
		// returned.
		String[] pieces = message.split("[^0-9]");
		for (String piece : pieces) {
			if (piece.matches("[0-9]{4,6}")) {
				return piece;
			}
		}
		return result;
	}

	public void setListener(SmsReceiverCallback listener) {
		this.listener = listener;
	}

	public final SmsMessage[] parseMessages(Intent intent) {
		// Returns null when the intent has no "pdus" extra; otherwise one SmsMessage per PDU, in
		// broadcast order.
		Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");
		if (pdus == null) {
			return null;
		}
		byte[][] pduObjs = new byte[pdus.length][];
		for (int i = 0; i < pdus.length; i++) {
			pduObjs[i] = (byte[]) pdus[i];
		}
		byte[][] pdus2 = new byte[pduObjs.length][];
		int pduCount = pdus2.length;
		SmsMessage[] msgs = new SmsMessage[pduCount];
		for (int i = 0; i < pduCount; i++) {
			pdus2[i] = pduObjs[i];
			msgs[i] = SmsMessage.createFromPdu(pdus2[i]);
		}
		return msgs;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String smsReceive = "android.provider.Telephony.SMS_RECEIVED";
		// Only the SMS-received broadcast is handled; any other action is ignored.
		if (intent.getAction().equals(smsReceive)) {
			SmsMessage[] msgs = parseMessages(intent);
			if (msgs != null) {
				StringBuilder body = new StringBuilder();
				// A long SMS can arrive as several PDUs, so their bodies are joined in order
				// before matching.
				for (SmsMessage msg : msgs) {
					body.append(msg.getDisplayMessageBody());
				}
				String message = body.toString();
				// Only messages naming the app are used. A matching message calls the listener,
				// with "" when no code is found.
				if (message.contains(context.getString(R.string.app_name))) {
					String code = extractCode(message);
					if (listener != null) {
						listener.onSmsReceived(code);
					}
				}
			}
		}
	}

}
