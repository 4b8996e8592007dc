/*
 * Models a paged salary-staff response grouped by department. The envelope holds code, msg, state,
 * an empty ExtraBean, and a DataBean with paging counters and a list of DataListBean departments,
 * each with its own SalaryStaffListBean rows. Row objects carry view flags, isTitle and isShow,
 * next to the salary data, so the same row type serves as both data and a displayed list entry.
 * The getters for kSalary, butieSalary and acheBouns convert stored text to a whole-number string
 * on each call; all other getters return fields as stored.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.math.BigDecimal;
import java.util.List;

public class SalaryInitWorkerList_ {

    public int code;
    public String msg;
    public DataBean data;
    public ExtraBean extra;
    public int state;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public ExtraBean getExtra() {
        return extra;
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Paging counters are stored as received; nothing here checks that pageNumber, totalPage and
     * the first/last flags agree with one another or with the size of dataList.
     */
    public static class DataBean {

        public int pageSize;
        public int pageNumber;
        public int totalPage;
        public int totalRow;
        public boolean lastPage;
        public boolean firstPage;
        public List<DataListBean> dataList;

        public int getPageSize() {
            return pageSize;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        /**
         * Returns the stored list itself, not a copy, and may be null when the response carried
         * none.
         */
        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One department group; totalPerson is stored as given and is not recomputed from the size
         * of salaryStaffList.
         */
        public static class DataListBean {

            public String departmentId;
            public String departmentName;
            public int totalPerson;
            public List<SalaryStaffListBean> salaryStaffList;

            public String getDepartmentId() {
                return departmentId;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public int getTotalPerson() {
                return totalPerson;
            }

            public List<SalaryStaffListBean> getSalaryStaffList() {
                return salaryStaffList;
            }

            public void setDepartmentId(String departmentId) {
                this.departmentId = departmentId;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public void setTotalPerson(int totalPerson) {
                this.totalPerson = totalPerson;
            }

            public void setSalaryStaffList(List<SalaryStaffListBean> salaryStaffList) {
                this.salaryStaffList = salaryStaffList;
            }

            /**
             * One staff row. Salary parts arrive as strings; some getters return them raw and
             * others convert them, so the same kind of value can come back in two shapes.
             */
            public static class SalaryStaffListBean {

                public String salaryStaffId;
                public String enterpriseId;
                public String departmentId;
                public String userId;
                public String name;
                /**
                 * int, so an unset value reads 0; getNetSalary returns it unchanged.
                 */
                public int netSalary;
                public String jobTime;
                public String position;
                public String postName;
                //公示
                public String jSalary;
                //浮动
                public String kSalary;
                public String notice;
                public String deSalary;
                public String butieSalary;
                public String acheBouns;
                //是否显示title  公示或者浮动
                public boolean isTitle;
                public String type;
                //是否是行展示的
                public boolean isShow = true;

                /**
                 * Returned as stored, with no numeric conversion, unlike getkSalary.
                 */
                public String getjSalary() {
                    return jSalary;
                }

                public String getkSalary() {
                    // Parses the text with BigDecimal and drops the fraction toward zero, e.g.
                    // "1234.56" gives "1234" and "-3.7" gives "-3". A null value throws
                    // NullPointerException and text BigDecimal cannot parse throws
                    // NumberFormatException. Nothing is cached, so this can happen on every call.
                    return "" + new BigDecimal(kSalary).intValue();
                }

                public String getNotice() {
                    return notice;
                }

                /**
                 * Returned raw; unlike getkSalary there is no whole-number conversion here.
                 */
                public String getDeSalary() {
                    return deSalary;
                }

                public String getButieSalary() {
                    // Same truncating conversion as getkSalary, e.g. "200.9" gives "200", with the
                    // same exceptions for null or unparsable text.
                    return "" + new BigDecimal(butieSalary).intValue();
                }

                public String getAcheBouns() {
                    // Same conversion again, e.g. "99.99" gives "99"; the stored field keeps its
                    // original text.
                    return "" + new BigDecimal(acheBouns).intValue();
                }

                public boolean isTitle() {
                    return isTitle;
                }

                public String getType() {
                    return type;
                }

                /**
                 * The field starts as true, so rows built with new, or filled without this field,
                 * are shown until setShow(false) is called.
                 */
                public boolean isShow() {
                    return isShow;
                }

                public void setjSalary(String jSalary) {
                    this.jSalary = jSalary;
                }

                public void setkSalary(String kSalary) {
                    this.kSalary = kSalary;
                }

                public void setDeSalary(String deSalary) {
                    this.deSalary = deSalary;
                }

                public void setButieSalary(String butieSalary) {
                    this.butieSalary = butieSalary;
                }

                public void setAcheBouns(String acheBouns) {
                    this.acheBouns = acheBouns;
                }

                /**
                 * The field is named isTitle, so this setter and isTitle() form the bean-style
                 * pair for it.
                 */
                public void setTitle(boolean title) {
                    isTitle = title;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setShow(boolean show) {
                    isShow = show;
                }

                /**
                 * Row-level copies of a department's totalPerson and departmentName. They are set
                 * independently from the DataListBean values, and nothing here keeps them in step.
                 */
                public int totalPerson;
                public String departmentName;


                //是否填写完成
                public int isFinish;
                //发放状态

                public int salaryStatus;

                public String getSalaryStaffId() {
                    return salaryStaffId;
                }

                public String getEnterpriseId() {
                    return enterpriseId;
                }

                public String getDepartmentId() {
                    return departmentId;
                }

                public String getUserId() {
                    return userId;
                }

                public String getName() {
                    return name;
                }

                public int getNetSalary() {
                    return netSalary;
                }

                public String getJobTime() {
                    return jobTime;
                }

                public String getPosition() {
                    return position;
                }

                public String getPostName() {
                    return postName;
                }

                public int getSalaryStatus() {
                    return salaryStatus;
                }

                public int getIsFinish() {
                    return isFinish;
                }

                public int getTotalPerson() {
                    return totalPerson;
                }

                public String getDepartmentName() {
                    return departmentName;
                }

                public void setSalaryStaffId(String salaryStaffId) {
                    this.salaryStaffId = salaryStaffId;
                }

                public void setEnterpriseId(String enterpriseId) {
                    this.enterpriseId = enterpriseId;
                }

                public void setDepartmentId(String departmentId) {
                    this.departmentId = departmentId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setNetSalary(int netSalary) {
                    this.netSalary = netSalary;
                }

                public void setJobTime(String jobTime) {
                    this.jobTime = jobTime;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public void setPostName(String postName) {
                    this.postName = postName;
                }

                public void setSalaryStatus(int salaryStatus) {
                    this.salaryStatus = salaryStatus;
                }

                public void setIsFinish(int isFinish) {
                    this.isFinish = isFinish;
                }

                /**
                 * These five fields have getters but no setters in this class, so they can be
                 * filled only through direct field access.
                 */
                public String bankCardNum;
                public String bankName;
                public String employeeId;
                public String bankProvinceId;
                public String bankProvince;

                public void setTotalPerson(int totalPerson) {
                    this.totalPerson = totalPerson;
                }

                public void setDepartmentName(String departmentName) {
                    this.departmentName = departmentName;
                }

                public String getBankCardNum() {
                    return bankCardNum;
                }

                public String getBankName() {
                    return bankName;
                }

                public String getEmployeeId() {
                    return employeeId;
                }

                public String getBankProvinceId() {
                    return bankProvinceId;
                }

                public String getBankProvince() {
                    return bankProvince;
                }
            }
        }
    }

    /**
     * Has no fields, so whatever the extra part holds is dropped from this model.
     */
    public static class ExtraBean {
    }
}
