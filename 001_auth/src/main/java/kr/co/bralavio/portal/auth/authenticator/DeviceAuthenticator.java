/*
 * Authenticates a device from its DeviceInfo: the device must exist, be available and have
 * approval status END, and, unless its type is PUBLIC, carry a non-blank user id. A missing device
 * throws FileNotFoundException, and an unavailable or unapproved one throws IllegalStateException.
 * Only the user-id check gives false instead of throwing.
 */
package kr.co.bralavio.portal.auth.authenticator;

import java.io.FileNotFoundException;

import kr.co.bralavio.portal.auth.Authentication;
import kr.co.bralavio.portal.auth.model.DeviceInfo;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceAuthenticator implements Authentication {
	private static final Logger logger = LoggerFactory.getLogger(DeviceAuthenticator.class);

	private DeviceInfo deviceInfo;

	public DeviceAuthenticator(DeviceInfo info) {
		deviceInfo = info;
	}

	@Override
	public DeviceInfo getPrincipal() {
		return deviceInfo;
	}

	@Override
	public Object getCredentials() {
		return null;
	}

	@Override
	public Object getDetails() {
		return null;
	}

	@Override
	public boolean isAuthenticated() throws FileNotFoundException, IllegalStateException {
		boolean isAuthenticated = false;
		logger.debug("===== Start::isAuthenticated()");
		logger.debug("  > device info. : " + deviceInfo);

		if (deviceInfo != null) {
			// Approval status is compared to END ignoring case. Any other status, or an
			// unavailable device, skips this block and reaches the IllegalStateException below.
			if (deviceInfo.isAvailable() && "END".equalsIgnoreCase(deviceInfo.getApprovalStatus())) {
				// a non-public device must be registered to a user
				if (!isPublicDevice() && !StringUtils.isNotBlank(deviceInfo.getUserId())) {
					logger.warn("Device 인증에 실패 했습니다.");
					logger.warn(" Device 등록정보 > device_type : " + deviceInfo.getDeviceType() + ", USER_ID : "
							+ deviceInfo.getUserId());
				} else {
					isAuthenticated = true;
				}

				logger.debug("  > RV(isAuthenticated) : " + isAuthenticated);
				logger.info("End::isAuthenticated() =====");
				return isAuthenticated;
			}

			logger.warn("Device 사용 등록이 되지 않았습니다");
			logger.warn(" Device 등록정보 > use_flag : " + deviceInfo.isAvailable() + ", APPROVAL_STATUS : "
					+ deviceInfo.getApprovalStatus());
			throw new IllegalStateException("The device is not available.");
		}

		logger.warn("Device를 찾을 수 없습니다.");
		throw new FileNotFoundException("Device를 찾을 수 없습니다.");
	}

	/**
	 * Compares case-insensitively, and throws NullPointerException when deviceInfo is null because
	 * it reads the type directly.
	 */
	public boolean isPublicDevice() {
		return "PUBLIC".equalsIgnoreCase(deviceInfo.getDeviceType());
	}
}
