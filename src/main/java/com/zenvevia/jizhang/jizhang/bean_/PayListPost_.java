/*
 * Carries a page number, a page size, a user id and an enterprise id. Each setter returns this, so
 * the values can be set in one chained expression such as new
 * PayListPost_().setPageNum(1).setPageSize(20).
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class PayListPost_ {
    /**
     * The int fields read as 0 when never set, while the String ids read as null.
     */
    public int pageNum;
    public int pageSize;
    public String userId;
    public String enterpriseId;

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getUserId() {
        return userId;
    }

    public PayListPost_ setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
        return this;

    }

    public PayListPost_ setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;

    }

    public PayListPost_ setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;

    }

    public PayListPost_ setUserId(String userId) {
        this.userId = userId;
        return this;

    }
}
