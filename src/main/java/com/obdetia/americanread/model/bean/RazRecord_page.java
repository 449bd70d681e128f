/*
 * Bean of three values for one page, namely a combined content string, a duration and an audio
 * file reference, with plain getters and setters and no logic.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class RazRecord_page implements Serializable {
    private String page_contentcombin;
    /**
     * Integer, so it is null when no duration was set; unbox it only after checking.
     */
    private Integer page_duration;
    private String page_audiofile;

    public String getPage_audiofile() {
        return page_audiofile;
    }

    public void setPage_audiofile(String page_audiofile) {
        this.page_audiofile = page_audiofile;
    }

    public String getPage_contentcombin() {
        return page_contentcombin;
    }

    public void setPage_contentcombin(String page_contentcombin) {
        this.page_contentcombin = page_contentcombin;
    }

    public Integer getPage_duration() {
        return page_duration;
    }

    public void setPage_duration(Integer page_duration) {
        this.page_duration = page_duration;
    }
}
