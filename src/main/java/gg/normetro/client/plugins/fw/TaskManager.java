package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskManager {
	private static final Logger log = LoggerFactory.getLogger(TaskManager.class);

	private final List<Task> tasks = new ArrayList<>();
	private boolean running;
	private int idleTicks;
	private String currentTask;

	// Highest priority first; the sort is stable, so ties keep the given order.
	public void start(List<Task> given) {
		tasks.clear();
		tasks.addAll(given);
		tasks.sort(Comparator.comparingInt((Task task) -> desc(task).priority()).reversed());
		tasks.forEach(task -> task.manager = this);
		idleTicks = 0;
		currentTask = null;
		running = true;
	}

	public void stop() {
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	// One game tick.
	public void run() {
		if (idleTicks > 0) {
			idleTicks--;
			return;
		}
		for (Task task : tasks) {
			if (!running) return;
			TaskDesc desc = desc(task);
			try {
				if (!task.run()) continue;
				currentTask = desc.name();
				if (desc.blocking()) return;
			} catch (Exception e) {
				log.error("Task {} failed", desc.name(), e);
			}
		}
	}

	public String getCurrentTask() {
		return currentTask;
	}

	public List<Task> getTasks() {
		return tasks;
	}

	void idle(int ticks) {
		idleTicks = ticks;
	}

	private static TaskDesc desc(Task task) {
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
