package com.ixlelor.licai.ui.safety;

import java.util.UUID;

/**
 * A lock key made by create(): a fresh random one, which LockActivity stores when the user has no
 * gesture yet.
 */
public class LockKeyProvider {
    private String key;

    public static LockKeyProvider create() {
        LockKeyProvider provider = new LockKeyProvider();
        provider.key = UUID.randomUUID().toString();
        return provider;
    }

    public String getKey() {
        return key;
    }
}
