/*
 * Public-field bundle of card lists, type and level lists and a setting string on top of
 * BaseResponse. Every list is null until assigned.
 */
package com.obdetia.americanread.model.bean;

import java.util.List;

public class ShankaBean extends BaseResponse {
	 public List<WordCardBean> cltUsrList;//用户收藏的闪卡
	 public List<WordCardBean> collectList;//所有系发布的所有的收藏闪卡
	 public String setting;
	 public List<WordCardBean> wordCardList;//所有的系统卡片
	 public  List<WordTypeLevelBean> wordTypeList;//所有的类型
	 public  List<WordTypeLevelBean> wordLevelList;//所有的等级
	
}
