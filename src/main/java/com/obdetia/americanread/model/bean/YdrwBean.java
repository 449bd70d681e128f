/*
 * Models a mission-list reply in three nested levels. YdrwBean extends BaseResponse and holds
 * listMission. Each ListMissionBean carries ms_id, ms_desc, rcd_msprogress and its own
 * missionItmList, and each MissionItmListBean records one item. The nested classes are static, so
 * they can be built on their own, and each one implements Serializable directly. State is private
 * with plain accessors, and the lists are stored and returned by reference.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;
import java.util.List;

public class YdrwBean extends BaseResponse {

    /**
     * Null until setListMission is called; callers have to tell null apart from an empty list.
     */
    private List<ListMissionBean> listMission;

    public List<ListMissionBean> getListMission() {
        return listMission;
    }

    public void setListMission(List<ListMissionBean> listMission) {
        this.listMission = listMission;
    }

    public static class ListMissionBean implements Serializable {

        private String ms_desc;
        private int ms_id;
        /**
         * rcd_msprogress is held as a String, so any arithmetic on progress needs parsing first.
         */
        private String rcd_msprogress;
        private List<MissionItmListBean> missionItmList;

        public String getMs_desc() {
            return ms_desc;
        }

        public void setMs_desc(String ms_desc) {
            this.ms_desc = ms_desc;
        }

        public int getMs_id() {
            return ms_id;
        }

        public void setMs_id(int ms_id) {
            this.ms_id = ms_id;
        }

        public String getRcd_msprogress() {
            return rcd_msprogress;
        }

        public void setRcd_msprogress(String rcd_msprogress) {
            this.rcd_msprogress = rcd_msprogress;
        }

        public List<MissionItmListBean> getMissionItmList() {
            return missionItmList;
        }

        public void setMissionItmList(List<MissionItmListBean> missionItmList) {
            this.missionItmList = missionItmList;
        }

        public static class MissionItmListBean implements Serializable {

            private String itm_data_id;
            /**
             * done is an int that reads 0 until set; nothing here limits its range.
             */
            private int done;
            private String itm_data_name;
            private String itm_data_type;
            private String itm_id;
            /**
             * itm_ms_id is the only int identifier in an item; itm_id and itm_data_id are Strings.
             */
            private int itm_ms_id;
            private String itm_type;

            public String getItm_data_id() {
                return itm_data_id;
            }

            public void setItm_data_id(String itm_data_id) {
                this.itm_data_id = itm_data_id;
            }

            public int getDone() {
                return done;
            }

            public void setDone(int done) {
                this.done = done;
            }

            public String getItm_data_name() {
                return itm_data_name;
            }

            public void setItm_data_name(String itm_data_name) {
                this.itm_data_name = itm_data_name;
            }

            public String getItm_data_type() {
                return itm_data_type;
            }

            public void setItm_data_type(String itm_data_type) {
                this.itm_data_type = itm_data_type;
            }

            public String getItm_id() {
                return itm_id;
            }

            public void setItm_id(String itm_id) {
                this.itm_id = itm_id;
            }

            public int getItm_ms_id() {
                return itm_ms_id;
            }

            public void setItm_ms_id(int itm_ms_id) {
                this.itm_ms_id = itm_ms_id;
            }

            public String getItm_type() {
                return itm_type;
            }

            public void setItm_type(String itm_type) {
                this.itm_type = itm_type;
            }

            /**
             * Declared after the accessors but an ordinary instance field; like done, it reads 0
             * until setDownloaded is called.
             */
            private int downloaded;

            public int getDownloaded() {
                return downloaded;
            }

            public void setDownloaded(int downloaded) {
                this.downloaded = downloaded;
            }
        }
    }
}
