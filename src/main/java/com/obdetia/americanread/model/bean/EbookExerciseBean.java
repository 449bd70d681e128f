/*
 * Carries one book's exercise payload: the book id, its title and a list of ExsItem entries, each
 * holding one question's type, title, answer, media paths and content. Each ExsItem also keeps
 * client-side state: three insertion-ordered maps that initMapList creates, two string lists and
 * the userClick string. Callers must run initMapList on an item before reading or filling its
 * maps, because the map fields start as null. Both classes extend BaseResponse and expose every
 * field through plain getters and setters.
 */
package com.obdetia.americanread.model.bean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EbookExerciseBean extends BaseResponse {

    private long book_id;
    private String book_title;
    /**
     * Null until setExciselist is called; the getter hands back this same list, so changes a
     * caller makes to it show up in the bean.
     */
    private List<ExsItem> exciselist;


    public long getBook_id() {
        return book_id;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public String getBook_title() {
        return book_title;
    }

    public void setBook_title(String book_title) {
        this.book_title = book_title;
    }

    public List<ExsItem> getExciselist() {
        return exciselist;
    }

    public void setExciselist(List<ExsItem> exciselist) {
        this.exciselist = exciselist;
    }

    /**
     * An inner, non-static class, so in Java each ExsItem can only be created through an existing
     * EbookExerciseBean instance, and it keeps a reference to that outer object.
     */
    public class ExsItem extends BaseResponse{
        /**
         * Primitive, so an item whose type was never set reads as 0 rather than null.
         */
        private int quizchoose_type;
        private String quiz_title;
        private String quizchoose_answer;
        private String quizchoose_audio;
        private String quizchoose_content;
        private String quizchoose_image;
        private String quizchoose_read_image;

        private String userClick; //记录用户当前按钮的状态
        private Map<String,String> choosePicMap;
        private Map<String,String> chooseWordMap;
        private Map<String,String> chooseAudioMap;
        /**
         * Neither list is created by initMapList; both stay null until their setters run.
         */
        private List<String> chooseaudiolist;
        private List<String> chooseList;
        /**
         * Assigns a new, empty LinkedHashMap to each of the three maps, so their entries keep
         * insertion order; calling it again drops whatever the earlier maps held, and the two
         * lists are left untouched.
         */
        public void initMapList(){
            choosePicMap = new LinkedHashMap<>();
            chooseWordMap = new LinkedHashMap<>();
            chooseAudioMap = new LinkedHashMap<>();
        }

        /**
         * The map getters return the live map, not a copy, so a caller that puts entries into it
         * updates this item; before initMapList or a setter runs they return null.
         */
        public Map<String, String> getChooseAudioMap() {
            return chooseAudioMap;
        }

        public void setChooseAudioMap(Map<String, String> chooseAudioMap) {
            this.chooseAudioMap = chooseAudioMap;
        }

        public Map<String, String> getChoosePicMap() {
            return choosePicMap;
        }

        public void setChoosePicMap(Map<String, String> choosePicMap) {
            this.choosePicMap = choosePicMap;
        }

        public Map<String, String> getChooseWordMap() {
            return chooseWordMap;
        }

        public void setChooseWordMap(Map<String, String> chooseWordMap) {
            this.chooseWordMap = chooseWordMap;
        }

        public String getUserClick() {
            return userClick;
        }

        public void setUserClick(String userClick) {
            this.userClick = userClick;
        }




        public String getQuiz_title() {
            return quiz_title;
        }

        public void setQuiz_title(String quiz_title) {
            this.quiz_title = quiz_title;
        }

        public String getQuizchoose_answer() {
            return quizchoose_answer;
        }

        public void setQuizchoose_answer(String quizchoose_answer) {
            this.quizchoose_answer = quizchoose_answer;
        }

        public String getQuizchoose_audio() {
            return quizchoose_audio;
        }

        public void setQuizchoose_audio(String quizchoose_audio) {
            this.quizchoose_audio = quizchoose_audio;
        }

        public String getQuizchoose_content() {
            return quizchoose_content;
        }

        public void setQuizchoose_content(String quizchoose_content) {
            this.quizchoose_content = quizchoose_content;
        }

        public List<String> getChooseList() {
            return chooseList;
        }

        public void setChooseList(List<String> chooseList) {
            this.chooseList = chooseList;
        }

        public List<String> getChooseaudiolist() {
            return chooseaudiolist;
        }

        public void setChooseaudiolist(List<String> chooseaudiolist) {
            this.chooseaudiolist = chooseaudiolist;
        }

        public int getQuizchoose_type() {
            return quizchoose_type;
        }

        public void setQuizchoose_type(int quizchoose_type) {
            this.quizchoose_type = quizchoose_type;
        }

        public String getQuizchoose_image() {
            return quizchoose_image;
        }

        public void setQuizchoose_image(String quizchoose_image) {
            this.quizchoose_image = quizchoose_image;
        }

        public String getQuizchoose_read_image() {
            return quizchoose_read_image;
        }

        public void setQuizchoose_read_image(String quizchoose_read_image) {
            this.quizchoose_read_image = quizchoose_read_image;
        }
    }
}
