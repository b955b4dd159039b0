/*
 * Binder that only holds a reference to its DownApkService3 for clients that bind to it.
 */
package com.ixlelor.licai.service;

import android.os.Binder;

public class DownApkBinder extends Binder {

	final DownApkService3 activity;

	public DownApkBinder(DownApkService3 activity) {
		this.activity = activity;
	}
	
}
