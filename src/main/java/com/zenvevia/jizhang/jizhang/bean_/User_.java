/*
 * Holds one user's account data as public fields, each with a plain getter and setter, so it can
 * be filled and read either directly or through bean-style accessors. The only logic is in
 * getUsername, which asks PhoneNumberCheck whether the stored name looks like a mobile number and,
 * if so, returns a masked form. Because the fields are public, code that reads username directly
 * sees the unmasked value, while accessor-based readers see the mask. Nothing validates or trims
 * input; every setter stores its argument as given.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import app.util.PhoneNumberCheck;

public class User_ {

    /**
     * A username that passes PhoneNumberCheck.isMobileNumber is returned masked as "*" plus its last
     * two characters; the stored value is kept whole for later reads and serialisation. Throws on
     * null only if isMobileNumber returns true for null.
     */
    public  String getUsername() {
        if (PhoneNumberCheck.isMobileNumber(username)) {
            // For an 11-character name, substring(9, 11) takes the characters at index 9 and 10,
            // so the result is "*" followed by those two; a name shorter than 2 characters would
            // make the start index negative and throw, should the check ever accept one.
            String lastTwo = username.substring(username.length() - 2, username.length());
            return  "*" + lastTwo;
        }
        // Any name the check rejects comes back exactly as stored, with no trimming.
        return  username;
    }

    /**
     * role, isAdmin and adminId are primitives, so a record that never set them reads 0 rather
     * than null; the other fields are Strings and default to null.
     */
    public int role;
    public int isAdmin;
    public int adminId;
    public String userType;//用户类型
    public String userLogin;//用户登录名

    public String openid;//微信openid
    public String failreason;//审核失败原因
    public String userHeadimg;//用户头像
    /**
     * Reading this field directly bypasses the masking in getUsername.
     */
    public String username;
    public String allrights;//权限id集合
    public String marking;//标记
    public String id;//主键
    public String pid;
    public String userMobile;//手机号码
    public String enterpriseId;
    public String defaultPayment;//默认的付款组
    public String defaultTransfer;//默认的转账组
    public String defaultApprove;
    public String authorityId;//'角色id',
    public String status;
    public String createTime;//创建时间',
    public String enterpriseEmployeeId;//'企业员工表外键',
    public String updateTime;
    /**
     * Returned by getUserPass exactly as set, with no masking or transformation, unlike username.
     */
    public String userPass;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getAdminId() {
        return adminId;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserLogin() {
        return userLogin;
    }

    public void setUserLogin(String userLogin) {
        this.userLogin = userLogin;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getFailreason() {
        return failreason;
    }

    public void setFailreason(String failreason) {
        this.failreason = failreason;
    }

    public String getUserHeadimg() {
        return userHeadimg;
    }

    public void setUserHeadimg(String userHeadimg) {
        this.userHeadimg = userHeadimg;
    }

    /**
     * Stores the full, unmasked value; masking happens only on read, so a later getUsername
     * reflects whatever was set here.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public String getAllrights() {
        return allrights;
    }

    public void setAllrights(String allrights) {
        this.allrights = allrights;
    }

    public String getMarking() {
        return marking;
    }

    public void setMarking(String marking) {
        this.marking = marking;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getDefaultPayment() {
        return defaultPayment;
    }

    public void setDefaultPayment(String defaultPayment) {
        this.defaultPayment = defaultPayment;
    }

    public String getDefaultTransfer() {
        return defaultTransfer;
    }

    public void setDefaultTransfer(String defaultTransfer) {
        this.defaultTransfer = defaultTransfer;
    }

    public String getDefaultApprove() {
        return defaultApprove;
    }

    public void setDefaultApprove(String defaultApprove) {
        this.defaultApprove = defaultApprove;
    }

    public String getAuthorityId() {
        return authorityId;
    }

    public void setAuthorityId(String authorityId) {
        this.authorityId = authorityId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEnterpriseEmployeeId() {
        return enterpriseEmployeeId;
    }

    public void setEnterpriseEmployeeId(String enterpriseEmployeeId) {
        this.enterpriseEmployeeId = enterpriseEmployeeId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserPass() {
        return userPass;
    }

    public void setUserPass(String userPass) {
        this.userPass = userPass;
    }

}
