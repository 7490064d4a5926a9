/*
 * Measures how quickly each server address answers, and reports whether the device has an active
 * connection. calNetworkSpeed starts one thread per address. Each thread opens its own
 * NetworkService, posts a small test packet and reports the elapsed time through the listener. Two
 * SparseArrays keyed by event id are shared by all these threads, and both are guarded by the
 * addrMap lock. isNetworkAvailable reads the active network from the application context held by
 * DtkConfig.
 */
package com.wellebex.armo.sdk.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseArray;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.net.NetworkService;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.exception.NetworkException;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;

import java.util.List;

/**
 * 网络相关工具
 */
public class NetworkUtils {
	
	
	/**
	 * 计算当前条件下各地址的网络访问速度,并通过listenter回调 该方法会在子线程中连接网络
	 * 
	 * @param addrs
	 * @param listenter
	 */
	public static void calNetworkSpeed(final List<NetworkAddr> addrs, final NetworkMeasureListener listenter) {
		// Null arguments return at once, and the listener is never called.
		if (addrs == null || listenter == null) {
			return;
		}
		
		// Both maps are written by the worker threads and read in the response callbacks, so every
		// access to either map synchronizes on addrMap.
		final SparseArray<NetworkAddr> addrMap = new SparseArray<NetworkAddr>();
		final SparseArray<Long> timeMap = new SparseArray<Long>(); // 监测开始时间集合
		
		for (int i = 0;  i < addrs.size(); i++) {
			final NetworkAddr addr = addrs.get(i);
			// Each address gets its own service and connection, so measurements do not share a
			// socket; the response callback terminates it.
			final NetworkService ns = new NetworkService(); // 负责底层和网络的交互
			Thread t = new Thread() {
				public void run() {
					// 只重连一次
					ns.setReconnectCount(1);
					ns.addNetworkAddr(addr);
					try {
						// A failed connection is only printed, and the test event is still posted
						// afterwards.
						ns.establishConnection(1);
					} catch (NetworkException e1) {
						e1.printStackTrace();
					}
					// 以下为一个小功能号
					INetworkEvent event = EventFactory.getEvent();
					// 记录事件ID和对应的地址端口
					synchronized (addrMap) {
						addrMap.put(event.getEventId(), addr);
						// The start time is taken before the packet is built and posted. If it
						// records 1000 and the response arrives at 1250, onSpeed receives 250.
						timeMap.put(event.getEventId(), System.currentTimeMillis());
					}
					TablePacket p = new TablePacket(104, 203); // 一个简单的功能号用以测试网络情况
					p.getDataset().addColumn("test");
					p.getDataset().appendRow();
					p.getDataset().updateString(1, "test");
					event.setBizPacket(p);
					DtkConfig.getInstance().setMarkId(null);
					ns.postEvent(event, new NetworkListener() {
						@Override
						public void onNetResponse(INetworkEvent event) {
							synchronized (addrMap) {
								// Only responses whose event id was registered by one of these
								// threads reach the listener.
								if (addrMap.indexOfKey(event.getEventId()) > -1) {
									NetworkAddr addr = addrMap.get(event.getEventId());
									DtkConfig.getInstance().setMarkId(null);
									listenter.onSpeed(addr, System.currentTimeMillis() - timeMap.get(event.getEventId()),
											event.getReturnCode() == 0 ? false : true); // 回调的出错标志为错误码不为0即为出错
								}
							}
							ns.terminate();
						}
					});
					
				}
			};
			t.start();
		}
	}
	
	
	
	
	
	/**
	 * 返回当前网络是否可用
	 * 
	 * @return
	 */
	public static boolean isNetworkAvailable() {
		
		// Returns false when there is no context, no ConnectivityManager, or no active network.
		Context context = DtkConfig.getInstance().getApplicationContext();
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo netinfo = cm.getActiveNetworkInfo();
				if (netinfo != null) {
					return netinfo.isConnected();
				}
			}
		}
		
		return false;
	}
	
}
