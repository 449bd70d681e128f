package com.obdetia.americanread.model.bean;

import java.util.List;

/**
 * Reply of mob/getUpLevelList.ctl: the user's reading level-ups.
 */
public class ReadJinZhanBean {

    private List<LevelListBean> levelList;

    public List<LevelListBean> getLevelList() {
        return levelList;
    }

    /**
     * One level-up: the level reached and its date.
     */
    public static class LevelListBean {
        private String up_level;
        private String up_date;

        public String getUp_level() {
            return up_level;
        }

        public String getUp_date() {
            return up_date;
        }
    }
}
