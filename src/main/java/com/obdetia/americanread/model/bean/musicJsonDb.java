/*
 * Row type for the Music table of the xUtils database layer, keeping one non-null JSON string
 * under an integer pageid key.
 */
package com.obdetia.americanread.model.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name="Music")
public class musicJsonDb implements Serializable {
	public musicJsonDb(){}
	public musicJsonDb(int pageid, String json){

		this.pageid=pageid;
		this.json=json;
	}
	/**
	 * 主键
	 */
	@Id
	@Column(column="pageid")
	@NoAutoIncrement
	@NotNull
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
