/*
 * Holds a lesson id, a result code and two independent lists, one of lesson entries and one of
 * session entries. The two entry types share most of their field names: item number, product id,
 * name, logo, mark, order, tree level and numbered product_attr strings. The outer class and both
 * nested classes only store and return values, so an unset int reads 0 and an unset String or list
 * reads null. Both nested classes are static and Serializable, so list elements are serialized
 * with the outer object when the list implementations allow it.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;
import java.util.List;

public class UserCourseItem implements Serializable {

    private int lesson_id;
    /**
     * Only written here: setResultCode stores it, and no method in this class reads it back.
     */
    private int resultCode;
    /**
     * Kept separately from sessionList, and this class does not link entries of either list to
     * each other or to lesson_id.
     */
    private List<LessonListBean> lessonList;
    private List<SessionListBean> sessionList;

    public int getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(int lesson_id) {
        this.lesson_id = lesson_id;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Returns the stored reference rather than a copy; it is null until setLessonList runs.
     */
    public List<LessonListBean> getLessonList() {
        return lessonList;
    }

    public void setLessonList(List<LessonListBean> lessonList) {
        this.lessonList = lessonList;
    }

    public List<SessionListBean> getSessionList() {
        return sessionList;
    }

    public void setSessionList(List<SessionListBean> sessionList) {
        this.sessionList = sessionList;
    }


    /**
     * Compared with SessionListBean, this type has product_attr5 but no readrecord, no itm_type
     * and no fixed-value getters. The two classes share no supertype, so code that handles both
     * must treat them as separate types.
     */
    public static class LessonListBean implements Serializable {

        private int itm_num;
        /**
         * product_attr2 through product_attr5 are plain Strings stored without format checks.
         * Their numbering starts at 2 in both nested classes.
         */
        private String product_attr2;
        private String product_attr3;
        private String product_attr4;
        private String product_attr5;
        private int product_id;
        private String product_logo;
        private int product_logovtclflg;
        private String product_mark;
        private String product_name;
        /**
         * product_order and tree_level are primitive ints, so sorting or grouping by them treats
         * an unset entry as 0.
         */
        private int product_order;
        private int tree_level;

        public int getItm_num() {
            return itm_num;
        }

        public void setItm_num(int itm_num) {
            this.itm_num = itm_num;
        }

        public String getProduct_attr2() {
            return product_attr2;
        }

        public void setProduct_attr2(String product_attr2) {
            this.product_attr2 = product_attr2;
        }

        public String getProduct_attr3() {
            return product_attr3;
        }

        public void setProduct_attr3(String product_attr3) {
            this.product_attr3 = product_attr3;
        }

        public String getProduct_attr4() {
            return product_attr4;
        }

        public void setProduct_attr4(String product_attr4) {
            this.product_attr4 = product_attr4;
        }

        public String getProduct_attr5() {
            return product_attr5;
        }

        public void setProduct_attr5(String product_attr5) {
            this.product_attr5 = product_attr5;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public String getProduct_logo() {
            return product_logo;
        }

        public void setProduct_logo(String product_logo) {
            this.product_logo = product_logo;
        }

        public int getProduct_logovtclflg() {
            return product_logovtclflg;
        }

        public void setProduct_logovtclflg(int product_logovtclflg) {
            this.product_logovtclflg = product_logovtclflg;
        }

        public String getProduct_mark() {
            return product_mark;
        }

        public void setProduct_mark(String product_mark) {
            this.product_mark = product_mark;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public int getProduct_order() {
            return product_order;
        }

        public void setProduct_order(int product_order) {
            this.product_order = product_order;
        }

        public int getTree_level() {
            return tree_level;
        }

        public void setTree_level(int tree_level) {
            this.tree_level = tree_level;
        }
    }

    /**
     * Mirrors LessonListBean without product_attr5. It adds readrecord and itm_type, plus two
     * getters that return fixed values instead of fields.
     */
    public static class SessionListBean implements Serializable {

        private int itm_num;
        private String product_attr2;
        private String product_attr3;
        private String product_attr4;
        private int product_id;
        private String product_logo;
        private int product_logovtclflg;
        private String product_mark;
        private String product_name;
        private int product_order;
        /**
         * A primitive int that defaults to 0 when never set, so an unset entry cannot be told
         * apart from a stored 0.
         */
        private int readrecord;
        private int tree_level;
        /**
         * Compared by value as a String, and null when unset, so comparisons should be made on a
         * known non-null operand.
         */
        private String itm_type;

        public int getItm_num() {
            return itm_num;
        }

        public void setItm_num(int itm_num) {
            this.itm_num = itm_num;
        }

        public String getProduct_attr2() {
            return product_attr2;
        }

        public void setProduct_attr2(String product_attr2) {
            this.product_attr2 = product_attr2;
        }

        public String getProduct_attr3() {
            return product_attr3;
        }

        public void setProduct_attr3(String product_attr3) {
            this.product_attr3 = product_attr3;
        }

        public String getProduct_attr4() {
            return product_attr4;
        }

        public void setProduct_attr4(String product_attr4) {
            this.product_attr4 = product_attr4;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public String getProduct_logo() {
            return product_logo;
        }

        public void setProduct_logo(String product_logo) {
            this.product_logo = product_logo;
        }

        public int getProduct_logovtclflg() {
            return product_logovtclflg;
        }

        public void setProduct_logovtclflg(int product_logovtclflg) {
            this.product_logovtclflg = product_logovtclflg;
        }

        public String getProduct_mark() {
            return product_mark;
        }

        public void setProduct_mark(String product_mark) {
            this.product_mark = product_mark;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public int getProduct_order() {
            return product_order;
        }

        public void setProduct_order(int product_order) {
            this.product_order = product_order;
        }

        public int getReadrecord() {
            return readrecord;
        }

        public void setReadrecord(int readrecord) {
            this.readrecord = readrecord;
        }

        public int getTree_level() {
            return tree_level;
        }

        public void setTree_level(int tree_level) {
            this.tree_level = tree_level;
        }

        public String getItm_type() {
            return itm_type;
        }

        public void setItm_type(String itm_type) {
            this.itm_type = itm_type;
        }

        /**
         * Always returns null, since no audio field or setter exists here, so callers must handle
         * a null result.
         */
        public String getAudio() {
            return null;
        }

        /**
         * Always returns an empty string rather than a stored value, and there is no matching
         * setter to change it.
         */
        public String getDo_type() {
            return "";
        }
    }
}
