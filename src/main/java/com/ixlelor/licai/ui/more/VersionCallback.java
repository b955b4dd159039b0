/*
 * Receives download results; the version screen acts only on "finish".
 */
package com.ixlelor.licai.ui.more;

public interface VersionCallback {
	public void onResult(Object re);
}
