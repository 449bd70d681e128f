/*
 * Gathers one course day's data: course id, name, icon and description, a day id and description,
 * two open flags, gold counters, a result code and three lists. dayItemList and courseItemList
 * both hold CourseItemListBean but are separate fields with separate accessors, so filling one
 * leaves the other null. Every accessor only stores or returns its field; unset ints read as 0,
 * and unset Strings and lists read as null.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;
import java.util.List;

public class UserPhgCourseItem implements Serializable{

    private int day_id;
    private int rcd_course_id;
    private String rcd_course_name;
    private String rcd_course_icon;
    private String rcd_course_desc;
    private int resultCode;
    private String day_desc;
    /**
     * is_open_day and is_open_nextday are ints rather than booleans, so callers compare them
     * against numbers, and an unset flag reads 0.
     */
    private int is_open_day;
    private int is_open_nextday;
    private int gold;
    private int isshow_gold;
    private int usr_bus_gold;
    /**
     * Same element type as courseItemList but a distinct field, so getDayItemList never returns
     * what setCourseItemList stored.
     */
    private List<CourseItemListBean> dayItemList;
    private List<DayListBean> dayList;

    /**
     * Reads courseItemList, which is declared further down; Java allows a method to use a field
     * declared after it.
     */
    public List<CourseItemListBean> getCourseItemList() {
        return courseItemList;
    }

    public void setCourseItemList(List<CourseItemListBean> courseItemList) {
        this.courseItemList = courseItemList;
    }

    /**
     * Declared after the methods that use it, but its position does not change initialization, so
     * it still starts as null.
     */
    private List<CourseItemListBean> courseItemList;

    public int getIs_open_nextday() {
        return is_open_nextday;
    }

    public void setIs_open_nextday(int is_open_nextday) {
        this.is_open_nextday = is_open_nextday;
    }

    public String getDay_desc() {
        return day_desc;
    }

    public void setDay_desc(String day_desc) {
        this.day_desc = day_desc;
    }

    public int getDay_id() {
        return day_id;
    }

    public void setDay_id(int day_id) {
        this.day_id = day_id;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getIs_open_day() {
        return is_open_day;
    }

    public void setIs_open_day(int is_open_day) {
        this.is_open_day = is_open_day;
    }

    public int getIsshow_gold() {
        return isshow_gold;
    }

    public void setIsshow_gold(int isshow_gold) {
        this.isshow_gold = isshow_gold;
    }

    public String getRcd_course_desc() {
        return rcd_course_desc;
    }

    public void setRcd_course_desc(String rcd_course_desc) {
        this.rcd_course_desc = rcd_course_desc;
    }

    public String getRcd_course_icon() {
        return rcd_course_icon;
    }

    public void setRcd_course_icon(String rcd_course_icon) {
        this.rcd_course_icon = rcd_course_icon;
    }

    public int getRcd_course_id() {
        return rcd_course_id;
    }

    public void setRcd_course_id(int rcd_course_id) {
        this.rcd_course_id = rcd_course_id;
    }

    public String getRcd_course_name() {
        return rcd_course_name;
    }

    public void setRcd_course_name(String rcd_course_name) {
        this.rcd_course_name = rcd_course_name;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getUsr_bus_gold() {
        return usr_bus_gold;
    }

    public void setUsr_bus_gold(int usr_bus_gold) {
        this.usr_bus_gold = usr_bus_gold;
    }

    public List<CourseItemListBean> getDayItemList() {
        return dayItemList;
    }

    public void setDayItemList(List<CourseItemListBean> dayItemList) {
        this.dayItemList = dayItemList;
    }

    public List<DayListBean> getDayList() {
        return dayList;
    }

    public void setDayList(List<DayListBean> dayList) {
        this.dayList = dayList;
    }
}
