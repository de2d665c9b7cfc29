/*
 * Mutable user record filled through setters. Strings start empty and flags start false, so a
 * fresh instance has a non-null but empty user id. UserAuthenticator reads userId, userType,
 * publicDevice and unavailable, and the other fields are only carried here.
 */
package kr.co.bralavio.portal.auth.model;

public class UserInfo {
	/**
	 * The empty default passes UserAuthenticator's null check but fails its emulator-mode blank
	 * check.
	 */
	private String	userId			= "";
	/**
	 * Must be non-blank for the device-owner match in UserAuthenticator.
	 */
	private String userType = "";
	private String	userName 		= "";
	private String	password 		= "";
	private String companyId		= "";
	/**
	 * Combined with a PUBLIC device type, this lets UserAuthenticator pass without an id match.
	 */
	private boolean publicDevice	= false;
	private boolean download		= false;
	private boolean loss		    = false;
	private boolean remoteWipe		= false;
	/**
	 * When true, UserAuthenticator fails in emulator mode and throws GeneralSecurityException
	 * otherwise.
	 */
	private boolean unavailable		= false;
	private boolean	isTester			= false;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isPublicDevice() {
		return publicDevice;
	}

	public void setPublicDevice(boolean publicDevice) {
		this.publicDevice = publicDevice;
	}

	public boolean isDownload() {
		return download;
	}

	public void setDownload(boolean download) {
		this.download = download;
	}

	public boolean isLoss() {
		return loss;
	}

	public void setLoss(boolean loss) {
		this.loss = loss;
	}

	public boolean isRemoteWipe() {
		return remoteWipe;
	}

	public void setRemoteWipe(boolean remoteWipe) {
		this.remoteWipe = remoteWipe;
	}

	public boolean isUnavailable() {
		return unavailable;
	}

	public void setUnavailable(boolean unavailable) {
		this.unavailable = unavailable;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

    public boolean isTester() {
        return isTester;
    }

    public void setTester(boolean isTester) {
        this.isTester = isTester;
    }
}
