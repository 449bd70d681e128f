/*
 * Holds counts, a score and level strings as a standalone bean: audionum, readnum, resultCode,
 * up_type and score are primitive ints, and usr_level and next_level are strings. Unlike
 * BaseResponse it keeps resultCode as an int, so an unset code reads 0 rather than null, and
 * next_level has only a getter, so nothing in this class assigns it.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class CpResult implements Serializable {

    private int audionum;
    private int readnum;
    private int resultCode;
    private int up_type;
    private int score;
    private String usr_level;
    private String next_level;


    public int getAudionum() {
        return audionum;
    }

    public void setAudionum(int audionum) {
        this.audionum = audionum;
    }

    public int getReadnum() {
        return readnum;
    }

    public void setReadnum(int readnum) {
        this.readnum = readnum;
    }

    public int getUp_type() {
        return up_type;
    }

    public void setUp_type(int up_type) {
        this.up_type = up_type;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getUsr_level() {
        return usr_level;
    }

    public void setUsr_level(String usr_level) {
        this.usr_level = usr_level;
    }

    public String getNext_level() {
        return next_level;
    }
}
