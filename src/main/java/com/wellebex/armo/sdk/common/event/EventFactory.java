/*
 * Creates CommonEvent instances with an id in tag 11 taken from one process-wide atomic counter
 * starting at 1, so concurrent callers get distinct ids until the int wraps.
 */
package com.wellebex.armo.sdk.common.event;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 产生新事件, 每个事件带一个新的事件号
 */
public class EventFactory {

	private static final AtomicInteger nextId = new AtomicInteger(1);

	public static INetworkEvent getEvent() {
		CommonEvent event = new CommonEvent();
		event.setIntegerAttributeValue(CommonEvent.TAG_EVENT_ID, nextId.getAndIncrement());
		return event;
	}
}
