/*
 * Replaces the plain connection with a TLS connection to the SSL port of the same address;
 * everything else is inherited from NetChannel. The client key store is loaded in BKS format from
 * the address's key bytes, and its password comes from getSSLPWD. A null trust manager argument
 * leaves SSLContext with its default trust settings.
 */
package com.wellebex.armo.sdk.impl.net;

import android.util.Log;

import com.wellebex.armo.sdk.common.net.NetworkService;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * 
 * 实现SSL通道的连接
 * 
 */
public class SslChannel extends NetChannel {
	
	public SslChannel(NetworkService caller) {
		super(caller);
	}
	
	/**
	 * Returns false when there are no key bytes, when any setup or connect step throws, or when
	 * the handshake fails. Unlike NetChannel.connect, it neither checks network availability nor
	 * reuses an existing socket.
	 */
	private boolean connectSSL() {
		boolean result = false;
		mSocket = new Socket();
		try {
			SocketAddress address = new InetSocketAddress(mAddress.getIp(), mAddress.getSslPort());
			SSLContext sslContext = SSLContext.getInstance("TLS");
			
			KeyManagerFactory keyManager = KeyManagerFactory.getInstance("X509");
			KeyStore keyKeyStore = KeyStore.getInstance("BKS");
			byte[] bytes = mAddress.getKeyBytes();
			if (bytes == null) {
				return result;
			}
			InputStream is = new ByteArrayInputStream(bytes);
			keyKeyStore.load(is, mAddress.getSSLPWD().toCharArray());
			is.close();
			
			keyManager.init(keyKeyStore, mAddress.getSSLPWD().toCharArray());
			KeyManager[] keymanagers = keyManager.getKeyManagers();
			sslContext.init(keymanagers, null, null);
			
			// Replaces the plain Socket created above. Both the connect timeout and the read
			// timeout are 10 s, instead of the parent's 1 s read timeout.
			mSocket = (SSLSocket) sslContext.getSocketFactory().createSocket();
			mSocket.setSoTimeout(10000);
			mSocket.connect(address, 10000);
			
			if (mSocket.isConnected()) {
				try {
					((SSLSocket) mSocket).startHandshake();
					result = true;
				} catch (Exception e) {
					Log.e(TAG, "SSL\u63e1\u624b\u5931\u8d25\uff01");
					e.printStackTrace();
					result = false;
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "SSL\u94fe\u63a5\u5931\u8d25\uff01");
		}
		
		return result;
	}
	
	
	/**
	 * 登陆前必须设置ip，port 链接入口
	 * 
	 * @return 链接是否成功
	 */
	@Override
	protected boolean connect() {
		boolean result = false;
		result = connectSSL();
		return result;
	}
	
}
