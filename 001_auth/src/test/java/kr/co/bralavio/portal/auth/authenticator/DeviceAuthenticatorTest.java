/*
 * Checks that a DeviceAuthenticator built from a DeviceInfo accepts an available, activated
 * device, and rejects the rest either by returning false or by throwing. The tests expect approval
 * status and device type to match without regard to case, a PUBLIC device to need no user, and a
 * blank user id to count as missing.
 */
package kr.co.bralavio.portal.auth.authenticator;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileNotFoundException;

import kr.co.bralavio.portal.auth.model.DeviceInfo;

import org.junit.jupiter.api.Test;

class DeviceAuthenticatorTest {

	/**
	 * Sets only the four fields the authenticator is expected to read; device id, phone number and
	 * company id keep their empty defaults.
	 */
	static DeviceInfo device(boolean available, String approvalStatus, String deviceType, String userId) {
		DeviceInfo device = new DeviceInfo();
		device.setAvailable(available);
		device.setApprovalStatus(approvalStatus);
		device.setDeviceType(deviceType);
		device.setUserId(userId);
		return device;
	}

	@Test
	void activatedDeviceOfAUserIsAuthenticated() throws Exception {
		assertTrue(new DeviceAuthenticator(device(true, "end", "ios", "kim")).isAuthenticated());
	}

	@Test
	void publicDeviceNeedsNoUserButAPrivateOneDoes() throws Exception {
		// A "public" device with a single-space user passes, while an "ios" device with the same
		// blank user returns false rather than throwing.
		assertTrue(new DeviceAuthenticator(device(true, "END", "public", " ")).isAuthenticated());
		assertFalse(new DeviceAuthenticator(device(true, "END", "ios", " ")).isAuthenticated());
	}

	@Test
	void unavailableNotActivatedOrMissingDeviceThrows() {
		// An unavailable device and a WAIT status both throw IllegalStateException even on a
		// PUBLIC device, and a null device throws FileNotFoundException.
		assertThrows(IllegalStateException.class, () -> new DeviceAuthenticator(device(false, "END", "PUBLIC", "kim")).isAuthenticated());
		assertThrows(IllegalStateException.class, () -> new DeviceAuthenticator(device(true, "WAIT", "PUBLIC", "kim")).isAuthenticated());
		assertThrows(FileNotFoundException.class, () -> new DeviceAuthenticator(null).isAuthenticated());
	}
}
