/*
 * Fetches the latest app version record for one app, OS, version, display type and deploy channel.
 * It runs the named query "Application.getLatestAppInfo" through the shared DBDaoInstance and
 * reads the SmartUpdaterVersion from the map that the result's get() returns.
 */
package kr.co.bralavio.portal.auth.dao;

import java.sql.SQLException;

import kr.co.bralavio.lemp.db.type.DBMap;
import kr.co.bralavio.lemp.db.type.DBSqlParameter;
import kr.co.bralavio.lemp.db.type.DBSqlResult;
import kr.co.bralavio.portal.auth.model.SmartUpdaterVersion;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ApplicationDao {
    Logger logger = LoggerFactory.getLogger(ApplicationDao.class);

    @Autowired
    DBDaoInstance dBDaoInstance;

    /**
     * Returns null in two cases: when the query throws SQLException, after a warning is logged, or
     * when the result map has no "SmartUpdaterVersion" entry.
     */
    public SmartUpdaterVersion getLatestVersion(String appKey, String osType, String osVersion, String displayType, boolean tester) {
        try {
            DBMap map = new DBMap(5);
            DBSqlParameter param = new DBSqlParameter("Application.getLatestAppInfo", dBDaoInstance.getEnvName(), map);
            map.put("APP_KEY", appKey);
            map.put("OS_CODE", osType);
            map.put("VERSION", osVersion);
            map.put("DISPLAY_TYPE", displayType);
            // The tester flag picks the deploy channel: true sends "TEST" and false sends "REAL".
            map.put("DEPLOY_TYPE", tester ? "TEST" : "REAL");
            DBSqlResult sqlResult = dBDaoInstance.getDBDao().execute(param);

            return DBDaoInstance.getPOJO(sqlResult.get(), SmartUpdaterVersion.class);
        } catch (SQLException e) {
            logger.warn("Device.getDeviceByAuthNo failed!", e);
        }
        return null;
    }
}
