/*
 * Holds login result data, with an enterprise-list getter that removes one flagged entry.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import android.util.Log;

import java.util.List;

public class LoginData_ {

    public List<CompanyInfo_> enterpriseList;
    public String isNew;
    public String token;
    public User_ user;

    public List<CompanyInfo_> getEnterpriseList() {
        // Size is read once, and the remove inside the loop works only because the loop breaks
        // right after it. The list changes in place, so three entries with two flagged give 2 on
        // the first call, 1 on the second, and then stay at 1. A null list throws
        // NullPointerException.
        int size = enterpriseList.size();
        Log.d("jyl", "getEnterpriseList: " + size);
        //判断获取到的size，如果大于1，说明是多家企业登录的
        if (size>1){
            for (int i = 0; i < size; i++) {
                //如果是体验公司，那么就把这个公司从集合中删除掉
                if (enterpriseList.get(i).getIsTiyan()==1){
                    enterpriseList.remove(i);
                    break;
                }
            }
        }
        return enterpriseList;
    }



    public String getIsNew() {
        return isNew;
    }

    public String getToken() {
        return token;
    }

    public User_ getUser() {
        return user;
    }

    public void setEnterpriseList(List<CompanyInfo_> enterpriseList) {
        this.enterpriseList = enterpriseList;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(User_ user) {
        this.user = user;
    }


}
