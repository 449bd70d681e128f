/*
 * Holds one video item's fields behind pass-through getters and setters; nothing is validated or
 * computed.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class GetVideoList_videoItem implements Serializable {
    /**
     * Boxed Long id: null until set, and unboxing it then throws NullPointerException.
     */
    private Long vid_id;
    private String vid_name;
    private String vid_sumary;
    private String vid_logo;
    private String vid_video;
    private String vid_url;
    /**
     * Counts are primitive ints that read 0 when unset; vid_click_str below is a separate String,
     * so nothing keeps it in step with vid_click_cot.
     */
    private int vid_click_cot;
    private int vid_write_cot;
    /**
     * Kept as text; no parsing or format check happens here.
     */
    private String vid_time;
    /**
     * An int flag; the setter accepts any int, so values other than 0 and 1 are stored as given.
     */
    private int vid_isquiz;
    private String vid_click_str;

    public Long getVid_id() {
        return vid_id;
    }

    public void setVid_id(Long vid_id) {
        this.vid_id = vid_id;
    }

    public String getVid_name() {
        return vid_name;
    }

    public void setVid_name(String vid_name) {
        this.vid_name = vid_name;
    }

    public String getVid_sumary() {
        return vid_sumary;
    }

    public void setVid_sumary(String vid_sumary) {
        this.vid_sumary = vid_sumary;
    }

    public String getVid_logo() {
        return vid_logo;
    }

    public void setVid_logo(String vid_logo) {
        this.vid_logo = vid_logo;
    }

    public String getVid_video() {
        return vid_video;
    }

    public void setVid_video(String vid_video) {
        this.vid_video = vid_video;
    }

    public String getVid_url() {
        return vid_url;
    }

    public void setVid_url(String vid_url) {
        this.vid_url = vid_url;
    }

    public int getVid_click_cot() {
        return vid_click_cot;
    }

    public void setVid_click_cot(int vid_click_cot) {
        this.vid_click_cot = vid_click_cot;
    }

    public int getVid_write_cot() {
        return vid_write_cot;
    }

    public void setVid_write_cot(int vid_write_cot) {
        this.vid_write_cot = vid_write_cot;
    }

    public String getVid_time() {
        return vid_time;
    }

    public void setVid_time(String vid_time) {
        this.vid_time = vid_time;
    }

    public int getVid_isquiz() {
        return vid_isquiz;
    }

    public void setVid_isquiz(int vid_isquiz) {
        this.vid_isquiz = vid_isquiz;
    }

    public String getVid_click_str() {
        return vid_click_str;
    }

    public void setVid_click_str(String vid_click_str) {
        // Like the other setters it stores the reference directly, so null clears the field.
        this.vid_click_str = vid_click_str;
    }
}
