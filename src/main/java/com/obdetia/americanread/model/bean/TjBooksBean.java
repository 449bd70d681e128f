/*
 * Holds a count, a result code and a list of book entries. Each entry is a flat record of ids,
 * names, file references and integer flags. Both the outer class and the nested entry class are
 * plain mutable holders: getters and setters store and return fields with no checks. An int field
 * left unset reads as 0, and a String or list left unset reads as null. Both classes implement
 * Serializable, so the list and its entries are written out with the outer object, provided the
 * list implementation is itself serializable.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;
import java.util.List;

public class TjBooksBean implements Serializable{

    /**
     * amount is kept apart from bookList, and nothing here ties it to bookList.size(), so the two
     * values can disagree.
     */
    private int amount;
    private int resultCode;
    /**
     * Stored and returned by reference without copying, so changes made to the list through either
     * accessor change this object's state; it is null until setBookList is called.
     */
    private List<BookListBean> bookList;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public List<BookListBean> getBookList() {
        return bookList;
    }

    public void setBookList(List<BookListBean> bookList) {
        this.bookList = bookList;
    }

    /**
     * Static nested, so entries are created without an outer TjBooksBean instance. It is
     * Serializable on its own, which lets entries be written out with the outer list.
     */
    public static class BookListBean implements Serializable{

        private int audio;
        private int audiobtn_flg;
        /**
         * A primitive int, so an entry that was never populated reports id 0 rather than null, and
         * a lookup by id cannot tell an unset entry from a real 0.
         */
        private int book_id;
        private String book_level;
        private String book_logo;
        private int book_logovtclflg;
        private String book_name;
        private int book_page_cot;
        private String book_pdffile;
        private int book_quiz;
        private String book_type;
        private int downloaded;
        private int loop;
        private int quiz;
        private int readed;
        private int version_id;
        private String book_mp4_1;

        public int getVersion_id() {
            return version_id;
        }

        public void setVersion_id(int version_id) {
            this.version_id = version_id;
        }

        public int getAudio() {
            return audio;
        }

        public void setAudio(int audio) {
            this.audio = audio;
        }

        public int getAudiobtn_flg() {
            return audiobtn_flg;
        }

        public void setAudiobtn_flg(int audiobtn_flg) {
            this.audiobtn_flg = audiobtn_flg;
        }

        public int getBook_id() {
            return book_id;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public String getBook_level() {
            return book_level;
        }

        public void setBook_level(String book_level) {
            this.book_level = book_level;
        }

        public String getBook_logo() {
            return book_logo;
        }

        public void setBook_logo(String book_logo) {
            this.book_logo = book_logo;
        }

        public int getBook_logovtclflg() {
            return book_logovtclflg;
        }

        public void setBook_logovtclflg(int book_logovtclflg) {
            this.book_logovtclflg = book_logovtclflg;
        }

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public int getBook_page_cot() {
            return book_page_cot;
        }

        public void setBook_page_cot(int book_page_cot) {
            this.book_page_cot = book_page_cot;
        }

        public String getBook_pdffile() {
            return book_pdffile;
        }

        public void setBook_pdffile(String book_pdffile) {
            this.book_pdffile = book_pdffile;
        }

        public int getBook_quiz() {
            return book_quiz;
        }

        public void setBook_quiz(int book_quiz) {
            this.book_quiz = book_quiz;
        }

        public String getBook_type() {
            return book_type;
        }

        public void setBook_type(String book_type) {
            this.book_type = book_type;
        }

        public int getLoop() {
            return loop;
        }

        public void setLoop(int loop) {
            this.loop = loop;
        }

        public int getQuiz() {
            return quiz;
        }

        public void setQuiz(int quiz) {
            this.quiz = quiz;
        }

        public int getReaded() {
            return readed;
        }

        public void setReaded(int readed) {
            this.readed = readed;
        }

        public String getBook_mp4_1() {
            return book_mp4_1;
        }

        public void setBook_mp4_1(String book_mp4_1) {
            this.book_mp4_1 = book_mp4_1;
        }

        public int getDownloaded() {
            return downloaded;
        }

        public void setDownloaded(int downloaded) {
            this.downloaded = downloaded;
        }

        /**
         * Returns the constant 0 whatever was passed to setIsRecord, because no field backs this
         * property.
         */
        public int getIsRecord() {
            return 0;
        }

        /**
         * Discards its argument, so a following getIsRecord still returns 0.
         */
        public void setIsRecord(int isRecord) {

        }
    }
}
