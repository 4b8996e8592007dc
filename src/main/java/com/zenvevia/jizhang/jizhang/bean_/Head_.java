/*
 * Holds a head URL and a user name; each setter returns this, so calls chain, e.g. new
 * Head_().setHeadUrl(url).setUserName(name).
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class Head_ {
    public String headUrl;
    public String userName;

    public Head_ setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        return this;
    }


    public Head_ setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getUserName() {
        return userName;
    }
}
