/*
 * Holds version numbers and file names for app, content and meta packages, plus a separate B2C app
 * version, and compares them. Each comparison folds a version into one integer, with a base of
 * _BUILD_OFFSET (1000) per part. The isUpdate methods answer whether this version is older than
 * the argument. isB2CUpdateApp compares this object's regular app version against the argument's
 * B2C app version. setVersionToJson writes the regular versions and store URL into a Jackson
 * ObjectNode, and the filename getters return an empty string in place of null.
 */
package kr.co.bralavio.portal.auth.model;

import com.fasterxml.jackson.databind.node.ObjectNode;

public class SmartUpdaterVersion {
	/**
	 * This is the radix for packing version parts. A part of 1000 or more spills into the next
	 * higher part, so 1.1000.0 packs to the same value as 2.0.0 in comparisons.
	 */
	private static final int _BUILD_OFFSET = 1000;

	private int		metaMajorVersion	= 0;
	private int		metaMinorVersion	= 0;
	private int		appMajorVersion		= 0;
	private int		appMinorVersion		= 0;
	private int		appBuildVersion		= 0;
	private int		contentMajorVersion	= 0;
	private int		contentMinorVersion	= 0;
	private String	appKey				= null;
	private String	metaMajorFilename	= null;
	private String	metaMinorFilename	= null;
	private String	appFilename			= null;
	private String	contentMajorFilename= null;
	private String	contentMinorFilename= null;
	private String	appType				= null;
	private String	storeUrl			= null;

	/**
	 * The B2C app version is read only on the argument side of isB2CUpdateApp and through its
	 * accessors.
	 */
	private int	appB2CMajorVersion		= 0;
	private int	appB2CMinorVersion		= 0;
	private int	appB2CBuildVersion		= 0;

	public SmartUpdaterVersion() {

	}

	/**
	 * Parameters come in the order app, content, meta, which differs from the field order. String
	 * fields and B2C versions keep their defaults.
	 */
	public SmartUpdaterVersion(int appMajorVersion, int appMinorVersion, int appBuildVersion, int contentMajorVersion,
			int contentMinorVersion, int metaMajorVersion, int metaMinorVersion) {
		this();
		this.metaMajorVersion = metaMajorVersion;
		this.metaMinorVersion = metaMinorVersion;
		this.appMajorVersion = appMajorVersion;
		this.appMinorVersion = appMinorVersion;
		this.appBuildVersion = appBuildVersion;
		this.contentMajorVersion = contentMajorVersion;
		this.contentMinorVersion = contentMinorVersion;
	}

	public String getAppKey() { return appKey; }

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	/**
	 * Requires exact equality on all three app parts, so it is not affected by the spilling of
	 * parts of 1000 or more.
	 */
	public boolean isSameApp(SmartUpdaterVersion v) {
		return appMajorVersion == v.appMajorVersion && appMinorVersion == v.appMinorVersion && appBuildVersion == v.appBuildVersion;
	}

	/**
	 * True when this app version packs to less than v's. For example, 1.2.3 packs to 1002003 and
	 * 1.3.0 to 1003000, so this 1.2.3 against v 1.3.0 returns true. A major part above 2146 can
	 * overflow int.
	 */
	public boolean isUpdateApp(SmartUpdaterVersion v) {
		return appMajorVersion * _BUILD_OFFSET * _BUILD_OFFSET + appMinorVersion * _BUILD_OFFSET + appBuildVersion < v.appMajorVersion
				* _BUILD_OFFSET * _BUILD_OFFSET + v.appMinorVersion * _BUILD_OFFSET + v.appBuildVersion;
	}

	/**
	 * Uses the same packing, but the target is v's B2C fields. For example, this 2.0.0 against v
	 * B2C 2.0.1 gives 2000000 < 2000001, so the result is true. If v's B2C fields were never set
	 * they pack to 0, and the result is false.
	 */
	public boolean isB2CUpdateApp(SmartUpdaterVersion v) {
		return appMajorVersion * _BUILD_OFFSET * _BUILD_OFFSET + appMinorVersion * _BUILD_OFFSET + appBuildVersion < v.appB2CMajorVersion
				* _BUILD_OFFSET * _BUILD_OFFSET + v.appB2CMinorVersion * _BUILD_OFFSET + v.appB2CBuildVersion;
	}

	public boolean isSameMeta(SmartUpdaterVersion v) {
		return metaMajorVersion == v.metaMajorVersion && metaMinorVersion == v.metaMinorVersion;
	}

	/**
	 * Uses two-part packing: meta 3.5 packs to 3005 and a v at 3.10 packs to 3010, so the result
	 * is true.
	 */
	public boolean isUpdateMeta(SmartUpdaterVersion v) {
		return metaMajorVersion * _BUILD_OFFSET + metaMinorVersion < v.metaMajorVersion * _BUILD_OFFSET + v.metaMinorVersion;
	}

	public boolean isSameContent(SmartUpdaterVersion v) {
		return contentMajorVersion == v.contentMajorVersion && contentMinorVersion == v.contentMinorVersion;
	}

	/**
	 * Uses the same two-part packing as isUpdateMeta, applied to content versions.
	 */
	public boolean isUpdateContent(SmartUpdaterVersion v) {
		return contentMajorVersion * _BUILD_OFFSET + contentMinorVersion < v.contentMajorVersion * _BUILD_OFFSET + v.contentMinorVersion;
	}

	public int getMetaMajorVersion() {
		return metaMajorVersion;
	}

	public void setMetaMajorVersion(int metaMajorVersion) {
		this.metaMajorVersion = metaMajorVersion;
	}

	public int getMetaMinorVersion() {
		return metaMinorVersion;
	}

	public void setMetaMinorVersion(int metaMinorVersion) {
		this.metaMinorVersion = metaMinorVersion;
	}

	public int getAppMajorVersion() {
		return appMajorVersion;
	}

	public void setAppMajorVersion(int appMajorVersion) {
		this.appMajorVersion = appMajorVersion;
	}

	public int getAppMinorVersion() {
		return appMinorVersion;
	}

	public void setAppMinorVersion(int appMinorVersion) {
		this.appMinorVersion = appMinorVersion;
	}

	public void setAppBuildVersion(int appBuildVersion) {
		this.appBuildVersion = appBuildVersion;
	}

	public int getContentMajorVersion() {
		return contentMajorVersion;
	}

	public void setContentMajorVersion(int contentMajorVersion) {
		this.contentMajorVersion = contentMajorVersion;
	}

	public int getContentMinorVersion() {
		return contentMinorVersion;
	}

	public void setContentMinorVersion(int contentMinorVersion) {
		this.contentMinorVersion = contentMinorVersion;
	}

	@Override
	public String toString() {
		return String.format("App Version [ %d.%d.%d ] , Content Version [ %d.%d ] , Meta Version [ %d.%d ] ", appMajorVersion,
				appMinorVersion, appBuildVersion, contentMajorVersion, contentMinorVersion, metaMajorVersion, metaMinorVersion);
	}

	/**
	 * Writes only the regular versions and store URL. B2C versions, app key, app type and file
	 * names are left out.
	 */
	public void setVersionToJson(ObjectNode node) {
		node.put("app_major_version", appMajorVersion);
		node.put("app_minor_version", appMinorVersion);
		node.put("app_build_version", appBuildVersion);
		node.put("content_major_version", contentMajorVersion);
		node.put("content_minor_version", contentMinorVersion);
		node.put("meta_major_version", metaMajorVersion);
		node.put("meta_minor_version", metaMinorVersion);
		node.put("store_url", storeUrl);
	}

	/**
	 * Null becomes an empty string, and the other filename getters do the same.
	 */
	public String getMetaMajorFilename() {
		return metaMajorFilename == null ? "" : metaMajorFilename;
	}

	public void setMetaMajorFilename(String metaMajorFilename) {
		this.metaMajorFilename = metaMajorFilename;
	}

	public String getMetaMinorFilename() {
		return metaMinorFilename == null ? "" : metaMinorFilename;
	}

	public void setMetaMinorFilename(String metaMinorFilename) {
		this.metaMinorFilename = metaMinorFilename;
	}

	public String getAppFilename() {
		return appFilename == null ? "" : appFilename;
	}

	public void setAppFilename(String appFilename) {
		this.appFilename = appFilename;
	}

	public String getContentMajorFilename() {
		return contentMajorFilename == null ? "" : contentMajorFilename;
	}

	public void setContentMajorFilename(String contentMajorFilename) {
		this.contentMajorFilename = contentMajorFilename;
	}

	public String getContentMinorFilename() {
		return contentMinorFilename == null ? "" : contentMinorFilename;
	}

	public void setContentMinorFilename(String contentMinorFilename) {
		this.contentMinorFilename = contentMinorFilename;
	}

	public int getAppBuildVersion() {
		return appBuildVersion;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	/**
	 * Unlike the filename getters, this returns null as is.
	 */
	public String getStoreUrl() {
		return storeUrl;
	}

	public void setStoreUrl(String storeUrl) {
		this.storeUrl = storeUrl;
	}

	public int getAppB2CMajorVersion() {
		return appB2CMajorVersion;
	}

	public void setAppB2CMajorVersion(int appB2CMajorVersion) {
		this.appB2CMajorVersion = appB2CMajorVersion;
	}

	public int getAppB2CMinorVersion() {
		return appB2CMinorVersion;
	}

	public void setAppB2CMinorVersion(int appB2CMinorVersion) {
		this.appB2CMinorVersion = appB2CMinorVersion;
	}

	public int getAppB2CBuildVersion() {
		return appB2CBuildVersion;
	}

	public void setAppB2CBuildVersion(int appB2CBuildVersion) {
		this.appB2CBuildVersion = appB2CBuildVersion;
	}
}
