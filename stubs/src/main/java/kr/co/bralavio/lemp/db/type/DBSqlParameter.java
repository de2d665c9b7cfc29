/*
 * Stand-in for the maker's statement call, which no registry serves: the statement id
 * (namespace.id), the database's name and the parameters.
 */
package kr.co.bralavio.lemp.db.type;

public class DBSqlParameter {
	private String sqlId;
	private String envName;
	private DBMap params;

	public DBSqlParameter(String sqlId, String envName, DBMap params) {
		this.sqlId = sqlId;
		this.envName = envName;
		this.params = params;
	}

	public String getSqlId() {
		return sqlId;
	}

	public DBMap getParams() {
		return params;
	}
}
