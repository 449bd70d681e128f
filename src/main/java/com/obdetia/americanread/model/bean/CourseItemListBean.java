/*
 * Holds one course item: strings for types, names, audio, icon, level and custom data, longs for
 * the data and product ids, and ints for download state, read record, an icon flag and a version
 * id. The down field has two writers, setDown and setDownloaded, which store the same value in the
 * same field, and getDown is the accessor that reads it. Numeric fields read 0 and strings null
 * when never set.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class CourseItemListBean implements Serializable {

    private String do_type;
    private String audio;
    private String itm_data_name;
    private String itm_cust;
    /**
     * Long rather than int, so ids above 2147483647 are kept whole; an unset id reads 0.
     */
    private long itm_data_id;
    private String itm_data_icon;
    private String book_level;
    private String itm_type;

    /**
     * Written by both setDown and setDownloaded; the later call wins, and 0 means neither was
     * called or one stored 0.
     */
    private int down;

    private String write;

    public String getWrite() {
        return write;
    }

    public void setWrite(String write) {
        this.write = write;
    }

    private long itm_product;

    public long getItm_product() {
        return itm_product;
    }

    public void setItm_product(long itm_product) {
        this.itm_product = itm_product;
    }

    public String getKaka_audio() {
        return kaka_audio;
    }

    public void setKaka_audio(String kaka_audio) {
        this.kaka_audio = kaka_audio;
    }

    private String kaka_audio;

    public String getKaka_word() {
        return kaka_word;
    }

    public void setKaka_word(String kaka_word) {
        this.kaka_word = kaka_word;
    }

    private String kaka_word;


    public void setDown(int down) {
        this.down = down;
    }

    public String getBook_level() {
        return book_level;
    }

    public void setBook_level(String book_level) {
        this.book_level = book_level;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getDo_type() {
        return do_type;
    }

    public void setDo_type(String do_type) {
        this.do_type = do_type;
    }

    public String getItm_cust() {
        return itm_cust;
    }

    public void setItm_cust(String itm_cust) {
        this.itm_cust = itm_cust;
    }

    public String getItm_data_icon() {
        return itm_data_icon;
    }

    public void setItm_data_icon(String itm_data_icon) {
        this.itm_data_icon = itm_data_icon;
    }

    public long getItm_data_id() {
        return itm_data_id;
    }

    public void setItm_data_id(long itm_data_id) {
        this.itm_data_id = itm_data_id;
    }

    public String getItm_data_name() {
        return itm_data_name;
    }

    public void setItm_data_name(String itm_data_name) {
        this.itm_data_name = itm_data_name;
    }

    public String getItm_type() {
        return itm_type;
    }

    public void setItm_type(String itm_type) {
        this.itm_type = itm_type;
    }

    private int readrecord;
    /**
     * No setter validates this flag, so any int, not only 0 or 1, is stored and returned as given.
     */
    private int itm_iconvtclflg;

    public int getReadrecord() {
        return readrecord;
    }

    public void setReadrecord(int readrecord) {
        this.readrecord = readrecord;
    }

    public int getItm_iconvtclflg() {
        return itm_iconvtclflg;
    }

    public void setItm_iconvtclflg(int itm_iconvtclflg) {
        this.itm_iconvtclflg = itm_iconvtclflg;
    }

    private int version_id;

    public int getVersion_id() {
        return version_id;
    }

    public void setVersion_id(int version_id) {
        this.version_id = version_id;
    }

    /**
     * Same effect as setDown: assigns down directly, with no check or conversion.
     */
    public void setDownloaded(int down) {
        this.down = down;
    }

    public int getDown() {
        return down;
    }
}
