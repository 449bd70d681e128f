/*
 * Represents one quiz question as a serializable bean. It holds stem content, media references, up
 * to four text options and four picture options, the stored correct answer, scoring and grouping
 * ids, and separate answer and index fields. All members are private fields behind plain getters
 * and setters. Nothing in this class shuffles options, scores questions or checks answers.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class QuizChildList implements Serializable {

	/**
	 * custuExs_title is a separate field from exs_title; setting one never changes the other.
	 */
	private String custuExs_title;
	private String quizchoose_read_content;// 朗读内容
	private String quizchoose_read_image;// 朗读图
	/**
	 * atr_id, exs_parent_id, exs_desc, exs_title, exs_type and quiz_type also appear on
	 * QuizListBean. Nothing copies or syncs them between a child and its list.
	 */
	private int atr_id;// 模块ID
	private int exs_org_id;
	private int exs_parent_id;
	/**
	 * Only a per-question score is stored here; no total is derived from it.
	 */
	private int exs_single_score;
	private String exs_type;
	/**
	 * The correct answer is kept twice, as the String quizchoose_answer and the int
	 * quizchoose_choseflg. Neither setter updates the other, so a caller that changes one must
	 * change both.
	 */
	private String quizchoose_answer;// 正确答案编号
	private int quizchoose_choseflg;// 正确答案 index
	private String quizchoose_content;// 题干
	private int quizchoose_group;// 问题编号
	private int quizchoose_id;// 问题ID
	private String quizchoose_itemA;// 选择题题目A;语音题听力语音A
	private String quizchoose_itemB;// 选择题题目B;语音题听力语音B
	/**
	 * quizchoose_sortflg is a plain int, and this class never reorders the options, whatever its
	 * value.
	 */
	private int quizchoose_sortflg;// 题目是否乱序标志
	private int quizchoose_type;// 问题的数据类型
	/**
	 * answer and index are independent of quizchoose_answer and quizchoose_choseflg. An index that
	 * was never set reads as 0, the same value as a real index of 0.
	 */
	private String answer;
	private int index;
	private String quiz_type;
	private String exs_title;
	private String exs_desc;
	private String quizchoose_audio;//题干音频
	private String quizchoose_image;//题干图片
	/**
	 * Option slots C and D stay null unless set, so a question with two options leaves them null.
	 */
	private String quizchoose_itemC;// 选择题题目C;同上
	private String quizchoose_itemD;// 选择题题目D;同上
	/**
	 * Picture slots A to D match item slots A to D by letter only; nothing ties a picture to its
	 * item.
	 */
	private String quizchoose_picA;// 选择图片题图片地址A
	private String quizchoose_picB;// 选择图片题图片地址B
	private String quizchoose_picC;// 选择图片题图片地址C
	private String quizchoose_picD;// 选择图片题图片地址D

	public String getQuizchoose_read_content() {
		return quizchoose_read_content;
	}

	public void setQuizchoose_read_content(String quizchoose_read_content) {
		this.quizchoose_read_content = quizchoose_read_content;
	}

	public String getQuizchoose_read_image() {
		return quizchoose_read_image;
	}

	public void setQuizchoose_read_image(String quizchoose_read_image) {
		this.quizchoose_read_image = quizchoose_read_image;
	}

	public String getQuizchoose_image() {
		return quizchoose_image;
	}

	public void setQuizchoose_image(String quizchoose_image) {
		this.quizchoose_image = quizchoose_image;
	}

	public String getQuizchoose_audio() {
		return quizchoose_audio;
	}

	public void setQuizchoose_audio(String quizchoose_audio) {
		this.quizchoose_audio = quizchoose_audio;
	}

	public String getExs_desc() {
		return exs_desc;
	}

	public void setExs_desc(String exs_desc) {
		this.exs_desc = exs_desc;
	}

	public String getExs_title() {
		return exs_title;
	}

	public void setExs_title(String exs_title) {
		this.exs_title = exs_title;
	}

	public String getQuiz_type() {
		return quiz_type;
	}

	public void setQuiz_type(String quiz_type) {
		this.quiz_type = quiz_type;
	}

	public String getQuizchoose_picA() {
		return quizchoose_picA;
	}

	public void setQuizchoose_picA(String quizchoose_picA) {
		this.quizchoose_picA = quizchoose_picA;
	}

	public String getQuizchoose_picB() {
		return quizchoose_picB;
	}

	public void setQuizchoose_picB(String quizchoose_picB) {
		this.quizchoose_picB = quizchoose_picB;
	}

	public String getQuizchoose_picC() {
		return quizchoose_picC;
	}

	public void setQuizchoose_picC(String quizchoose_picC) {
		this.quizchoose_picC = quizchoose_picC;
	}

	public String getQuizchoose_picD() {
		return quizchoose_picD;
	}

	public void setQuizchoose_picD(String quizchoose_picD) {
		this.quizchoose_picD = quizchoose_picD;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getQuizchoose_itemC() {
		return quizchoose_itemC;
	}

	public void setQuizchoose_itemC(String quizchoose_itemC) {
		this.quizchoose_itemC = quizchoose_itemC;
	}

	public String getQuizchoose_itemD() {
		return quizchoose_itemD;
	}

	public void setQuizchoose_itemD(String quizchoose_itemD) {
		this.quizchoose_itemD = quizchoose_itemD;
	}

	public int getAtr_id() {
		return atr_id;
	}

	public void setAtr_id(int atr_id) {
		this.atr_id = atr_id;
	}

	public int getExs_org_id() {
		return exs_org_id;
	}

	public void setExs_org_id(int exs_org_id) {
		this.exs_org_id = exs_org_id;
	}

	public int getExs_parent_id() {
		return exs_parent_id;
	}

	public void setExs_parent_id(int exs_parent_id) {
		this.exs_parent_id = exs_parent_id;
	}

	public int getExs_single_score() {
		return exs_single_score;
	}

	public void setExs_single_score(int exs_single_score) {
		this.exs_single_score = exs_single_score;
	}

	public String getExs_type() {
		return exs_type;
	}

	public void setExs_type(String exs_type) {
		this.exs_type = exs_type;
	}

	public String getQuizchoose_answer() {
		return quizchoose_answer;
	}

	public void setQuizchoose_answer(String quizchoose_answer) {
		this.quizchoose_answer = quizchoose_answer;
	}

	public int getQuizchoose_choseflg() {
		return quizchoose_choseflg;
	}

	public void setQuizchoose_choseflg(int quizchoose_choseflg) {
		this.quizchoose_choseflg = quizchoose_choseflg;
	}

	public String getQuizchoose_content() {
		return quizchoose_content;
	}

	public void setQuizchoose_content(String quizchoose_content) {
		this.quizchoose_content = quizchoose_content;
	}

	public int getQuizchoose_group() {
		return quizchoose_group;
	}

	public void setQuizchoose_group(int quizchoose_group) {
		this.quizchoose_group = quizchoose_group;
	}

	public int getQuizchoose_id() {
		return quizchoose_id;
	}

	public void setQuizchoose_id(int quizchoose_id) {
		this.quizchoose_id = quizchoose_id;
	}

	public String getQuizchoose_itemA() {
		return quizchoose_itemA;
	}

	public void setQuizchoose_itemA(String quizchoose_itemA) {
		this.quizchoose_itemA = quizchoose_itemA;
	}

	public String getQuizchoose_itemB() {
		return quizchoose_itemB;
	}

	public void setQuizchoose_itemB(String quizchoose_itemB) {
		this.quizchoose_itemB = quizchoose_itemB;
	}

	public int getQuizchoose_sortflg() {
		return quizchoose_sortflg;
	}

	public void setQuizchoose_sortflg(int quizchoose_sortflg) {
		this.quizchoose_sortflg = quizchoose_sortflg;
	}

	public int getQuizchoose_type() {
		return quizchoose_type;
	}

	public void setQuizchoose_type(int quizchoose_type) {
		this.quizchoose_type = quizchoose_type;
	}

	public void setCustuExs_title(String custuExs_title) {
		this.custuExs_title = custuExs_title;
	}

	public String getCustuExs_title() {
		return custuExs_title;
	}
}
