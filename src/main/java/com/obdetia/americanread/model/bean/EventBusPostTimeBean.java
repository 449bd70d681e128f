/*
 * Serializable message that wraps a single result string set at construction.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class EventBusPostTimeBean implements Serializable {
    public String result;
    public EventBusPostTimeBean(String result){
        this.result = result;
    }
}
