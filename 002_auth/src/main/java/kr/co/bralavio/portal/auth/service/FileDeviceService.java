/*
 * Device activation that needs no stored data: the three-argument form logs the device id and
 * always reports the device type "PUBLIC", and the four-argument form passes its call on to it.
 */
package kr.co.bralavio.portal.auth.service;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileDeviceService implements DeviceService {

    private static final Logger logger = LoggerFactory.getLogger(FileDeviceService.class);

    public String activate(String deviceId, String authNo, String phoneNumber) throws Exception {
        logger.info("===== Start::activate() : " + deviceId);

        logger.debug("  > device_id : " + deviceId);

        logger.info("End::activate() : " + deviceId + " =====");

        // The type is fixed, so authNo and phoneNumber are never checked.
        return "PUBLIC";
    }

    @Override
    public String activate(String deviceId, String authNo, String phoneNumber, HashMap<String, Object> extraInfo) throws Exception {
        // extraInfo is ignored
        return activate(deviceId, authNo, phoneNumber);
    }

}
