package com.ixlelor.licai.session;

import com.ixlelor.licai.util.Singleton;

/**
 * Supplies the SessionManager that getInstance returns through Singleton.
 */
final class SessionManagerFactory extends Singleton {

	@Override
	protected SessionManager create() {
		return new SessionManager();
	}
}
