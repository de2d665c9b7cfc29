/*
 * Stand-in for the maker's statement result, which no registry serves: the rows a query gave, or
 * the count of rows an update changed.
 */
package kr.co.bralavio.lemp.db.type;

public class DBSqlResult {
	private DBMapList list;
	private int rowCount;

	public DBSqlResult(DBMapList list, int rowCount) {
		this.list = list;
		this.rowCount = rowCount;
	}

	/**
	 * The first row, or null when there is none.
	 */
	public DBMap get() {
		return list.isEmpty() ? null : list.get(0);
	}

	public DBMapList getList() {
		return list;
	}

	public int getRowCount() {
		return rowCount;
	}
}
