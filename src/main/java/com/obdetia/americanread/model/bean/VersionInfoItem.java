/*
 * Describes one entry of the verlist in VersionInfoBean. It holds release text such as app_name,
 * deploy_date, deploy_desc and tip_msg, download details in down_url and file_path, three file_
 * slots, numeric flags and the version string. Every field is private and reached through a
 * matching getter and setter that does no conversion, so values come back exactly as they were
 * set.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class VersionInfoItem implements Serializable {

    /**
     * file_1 to file_3 are independent plain strings and are null until set.
     */
    private String file_1;
    private String file_2;
    private String file_3;

    private String app_name;
    private String deploy_date;
    private String deploy_desc;
    private String down_url;
    private String file_path;
    /**
     * force_updflg, id and new_flg are ints and read 0 until set, whereas every String field here
     * reads null.
     */
    private int force_updflg;
    /**
     * Nothing in this class checks id for uniqueness within a verlist.
     */
    private int id;
    private int new_flg;
    private String os;
    private String tip_msg;
    /**
     * version is kept as text and no comparison is defined here, so any ordering of versions is up
     * to the caller.
     */
    private String version;

    public String getFile_1() {
        return file_1;
    }

    public void setFile_1(String file_1) {
        this.file_1 = file_1;
    }

    public String getFile_2() {
        return file_2;
    }

    public void setFile_2(String file_2) {
        this.file_2 = file_2;
    }

    public String getFile_3() {
        return file_3;
    }

    public void setFile_3(String file_3) {
        this.file_3 = file_3;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getDeploy_date() {
        return deploy_date;
    }

    public void setDeploy_date(String deploy_date) {
        this.deploy_date = deploy_date;
    }

    public String getDeploy_desc() {
        return deploy_desc;
    }

    public void setDeploy_desc(String deploy_desc) {
        this.deploy_desc = deploy_desc;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public int getForce_updflg() {
        return force_updflg;
    }

    public void setForce_updflg(int force_updflg) {
        this.force_updflg = force_updflg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNew_flg() {
        return new_flg;
    }

    public void setNew_flg(int new_flg) {
        this.new_flg = new_flg;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getTip_msg() {
        return tip_msg;
    }

    public void setTip_msg(String tip_msg) {
        this.tip_msg = tip_msg;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
