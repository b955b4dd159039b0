package com.ixlelor.c;

/**
 * Called from the old screens' onDestroy. The request layer here opens one connection per
 * request and keeps nothing per screen, so there is nothing left to free.
 */
public class ResourceReleaser {
	public static void release() {
	}
}
