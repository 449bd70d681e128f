package com.obdetia.americanread.model.bean;

import java.io.Serializable;

/**
 * One selectable book tag of a book list (pushTagList): name is shown, value is saved and sent.
 */
public class RazBookList_pushTag implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
