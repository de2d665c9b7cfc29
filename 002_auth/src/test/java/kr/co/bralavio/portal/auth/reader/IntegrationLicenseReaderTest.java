/*
 * Checks that reading the licence through IntegrationLicenseReader registers the userService and
 * deviceService beans that belong to the certification's mode and method. Each case builds its own
 * context and database. The DB method also registers dbLicenseReader, whose refusal arrives as a
 * FileNotFoundException. The file method reads the .json and .sign files that certify wrote, and
 * the result is null.
 */
package kr.co.bralavio.portal.auth.reader;

import static kr.co.bralavio.portal.auth.method.enums.CertificationMethodEnum.DB;
import static kr.co.bralavio.portal.auth.method.enums.CertificationMethodEnum.FILE;
import static kr.co.bralavio.portal.auth.method.enums.CertificationModeEnum.B2B;
import static kr.co.bralavio.portal.auth.method.enums.CertificationModeEnum.B2C;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.FileNotFoundException;
import java.util.stream.Stream;

import kr.co.bralavio.portal.auth.AuthTestContext;
import kr.co.bralavio.portal.auth.method.enums.CertificationMethodEnum;
import kr.co.bralavio.portal.auth.method.enums.CertificationModeEnum;
import kr.co.bralavio.portal.auth.service.DBB2CDeviceService;
import kr.co.bralavio.portal.auth.service.DBB2CUserService;
import kr.co.bralavio.portal.auth.service.DBDeviceService;
import kr.co.bralavio.portal.auth.service.DBUserService;
import kr.co.bralavio.portal.auth.service.FileDeviceService;
import kr.co.bralavio.portal.auth.service.FileUserService;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class IntegrationLicenseReaderTest {

	static Stream<Arguments> choices() {
		// B2B and B2C over the database each get their own service classes and reader class, while
		// B2C over files gets the file services and no reader class, so its last argument is null.
		return Stream.of(
				Arguments.of(B2B, DB, DBUserService.class, DBDeviceService.class, DBLicenseReader.class),
				Arguments.of(B2C, DB, DBB2CUserService.class, DBB2CDeviceService.class, DBB2CLicenseReader.class),
				Arguments.of(B2C, FILE, FileUserService.class, FileDeviceService.class, null));
	}

	@ParameterizedTest
	@MethodSource("choices")
	void registersTheServicesOfTheChoiceAndReadsThroughItsReader(CertificationModeEnum mode, CertificationMethodEnum method,
			Class<?> userService, Class<?> deviceService, Class<?> licenseReader) throws Exception {
		AuthTestContext auth = new AuthTestContext();
		// readLicense returns the FileNotFoundException instead of throwing it, so the beans can
		// be checked first and the outcome afterwards.
		Object licence = auth.readLicense(mode, method);

		assertInstanceOf(userService, auth.bean("userService"));
		assertInstanceOf(deviceService, auth.bean("deviceService"));
		// The dbLicenseReader bean is looked up only on the DB branch, since the file case
		// supplies no reader class.
		if (method == DB) {
			assertInstanceOf(licenseReader, auth.bean("dbLicenseReader"));
			assertEquals("Cannot read a License from database", assertInstanceOf(FileNotFoundException.class, licence).getMessage());
		} else {
			assertNull(licence);
		}
	}
}
