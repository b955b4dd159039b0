/*
 * Receives either the string "finish" or a progress value.
 */
package com.ixlelor.licai.ui.main;

public interface ResultCallback {
	public void onResult(Object re);

}
