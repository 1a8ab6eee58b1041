// Stand-in for the Bukkit API, not Bukkit: tasks that run on the server's thread a number of ticks later.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<Long> due = new ArrayList<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private long now;
	private int scheduled;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		due.add(now + delay);
		tasks.add(task);
		return ++scheduled;
	}

	/** Stand-in only: one tick passes; returns the tasks now due, in the order they were scheduled. */
	public List<Runnable> tick() {
		now++;
		List<Runnable> ready = new ArrayList<>();
		for (int i = 0; i < tasks.size(); i++) {
			if (due.get(i) <= now) {
				ready.add(tasks.remove(i));
				due.remove(i--);
			}
		}
		return ready;
	}
}
