/*
 * Wraps one int result; unlike the neighbouring message classes it does not implement
 * Serializable.
 */
package com.obdetia.americanread.model.bean;

public class EventRwydPostBean {
    public int result;
    public EventRwydPostBean(int result){
        this.result = result;
    }
}
