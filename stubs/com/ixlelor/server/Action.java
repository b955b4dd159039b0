// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

import com.google.gson.JsonElement;

/**
 * Backend replacement: one API action ("controller/action"); returns the envelope's data member
 * or throws ApiException for an error answer.
 */
public interface Action {
    JsonElement handle(Call call) throws ApiException;
}
