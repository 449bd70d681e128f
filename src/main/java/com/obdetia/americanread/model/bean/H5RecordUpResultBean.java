package com.obdetia.americanread.model.bean;

/**
 * Reply of an uploaded page recording (mob/newUploadSingleFile.ctl, mob/upAudioWReco.ctl and the
 * card recognition upload): url of the stored mp3 and its page, plus the recognition result
 * (resultCode, voiceRecoStr) of H5RecordShibie.
 */
public class H5RecordUpResultBean extends H5RecordShibie {

    private String url;
    private int page;

    public String getUrl() {
        return url;
    }

    public int getPage() {
        return page;
    }
}
