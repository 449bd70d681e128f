/*
 * Holds one day entry: id, open and finished markers as primitive ints, and description, name,
 * icon and finished-date strings, each behind a getter and setter. Nothing links the finished
 * marker with the date, so a caller may see one set without the other.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class DayListBean implements Serializable {
    private String day_desc;
    private int day_id;
    private String day_name;
    private String day_icon;
    private int day_open;
    /**
     * Kept as raw text; no parsing or format check happens here, so any string or null is stored.
     */
    private String day_finished_date;
    private int day_finished;


    public String getDay_desc() {
        return day_desc;
    }

    public void setDay_desc(String day_desc) {
        this.day_desc = day_desc;
    }

    public String getDay_finished_date() {
        return day_finished_date;
    }

    public void setDay_finished_date(String day_finished_date) {
        this.day_finished_date = day_finished_date;
    }

    public int getDay_finished() {
        return day_finished;
    }

    public void setDay_finished(int day_finished) {
        this.day_finished = day_finished;
    }

    public String getDay_icon() {
        return day_icon;
    }

    public void setDay_icon(String day_icon) {
        this.day_icon = day_icon;
    }

    public int getDay_id() {
        return day_id;
    }

    public void setDay_id(int day_id) {
        this.day_id = day_id;
    }

    public String getDay_name() {
        return day_name;
    }

    public void setDay_name(String day_name) {
        this.day_name = day_name;
    }

    public int getDay_open() {
        return day_open;
    }

    public void setDay_open(int day_open) {
        this.day_open = day_open;
    }
}
