/*
 * Lists the user's fixed-period holdings for one tab of UserFixedPeriodActivity and opens a detail
 * screen for a tapped row. onCreateView reads the tab type, registers the fragment with the host
 * activity and posts user/fixedHoldings for page 1. onDataLoaded copies the records into items and
 * rebuilds one text line per record, so items and the adapter rows keep the same order.
 * refreshData can be called again to reload the same tab.
 */
package com.ixlelor.licai.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.ixlelor.licai.ui.fixed_period.UserFixedPeriodDetailActivity;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 稳健理财 holdings of one tab (argument FIXED_PERIOD_TYPE: 0 running, 1 ended), from
 * user/fixedHoldings; a row opens UserFixedPeriodDetailActivity.
 */
public class FixedPeriodFragment extends Fragment implements RequestCallback, AdapterView.OnItemClickListener {
    private int type;
    /**
     * Kept beside the string adapter so that a row position maps back to its full holding for the
     * detail screen.
     */
    private final List<UserFixedPeriodItem> items = new ArrayList<UserFixedPeriodItem>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = getArguments() == null ? 0 : getArguments().getInt("FIXED_PERIOD_TYPE");
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        ((UserFixedPeriodActivity) getActivity()).setPageListener(this);
        refreshData();
        return list;
    }

    public void refreshData() {
        new Request().send(this, type);
    }

    @Override
    public void onDataLoaded(ApiResponse response, RequestResult request) {
        // Clearing first means a reload replaces the rows rather than appending to them.
        items.clear();
        items.addAll(((Result) response).records);
        adapter.clear();
        for (UserFixedPeriodItem item : items) {
            // Example: amount "1000" and interest "12.5" give "1000元  <start> 至 <end>  收益12.5元",
            // with the two dates placed as received.
            adapter.add(item.amount + "元  " + item.startDate + " 至 " + item.endDate + "  收益" + item.interest + "元");
        }
    }

    @Override
    public void onRequestError(int code, String msg, RequestResult request) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), UserFixedPeriodDetailActivity.class);
        intent.putExtra("FIXED_PERIOD_TYPE", type);
        // The holding is passed whole, which putExtra allows because UserFixedPeriodItem is
        // Serializable.
        intent.putExtra("FIXED_PERIOD_ITEM", items.get(position));
        startActivity(intent);
    }

    public static class Result extends ApiResponse {
        public int totalPages;
        public List<UserFixedPeriodItem> records = new ArrayList<UserFixedPeriodItem>();
    }

    static class Request extends RequestResult {
        void send(RequestCallback callback, int type) {
            post(callback, "user", "fixedHoldings", "type", String.valueOf(type), "page", "1");
        }

        @Override
        protected Class<? extends ApiResponse> responseClass() {
            return Result.class;
        }
    }
}
