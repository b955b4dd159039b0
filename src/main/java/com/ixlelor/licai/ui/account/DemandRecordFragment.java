/*
 * Shows one kind of demand-account records in a plain ListView. On view creation it reads the type
 * argument and posts user/demandRecords for page 1. The loaded records replace the adapter's
 * items, and an error becomes a short toast.
 */
package com.ixlelor.licai.ui.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * 活期 records of one kind (argument FIXED_PERIOD_TYPE: 0 transfers in, 1 transfers out, 2 interest),
 * from user/demandRecords.
 */
public class DemandRecordFragment extends Fragment implements RequestCallback {
    TradeRecodeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        adapter = new TradeRecodeAdapter(getActivity());
        list.setAdapter(adapter);
        // Missing arguments fall back to type 0; FragmentClassPagerAdapter supplies the page index
        // here.
        int type = getArguments() == null ? 0 : getArguments().getInt("FIXED_PERIOD_TYPE");
        new Request().send(this, type);
        return list;
    }

    @Override
    public void onDataLoaded(ApiResponse response, RequestResult request) {
        // The cast holds because Request.responseClass names TradeRecodeResult.
        adapter.setItems(((TradeRecodeResult) response).records);
    }

    @Override
    public void onRequestError(int code, String msg, RequestResult request) {
        // The reply can arrive after the fragment is detached, so the toast needs a live activity.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    static class Request extends RequestResult {
        void send(RequestCallback callback, int type) {
            post(callback, "user", "demandRecords", "type", String.valueOf(type), "page", "1");
        }

        @Override
        protected Class<? extends ApiResponse> responseClass() {
            return TradeRecodeResult.class;
        }
    }
}
