/*
 * Authenticates a user, optionally against the device they use. In emulator mode the device is
 * ignored, and a non-null, available user with a non-blank id passes. Otherwise a missing device,
 * a missing user or user id, and an unavailable account each throw, checked in that order. The
 * user then passes if the device type is PUBLIC and the user is flagged for public devices, or if
 * the user type is non-blank and the user id matches the device's user id ignoring case.
 */
package kr.co.bralavio.portal.auth.authenticator;

import java.io.FileNotFoundException;
import java.security.GeneralSecurityException;

import kr.co.bralavio.portal.auth.Authentication;
import kr.co.bralavio.portal.auth.model.DeviceInfo;
import kr.co.bralavio.portal.auth.model.UserInfo;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserAuthenticator implements Authentication {
	private static final Logger logger = LoggerFactory.getLogger(UserAuthenticator.class);

	private UserInfo	userInfo;
	private DeviceInfo deviceInfo;
	private boolean isEmulator;

	public UserAuthenticator(UserInfo userInfo, DeviceInfo deviceInfo, boolean isEmulator) {
		this.userInfo = userInfo;
		this.deviceInfo = deviceInfo;
		this.isEmulator = isEmulator;
	}

	@Override
	public UserInfo getPrincipal() {
		return userInfo;
	}

	@Override
	public DeviceInfo getCredentials() {
		return deviceInfo;
	}

	@Override
	public String getDetails() {
		// Reports the emulator flag as the text "true" or "false".
		return String.valueOf(isEmulator);
	}

	@Override
	public boolean isAuthenticated() throws FileNotFoundException, IllegalStateException, GeneralSecurityException {
		boolean isAuthenticated = false;

		logger.debug("===== Start::isAuthenticated()");
		logger.debug("  > user Info. : " + userInfo);
		logger.debug("  > device Info. : " + deviceInfo);
		logger.debug("  > isEmulator : " + isEmulator);

		if ( isEmulator ) {
			isAuthenticated = ( (userInfo != null) && !userInfo.isUnavailable() && StringUtils.isNotBlank(userInfo.getUserId()) );
		}
		else {
			if ( deviceInfo == null ) {
				logger.warn("Device 정보가 없습니다.");
				throw new IllegalArgumentException("Device Not Found!");
			}

			if ( userInfo == null || userInfo.getUserId() == null) {
				logger.warn("사용자 정보가 없습니다.");
				throw new FileNotFoundException("User Not Found!");
			}

			if ( userInfo.isUnavailable() ) {
				logger.warn("사용자 계정이 잠겨 있습니다.");
				throw new GeneralSecurityException("The user account is not available.");
			}

			if ( "PUBLIC".equalsIgnoreCase( deviceInfo.getDeviceType()) && userInfo.isPublicDevice() ) {
				isAuthenticated = true;
			} else if ( StringUtils.isNotBlank(userInfo.getUserType()) && StringUtils.equalsIgnoreCase(userInfo.getUserId(), deviceInfo.getUserId()) ) {
				isAuthenticated = true;
			}
		}

		logger.debug("  > RV(isAuthenticated) : " + isAuthenticated);
		logger.info("End::isAuthenticated() =====");

		return isAuthenticated;
	}

}
