package com.ixlelor.sms;

/**
 * Receives the verification code SMSReceiver found in an incoming SMS.
 */
public interface SmsReceiverCallback {
	void onSmsReceived(String code);
}
