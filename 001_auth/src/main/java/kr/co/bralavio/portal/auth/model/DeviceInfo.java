package kr.co.bralavio.portal.auth.model;

/**
 * A registered device. String fields start empty and the available flag starts false.
 */
public class DeviceInfo {
	private String	deviceId		= "";
	private String	userId			= "";
	/**
	 * PUBLIC for a device that any user with publicDevice may use.
	 */
	private String	deviceType		= "";
	private String	phoneNumber		= "";
	/**
	 * END once the device has been activated.
	 */
	private String	approvalStatus	= "";
	private boolean	available		= false;
	private String	companyId		= "";

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
}
