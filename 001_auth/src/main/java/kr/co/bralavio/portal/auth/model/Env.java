package kr.co.bralavio.portal.auth.model;

/**
 * One environment setting, such as LICENSE_CONTENT, and its value.
 */
public class Env {
	private String	envId		= "";
	private String	envValue	= "";

	public String getEnvId() {
		return envId;
	}

	public void setEnvId(String envId) {
		this.envId = envId;
	}

	public String getEnvValue() {
		return envValue;
	}

	public void setEnvValue(String envValue) {
		this.envValue = envValue;
	}
}
