/*
 * Holds a reading report on top of BaseResponse: a time string, a rate, per-activity counts, a
 * text field and a list of ReadJsonBean entries. The nested entry type exposes its stored fields
 * plus four getters that return fixed values. It also reports rsc_type under the getter name
 * getItm_type. Code that reads entries through those getter names therefore sees constant empty
 * values next to the stored data.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;
import java.util.List;

public class ReadRptBean extends BaseResponse {


    private String time;
    /**
     * Plain int with no bounds check here, so any range comes from whoever sets it.
     */
    private int rate;
    private int read_num;
    private int quiz_num;
    private int vcb_num;
    private int phc_num;
    private int audio_num;
    private int write_num;
    private String stuDataAls;
    /**
     * Null until set. The getter returns this same list, not a copy.
     */
    private List<ReadJsonBean> read_json;

    public String getStuDataAls() {
        return stuDataAls;
    }

    public void setStuDataAls(String stuDataAls) {
        this.stuDataAls = stuDataAls;
    }

    public int getAudio_num() {
        return audio_num;
    }

    public void setAudio_num(int audio_num) {
        this.audio_num = audio_num;
    }

    public int getPhc_num() {
        return phc_num;
    }

    public void setPhc_num(int phc_num) {
        this.phc_num = phc_num;
    }

    public int getQuiz_num() {
        return quiz_num;
    }

    public void setQuiz_num(int quiz_num) {
        this.quiz_num = quiz_num;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getRead_num() {
        return read_num;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getVcb_num() {
        return vcb_num;
    }

    public void setVcb_num(int vcb_num) {
        this.vcb_num = vcb_num;
    }

    public int getWrite_num() {
        return write_num;
    }

    public void setWrite_num(int write_num) {
        this.write_num = write_num;
    }

    public List<ReadJsonBean> getRead_json() {
        return read_json;
    }

    public void setRead_json(List<ReadJsonBean> read_json) {
        this.read_json = read_json;
    }


    /**
     * One entry of read_json. It is declared static so it can be created without an outer
     * ReadRptBean instance.
     */
    public static class ReadJsonBean implements Serializable {

        private String rsc_date;
        private int rsc_id;
        private String rsc_logo;
        private String rsc_type;

        public String getRsc_date() {
            return rsc_date;
        }

        public void setRsc_date(String rsc_date) {
            this.rsc_date = rsc_date;
        }

        public int getRsc_id() {
            return rsc_id;
        }

        public void setRsc_id(int rsc_id) {
            this.rsc_id = rsc_id;
        }

        public String getRsc_logo() {
            return rsc_logo;
        }

        public void setRsc_logo(String rsc_logo) {
            this.rsc_logo = rsc_logo;
        }

        /**
         * There is no getRsc_type. The stored rsc_type is read back through this getter, so
         * renaming either side breaks the pairing with setRsc_type.
         */
        public String getItm_type() {
            return rsc_type;
        }

        public void setRsc_type(String rsc_type) {
            this.rsc_type = rsc_type;
        }


        /**
         * Returns an empty string regardless of state, since the entry stores no name field.
         */
        public String getItm_data_name() {
            return "";
        }

        public String getAudio() {
            return "";
        }

        /**
         * Always returns 0, so any caller checking this flag takes its 0 branch.
         */
        public int getItm_iconvtclflg() {
            return 0;
        }

        public String getDo_type() {
            return "";
        }

    }
}
