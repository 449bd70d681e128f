/*
 * Holds one book as a tree of serializable beans: the class adds a type, id and title string to
 * the result code and face icon inherited from BaseResponse, and three lists hang off it. Each
 * page in pagelist carries an image, an audio file, a duration string and its own list of sentence
 * entries with a start value. rstlist holds entries of audio, image and text strings, and
 * exciselist holds entries with a title, answer, two int fields and two string lists. The classes
 * only store and return values, so any ordering or matching between the lists is left to callers.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;
import java.util.List;

public class BookJsonData extends BaseResponse {

    /**
     * Kept as a String, as is book_id, so no numeric parsing happens here; CpSjResult by contrast
     * holds its book id as a long.
     */
    private String book_type;
    /**
     * Null until set; the getters return the stored list itself, not a copy, so callers that
     * modify it change this object's data.
     */
    private List<RstLiseBean> rstlist;
    private List<ExciselistBean> exciselist;
    private String book_id;
    private String book_title;
    /**
     * Typed with the static nested PagelistBean, whereas the other two lists use inner classes
     * that need an enclosing BookJsonData instance.
     */
    private List<PagelistBean> pagelist;

    public String getBook_type() {
        return book_type;
    }

    public void setBook_type(String book_type) {
        this.book_type = book_type;
    }

    public List<RstLiseBean> getRstlist() {
        return rstlist;
    }

    public void setRstlist(List<RstLiseBean> rstlist) {
        this.rstlist = rstlist;
    }

    public List<ExciselistBean> getExciselist() {
        return exciselist;
    }

    public void setExciselist(List<ExciselistBean> exciselist) {
        this.exciselist = exciselist;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBook_title() {
        return book_title;
    }

    public void setBook_title(String book_title) {
        this.book_title = book_title;
    }

    public List<PagelistBean> getPagelist() {
        return pagelist;
    }

    public void setPagelist(List<PagelistBean> pagelist) {
        this.pagelist = pagelist;
    }

    /**
     * Non-static inner class: creating one outside BookJsonData needs an outer instance (outer.new
     * RstLiseBean()), and each instance keeps a hidden reference to that outer object, which Java
     * serialization also writes out because BookJsonData is Serializable.
     */
    public class RstLiseBean implements Serializable {
        private String rs_audio;
        private String rs_content;

        public String getRs_image() {
            return rs_image;
        }

        public void setRs_image(String rs_image) {
            this.rs_image = rs_image;
        }

        private String rs_image;

        public String getRs_audio() {
            return rs_audio;
        }

        public void setRs_audio(String rs_audio) {
            this.rs_audio = rs_audio;
        }

        public String getRs_content() {
            return rs_content;
        }

        public void setRs_content(String rs_content) {
            this.rs_content = rs_content;
        }
    }

    /**
     * Also a non-static inner class, so the same enclosing-instance rule as RstLiseBean applies.
     */
    public class ExciselistBean implements Serializable {
        private String quiz_title;
        private String quizchoose_audio;
        private String quizchoose_image;
        private String quizchoose_answer;
        /**
         * Like quizchoose_type below, a primitive int that reads 0 when never set, the same value
         * a stored 0 gives, so callers cannot tell the two apart.
         */
        private int quizchoose_choseflg;
        private String quizchoose_content;
        private int quizchoose_type;
        /**
         * Separate from chooseList declared further down; the two lists are stored independently
         * and nothing here keeps their sizes or order in step.
         */
        private List<String> chooseaudiolist;

        public List<String> getChooseaudiolist() {
            return chooseaudiolist;
        }

        public void setChooseaudiolist(List<String> chooseaudiolist) {
            this.chooseaudiolist = chooseaudiolist;
        }

        public String getQuizchoose_image() {
            return quizchoose_image;
        }

        public void setQuizchoose_image(String quizchoose_image) {
            this.quizchoose_image = quizchoose_image;
        }

        public String getQuizchoose_audio() {
            return quizchoose_audio;
        }

        public void setQuizchoose_audio(String quizchoose_audio) {
            this.quizchoose_audio = quizchoose_audio;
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

        public int getQuizchoose_choseflg() {
            return quizchoose_choseflg;
        }

        public void setQuizchoose_choseflg(int quizchoose_choseflg) {
            this.quizchoose_choseflg = quizchoose_choseflg;
        }

        public String getQuizchoose_content() {
            return quizchoose_content;
        }

        public void setQuizchoose_content(String quizchoose_content) {
            this.quizchoose_content = quizchoose_content;
        }

        public int getQuizchoose_type() {
            return quizchoose_type;
        }

        public void setQuizchoose_type(int quizchoose_type) {
            this.quizchoose_type = quizchoose_type;
        }

        private List<String> chooseList;

        public List<String> getChooseList() {
            return chooseList;
        }

        public void setChooseList(List<String> chooseList) {
            this.chooseList = chooseList;
        }
    }


    /**
     * Static nested class, so it can be created without a BookJsonData and carries no reference to
     * one.
     */
    public static class PagelistBean implements Serializable {
        private String page_contentcombin;
        private String page_img;
        private String page_audiofile;
        /**
         * Stored as text; nothing here parses or checks it, so a caller turning it into a number
         * must handle null and malformed values.
         */
        private String page_duration;
        /**
         * Null until set; holds the sentence entries of this one page only.
         */
        private List<PageContentBean> page_content;

        public String getPage_audiofile() {
            return page_audiofile;
        }

        public void setPage_audiofile(String page_audiofile) {
            this.page_audiofile = page_audiofile;
        }

        public String getPage_img() {
            return page_img;
        }

        public void setPage_img(String page_img) {
            this.page_img = page_img;
        }

        public String getPage_contentcombin() {
            return page_contentcombin;
        }

        public void setPage_contentcombin(String page_contentcombin) {
            this.page_contentcombin = page_contentcombin;
        }

        public String getPage_duration() {
            return page_duration;
        }

        public void setPage_duration(String page_duration) {
            this.page_duration = page_duration;
        }

        public List<PageContentBean> getPage_content() {
            return page_content;
        }

        public void setPage_content(List<PageContentBean> page_content) {
            this.page_content = page_content;
        }

        /**
         * Static and nested inside PagelistBean, so other code refers to it as
         * BookJsonData.PagelistBean.PageContentBean.
         */
        public static class PageContentBean implements Serializable {

            private String chinese;

            /**
             * Primitive int defaulting to 0 when absent; nothing here checks that a page's entries
             * are in ascending order of this value.
             */
            private int startpot;

            public String getChinese() {
                return chinese;
            }

            public void setChinese(String chinese) {
                this.chinese = chinese;
            }

            public String getSentence() {
                return sentence;
            }

            public void setSentence(String sentence) {
                this.sentence = sentence;
            }

            private String sentence;

            public int getStartpot() {
                return startpot;
            }

            public void setStartpot(int startpot) {
                this.startpot = startpot;
            }
        }
    }


}
