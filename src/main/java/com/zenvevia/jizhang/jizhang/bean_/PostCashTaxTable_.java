/*
 * Bundles an enterprise id and a record date string with a list of
 * QueryCreateTableData_.TableInfo_ rows in cashFlowVoList. PostLiabilityTaxTable_ and
 * PostProfitTaxTable_ share this shape and differ only in the name of the list field.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class PostCashTaxTable_ {
    public String enterpriseId;
    public String recordDate;
    public List<QueryCreateTableData_.TableInfo_> cashFlowVoList;

    public List<QueryCreateTableData_.TableInfo_> getCashFlowVoList() {
        return cashFlowVoList;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setCashFlowVoList(List<QueryCreateTableData_.TableInfo_> cashFlowVoList) {
        this.cashFlowVoList = cashFlowVoList;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }
}
