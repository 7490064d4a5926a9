/*
 * Sends the login request for a NetworkService: a function-32 packet carrying the environment's
 * identity name and license, wrapped in a new event and posted through postEventForLogin.
 */
package com.wellebex.armo.sdk.common.util;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.config.Environment;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.net.NetworkService;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

import java.util.Base64;

/**
 * 连接建立后的鉴权: 把客户端标识与许可证作为功能号32的请求发给服务器
 */
public class T2Authenticate {

	public static final int FUNCTION_ID = 32;

	private final NetworkService mService;

	public T2Authenticate(NetworkService service) {
		mService = service;
	}

	/**
	 * 发出鉴权请求
	 * 
	 * @return 请求的事件号
	 */
	public int execute() {
		Environment env = mService.getEnvironment();
		TablePacket packet = new TablePacket(0, FUNCTION_ID);
		packet.setInfoByParam("identity_name", env.getIdentityName());
		byte[] license = env.getLicenseBytes();
		// A missing license is sent as an empty string; otherwise its bytes are sent as standard
		// Base64.
		packet.setInfoByParam("license", license == null ? "" : Base64.getEncoder().encodeToString(license));
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(packet);
		mService.postEventForLogin(event);
		// The returned id lets the caller match the server's reply to this request.
		return event.getEventId();
	}
}
