package kr.co.bralavio.portal.auth.service;

import java.io.FileNotFoundException;
import java.security.GeneralSecurityException;

import kr.co.bralavio.common.util.StringUtil;
import kr.co.bralavio.portal.auth.Authentication;
import kr.co.bralavio.portal.auth.authenticator.DeviceAuthenticator;
import kr.co.bralavio.portal.auth.authenticator.UserAuthenticator;
import kr.co.bralavio.portal.auth.dao.DeviceDao;
import kr.co.bralavio.portal.auth.dao.PropValueDao;
import kr.co.bralavio.portal.auth.dao.UserDao;
import kr.co.bralavio.portal.auth.model.DeviceInfo;
import kr.co.bralavio.portal.auth.model.UserInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Authenticates a user against stored device and user data. The device is checked first unless the
 * call comes from an emulator.
 */
public class DBUserService implements UserService {
    private static final Logger logger = LoggerFactory.getLogger(DBUserService.class);

    public static final String[] _NO_PHONENUMBER_OS = new String[] { "iOS", "iPhone" };

    /** To access device data */
    @Autowired
    DeviceDao deviceDao;

    /** To access user data */
    @Autowired
    UserDao userDao;

    /** To access property values */
    @Autowired
    PropValueDao propValueDao;

    /**
     * Authenticate user by userId and deviceId
     * 
     * @param userId
     *            - user's id
     * @param deviceId
     *            - device's id
     * @param phoneNumber
     *            - phone number
     * @param appKey
     *            - application's key
     * @param osType
     *            - os type
     * @param emulator
     *            - flag of emulator user
     * @return UserInfo instance on success
     * @throws Exception
     */
    public UserInfo authenticate(String userId, String deviceId, String phoneNumber, String appKey, String osType, boolean emulator, boolean phoneNoValidation)
            throws Exception {
        logger.info("===== Start:: B2B - authenticate() : " + userId);
        logger.debug("  > userId : " + userId);
        logger.debug("  > deviceId : " + deviceId);
        logger.debug("  > phoneNumber : " + phoneNumber);
        logger.debug("  > appKey : " + appKey);
        logger.debug("  > osType : " + osType);
        logger.debug("  > emulator : " + emulator);

        Authentication authenticator = null;
        DeviceInfo deviceInfo = null;

        /** Authenticate : Device */
        try {
            /** If authenticated by emulator, skip device authentication */
            if (emulator == false) {
                /** Find device by device_id */
                deviceInfo = deviceDao.getDeviceByDeviceId(deviceId);

                // The device check runs only for non-emulator calls, so deviceInfo stays null for
                // emulators.
                authenticator = new DeviceAuthenticator(deviceInfo);

                if (authenticator.isAuthenticated() == false) {
                    logger.warn("Device 인증에 실패했습니다. Device가 공용 단말기가 아니거나, 정상적으로 activation되지 않았습니다. [Forbidden]");
                    throw new SecurityException("Forbidden to use the device!");
                }
            }
        } catch (FileNotFoundException e) {
            // A missing device becomes IllegalArgumentException. The cause is only logged and is
            // not attached to the thrown exception.
            logger.warn("Device 인증 실패! [Device Not Found]", e);
            throw new IllegalArgumentException("Device Not Found!");
        } catch (IllegalStateException e) {
            logger.warn("Device 인증 실패! [Unavailable device]", e);
            // Rethrown with a fixed message. The original cause appears only in the log.
            throw new IllegalStateException("The device is not available.");
        }

        /** Authenticate : User */
        UserInfo userInfo = userDao.getUserByUserId(userId);
        // In emulator mode deviceInfo is still null here, and emulator is true.
        authenticator = new UserAuthenticator(userInfo, deviceInfo, emulator);

        if (authenticator.isAuthenticated() == false) {
            logger.warn("User 인증에 실패했습니다. 계정 상태 및 해당 단말기를 사용할 수 있는 지 확인하시기 바랍니다. [Unathorized user]");
            // This is a checked GeneralSecurityException, unlike the unchecked SecurityException
            // for a device failure, so callers can tell the two apart.
            throw new GeneralSecurityException("User Unauthorized!");
        }

        /**
         * On a public device, the user takes the company id of the device.
         */
        if (emulator == false && StringUtil.equalsIgnoreCase("PUBLIC", deviceInfo.getDeviceType())) {
            // The emulator test must stay first. In emulator mode deviceInfo is null, and the
            // short-circuit avoids dereferencing it.
            userInfo.setCompanyId(deviceInfo.getCompanyId());
        }

        // Tester status depends on both the app and the user, so it is looked up on every call,
        // after authentication succeeds.
        userInfo.setTester(userDao.getTesterUserStatus(appKey, userId));

        logger.debug("Authorized!");
        logger.debug("  RV(userInfo) : " + userInfo.getUserId());
        logger.info("End::authenticate() : " + userId + " =====");
        return userInfo;
    }

}
