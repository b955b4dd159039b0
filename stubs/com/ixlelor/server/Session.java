// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

/**
 * Backend replacement: a login session; the client sends its ids back in every request's system.
 */
public class Session {
    public final String id;
    public final String tokenId;
    public final String tokenJz;
    public final String uid;
    public final long created = System.currentTimeMillis();

    Session(String id, String tokenId, String tokenJz, String uid) {
        this.id = id;
        this.tokenId = tokenId;
        this.tokenJz = tokenJz;
        this.uid = uid;
    }
}
