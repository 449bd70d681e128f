/*
 * Holds one word card as public fields with no logic.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class WordCardBean implements  Serializable{
public boolean isSj;
public boolean isSc;
	public String wc_word;
	public String wc_level;//故事岛单词分层
	public String wc_speech;//词性
	public String wc_desc;//释义
	public String wc_attribute;//近义词、同音词、反义词、派生词
	public String wc_id;
	public String wc_img;
	public String wc_audio;
	public int newflg;
	/**
	 * wc_collect_flg and newflg are ints, so they read 0 until they are set.
	 */
	public int wc_collect_flg;//收藏单词标志 1表示收藏
}
