/*
 * Bundles an enterprise id, a record date and a list of QueryCreateTableData_.TableInfo_ rows in
 * profitVoList, all reached through plain getters and void setters.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class PostProfitTaxTable_ {
    public String enterpriseId;
    public String recordDate;
    /**
     * The setter stores the caller's list without copying it, and the field stays null if it is
     * never set.
     */
    public List<QueryCreateTableData_.TableInfo_> profitVoList;

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public List<QueryCreateTableData_.TableInfo_> getProfitVoList() {
        return profitVoList;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setProfitVoList(List<QueryCreateTableData_.TableInfo_> profitVoList) {
        this.profitVoList = profitVoList;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }
}
