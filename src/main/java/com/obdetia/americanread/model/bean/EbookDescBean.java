/*
 * Pairs a book item with an int code set by its only constructor; both fields stay public and
 * mutable.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class EbookDescBean implements Serializable {
    public RazBookList_bookItem item;
    public int code;


    public EbookDescBean(RazBookList_bookItem item, int code) {
        this.item = item;
        this.code = code;
    }

}
