package com.ixlelor.licai.ui.account;

import android.util.SparseArray;

import com.ixlelor.net.ApiResponse;

/**
 * The provinces (keyed by list position) with their cities.
 */
public class ProvinceListResponse extends ApiResponse {
    public SparseArray<BankRegion> provinces = new SparseArray<BankRegion>();
}
