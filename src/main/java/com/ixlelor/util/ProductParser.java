package com.ixlelor.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlelor.licai.ui.home.ProductItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the product list cached as JSON (prefs "productitem"/"data") into ui.home.ProductItem rows.
 */
public class ProductParser {
    public List parse(String data) {
        if (TextUtils.isEmpty(data)) {
            return new ArrayList<ProductItem>();
        }
        return new Gson().fromJson(data, new TypeToken<ArrayList<ProductItem>>() {}.getType());
    }
}
