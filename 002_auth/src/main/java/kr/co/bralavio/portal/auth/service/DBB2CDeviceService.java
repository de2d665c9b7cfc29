package kr.co.bralavio.portal.auth.service;

import java.io.FileNotFoundException;
import java.util.HashMap;

import kr.co.bralavio.common.util.StringUtil;
import kr.co.bralavio.lemp.db.type.DBMap;
import kr.co.bralavio.portal.auth.dao.DeviceDao;
import kr.co.bralavio.portal.auth.model.DeviceInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class DBB2CDeviceService implements DeviceService {
    private final static Logger logger = LoggerFactory.getLogger(DBB2CDeviceService.class);

    /**
     * Device 등록 정보 인증 전담 DAO
     */
    @Autowired
    DeviceDao deviceDao;

    /**
     * Device 사용 등록
     *
     * @param deviceId:    Device ID
     * @param authNo       : 인증 번호
     * @param phoneNumber: 전화 번호
     * @return String deviceType
     * @exception FileNotFoundException: auth_no를 찾을 수 없음!
     * @exception IllegalStateException:  사용 등록되지 않은 Device!
     * @exception IllegalArgumentException: <br>
     *                                 1) 잘못된 정보<br>
     *                                 2) 다른 Device 사용 등록!<br>
     *                                 3) Phone 번호 불일치!<br>
     * @throws Exception
     */
    @Override
    public String activate(String deviceId, String authNo,
                           String phoneNumber) throws Exception {
        String deviceType = "";

        logger.info("===== Start:: B2C - activate() : " + deviceId);
        logger.debug("  > device_id : " + deviceId);
        logger.debug("  > auth_no : " + authNo);
        logger.debug("  > phone_number : " + phoneNumber);

        // 1. 정보 확인(찾기)
        if (StringUtil.isBlank(deviceId) || StringUtil.isBlank(authNo)) {
            logger.warn("잘못된 정보입니다. [Invalid Information!]");
            throw new IllegalArgumentException("Invalid Information!");
        }

        // 2. Device 등록 정보를 조회
        DeviceInfo deviceInfo = deviceDao.getDeviceByAuthNo(authNo);
        logger.debug("Device Info : " + deviceInfo);
        if (deviceInfo == null) {
            logger.warn("Device 등록 번호를 찾을 수 없습니다. [Auth_no Not Found!]");
            throw new FileNotFoundException("Auth_no Not Found!");
        } else if (!deviceInfo.isAvailable()) {
            logger.warn("Device 사용 등록이 되지 않았습니다. 현재 Device 사용 등록 상태는 " + deviceInfo.isAvailable() + " 입니다. [Unavailable status]");
            throw new IllegalStateException("The device is not available.");
        } else if (StringUtil.isNotBlank(deviceInfo.getPhoneNumber()) && StringUtil.notEquals(phoneNumber, deviceInfo.getPhoneNumber())) {
            logger.warn("등록한 전화번호가 일치하지 않습니다. [Phone number error]");
            throw new IllegalArgumentException("The phone numbers are mismatch");
        }


        // 3. Device 신규 사용 등록(UPDATE)
        if (StringUtil.isBlank(deviceInfo.getDeviceId())) {
            // Device 사용 등록/활성화
            logger.debug("Device를 등록합니다. [Activating...]");
            DBMap params = new DBMap(4);
            params.put("auth_no", authNo);
            params.put("device_id", deviceId);
            params.put("APPROVAL_STATUS", "END");
            params.put("phone_number", phoneNumber);

            // Update DeviceStatus
            deviceDao.updateDeviceStatus(params);
            deviceType = deviceInfo.getDeviceType();

            logger.debug("[Done]");
        }

        // 4. 기 등록 Device
        else if (StringUtil.equals(deviceId, deviceInfo.getDeviceId())) {
            // 변경 사항 없음!
            logger.debug("이미 등록 완료 되었습니다. [Already done]");
            deviceType = deviceInfo.getDeviceType();
        }

        // 5. 다른 Device Id로 재등록
        else {
            String dbDeviceId = deviceInfo.getDeviceId(); // DB에 저장된 deviceId

            // DB의 deviceId에 ':'가, 새 deviceId에 '-'가 있는 경우만 재등록 허용
            if (dbDeviceId.indexOf(":") > 0 && deviceId.indexOf("-") > 0) {
                // OK
            } else {
                logger.warn("다른 Device로 사용 등록이 되었습니다. [Unavailable device]");
                throw new IllegalArgumentException("The device is not available.");
            }

            // * Update Device Status
            DBMap params = new DBMap(4);
            params.put("auth_no", authNo);
            params.put("device_id", deviceId);
            params.put("APPROVAL_STATUS", "END");        // Memo : 필요한가..? -> 생각해보기
            params.put("phone_number", phoneNumber);

            // Update DeviceStatus
            deviceDao.updateDeviceStatus(params);

            deviceType = deviceInfo.getDeviceType();
        }

        logger.debug("  > RV(deviceType) : " + deviceType);
        logger.info("End::activate() : " + deviceId + " =====");

        // Return : Device Type 반환 (ios or ...)
        return deviceType;
    }

    @Override
    public String activate(String deviceId, String authNo, String phoneNumber, HashMap<String, Object> extraInfo) throws Exception {
        String deviceType = "";

        logger.info("===== Start::activate() : " + deviceId);
        logger.debug("  > device_id : " + deviceId);
        logger.debug("  > auth_no : " + authNo);
        logger.debug("  > phone_number : " + phoneNumber);

        // 1. 정보 확인(찾기)
        if (StringUtil.isBlank(deviceId) || StringUtil.isBlank(authNo)) {
            logger.warn("잘 못 된 정보입니다. [Invalid Information!]");
            throw new IllegalArgumentException("Invalid Information!");
        }

        // 2. Device 등록 정보를 조회
        DeviceInfo deviceInfo = deviceDao.getDeviceByAuthNo(authNo);
        logger.debug("Device Info : " + deviceInfo);
        if (deviceInfo == null) {
            logger.warn("Device 등록 번호를 찾을 수 없습니다. [Auth_no Not Found!]");
            throw new FileNotFoundException("Auth_no Not Found!");
        } else if (!deviceInfo.isAvailable()) {
            logger.warn("Device 사용 등록이 되지 않았습니다. 현재 Device 사용 등록 상태는 " + deviceInfo.isAvailable() + " 입니다. [Unavailable status]");
            throw new IllegalStateException("The device is not available.");
        } else if (StringUtil.isNotBlank(deviceInfo.getPhoneNumber()) && StringUtil.notEquals(phoneNumber, deviceInfo.getPhoneNumber())) {
            logger.warn("등록한 전화번호가 일치하지 않습니다. [Phone number error]");
            throw new IllegalArgumentException("The phone numbers are mismatch");
        }


        // 3. Device 신규 사용 등록(UPDATE)
        if (StringUtil.isBlank(deviceInfo.getDeviceId())) {
            // Device 사용 등록/활성화
            logger.debug("Device를 등록합니다. [Activating...]");
            DBMap params = new DBMap(4);
            params.put("auth_no", authNo);
            params.put("device_id", deviceId);
            params.put("APPROVAL_STATUS", "END");
            params.put("phone_number", phoneNumber);

            // Extra Info
            if (extraInfo != null && !extraInfo.isEmpty()) {
                params.putAll(extraInfo);
            }

            // Update DeviceStatus
            deviceDao.updateDeviceStatus(params);
            deviceType = deviceInfo.getDeviceType();

            logger.debug("[Done]");
        }

        // 4. 기 등록 Device
        else if (StringUtil.equals(deviceId, deviceInfo.getDeviceId())) {
            // 변경 사항 없음!
            logger.debug("이미 등록 완료 되었습니다. [Already done]");
            deviceType = deviceInfo.getDeviceType();
        }

        // 5. 다른 Device Id로 재등록
        else {
            String dbDeviceId = deviceInfo.getDeviceId(); // DB에 저장된 deviceId

            // DB의 deviceId에 ':'가, 새 deviceId에 '-'가 있는 경우만 재등록 허용
            if (dbDeviceId.indexOf(":") > 0 && deviceId.indexOf("-") > 0) {
                // OK
            } else {
                logger.warn("다른 Device로 사용 등록이 되었습니다. [Unavailable device]");
                throw new IllegalArgumentException("The device is not available.");
            }

            // * Update Device Status
            DBMap params = new DBMap(4);
            params.put("auth_no", authNo);
            params.put("device_id", deviceId);
            params.put("APPROVAL_STATUS", "END");        // Memo : 필요한가..? -> 생각해보기
            params.put("phone_number", phoneNumber);

            // Extra Info
            if (extraInfo != null && !extraInfo.isEmpty()) {
                params.putAll(extraInfo);
            }

            // Update DeviceStatus
            deviceDao.updateDeviceStatus(params);

            deviceType = deviceInfo.getDeviceType();
        }

        logger.debug("  > RV(deviceType) : " + deviceType);
        logger.info("End::activate() : " + deviceId + " =====");

        // Return : Device Type 반환 (ios or ...)
        return deviceType;
    }
}
