package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {
	private final TaskManager manager = new TaskManager();
	private boolean paintDisabled;

	@Inject
	private EventBus eventBus;

	protected abstract void onStart();

	protected abstract void onStop();

	protected abstract Class<?>[] tasks();

	@Override
	protected void startUp() {
		List<Task> created = new ArrayList<>();
		for (Class<?> type : tasks()) {
			// Through the plug-in's injector, so the tasks share its singletons and its config.
			Task task = (Task) getInjector().getInstance(type);
			if (type.getAnnotation(TaskDesc.class).register()) {
				eventBus.register(task);
			}
			created.add(task);
		}
		manager.start(created);
		onStart();
	}

	@Subscribe
	public void onGameTick(GameTick tick) {
		manager.run();
	}

	// Ends the loop; onStop runs once however often this is called.
	public void forceStop() {
		if (!manager.isRunning()) return;
		manager.stop();
		manager.getTasks().forEach(eventBus::unregister);
		onStop();
	}

	@Override
	protected void shutDown() {
		forceStop();
	}

	public TaskManager getManager() {
		return manager;
	}

	public boolean isPaintDisabled() {
		return paintDisabled;
	}

	public void setPaintDisabled(boolean paintDisabled) {
		this.paintDisabled = paintDisabled;
	}
}
