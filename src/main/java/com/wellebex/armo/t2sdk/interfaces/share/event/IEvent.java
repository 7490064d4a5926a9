/*
 * Contract for packing an event to bytes and back, marking it a reply, and setting the return
 * code, error and integer tags.
 */
package com.wellebex.armo.t2sdk.interfaces.share.event;

/**
 * T2事件的打包、解包与属性设置
 */
public interface IEvent {

	byte[] pack() throws Exception;

	void unpack(byte[] data, int offset) throws Exception;

	void changeToresponse();

	void setReturnCode(int returnCode);

	void setErrorCode(String errorNo, String errorInfo);

	void setIntegerAttributeValue(String tag, int value);
}
