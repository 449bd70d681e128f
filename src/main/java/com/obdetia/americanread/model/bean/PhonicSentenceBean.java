/*
 * Adds five phonicsex_ string fields to whatever BaseResponse declares; each has a plain getter
 * and setter that store and return the reference unchanged.
 */
package com.obdetia.americanread.model.bean;

/**
 * The class declares no interface of its own, so whether this bean is serializable depends on
 * BaseResponse.
 */
public class PhonicSentenceBean extends BaseResponse {

	private String phonicsex_image;
	private String phonicsex_sen;
	/**
	 * The audio fields are separate from the text fields whose names they share, and nothing
	 * checks that both fields of a pair are set.
	 */
	private String phonicsex_senaudio;
	private String phonicsex_word;
	private String phonicsex_wordaudio;

	public String getPhonicsex_image() {
		return phonicsex_image;
	}

	public void setPhonicsex_image(String phonicsex_image) {
		this.phonicsex_image = phonicsex_image;
	}

	public String getPhonicsex_sen() {
		return phonicsex_sen;
	}

	public void setPhonicsex_sen(String phonicsex_sen) {
		this.phonicsex_sen = phonicsex_sen;
	}

	public String getPhonicsex_senaudio() {
		return phonicsex_senaudio;
	}

	public void setPhonicsex_senaudio(String phonicsex_senaudio) {
		this.phonicsex_senaudio = phonicsex_senaudio;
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
