/*
 * Base data holder whose result code and face-icon string are inherited by subclasses such as
 * BookJsonData.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    /**
     * Boxed Integer, so it is null until set, and unboxing a null getResultCode() result into an
     * int throws NullPointerException.
     */
    private Integer resultCode;

    private String usr_faceicon;

    public String getUsr_faceicon() {
        return usr_faceicon;
    }

    public void setUsr_faceicon(String usr_faceicon) {
        this.usr_faceicon = usr_faceicon;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

}
