/*
 * Serializable message with three constructors, each setting one field; the other fields keep the
 * Java defaults of false, 0 or null.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;
import java.util.HashMap;

public class EventBusExcise implements Serializable{
    public boolean toExcise;
    public int exciseToWhere;

    public HashMap<Integer,String> daanMap;

    /**
     * Keeps the caller's map itself, not a copy.
     */
    public EventBusExcise(HashMap<Integer,String> map){
        this.daanMap = map;
    }

    public EventBusExcise(boolean toExcise){
        this.toExcise = toExcise;
    }

    public EventBusExcise(int exciseToWhere){
        this.exciseToWhere = exciseToWhere;
    }
}
