/*
 * Runs registered TimerTasks at a fixed rate on one shared thread and keeps each task's future in
 * a map keyed by the task so it can be cancelled; both methods synchronize on the class around
 * that map.
 */
package com.wellebex.armo.sdk.common.timertask;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 定时任务的注册与取消
 */
public class ScheduledFactory {

	private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
	private static final Map<TimerTask, ScheduledFuture<?>> tasks = new HashMap<TimerTask, ScheduledFuture<?>>();

	public static synchronized void regiest(TimerTask task) {
		// Registering again replaces the old schedule, so a changed period takes effect.
		unRegiest(task);
		// The first run comes one period after registration; a period of zero or less makes
		// scheduleAtFixedRate throw.
		tasks.put(task, executor.scheduleAtFixedRate(task, task.getPeriodTime(), task.getPeriodTime(), TimeUnit.MILLISECONDS));
	}

	public static synchronized void unRegiest(TimerTask task) {
		ScheduledFuture<?> future = tasks.remove(task);
		if (future != null)
			future.cancel(false);
	}
}
