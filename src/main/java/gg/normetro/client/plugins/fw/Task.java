package gg.normetro.client.plugins.fw;

public abstract class Task {
	TaskManager manager;

	// Returns true when the task acted.
	public abstract boolean run();

	// The loop idles for the given number of ticks.
	protected void sleep(int ticks) {
		manager.idle(ticks);
	}
}
