/*
 * Describes a user's progress through a recommended course, on top of whatever BaseResponse
 * declares. It holds course id, name, icon, description and level, a finished count and an
 * all-finished flag, gold counters, and three numbered step values each paired with a step count.
 * It also has an up-level String and a nested NextRscBean for the next resource. Every accessor
 * only stores or returns its field, so unset ints read as 0 and unset Strings and the nested bean
 * read as null. NextRscBean also extends BaseResponse, so the nested entry inherits the same base
 * members as the outer response.
 */
package com.obdetia.americanread.model.bean;

public class UserStepCourse extends BaseResponse {

    private int all_finished;
    private int gold;
    private int isshow_gold;
    /**
     * Null until setNext_rsc is called, so code that reads fields of the next resource must check
     * for null first.
     */
    private NextRscBean next_rsc;
    /**
     * A separate int kept beside next_rsc, and nothing here keeps the two consistent with each
     * other.
     */
    private int next_rsc_bus;
    private String rcd_course_desc;
    private String rcd_course_icon;
    private int rcd_course_id;
    private String rcd_course_name;
    private int rcd_finished;
    private int rcd_gold;
    /**
     * rcd_level and up_level are free Strings, stored without validation and null when unset.
     */
    private String rcd_level;
    /**
     * rcd_step_1 to rcd_step_3 and rcd_step_num1 to rcd_step_num3 are six independent ints.
     * Nothing here enforces any relation between a step value and its paired count, such as one
     * not exceeding the other.
     */
    private int rcd_step_1;
    private int rcd_step_2;
    private int rcd_step_3;
    private int rcd_step_num1;
    private int rcd_step_num2;
    private int rcd_step_num3;
    private String up_level;
    private int usr_bus_gold;

    public int getAll_finished() {
        return all_finished;
    }

    public void setAll_finished(int all_finished) {
        this.all_finished = all_finished;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getIsshow_gold() {
        return isshow_gold;
    }

    public void setIsshow_gold(int isshow_gold) {
        this.isshow_gold = isshow_gold;
    }

    public NextRscBean getNext_rsc() {
        return next_rsc;
    }

    public void setNext_rsc(NextRscBean next_rsc) {
        this.next_rsc = next_rsc;
    }

    public int getNext_rsc_bus() {
        return next_rsc_bus;
    }

    public void setNext_rsc_bus(int next_rsc_bus) {
        this.next_rsc_bus = next_rsc_bus;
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

    public int getRcd_finished() {
        return rcd_finished;
    }

    public void setRcd_finished(int rcd_finished) {
        this.rcd_finished = rcd_finished;
    }

    public int getRcd_gold() {
        return rcd_gold;
    }

    public void setRcd_gold(int rcd_gold) {
        this.rcd_gold = rcd_gold;
    }

    public String getRcd_level() {
        return rcd_level;
    }

    public void setRcd_level(String rcd_level) {
        this.rcd_level = rcd_level;
    }

    public int getRcd_step_1() {
        return rcd_step_1;
    }

    public void setRcd_step_1(int rcd_step_1) {
        this.rcd_step_1 = rcd_step_1;
    }

    public int getRcd_step_2() {
        return rcd_step_2;
    }

    public void setRcd_step_2(int rcd_step_2) {
        this.rcd_step_2 = rcd_step_2;
    }

    public int getRcd_step_3() {
        return rcd_step_3;
    }

    public void setRcd_step_3(int rcd_step_3) {
        this.rcd_step_3 = rcd_step_3;
    }

    public int getRcd_step_num1() {
        return rcd_step_num1;
    }

    public void setRcd_step_num1(int rcd_step_num1) {
        this.rcd_step_num1 = rcd_step_num1;
    }

    public int getRcd_step_num2() {
        return rcd_step_num2;
    }

    public void setRcd_step_num2(int rcd_step_num2) {
        this.rcd_step_num2 = rcd_step_num2;
    }

    public int getRcd_step_num3() {
        return rcd_step_num3;
    }

    public void setRcd_step_num3(int rcd_step_num3) {
        this.rcd_step_num3 = rcd_step_num3;
    }

    public String getUp_level() {
        return up_level;
    }

    public void setUp_level(String up_level) {
        this.up_level = up_level;
    }

    public int getUsr_bus_gold() {
        return usr_bus_gold;
    }

    public void setUsr_bus_gold(int usr_bus_gold) {
        this.usr_bus_gold = usr_bus_gold;
    }

    /**
     * Static nested, so it can be built and filled without an outer UserStepCourse. It mixes boxed
     * Long ids with primitive int fields, which changes how unset values behave.
     */
    public static class NextRscBean extends BaseResponse {

        private String audio;
        private String book_level;
        /**
         * course_id and itm_data_id are Long objects, not primitive longs, so they are null until
         * set. Assigning either getter's result to a long unboxes it and throws
         * NullPointerException when the value is null.
         */
        private Long course_id;
        private int day_id;
        private String do_type;
        private String itm_data_icon;
        private Long itm_data_id;
        private String itm_data_name;
        private int itm_iconvtclflg;
        private int itm_product;
        private String itm_type;
        /**
         * readrecord and version_id are primitive ints, so unlike the Long ids they read 0, not
         * null, when never set.
         */
        private int readrecord;
        private int version_id;

        private int step;
        /**
         * write and itm_cust are Strings stored as given and null when unset.
         */
        private String write;
        private String itm_cust;
        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        /**
         * Returns the boxed value as stored, which may be null, so callers must check before
         * unboxing.
         */
        public Long getCourse_id() {
            return course_id;
        }

        public void setCourse_id(Long course_id) {
            this.course_id = course_id;
        }

        public String getWrite() {
            return write;
        }

        public void setWrite(String write) {
            this.write = write;
        }

        public String getItm_cust() {
            return itm_cust;
        }

        public void setItm_cust(String itm_cust) {
            this.itm_cust = itm_cust;
        }

        /**
         * setDown and setDownloaded both write the same down field, and getDown reads it.
         * Whichever setter runs last wins: setDown(1) then setDownloaded(0) leaves getDown() at 0.
         */
        public void setDown(int down) {
            this.down = down;
        }


        /**
         * Declared after setDown, which uses it; field position does not affect its default of 0.
         */
        private int down;
        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getBook_level() {
            return book_level;
        }

        public void setBook_level(String book_level) {
            this.book_level = book_level;
        }

        public int getDay_id() {
            return day_id;
        }

        public void setDay_id(int day_id) {
            this.day_id = day_id;
        }


        public String getDo_type() {
            return do_type;
        }

        public void setDo_type(String do_type) {
            this.do_type = do_type;
        }

        public String getItm_data_icon() {
            return itm_data_icon;
        }

        public void setItm_data_icon(String itm_data_icon) {
            this.itm_data_icon = itm_data_icon;
        }

        /**
         * Boxed like course_id, so a never-set id comes back as null rather than 0.
         */
        public Long getItm_data_id() {
            return itm_data_id;
        }

        public void setItm_data_id(Long itm_data_id) {
            this.itm_data_id = itm_data_id;
        }

        public String getItm_data_name() {
            return itm_data_name;
        }

        public void setItm_data_name(String itm_data_name) {
            this.itm_data_name = itm_data_name;
        }

        public int getItm_iconvtclflg() {
            return itm_iconvtclflg;
        }

        public void setItm_iconvtclflg(int itm_iconvtclflg) {
            this.itm_iconvtclflg = itm_iconvtclflg;
        }

        public int getItm_product() {
            return itm_product;
        }

        public void setItm_product(int itm_product) {
            this.itm_product = itm_product;
        }

        public String getItm_type() {
            return itm_type;
        }

        public void setItm_type(String itm_type) {
            this.itm_type = itm_type;
        }

        public int getReadrecord() {
            return readrecord;
        }

        public void setReadrecord(int readrecord) {
            this.readrecord = readrecord;
        }

        public int getVersion_id() {
            return version_id;
        }

        public void setVersion_id(int version_id) {
            this.version_id = version_id;
        }

        public int getDown() {
            return down;
        }

        /**
         * The second writer of the down field, under a different name, so it overwrites any value
         * stored by setDown.
         */
        public void setDownloaded(int down) {
            this.down = down;
        }
    }
}
