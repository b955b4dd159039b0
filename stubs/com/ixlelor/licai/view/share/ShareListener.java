package com.ixlelor.licai.view.share;

/**
 * Stand-in for the one-key share callback (OnekeyShare): told when a share went out.
 */
public interface ShareListener {
    void onShare(ShareManager shareManager);
}
