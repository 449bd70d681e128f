/*
 * Groups quiz questions under one parent record with ids, title, type, sort order, total score and
 * tree level, and holds the questions in childList. The accessors store and return the values and
 * the list reference unchanged.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 自动测试评级模块的 集合
 */
public class QuizListBean implements Serializable {

	private int atr_id;
	private String exs_desc;
	private int exs_parent_id;
	/**
	 * exs_sort is only stored; nothing here sorts any list by it.
	 */
	private int exs_sort;
	private String exs_title;
	/**
	 * exs_total_score is stored as given and is not computed from the children's exs_single_score,
	 * so the two can disagree.
	 */
	private int exs_total_score;
	private String exs_type;
	private String quiz_type;// 题目类型
	private int tree_level;// 题目树级次

	/**
	 * This list is null until setChildList runs. getChildList returns the same list object, so
	 * changes made through it alter this bean.
	 */
	private List<QuizChildList> childList;

	public List<QuizChildList> getChildList() {
		return childList;
	}

	public void setChildList(List<QuizChildList> childList) {
		this.childList = childList;
	}

	public int getAtr_id() {
		return atr_id;
	}

	public void setAtr_id(int atr_id) {
		this.atr_id = atr_id;
	}

	public String getExs_desc() {
		return exs_desc;
	}

	public void setExs_desc(String exs_desc) {
		this.exs_desc = exs_desc;
	}

	public int getExs_parent_id() {
		return exs_parent_id;
	}

	public void setExs_parent_id(int exs_parent_id) {
		this.exs_parent_id = exs_parent_id;
	}

	public int getExs_sort() {
		return exs_sort;
	}

	public void setExs_sort(int exs_sort) {
		this.exs_sort = exs_sort;
	}

	public String getExs_title() {
		return exs_title;
	}

	public void setExs_title(String exs_title) {
		this.exs_title = exs_title;
	}

	public int getExs_total_score() {
		return exs_total_score;
	}

	public void setExs_total_score(int exs_total_score) {
		this.exs_total_score = exs_total_score;
	}

	public String getExs_type() {
		return exs_type;
	}

	public void setExs_type(String exs_type) {
		this.exs_type = exs_type;
	}

	public String getQuiz_type() {
		return quiz_type;
	}

	public void setQuiz_type(String quiz_type) {
		this.quiz_type = quiz_type;
	}

	public int getTree_level() {
		return tree_level;
	}

	public void setTree_level(int tree_level) {
		this.tree_level = tree_level;
	}

}
