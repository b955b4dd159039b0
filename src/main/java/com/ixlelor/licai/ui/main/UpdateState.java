/*
 * Process-wide mutable flag, initially false, held in a non-volatile static field.
 */
package com.ixlelor.licai.ui.main;

public class UpdateState {

	public static boolean updating = false;
	
}
