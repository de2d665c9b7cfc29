/*
 * Stand-in for the maker's list of result rows, which no registry serves.
 */
package kr.co.bralavio.lemp.db.type;

import java.util.ArrayList;

public class DBMapList extends ArrayList<DBMap> {
	private static final long serialVersionUID = 1L;
}
