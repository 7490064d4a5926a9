package com.wellebex.armo.sdk.common.busi.tool;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.quote.util.MarketTypeUtils;

import java.util.List;

/**
 * 行情相关的辅助类
 */
public class QuoteTool
{

	/**
	 * 获取某个证券的默认成交数量单位
	 * 
	 * @param codeInfo　证券的唯一标识
	 * 
	 * @return 返回默认的成交数量单位
	 */
	public static int getDefaultHand(CodeInfo codeInfo)
	{
		//默认为1股
		int ret = 1;
		// A null code falls back to the default of 1 share per hand.
		if (codeInfo == null)
			return ret;
		else if (4096 == MarketTypeUtils.MakeMarket(codeInfo.getCodeType()) 
				&& MarketTypeUtils.MakeSubMarket(codeInfo.getCodeType()) != 0)
		{
			//市场4096且子市场非0时默认百股
			ret = 100;
			// Sub-market 3 overrides the 100 set just above, so this check must come after that
			// assignment.
			if (MarketTypeUtils.MakeSubMarket(codeInfo.getCodeType()) == 3)
				//子市场3默认10股
				ret = 10;
		}
		return ret;
	}
	
	/**
	 * 计算分钟线的长度，单位为1分钟<br>
	 * 
	 * @param openCloseTime 证券的开收市时间
	 * 
	 * @return 返回计算好的分钟数
	 */
	public static int calculateOpenCloseTotalMinute(SecuTypeTime[] openCloseTime)
	{
		//默认241分钟
		int totalMinute = 241;
		
		// The default of 241 minutes applies only to a null array; an empty array yields 0.
		if(openCloseTime != null)
			//这里简单处理，直接累加各时间段的分钟数
			totalMinute = 0;
		else
			return totalMinute;
		for (int i=0;i<openCloseTime.length;i++)
		{
			SecuTypeTime time = openCloseTime[i];
			// Null segments, and segments with either time equal to -1, add nothing to the total.
			if (time == null)
				continue;
			if (time.getOpenTime() != -1 && time.getCloseTime() != -1)
				totalMinute += time.getCloseTime() - time.getOpenTime();
		}
		return totalMinute;
	}
	
	
	/**
	 * 计算分钟线的长度，单位为1分钟<br>
	 * 
	 * @param openCloseTime 证券的开收市时间
	 * 
	 * @return 返回计算好的分钟数
	 */
	public static int calculateOpenCloseTotalMinute(List<SecuTypeTime> openCloseTime)
	{
		//默认241分钟
		int totalMinute = 241;
		
		if(openCloseTime != null)
        {
			   // The list is copied into an array so that the array overload holds the only
			   // summing logic; null elements are kept and skipped there.
			   SecuTypeTime[] tempData = new SecuTypeTime[openCloseTime.size()];
			   int i=0;
			   for (SecuTypeTime time: openCloseTime)
				   tempData[i++] = time;
			   totalMinute = calculateOpenCloseTotalMinute(tempData);
        }
		return totalMinute;
	}
	
	
	
	
	
	/** 
	 * 获取List中最大值，List中元素必须为Number<br>
	 * 
	 * @param list - 元素为Number的List
	 * 
	 * @return 返回最大值，如果List为空或中所有元素均不是Number类型，则返回0
	 */
	public static Number getTopValue(List<?> list)
	{
		// The last index passed is size-1, whereas the bottom-value overloads pass size, which the
		// clamp then turns into size-1.
		if(list != null && list.size() > 0)
			return getTopValue(list, 0, list.size()-1);
		else
			return  0;
	}
	
	
	/** 
	 * 获取List中最大值，List中元素必须为Number<br>
	 * 
	 * @param list - 元素为Number的List
	 * @param begin - 开始查找位置
	 * @param end - 结束查找位置
	 * 
	 * @return 返回最大值，如果List为空或中所有元素均不是Number类型，则返回0
	 */
	public static Number getTopValue(List<?> list,int begin,int end)
	{
		// The search starts from 0, so a list holding only negative numbers returns 0 and not its
		// maximum.
		Number ret = 0;
		if(list == null)
			return ret;
		if(begin<0)
			begin=0;
		if(end <0 || end >= list.size())
			end = list.size()-1;
		// When begin exceeds end it is moved back to end, so one element is still examined.
		if(begin>end)
			begin = end;
		// The loop stops at end, so elements after end are not compared.
		for(int i=begin; i<list.size() && i <= end; i++)
		{
			Object tmp = list.get(i);
			if(tmp instanceof Number)
				if(((Number)tmp).doubleValue() > ret.doubleValue())
					ret = (Number)tmp;
		}
		return ret;
	}
	
	/** 
	 * 获取List中最小值，List中元素必须为Number<br>
	 * 如果list.size()<=0;则返回0<br>
	 * 
	 * @param list - 元素为Number的List
	 * 
	 * @return 返回最小值，如果List为空或中所有元素均不是Number类型，则返回0
	 */
	public static Number getBottomValue(List<?> list)
	{
		if(list != null && list.size() > 0)
			return getBottomValue(list, 0, list.size());
		else
			return 0;
	}
	
	/** 
	 * 获取List中最小值，List中元素必须为Number<br>
	 * 
	 * @param list - 元素为Number的List
	 * @param begin - 开始查找位置
	 * @param end - 结束查找位置
	 * 
	 * @return 返回最小值，如果List为空或begin位置的元素不是Number类型，则返回0
	 */
	public static Number getBottomValue(List<?> list,int begin,int end)
	{
		Number ret = 0;
		if(list == null || list.size()<=0)
			return ret;
		if(begin<0)
			begin=0;
		if(end <0 || end >= list.size())
			end = list.size()-1;
		if(begin>end)
			begin = end;
		//初始取begin位置的值

		if(!(list.get(begin) instanceof Number))
			return ret;
		// The minimum is seeded from the begin element, so negative values can be returned here,
		// unlike in getTopValue.
		ret = (Number)list.get(begin);
			
		// As in getTopValue, the loop stops at end.
		for(int i=begin; i<list.size() && i <= end; i++)
		{
			Object tmp = list.get(i);
			if(tmp instanceof Number)
				if(((Number)tmp).doubleValue() < ret.doubleValue())
					ret = (Number)tmp;
		}
		return ret;
	}
	
	/** 
	 * 获取List中大于0的最小值，List中元素必须为Number<br>
	 * 
	 * @param list - 元素为Number的List
	 * 
	 * @return 返回最小值，如果List为空或中所有元素均不是Number类型，则返回0
	 */
	public static Number getBottomValue_largerZero(List<?> list)
	{
		if(list != null && list.size() > 0)
			return getBottomValue_largerZero(list, 0, list.size());
		else
			return	0;
	}
	
	/** 
	 * 获取List中大于0的最小值，List中元素必须为Number<br>
	 * 
	 * @param list - 元素为Number的List
	 * @param begin - 开始查找位置
	 * @param end - 结束查找位置
	 * 
	 * @return 返回最小值，如果List为空或begin位置的元素不是Number类型，则返回0
	 */
	public static Number getBottomValue_largerZero(List<?> list,int begin,int end)
	{
		Number ret = 0;
		if(list == null || list.size()<=0)
			return ret;
		if(begin<0)
			begin=0;
		if(end <0 || end >= list.size())
			end = list.size()-1;
		if(begin>end)
				begin = end;
		
		//初始取begin位置的值
		if(!(list.get(begin) instanceof Number))
			return ret;
		// If the begin element is 0 or negative it only seeds the result and is replaced by the
		// first positive value found.
		ret = (Number)list.get(begin);
			
		for(int i=begin; i<list.size() && i <= end; i++)
		{
			 Object tmp = list.get(i);
			 // Non-positive values are skipped, so a range with no positive value returns its
			 // seed, which may be 0 or negative.
			 if(tmp instanceof Number && ((Number)tmp).doubleValue() > 0)
			 {
				 //当前值为0时直接取第一个大于0的值，否则取更小的值
				 if(ret.doubleValue() == 0)
					 ret = (Number)tmp;
				 else if(((Number)tmp).doubleValue() < ret.doubleValue())
					 ret = (Number)tmp;
			 }
		}
		return ret;
	}
}
