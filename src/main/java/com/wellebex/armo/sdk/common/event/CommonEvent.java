/*
 * Holds an event as a map of string tags to string values plus an optional body, and converts it
 * to and from the wire form. pack writes the eight ORDER tags that are set first, then every other
 * tag in the order it was first put, then the body. unpack reads such bytes back into the same map
 * and body. The body comes from raw bytes, or, when none are set, from the attached business
 * packet on each read. The charset, UTF-8 unless changed, encodes and decodes every field, so both
 * sides must use the same one.
 */
package com.wellebex.armo.sdk.common.event;

import com.wellebex.armo.sdk.interfaces.business.IBizPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.t2sdk.interfaces.share.event.IEvent;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * T2事件. 打包后的格式为一串 "标签=值\0" 字段, 消息体为 "71=长度\0" 后接原始字节.
 * 已知标签按固定顺序写出, 其余标签按设置的先后写出.
 */
public class CommonEvent implements INetworkEvent, IEvent {

	public static final String TAG_EVENT_TYPE = "3";
	public static final String TAG_FUNCTION_ID = "5";
	public static final String TAG_SUBSYSTEM_NO = "6";
	public static final String TAG_SENDER_ID = "7";
	public static final String TAG_EVENT_ID = "11";
	public static final String TAG_RETURN_CODE = "12";
	public static final String TAG_ERROR_NO = "13";
	public static final String TAG_ERROR_INFO = "14";
	public static final String TAG_SUBSCRIBE_TYPE = "20";
	public static final String TAG_SUBSCRIBE_CODES = "21";
	public static final String TAG_MESSAGE_BODY = "71";
	public static final String TAG_MARK_ID = "markid";

	/** 事件类型: 应答 */
	public static final int TYPE_RESPONSE = 1;

	/**
	 * Fixed write order for known tags; tags outside it, such as the subscribe tags and markid,
	 * follow in insertion order.
	 */
	private static final List<String> ORDER = Arrays.asList(TAG_FUNCTION_ID, TAG_EVENT_TYPE, TAG_EVENT_ID,
			TAG_SUBSYSTEM_NO, TAG_SENDER_ID, TAG_RETURN_CODE, TAG_ERROR_NO, TAG_ERROR_INFO);

	/**
	 * LinkedHashMap keeps first-insertion order, which decides where extra tags land in pack;
	 * putting an existing tag again keeps its original place.
	 */
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();
	private byte[] messageBody;
	private IBizPacket bizPacket;
	/**
	 * The name is resolved on each pack and unpack, so an unknown name fails there and not in
	 * setCharset.
	 */
	private String charset = "UTF-8";
	/**
	 * Stored for callers only; pack does not write it.
	 */
	private int eventTimeOut;

	@Override
	public byte[] pack() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Tags are collected in two passes so known tags come first in ORDER's sequence whenever
		// they were set. Example: setting 11, then 5, then markid packs 5, 11, markid.
		List<String> tags = new ArrayList<String>();
		for (String tag : ORDER) {
			if (attributes.containsKey(tag))
				tags.add(tag);
		}
		for (String tag : attributes.keySet()) {
			if (!ORDER.contains(tag))
				tags.add(tag);
		}
		Charset cs = Charset.forName(charset);
		for (String tag : tags) {
			// Each field is tag=value followed by a zero byte, so a value must not contain a zero
			// byte or unpack would split it.
			out.write((tag + "=" + attributes.get(tag)).getBytes(cs));
			out.write(0);
		}
		// The body goes last, with its byte length in tag 71 and then the raw bytes with no
		// terminator, so it may contain zeros. Example: a 3-byte body adds "71=3", a zero byte and
		// the 3 bytes.
		byte[] body = getMessageBody();
		if (body != null) {
			out.write((TAG_MESSAGE_BODY + "=" + body.length).getBytes(cs));
			out.write(0);
			out.write(body);
		}
		return out.toByteArray();
	}

	@Override
	public void unpack(byte[] data, int offset) throws Exception {
		Charset cs = Charset.forName(charset);
		// Scans zero-terminated fields from offset; a last field with no terminator is read up to
		// the end of data, after which pos passes the end and the loop stops.
		int pos = offset;
		while (pos < data.length) {
			int end = pos;
			while (end < data.length && data[end] != 0)
				end++;
			String field = new String(data, pos, end - pos, cs);
			pos = end + 1;
			int eq = field.indexOf('=');
			// A field with no '=' or with an empty tag is rejected.
			if (eq <= 0)
				throw new IllegalArgumentException("bad field: " + field);
			String tag = field.substring(0, eq);
			String value = field.substring(eq + 1);
			// Tag 71 gives the body length, and the body bytes are copied whole and skipped, so
			// zeros inside them are not taken as separators; a non-numeric length throws
			// NumberFormatException.
			if (TAG_MESSAGE_BODY.equals(tag)) {
				int length = Integer.parseInt(value);
				if (pos + length > data.length)
					throw new IllegalArgumentException("body past the end of the packet");
				messageBody = Arrays.copyOfRange(data, pos, pos + length);
				pos += length;
			} else {
				// Fields are added to what the map already holds; a repeated tag keeps its last
				// value.
				attributes.put(tag, value);
			}
		}
	}

	@Override
	public void changeToresponse() {
		setIntegerAttributeValue(TAG_EVENT_TYPE, TYPE_RESPONSE);
	}

	@Override
	public void setReturnCode(int returnCode) {
		setIntegerAttributeValue(TAG_RETURN_CODE, returnCode);
	}

	@Override
	public void setErrorCode(String errorNo, String errorInfo) {
		setStringAttributeValue(TAG_ERROR_NO, errorNo);
		setStringAttributeValue(TAG_ERROR_INFO, errorInfo);
	}

	@Override
	public void setIntegerAttributeValue(String tag, int value) {
		attributes.put(tag, String.valueOf(value));
	}

	public void setLongAttributeValue(String tag, long value) {
		attributes.put(tag, String.valueOf(value));
	}

	/**
	 * A null value removes the tag, so pack leaves that field out.
	 */
	public void setStringAttributeValue(String tag, String value) {
		if (value == null)
			attributes.remove(tag);
		else
			attributes.put(tag, value);
	}

	public String getStringAttributeValue(String tag) {
		return attributes.get(tag);
	}

	private int getInt(String tag) {
		String value = attributes.get(tag);
		// An absent tag reads as 0; a non-numeric value throws NumberFormatException.
		return value == null ? 0 : Integer.parseInt(value);
	}

	@Override
	public int getFunctionId() {
		return getInt(TAG_FUNCTION_ID);
	}

	@Override
	public void setFunctionId(int functionId) {
		setIntegerAttributeValue(TAG_FUNCTION_ID, functionId);
	}

	@Override
	public int getSubSystemNo() {
		return getInt(TAG_SUBSYSTEM_NO);
	}

	@Override
	public void setSubSystemNo(int subSystemNo) {
		setIntegerAttributeValue(TAG_SUBSYSTEM_NO, subSystemNo);
	}

	@Override
	public int getSenderId() {
		return getInt(TAG_SENDER_ID);
	}

	@Override
	public void setSenderId(int senderId) {
		setIntegerAttributeValue(TAG_SENDER_ID, senderId);
	}

	@Override
	public int getEventId() {
		return getInt(TAG_EVENT_ID);
	}

	@Override
	public int getEventType() {
		return getInt(TAG_EVENT_TYPE);
	}

	public void setEventType(int type) {
		setIntegerAttributeValue(TAG_EVENT_TYPE, type);
	}

	@Override
	public int getReturnCode() {
		return getInt(TAG_RETURN_CODE);
	}

	@Override
	public String getErrorNo() {
		return attributes.get(TAG_ERROR_NO);
	}

	@Override
	public String getErrorInfo() {
		return attributes.get(TAG_ERROR_INFO);
	}

	@Override
	public String getMarkID() {
		return attributes.get(TAG_MARK_ID);
	}

	@Override
	public byte[] getMessageBody() {
		// Explicit bytes win; otherwise the business packet is serialized again on every call,
		// including the call inside pack.
		if (messageBody == null && bizPacket != null)
			return bizPacket.toByteArray();
		return messageBody;
	}

	public void setMessageBody(byte[] body) {
		messageBody = body;
	}

	@Override
	public IBizPacket getBizPacket() {
		return bizPacket;
	}

	@Override
	public void setBizPacket(IBizPacket packet) {
		// Clearing the raw body lets the packet supply it, and the packet's function and subsystem
		// numbers are copied into tags 5 and 6; a null packet throws NullPointerException.
		bizPacket = packet;
		messageBody = null;
		setFunctionId(packet.getFunctionId());
		setSubSystemNo(packet.getSubSystemNo());
	}

	@Override
	public int getEventTimeOut() {
		return eventTimeOut;
	}

	@Override
	public void setEventTimeOut(int timeOut) {
		eventTimeOut = timeOut;
	}

	@Override
	public void setCharset(String charset) {
		this.charset = charset;
	}

	@Override
	public void setResveredData(String key, String value) {
		// Reserved pairs become ordinary tags, packed after the known ones; a null value removes
		// the key.
		setStringAttributeValue(key, value);
	}

	@Override
	public void setCustomTradeQueryTag(boolean tag) {
		// 该标记不影响打包与收发
	}

	@Override
	public void setQuoteSubscribe(String type, String codes) {
		// A null type or null codes removes that tag.
		setStringAttributeValue(TAG_SUBSCRIBE_TYPE, type);
		setStringAttributeValue(TAG_SUBSCRIBE_CODES, codes);
	}
}
