package com.ixlelor.net;

/**
 * Answer whose data member is a single string (e.g. the id of an added bank card).
 */
public class BankInfoResult extends ApiResponse {

    public String data;
}
