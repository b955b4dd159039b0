package com.ixlelor.licai.view.share;

/**
 * Stand-in for the one-key share manager (OnekeyShare) handed to a ShareListener.
 */
public class ShareManager {
}
