// Stand-in for the client: loads, starts and stops a plug-in as the client does.
package net.runelite.client.plugins;

import com.google.inject.Injector;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.client.eventbus.EventBus;

@Singleton
public class PluginManager {
	private final Injector injector;
	private final EventBus eventBus;

	@Inject
	public PluginManager(Injector injector, EventBus eventBus) {
		this.injector = injector;
		this.eventBus = eventBus;
	}

	// A child injector with the plug-in bound, which injects its members, and installed as a module,
	// so that its @Provides methods serve it.
	public <T extends Plugin> T loadPlugin(Class<T> type) throws ReflectiveOperationException {
		T plugin = type.getDeclaredConstructor().newInstance();
		plugin.injector = injector.createChildInjector(binder -> {
			binder.bind(type).toInstance(plugin);
			binder.install(plugin);
		});
		return plugin;
	}

	public void startPlugin(Plugin plugin) throws Exception {
		plugin.startUp();
		eventBus.register(plugin);
	}

	public void stopPlugin(Plugin plugin) throws Exception {
		eventBus.unregister(plugin);
		plugin.shutDown();
	}
}
