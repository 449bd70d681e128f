/*
 * One page of a book held as a bean of ids, a page index, a type string and text and file
 * references, with RazBookList_bookItem keeping a list of these. Every field is boxed or a String,
 * so each is null until set. Serializable lets a page travel inside its parent book item.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

/**
 * 一书的一页内容
 */
public class RazBookList_bookpage implements Serializable {
    private Long page_id;
    private Long page_ebookid;
    /**
     * page_index is an Integer, so sorting or indexing pages by it needs a null check before
     * unboxing.
     */
    private Integer page_index;
    private String page_type;
    private String page_audiofile;
    private String page_cntranslate;

    private String page_pdfcontent;

    public Long getPage_id() {
        return page_id;
    }

    public void setPage_id(Long page_id) {
        this.page_id = page_id;
    }

    public Long getPage_ebookid() {
        return page_ebookid;
    }

    public void setPage_ebookid(Long page_ebookid) {
        this.page_ebookid = page_ebookid;
    }

    public Integer getPage_index() {
        return page_index;
    }

    public void setPage_index(Integer page_index) {
        this.page_index = page_index;
    }

    public String getPage_type() {
        return page_type;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public String getPage_audiofile() {
        return page_audiofile;
    }

    public void setPage_audiofile(String page_audiofile) {
        this.page_audiofile = page_audiofile;
    }

    public String getPage_cntranslate() {
        return page_cntranslate;
    }

    public void setPage_cntranslate(String page_cntranslate) {
        this.page_cntranslate = page_cntranslate;
    }

    public String getPage_pdfcontent() {
        return page_pdfcontent;
    }

    public void setPage_pdfcontent(String page_pdfcontent) {
        this.page_pdfcontent = page_pdfcontent;
    }
}
