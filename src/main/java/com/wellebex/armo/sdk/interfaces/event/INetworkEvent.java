/*
 * Contract for one request or reply passing through NetworkManager. CommonEvent implements it
 * together with IEvent, keeping each field as a tag and taking the body from raw bytes or an
 * attached IBizPacket.
 */
package com.wellebex.armo.sdk.interfaces.event;

import com.wellebex.armo.sdk.interfaces.business.IBizPacket;

/**
 * 网络事件: 一次请求或应答, 带功能号、事件号、返回码与消息体
 */
public interface INetworkEvent {

	int getFunctionId();

	void setFunctionId(int functionId);

	int getSubSystemNo();

	void setSubSystemNo(int subSystemNo);

	int getSenderId();

	void setSenderId(int senderId);

	int getEventId();

	int getEventType();

	int getReturnCode();

	String getErrorNo();

	String getErrorInfo();

	String getMarkID();

	byte[] getMessageBody();

	IBizPacket getBizPacket();

	void setBizPacket(IBizPacket packet);

	int getEventTimeOut();

	void setEventTimeOut(int timeOut);

	void setCharset(String charset);

	void setResveredData(String key, String value);

	void setCustomTradeQueryTag(boolean tag);

	void setQuoteSubscribe(String type, String codes);
}
