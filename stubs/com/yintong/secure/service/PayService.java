package com.yintong.secure.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.yintong.android.app.IPayService;
import com.yintong.android.app.IRemoteServiceCallback;

/**
 * Stand-in of LianLian's secure pay service (a billing service that isn't here): every pay
 * answers unpaid ({@link #UNPAID}). Only a test's own call to setNextResult may set another answer,
 * for the next pay only.
 */
public class PayService extends Service {
    public static final String UNPAID = "{\"ret_code\":\"UNPAID\",\"ret_msg\":\"未支付\"}";
    private static String nextResult;

    /** For tests only: the answer of the next pay; afterwards pays answer unpaid again. */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    private static synchronized String takeResult() {
        String result = nextResult != null ? nextResult : UNPAID;
        nextResult = null;
        return result;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new IPayService.Stub() {
            @Override
            public String pay(String payInfo) {
                return takeResult();
            }

            @Override
            public void registerCallback(IRemoteServiceCallback callback) {
            }

            @Override
            public void unregisterCallback(IRemoteServiceCallback callback) {
            }
        };
    }
}
