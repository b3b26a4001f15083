/*
 * Process-wide scheduler that runs all tasks one at a time on a single daemon thread named
 * sdkf-scheduler.
 */
package com.veltevio.sdkf.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class TaskScheduler {

	private static final TaskScheduler instance = new TaskScheduler();

	private final ScheduledExecutorService executor;

	private TaskScheduler() {
		executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "sdkf-scheduler");
				// A daemon thread, so pending tasks do not keep the JVM alive.
				t.setDaemon(true);
				return t;
			}
		});
	}

	public static TaskScheduler getInstance() {
		return instance;
	}

	public void schedulePeriodic(Runnable task, long periodMs) {
		// The first run waits one full period. Because all runs share one thread, a slow run
		// delays the next one rather than overlapping it, and an exception stops the periodic
		// task.
		executor.scheduleAtFixedRate(task, periodMs, periodMs, TimeUnit.MILLISECONDS);
	}

	public void scheduleDelayed(Runnable task, long delayMs) {
		// Runs the task once, after delayMs.
		executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
	}
}
