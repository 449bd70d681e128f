/*
 * Exposes five public mutable fields directly, with no accessors and not Serializable.
 */
package com.obdetia.americanread.model.bean;

public class CommitResultBean {
    public String wc_id;
    public int type;
    public String wc_word;
    public int right;
    public int cot;
}
