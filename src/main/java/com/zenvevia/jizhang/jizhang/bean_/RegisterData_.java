/*
 * Pairs a token with a User_; getUser and setUser read and write the field named data, since there
 * is no field named user.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class RegisterData_ {

    public String token;

    public User_ data;

    public String getToken() {
        return token;
    }

    public User_ getUser() {
        return data;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(User_ user) {
        this.data = user;
    }

}
