/*
 * Carries one course record on top of whatever BaseResponse declares: an id, name, icon and
 * description, all held as Strings. The accessors only store and return the values, without
 * checks, so any field never set reads as null.
 */
package com.obdetia.americanread.model.bean;

public class UserCourse extends BaseResponse{

    private String rcd_course_desc;
    private String rcd_course_icon;
    /**
     * The id is a String here, while UserHistoryCourse and UserStepCourse keep rcd_course_id as an
     * int, so matching courses across these types needs a conversion.
     */
    private String rcd_course_id;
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

    public String getRcd_course_id() {
        return rcd_course_id;
    }

    public void setRcd_course_id(String rcd_course_id) {
        this.rcd_course_id = rcd_course_id;
    }

    public String getRcd_course_name() {
        return rcd_course_name;
    }

    public void setRcd_course_name(String rcd_course_name) {
        this.rcd_course_name = rcd_course_name;
    }

}
