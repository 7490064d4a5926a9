/*
 * Channel that, after the plain socket connect, performs an HTTP upgrade handshake and then
 * carries T2 packets over the same socket.
 */
package com.wellebex.armo.sdk.impl.net;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.net.NetworkService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * HTTP通道: 连接后先发一个HTTP升级请求, 服务器回101后同一连接上照常收发T2包
 */
public class HttpChannel extends NetChannel {

	public HttpChannel(NetworkService caller) {
		super(caller);
	}

	@Override
	protected boolean connect() {
		// Short-circuit evaluation: the handshake runs only if the socket connected.
		return super.connect() && upgrade(mSocket, mAddress);
	}

	/**
	 * 在已连接的Socket上完成HTTP升级握手
	 */
	static boolean upgrade(Socket socket, NetworkAddr addr) {
		try {
			OutputStream out = socket.getOutputStream();
			out.write(("POST / HTTP/1.1\r\nHost: " + addr.getIp() + "\r\nConnection: Upgrade\r\nUpgrade: t2\r\nContent-Length: 0\r\n\r\n")
					.getBytes(StandardCharsets.US_ASCII));
			out.flush();
			InputStream in = socket.getInputStream();
			StringBuilder head = new StringBuilder();
			// Reads one byte at a time up to the blank line, so no byte after the response head is
			// taken from the stream.
			while (!head.toString().endsWith("\r\n\r\n")) {
				int b = in.read();
				if (b < 0)
					return false;
				head.append((char) b);
			}
			// Only a status line beginning "HTTP/1.1 101" counts as success; end of stream or an
			// IOException also gives false.
			return head.toString().startsWith("HTTP/1.1 101");
		} catch (IOException e) {
			return false;
		}
	}
}
