/*
 * Seeds an AuthTestContext set for B2B mode and the DB method with one user, one app-tester row
 * and four device rows, then calls UserService.authenticate against them. Each device row is set
 * up so that a call with it succeeds or fails in its own way. The tests check which company and
 * tester flag a successful login gets, and which exception type each failing device gives.
 */
package kr.co.bralavio.portal.auth.service;

import static kr.co.bralavio.portal.auth.method.enums.CertificationMethodEnum.DB;
import static kr.co.bralavio.portal.auth.method.enums.CertificationModeEnum.B2B;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.security.GeneralSecurityException;

import kr.co.bralavio.portal.auth.AuthTestContext;
import kr.co.bralavio.portal.auth.model.UserInfo;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * DBUserService as the module registers it for DB and B2B.
 */
class DBUserServiceTest {
	/**
	 * Column order shared by every device row below; the values in each put follow it, ending with
	 * use_flag and company_id.
	 */
	private static final String DEVICE = "auth_no, device_id, user_id, device_type, approval_status, use_flag, company_id";

	UserService userService;

	@BeforeEach
	void register() throws Exception {
		AuthTestContext auth = new AuthTestContext();
		auth.readLicense(B2B, DB);
		// The user's own company is C1, which a login keeps when no device supplies another.
		auth.put("users", "user_id, user_type, public_device, company_id", "kim", "USER", true, "C1");
		// Links the app key "APP" to the user, so calls that pass "APP" expect isTester true,
		// while "OTHER" has no row and gives false.
		auth.put("app_tester", "app_key, user_id", "APP", "kim");
		// A public device with no owner and its own company C9; a login on it is expected to
		// report C9 rather than the user's C1.
		auth.put("device", DEVICE, "A1", "D-PUBLIC", null, "PUBLIC", "END", true, "C9");
		// Each of these three devices differs from a working one in a single column: use_flag
		// false, no user_id, or a different user_id.
		auth.put("device", DEVICE, "A2", "D-OFF", "kim", "ios", "END", false, "C1");
		auth.put("device", DEVICE, "A3", "D-NOUSER", null, "ios", "END", true, "C1");
		auth.put("device", DEVICE, "A4", "D-LEE", "lee", "ios", "END", true, "C1");
		userService = (UserService) auth.bean("userService");
	}

	@Test
	void userOnAPublicDeviceTakesItsCompanyAndTesterFlag() throws Exception {
		UserInfo user = userService.authenticate("kim", "D-PUBLIC", "010", "APP", "android", false, false);
		assertEquals("C9", user.getCompanyId());
		assertTrue(user.isTester());
	}

	@Test
	void emulatorSkipsTheDevice() throws Exception {
		// The sixth argument is true here, and the unknown device D-NONE still gives a user; the
		// same device with false throws IllegalArgumentException in the test below.
		UserInfo user = userService.authenticate("kim", "D-NONE", "010", "OTHER", "android", true, false);
		assertEquals("C1", user.getCompanyId());
		assertFalse(user.isTester());
	}

	@Test
	void eachFailureHasItsOwnException() {
		// Device-to-exception mapping: unknown gives IllegalArgumentException, use_flag false
		// gives IllegalStateException, no owner gives SecurityException, and another user's device
		// gives GeneralSecurityException.
		assertThrows(IllegalArgumentException.class, () -> userService.authenticate("kim", "D-NONE", "010", "APP", "android", false, false));
		assertThrows(IllegalStateException.class, () -> userService.authenticate("kim", "D-OFF", "010", "APP", "android", false, false));
		assertThrows(SecurityException.class, () -> userService.authenticate("kim", "D-NOUSER", "010", "APP", "android", false, false));
		assertThrows(GeneralSecurityException.class, () -> userService.authenticate("kim", "D-LEE", "010", "APP", "android", false, false));
	}
}
