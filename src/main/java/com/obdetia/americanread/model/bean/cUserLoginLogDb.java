package com.obdetia.americanread.model.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Rows of the UserLoginLog table: the names that have logged in on this device, offered on the
 * login screen. id is an auto-increment key.
 */
@Table(name = "UserLoginLog")
public class cUserLoginLogDb {

    @Id
    private int id;

    @Column(column = "name")
    @NotNull
    private String name;

    /**
     * Keep the no-argument constructor, because reflection-based loading of rows needs it.
     */
    public cUserLoginLogDb() {
    }

    public cUserLoginLogDb(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
