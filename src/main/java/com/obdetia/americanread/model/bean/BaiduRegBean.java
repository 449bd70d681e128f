package com.obdetia.americanread.model.bean;

import java.util.List;

/**
 * Reply of the Baidu speech recognition REST API: err_no 0 means result holds the recognized
 * sentences; 3302 is an authentication failure.
 */
public class BaiduRegBean {

    private int err_no;
    private List<String> result;

    public int getErr_no() {
        return err_no;
    }

    public List<String> getResult() {
        return result;
    }
}
