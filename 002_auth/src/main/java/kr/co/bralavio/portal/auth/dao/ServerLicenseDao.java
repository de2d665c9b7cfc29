/*
 * Reads a company count by running "ServerLicense.getCompanyCount" through the shared
 * DBDaoInstance, with a null parameter map because the query takes no inputs.
 */
package kr.co.bralavio.portal.auth.dao;

import java.sql.SQLException;

import kr.co.bralavio.lemp.db.type.DBSqlParameter;
import kr.co.bralavio.lemp.db.type.DBSqlResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ServerLicenseDao {

    Logger logger = LoggerFactory.getLogger(ServerLicenseDao.class);

    @Autowired
    DBDaoInstance dBDaoInstance;

    public int getComapnyCount() {
        try {
            DBSqlParameter param = new DBSqlParameter("ServerLicense.getCompanyCount", dBDaoInstance.getEnvName(), null);
            DBSqlResult sqlResult = dBDaoInstance.getDBDao().execute(param);
            // getPOJO with Integer.class reads the result entry under key "Integer".
            return DBDaoInstance.getPOJO(sqlResult.get(), Integer.class);
        } catch (SQLException e) {
            logger.warn("ServerLicense.getCompanyCount failed!", e);
        }
        // Returned only after an SQLException. -1 stands apart from any real count, which is zero
        // or more.
        return -1;
    }
}
