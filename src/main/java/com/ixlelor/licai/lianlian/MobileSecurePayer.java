/*
 * Runs a payment through a bound pay service and hands the answer back on the caller's Handler.
 * pay() sets the busy flag and may add test_mode or sign_mode flags to the JSON order. It then
 * binds PayService and starts a worker thread, which waits on lock until onServiceConnected
 * publishes payService. The worker registers mCallback, makes the blocking pay call, unregisters,
 * unbinds and clears the shared state. It then posts the result string, or on failure the
 * exception text, with the caller's what code. While a payment runs, the service can open screens
 * through mCallback using the stored Activity.
 */
package com.ixlelor.licai.lianlian;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.yintong.android.app.IPayService;
import com.yintong.android.app.IRemoteServiceCallback;
import com.yintong.secure.service.PayService;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileSecurePayer {
    static final String TAG = "MobileSecurePayer";
    /**
     * Monitor shared by the worker thread, which waits on it, and onServiceConnected, which
     * notifies on it.
     */
    Integer lock = 0;
    // 支付接口
    IPayService payService = null;
    // 是否正处于支付过程
    boolean mbPaying = false;

    /**
     * Kept so the worker can unbind through its application context and mCallback can start
     * activities from it.
     */
    Activity mActivity = null;

    /**
     * 发起支付
     */
    public boolean pay(String strOrderInfo, final Handler callback,
                       final int myWhat, Activity activity, boolean isTest) {
        // Same as the full overload with needSign false.
        return pay(strOrderInfo, callback, myWhat, activity, false, isTest);
    }

    /**
     * Returns false and does nothing while a payment is in progress; otherwise returns true at
     * once, and the outcome arrives later as a Message on callback.
     */
    public boolean pay(String strOrderInfo, final Handler callback,
                       final int myWhat, Activity activity, boolean needSign, boolean isTest) {
        if (mbPaying)
            return false;

        mbPaying = true;

        // Example: with isTest, {"amt":"1"} gains "test_mode":"1". If the order is not valid JSON,
        // the exception is printed and the string is sent as it stood before the failing step.
        try {
            if (isTest) {
                strOrderInfo = new JSONObject(strOrderInfo).put("test_mode",
                        "1").toString();
            }
            if (needSign) {
                strOrderInfo = new JSONObject(strOrderInfo).put("sign_mode",
                        "1").toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mActivity = activity;
        // bind service
        if (payService == null) {
            Intent intent = new Intent(activity, PayService.class);
            mActivity.getApplicationContext().bindService(intent,
                    mSecurePayConnection, Context.BIND_AUTO_CREATE);
        }

        final String payInfo = strOrderInfo;
        // 客户端向服务发送支付请求
        new Thread(new Runnable() {
            public void run() {
                try {
                    Message msg = new Message();
                    msg.what = myWhat;
                    // The null test runs under the lock, so a connection that arrived before this
                    // thread took the lock is seen and no wait happens.
                    synchronized (lock) {
                        if (payService == null)
                            lock.wait();
                    }

                    // Registered before pay so the service can call startActivity during the
                    // payment.
                    payService.registerCallback(mCallback);

                    String strRet = payService.pay(payInfo);

                    BaseHelper.log(TAG, "服务端支付结果：" + strRet);

                    payService.unregisterCallback(mCallback);
                    // unbind service
                    mActivity
                            .getApplicationContext()
                            .unbindService(mSecurePayConnection);
                    // With payService null again, the next pay() binds anew and its worker waits
                    // for the new connection.
                    payService = null;

                    // Cleared after unbinding, so a new pay() binds the service again.
                    mbPaying = false;

                    // msg.what is the caller's myWhat on both paths, so success and failure differ
                    // only in msg.obj.
                    msg.obj = strRet;
                    callback.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        if (payService != null)
                            payService.unregisterCallback(mCallback);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    try {
                        mActivity
                                .getApplicationContext()
                                .unbindService(mSecurePayConnection);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    payService = null;
                    mbPaying = false;
                    Message msg = new Message();
                    msg.what = myWhat;
                    msg.obj = e.toString();
                    callback.sendMessage(msg);
                }
            }
        }).start();

        return true;
    }

    /**
     * 支付服务连接
     */
    ServiceConnection mSecurePayConnection = new ServiceConnection() {

        // Converts the binder to IPayService and publishes it under lock; notify wakes the worker
        // waiting in pay().
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                synchronized (lock) {
                    payService = IPayService.Stub.asInterface(service);
                    lock.notify();
                }
            } catch (Exception e) {
                Log.d(TAG, e.getLocalizedMessage());
            }
        }

        // Clears the reference without notifying, so a worker that is still waiting keeps waiting.
        public void onServiceDisconnected(ComponentName className) {
            payService = null;
        }
    };

    /**
     * 支付服务的回调
     */
    IRemoteServiceCallback mCallback = new IRemoteServiceCallback.Stub() {

        // Lets the service open a component by package and class name; the caller's pid travels in
        // the extras as "CallingPid".
        @Override
        public void startActivity(String packageName, String className,
                                  int iCallingPid, Bundle bundle) throws RemoteException {
            Intent intent = new Intent(Intent.ACTION_MAIN, null);

            // A missing bundle is replaced so the pid can still be attached.
            if (null == bundle)
                bundle = new Bundle();

            try {
                bundle.putInt("CallingPid", iCallingPid);
                intent.putExtras(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }

            intent.setClassName(packageName, className);
            mActivity.startActivity(intent);

        }

        // Ignored; the result is taken from the return value of payService.pay.
        @Override
        public void payEnd(boolean arg0, String arg1) throws RemoteException {
        }

        @Override
        public boolean isHideLoadingScreen() throws RemoteException {
            // Always false, so the service keeps its loading screen.
            return false;
        }
    };

}
