/*
 * Public name, value and exp_daycot strings, all null until assigned.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class WordTypeLevelBean implements Serializable{
	public String name;
	public String value;
	/**
	 * 详情/天
	 */
	public String exp_daycot; 
}
