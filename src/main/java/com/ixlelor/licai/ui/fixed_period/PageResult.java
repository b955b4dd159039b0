/*
 * One page of lends parsed from the answer, with the server's page count for paging.
 */
package com.ixlelor.licai.ui.fixed_period;

import com.google.gson.annotations.SerializedName;
import com.ixlelor.net.ApiResponse;

import java.util.List;

/**
 * One page of a plan's lends.
 */
public class PageResult extends ApiResponse {
    @SerializedName("total_pages")
    public int totalPages;
    public List<FixedLendItem> items;
}
