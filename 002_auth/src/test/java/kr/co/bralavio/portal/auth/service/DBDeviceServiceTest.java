/*
 * Checks the database device service that readLicense registers for each mode. activate takes a
 * device id, an auth number, a phone number and optional extra info. It writes the device id, the
 * END status, the phone and any company id onto the row, and returns the row's device type. A row
 * that is already END accepts only the same id with its colons changed to dashes, and other bad
 * calls each end in a distinct exception.
 */
package kr.co.bralavio.portal.auth.service;

import static kr.co.bralavio.portal.auth.method.enums.CertificationMethodEnum.DB;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileNotFoundException;
import java.util.HashMap;

import kr.co.bralavio.portal.auth.AuthTestContext;
import kr.co.bralavio.portal.auth.dao.DeviceDao;
import kr.co.bralavio.portal.auth.method.enums.CertificationModeEnum;
import kr.co.bralavio.portal.auth.model.DeviceInfo;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

/**
 * DBDeviceService for B2B and DBB2CDeviceService for B2C, as the module registers them.
 */
class DBDeviceServiceTest {
	/**
	 * The columns for the device rows put below; use_flag is passed as a boolean.
	 */
	private static final String DEVICE = "auth_no, device_id, device_type, approval_status, use_flag, phone_number";

	static String stored(DeviceDao deviceDao, String authNo) {
		DeviceInfo device = deviceDao.getDeviceByAuthNo(authNo);
		// The fields are joined with spaces, so an empty company id leaves a trailing space in the
		// expected strings.
		return String.join(" ", device.getDeviceId(), device.getApprovalStatus(), device.getPhoneNumber(), device.getCompanyId());
	}

	@ParameterizedTest
	@EnumSource(CertificationModeEnum.class)
	void activationStoresTheDeviceAndAllowsOnlyAColonToDashChange(CertificationModeEnum mode) throws Exception {
		AuthTestContext auth = new AuthTestContext();
		auth.readLicense(mode, DB);
		auth.put("device", DEVICE, "A1", null, "ios", "WAIT", true, null);
		auth.put("device", DEVICE, "A2", null, "android", "WAIT", true, null);
		auth.put("device", DEVICE, "A3", "AA:BB", "ios", "END", true, "010");
		auth.put("device", DEVICE, "A4", "CC:DD", "ios", "END", true, "010");
		DeviceService deviceService = (DeviceService) auth.bean("deviceService");
		DeviceDao deviceDao = auth.bean(DeviceDao.class);

		assertEquals("ios", deviceService.activate("D-1", "A1", "010"));
		assertEquals("D-1 END 010 ", stored(deviceDao, "A1"));
		// Activating A1 a second time with the same id and phone succeeds and returns the type
		// again.
		assertEquals("ios", deviceService.activate("D-1", "A1", "010"));

		HashMap<String, Object> extraInfo = new HashMap<>();
		extraInfo.put("company_id", "C7");
		// The company_id in extraInfo is expected to be stored as the row's company id, here C7.
		assertEquals("android", deviceService.activate("D-2", "A2", "011", extraInfo));
		assertEquals("D-2 END 011 C7", stored(deviceDao, "A2"));

		// A3 is already END as AA:BB; AA-BB is the same id with its colon as a dash, so it is
		// accepted and stored.
		assertEquals("ios", deviceService.activate("AA-BB", "A3", "010"));
		assertEquals("AA-BB END 010 ", stored(deviceDao, "A3"));
		assertEquals("ios", deviceService.activate("CC-DD", "A4", "010", extraInfo));
		assertEquals("CC-DD END 010 C7", stored(deviceDao, "A4"));
		// AA:CC differs from the stored AA-BB even with its colon turned into a dash, so the
		// activated row refuses it.
		assertEquals("The device is not available.",
				assertThrows(IllegalArgumentException.class, () -> deviceService.activate("AA:CC", "A3", "010")).getMessage());
	}

	@ParameterizedTest
	@EnumSource(CertificationModeEnum.class)
	void eachBadActivationHasItsOwnException(CertificationModeEnum mode) throws Exception {
		AuthTestContext auth = new AuthTestContext();
		auth.readLicense(mode, DB);
		// A1 has the stored phone 010 to compare against, and A2 has use_flag false.
		auth.put("device", DEVICE, "A1", null, "ios", "WAIT", true, "010");
		auth.put("device", DEVICE, "A2", null, "ios", "WAIT", false, null);
		DeviceService deviceService = (DeviceService) auth.bean("deviceService");

		// A blank device id gives "Invalid Information!", the unknown auth number A9 throws
		// FileNotFoundException, the unused row A2 throws IllegalStateException, and a phone that
		// differs from the stored 010 is reported as a mismatch.
		assertEquals("Invalid Information!", assertThrows(IllegalArgumentException.class, () -> deviceService.activate(" ", "A1", "010")).getMessage());
		assertThrows(FileNotFoundException.class, () -> deviceService.activate("D-1", "A9", "010"));
		assertThrows(IllegalStateException.class, () -> deviceService.activate("D-1", "A2", "010"));
		assertEquals("The phone numbers are mismatch",
				assertThrows(IllegalArgumentException.class, () -> deviceService.activate("D-1", "A1", "999")).getMessage());
	}
}
