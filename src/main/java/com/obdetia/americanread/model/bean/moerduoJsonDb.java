/*
 * Row type for the Moerduo table of the xUtils database layer, storing one non-null JSON string
 * per integer pageid.
 */
package com.obdetia.americanread.model.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name="Moerduo")
public class moerduoJsonDb implements Serializable {
	/**
	 * No-argument form, which reflection-based row loading uses to create instances.
	 */
	public moerduoJsonDb(){}
	public moerduoJsonDb(int pageid, String json){

		this.pageid=pageid;
		this.json=json;
	}
	/**
	 * 主键
	 */
	@Id
	@NoAutoIncrement
	private int pageid;
	/**
	 * json
	 */
	@Column(column="json")
	@NotNull
	private String json;
	public int getPageid() {
		return pageid;
	}
	public void setPageid(int pageid) {
		this.pageid = pageid;
	}
	public String getJson() {
		return json;
	}
	public void setJson(String json) {
		this.json = json;
	}
}
