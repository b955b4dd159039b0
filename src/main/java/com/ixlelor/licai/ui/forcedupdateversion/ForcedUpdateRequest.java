/*
 * Wraps the callback-style update check in the RequestCallback form: a success becomes a
 * ForcedUpdateResponse, and an error is passed on with a numeric code.
 */
package com.ixlelor.licai.ui.forcedupdateversion;

import com.ixlelor.licai.model.ForcedUpdateVersion;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * HomeActivity's update check in the older request form. It sends the one update request
 * (ui.update.ForcedUpdateRequest, common/updateapp_V3_0) and hands the answer on as a
 * ForcedUpdateResponse.
 */
public class ForcedUpdateRequest extends RequestResult {

    public void execute(final RequestCallback callback) {
        this.callback = callback;
        new com.ixlelor.licai.ui.update.ForcedUpdateRequest().requestForcedUpdate(new ResponseCallback<ForcedUpdateVersion>() {
            @Override
            public void onSuccess(ForcedUpdateVersion version) {
                ForcedUpdateResponse response = new ForcedUpdateResponse();
                // A null answer is replaced by an empty version object, so ForcedUpdateInfo never
                // wraps null; building the info also makes it the latest one, which the dialog
                // button reads.
                response.info = new ForcedUpdateInfo(version == null ? new ForcedUpdateVersion() : version);
                callback.onDataLoaded(response, ForcedUpdateRequest.this);
            }

            @Override
            public void onError(String code, String msg) {
                int number;
                try {
                    // Error codes arrive as strings; a null code or one that is not an integer,
                    // such as "E01", is reported as -1.
                    number = Integer.parseInt(code);
                } catch (NumberFormatException e) {
                    number = -1;
                }
                callback.onRequestError(number, msg, ForcedUpdateRequest.this);
            }
        });
    }
}
