/*
 * Business packet whose bytes and function and subsystem numbers fill an event.
 */
package com.wellebex.armo.sdk.interfaces.business;

/**
 * 业务包: 一个功能号及其数据, 可打成字节流作为事件的消息体
 */
public interface IBizPacket {

	int getFunctionId();

	int getSubSystemNo();

	byte[] toByteArray();
}
