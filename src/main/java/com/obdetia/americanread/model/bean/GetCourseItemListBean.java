/*
 * Holds one day's id and description, a result code, a list of CourseListBean entries and a list
 * of CourseItemListBean entries, with plain accessors. Unlike most neighbouring beans it does not
 * extend BaseResponse and keeps its own int resultCode. The whole tree is Serializable, so Java
 * serialization of an instance needs every object in its lists to be serializable as well.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;
import java.util.List;

public class GetCourseItemListBean implements Serializable{

    private int day_id;
    private String day_desc;
    /**
     * Primitive int, so an unset code reads as 0 and cannot be told apart from an explicit 0.
     */
    private int resultCode;
    private List<CourseListBean> courseList;
    private List<CourseItemListBean> dayItemList;

    public int getDay_id() {
        return day_id;
    }

    public void setDay_id(int day_id) {
        this.day_id = day_id;
    }

    public String getDay_desc() {
        return day_desc;
    }

    public void setDay_desc(String day_desc) {
        this.day_desc = day_desc;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this bean.
     */
    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    public List<CourseItemListBean> getDayItemList() {
        return dayItemList;
    }

    public void setDayItemList(List<CourseItemListBean> dayItemList) {
        this.dayItemList = dayItemList;
    }

    /**
     * Static nested class, so it can be created without an outer instance; each entry carries a
     * course id, name, description and icon, plus its own list of DayListBean entries.
     */
    public static class CourseListBean implements Serializable{

        private String rcd_course_desc;
        private String rcd_course_icon;
        private int rcd_course_id;
        private String rcd_course_name;
        private List<DayListBean> dayList;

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

        public List<DayListBean> getDayList() {
            return dayList;
        }

        public void setDayList(List<DayListBean> dayList) {
            this.dayList = dayList;
        }

    }

}
