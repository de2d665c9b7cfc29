/*
 * Holds the injected DBDao, the fixed environment name that goes with every query, and a helper
 * that reads a typed object out of a result map.
 */
package kr.co.bralavio.portal.auth.dao;

import kr.co.bralavio.lemp.db.dao.DBDao;
import kr.co.bralavio.lemp.db.type.DBMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DBDaoInstance {
    @Autowired
    DBDao gDBDao;

    public String getEnvName() {
        return "LEMPDB";
    }

    /**
     * Looks up by simple class name, so DeviceInfo.class reads key "DeviceInfo". A null map or a
     * missing key gives null.
     */
    public static <T> T getPOJO(DBMap map, Class<T> clazz) {
        if (map != null && map.containsKey(clazz.getSimpleName())) {
            return (T)map.get(clazz.getSimpleName());
        }
        return null;
    }

    public DBDao getDBDao() {
        return gDBDao;
    }

    public void setDBDao(DBDao dao) {
        gDBDao = dao;
    }
}
