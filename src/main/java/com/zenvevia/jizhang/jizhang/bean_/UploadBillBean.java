/*
 * Collects company, user, bill type and file buffer for a bill upload; with setters only, readers
 * use the public fields.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.nio.ByteBuffer;

/**
 * 上传单据对象
 */
public class UploadBillBean {

    public String enterpriseId;//公司ID
    public String userId;//上传用户ID
    public String billType;//单据类型
    public ByteBuffer file;//文件

    public UploadBillBean() {
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    /**
     * Keeps the caller's ByteBuffer reference, so later position or content changes by the caller
     * show here.
     */
    public void setFile(ByteBuffer file) {
        this.file = file;
    }
}
