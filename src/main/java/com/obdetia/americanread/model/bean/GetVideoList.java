/*
 * Bundles a result code with a list of video items, a list of attribute items and one attribute
 * string, all through pass-through getters and setters.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;
import java.util.List;

public class GetVideoList implements Serializable {

    private Integer resultCode;
    private List<GetVideoList_videoItem> videoList;
    private List<GetVideoList_attrItem> attrList;
    private String video_attr;

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up here; null
     * when never set.
     */
    public List<GetVideoList_videoItem> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<GetVideoList_videoItem> videoList) {
        this.videoList = videoList;
    }

    public List<GetVideoList_attrItem> getAttrList() {
        return attrList;
    }

    public void setAttrList(List<GetVideoList_attrItem> attrList) {
        this.attrList = attrList;
    }

    public String getVideo_attr() {
        return video_attr;
    }

    public void setVideo_attr(String video_attr) {
        this.video_attr = video_attr;
    }

}
