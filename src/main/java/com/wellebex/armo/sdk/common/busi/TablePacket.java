/*
 * Pairs a subsystem number and a function number with a DataSet, so subclasses only map field
 * names to typed setters and getters. A request is built with the numeric constructor, filled on
 * the current row through setInfoByParam, and serialized by toByteArray. A response is parsed by
 * the byte-array constructor and then read row by row through beforeFirst, nextRow or setIndex. If
 * the body is null or cannot be read, the dataset stays null and every reader returns null, 0 or
 * false instead of throwing.
 */
package com.wellebex.armo.sdk.common.busi;

import com.wellebex.armo.sdk.interfaces.business.IBizPacket;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 表格业务包: 子系统号、功能号和一个数据集. 请求的字段按名写入数据集, 应答的各行由数据集读出.
 * 字节流格式: 子系统号(int), 功能号(int), 数据集.
 */
public class TablePacket implements IBizPacket {

	private int mSubSystemNo;
	private int mFunctionId;
	protected DataSet mBizDataset;

	public TablePacket(int subSystemNo, int functionId) {
		mSubSystemNo = subSystemNo;
		mFunctionId = functionId;
		mBizDataset = new DataSet();
	}

	/**
	 * 由应答的消息体构造, 消息体不能解析时数据集为空(null)
	 */
	public TablePacket(byte[] data) {
		// With null data nothing is read: both numbers stay 0 and the dataset stays null.
		if (data == null)
			return;
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			mSubSystemNo = in.readInt();
			mFunctionId = in.readInt();
			mBizDataset = DataSet.read(in);
		} catch (IOException e) {
			// A truncated body leaves the dataset null, while any numbers already read keep their
			// values.
			mBizDataset = null;
		}
	}

	@Override
	public int getFunctionId() {
		return mFunctionId;
	}

	public void setFunctionId(int functionId) {
		mFunctionId = functionId;
	}

	@Override
	public int getSubSystemNo() {
		return mSubSystemNo;
	}

	@Override
	public byte[] toByteArray() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(mSubSystemNo);
			out.writeInt(mFunctionId);
			mBizDataset.write(out);
			out.flush();
			return bytes.toByteArray();
		} catch (IOException e) {
			// Writing to a ByteArrayOutputStream does not raise IOException, so the exception is
			// wrapped as unchecked rather than declared.
			throw new IllegalStateException(e);
		}
	}

	public DataSet getDataset() {
		return mBizDataset;
	}

	/**
	 * 应答的数据集, 消息体不能解析时为null
	 */
	public DataSet getAnsDataObj() {
		return mBizDataset;
	}

	public void setInfoByParam(String name, String value) {
		mBizDataset.insertString(name, value);
	}

	public String getInfoByParam(String name) {
		return mBizDataset == null ? null : mBizDataset.getString(name);
	}

	/** 当前行的数值列, 没有时为0 */
	protected double getNumber(String name) {
		String value = getInfoByParam(name);
		// An absent or empty field counts as 0. Any other value is parsed as a double and then
		// truncated by the typed callers, so "12.9" becomes 12 through getInt.
		return value == null || value.length() == 0 ? 0 : Double.parseDouble(value);
	}

	protected float getFloat(String name) {
		return (float) getNumber(name);
	}

	protected long getLong(String name) {
		return (long) getNumber(name);
	}

	protected int getInt(String name) {
		return (int) getNumber(name);
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}

	public String getErrorNum() {
		return getInfoByParam("error_no");
	}

	public int getRowCount() {
		return mBizDataset == null ? 0 : mBizDataset.getRowCount();
	}

	public void beforeFirst() {
		if (mBizDataset != null)
			mBizDataset.beforeFirst();
	}

	public boolean nextRow() {
		return mBizDataset != null && mBizDataset.next();
	}

	/**
	 * @param index 行下标, 从0开始
	 */
	public void setIndex(int index) {
		if (mBizDataset != null)
			mBizDataset.setRow(index + 1);
	}

	/**
	 * @param pos 行下标, 从0开始
	 */
	public boolean deleteRow(int pos) {
		// Same shift as setIndex. It returns false when the dataset is null or the row is out of
		// range.
		return mBizDataset != null && mBizDataset.deleteRow(pos + 1);
	}
}
