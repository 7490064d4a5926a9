/*
 * Runs a socket channel with two worker threads. The receive thread owns connecting, logging in
 * and reconnecting, and it reads length-prefixed packets. The send thread drains a queue and
 * writes to the socket. The threads share mSocket, the mBroken flag and the inherited resendQueue,
 * and mBrokenLocker keeps socket writes from overlapping a reconnect. startRecvThread must run
 * before send(byte[]) is used. Data sent while the channel is broken goes into resendQueue and
 * wakes the receive thread, which replays it after a successful login.
 */
package com.wellebex.armo.sdk.impl.net;

import android.util.Log;

import com.wellebex.armo.sdk.common.net.NetworkService;
import com.wellebex.armo.sdk.common.protocol.T2Protocol;
import com.wellebex.armo.sdk.common.util.NetworkDataWorker;
import com.wellebex.armo.sdk.common.util.NetworkUtils;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkConnection;
import com.wellebex.armo.t2sdk.interfaces.share.event.IEvent;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 
 * 基于Socket的网络通道,收发分别在子线程中进行
 * 
 */
public class NetChannel extends NetworkConnection {
	
	/**
	 * 接收应答的子线程常量
	 */
	private final static String RECIEVE_THREAD_NAME = "recieve_thread";
	
	/**
	 * 发送数据的子线程常量
	 */
	private final static String SEND_THREAD_NAME = "send_thread";
	
	/**
	 * 接收应答的子线程
	 */
	protected RecvRunnable mRecvRunnable = null;
	
	/**
	 * 发送数据的子线程
	 */
	protected SendRunnable mSendRunnable = null;
	
	/**
	 * Socket标志
	 */
	protected Socket mSocket;
	
	/**
	 * 是否已经断开
	 */
	protected boolean mBroken = true;
	
	/**
	 * Held by connectAndSend and by the send thread's write, so that a reconnect never replaces
	 * the socket in the middle of a write.
	 */
	private byte[] mBrokenLocker = new byte[0];
	
	public NetChannel(NetworkService caller) {
		super(caller);
	}
	
	
	@Override
	public boolean closeConnection() {
		// 通过两个线程标记isRunning,
		// 使之停止执行
		isRunning = false;
		if (mRecvRunnable != null) {
			mRecvRunnable.shutdown();
		}
		if (mSendRunnable != null) {
			mSendRunnable.shutdown();
		}
		mRecvRunnable = null;
		mSendRunnable = null;
		// 关闭Socket
		shutdown();
		return true;
	}
	
	
	@Override
	public void shutdown() {
		// The close runs on NetworkDataWorker rather than on the calling thread. mBroken and
		// mSocket are updated at once, so other threads see the channel as down before the close
		// completes. A socket that is not connected is left untouched.
		if (mSocket != null && mSocket.isConnected()) {
			final Socket socket = mSocket;
			NetworkDataWorker.getInstance().disPatchWork(new Runnable() {
				@Override
				public void run() {
					try {
						socket.close();
					} catch (IOException e) {
						Log.e(TAG, "\u5173\u95ed\u5931\u8d25\uff01");
					}
				}
				
			});
			mBroken = true;
			mSocket = null;
		}
		
	}
	
	
	@Override
	public void reconnect() {
		if (mRecvRunnable != null) {
			// The receive thread reconnects directly, because notifying the lock would wake no one
			// while that thread itself is running. Other threads notify the waiting receive thread
			// instead.
			if (RECIEVE_THREAD_NAME.equals(Thread.currentThread().getName())) {
				mRecvRunnable.connectAndSend();
			}
			else {
				mRecvRunnable.doConnect();
			}
			
		}
		
	}
	
	
	/**
	 * 链接入口
	 * 
	 * @return 链接是否成功
	 */
	protected boolean connect() {
		// Fails without creating a socket when there is no network, and reuses a socket that is
		// already connected.
		if (!NetworkUtils.isNetworkAvailable()) { // 没有网络也没必要尝试连接
			return false;
		}
		
		if (mSocket != null && mSocket.isConnected()) {
			return true;
		}
		
		mSocket = new Socket();
		
		try {
			mSocket.setTcpNoDelay(true); // 设置不延迟
		} catch (SocketException e1) {
			e1.printStackTrace();
		}
		
		try {
			SocketAddress address = new InetSocketAddress(mAddress.getIp(), mAddress.getNetPort());
			mSocket.connect(address, mAddress.getConnectTimeOut());
			// Because of the 1 s read timeout, a read with no data returns to recvDataForLength,
			// which counts it as zero bytes and calls onTimeOut.
			mSocket.setSoTimeout(1000); // 设置接收超时为1S,如果超过1S没有数据会产生接收超时错误
		} catch (IOException e) {
			return false;
		}
		
		return mSocket.isConnected();
	}
	
	
	/**
	 * 添加发送请求到发送队列
	 */
	@Override
	public void send(byte[] data) {
		if (data != null) {
			// Queued data stays in resendQueue until connectAndSend replays it after login.
			if (mBroken) { // 网络断开则先放入重发队列
				resendQueue.add(data);
				// 唤醒接收线程进行连接
				reconnect();
			}
			else {
				// Relies on startRecvThread having created mSendRunnable.
				mSendRunnable.send(data);
			}
		}
	}
	
	
	/**
	 * 负责从输入流中读数据
	 * 
	 * @param data
	 * @param offset
	 * @param length
	 * @return 读到的字节数,连接不存在时返回-1
	 * @throws IOException
	 */
	public int recv(byte[] data, int offset, int length) throws IOException {
		if (mSocket == null) {
			return -1;
		}
		return mSocket.getInputStream().read(data, offset, length);
	}
	
	
	/**
	 * 接收数据 其中接收长度可能都读到流的数据,也可能只读到一部分数据，那么剩下的数据要等到下一次接收，直到接收完所要的长度
	 * 
	 * @param data
	 * @param offset 数组起始下标
	 * @param length 长度
	 * @throws IOException
	 */
	protected void recvDataForLength(byte[] data, int offset, int length) throws IOException {
		int read = 0; // 已经读的数据的长度
		// Loops until exactly length bytes have arrived. A timeout leaves ret at 0, so the loop
		// retries. End of stream or a missing socket raises IOException, which ends receiving.
		while (read != length) {
			if (mSocket != null) {
				int ret = 0; // 接收数据的数量
				try {
					InputStream mInput = mSocket.getInputStream();
					ret = mInput.read(data, offset, length - offset);
				} catch (SocketTimeoutException e) {
					// 调用超时，通知网络模块超时功能号处理
					mCallback.onTimeOut();
					
				}
				offset += ret;
				read += ret;
				
				if (ret == -1) {
					throw new IOException("\u8fde\u63a5\u5df2\u7ecf\u5173\u95ed\uff01"); // 流已结束,返回错误
				}
			}
			else {
				throw new IOException("\u8fde\u63a5\u4e0d\u5b58\u5728\uff01");// 直接抛出异常,跳出循环
			}
			
		}
	}
	
	/**
	 * 创建并启动接收和发送子线程
	 */
	@Override
	public void startRecvThread() {
		Thread reciThread = null; // 临时保存线程变量
		Thread sendThread = null;
		if (mRecvRunnable == null) {
			// 创建子线程
			mRecvRunnable = new RecvRunnable();
			// A reconnect is needed only when no connected socket exists yet, and mBroken starts
			// with the same value.
			mRecvRunnable.needConnect = (mSocket != null && mSocket.isConnected()) ? false : true;
			// 标志当前链接是否断开
			mBroken = mRecvRunnable.needConnect;
			reciThread = new Thread(mRecvRunnable);
			reciThread.setName(RECIEVE_THREAD_NAME);
		}
		
		if (mSendRunnable == null) {
			mSendRunnable = new SendRunnable();
			sendThread = new Thread(mSendRunnable);
			sendThread.setName(SEND_THREAD_NAME);
		}
		
		// Both threads start only when this call created both runnables.
		if (sendThread != null && reciThread != null) {
			sendThread.start();
			reciThread.start();
		}
	}
	
	@Override
	public void send(Object obj) {
		if (obj instanceof INetworkEvent) {
			INetworkEvent ne = INetworkEvent.class.cast(obj);
			byte[] tdata = null;
			try {
				// Each frame is a 4-byte length header followed by the packed event. A 20-byte
				// event becomes 24 bytes with the body at index 4. If packing fails, tdata stays
				// null, and send(byte[]) ignores it.
				byte[] data = IEvent.class.cast(ne).pack();
				tdata = new byte[data.length + 4];
				System.arraycopy(data, 0, tdata, 4, data.length);
				System.arraycopy(T2Protocol.encodeLength(data.length), 0, tdata, 0, 4);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, "\u53d1\u9001\u5931\u8d25\uff01\uff01");
			}
			send(tdata);
			
		}
	}
	
	
	@Override
	public void sendImmediately(INetworkEvent event) {
		byte[] tdata = null;
		try {
			byte[] data = IEvent.class.cast(event).pack();
			tdata = new byte[data.length + 4];
			System.arraycopy(data, 0, tdata, 4, data.length);
			System.arraycopy(T2Protocol.encodeLength(data.length), 0, tdata, 0, 4);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "\u53d1\u9001\u5931\u8d25\uff01\uff01");
		}
		try {
			// Writes on the caller's thread, bypassing the send queue. The first IOException marks
			// the channel broken and reports it once.
			if (mSocket != null && mSocket.isConnected()) {
				mSocket.getOutputStream().write(tdata);
				mCallback.addSendFlux(tdata.length);
			}
		} catch (IOException e) {
			if (!mBroken) {
				mBroken = true;
				mCallback.setNetworkUnAvaliable();
			}
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void netWorkError() {
		// Acts only while the channel is up; marking it broken makes the receive loop wait for a
		// reconnect.
		if (!mBroken) {
			mRecvRunnable.shutdownAndReconnect();
		}
	}
	
	/**
	 * 负责接收消息的子线程
	 * 
	 *
	 */
	public class RecvRunnable implements Runnable {
		
		/**
		 * 重连等待锁
		 */
		private Object lock = new Object();
		
		/**
		 * 是否重连
		 */
		private boolean needConnect = false;
		
		/**
		 * 是否正在重连
		 */
		private boolean isReconnecting = false;
		
		
		/**
		 * 重新连接服务器并登录,成功后发送重发队列中的数据
		 */
		private synchronized void connectAndSend() {
			// Only one reconnect proceeds at a time, and only while the channel is broken. Pending
			// data in sendQueue is discarded, while resendQueue is kept. With needConnect set, the
			// old socket is closed and the login result decides mBroken. Otherwise the channel
			// stays broken and resendQueue is emptied.
			synchronized (mBrokenLocker) {
				if (mBroken && !isReconnecting) {
					isReconnecting = true;
				}
				else {
					return;
				}
				if (mSendRunnable != null) {
					mSendRunnable.cleanSendQueue();
				}
				boolean temp = mBroken;
				// 准备重连
				if (needConnect) {
					NetChannel.this.shutdown();
					if (connect()) {
						mCallback.setNetworkAvaliable();
						// 如果登陆成功则修改标志位。
						if (mCallback.doLogin(this)) {
							temp = false;
						}
						else {
							temp = true;
						}
					}
					mBroken = temp;
					mCallback.onConnect(!mBroken ? true : false);
					
				}
				else {
					mBroken = true;
					mCallback.setNetworkUnAvaliable(); // 通知
					resendQueue.clear();
				}
				
			}
			
			// Runs after the lock is released. It wakes the send thread and replays exactly the
			// items counted beforehand, which now go to the send queue because mBroken is false.
			if (!mBroken) {
				// 发送没有成功的对象
				int size = resendQueue.size();
				if (mSendRunnable != null) {
					mSendRunnable.setSendAvaliable();
				}
				for (int i = 0; i < size; i++) {
					byte[] item = (byte[]) resendQueue.remove(0);
					send(item);
				}
			}
			isReconnecting = false;
		}
		
		@Override
		public void run() {
			
			// One connection attempt is made before the loop. While broken, the thread waits until
			// doConnect or shutdown wakes it.
			connectAndSend();
			while (isRunning) {
				if (mBroken) {
					try {
						synchronized (lock) {
							lock.wait(); // 等待重连被唤醒
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					connectAndSend();
				}
				else {
					try {
						receive();
					}
					catch (IOException e) {
						// A read failure marks the channel broken and reports the close; the next
						// pass waits for a reconnect.
						mBroken = true;
						mCallback.setNetworkUnAvaliable();
						mCallback.onClosed();
					} catch (IllegalMonitorStateException e) {
						mBroken = true;
						mCallback.setNetworkUnAvaliable();
						mCallback.onClosed();
					}
				}
			}
		}
		
		
		/**
		 * 唤醒线程重新连接服务器
		 */
		public void doConnect() {
			synchronized (lock) {
				lock.notify();
			}
		}
		
		/**
		 * 执行线程关闭操作
		 */
		public void shutdown() {
			try {
				synchronized (lock) {
					lock.notifyAll();
				}
			} catch (IllegalThreadStateException e) {
				e.printStackTrace();
			}
			// Clearing needConnect makes the connectAndSend that follows the wake keep the channel
			// broken and empty resendQueue.
			needConnect = false;
		}
		
		public void shutdownAndReconnect() {
			mBroken = true;
			mCallback.setNetworkUnAvaliable();
		}
		
		/**
		 * 接收回包数据
		 * 
		 * @return 返回数据包
		 * @throws IOException
		 */
		public byte[] receiveData() throws IOException {
			byte[] data = new byte[4];
			recvDataForLength(data, 0, 4); // 读长度
			// A positive header length reads that many body bytes, so 100 reads a 100-byte body. A
			// negative length marks the channel broken, and zero returns null. A length above
			// 51200 also calls shutdown, but a positive body is still read.
			int length = T2Protocol.checkT2Header(data); // 校验头
			
			byte[] packageData = null;
			
			// 包长度超过上限则关闭接收线程
			if (length > 51200) {
				shutdown();
			}
			if (length > 0) { // 按正常包接收
				
				packageData = new byte[length];
				recvDataForLength(packageData, 0, length); // 接收包体到字节数组
			} else if (length < 0) {
				shutdownAndReconnect();
			} else { // 不解析
				packageData = null;
			}
			
			return packageData;
		}
		
		/**
		 * 接收并处理回包信息
		 */
		public void receive() throws IOException {
			
			byte[] data = receiveData();
			if (mCallback != null && data != null) {
				// The flux count includes the 4 header bytes, so a 100-byte body counts as 104.
				mCallback.addRecieveFlux(data.length + 4); // 4为数据包头的四字节代表数据包长度
				mCallback.onResponse(data, 0);
			}
		}
	}
	
	
	/**
	 * 负责发送消息的子线程
	 * 
	 *
	 */
	protected class SendRunnable implements Runnable {
		/**
		 * 等待发送数据的锁
		 */
		private Object lock = new Object();
		
		/**
		 * 等待网络可用的锁
		 */
		private Object networkLock = new Object();
		
		/**
		 * 待发送数据队列
		 */
		private ConcurrentLinkedQueue<byte[]> sendQueue = new ConcurrentLinkedQueue<byte[]>();
		
		/**
		 * 终止标志
		 */
		private boolean stop = false;
		
		@Override
		public void run() {
			while (isRunning) {
				if (stop) {
					continue;
				}
				// 在锁内判断, 连接线程在判断之后才能唤醒, 唤醒不会丢失
				synchronized (networkLock) {
					if (mBroken) {
						try {
							networkLock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				
				// The empty check repeats under lock, and send notifies under the same lock, so a
				// packet added between poll and wait still wakes the thread.
				byte[] sendData = sendQueue.poll();
				
				if (sendData == null) { // 如果null则不发送
					try {
						synchronized (lock) {
							if (sendQueue.isEmpty())
								lock.wait();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					continue;
				}
				try {
					// Holding mBrokenLocker keeps the write from overlapping connectAndSend. A
					// packet polled while broken is not written.
					synchronized (mBrokenLocker) {
						if (!mBroken) {
							if (mSocket != null) {
								mSocket.getOutputStream().write(sendData);
								mCallback.addSendFlux(sendData.length);
							} else if (!mBroken) {
								// 网络异常
								mBroken = true;
								mCallback.setNetworkUnAvaliable();
							}
						}
					}
				} catch (IOException e) {
					if (!mBroken) {
						// 网络异常
						mBroken = true;
						mCallback.setNetworkUnAvaliable();
					}
					Log.e(TAG, "\u53d1\u9001\u5931\u8d25\uff01");
					e.printStackTrace();
				}
			}
		}
		
		
		/**
		 * 可以尝试进行发送工作了
		 */
		public void setSendAvaliable() {
			synchronized (networkLock) {
				networkLock.notify();
			}
		}
		
		/**
		 * 将数据加入发送队列并唤醒发送线程
		 * 
		 * @param data
		 */
		public void send(byte[] data) {
			if (data != null) {
				synchronized (sendQueue) {
					sendQueue.add(data);
					
				}
				
				try {
					synchronized (lock) {
						this.lock.notify();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		/**
		 * 执行线程关闭操作
		 */
		public void shutdown() {
			try {
				
				synchronized (lock) {
					lock.notifyAll();
				}
			} catch (IllegalThreadStateException e) {
				e.printStackTrace();
			}
			// Once stop is set, the loop skips all work until isRunning turns false.
			stop = true;
		}
		
		public void cleanSendQueue() {
			if (sendQueue != null) {
				sendQueue.clear();
			}
		}
	}
	
}
