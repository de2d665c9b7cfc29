/*
 * Looks up user data through the shared DBDaoInstance. It fetches a UserInfo by user id and checks
 * whether a user is a tester for a given app key. Query failures are logged, not thrown, and come
 * back as null or false.
 */
package kr.co.bralavio.portal.auth.dao;

import java.sql.SQLException;

import kr.co.bralavio.lemp.db.type.DBMap;
import kr.co.bralavio.lemp.db.type.DBSqlParameter;
import kr.co.bralavio.lemp.db.type.DBSqlResult;
import kr.co.bralavio.portal.auth.model.UserInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class UserDao {
    Logger logger = LoggerFactory.getLogger(UserDao.class);

    @Autowired
    DBDaoInstance dBDaoInstance;

    /**
     * Puts the id under key "userId" and reads the "UserInfo" entry of the result. Returns null on
     * SQLException or when no such entry exists.
     */
    public UserInfo getUserByUserId(String userId) {
        try {
            DBMap map = new DBMap(1);
            DBSqlParameter param = new DBSqlParameter("User.getUserByUserId", dBDaoInstance.getEnvName(), map);
            map.put("userId", userId);
            DBSqlResult sqlResult = dBDaoInstance.getDBDao().execute(param);
            return DBDaoInstance.getPOJO(sqlResult.get(), UserInfo.class);
        } catch (SQLException e) {
            logger.warn("User.getUserByUserId! failed", e);
        }
        return null;
    }

    /**
     * Sends both "appKey" and "userId", so tester status is checked per app rather than per user
     * alone. Returns false when the query throws.
     */
    public boolean getTesterUserStatus(String appKey, String userId) {
        try {
            DBMap map = new DBMap(2);
            DBSqlParameter param = new DBSqlParameter("User.getTesterUserStatus", dBDaoInstance.getEnvName(), map);
            map.put("appKey", appKey);
            map.put("userId", userId);
            DBSqlResult sqlResult = dBDaoInstance.getDBDao().execute(param);

            // The count is read under key "Integer". Only a value of exactly 1 means tester, so 0
            // or 2 both give false.
            return DBDaoInstance.getPOJO(sqlResult.get(), Integer.class) == 1;
        } catch (SQLException e) {
            logger.warn("User.getTesterUserStatus failed!", e);
        }
        return false;
    }
}
