/*
 * Holds card-study results on top of BaseResponse: counts and card lists for two outcome pairs,
 * plus a report flag and a text field. Each count is a separate int and is not computed from its
 * list. A caller that changes a list must therefore also set the matching count, or the two will
 * disagree.
 */
package com.obdetia.americanread.model.bean;

import java.util.List;

/**
 * 说明:图文闪卡返回数据
 */
public class ShankaStatementBean extends BaseResponse {

	
	
	//在本地获取
	private int rptflg;
	/**
	 * String, null until set.
	 */
	private String card_Als;
	/**
	 * unstycot and stycot start at 0, and nothing ties them to the sizes of wordCardUnStyList or
	 * wordCardStyList.
	 */
	private int unstycot;
	private int stycot;

	//点读
	private List<WordCardBean> wordCardAudRtList;//点读正确
	/**
	 * Reads 0 by default even when wordCardAudRtList holds cards, because it is set only through
	 * setAud_rtcot.
	 */
	private int aud_rtcot;

	//点读失败
	private List<WordCardBean> wordCardAudErList;//点读失败
	private int aud_ercot;
	
	//错误列表
	private List<WordCardBean> wordCardStyList;
	
	//已掌握	
	private List<WordCardBean> wordCardUnStyList;

	
	public int getAud_ercot() {
		return aud_ercot;
	}

	public void setAud_ercot(int aud_ercot) {
		this.aud_ercot = aud_ercot;
	}

	public int getAud_rtcot() {
		return aud_rtcot;
	}

	public void setAud_rtcot(int aud_rtcot) {
		this.aud_rtcot = aud_rtcot;
	}

	public String getCard_Als() {
		return card_Als;
	}

	public void setCard_Als(String card_Als) {
		this.card_Als = card_Als;
	}

	public int getRptflg() {
		return rptflg;
	}

	public void setRptflg(int rptflg) {
		this.rptflg = rptflg;
	}

	public int getStycot() {
		return stycot;
	}

	public void setStycot(int stycot) {
		this.stycot = stycot;
	}

	public int getUnstycot() {
		return unstycot;
	}

	public void setUnstycot(int unstycot) {
		this.unstycot = unstycot;
	}

	/**
	 * Returns the stored list itself, or null if it was never set.
	 */
	public List<WordCardBean> getWordCardAudErList() {
		return wordCardAudErList;
	}

	public void setWordCardAudErList(List<WordCardBean> wordCardAudErList) {
		this.wordCardAudErList = wordCardAudErList;
	}

	public List<WordCardBean> getWordCardAudRtList() {
		return wordCardAudRtList;
	}

	public void setWordCardAudRtList(List<WordCardBean> wordCardAudRtList) {
		this.wordCardAudRtList = wordCardAudRtList;
	}

	public List<WordCardBean> getWordCardStyList() {
		return wordCardStyList;
	}

	public void setWordCardStyList(List<WordCardBean> wordCardStyList) {
		this.wordCardStyList = wordCardStyList;
	}

	public List<WordCardBean> getWordCardUnStyList() {
		return wordCardUnStyList;
	}

	public void setWordCardUnStyList(List<WordCardBean> wordCardUnStyList) {
		this.wordCardUnStyList = wordCardUnStyList;
	}

	


}
