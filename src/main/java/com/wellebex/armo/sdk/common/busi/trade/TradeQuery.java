/*
 * Wraps a table reply whose first two rows are headers: the first holds full column titles and the
 * second holds short titles. The row methods shift positions by two so that callers count from the
 * first data row. The index methods scan those header rows to find which columns to show in detail
 * and list views. Every accessor checks mBizDataset for null first.
 */
package com.wellebex.armo.sdk.common.busi.trade;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.util.ArrayList;

/**
 * 交易限制体系(RFC)下的查询类请求的应答
 */
public class TradeQuery extends TablePacket
{
    /**
     * 以业务ID、功能ID来初始化
     * 
     * @param subSysNo
     * @param funcId
     */
    public TradeQuery(int subSysNo, int funcId)
    {
        super(subSysNo, funcId);
    }

    /**
     * 以二进制数据来初始化
     * 
     * @param data
     */
    public TradeQuery(byte[] data)
    {
        super(data);
    }
    
    /**
     * 获取证券代码，没有则取基金代码
     */
    public String getCode()
    {
    	String ret = null;
    	if(mBizDataset != null)
        {
    		ret = mBizDataset.getString("stock_code");
    		// When stock_code is absent, fund_code is returned instead.
    		if(ret == null)
    		{
    			ret = mBizDataset.getString("fund_code");
    		}
        }
        
        return ret;
    }
    
    public String getTitle(int tdx)
    {
        return mBizDataset != null? mBizDataset.getString(1, tdx):null;
    }
    
    public String getShortTitle(int tdx)
    {
        return mBizDataset != null? mBizDataset.getString(2, tdx):null;
    }
    /**
     * 移到第一行之前, 并跳过表头的两行
     */
    @Override
    public void beforeFirst()
    {
    	super.beforeFirst();
    	// The two nextRow calls step over both header rows, so the caller's next nextRow lands on
    	// the first data row.
    	this.nextRow();
    	this.nextRow();
    }
    /**
     * 返回数据行数, 滤出了表头的两行
     */
	@Override
	public int getRowCount() {
		// Five underlying rows report three data rows.
		return super.getRowCount() - 2;
	}
	/**
	 * 行数据的前进,前两行为表头
	 */
	@Override
	public boolean nextRow() {
		return super.nextRow();
	}
	/**
	 * 删除指定行数据, 滤出了表头
	 */
	@Override
	public boolean deleteRow(int pos) {
		// The position is shifted by two past the header rows, so data position 0 deletes the
		// first data row.
		return super.deleteRow(pos+2);
	}
	/**
	 * 设置当前行,滤出了表头
	 */
	@Override
	public void setIndex(int index) {
		super.setIndex(index+2);
	}
	/**
	 * 返回数据集中指定列的数据
	 * @param columnIndex 列下标
	 * @return 返回数据
	 */
	public String getTradeContent(int columnIndex)
	{
		// Reads a column from whichever row is current, which depends on beforeFirst, nextRow or
		// setIndex.
		return mBizDataset != null ? mBizDataset.getString(columnIndex) : null;
	}

	/**
	 * 返回数据集中列的数目
	 * @return 列数
	 */
	public int getColumnCount(){
		return mBizDataset != null ? mBizDataset.getColumnCount() : 0; 
	}
	
	/**
	 * 获取交易详细信息的列下标集
	 * @return 返回交易详细信息列下标集
	 */
	public int[] getDetailindexs(){
		// The result is null when there is no dataset, and an empty array when no column has a
		// title.
		int[] index = null;
		if(mBizDataset != null)
        {
			ArrayList<Integer> idx = new ArrayList<Integer>();
			int i=0;
			// Columns are scanned from 1 to getColumnCount inclusive, and the values kept use the
			// same numbering.
			for(i=1; i<=this.mBizDataset.getColumnCount(); i++){
				String ret = mBizDataset.getString(1, i);
				// Columns with a non-empty title in header row 1 are kept, so titles "Name", "",
				// null and "Qty" give {1, 4}.
				if(ret != null && !ret.equals(""))
					idx.add(i);
			}
			 index = new int[idx.size()];
			 for(i=0; i<idx.size(); i++)
				 index[i] = idx.get(i).intValue();
			 return index;
        }
		return index;		
	}
	
	/**
	 * 获取交易标题信息的列下标
	 * @return 返回列下标
	 */
	public int[] getListIndexs(){
		int[] index = null;
		if(mBizDataset != null)
        {
			ArrayList<Integer> idx = new ArrayList<Integer>();
			int i=0;
			for(i=1; i<=this.mBizDataset.getColumnCount(); i++){
				// Same scan as getDetailindexs, but it reads the short titles in header row 2.
				String ret = mBizDataset.getString(2, i);
				if(ret != null && !ret.equals(""))
					idx.add(i);
			}
			 index = new int[idx.size()];
			 for(i=0; i<idx.size(); i++)
				 index[i] = idx.get(i).intValue();
			 return index;
        }
		return index;						
	}
}
