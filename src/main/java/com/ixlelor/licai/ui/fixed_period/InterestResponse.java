/*
 * Carries the interest figure from the answer as text.
 */
package com.ixlelor.licai.ui.fixed_period;

import com.ixlelor.net.ApiResponse;

/** Answer of InterestRequest. */
class InterestResponse extends ApiResponse {
    String interest;
}
