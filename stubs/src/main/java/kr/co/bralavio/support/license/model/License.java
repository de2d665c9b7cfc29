/*
 * Stand-in for the maker's licence model, which no registry serves: a licence number, an expiry
 * date and the licensed server IPs.
 */
package kr.co.bralavio.support.license.model;

import java.util.Date;
import java.util.List;

public class License {
	private String licenseNo;
	private Date expiryDate;
	private List<String> ips;

	public License(String licenseNo, Date expiryDate, List<String> ips) {
		this.licenseNo = licenseNo;
		this.expiryDate = expiryDate;
		this.ips = ips;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	/**
	 * True once the expiry date has passed.
	 */
	public boolean expired() {
		return expiryDate.before(new Date());
	}

	public boolean containsIp(String ip) {
		return ips.contains(ip);
	}
}
