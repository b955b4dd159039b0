/*
 * Stores cached API answers in the ApiCache table with ActiveAndroid, one row per action,
 * controller and request string. find() looks up an exact match of all three. store() updates that
 * row's response or creates a new row, so repeated stores keep one row per key.
 */
package com.ixlelor.licai.cache;

import com.activeandroid.Model;
import com.activeandroid.Column;
import com.activeandroid.Table;
import com.activeandroid.query.Select;

/**
 * One cached API answer: the data object of the response to (jz_action, jz_controller, request data).
 */
@Table(name = "ApiCache")
public class ApiCache extends Model {

    @Column(name = "jz_action")
    public String action;

    @Column(name = "jz_controller")
    public String controller;

    @Column(name = "jz_request")
    public String request;

    @Column(name = "jz_response")
    public String response;

    public static ApiCache find(String action, String controller, String request) {
        // All three columns must match exactly. executeSingle gives null when no row matches.
        return new Select().from(ApiCache.class)
                .where("jz_action=? and jz_controller=? and jz_request=?", action, controller, request)
                .executeSingle();
    }

    public static void store(String action, String controller, String request, String response) {
        ApiCache cache = find(action, controller, request);
        // A new row gets its three key fields only when none exists; an existing row keeps them
        // and only its response is overwritten.
        if (cache == null) {
            cache = new ApiCache();
            cache.action = action;
            cache.controller = controller;
            cache.request = request;
        }
        cache.response = response;
        cache.save();
    }
}
