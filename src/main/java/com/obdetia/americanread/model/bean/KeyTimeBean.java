package com.obdetia.americanread.model.bean;

import java.util.List;

/**
 * Scoring configuration from mob/getKeyTime.ctl, kept in the prefs as the whole reply. A rate in
 * (min, max] of a pointList entry gives that entry's point. The reply's word object (the accepted
 * homophones) is read from the same JSON by the callers themselves.
 */
public class KeyTimeBean {

    private List<PointListBean> pointList;
    private int soundmodelcot;

    public List<PointListBean> getPointList() {
        return pointList;
    }

    public int getSoundmodelcot() {
        return soundmodelcot;
    }

    /**
     * min, max and point are numeric strings, parsed by the callers.
     */
    public static class PointListBean {
        private String min;
        private String max;
        private String point;

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }

        public String getPoint() {
            return point;
        }
    }
}
