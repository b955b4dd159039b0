// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

/**
 * Backend replacement: controller "account"; its area issue registers its actions here.
 */
public class AccountActions {

    static void install() {
    }
}
