// Stand-in for the client: the base of a plug-in, an extension point of the client, installed as a
// Guice module into its own child injector.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

import org.pf4j.ExtensionPoint;

public abstract class Plugin implements Module, ExtensionPoint {
	Injector injector;

	@Override
	public void configure(Binder binder) {
	}

	protected void startUp() throws Exception {
	}

	protected void shutDown() throws Exception {
	}

	public final Injector getInjector() {
		return injector;
	}
}
