/*
 * Serializable model for a character-list reply: a result code plus a list of characters. Each
 * character has an id, level, name, description and a child list, all behind plain getters and
 * setters. The sample JSON above the fields shows the expected shape, with resultCode 0 and six
 * characters at level 1.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 英阅的
 */
public class MyCharacterListBean implements  Serializable{

    /**
     * resultCode : 0
     * characterList : [{"chr_desc":"花花到了前进阶段","chr_id":1,"chr_level":1,"chr_name":"花花"},{"chr_desc":"","chr_id":2,"chr_level":1,"chr_name":"飞天贝利"},{"chr_desc":"","chr_id":3,"chr_level":1,"chr_name":"黑奥格勒"},{"chr_desc":"","chr_id":4,"chr_level":1,"chr_name":"Mr.CRS"},{"chr_desc":"","chr_id":5,"chr_level":1,"chr_name":"拉菲"},{"chr_desc":"","chr_id":6,"chr_level":1,"chr_name":"Miss MAN"}]
     */

    private int resultCode;
    /**
     * Elements are CharacterListBean; the getter returns the stored list itself.
     */
    private List<CharacterListBean> characterList;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public List<CharacterListBean> getCharacterList() {
        return characterList;
    }

    public void setCharacterList(List<CharacterListBean> characterList) {
        this.characterList = characterList;
    }

    /**
     * Static nested, so instances need no outer MyCharacterListBean and serialise on their own.
     */
    public static class CharacterListBean implements Serializable {
        /**
         * chr_desc : 花花到了前进阶段
         * chr_id : 1
         * chr_level : 1
         * chr_name : 花花
         */

        private String chr_desc;
        private int chr_id;
        private int chr_level;
        private String chr_name;
        /**
         * Holds ChildListBeanX entries. The sample reply above has no childList key.
         */
        private List<ChildListBeanX> childList;

        public String getChr_desc() {
            return chr_desc;
        }

        public void setChr_desc(String chr_desc) {
            this.chr_desc = chr_desc;
        }

        /**
         * The sample ids run 1 to 6, one per character.
         */
        public int getChr_id() {
            return chr_id;
        }

        public void setChr_id(int chr_id) {
            this.chr_id = chr_id;
        }

        public int getChr_level() {
            return chr_level;
        }

        public void setChr_level(int chr_level) {
            this.chr_level = chr_level;
        }

        public String getChr_name() {
            return chr_name;
        }

        public void setChr_name(String chr_name) {
            this.chr_name = chr_name;
        }

        public List<ChildListBeanX> getChildList() {
            return childList;
        }

        public void setChildList(List<ChildListBeanX> childList) {
            this.childList = childList;
        }
    }
}
