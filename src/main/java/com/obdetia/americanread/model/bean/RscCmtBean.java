package com.obdetia.americanread.model.bean;

import java.util.List;

/**
 * Reply of mob/getVideoRscCmt.ctl: the comments on a video.
 */
public class RscCmtBean {

    private List<CmtListBean> cmtList;

    public List<CmtListBean> getCmtList() {
        return cmtList;
    }

    /**
     * One comment. cmt_date is a time in milliseconds, as a string; usr_faceicon is an RSC path.
     */
    public static class CmtListBean {
        private String cmt_content;
        private String cmt_date;
        private String usr_faceicon;
        private String usr_name;

        public String getCmt_content() {
            return cmt_content;
        }

        public String getCmt_date() {
            return cmt_date;
        }

        public String getUsr_faceicon() {
            return usr_faceicon;
        }

        public String getUsr_name() {
            return usr_name;
        }
    }
}
