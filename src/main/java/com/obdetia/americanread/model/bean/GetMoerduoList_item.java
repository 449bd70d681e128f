/*
 * Describes one entry with a Long id, a type, data id, name, picture, audio and level as strings,
 * an int downed value and an Integer flag, each behind a plain getter and setter.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class GetMoerduoList_item extends BaseResponse implements Serializable {

	/**
	 * Boxed Long, so it may be null; assigning getM_id() to a primitive long while unset throws
	 * NullPointerException.
	 */
	private Long m_id;
	private String m_type;
	private String m_data_id;
	private String m_data_name;
	private String m_data_pic;
	private String m_data_audio;
	private String m_data_level;
	/**
	 * Primitive, so it reads as 0 until set, unlike the boxed fields beside it.
	 */
	private int downed;
	/**
	 * Boxed Integer; unboxing its getter result into an int while it is null throws
	 * NullPointerException.
	 */
	private Integer m_logovtclflg;

	public Long getM_id() {
		return m_id;
	}

	public void setM_id(Long m_id) {
		this.m_id = m_id;
	}

	public String getM_type() {
		return m_type;
	}

	public void setM_type(String m_type) {
		this.m_type = m_type;
	}

	public String getM_data_id() {
		return m_data_id;
	}

	public void setM_data_id(String m_data_id) {
		this.m_data_id = m_data_id;
	}

	public String getM_data_name() {
		return m_data_name;
	}

	public void setM_data_name(String m_data_name) {
		this.m_data_name = m_data_name;
	}

	public String getM_data_pic() {
		return m_data_pic;
	}

	public void setM_data_pic(String m_data_pic) {
		this.m_data_pic = m_data_pic;
	}

	public String getM_data_audio() {
		return m_data_audio;
	}

	public void setM_data_audio(String m_data_audio) {
		this.m_data_audio = m_data_audio;
	}

	public String getM_data_level() {
		return m_data_level;
	}

	public void setM_data_level(String m_data_level) {
		this.m_data_level = m_data_level;
	}

	public int getDowned() {
		return downed;
	}

	public void setDowned(int downed) {
		this.downed = downed;
	}

	public Integer getM_logovtclflg() {
		return m_logovtclflg;
	}

	public void setM_logovtclflg(Integer m_logovtclflg) {
		this.m_logovtclflg = m_logovtclflg;
	}
}
