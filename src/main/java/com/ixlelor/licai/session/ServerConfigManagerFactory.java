/*
 * Supplies the ServerConfigManager instance through the Singleton holder's create() hook.
 */
package com.ixlelor.licai.session;

import com.ixlelor.licai.util.Singleton;

final class ServerConfigManagerFactory extends Singleton {

	@Override
	protected ServerConfigManager create() {
		return new ServerConfigManager();
	}
}
