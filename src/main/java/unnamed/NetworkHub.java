/*
 * Holds two lazily created connections: a static one used by sendPacket, sendPacketWithListener,
 * push listeners and connectTest, and a second one used by sendTablePacket. Each send gets an
 * event from EventFactory, posts it with a Handler (a new one when none is given) and returns the
 * event id so callers can match replies. connectTest blocks on lock until ConnectStatusListener
 * stores the result in connected and notifies. The flux methods sum or reset the counters of
 * whichever connections exist.
 */
package unnamed;

import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.Environment;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.net.NetworkFactory;
import com.wellebex.armo.sdk.common.timertask.ScheduledFactory;
import com.wellebex.armo.sdk.common.timertask.TimerTask;
import com.wellebex.armo.sdk.interfaces.business.IBizPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.exception.NetworkException;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkManager;
import com.wellebex.winner.application.base.WinnerApplication;

public class NetworkHub {

	private static NetworkManager staticNetManager = null; // 通讯管理器,用于管理客户端与服务器之间的通讯
	private static NetworkManager netManager = null; // 通讯管理器,用于管理客户端与服务器之间的通讯
	
	/**
	 * Written by ConnectStatusListener.onConnect and read by connectTest; the notify and wait on
	 * lock make the write visible to the reader.
	 */
	static boolean connected = false;
	
	/**
	 * Reset to 0 before each connectTest attempt and passed as the second argument to
	 * establishConnection.
	 */
	static int connectState;
	
	/**
	 * Zero-length array used only as the monitor for the connect handshake.
	 */
	static byte[] lock = new byte[0];
	
	/**
	 * 发送交易查询
	 */
	public static int sendTablePacket(TablePacket tablePacket,
			Handler eventCallback, boolean isCustomTradeQueryTag) {

		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(tablePacket);
		event.setCustomTradeQueryTag(isCustomTradeQueryTag);// 用户传进来的自定义交易查询标记

		// 从系统配制文件获取超时时间
		event.setEventTimeOut(WinnerApplication.getInstance().getConfig()
				.getIntValue("network_ssl_timeout"));
		// postEvent creates and connects the second connection on first use.
		return postEvent(event, eventCallback);
	}

	/**
	 * 请求数据
	 */
	public static int sendPacket(IBizPacket packet, Handler handler) {
		// 开启一个新的事件
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(packet);
		return postStaticEvent(event, handler);
	}

	/**
	 * 带行情更新的请求
	 */
	public static int sendPacketWithListener(IBizPacket packet,
			NetworkListener listener, String quoteServiceType, Handler handler) {
		// 开启一个新的事件
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(packet);
		
		if (listener != null){
			// Only when a listener is supplied is the event registered for quote updates through
			// RequestHelper.
			RequestHelper.subscribeQuote(event, quoteServiceType, listener);
		}
		
		return postStaticEvent(event, handler);
	}

	public static int postStaticEvent(INetworkEvent event, Handler handler) {

		// 获取静态行情连接
		if (staticNetManager == null) {
			// Created once; if establishConnection throws, the exception is only printed and the
			// manager stays assigned, so later calls skip this block.
			staticNetManager = NetworkFactory.getStaticNetManager();
			try {
				staticNetManager.setNetworkType(1);
				staticNetManager.establishConnection();
			} catch (NetworkException e) {
				e.printStackTrace();
			}
		}
		// 以包结构发出
		Handler handler1 = (handler == null) ? new Handler() : handler;
		staticNetManager.postEvent(event, handler1);
		return event.getEventId();
	}
	
	/**
	 * 发送事件
	 */
	public static int postEvent(INetworkEvent event, Handler eventCallback) {

		initNetManager();

		Handler handler = (eventCallback == null) ? new Handler()
				: eventCallback;
		netManager.postEvent(event, handler);
		return event.getEventId(); // 返回的是eventId,用于区别事件的
	}
	
	/**
	 * 初始化网络通信
	 */
	public static void initNetManager() {
		// Sets identity and address list before connecting; the addresses come from DtkConfig,
		// which connectTest fills when it is empty.
		if (netManager == null) {
			netManager = NetworkFactory.getNetManager();
			// 设置网络初始环境
			Environment networkEnvironment = new Environment();
			String clientUnique = DtkConfig.getInstance().getClientUnique();
			networkEnvironment.setIdentityName(clientUnique); // 设置客户名称,用来区别客户端
			netManager.setEnvironment(networkEnvironment);
			// 设置网络地址
			netManager.setNetworkAddrList(DtkConfig.getInstance().getNetworkAddrs());
			try {
				netManager.setNetworkType(3);
				netManager.establishConnection();
			} catch (NetworkException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void closeNetManager() {

		if (netManager != null) {
			netManager.terminate();
		}
		// Cleared so the next postEvent builds and connects a fresh manager.
		netManager = null;
	}

	/**
	 * Terminates both connections; later sends recreate each one on demand.
	 */
	public static void closeAll() {

		if (staticNetManager != null) {
			staticNetManager.terminate();
		}
		staticNetManager = null;

		if (netManager != null) {
			netManager.terminate();
		}
		netManager = null;

	}

	/**
	 * 注册定时器
	 */
	public static void registerTask(TimerTask task) {
		ScheduledFactory.regiest(task);
	}
	
	/**
	 * 取消定时器
	 */
	public static void unregisterTask(TimerTask task) {
		if (task != null)
			ScheduledFactory.unRegiest(task);
	}
	
	public static void setPushListener(NetworkListener listener) {
		// 设置监听器
		staticNetManager.clearPushNetworkListener();
		staticNetManager.addPushNetworkListener(listener);
	}
	
	/**
	 * 判断是否成功
	 * 
	 * @param event
	 *            事件
	 * @return true -- 成功; false -- 错误
	 */
	public static boolean isSuccess(INetworkEvent event) {
		// Return codes 0 and -1 both count as success; any other value is an error.
		return (event.getReturnCode() == 0) || (event.getReturnCode() == -1);
	}

	/**
	 * Splits a comma-separated address list, so "a:1,b:2" gives two NetworkAddr entries, each with
	 * a 5000 ms connect timeout and key and license bytes from QuoteUtils; entries are added only
	 * when DtkConfig has none yet. A null or empty address skips connecting and returns the
	 * current connected value.
	 */
	public static boolean connectTest(String address, int netMode) {
		if (address != null && address.length() > 0) {
			LogUtil.logInfo("Connction", address);
			String addresses[] = address.split(",");

			if (DtkConfig.getInstance().getNetworkAddrs().size() == 0) {
				for (int i = 0; i < addresses.length; i++) {
					NetworkAddr addr = new NetworkAddr(addresses[i]);
					addr.setConnectTimeOut(5000);
					addr.setKeyBytes((QuoteUtils.loadAssetBytes()));
					addr.setSSLPWD("SSL_PASSWORD_PLACEHOLDER");
					addr.setLicenseBytes(QuoteUtils.readLicenseBytes());
					DtkConfig.getInstance().addNetworkAddr(addr);
				}
			}	
			// 连接时默认为0
			connectState = 0;
			// Unlike postStaticEvent, this path installs ConnectStatusListener, which is what
			// later notifies lock.
			if (staticNetManager == null) {
				staticNetManager = NetworkFactory.getStaticNetManager();
				// 设置网络初始环境
				Environment networkEnvironment = new Environment();
				String clientUnique = DtkConfig.getInstance().getClientUnique();
				networkEnvironment.setIdentityName(clientUnique); // 设置客户名称,用来区别客户端
				staticNetManager.setEnvironment(networkEnvironment);
				staticNetManager.setNetworkStatusListener(new ConnectStatusListener());
			}

			// The lock is held from before the connection starts until wait() releases it, so
			// ConnectStatusListener.onConnect cannot notify before this thread waits.
			synchronized (lock) {
				try {
					staticNetManager.establishConnection(netMode, connectState);
				} catch (NetworkException e) {
					e.printStackTrace();
					// A connection that fails to start returns false at once without waiting for a
					// notify.
					return false;
				}

				try {
					// Returns once onConnect notifies; if interrupted, the method returns whatever
					// connected last held.
					lock.wait();// 阻塞住,等待连接结果通知
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}

		return connected;
	}
	
	/**
	 * 获取流量
	 */
	public static int getFlux() {
		int result = 0;
		// 流量统计
		if (staticNetManager != null) {
			// Each existing connection adds its own count; a missing connection adds 0.
			result += staticNetManager.getFlux();
		}
		if (netManager != null) {
			result += netManager.getFlux();
		}
		return result;
	}

	/**
	 * 重置流量
	 */
	public static void resetFlux() {
		// 流量统计
		if (staticNetManager != null) {
			staticNetManager.resetFlux();
		}
		if (netManager != null) {
			netManager.resetFlux();
		}
	}
	
}
