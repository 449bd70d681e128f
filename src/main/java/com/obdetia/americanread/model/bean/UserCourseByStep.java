/*
 * Extends BaseResponse with per-user values: a first-open flag, gold counters, a finished date
 * kept as a String, and a list of DayListBean entries. Every accessor only stores or returns its
 * field, so unset ints read as 0 and the date and list read as null.
 */
package com.obdetia.americanread.model.bean;

import java.util.List;

public class UserCourseByStep extends BaseResponse {

    private int first_open;
    /**
     * Stored as an unparsed String, so any date parsing, and handling of null, is left to the
     * caller.
     */
    private String day_finished_date;
    private int gold;
    private int isshow_gold;
    private int usr_bus_gold;
    /**
     * Held by reference: the getter returns the same list the setter received, so changes made
     * through either are shared.
     */
    private List<DayListBean> dayList;

    public int getFirst_open() {
        return first_open;
    }

    public void setFirst_open(int first_open) {
        this.first_open = first_open;
    }

    public String getDay_finished_date() {
        return day_finished_date;
    }

    public void setDay_finished_date(String day_finished_date) {
        this.day_finished_date = day_finished_date;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getIsshow_gold() {
        return isshow_gold;
    }

    public void setIsshow_gold(int isshow_gold) {
        this.isshow_gold = isshow_gold;
    }

    public int getUsr_bus_gold() {
        return usr_bus_gold;
    }

    public void setUsr_bus_gold(int usr_bus_gold) {
        this.usr_bus_gold = usr_bus_gold;
    }

    public List<DayListBean> getDayList() {
        return dayList;
    }

    public void setDayList(List<DayListBean> dayList) {
        this.dayList = dayList;
    }
}
