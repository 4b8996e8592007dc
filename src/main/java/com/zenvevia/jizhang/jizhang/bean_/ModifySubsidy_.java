/*
 * Holds the data for changing subsidies: Add money-and-name pairs, UpName code-and-name pairs,
 * UpMoneyVOS id-and-money pairs, plus ids, a status, a checked flag and an updateStatus list. The
 * getters for add, upName and upMoneyVOS create and store an empty ArrayList when the field is
 * null. Callers can therefore append to the returned list, and the items stay in the bean. Other
 * getters return their fields as they are.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.ArrayList;
import java.util.List;

public class ModifySubsidy_ {


    //新增补贴名称
    public List<Add> add;
    public int status;
    public String companyId;
    public List<UpMoneyVOS> upMoneyVOS;

    /**
     * On the first call, a null field becomes a new empty list, and the same list is returned
     * afterwards until setUpName replaces it. Setting null makes the next call create a fresh
     * list.
     */
    public List<ModifySubsidy_.UpName> getUpName() {
        if (upName==null){
            upName = new ArrayList<>();
        }
        return upName;
    }

    public void setUpName(List<UpName> upName) {
        this.upName = upName;
    }

    public List<UpName> upName;




    /**
     * Follows the same lazy rule as getUpName, so getAdd().add(item) works on a new bean without
     * calling setAdd first.
     */
    public List<Add> getAdd() {
        if (add==null){
            add = new ArrayList<>();
        }
        return add;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getId() {
        return id;
    }

    public String getSalaryId() {
        return salaryId;
    }

    public int getStatus() {
        return status;
    }

    public String getSubsidy() {
        return subsidy;
    }

    public String getSubsidyCompanyId() {
        return subsidyCompanyId;
    }

    public String getSubsidyIdMoney() {
        return subsidyIdMoney;
    }




    public void setAdd(List<ModifySubsidy_.Add> add) {
        this.add = add;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSalaryId(String salaryId) {
        this.salaryId = salaryId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public void setSubsidyCompanyId(String subsidyCompanyId) {
        this.subsidyCompanyId = subsidyCompanyId;
    }

    public void setSubsidyIdMoney(String subsidyIdMoney) {
        this.subsidyIdMoney = subsidyIdMoney;
    }

    /**
     * Applies the same lazy rule to the amount updates, so the result is never null.
     */
    public List<UpMoneyVOS> getUpMoneyVOS() {
        if (upMoneyVOS==null){

            upMoneyVOS = new ArrayList<>();
        }
        return upMoneyVOS;
    }

    public void setUpMoneyVOS(List<UpMoneyVOS> upMoneyVOS) {
        this.upMoneyVOS = upMoneyVOS;
    }

    public String subsidy;
    public String subsidyCompanyId;
    public String id;
    public String salaryId;

    public String subsidyIdMoney;
    /**
     * Defaults to false; read with isChecked and written with setChecked.
     */
    public boolean isChecked;

    /**
     * Unlike the three lazily created lists, getUpdateStatus returns null when this was never set.
     */
    public List<String> updateStatus;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public List<String> getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(List<String> updateStatus) {
        this.updateStatus = updateStatus;
    }

    /**
     * Pairs an id with a money amount kept as a String, with no parsing or validation here.
     */
    public static class UpMoneyVOS {
        public String money;
        public String id;

        public String getMoney() {
            return money;
        }

        public String getId() {
            return id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class UpName {
        public String code;
        public String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }
    }



    /**
     * Money and name are both Strings; the amount is not parsed or checked here.
     */
    public static class Add {
        public String money;
        public String name;

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }


        public void setMoney(String money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }


    }



}
