/*
 * Holds the current pay token in one lazily created shared instance. PayResultActivity reads the
 * token from it to query the transaction.
 */
package com.ixlelor.licai.ui.pay;

public class PayInfoHolder {
    private static  PayInfoHolder instance=null;//设为私有
    private PayInfoHolder() {  }
    public static PayInfoHolder getInstance(){
        // The instance is created on the first call, and later calls return that same instance.
        if (instance == null){
            instance = new PayInfoHolder();
        }
        return instance;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }
    private String payToken;

    public  String getPayToken() {
        return payToken;
    }

}
