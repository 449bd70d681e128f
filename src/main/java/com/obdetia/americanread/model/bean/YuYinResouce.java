/*
 * Pairs an item string with an int code; both are public and set together by the only constructor.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class YuYinResouce implements Serializable {
	public String item;
	public int code;
	//0的话表示已下载并解压，展示音标,否则也为1，需要遮罩音标

	public YuYinResouce(String item, int code) {
		this.item = item;
		this.code = code;
	}
}
