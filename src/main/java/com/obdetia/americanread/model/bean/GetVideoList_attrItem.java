package com.obdetia.americanread.model.bean;

import java.io.Serializable;

/**
 * One video category tab of a video list (attrList): name is shown, value selects the videos.
 * colorNum is set on the client to the index of the tab when it is the selected one.
 */
public class GetVideoList_attrItem implements Serializable {

    private String name;
    private String value;
    private int colorNum;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setColorNum(int colorNum) {
        this.colorNum = colorNum;
    }
}
