/*
 * Checks that Certification.init reads its mode, method and custom home from system properties.
 * Letter case in the mode and method values is ignored, and an unknown value for either throws
 * IllegalArgumentException. System properties are shared by the whole JVM, so each test clears
 * them afterwards.
 */
package kr.co.bralavio.portal.auth.method;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;

import kr.co.bralavio.portal.auth.method.enums.CertificationMethodEnum;
import kr.co.bralavio.portal.auth.method.enums.CertificationModeEnum;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CertificationTest {

	@AfterEach
	void clearSettings() {
		System.clearProperty("smart.custom.home");
		System.clearProperty("smart.auth.mode");
		System.clearProperty("smart.auth.method");
	}

	@Test
	void settingsInAnyCaseGiveModeMethodAndLicencePath() {
		System.setProperty("smart.custom.home", "/opt/home");
		System.setProperty("smart.auth.mode", "b2C");
		System.setProperty("smart.auth.method", "File");
		Certification certification = new Certification();
		certification.init();
		assertEquals(CertificationModeEnum.B2C, certification.getCertificationMode());
		assertEquals(CertificationMethodEnum.FILE, certification.getCertificationMethod());
		// From home "/opt/home", the licence path becomes home, conf and dev-license joined with
		// the platform separator, and the path also ends in a separator.
		assertEquals("/opt/home" + File.separator + "conf" + File.separator + "dev-license" + File.separator, certification.getFileLicensePath());
	}

	@Test
	void unknownModeOrMethodThrows() {
		System.setProperty("smart.auth.mode", "B2X");
		System.setProperty("smart.auth.method", "DB");
		// B2X is not a mode, and in the second case LDAP is not a method; each fails init even
		// though the other setting is valid.
		assertThrows(IllegalArgumentException.class, () -> new Certification().init());
		System.setProperty("smart.auth.mode", "B2B");
		System.setProperty("smart.auth.method", "LDAP");
		assertThrows(IllegalArgumentException.class, () -> new Certification().init());
	}
}
