/*
 * Models a paged staff-salary list response: an envelope with code, msg and state, a
 * SalaryInitListData with paging counters, and a list of SalaryStaffListBean rows. Reading the
 * list through getSalaryStaffList reorders it in place by getMySort, which ranks each row from its
 * salaryStatus. Row getters shape values for display: getDeSalary turns -1 into 0 and rounds to
 * two places, and getName returns the name passed through TextViewUtils.maskLastTwo.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import app.util.TextViewUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SalaryInitList_ {

    public int code;
    public String msg;
    public SalaryInitListData data;
    public int state;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SalaryInitListData getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(SalaryInitListData data) {
        this.data = data;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Paging counters are stored as received; nothing checks them against each other or against
     * the size of salaryStaffList.
     */
    public static class SalaryInitListData {

        public int totalPage;
        public boolean lastPage;
        public int totalRow;
        public boolean firstPage;
        public int pageSize;
        public int pageNumber;
        public List<SalaryStaffListBean> salaryStaffList;

        public int getTotalPage() {
            return totalPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        /**
         * Sorts the stored list in place on every call, then returns that same list object, so
         * callers see and share the reordered rows. Order follows getMySort ascending:
         * salaryStatus 1, 2, 4, 3 get ranks 1, 2, 3, 4, and any other status ranks 0 and comes
         * first. For example, statuses [3, 1, 7, 4] come out as [7, 1, 4, 3]. Collections.sort is
         * stable, so rows with equal rank keep their relative order. The list must be set before
         * this is called, because it is passed straight to Collections.sort.
         */
        public List<SalaryStaffListBean> getSalaryStaffList() {
            Collections.sort(salaryStaffList, new Comparator<SalaryStaffListBean>() {
                @Override
                public int compare(SalaryStaffListBean o1, SalaryStaffListBean o2) {
                    // Subtraction is enough here because ranks stay within 0 to 4 and cannot
                    // overflow.
                    return o1.getMySort() - o2.getMySort();
                }
            });
            return salaryStaffList;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setSalaryStaffList(List<SalaryStaffListBean> salaryStaffList) {
            this.salaryStaffList = salaryStaffList;
        }
    }

    public static class SalaryStaffListBean {
        //是否填写完成
        public int isFinish;
        //发放状态
        public int salaryStatus;

        public String jobTime;
        public String enterpriseId;
        public String salaryStaffId;
        public String postName;
        public String userId;
        public String name;
        public String position;
        public double deSalary;

        public double getDeSalary() {
            // Writes the result back into the field, so after the first read a stored -1 stays 0,
            // including for direct field reads.
            deSalary = deSalary == -1 ? 0 : deSalary;
            // Rounds half up to two decimals, e.g. 7.126 becomes 7.13. The value passes through
            // BigDecimal(double), so rounding starts from the exact binary value of the double.
            return new BigDecimal(deSalary).setScale(2, RoundingMode.HALF_UP).doubleValue();
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public String getJobTime() {
            return jobTime;
        }

        /**
         * Derives the rank from salaryStatus on each call and does not read the mySort field.
         * Statuses 3 and 4 swap ranks so that status 4 sorts before 3, and any status outside 1 to
         * 4 yields 0.
         */
        public int getMySort() {
            // 根据规则重新赋值
            switch (salaryStatus) {
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 4;
                case 4:
                    return 3;
            }
            return 0;
        }

        public String getName() {
            // The name field itself stays public and unmasked; only this getter applies
            // TextViewUtils.maskLastTwo.
            return TextViewUtils.maskLastTwo(name);
        }

        public double getNetSalary() {
            return netSalary;
        }

        public String getPosition() {
            return position;
        }

        public String getPostName() {
            return postName;
        }

        public String getSalaryStaffId() {
            return salaryStaffId;
        }

        public int getSalaryStatus() {
            return salaryStatus;
        }

        public String getUserId() {
            return userId;
        }

        public void setDeSalary(double deSalary) {
            this.deSalary = deSalary;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public void setJobTime(String jobTime) {
            this.jobTime = jobTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Both overloads store into the double netSalary; the int version widens, e.g. 3000 is
         * stored as 3000.0.
         */
        public void setNetSalary(double netSalary) {
            this.netSalary = netSalary;
        }

        public void setNetSalary(int netSalary) {
            this.netSalary = netSalary;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public void setSalaryStaffId(String salaryStaffId) {
            this.salaryStaffId = salaryStaffId;
        }

        public void setSalaryStatus(int salaryStatus) {
            this.salaryStatus = salaryStatus;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Filled only through setMySort. The sort in getSalaryStaffList uses getMySort, which
         * reads salaryStatus instead of this field.
         */
        public int mySort;

        /**
         * Applies the same 1, 2, 4, 3 remapping as getMySort, e.g. setMySort(3) stores 4. Any
         * value outside 1 to 4 leaves the field as it was.
         */
        public void setMySort(int mySort) {
            // 根据规则重新赋值
            switch (mySort) {
                case 1:
                    this.mySort = 1;
                    break;
                case 2:
                    this.mySort = 2;
                    break;
                case 3:
                    this.mySort = 4;
                    break;
                case 4:
                    this.mySort = 3;
                    break;

            }
        }

        /**
         * Declared after its accessors; read by getNetSalary and written by both setNetSalary
         * overloads.
         */
        public double netSalary;
    }
}
