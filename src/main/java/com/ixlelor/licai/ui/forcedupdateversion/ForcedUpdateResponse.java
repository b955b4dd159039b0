package com.ixlelor.licai.ui.forcedupdateversion;

import com.ixlelor.net.ApiResponse;

/**
 * Answer of ForcedUpdateRequest as HomeActivity reads it.
 */
public class ForcedUpdateResponse extends ApiResponse {
    public ForcedUpdateInfo info;
}
