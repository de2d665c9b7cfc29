/*
 * Stand-in for the maker's database map, which no registry serves: a statement's parameters, or
 * one result row.
 */
package kr.co.bralavio.lemp.db.type;

import java.util.HashMap;

public class DBMap extends HashMap<String, Object> {
	private static final long serialVersionUID = 1L;

	public DBMap(int initialCapacity) {
		super(initialCapacity);
	}
}
