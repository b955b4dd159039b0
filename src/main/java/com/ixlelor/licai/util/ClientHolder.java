/*
 * Holds one process-wide Otto event bus that accepts posts and registrations from any thread.
 */
package com.ixlelor.licai.util;

public class ClientHolder {
	private static com.squareup.otto.Bus client = new com.squareup.otto.Bus(com.squareup.otto.ThreadEnforcer.ANY);

	public static com.squareup.otto.Bus getClient() {
		return client;
	}
}
