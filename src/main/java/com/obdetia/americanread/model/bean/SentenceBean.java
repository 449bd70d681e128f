/*
 * Adds three String values to BaseResponse, each with a plain getter and setter and null until
 * set. The class holds no logic of its own.
 */
package com.obdetia.americanread.model.bean;

/**
 * 说明:图文闪卡链头信息
 */
public class SentenceBean extends BaseResponse {
	private String phonicsex_op;
	private String phonicsex_word;
	/**
	 * Held as a String, so it is a reference value rather than audio data.
	 */
	private String phonicsex_wordaudio;
	public String getPhonicsex_op() {
		return phonicsex_op;
	}
	public void setPhonicsex_op(String phonicsex_op) {
		this.phonicsex_op = phonicsex_op;
	}
	public String getPhonicsex_word() {
		return phonicsex_word;
	}
	public void setPhonicsex_word(String phonicsex_word) {
		this.phonicsex_word = phonicsex_word;
	}
	public String getPhonicsex_wordaudio() {
		return phonicsex_wordaudio;
	}
	public void setPhonicsex_wordaudio(String phonicsex_wordaudio) {
		this.phonicsex_wordaudio = phonicsex_wordaudio;
	}

	


}
