/*
 * Base quote packet built on the table packet. Requests are filled by writing named string fields.
 * Answers are read through a row cursor that mIndex mirrors, so hasNext/next, setAnsCodeInfo and
 * subclass scans share one position. Each row's security comes from the code and code_type
 * columns, and price formatting looks up that security's decimals in the shared market-init
 * instance.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * 行情业务包. 请求里的证券与字段表都是字符串: codes为"类型-代码"以逗号连接, fields为字段号以逗号连接;
 * 应答每行以code_type、code两列标明所属证券, 其余各列按名读取.
 */
public class QuotePacket extends TablePacket {

	/** 当前行下标, -1为第一行之前 */
	protected int mIndex = -1;

	protected QuotePacket(int functionId) {
		// Quote packets pass subsystem number 0, unlike trade packets.
		super(0, functionId);
	}

	protected QuotePacket(byte[] data) {
		super(data);
	}

	/** 字段已随设置写入数据集, 无需另行打包 */
	public void pack() {
	}

	public void setReqCodeInfo(CodeInfo codeInfo) {
		setInfoByParam("codes", MarketCovertUtils.codeInfoToStr(codeInfo));
	}

	/**
	 * 移到该证券的(第一)行
	 * 
	 * @return 应答中有无该证券
	 */
	public boolean setAnsCodeInfo(CodeInfo codeInfo) {
		// A null codeInfo skips the loop and returns false. On a miss, the cursor is left on the
		// last row examined.
		for (int i = 0; codeInfo != null && i < getDataSize(); i++) {
			setIndex(i);
			if (codeInfo.equals(getCodeInfo()))
				return true;
		}
		return false;
	}

	public CodeInfo getCodeInfo() {
		return readCodeInfo("");
	}

	public float getNewPrice() {
		return getFloat("new_price");
	}

	public String getNewPriceStr() {
		return formatPrice(getNewPrice());
	}

	public int getDataSize() {
		return getRowCount();
	}

	@Override
	public void setIndex(int index) {
		mIndex = index;
		// mIndex is recorded before delegating because hasNext, next and getExtreme read it back.
		super.setIndex(index);
	}

	/** 移到第一行之前, 之后以hasNext/next逐行读取 */
	public void setPreviousIndex() {
		setIndex(-1);
	}

	public boolean hasNext() {
		// Starting from -1, a packet with zero rows reports no next row at once.
		return mIndex + 1 < getDataSize();
	}

	public void next() {
		setIndex(mIndex + 1);
	}

	/** 由code_type+suffix、code+suffix两列组成的证券, 没有代码时为null */
	protected CodeInfo readCodeInfo(String suffix) {
		String code = getInfoByParam("code" + suffix);
		// code_type is read only when a code exists, so a row without code gives null rather than
		// a half-built CodeInfo.
		return code == null ? null : new CodeInfo(code, getInt("code_type" + suffix));
	}

	/** 按当前行证券的小数位数格式化价格 */
	protected String formatPrice(float price) {
		// The decimal count depends on the current row's security, so the cursor must sit on the
		// right row first.
		return QuoteSimpleInitPacket.getDecimalFormat(getCodeInfo()).format(price);
	}

	/** 在请求的列表字段后追加一项 */
	protected void appendInfo(String name, String item) {
		String list = getInfoByParam(name);
		// The first item is stored bare and later ones are joined with commas; for example, tags 1
		// then 5 give "1,5".
		setInfoByParam(name, list == null ? item : list + "," + item);
	}

	/** 请求的字段号表 */
	protected void addTags(byte... tags) {
		for (byte tag : tags)
			appendInfo("fields", String.valueOf(tag));
	}
}
