package com.ixlelor.licai.account;

import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

import java.util.ArrayList;

/**
 * The user's balance as last loaded from the server ("user/accountInfo"); refresh() reloads it and
 * tells the observers.
 */
public class AccountInfo extends ApiResponse {
    private static AccountInfo instance = new AccountInfo();
    private static final ArrayList<AccountObserver> observers = new ArrayList<AccountObserver>();

    public transient boolean loaded;
    public String balance = "0";
    public String availableBalance = "0";

    public static AccountInfo getInstance() {
        return instance;
    }

    public static void addObserver(AccountObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void removeObserver(AccountObserver observer) {
        observers.remove(observer);
    }

    public static void refresh() {
        new Request().send();
    }

    static class Request extends RequestResult implements RequestCallback {

        void send() {
            post(this, "user", "accountInfo");
        }

        @Override
        protected Class<? extends ApiResponse> responseClass() {
            return AccountInfo.class;
        }

        @Override
        public void onDataLoaded(ApiResponse response, RequestResult request) {
            AccountInfo read = (AccountInfo) response;
            instance.balance = read.balance;
            instance.availableBalance = read.availableBalance;
            instance.loaded = true;
            for (AccountObserver observer : new ArrayList<AccountObserver>(observers)) {
                observer.onBalanceChanged(instance, true, 0, "");
            }
        }

        @Override
        public void onRequestError(int code, String msg, RequestResult request) {
            for (AccountObserver observer : new ArrayList<AccountObserver>(observers)) {
                observer.onBalanceChanged(instance, false, code, msg);
            }
        }
    }
}
