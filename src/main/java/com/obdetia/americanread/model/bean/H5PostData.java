/*
 * Holds one resource item's values as a Serializable bean of plain fields, mostly strings, behind
 * getters and setters that only copy values with no checks or conversion. Some fields are reached
 * through more than one accessor: lesson_id through both the lesson_id and data_orgn_id pairs,
 * itm_cust through two setters, and haveLianxi through two getters. A write through one name is
 * therefore seen through the other.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class H5PostData implements Serializable{
	
	private String rsc_id;
	private String rsc_type;
	private String rsc_name;
	private String rsc_logo;
	private String ishomework;
	private String data_id;
	private String data_type;
	private String single;
	private String itm_cust;
	private String log_id;
	private String jsonStr;
	private String jsonBasepath;
	private String book_level;
	private String audio;
	private String write;
	private int lesson_id;
	/**
	 * Boxed Integer, so unlike the int fields it reads back as null, not 0, until it is set.
	 */
	private Integer rsc_logo_flag;
	private boolean isCourse;
	private boolean haveLianxi;
	/**
	 * Package-private, unlike the other fields; outside this package it is reached through
	 * setNewCourse and getNewCourse.
	 */
	boolean newPhonicCourse;
	private String doType;
	private int islook;
	private int rsc_version;
	public String getLog_id() {
		return log_id;
	}
	public void setHomework_type(int homework_type) {
		this.homework_type = homework_type;
	}
	public int getHomework_type() {
		return homework_type;
	}
	/**
	 * Declared after its accessors, which Java allows anywhere in the class body; it reads as 0
	 * until set.
	 */
	private int homework_type;
	public int getRsc_version() {
		return rsc_version;
	}
	public void setRsc_version(int rsc_version) {
		this.rsc_version = rsc_version;
	}
	public int getIslook() {
		return islook;
	}
	public void setIslook(int islook) {
		this.islook = islook;
	}
	public String getJsonBasepath() {
		return jsonBasepath;
	}
	public void setJsonBasepath(String jsonBasepath) {
		this.jsonBasepath = jsonBasepath;
	}
	public String getRsc_logo() {
		return rsc_logo;
	}
	public void setRsc_logo(String rsc_logo) {
		this.rsc_logo = rsc_logo;
	}
	public String getRsc_name() {
		return rsc_name;
	}
	public void setRsc_name(String rsc_name) {
		this.rsc_name = rsc_name;
	}
	public String getJsonStr() {
		return jsonStr;
	}
	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}
	public String getData_type() {
		return data_type;
	}
	public void setData_type(String data_type) {
		this.data_type = data_type;
	}
	public String getSingle() {
		return single;
	}
	public void setSingle(String single) {
		this.single = single;
	}
	public String getData_id() {
		return data_id;
	}
	public void setData_id(String data_id) {
		this.data_id = data_id;
	}
	public String getRsc_id() {
		return rsc_id;
	}
	public void setRsc_id(String rsc_id) {
		this.rsc_id = rsc_id;
	}
	public String getRsc_type() {
		return rsc_type;
	}
	public void setRsc_type(String rsc_type) {
		this.rsc_type = rsc_type;
	}
	public String getIshomework() {
		return ishomework;
	}
	public void setIshomework(String ishomework) {
		this.ishomework = ishomework;
	}
	public Integer getRsc_logo_flag() {
		return rsc_logo_flag;
	}
	public void setRsc_logo_flag(Integer rsc_logo_flag) {
		this.rsc_logo_flag = rsc_logo_flag;
	}
	public void setBook_level(String book_level) {
		this.book_level = book_level;
	}
	
	public String getBook_level() {
		return book_level;
	}
	public void setHaveLianxi(boolean haveLianxi) {
		this.haveLianxi = haveLianxi;
	}
	/**
	 * Returns the same haveLianxi flag as isHaveLianxi, so either getter can be used.
	 */
	public boolean getLianXi(){
		return haveLianxi;
	}
	/**
	 * Reads and writes lesson_id, the same field as getLesson_id and setLesson_id, so both pairs
	 * share one value.
	 */
	public int getData_orgn_id() {
		return lesson_id;
	}
	public void setData_orgn_id(int lesson_id) {
		this.lesson_id = lesson_id;
	}
	
	public boolean isHaveLianxi() {
		return haveLianxi;
	}
	
	/**
	 * Writes itm_cust, the field that setItm_cust also writes and getItm_cust returns; no getter
	 * uses this name.
	 */
	public void setData_cust(String itm_cust) {
		this.itm_cust = itm_cust;
	}
	public int getLesson_id() {
		return lesson_id;
	}
	public void setLesson_id(int lesson_id) {
		this.lesson_id = lesson_id;
	}
	public String getItm_cust() {
		return itm_cust;
	}
	public void setItm_cust(String itm_cust) {
		this.itm_cust = itm_cust;
	}
	
	public void setDoType(String doType) {
		this.doType = doType;
	}
	public String getDoType() {
		return doType;
	}
	public void setAudio(String audio) {
		this.audio = audio;
	}
	public String getAudio() {
		return audio;
	}
	public boolean isCourse() {
		return isCourse;
	}
	/**
	 * Under JavaBeans naming, this setter and isCourse form a boolean property called course, not
	 * isCourse.
	 */
	public void setCourse(boolean isCourse) {
		this.isCourse = isCourse;
	}
	public void setWrite(String write) {
		this.write = write;
	}
	
	public String getWrite() {
		return write;
	}
	public void setNewCourse(boolean newPhonicCourse) {
		this.newPhonicCourse = newPhonicCourse;
	}
	public boolean getNewCourse(){
		return newPhonicCourse;
	}
}
