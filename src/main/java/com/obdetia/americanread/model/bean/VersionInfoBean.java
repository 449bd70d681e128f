/*
 * Holds a version-check reply: whatever BaseResponseBean carries, plus several avt_ values,
 * isNewFlg, srcReadFlg and a list of VersionInfoItem entries. Each field has a plain getter and
 * setter with no checks.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;
import java.util.List;

public class VersionInfoBean extends BaseResponseBean implements Serializable {

    private int isAvtFlg;
    private int avt_time;
    private String avt_url;
    private int avt_vtclflg;
    /**
     * isNewFlg is the only boxed Integer here, so it stays null until set, while the int fields
     * read 0.
     */
    private Integer isNewFlg;
    private int srcReadFlg;
    /**
     * Null until setVerlist is called; the getter returns the same list reference it was given.
     */
    private List<VersionInfoItem> verlist;

    public int getIsAvtFlg() {
        return isAvtFlg;
    }

    public void setIsAvtFlg(int isAvtFlg) {
        this.isAvtFlg = isAvtFlg;
    }

    public int getAvt_time() {
        return avt_time;
    }

    public void setAvt_time(int avt_time) {
        this.avt_time = avt_time;
    }

    public String getAvt_url() {
        return avt_url;
    }

    public void setAvt_url(String avt_url) {
        this.avt_url = avt_url;
    }

    public int getAvt_vtclflg() {
        return avt_vtclflg;
    }

    public void setAvt_vtclflg(int avt_vtclflg) {
        this.avt_vtclflg = avt_vtclflg;
    }

    public Integer getIsNewFlg() {
        return isNewFlg;
    }

    public void setIsNewFlg(Integer isNewFlg) {
        this.isNewFlg = isNewFlg;
    }

    public List<VersionInfoItem> getVerlist() {
        return verlist;
    }

    public void setVerlist(List<VersionInfoItem> verlist) {
        this.verlist = verlist;
    }

    public int getSrcReadFlg() {
        return srcReadFlg;
    }

    public void setSrcReadFlg(int srcReadFlg) {
        this.srcReadFlg = srcReadFlg;
    }

}
