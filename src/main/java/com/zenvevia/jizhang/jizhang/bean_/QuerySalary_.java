package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * One month's salary sheet: data.salaryEndList.list holds a row per employee and
 * data.comprehensive the totals.
 */
public class QuerySalary_ {

    public int code;
    public QuerySalaryData data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public QuerySalaryData getData() {
        return data;
    }

    public void setData(QuerySalaryData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static class QuerySalaryData {

        public String month;
        public SalaryEndList salaryEndList;
        public Comprehensive_ comprehensive;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public SalaryEndList getSalaryEndList() {
            return salaryEndList;
        }

        public void setSalaryEndList(SalaryEndList salaryEndList) {
            this.salaryEndList = salaryEndList;
        }

        public Comprehensive_ getComprehensive() {
            return comprehensive;
        }

        public void setComprehensive(Comprehensive_ comprehensive) {
            this.comprehensive = comprehensive;
        }
    }

    public static class SalaryEndList {

        public List<QuerySalaryDataItem> list;

        public List<QuerySalaryDataItem> getList() {
            return list;
        }

        public void setList(List<QuerySalaryDataItem> list) {
            this.list = list;
        }
    }

    public static class Comprehensive_ {

    }

    public static class QuerySalaryDataItem {

        public String acheBouns;
        public String bouns;
        public String compensation;
        public String compensationTax;
        public String endBonus;
        public String endBounsTax;
        public String fine;
        public String subsidy;
        public String kSalary;
        public int salaryStatus;
        public String status;
        public String deSalary;
        public String incomeTax;

        public String getAcheBouns() {
            return acheBouns;
        }

        public void setAcheBouns(String acheBouns) {
            this.acheBouns = acheBouns;
        }

        public String getBouns() {
            return bouns;
        }

        public void setBouns(String bouns) {
            this.bouns = bouns;
        }

        public String getCompensation() {
            return compensation;
        }

        public void setCompensation(String compensation) {
            this.compensation = compensation;
        }

        public String getCompensationTax() {
            return compensationTax;
        }

        public void setCompensationTax(String compensationTax) {
            this.compensationTax = compensationTax;
        }

        public String getEndBonus() {
            return endBonus;
        }

        public void setEndBonus(String endBonus) {
            this.endBonus = endBonus;
        }

        public String getEndBounsTax() {
            return endBounsTax;
        }

        public void setEndBounsTax(String endBounsTax) {
            this.endBounsTax = endBounsTax;
        }

        public String getFine() {
            return fine;
        }

        public void setFine(String fine) {
            this.fine = fine;
        }

        public String getSubsidy() {
            return subsidy;
        }

        public void setSubsidy(String subsidy) {
            this.subsidy = subsidy;
        }

        public String getkSalary() {
            return kSalary;
        }

        public void setkSalary(String kSalary) {
            this.kSalary = kSalary;
        }

        public int getSalaryStatus() {
            return salaryStatus;
        }

        public void setSalaryStatus(int salaryStatus) {
            this.salaryStatus = salaryStatus;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDeSalary() {
            return deSalary;
        }

        public void setDeSalary(String deSalary) {
            this.deSalary = deSalary;
        }

        public String getIncomeTax() {
            return incomeTax;
        }

        public void setIncomeTax(String incomeTax) {
            this.incomeTax = incomeTax;
        }
    }
}
