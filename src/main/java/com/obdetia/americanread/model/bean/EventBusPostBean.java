/*
 * Serializable message carrying a result string and an optional from string.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class EventBusPostBean implements Serializable {
    public String result;
    public String from;
    /**
     * from stays null when this constructor is used.
     */
    public EventBusPostBean(String result){
        this.result = result;
    }
    public EventBusPostBean(String result,String from){
        this.result = result;
        this.from = from;
    }
}
