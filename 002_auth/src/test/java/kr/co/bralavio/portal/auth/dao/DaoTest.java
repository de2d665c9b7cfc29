/*
 * Runs the DAOs against a fresh in-memory database for each test, with rows seeded through
 * AuthTestContext.put. The device rows for "kim" have END, WAIT and null approval statuses, and
 * "lee" has one WAIT row, so lookups by user can be told apart from lookups by waiting status.
 * Results are compared as sorted, space-joined device ids, so the order the queries return rows in
 * does not matter.
 */
package kr.co.bralavio.portal.auth.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.stream.Collectors;

import kr.co.bralavio.lemp.db.type.DBMap;
import kr.co.bralavio.portal.auth.AuthTestContext;
import kr.co.bralavio.portal.auth.model.DeviceInfo;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DaoTest {
	AuthTestContext auth;

	@BeforeEach
	void database() throws Exception {
		// Each AuthTestContext gets the next number from a static counter and so opens its own H2
		// database, which keeps rows from one test out of the next.
		auth = new AuthTestContext();
		String columns = "auth_no, device_id, user_id, approval_status, phone_number";
		auth.put("device", columns, "A1", "D-1", "kim", "END", "010");
		auth.put("device", columns, "A2", "D-2", "kim", "WAIT", "010");
		// A null approval status is expected to count as waiting, as the waiting lookup below
		// shows.
		auth.put("device", columns, "A3", "D-3", "kim", null, "010");
		auth.put("device", columns, "A4", "D-4", "lee", "WAIT", "010");
	}

	static String deviceIds(List<DeviceInfo> devices) {
		return devices.stream().map(DeviceInfo::getDeviceId).sorted().collect(Collectors.joining(" "));
	}

	@Test
	void devicesOfAUserAndThoseWaitingForActivation() {
		DeviceDao deviceDao = auth.bean(DeviceDao.class);
		assertEquals("D-1 D-2 D-3", deviceIds(deviceDao.getDeviceByUserId("kim")));
		// D-1 is END and is left out; D-2 (WAIT) and D-3 (null status) remain.
		assertEquals("D-2 D-3", deviceIds(deviceDao.getWaitDeviceByUserId("kim")));
	}

	@Test
	void statusIsSetForEveryDeviceOfAUserAndADeviceIsReset() {
		DeviceDao deviceDao = auth.bean(DeviceDao.class);
		DBMap status = new DBMap(2);
		status.put("user_id", "kim");
		status.put("APPROVAL_STATUS", "END");
		// Setting END for user kim is expected to clear all three of kim's waiting rows, while
		// lee's D-4 stays waiting.
		deviceDao.updateDeviceStatusToActivateByUserId(status);
		assertEquals("", deviceIds(deviceDao.getWaitDeviceByUserId("kim")));
		assertEquals("D-4", deviceIds(deviceDao.getWaitDeviceByUserId("lee")));

		DBMap init = new DBMap(1);
		init.put("auth_no", "A1");
		// Resetting A1 must leave both its device id and its phone number empty, since their
		// concatenation has to be "", and must leave A2 untouched.
		deviceDao.updateDeviceToInit(init);
		DeviceInfo device = deviceDao.getDeviceByAuthNo("A1");
		assertEquals("", device.getDeviceId() + device.getPhoneNumber());
		assertEquals("D-2", deviceDao.getDeviceByAuthNo("A2").getDeviceId());
	}

	@Test
	void propertyValueByTargetAndProperty() throws Exception {
		auth.put("prop_value", "target_id, prop_id, prop_value", "C1", "MAX_DEVICES", "3");
		auth.put("prop_value", "target_id, prop_id, prop_value", "C1", "TIMEOUT", "60");
		assertEquals("3", auth.bean(PropValueDao.class).selectPropValueByPk("C1", "MAX_DEVICES").getPropValue());
		// A pair of keys with no row returns null rather than an empty PropValue.
		assertNull(auth.bean(PropValueDao.class).selectPropValueByPk("C2", "MAX_DEVICES"));
	}

	@Test
	void companiesAreCounted() throws Exception {
		auth.put("company", "company_id, company_name", "C1", "One");
		auth.put("company", "company_id, company_name", "C2", "Two");
		// Every company row is counted; two were put, so the count is 2.
		assertEquals(2, auth.bean(ServerLicenseDao.class).getComapnyCount());
	}
}
