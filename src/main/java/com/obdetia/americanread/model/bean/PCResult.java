/*
 * Carries a result code and two string values as a serializable bean; the accessors only store and
 * return the fields.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class PCResult implements Serializable {
	private String assess_name;
	/**
	 * This is an int, so a result that was never set reads as 0 rather than null.
	 */
	private int resultCode;
	private String usr_assessment;

	public String getAssess_name() {
		return assess_name;
	}

	public void setAssess_name(String assess_name) {
		this.assess_name = assess_name;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getUsr_assessment() {
		return usr_assessment;
	}

	public void setUsr_assessment(String usr_assessment) {
		this.usr_assessment = usr_assessment;
	}

}
