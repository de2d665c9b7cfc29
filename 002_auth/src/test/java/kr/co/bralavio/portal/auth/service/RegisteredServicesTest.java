/*
 * Exercises the user service on B2C with DB and on B2B with FILE. Here a login works with no table
 * rows put in the context. Each test builds its own context because the mode and method are read
 * from the licence setting.
 */
package kr.co.bralavio.portal.auth.service;

import static kr.co.bralavio.portal.auth.method.enums.CertificationMethodEnum.DB;
import static kr.co.bralavio.portal.auth.method.enums.CertificationMethodEnum.FILE;
import static kr.co.bralavio.portal.auth.method.enums.CertificationModeEnum.B2B;
import static kr.co.bralavio.portal.auth.method.enums.CertificationModeEnum.B2C;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import kr.co.bralavio.portal.auth.AuthTestContext;
import kr.co.bralavio.portal.auth.model.UserInfo;

import org.junit.jupiter.api.Test;

/**
 * The services that need no rows, as the module registers them for DB with B2C and for FILE.
 */
class RegisteredServicesTest {

	@Test
	void b2cLoginGivesADownloadEnabledUser() throws Exception {
		AuthTestContext auth = new AuthTestContext();
		auth.readLicense(B2C, DB);
		// The tables are empty, yet B2C still returns a user carrying the requested id.
		UserInfo user = ((UserService) auth.bean("userService")).authenticate("kim", "D-1", "010", "APP", "android", false, false);
		assertEquals("kim", user.getUserId());
		assertTrue(user.isDownload());
	}

	@Test
	void fileLoginGivesTheFixedProfileAndActivationGivesPublic() throws Exception {
		AuthTestContext auth = new AuthTestContext();
		auth.readLicense(B2B, FILE);
		UserInfo user = ((UserService) auth.bean("userService")).authenticate("kim", "D-1", "010", "APP", "android", false, false);
		// Joining four fields checks them in one assertion: the name repeats the id, the type is
		// USER and the company is "1".
		assertEquals("kim kim USER 1", String.join(" ", user.getUserId(), user.getUserName(), user.getUserType(), user.getCompanyId()));
		assertTrue(user.isPublicDevice() && user.isDownload() && !user.isTester() && !user.isUnavailable());
		// Activating device D-1 under FILE is expected to return the status PUBLIC.
		assertEquals("PUBLIC", ((DeviceService) auth.bean("deviceService")).activate("D-1", "A1", "010"));
	}
}
