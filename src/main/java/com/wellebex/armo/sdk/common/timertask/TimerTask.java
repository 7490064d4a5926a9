/*
 * Runnable with a period in milliseconds, 1000 by default, which ScheduledFactory reads only at
 * registration.
 */
package com.wellebex.armo.sdk.common.timertask;

/**
 * 定时任务: 注册到ScheduledFactory后每隔周期时间执行一次run
 */
public abstract class TimerTask implements Runnable {

	private long periodTime = 1000;

	public long getPeriodTime() {
		return periodTime;
	}

	public void setPeriodTime(long periodTime) {
		this.periodTime = periodTime;
	}
}
