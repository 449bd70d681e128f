/*
 * Extends BaseResponse with an assessment id string, a level string and an int flag, each behind a
 * plain getter and setter.
 */
package com.obdetia.americanread.model.bean;

/**
 * 说明:注册完成点击提交按钮
 */
public class SaveUserSurveyBean extends BaseResponse {
	/**
	 * Kept as a String and null until set.
	 */
	private String assess_id;
	private String level;//用户修改的等级
	private int is_choose;//用户是否修改过等级，如果没有修改则为0，如果修改啦为1

	public int getIs_choose() {
		return is_choose;
	}

	public void setIs_choose(int is_choose) {
		this.is_choose = is_choose;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getAssess_id() {
		return assess_id;
	}

	public void setAssess_id(String assess_id) {
		this.assess_id = assess_id;
	}


}
