// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

/**
 * Backend replacement: controller "account"; registers no actions itself, the area classes
 * (LoginActions, PayActions, AssetsActions ...) register theirs under it.
 */
public class AccountActions {

    static void install() {
    }
}
