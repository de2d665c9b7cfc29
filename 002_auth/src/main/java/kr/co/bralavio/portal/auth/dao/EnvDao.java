/*
 * Reads one Env record by its id through the named query "Env.selectEnvByPk". It uses the shared
 * DBDaoInstance for the connection and environment name.
 */
package kr.co.bralavio.portal.auth.dao;

import java.sql.SQLException;

import kr.co.bralavio.lemp.db.type.DBMap;
import kr.co.bralavio.lemp.db.type.DBSqlParameter;
import kr.co.bralavio.lemp.db.type.DBSqlResult;
import kr.co.bralavio.portal.auth.model.Env;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class EnvDao {

    @Autowired
    DBDaoInstance dBDaoInstance;

    Logger logger = LoggerFactory.getLogger(EnvDao.class);

    /**
     * Puts envId under key "envId" and reads the "Env" entry of the result. Returns null when the
     * query throws SQLException, after a warning is logged, or when the result holds no Env.
     */
    public Env selectEnvByPk(String envId) {
        try {
            DBMap map = new DBMap(1);
            DBSqlParameter param = new DBSqlParameter("Env.selectEnvByPk", dBDaoInstance.getEnvName(), map);
            map.put("envId", envId);
            DBSqlResult sqlResult = dBDaoInstance.getDBDao().execute(param);

            return DBDaoInstance.getPOJO(sqlResult.get(), Env.class);
        } catch (SQLException e) {
            logger.warn("Env.selectEnvByPk failed!", e);
        }
        return null;
    }
}
