/*
 * Posts user/provinceList and parses the reply itself. Each entry of the provinces array becomes a
 * BankRegion keyed by its position, and its cities array is read the same way into that region's
 * cities.
 */
package com.ixlelor.licai.ui.account;

import android.util.SparseArray;

import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the provinces and cities a card's branch can be in.
 */
public class ProvinceListRequest extends RequestResult {

    public void send(RequestCallback callback) {
        post(callback, "user", "provinceList");
    }

    @Override
    protected ApiResponse parse(JSONObject data) {
        ProvinceListResponse response = new ProvinceListResponse();
        read(data.optJSONArray("provinces"), response.provinces);
        return response;
    }

    private static void read(JSONArray list, SparseArray<BankRegion> into) {
        // A missing array (null) adds no entries.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            BankRegion region = new BankRegion();
            region.id = item.optString("id");
            region.name = item.optString("name");
            // The recursion reads cities, which have the same shape as provinces; an entry without
            // a cities array adds nothing.
            read(item.optJSONArray("cities"), region.cities);
            into.put(i, region);
        }
    }
}
