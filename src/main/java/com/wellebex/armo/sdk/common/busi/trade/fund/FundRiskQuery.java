package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundRiskQuery extends TradePacket{
	
	public static final int FUNCTION_ID = 28308;
	
	public FundRiskQuery() {
		// Builds a request for function 28308.
		super(FUNCTION_ID);
	}
	
	public FundRiskQuery(byte[] data) {
		super(data);
		// The function ID is set after parsing, so it is 28308 whatever the incoming bytes
		// carried.
		this.setFunctionId(FUNCTION_ID);
	}	
	
	/**
	 * 设置客户类型
	 * @param client_type 客户类型
	 */
	public void setClientType(String client_type) {
		// mBizDataset is used without a null check here, unlike in TradeQuery.
		mBizDataset.insertString("client_type", client_type);
	}
	
	/**
	 * 设置试卷编号
	 * @param no 试卷编号
	 */
	public void setTestNo(String no) {
		mBizDataset.insertString("test_no", no);
	}
	
	/**
	 * 获取试卷编号
	 * @return 试卷编号
	 */
	public String getTestNo() {
		// Returns whatever the dataset gives for a missing field; no fallback is applied here.
		return mBizDataset.getString("test_no");
	}
	
	/**
	 * 获取试卷名称
	 * @return 试卷名称
	 */
	public String getTestName() {
		return mBizDataset.getString("test_name");
	}
	
	/**
	 * 获取试题分类
	 * @return 试题分类
	 */
	public String getQuestionKind() {
		return mBizDataset.getString("question_kind");
	}
	
	/**
	 * 获取试题编号
	 * @return 试题编号
	 */
	public String getQuestionNo() {
		return mBizDataset.getString("question_no");
	}
	
	/**
	 * 获取试题内容
	 * @return 试题内容
	 */
	public String getQuestionText() {
		return mBizDataset.getString("question_text");
	}
	
	/**
	 * 获取选项编号
	 * @return 选项编号
	 */
	public String getQuestionChoice() {
		// This is the option's number; its text and score come from the separate choice_text and
		// choice_score fields.
		return mBizDataset.getString("question_choice");
	}
	
	/**
	 * 获取选项内容
	 * @return 选项内容
	 */
	public String getChoiceText() {
		return mBizDataset.getString("choice_text");
	}
	
	/**
	 * 获取选项分值
	 * @return 选项分值
	 */
	public String getChoiceScore() {
		// The score is returned as the raw string, with no numeric parsing.
		return mBizDataset.getString("choice_score");
	}
	
	/**
	 * 获取试卷说明
	 * @return 试卷说明
	 */
	public String getRemark() {
		return mBizDataset.getString("remark");
	}	

}
