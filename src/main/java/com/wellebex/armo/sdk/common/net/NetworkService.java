/*
 * Manages one client network link: it picks a channel type and an address, sends request events,
 * and routes each decoded reply to the listener registered under its event id, or to every push
 * listener when the id is 0. Each post first registers a NetEventKey in mLsnKeyList and then
 * sends; replies, error callbacks and onTimeOut each remove the keys they answer. onTimeOut also
 * drives heartbeats and reconnects, rotating through mAddrs with mCloseCount capped by
 * reconnectCount. The enable code, set by doLogin, terminate, setNetworkAvaliable and
 * setNetworkUnAvaliable, gates establish and postEventForLogin.
 */
package com.wellebex.armo.sdk.common.net;

import android.os.Handler;
import android.util.Log;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.Environment;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.event.CommonEvent;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.util.NetworkUtils;
import com.wellebex.armo.sdk.common.util.T2Authenticate;
import com.wellebex.armo.sdk.impl.net.HttpChannel;
import com.wellebex.armo.sdk.impl.net.HttpsChannel;
import com.wellebex.armo.sdk.impl.net.NetChannel;
import com.wellebex.armo.sdk.impl.net.SslChannel;
import com.wellebex.armo.sdk.interfaces.error.ErrorUtils;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.exception.NetworkException;
import com.wellebex.armo.sdk.interfaces.net.INetworkService;
import com.wellebex.armo.sdk.interfaces.net.NetworkConnection;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkStatusListener;
import com.wellebex.armo.t2sdk.interfaces.share.event.IEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * 网络服务
 * 
 */
public class NetworkService implements INetworkService {

	public static final String TAG = "NetworkService";

	private Environment mEnvironment = null; // 环境变量
	/**
	 * Monitor guarding mConnection in terminate, onClosed, onConnect and the heartbeat part of
	 * onTimeOut; the key list uses its own monitor instead.
	 */
	private byte[] lock = new byte[0];

	private NetworkConnection mConnection = null;

	// 默认类型为TCP
	private int mConnType = 1;

	/**
	 * 辅助监听队列--用于接收服务端发过来的数据主推广播/也做为辅助通信用
	 */
	private LinkedList<NetworkListener> mAutoLsnList = null;

	/**
	 * 可注册待回复的Key列表映射
	 */
	private LinkedList<NetEventKey> mLsnKeyList = null;

	// 通信地址队列
	private List<NetworkAddr> mAddrs = new ArrayList<NetworkAddr>();

	// 当前使用通信地址队列下标
	private int mAddrIndex = 0;

	// 因为网络原因导致链路连接失败的计数
	private int mCloseCount = 0;

	// 是否停用,调terminate接口后无法再重连
	private boolean isTerminate = false;

	// 鉴权是否可用
	private int enable = -10300;

	// 通信成功后回调的监听
	protected NetworkListener mCurListener = null;

	/**
	 * Receives onConnect, onClose and onAuthenticate notifications; it may be null, and every use
	 * checks for that first.
	 */
	protected NetworkStatusListener mNetWorkStatusListener = null;

	/**
	 * Both timestamps start at construction, so the heartbeat timer in onTimeOut counts from
	 * creation until the first reply arrives.
	 */
	private long mLastSendedTime = System.currentTimeMillis();
	private long mLastReceviedTime = System.currentTimeMillis();

	private long totalFlux,sendFlux,recieveFlux;

	/**
	 * Maximum number of consecutive reconnect attempts; the constructor replaces this default with
	 * the configured value.
	 */
	public int reconnectCount = 10;

	/**
	 * 保活报。
	 */
	private static final byte[] KEEPALIVE_PACKET = new byte[] { 0x9, 0, 0, 0x9, 0x35, 0x3d, 0x33, 0x33, 0, 0x33, 0x3d, 0x32, 0 };

	/**
	 * Sent from onEventRes as the reply when a heartbeat event of event type 2 arrives.
	 */
	private static final byte[] KEEPALIVE_PACKET_ANSWER = new byte[] { 0x9, 0, 0, 0x9, 0x35, 0x3d, 0x33, 0x33, 0, 0x33, 0x3d, 0x33, 0 };

	/**
	 * 默认字符集
	 */
	private String defaultCharset = "UTF-8";

	/**
	 * 鉴权类
	 */
	T2Authenticate mAuth = null;

	/*
	 * 注册事件Key
	 */
	private final class NetEventKey {

		/*
		 * 事件ID
		 */
		Integer mId;
		/*
		 * 注册监听器
		 */
		NetworkListener mListener;
		// 是否已返回
		boolean mBack = false;

		// 注册时间
		long regeistTime = System.currentTimeMillis();

		/**
		 * regeistTime is the base for timeout checks in onTimeOut, measured from when the key is
		 * created.
		 */
		public NetEventKey() {
			regeistTime = System.currentTimeMillis();
		}

		@Override
		public int hashCode() {
			return mId.hashCode();
		}

		/**
		 * Equality compares only hash codes, so LinkedList.remove with a key drops the first entry
		 * that has the same id, not necessarily that exact key.
		 */
		@Override
		public boolean equals(Object o) {
			return o.hashCode() == mId.hashCode();
		}

		// 超时
		int mEventTimeOut = 0;
	}

	/**
	 * 接收数据回调
	 */
	@Override
	public void onResponse(byte[] packet, int flux) {
		// A null packet is ignored; decoding or dispatch errors are printed and then dropped, so
		// no listener hears about them.
		if (null == packet) {
			return;
		}
		try {
			// Attribute "11" is preset to 0 before unpacking, so it stays 0 unless the packet
			// supplies a value.
			INetworkEvent event = EventFactory.getEvent();
			IEvent te = IEvent.class.cast(event);
			((CommonEvent) event).setLongAttributeValue("11", 0);
			te.unpack(packet, 0);
			event.setCharset(defaultCharset);
			onEventRes(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 执行回调 解包完成以后回调此接口
	 * 
	 * @param event
	 *            事件对象
	 */
	private void onEventRes(INetworkEvent event) {

		// Function id 33 is handled as a heartbeat: it refreshes the receive time and never
		// reaches any listener.
		if (event.getFunctionId() == Integer.parseInt("33")) {
			mLastReceviedTime = System.currentTimeMillis();
			// 如果是心跳包，判断是否是服务器请求的心跳包，如果是服务器请求的心跳包，回复，否则不回复
			if (event.getEventType() == Integer.parseInt("2")) {
				mConnection.send(KEEPALIVE_PACKET_ANSWER);
			}

		} else {
			// getEventKey removes the key it finds, so a later reply with the same id takes the
			// push or log path instead.
			NetEventKey key = getEventKey(event.getEventId());
			// Only successful replies refresh the receive time, so error replies alone still let
			// the heartbeat timer run out.
			if (event.getReturnCode() == 0) {
				mLastReceviedTime = System.currentTimeMillis();
			}
			// 不在已注册的Key的回复列表中则为辅助通信通道推送广播
			if (null == key) {
				// Event id 0 marks a push broadcast and goes to every push listener, newest first;
				// an unknown nonzero id is only logged.
				if(event.getEventId() == 0)
				{
					for (NetworkListener item : mAutoLsnList) {
						item.onNetResponse(event);
					}
				}
				else
				{
					Log.e(TAG, "not exists listener");
				}
			} else {
				key.mBack = true;
				key.mListener.onNetResponse(event);
			}
		}
	}

	/**
	 * Finds the first key with this id and removes it, all under the list monitor; the size check
	 * before locking is only a shortcut for the empty case.
	 */
	private NetEventKey getEventKey(int id) {
		if (null == mLsnKeyList || mLsnKeyList.size() <= 0) {
			return null;
		}

		synchronized (mLsnKeyList) {
			NetEventKey key = null;
			for (NetEventKey k : mLsnKeyList) {
				if (k.mId == id) {
					key = k;
					break;
				}
			}
			if (null != key) {
				mLsnKeyList.remove(key);
			}
			return key;
		}
	}

	public NetworkService()  {
		mAutoLsnList = new LinkedList<NetworkListener>();
		mLsnKeyList = new LinkedList<NetEventKey>();
		mEnvironment = new Environment();
		// The configured reconnect count overrides the field default of 10.
		reconnectCount = DtkConfig.getInstance().getReconnectCount();
	}

	@Override
	public void establishConnection() throws NetworkException {
		establish();
	}

	/**
	 * Synchronized so two concurrent calls cannot each create and open a channel.
	 */
	private synchronized void establish() throws NetworkException
	{

		// When disabled (after terminate, or a -10400 code) no channel is opened, and the status
		// listener only hears a failed connect.
		if(!enable())
		{
			if (mNetWorkStatusListener != null) {
				
				mNetWorkStatusListener.onConnect(this, false);
			}
		}
		else
		{
			// mConnType only ever holds 0 to 3, because setNetworkType rejects anything else, so
			// the default branch is never taken.
			switch (mConnType) {
			case 0:
				mConnection = new HttpChannel(this);
				break;
			case 1:
				mConnection = new NetChannel(this);
				break;
			case 2:
				mConnection = new HttpsChannel(this);
				break;
			case 3:
				mConnection = new SslChannel(this);
				break;
			default:
				break;
			}
			// Throws if mAddrs is empty; the license bytes come from the chosen address before the
			// channel opens.
			NetworkAddr addr = mAddrs.get(mAddrIndex);
			mEnvironment.setLicenseBytes(addr.getLicenseBytes());
			mConnection.openConnection(addr);
			// Clearing isTerminate lets onConnect resume retrying after a new establish.
			isTerminate = false;
		}
	}
	
	/**
	 * Only -10400 and -101 disable the service; 0, the initial -10300, -1 and -106 all count as
	 * enabled.
	 */
	public boolean enable()
	{
		return enable != -10400 && enable != -101;
	}
	

	@Override
	public void establishConnection(int netType) throws NetworkException {

		setNetworkType(netType);
		establish();
	}

	@Override
	public void establishConnection(int netType, int dx) throws NetworkException {
		setNetworkType(netType);
		setAddrIndex(dx);
		establish();
	}

	@Override
	public void setNetworkType(int netType) throws NetworkException {
		// Accepted types: 0 HttpChannel, 1 NetChannel (the default), 2 HttpsChannel, 3 SslChannel.
		if (netType >= 0 && netType <= 3) {
			mConnType = netType;
		} else {
			throw new NetworkException("not support this Connection type: " + netType);
		}
	}

	@Override
	public void setAddrIndex(int dx) throws NetworkException {
		if (dx < 0 || dx >= mAddrs.size()) {
			throw new NetworkException("dx out of list size " + dx);
		} else {
			mAddrIndex = dx;
		}
	}

	/**
	 * With no connection the event is silently dropped, but the key registered by postEvent stays
	 * until onTimeOut expires it.
	 */
	private void sendEvent(INetworkEvent event) {

		if (mConnection != null) {
			String markId = DtkConfig.getInstance().getMarkId();
			if(markId != null)
			{
				event.setResveredData("markid", markId);
			}
			// 统一强制使用默认的字符集发送数据
			event.setCharset(defaultCharset);
			mConnection.send(event);
		}
	}

	@Override
	public void terminate() {

		// -101 makes enable() false, so later establish calls are refused; isTerminate also stops
		// onConnect from retrying.
		enable = -101;
		
		isTerminate = true;

		synchronized (lock) {
			if (mConnection != null) {
				mConnection.closeConnection();
				mConnection = null;
			}
		}
	}

	@Override
	public void onClosed() {

		synchronized (lock) {
			
			if (mConnection != null) {

				// With the device offline, queued sends are cleared and every pending listener
				// gets error -10400; the status listener is not told about the close.
				if(!NetworkUtils.isNetworkAvailable())
				{
					mConnection.clearSendQueue();
					onError(-10400,ErrorUtils.getErrorInfoByNo(-10400));
				}
				else
				{
	
					if (mNetWorkStatusListener != null) {
						mNetWorkStatusListener.onClose(NetworkService.this);
					}
					// When online but disabled, pending requests fail with -10300 and the close
					// counts toward the reconnect limit.
					if(!enable())
					{
						mConnection.clearSendQueue();
						onError(-10300,ErrorUtils.getErrorInfoByNo(-10300));
						mCloseCount++;
					}
				}
			}
		}
	}

	@Override
	public void onConnect(boolean isOk) {
		synchronized (lock) {
			if (mConnection != null) {
				if (mNetWorkStatusListener != null) {
					mNetWorkStatusListener.onConnect(NetworkService.this, isOk);
				}

				// The status listener is notified before the network check, so it hears about the
				// attempt even when pending requests then fail with -10400.
				if (!NetworkUtils.isNetworkAvailable()) {
					if (mConnection != null)
						mConnection.clearSendQueue();
					onError(-10400, ErrorUtils
							.getErrorInfoByNo(-10400));
				} else {
					if (!isOk) {
						// 未停用时切换到下一个地址，尝试一定次数的重连，超过次数则上报错误
						if (!isTerminate) {
							// Each failure moves to the next address before retrying; with
							// reconnectCount 10, failures 1 to 10 reconnect and the 11th fails all
							// pending requests with -10500.
							mCloseCount++;
							mConnection.setNetworkAddr(getNextAddr());
							if (mCloseCount <= reconnectCount)
								mConnection.reconnect();
							else {
								mConnection.clearSendQueue();
								onError(-10500,
										ErrorUtils.getErrorInfoByNo(-10500));
							}
						}
					} else {
						// Success resets the failure count, fires the one-shot notify listener and
						// clears it, then re-enables the service and restarts the receive timer.
						mCloseCount = 0;
						// 连接成功后通知并移除一次性的网络通知监听
						DtkConfig.NetworkNotifyListener networkNotifyListener = DtkConfig.getInstance().getNetworkNotifyListener();
						if (null != networkNotifyListener) {
							networkNotifyListener.afterAuthenticate();
							DtkConfig.getInstance().setNetworkNotifyListener(null);
						}
						setNetworkAvaliable();
						return;
					}
				}
			}
		}
	}

	/**
	 * 执行自动错误回复工作
	 */
	private void onError(int errorNo, String info) {
		// Fails every pending key with return code 1 and the given error, then empties the list;
		// listeners run while the list monitor is held.
		synchronized (mLsnKeyList) {
			// 没有要注册的Key直接返回
			int sz = mLsnKeyList.size();
			if (sz == 0)
				return;
			for (int i = 0; i < mLsnKeyList.size(); i++) {
				NetEventKey key = mLsnKeyList.get(i);
				INetworkEvent event = EventFactory.getEvent();
				((CommonEvent) event).setLongAttributeValue("11", key.mId.intValue());
				IEvent te = IEvent.class.cast(event);
				te.setReturnCode(1);
				te.setErrorCode(errorNo+"", info);
				// The key's id is read before this check, so the null test here only protects the
				// listener call.
				if(null != key && null != key.mListener)
				{
					key.mListener.onNetResponse(event);
				}
			}
			mLsnKeyList.clear();
		}
	}

	/**
	 * Rotates cyclically: with 3 addresses and index 2, the new index is (2 + 1) % 3 = 0. It also
	 * loads that address's license bytes into the environment.
	 */
	private NetworkAddr getNextAddr() {
		NetworkAddr net = null;
		int count = mAddrs.size();
		if (count != 0) {
			mAddrIndex = (mAddrIndex + 1) % count;
			net = mAddrs.get(mAddrIndex);
		}
		mEnvironment.setLicenseBytes(net.getLicenseBytes());
		return net;
	}

	@Override
	public List<NetworkAddr> getNetworkList() {
		// Returns the live list, so callers who change it also change the address rotation.
		return mAddrs;
	}

	@Override
	public void postEvent(INetworkEvent event) {
		// 使用系统默认的监听器处理
		setNetworkListener(mCurListener, event);
		// The key is registered before sending so that a fast reply can already find its listener.
		sendEvent(event);
	}

	@Override
	public void postEvent(INetworkEvent event, Handler h) {
		// Wraps the handler in a NetworkListenerImpl so that this reply is delivered through it.
		NetworkListenerImpl base = new NetworkListenerImpl();

		base.setHandler(h);

		setNetworkListener(base, event);
		sendEvent(event);
	}

	@Override
	public void postEvent(INetworkEvent event, NetworkListener listener) {
		// 将本次请求事件ID注册到指定监听器里
		setNetworkListener(listener, event);
		sendEvent(event);
	}

	@Override
	public void setNetworkListener(NetworkListener listener, INetworkEvent event) {
		// Captures the event's own timeout and id; a timeout of 0 means the configured socket
		// timeout applies in onTimeOut.
		NetEventKey key = new NetEventKey();

		key.mEventTimeOut = event.getEventTimeOut();
		key.mId = event.getEventId();
		key.mListener = listener;
		synchronized (mLsnKeyList) {
			mLsnKeyList.add(key);
		}
	}

	@Override
	public void addNetworkAddr(NetworkAddr net) {
		this.mAddrs.add(net);
	}

	@Override
	public void setNetworkAddrList(List<NetworkAddr> ips) {
		this.mAddrs = ips;
	}

	@Override
	public void onError(int eventId, int errorNo, String info) {

		// Event id 0 has no registered key, so there is nothing to answer.
		if (eventId == 0)
			return;

		INetworkEvent event = EventFactory.getEvent();
		IEvent te = IEvent.class.cast(event);
		// Unlike the private onError, the return code here is the error number itself, not 1.
		te.setReturnCode(errorNo);
		te.setIntegerAttributeValue("11", eventId);
		te.setErrorCode(String.valueOf(errorNo), info);

		NetEventKey key = getEventKey(eventId);
		if (null != key) {
			key.mBack = true;
			key.mListener.onNetResponse(event);
		}
	}

	@Override
	public void setNetworkListener(NetworkListener listener) {
		this.mCurListener = listener;
	}

	@Override
	public void removePushNetworkListener(NetworkListener listener) {
		this.mAutoLsnList.remove(listener);
	}

	@Override
	public void addPushNetworkListener(NetworkListener listener) {
		// Holds at most the configured number of listeners: with a limit of 3, adding a fourth
		// drops the oldest (last) one and puts the new one first.
		if (mAutoLsnList.size() == DtkConfig.getInstance().getPushListenerSize()) {
			mAutoLsnList.removeLast();
		}

		mAutoLsnList.addFirst(listener);
	}

	@Override
	public void clearPushNetworkListener() {
		if (null != mAutoLsnList) {
			mAutoLsnList.clear();
		}
	}

	/*
	 * 监测所有在注册的事件有无没返回回去
	 */
	@Override
	public void onTimeOut() {

		long tmp, curTime = System.currentTimeMillis();

		synchronized (mLsnKeyList) {

			if (null != mConnection) {

				// Keys are checked in registration order; the count and index move back after each
				// removal so that no key is skipped.
				int count = mLsnKeyList.size();
				for (int i = 0; i < count; i++) {
					NetEventKey key = mLsnKeyList.get(i);

					// A null entry ends the whole call, so the heartbeat check below is skipped
					// for this tick.
					if (key == null) {
						return;
					}

					tmp = curTime - key.regeistTime;
					if (key.mEventTimeOut != 0) {
						if (tmp > key.mEventTimeOut) {
							mLsnKeyList.remove(key);
							i--;
							count--;
							if (!key.mBack) {
								INetworkEvent event = EventFactory.getEvent();
								IEvent te = IEvent.class.cast(event);
								te.setReturnCode(1);
								te.setIntegerAttributeValue("11", key.mId);
								te.setErrorCode("-10200", ErrorUtils
										.getErrorInfoByNo(-10200));
								key.mListener.onNetResponse(event);
							}
						}
					} else if (tmp > DtkConfig.getInstance().getSoTimeOut()) {
						mLsnKeyList.remove(key);
						i--;
						count--;
						if (!key.mBack) {
							INetworkEvent event = EventFactory.getEvent();
							IEvent te = IEvent.class.cast(event);
							te.setReturnCode(1);
							te.setIntegerAttributeValue("11", key.mId);
							te.setErrorCode("-10200", ErrorUtils
									.getErrorInfoByNo(-10200));
							if (key.mListener != null)
								key.mListener.onNetResponse(event);
						}
					} else {
						break;
					}
				}
			}
		}

		// 超过心跳时间未收到服务器消息则发送保活包，再超时则重连

		tmp = curTime - mLastReceviedTime;
		
		synchronized (lock) {
			// Example: with heartbeat 30000 ms and socket timeout 10000 ms, a silence of 35000 ms
			// sends a keepalive (at most once per 10000 ms), and over 40000 ms a reconnect
			// follows.
			if (tmp > DtkConfig.getInstance().getHeartBeatTime() && tmp < DtkConfig.getInstance().getHeartBeatTime() + DtkConfig.getInstance().getSoTimeOut()) {
				if (null != mConnection) {
					tmp = curTime - mLastSendedTime;
					if (tmp > DtkConfig.getInstance().getSoTimeOut()) {
						mConnection.send(KEEPALIVE_PACKET);
						mLastSendedTime = System.currentTimeMillis();
					}

				}
			} else if (tmp > DtkConfig.getInstance().getHeartBeatTime() + DtkConfig.getInstance().getSoTimeOut()) {

				// 重连地考虑鉴权状态
				if (authenticating) {
					authenticateTimeout = true;
				} else if (null != mConnection) {
					mCloseCount++;
					// 重连
					if (mCloseCount <= reconnectCount) {
						mConnection.reconnect();
					} else {

						// Once the limit is reached, the receive time is reset so the next
						// reconnect cycle starts from a fresh window, and every pending request
						// fails with -10500.
						mLastReceviedTime = curTime;
						mConnection.netWorkError();
						mConnection.clearSendQueue();
						onError(-10500, ErrorUtils
								.getErrorInfoByNo(-10500));
					}
				}
			}
		}
	}

	@Override
	public void setNetworkStatusListener(NetworkStatusListener listener) {
		this.mNetWorkStatusListener = listener;
	}

	@Override
	public long getFlux() {
		return totalFlux;
	}


	public long getSendFlux() {
		return sendFlux;
	}

	public long getRecieveFlux() {
		return recieveFlux;
	}
	
	@Override
	public void resetFlux() 
	{
		// The two chained assignments together zero the total, sent and received counters.
		totalFlux = sendFlux = 0;
		sendFlux = recieveFlux = 0;
	}

	/**
	 * Each packet is counted both in its own direction and in the total returned by getFlux.
	 */
	public void addSendFlux(long packetFlux)
	{
		sendFlux += packetFlux;
		totalFlux += packetFlux;
	}


	public void addRecieveFlux(long packetFlux)
	{
		recieveFlux += packetFlux;
		totalFlux += packetFlux;
	}


	public void setReconnectCount(int reconnectCount) {
		this.reconnectCount = reconnectCount;
	}

	@Override
	public void setEnvironment(Environment env) {
		mEnvironment = env;
	}

	@Override
	public Environment getEnvironment() {
		return mEnvironment;
	}

	private boolean authenticating = false;

	private boolean authenticateTimeout = false;

	/**
	 * Sends the authentication request and reads packets from run until it sees the reply id,
	 * function id 32 or a timeout flag set by onTimeOut or postEventForLogin. Returns true only on
	 * success, or when there is no environment.
	 */
	public boolean doLogin(NetChannel.RecvRunnable run)
	{
		boolean result = false;
		// While set, onTimeOut sets authenticateTimeout instead of reconnecting, so a slow login
		// is not cut off by a reconnect.
		authenticating = true;
		if (null != mEnvironment) {
			try {
				/** 发送指令 */
				mAuth = new T2Authenticate(this);
				int id = mAuth.execute();

				INetworkEvent event;
				do {
					byte[] packet = run.receiveData();

					event = EventFactory.getEvent();

					IEvent rb = IEvent.class.cast(event);

					rb.unpack(packet, 0);

				} while (event.getEventId() != id && event.getFunctionId() != Integer.parseInt("32") && !authenticateTimeout);
				
				// On timeout the flag is consumed; enable becomes -106 only if the last packet
				// read had an error number that parses to something other than -1.
				if(authenticateTimeout)
				{
					authenticateTimeout = false;
					if (mNetWorkStatusListener != null) {
						mNetWorkStatusListener.onAuthenticate(-106);
					}

					String errorNo = event.getErrorNo();
					int errorNumber = -1;
					if (null != errorNo && errorNo.length() != 0) {
						try {
							errorNumber = Integer.parseInt(errorNo);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						if (errorNumber != -1) {
							enable = -106;
						}
					}
					authenticating = false;
					return result;
				}

				// Success needs both return code 0 and error number "0"; the server's mark id is
				// stored only if none is configured yet.
				if (event.getReturnCode() == 0
						&& event.getErrorNo().equals("0")) {
					enable = 0;
					if(DtkConfig.getInstance().getMarkId() == null && event.getMarkID() != null)
					{
						DtkConfig.getInstance().setMarkId(event.getMarkID());
					}
					if (mNetWorkStatusListener != null) {
						mNetWorkStatusListener.onAuthenticate(enable);
					}
					authenticating = false;
					return true;
				} else {
					if (mNetWorkStatusListener != null) {
						mNetWorkStatusListener.onAuthenticate(-106);
					}

					String errorNo = event.getErrorNo();
					int errorNumber = -1;
					if (null != errorNo && errorNo.length() != 0) {
						try {
							errorNumber = Integer.parseInt(errorNo);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						if (errorNumber != -1) {
							enable = -106;
						}
					}
					authenticating = false;
					return result;
				}

			} catch (IOException e) {

				// -1 still counts as enabled, so onClosed notifies a close rather than failing
				// pending requests, unless the device is offline.
				enable = -1;
				
				onClosed();

				authenticating = false;

			} catch (Exception e) {
				enable = -106;
				if (mNetWorkStatusListener != null) {
					mNetWorkStatusListener.onAuthenticate(-106);
				}

				e.printStackTrace();
				authenticating = false;
			}
		} else {
			authenticating = false;
			result = true;
		}

		return result;
	}

	@Override
	public String getCurrenNetAddrString() {
		StringBuilder networks= new StringBuilder();
		// Lists the addresses starting from the current one and wrapping around: with A, B, C and
		// index 1 the result is "B,C,A". An empty list gives null.
		for (int i = mAddrIndex; i < this.mAddrs.size(); i++) {
			networks.append(this.mAddrs.get(i).getCompleteAddr()+",");
		}

		for (int i = 0; i < mAddrIndex ; i++) {
			networks.append(this.mAddrs.get(i).getCompleteAddr()+",");
		}

		return networks.length() == 0 ? null : networks.substring(0,networks.length() - 1);
	}

	@Override
	public void postEventForLogin(INetworkEvent event) {

		setNetworkListener(mCurListener, event);

		if (mConnection != null) {
			// When disabled, a local error response with return code -1 and the current enable
			// code is built and routed through onEventRes to the listener just registered, and
			// authenticateTimeout ends any doLogin loop in progress.
			if(!enable())
			{
				INetworkEvent error = EventFactory.getEvent();

				error.setSenderId(event.getSenderId());
				error.setFunctionId(event.getBizPacket().getFunctionId());
				error.setSubSystemNo(event.getSubSystemNo());

				IEvent te = IEvent.class.cast(error);
				te.changeToresponse();
				te.setIntegerAttributeValue("11", event.getEventId());
				te.setReturnCode(-1);
				te.setErrorCode(enable+"", ErrorUtils
						.getErrorInfoByNo(enable));
				onEventRes(error);
				authenticateTimeout = true;
			}
			else
			{
				String markId = DtkConfig.getInstance().getMarkId();
				if(markId != null)
				{
					event.setResveredData("markid", markId);
				}
				// The login request bypasses the normal send queue, and unlike sendEvent it keeps
				// the event's own charset.
				mConnection.sendImmediately(event);
			}
		}
	}

	public void setNetworkAvaliable()
	{
		// Refreshing the receive time keeps onTimeOut from treating the pre-connect silence as a
		// missed heartbeat.
		mLastReceviedTime = System.currentTimeMillis();
		enable = 0;
	}
	
	
	public void setNetworkUnAvaliable()
	{
		// -10300 is not one of the codes enable() rejects, so connections stay allowed; onClosed
		// uses it only through enable() checks.
		enable = -10300;
	}
	

	/**
	 * 设置默认字符集
	 * @param charset 字符集
	 */
	@Override
	public void setDefaultCharset(String charset) {
		defaultCharset = charset;
	}
}
