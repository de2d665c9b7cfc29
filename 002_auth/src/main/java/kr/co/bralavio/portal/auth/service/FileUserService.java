/*
 * Authenticates any user without a lookup: it logs the inputs and returns a UserInfo built from
 * fixed values, and only the id and name come from userId.
 */
package kr.co.bralavio.portal.auth.service;

import kr.co.bralavio.portal.auth.model.UserInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileUserService implements UserService {

    private static final Logger logger = LoggerFactory.getLogger(FileUserService.class);

    /**
     * No input is checked, so this never fails for an unknown user or device.
     */
    public UserInfo authenticate(String userId, String deviceId, String phoneNumber, String appKey, String osType, boolean emulator, boolean phoneNoValidation)
            throws Exception {
        logger.info("===== Start::authenticate() : " + userId);
        logger.debug("  > userId : " + userId);
        logger.debug("  > deviceId : " + deviceId);
        logger.debug("  > phoneNumber : " + phoneNumber);
        logger.debug("  > appKey : " + appKey);
        logger.debug("  > osType : " + osType);
        logger.debug("  > emulator : " + emulator);

        // Every call yields the same profile: company "1", a public device, downloads allowed, not
        // lost, not wiped, not a tester, available, type USER; deviceId, phoneNumber, appKey,
        // osType and both flags reach only the log.
        UserInfo userInfo = new UserInfo();
        userInfo.setCompanyId("1");
        userInfo.setDownload(true);
        userInfo.setLoss(false);
        userInfo.setPublicDevice(true);
        userInfo.setRemoteWipe(false);
        userInfo.setTester(false);
        userInfo.setUnavailable(false);
        userInfo.setUserId(userId);
        userInfo.setUserType("USER");
        userInfo.setUserName(userId);

        logger.debug("Authorized!");
        logger.debug("  RV(userInfo) : " + userInfo.getUserId());
        logger.info("End::authenticate() : " + userId + " =====");
        return userInfo;
    }
}
