/*
 * Holds one department's data: ids, a name, two int type codes, two times kept as strings and a
 * needChangeState flag. The accessors only read and write the public fields.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class Department_ {

    /**
     * Times are held as raw strings; nothing here parses them or checks their format.
     */
    public String creatTime;
    /**
     * Primitive int, so an unset value reads 0 and cannot be told apart from an explicit 0; the
     * same holds for rdDirection.
     */
    public int departmentFuncitonType;
    public String departmentId;
    public String departmentName;
    public String enterpriseId;
    public int rdDirection;
    public String updateTime;
    /**
     * Defaults to false; by JavaBeans naming, isNeedChangeState and setNeedChangeState expose it
     * as a property of the same name.
     */
    public boolean needChangeState;

    public boolean isNeedChangeState() {
        return needChangeState;
    }

    public void setNeedChangeState(boolean needChangeState) {
        this.needChangeState = needChangeState;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public int getDepartmentFuncitonType() {
        return departmentFuncitonType;
    }

    public void setDepartmentFuncitonType(int departmentFuncitonType) {
        this.departmentFuncitonType = departmentFuncitonType;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public int getRdDirection() {
        return rdDirection;
    }

    public void setRdDirection(int rdDirection) {
        this.rdDirection = rdDirection;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
