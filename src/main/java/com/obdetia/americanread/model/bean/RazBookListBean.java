/*
 * Holds a book list response: a level, counts, flags, a list of RazBookList_bookItem entries and a
 * list of RazBookList_pushTag entries, each exposed through plain accessors.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 图书馆图书目录实体类
 */
public class RazBookListBean implements Serializable {
    /**
     * amount and resultCode are boxed Integers, so they are null when absent and throw
     * NullPointerException if unboxed into an int without a check. day_num and hid_newflg are ints
     * and read 0 when unset.
     */
    private Integer amount;// 书籍阅读数量
    private String book_level;// 书籍级别
    private List<RazBookList_bookItem> bookList;
    private int day_num;// 金币买书后可读天数
    private int hid_newflg;// 是否显示new字样的标识
    private List<RazBookList_pushTag> pushTagList;
    /**
     * readbookcount is a String, unlike amount. It must be parsed, for example with
     * Integer.parseInt, before any arithmetic, and that throws NumberFormatException on
     * non-numeric text.
     */
    private String readbookcount;// 总共阅读书籍数量
    private Integer resultCode;

    public int getDay_num() {
		return day_num;
	}

	public void setDay_num(int day_num) {
		this.day_num = day_num;
	}

	public int getHid_newflg() {
		return hid_newflg;
	}

	public void setHid_newflg(int hid_newflg) {
		this.hid_newflg = hid_newflg;
	}

	public String getReadbookcount() {
		return readbookcount;
	}

	public void setReadbookcount(String readbookcount) {
		this.readbookcount = readbookcount;
	}

	public List<RazBookList_pushTag> getPushTagList() {
        return pushTagList;
    }

    public void setPushTagList(List<RazBookList_pushTag> pushTagList) {
        this.pushTagList = pushTagList;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getBook_level() {
        return book_level;
    }

    public void setBook_level(String book_level) {
        this.book_level = book_level;
    }

    public List<RazBookList_bookItem> getBookList() {
        return bookList;
    }

    public void setBookList(List<RazBookList_bookItem> bookList) {
        this.bookList = bookList;
    }
}
