package com.wellebex.armo.quote.initdata;

import com.wellebex.armo.quote.StockInfo;

/**
 * 初始化数据中的一只证券
 */
public class SecuInfo extends StockInfo {
}
