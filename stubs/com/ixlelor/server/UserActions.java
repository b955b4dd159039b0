// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

/**
 * Backend replacement: controller "user"; registers no actions itself, the area classes
 * (PayActions, AssetsActions, SafetyActions ...) register theirs under it.
 */
public class UserActions {

    static void install() {
    }
}
