/*
 * Serializable data holder for a live entry: an id, a user record, two level records and counters,
 * all public fields without logic.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class LiveonlineList implements Serializable {

    /**
     * charm : {"id":1,"level":0,"limit":0,"name":"","offset":0,"value":0}
     * wealth : {"id":1,"level":3,"limit":0,"name":"","offset":0,"value":0}
     * coin : 0
     * bean : 0
     * follow : 1
     * like : 0
     * followMe : false
     * fan : 0
     */

    public String liveId;
    /**
     * Nested user record; see UserDOData.
     */
    public UserDOData userDO;
    public CharmData charm;
    /**
     * Wealth reuses the same shape as charm.
     */
    public CharmData wealth;
    public int coin;
    public int bean;
    public int follow;
    public int like;
    public boolean followMe;
    public int fan;

    /**
     * A non-static inner class, so each instance holds its enclosing LiveonlineList, and
     * serialising one also serialises that outer object.
     */
    public class UserDOData implements Serializable {
        public String age;
        public String birthday;
        public String cell;
        public String face;
        public int fansNum;
        public String gender;
        public long gmtCreate;
        public long gmtModified;
        public int id;
        public String isBan;
        public float latitude;
        public int limit;
        public String location;
        public float longitude;
        public String name;
        public int offset;
        public String puid;
        public int rate;
        public String school;
        public String sign;
        public String uid;
        public String unionId;
        public String wechatId;
    }

    /**
     * Also a non-static inner class; it carries its enclosing instance in the same way.
     */
    public class CharmData implements Serializable {
        /**
         * id : 1
         * level : 0
         * limit : 0
         * name :
         * offset : 0
         * value : 0
         */

        public int id;
        public int level;
        public int limit;
        public String name;
        public int offset;
        public int value;
    }
}
