/*
 * Keeps one shared AccountInfo holding the user's account figures and passes reload results to
 * registered observers. refresh() first calls onLoadStart on every observer, then posts
 * user/accountInfo through a Request. On success the parsed answer is copied into the shared
 * instance field by field: update() for the balance fields, then unreadCount, then copyDemand().
 * Every observer then gets onBalanceChanged with success true. On failure the instance keeps its
 * old values and observers get success false with the server's code and message. The instance is
 * never replaced, so a reference taken from getInstance() stays current.
 */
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
    /**
     * Created once when the class loads; later loads only overwrite its fields, so callers may
     * keep the reference.
     */
    private static AccountInfo instance = new AccountInfo();
    /**
     * Static, so an observer stays referenced here until removeObserver or unregister is called
     * for it.
     */
    private static final ArrayList<AccountObserver> observers = new ArrayList<AccountObserver>();

    /**
     * False until update() has run once after a successful load, so readers can tell the default
     * "0" strings from loaded figures.
     */
    public transient boolean loaded;
    public String balance = "0";
    public String availableBalance = "0";
    /** "1": the user may still buy the novice product; cashBuyPrompt "0": no prompt on the demand screen */
    public String canBuyFlag = "0";
    public boolean hasBalance;
    public String cashBuyPrompt = "0";
    /** 未读消息数 (旧首页 HomeActivity 的消息角标) */
    public String unreadCount = "0";
    /** 活期 (demand) holdings: money, locked part (bought today), interest, 购买中金额 */
    public String demandBalance = "0", demandLockedAmount = "0", demandInterestTotal = "0", buyingAmount = "0";
    public String lastDayInterest = "0", totalAmount = "0", totalInterest = "0", lockAmount = "0", totalAsset = "0";

    public static AccountInfo getInstance() {
        return instance;
    }

    public static void addObserver(AccountObserver observer) {
        // Duplicates are ignored, so registering twice still gives one callback per event.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void removeObserver(AccountObserver observer) {
        observers.remove(observer);
    }

    /**
     * Same as addObserver; register and unregister are only other names for the add and remove
     * methods.
     */
    public static void register(AccountObserver observer) {
        addObserver(observer);
    }

    public static void unregister(AccountObserver observer) {
        removeObserver(observer);
    }

    /** Copies a loaded answer into the shared instance. */
    static void update(AccountInfo read) {
        instance.balance = read.balance;
        instance.availableBalance = read.availableBalance;
        instance.canBuyFlag = read.canBuyFlag;
        instance.hasBalance = read.hasBalance;
        // A missing prompt in the answer becomes "0" (no prompt) instead of null.
        instance.cashBuyPrompt = read.cashBuyPrompt == null ? "0" : read.cashBuyPrompt;
        instance.loaded = true;
    }

    public static void refresh() {
        // Iterates a copy, so an observer may register or unregister inside its callback without
        // breaking the loop.
        for (AccountObserver observer : new ArrayList<AccountObserver>(observers)) {
            observer.onLoadStart();
        }
        // Each call sends a new request and nothing merges overlapping ones, so two quick
        // refreshes can give observers two onBalanceChanged calls.
        new Request().send();
    }

    /**
     * Copies the demand and total-asset figures. This is kept apart from update(), so a caller
     * that uses only update(), such as DemandPeriodRequest, leaves these fields as they were.
     */
    static void copyDemand(AccountInfo read) {
        instance.demandBalance = read.demandBalance;
        instance.demandLockedAmount = read.demandLockedAmount;
        instance.demandInterestTotal = read.demandInterestTotal;
        instance.buyingAmount = read.buyingAmount;
        instance.lastDayInterest = read.lastDayInterest;
        instance.totalAmount = read.totalAmount;
        instance.totalInterest = read.totalInterest;
        instance.lockAmount = read.lockAmount;
        instance.totalAsset = read.totalAsset;
    }

    /** HomeActivity's name for refresh() */
    public void load() {
        refresh();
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
            // Every field is copied before the loop below, so each observer sees the complete new
            // state.
            update(read);
            instance.unreadCount = read.unreadCount;
            copyDemand(read);
            for (AccountObserver observer : new ArrayList<AccountObserver>(observers)) {
                observer.onBalanceChanged(instance, true, 0, "");
            }
        }

        @Override
        public void onRequestError(int code, String msg, RequestResult request) {
            // The shared instance is untouched here, so observers can still show the last loaded
            // figures next to the error.
            for (AccountObserver observer : new ArrayList<AccountObserver>(observers)) {
                observer.onBalanceChanged(instance, false, code, msg);
            }
        }
    }
}
