/*
 * Holds the header values for a quiz: course strings, an id, a test time, a description, a total
 * score and a tree level, all behind plain accessors.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class QuizTitleBean implements Serializable {
	private String atr_course;
	private String atr_course_system;
	private String atr_coursechoose;
	/**
	 * This atr_id matches the atr_id fields on QuizListBean and QuizChildList by value only; no
	 * reference links these objects.
	 */
	private int atr_id;
	/**
	 * Stored as a bare int with no unit or range check, so an unset value reads as 0.
	 */
	private int atr_testtime;
	private String ctr_desc;// 题目描述
	private int exs_total_score;
	private int tree_level;// 题目树级次

	public String getAtr_course() {
		return atr_course;
	}

	public void setAtr_course(String atr_course) {
		this.atr_course = atr_course;
	}

	public String getAtr_course_system() {
		return atr_course_system;
	}

	public void setAtr_course_system(String atr_course_system) {
		this.atr_course_system = atr_course_system;
	}

	public String getAtr_coursechoose() {
		return atr_coursechoose;
	}

	public void setAtr_coursechoose(String atr_coursechoose) {
		this.atr_coursechoose = atr_coursechoose;
	}

	public int getAtr_id() {
		return atr_id;
	}

	public void setAtr_id(int atr_id) {
		this.atr_id = atr_id;
	}

	public int getAtr_testtime() {
		return atr_testtime;
	}

	public void setAtr_testtime(int atr_testtime) {
		this.atr_testtime = atr_testtime;
	}

	public String getCtr_desc() {
		return ctr_desc;
	}

	public void setCtr_desc(String ctr_desc) {
		this.ctr_desc = ctr_desc;
	}

	public int getExs_total_score() {
		return exs_total_score;
	}

	public void setExs_total_score(int exs_total_score) {
		this.exs_total_score = exs_total_score;
	}

	public int getTree_level() {
		return tree_level;
	}

	public void setTree_level(int tree_level) {
		this.tree_level = tree_level;
	}

}
