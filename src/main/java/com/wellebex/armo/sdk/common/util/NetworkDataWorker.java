/*
 * Eagerly created singleton around one background thread; dispatched work runs one item at a time,
 * in submission order.
 */
package com.wellebex.armo.sdk.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程执行网络上的零散工作(如关闭Socket)
 */
public class NetworkDataWorker {

	private static final NetworkDataWorker instance = new NetworkDataWorker();

	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	public static NetworkDataWorker getInstance() {
		return instance;
	}

	public void disPatchWork(Runnable work) {
		executor.execute(work);
	}
}
