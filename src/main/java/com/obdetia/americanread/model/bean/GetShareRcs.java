package com.obdetia.americanread.model.bean;

/**
 * Reply of mob/getShareRcs.ctl: fileurl is the URL of the shared recording or audio, put into the
 * share link as audiourl.
 */
public class GetShareRcs {

    private String fileurl;

    public String getFileurl() {
        return fileurl;
    }
}
