/*
 * Reads and updates device records through named queries run on the DBDao held by DBDaoInstance.
 * Lookups turn result maps into DeviceInfo objects with getPOJO. Updates take a parameter map that
 * the caller builds. Every method catches SQLException and logs a warning instead of throwing, so
 * a failure shows only as a null return or, for updates, not at all.
 */
package kr.co.bralavio.portal.auth.dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kr.co.bralavio.lemp.db.type.DBMap;
import kr.co.bralavio.lemp.db.type.DBMapList;
import kr.co.bralavio.lemp.db.type.DBSqlParameter;
import kr.co.bralavio.lemp.db.type.DBSqlResult;
import kr.co.bralavio.portal.auth.model.DeviceInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DeviceDao {
    Logger logger = LoggerFactory.getLogger(DeviceInfo.class);

    @Autowired
    DBDaoInstance dBDaoInstance;

    /**
     * Runs "Device.getDeviceByUserId" with key "user_id" and turns each row map into a DeviceInfo.
     * A row without a "DeviceInfo" key adds a null element rather than being skipped. Returns
     * null, not an empty list, when the query throws, so callers must tell null (failure) apart
     * from an empty list (no rows).
     */
    public List<DeviceInfo> getDeviceByUserId(String userId) {
        try {
            DBMap map = new DBMap(1);
            DBSqlParameter param = new DBSqlParameter("Device.getDeviceByUserId", dBDaoInstance.getEnvName(), map);
            map.put("user_id", userId);
            DBSqlResult sqlResult = dBDaoInstance.getDBDao().execute(param);
            DBMapList deviceList = sqlResult.getList();

            List<DeviceInfo> result = new ArrayList<>();
            for (DBMap dbMap : deviceList) {
                DeviceInfo item = DBDaoInstance.getPOJO(dbMap, DeviceInfo.class);
                result.add(item);
            }
            return result;
        } catch (SQLException e) {
            logger.warn("Device.getDeviceByAuthNo failed!", e);
        }
        return null;
    }

    /**
     * Same flow as getDeviceByUserId but runs "Device.getWaitDeviceByUserId". Null means the query
     * failed, and an empty list means no matching rows.
     */
    public List<DeviceInfo> getWaitDeviceByUserId(String userId) {
        try {
            DBMap map = new DBMap(1);
            DBSqlParameter param = new DBSqlParameter("Device.getWaitDeviceByUserId", dBDaoInstance.getEnvName(), map);
            map.put("user_id", userId);
            DBSqlResult sqlResult = dBDaoInstance.getDBDao().execute(param);

            DBMapList deviceList = sqlResult.getList();
            List<DeviceInfo> result = new ArrayList<>();
            for (DBMap dbMap : deviceList) {
                DeviceInfo item = DBDaoInstance.getPOJO(dbMap, DeviceInfo.class);
                result.add(item);
            }
            return result;
        } catch (SQLException e) {
            logger.warn("Device.getDeviceByAuthNo failed!", e);
        }
        return null;
    }


    /**
     * Single-record lookup by key "authNo". Returns null when the query throws or the result map
     * holds no "DeviceInfo" entry.
     */
    public DeviceInfo getDeviceByAuthNo(String authNo) {
        try {
            DBMap map = new DBMap(1);
            DBSqlParameter param = new DBSqlParameter("Device.getDeviceByAuthNo", dBDaoInstance.getEnvName(), map);
            map.put("authNo", authNo);
            DBSqlResult sqlResult = dBDaoInstance.getDBDao().execute(param);
            return DBDaoInstance.getPOJO(sqlResult.get(), DeviceInfo.class);
        } catch (SQLException e) {
            logger.warn("Device.getDeviceByAuthNo failed!", e);
        }
        return null;
    }

    /**
     * Single-record lookup by key "deviceId", with the same null rules as getDeviceByAuthNo.
     */
    public DeviceInfo getDeviceByDeviceId(String deviceId) {
        try {
            DBMap map = new DBMap(1);
            DBSqlParameter param = new DBSqlParameter("Device.getDeviceByDeviceId", dBDaoInstance.getEnvName(), map);
            map.put("deviceId", deviceId);
            DBSqlResult sqlResult = dBDaoInstance.getDBDao().execute(param);
            return DBDaoInstance.getPOJO(sqlResult.get(), DeviceInfo.class);
        } catch (SQLException e) {
            logger.warn("Device.getDeviceByDeviceId failed!", e);
        }
        return null;
    }

    /**
     * The caller's map goes unchanged to "Device.updateDeviceStatusToActivate", so it must already
     * hold whatever keys that query reads. Nothing is returned, so callers cannot see whether the
     * update took effect.
     */
    public void updateDeviceStatus(DBMap map) {
        try {
            DBSqlParameter param = new DBSqlParameter("Device.updateDeviceStatusToActivate", dBDaoInstance.getEnvName(), map);
            DBSqlResult sqlResult = dBDaoInstance.getDBDao().update(param);
            // A negative row count is raised as an SQLException only so the catch below logs it. A
            // count of zero passes with no warning.
            if (sqlResult.getRowCount() < 0) {
                throw new SQLException("No affected rows!");
            }
        } catch (SQLException e) {
            logger.warn("Device.updateDeviceStatusToActivate failed!", e);
        }
    }

    /**
     * Runs "Device.updateDeviceStatusByUserId" with the caller's map and handles errors the same
     * way as updateDeviceStatus.
     */
    public void updateDeviceStatusToActivateByUserId(DBMap map) {
        try {
            DBSqlParameter param = new DBSqlParameter("Device.updateDeviceStatusByUserId", dBDaoInstance.getEnvName(), map);
            DBSqlResult sqlResult = dBDaoInstance.getDBDao().update(param);
            if (sqlResult.getRowCount() < 0) {
                throw new SQLException("No affected rows!");
            }
        } catch (SQLException e) {
            logger.warn("Device.updateDeviceStatusToActivate failed!", e);
        }
    }

    /**
     * Runs "Device.updateDeviceToInit" with the caller's map. Failures are only logged and never
     * reach the caller.
     */
    public void updateDeviceToInit(DBMap map) {
        try {
            DBSqlParameter param = new DBSqlParameter("Device.updateDeviceToInit", dBDaoInstance.getEnvName(), map);
            DBSqlResult sqlResult = dBDaoInstance.getDBDao().update(param);
            if (sqlResult.getRowCount() < 0) {
                throw new SQLException("No affected rows!");
            }
        } catch (SQLException e) {
            logger.warn("Device.updateDeviceStatusToActivate failed!", e);
        }
    }
}
