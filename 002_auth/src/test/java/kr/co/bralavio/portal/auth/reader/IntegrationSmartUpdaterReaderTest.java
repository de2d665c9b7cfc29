/*
 * Checks IntegrationSmartUpdaterReader, which is expected to pick its delegate from the
 * certification that certify set. On the database it looks up app_version rows by app key, OS, OS
 * version and display type. It takes the TEST rows when the last argument is true and the REAL
 * rows otherwise, and returns the newest version among them. The file case loads smartUpdater.xml
 * from the test classpath.
 */
package kr.co.bralavio.portal.auth.reader;

import static kr.co.bralavio.portal.auth.method.enums.CertificationMethodEnum.DB;
import static kr.co.bralavio.portal.auth.method.enums.CertificationMethodEnum.FILE;
import static kr.co.bralavio.portal.auth.method.enums.CertificationModeEnum.B2B;
import static kr.co.bralavio.portal.auth.method.enums.CertificationModeEnum.B2C;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.nio.file.Path;
import java.util.stream.Stream;

import kr.co.bralavio.portal.auth.AuthTestContext;
import kr.co.bralavio.portal.auth.method.enums.CertificationModeEnum;
import kr.co.bralavio.portal.auth.model.SmartUpdaterVersion;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * The lookup through the reader of the mode and method: DBSmartUpdaterReader and
 * DBB2CSmartUpdaterReader on the database, FileSmartUpdaterReader on the update file.
 */
class IntegrationSmartUpdaterReaderTest {

	/**
	 * Each mode over the database maps to its own reader class, which is checked after the first
	 * lookup.
	 */
	static Stream<Arguments> databaseReaders() {
		return Stream.of(Arguments.of(B2B, DBSmartUpdaterReader.class), Arguments.of(B2C, DBB2CSmartUpdaterReader.class));
	}

	static String app(SmartUpdaterVersion version) {
		return version.getAppMajorVersion() + "." + version.getAppMinorVersion() + "." + version.getAppBuildVersion();
	}

	@ParameterizedTest
	@MethodSource("databaseReaders")
	void newestVersionForTheDeploymentThenForMajorMinorOsVersion(CertificationModeEnum mode, Class<?> reader) throws Exception {
		AuthTestContext auth = new AuthTestContext();
		String columns = "app_key, os_code, os_version, display_type, deploy_type, app_major_version, app_minor_version, app_build_version";
		// The versions are passed as integers, so 1.10.0 should rank above 1.2.3. Each 15.2.1 row
		// is either TEST or TABLET, so a REAL PHONE lookup for 15.2.1 finds no row with that exact
		// OS version.
		auth.put("app_version", columns, "APP", "android", "15.2", "PHONE", "REAL", 1, 2, 3);
		auth.put("app_version", columns, "APP", "android", "15.2", "PHONE", "REAL", 1, 10, 0);
		auth.put("app_version", columns, "APP", "android", "15.2.1", "PHONE", "TEST", 3, 0, 0);
		auth.put("app_version", columns, "APP", "android", "15.2.1", "TABLET", "REAL", 4, 0, 0);
		auth.certify(mode, DB);
		IntegrationSmartUpdaterReader updater = auth.bean(IntegrationSmartUpdaterReader.class);

		// Passing true selects the TEST deployment and returns the 15.2.1 TEST row, 3.0.0.
		assertEquals("3.0.0", app(updater.getLatestVersion("APP", "android", "15.2.1", "PHONE", true)));
		// The dbSmartUpdaterReader bean is looked up only after a lookup has run through the
		// integration reader.
		assertInstanceOf(reader, auth.bean("dbSmartUpdaterReader"));
		// There is no REAL PHONE row for 15.2.1, so the result comes from the rows stored under
		// 15.2, and 1.10.0 wins over 1.2.3.
		assertEquals("1.10.0", app(updater.getLatestVersion("APP", "android", "15.2.1", "PHONE", false)));
		// The TABLET display type matches its own 15.2.1 REAL row, 4.0.0.
		assertEquals("4.0.0", app(updater.getLatestVersion("APP", "android", "15.2.1", "TABLET", false)));
		// There are no iOS rows, so every app part is 0, as in an empty version.
		assertEquals("0.0.0", app(updater.getLatestVersion("APP", "iOS", "15.2.1", "PHONE", false)));
	}

	@Test
	void fileLookupReadsTheCertificationsUpdateFile() throws Exception {
		AuthTestContext auth = new AuthTestContext();
		// The update file path is set on the Certification that certify returned, which certify
		// already handed to both Integration readers, so the lookup below is expected to see the
		// path.
		auth.certify(B2B, FILE).setUpdateFilePath(Path.of(getClass().getResource("/conf/smartUpdater.xml").toURI()).toString());
		SmartUpdaterVersion version = auth.bean(IntegrationSmartUpdaterReader.class).getLatestVersion("APP", "iOS", "17.0", "PHONE", false);
		assertEquals("1.0.0", app(version));
		assertEquals(1, version.getContentMajorVersion());
		assertEquals(1, version.getMetaMajorVersion());
	}
}
