/*
 * Pairs a user id with that user's enterprise details.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class CompleteCompanyInfo_ {
    public CompanyDetailInfo_ getEnterpriseInfo() {
        // Creates and stores an empty CompanyDetailInfo_ when none is set, so this getter never
        // returns null. After setEnterpriseInfo(null), the next call creates a fresh one.
        if (enterpriseInfo == null){
            enterpriseInfo = new CompanyDetailInfo_();
        }
        return enterpriseInfo;
    }

    public String getUserId() {
        return userId;
    }

    public void setEnterpriseInfo(CompanyDetailInfo_ enterpriseInfo) {
        this.enterpriseInfo = enterpriseInfo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public CompanyDetailInfo_ enterpriseInfo;

    public String userId;
}
