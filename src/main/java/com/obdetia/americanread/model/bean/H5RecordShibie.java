/*
 * Holds an int result code and a recognized-text string, with plain getters and setters.
 */
package com.obdetia.americanread.model.bean;

public class H5RecordShibie {
	
	private int resultCode;
	private String voiceRecoStr;
	public int getResultCode() {
		return resultCode;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	public String getVoiceRecoStr() {
		return voiceRecoStr;
	}
	public void setVoiceRecoStr(String voiceRecoStr) {
		this.voiceRecoStr = voiceRecoStr;
	}
}
