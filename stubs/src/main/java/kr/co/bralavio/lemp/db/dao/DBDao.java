/*
 * Stand-in for the maker's database access, which no registry serves. It hands each statement on
 * to MyBatis, through the SqlSessionFactory that whoever creates it gives.
 */
package kr.co.bralavio.lemp.db.dao;

import java.sql.SQLException;

import kr.co.bralavio.lemp.db.type.DBMap;
import kr.co.bralavio.lemp.db.type.DBMapList;
import kr.co.bralavio.lemp.db.type.DBSqlParameter;
import kr.co.bralavio.lemp.db.type.DBSqlResult;

import org.apache.ibatis.exceptions.PersistenceException;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBDao {
	private static final Logger logger = LoggerFactory.getLogger(DBDao.class);

	private SqlSessionFactory sqlSessionFactory;

	public DBDao(SqlSessionFactory sqlSessionFactory) {
		this.sqlSessionFactory = sqlSessionFactory;
	}

	/**
	 * Runs the mapped statement named by the sqlId. Each result object becomes one row that holds
	 * it under its class's simple name, such as "DeviceInfo" or "Integer".
	 */
	public DBSqlResult execute(DBSqlParameter param) throws SQLException {
		logger.debug("execute : " + param.getSqlId());
		try (SqlSession session = sqlSessionFactory.openSession(true)) {
			DBMapList list = new DBMapList();
			for (Object item : session.selectList(param.getSqlId(), param.getParams())) {
				DBMap row = new DBMap(1);
				if (item != null) {
					row.put(item.getClass().getSimpleName(), item);
				}
				list.add(row);
			}
			return new DBSqlResult(list, list.size());
		} catch (PersistenceException e) {
			throw new SQLException(param.getSqlId() + " failed", e);
		}
	}

	/**
	 * Runs the mapped insert, update or delete named by the sqlId; the result holds the count of
	 * rows it changed.
	 */
	public DBSqlResult update(DBSqlParameter param) throws SQLException {
		logger.debug("update : " + param.getSqlId());
		try (SqlSession session = sqlSessionFactory.openSession(true)) {
			return new DBSqlResult(new DBMapList(), session.update(param.getSqlId(), param.getParams()));
		} catch (PersistenceException e) {
			throw new SQLException(param.getSqlId() + " failed", e);
		}
	}
}
