package com.obdetia.americanread.model.bean;

import java.util.List;

/**
 * Reply of mob/getUserAssessAgeLearn.ctl: the ages to choose from, each with its choices of
 * English learning time. The chosen values are sent as usr_age and usr_learntime.
 */
public class PCData {

    private List<AgeListBean> ageList;

    public List<AgeListBean> getAgeList() {
        return ageList;
    }

    public static class AgeListBean {
        private String name;
        private String value;
        private List<LearnListBean> learnList;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public List<LearnListBean> getLearnList() {
            return learnList;
        }

        public static class LearnListBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
