/*
 * Drives the database licence reader for each mode, after readLicense has registered it under the
 * name dbLicenseReader. With all three env rows present, the reader refuses them. Blanking the
 * key, then the sign, then the content shows which missing value is reported: each later blank
 * takes precedence over the earlier ones.
 */
package kr.co.bralavio.portal.auth.reader;

import static kr.co.bralavio.portal.auth.method.enums.CertificationMethodEnum.DB;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileNotFoundException;

import kr.co.bralavio.portal.auth.AuthTestContext;
import kr.co.bralavio.portal.auth.LicenseReader;
import kr.co.bralavio.portal.auth.method.enums.CertificationModeEnum;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

/**
 * DBLicenseReader for B2B and DBB2CLicenseReader for B2C, on their refusal and error paths.
 */
class DBLicenseReaderTest {

	@ParameterizedTest
	@EnumSource(CertificationModeEnum.class)
	void emptyContentThenSignThenKeyIsReported(CertificationModeEnum mode) throws Exception {
		AuthTestContext auth = new AuthTestContext();
		auth.readLicense(mode, DB);
		LicenseReader reader = (LicenseReader) auth.bean("dbLicenseReader");
		// With text, sign and key all present, the reader still throws, and its message speaks of
		// reading from the database rather than naming a value.
		assertEquals("Cannot read a License from database", assertThrows(FileNotFoundException.class, reader::getLicense).getMessage());

		// put replaces rows by primary key, so each call blanks one setting in place. The content
		// is checked before the sign and the sign before the key, so the newest blank decides the
		// message.
		auth.put("env", "env_id, env_value", "LICENSE_KEY", "");
		assertEquals("License Key Not Found!", assertThrows(FileNotFoundException.class, reader::getLicense).getMessage());
		auth.put("env", "env_id, env_value", "LICENSE_SIGN", "");
		assertEquals("License Sign Not Found!", assertThrows(FileNotFoundException.class, reader::getLicense).getMessage());
		auth.put("env", "env_id, env_value", "LICENSE_CONTENT", null);
		assertEquals("License Not Found!", assertThrows(FileNotFoundException.class, reader::getLicense).getMessage());
	}
}
