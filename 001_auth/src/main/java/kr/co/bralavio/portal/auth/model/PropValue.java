package kr.co.bralavio.portal.auth.model;

/**
 * The value of one property for one target, keyed by target id and property id.
 */
public class PropValue {
	private String	targetId	= "";
	private String	propId		= "";
	private String	propValue	= "";

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getPropId() {
		return propId;
	}

	public void setPropId(String propId) {
		this.propId = propId;
	}

	public String getPropValue() {
		return propValue;
	}

	public void setPropValue(String propValue) {
		this.propValue = propValue;
	}
}
