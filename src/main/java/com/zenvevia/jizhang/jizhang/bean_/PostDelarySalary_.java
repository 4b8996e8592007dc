/*
 * Carries a company id, an exId and exName, a user id and a list of Long values, all set through
 * void setters or the public fields.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class PostDelarySalary_ {
    public String companyId;
    public String exId;
    public String exName;
    /**
     * The elements are boxed Long, so the list may hold null entries. setList keeps the caller's
     * list by reference rather than a copy, so later edits to that list show through.
     */
    public List<Long> list;
    public String userId;

    public String getCompanyId() {
        return this.companyId;
    }

    public String getExId() {
        return this.exId;
    }

    public String getExName() {
        return this.exName;
    }

    public List<Long> getList() {
        return this.list;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setExId(String exId) {
        this.exId = exId;
    }

    public void setExName(String exName) {
        this.exName = exName;
    }

    public void setList(List<Long> list) {
        this.list = list;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
