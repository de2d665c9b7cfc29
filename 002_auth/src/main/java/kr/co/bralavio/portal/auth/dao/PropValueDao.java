/*
 * Reads one PropValue record identified by a target id and a property id. It runs the named query
 * "PropValue.selectPropValueByPk" through the shared DBDaoInstance.
 */
package kr.co.bralavio.portal.auth.dao;

import java.sql.SQLException;

import kr.co.bralavio.lemp.db.type.DBMap;
import kr.co.bralavio.lemp.db.type.DBSqlParameter;
import kr.co.bralavio.lemp.db.type.DBSqlResult;
import kr.co.bralavio.portal.auth.model.PropValue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class PropValueDao {

    Logger logger = LoggerFactory.getLogger(PropValueDao.class);

    @Autowired
    DBDaoInstance dBDaoInstance;

    /**
     * Both parts of the key go in, as "targetId" and "propId". The value comes back from the
     * result's "PropValue" entry. Returns null when the query throws, after a warning is logged,
     * or when no such entry exists.
     */
    public PropValue selectPropValueByPk(String targetId, String propId) {
        try {
            DBMap map = new DBMap(2);
            DBSqlParameter param = new DBSqlParameter("PropValue.selectPropValueByPk", dBDaoInstance.getEnvName(), map);
            map.put("targetId", targetId);
            map.put("propId", propId);
            DBSqlResult sqlResult = dBDaoInstance.getDBDao().execute(param);

            return DBDaoInstance.getPOJO(sqlResult.get(), PropValue.class);
        } catch (SQLException e) {
            logger.warn("PropValue.selectPropValueByPk failed!", e);
        }
        return null;
    }
}
