/*
 * Table row bound to one row of a TablePacket. The caller stores the packet, a row index and
 * optionally per-row title and date lists through setData. Readers then get the packet back
 * positioned on that row.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.widget.TableLayout;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.util.ArrayList;

/**
 * 数据表格
 * 
 */
public class DataSetTableView extends TableLayout {
	// 数据源
	protected TablePacket packet;
	// 本视图当前显示的数据索引, 使用其前需正确设置packet
	protected int index;
	// column title, date
	public ArrayList<String> titles;
	public ArrayList<String> dates;

	public DataSetTableView(Context context) {
		super(context);
	}

	/**
	 * Moves the packet's cursor to this view's index before handing it out, so values read from it
	 * belong to this row. setData must have been called first, since packet starts null. The
	 * packet is held by reference, so the index set here remains on the object any other holder
	 * sees.
	 */
	public TablePacket getPacket() {
		packet.setIndex(index);
		return packet;
	}

	public void setData(TablePacket packet, int index) {
		this.packet = packet;
		this.index = index;
	}

	public void setData(TablePacket packet, int index,
			ArrayList<String> titles, ArrayList<String> dates) {
		this.packet = packet;
		this.index = index;
		this.titles = titles;
		this.dates = dates;
	}
	
	/**
	 * Does the same as getPacket: it sets the cursor to index and returns the packet.
	 */
	public TablePacket getIndexedPacket() {
		packet.setIndex(index);
		return packet;
	}
}
