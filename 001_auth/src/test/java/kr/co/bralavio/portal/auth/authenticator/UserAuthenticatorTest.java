/*
 * Checks how UserAuthenticator decides from a UserInfo, a DeviceInfo and an emulator flag. On an
 * emulator no device is needed, and only an available user with a non-blank id passes. Otherwise
 * the device's user must match the user id without regard to case, unless the device is PUBLIC and
 * the user has publicDevice set. A missing device, a missing user and an unavailable user each
 * throw their own exception type.
 */
package kr.co.bralavio.portal.auth.authenticator;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileNotFoundException;
import java.security.GeneralSecurityException;

import kr.co.bralavio.portal.auth.model.DeviceInfo;
import kr.co.bralavio.portal.auth.model.UserInfo;

import org.junit.jupiter.api.Test;

class UserAuthenticatorTest {

	/**
	 * Only the id, the type and the two flags are set; everything else keeps its default.
	 */
	static UserInfo user(String userId, String userType, boolean publicDevice, boolean unavailable) {
		UserInfo user = new UserInfo();
		user.setUserId(userId);
		user.setUserType(userType);
		user.setPublicDevice(publicDevice);
		user.setUnavailable(unavailable);
		return user;
	}

	static DeviceInfo device(String deviceType, String userId) {
		DeviceInfo device = new DeviceInfo();
		device.setDeviceType(deviceType);
		device.setUserId(userId);
		return device;
	}

	@Test
	void userOfTheDeviceIsAuthenticated() throws Exception {
		// The device user "KIM" matches the user "kim", so the id comparison ignores case.
		assertTrue(new UserAuthenticator(user("kim", "USER", false, false), device("ios", "KIM"), false).isAuthenticated());
	}

	@Test
	void emulatorNeedsOnlyAnAvailableUserWithAnId() throws Exception {
		// On an emulator an empty user type still passes, and a null user returns false instead of
		// throwing as it does off the emulator.
		assertTrue(new UserAuthenticator(user("kim", "", false, false), null, true).isAuthenticated());
		assertFalse(new UserAuthenticator(user(" ", "USER", false, false), null, true).isAuthenticated());
		assertFalse(new UserAuthenticator(user("kim", "USER", false, true), null, true).isAuthenticated());
		assertFalse(new UserAuthenticator(null, null, true).isAuthenticated());
	}

	@Test
	void publicDeviceAdmitsOnlyPublicDeviceUsers() throws Exception {
		// On a PUBLIC device owned by "lee", "kim" passes only because publicDevice is true; the
		// owner's id is not compared.
		assertTrue(new UserAuthenticator(user("kim", "", true, false), device("PUBLIC", "lee"), false).isAuthenticated());
		assertFalse(new UserAuthenticator(user("kim", "", false, false), device("PUBLIC", "lee"), false).isAuthenticated());
	}

	@Test
	void otherUsersDeviceOrBlankUserTypeFails() throws Exception {
		assertFalse(new UserAuthenticator(user("kim", "USER", false, false), device("ios", "lee"), false).isAuthenticated());
		// A user type of a single space fails even on the user's own device.
		assertFalse(new UserAuthenticator(user("kim", " ", false, false), device("ios", "kim"), false).isAuthenticated());
	}

	@Test
	void missingDeviceOrUserAndUnavailableUserThrow() {
		// Off the emulator, a null device throws IllegalArgumentException, a null user or a null
		// user id throws FileNotFoundException, and an unavailable user throws
		// GeneralSecurityException.
		assertThrows(IllegalArgumentException.class, () -> new UserAuthenticator(user("kim", "USER", false, false), null, false).isAuthenticated());
		assertThrows(FileNotFoundException.class, () -> new UserAuthenticator(null, device("ios", "kim"), false).isAuthenticated());
		assertThrows(FileNotFoundException.class, () -> new UserAuthenticator(user(null, "USER", false, false), device("ios", "kim"), false).isAuthenticated());
		assertThrows(GeneralSecurityException.class, () -> new UserAuthenticator(user("kim", "USER", false, true), device("ios", "kim"), false).isAuthenticated());
	}
}
