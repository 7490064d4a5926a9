/*
 * Stores a table of string cells that is addressed by column name or by one-based index. Request
 * code writes to the row under a cursor, and response code walks rows with the same cursor. Adding
 * a column widens every existing row. Appending a row moves the cursor onto it. Reads that fall
 * out of range return null. write and read share one stream layout: the column count, the names,
 * the row count, then every cell row by row. Each string is written as a UTF-8 block prefixed by
 * its length, and null is written as length -1.
 */
package com.wellebex.armo.sdk.common.busi;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 二维数据集: 命名的列与若干行, 行列下标都从1开始. 游标为0时(第一行之前)读到的是第一行.
 */
public class DataSet {

	private final List<String> columns = new ArrayList<String>();
	private final List<String[]> rows = new ArrayList<String[]>();
	/**
	 * The cursor row is one-based. A value of 0 means before the first row, and reads and writes
	 * at 0 still act on row 1.
	 */
	private int current = 0;

	public int getColumnCount() {
		return columns.size();
	}

	public int getRowCount() {
		return rows.size();
	}

	public String getColumnName(int column) {
		return columns.get(column - 1);
	}

	/**
	 * 增加一列, 已有同名列时不变
	 * 
	 * @return 列下标
	 */
	public int addColumn(String name) {
		int index = columns.indexOf(name);
		if (index >= 0)
			return index + 1;
		columns.add(name);
		// Each row array is regrown so it has one slot per column, with new cells set to null.
		// write emits exactly that many cells per row, and read expects them.
		for (int i = 0; i < rows.size(); i++)
			rows.set(i, Arrays.copyOf(rows.get(i), columns.size()));
		return columns.size();
	}

	/**
	 * 追加一个空行并移到该行
	 */
	public void appendRow() {
		rows.add(new String[columns.size()]);
		current = rows.size();
	}

	public void updateString(int column, String value) {
		// When there are no rows, the first write creates one. This lets a request be filled field
		// by field without an explicit appendRow.
		if (rows.isEmpty())
			appendRow();
		rows.get(currentRow() - 1)[column - 1] = value;
	}

	/**
	 * 在当前行写入一个字段, 没有该列时增加
	 */
	public void insertString(String name, String value) {
		updateString(addColumn(name), value);
	}

	public String getString(String name) {
		int index = columns.indexOf(name);
		return index < 0 ? null : getString(index + 1);
	}

	public String getString(int column) {
		return getString(currentRow(), column);
	}

	public String getString(int row, int column) {
		if (row < 1 || row > rows.size() || column < 1 || column > columns.size())
			return null;
		return rows.get(row - 1)[column - 1];
	}

	private int currentRow() {
		return current == 0 ? 1 : current;
	}

	public void beforeFirst() {
		current = 0;
	}

	public boolean next() {
		// Example: with 2 rows and the cursor at 0, next moves to 1 and then 2, returning true
		// each time. The third call returns false and leaves the cursor at 2.
		if (current >= rows.size())
			return false;
		current++;
		return true;
	}

	/**
	 * @param row 行号, 从1开始
	 */
	public void setRow(int row) {
		current = row;
	}

	public boolean deleteRow(int row) {
		if (row < 1 || row > rows.size())
			return false;
		rows.remove(row - 1);
		// Pulls the cursor back inside the table. For example, with the cursor on row 3 of 3,
		// deleting row 3 leaves the cursor at 2, and deleting the only row leaves it at 0.
		if (current > rows.size())
			current = rows.size();
		return true;
	}

	public void write(DataOutputStream out) throws IOException {
		out.writeInt(columns.size());
		for (String name : columns)
			writeString(out, name);
		out.writeInt(rows.size());
		for (String[] row : rows)
			for (String value : row)
				writeString(out, value);
	}

	public static DataSet read(DataInputStream in) throws IOException {
		DataSet set = new DataSet();
		int columnCount = in.readInt();
		for (int i = 0; i < columnCount; i++)
			set.columns.add(readString(in));
		int rowCount = in.readInt();
		for (int r = 0; r < rowCount; r++) {
			// Each row is sized by the column count read just before it, which mirrors what write
			// emitted.
			String[] row = new String[columnCount];
			for (int c = 0; c < columnCount; c++)
				row[c] = readString(in);
			set.rows.add(row);
		}
		return set;
	}

	private static void writeString(DataOutputStream out, String value) throws IOException {
		if (value == null) {
			out.writeInt(-1);
			return;
		}
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		out.writeInt(bytes.length);
		out.write(bytes);
	}

	private static String readString(DataInputStream in) throws IOException {
		int length = in.readInt();
		if (length < 0)
			return null;
		byte[] bytes = new byte[length];
		in.readFully(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
