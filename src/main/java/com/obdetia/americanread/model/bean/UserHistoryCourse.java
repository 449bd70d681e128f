/*
 * Holds a result code and a list of past course entries, each with an int id and a String name,
 * icon and description. The outer and nested classes only store and return values. Both are
 * Serializable, so entries are written out with the list when it is serialized.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;
import java.util.List;

public class UserHistoryCourse implements Serializable{

    private int resultCode;
    /**
     * Returned by reference and null until setCourseList is called, so an empty history may appear
     * as either null or an empty list, depending on how it was filled.
     */
    private List<HistoryCourseListBean> courseList;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public List<HistoryCourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<HistoryCourseListBean> courseList) {
        this.courseList = courseList;
    }

    public static class HistoryCourseListBean implements Serializable{

        private String rcd_course_desc;
        private String rcd_course_icon;
        /**
         * Held as an int, while UserCourse keeps rcd_course_id as a String, so matching entries
         * between the two needs a conversion.
         */
        private int rcd_course_id;
        private String rcd_course_name;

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
    }
}
