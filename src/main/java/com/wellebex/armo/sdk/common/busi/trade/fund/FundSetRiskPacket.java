/*
 * Builds the request that submits a fund risk questionnaire with function number 28307 and reads
 * back the assessment. The setters put the test number and the batch entrust fields into
 * mBizDataset before sending. The getters read the total score, the remark and the risk level
 * fields from the reply held in the same dataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundSetRiskPacket extends TradePacket
{
    /** 功能号 */
    public static final int FUNCTION_ID = 28307;

    /**
     * 默认构造函数
     */
    public FundSetRiskPacket()
    {
        super(FUNCTION_ID);
    }

    /**
     * 以二进制字节流来构造
     * 
     * @param data
     */
    public FundSetRiskPacket(byte[] data)
    {
        super(data);
        // The function number is set again after parsing, so a packet built from bytes reports
        // 28307.
        this.setFunctionId(FUNCTION_ID);
    }

    /**
     * 设置批量交易相关的信息（参数1）
     * 
     * @param batch_entrust_info_head
     */
    public void setBatchEntrustInfoHead(String batch_entrust_info_head)
    {
        // The head and body batch fields are stored under separate keys and can be set in either
        // order.
        mBizDataset.insertString("batch_entrust_info_head", batch_entrust_info_head);
    }

    /**
     * 设置批量交易相关的信息（参数2）
     * 
     * @param batch_entrust_info
     */
    public void setBatchEntrustInfo(String batch_entrust_info)
    {
        mBizDataset.insertString("batch_entrust_info", batch_entrust_info);
    }

    /**
     * 设置试卷编号
     * 
     * @param test_no
     */
    public void setTestNo(String test_no)
    {
        mBizDataset.insertString("test_no", test_no);
    }

    /**
     * 获取总分
     * 
     * @return
     */
    public String getTotalScore()
    {
        return mBizDataset.getString("total_score");
    }

    /**
     * 获得 重新进行风险测评,风险承受能力等级,风险承受能力低、风险承受能力较低、风险承受能力适中、风险承受能力较高。
     * 
     * @return
     */
    public String getRemark()
    {
        return mBizDataset.getString("remark");
    }
    
    /**
     * 获取风险承受能力等级字典条目
     * @return 风险承受能力等级字典条目
     */
    public String getLevelDictEntry() {
    	return mBizDataset.getString("level_dict_entry");
    }
    
    /**
     * 获取投资者风险承受能力等级介绍
     * @return 投资者风险承受能力等级介绍
     */
    public String getLevelIntrodution() {
    	// Reads the key client_risklevel_name, not a key named after the method.
    	return mBizDataset.getString("client_risklevel_name");
    }
    
    /**
     * 获取风险承受能力等级
     * @return 风险承受能力等级
     */
    public String getRiskLevel() {
    	// The level is returned as a string, and null is returned when the reply lacks the field.
    	return mBizDataset.getString("client_risklevel");
    }
}
