/*
 * Serializable message carrying a result string and an integer volumePercent.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class EventBusYuYinBean implements Serializable {
    public String result;
    public int volumePercent;
    /**
     * volumePercent keeps its default of 0 here; the two-argument form takes the int first, then
     * the string.
     */
    public EventBusYuYinBean(String result){
        this.result = result;
    }
    public EventBusYuYinBean(int volumePercent,String result){
        this.result = result;
        this.volumePercent = volumePercent;
    }
}
