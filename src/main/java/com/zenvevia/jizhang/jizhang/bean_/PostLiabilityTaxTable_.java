/*
 * Bundles an enterprise id, a record date and a list of QueryCreateTableData_.TableInfo_ rows in
 * assetliabilityList. The cash flow and profit counterparts use the same row type.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class PostLiabilityTaxTable_ {
    public String enterpriseId;
    public String recordDate;

    /**
     * The field is null until setAssetliabilityList runs, and the setter keeps the reference it is
     * given.
     */
    public List<QueryCreateTableData_.TableInfo_> assetliabilityList;

    public List<QueryCreateTableData_.TableInfo_> getAssetliabilityList() {
        return assetliabilityList;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setAssetliabilityList(List<QueryCreateTableData_.TableInfo_> assetliabilityList) {
        this.assetliabilityList = assetliabilityList;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }
}
