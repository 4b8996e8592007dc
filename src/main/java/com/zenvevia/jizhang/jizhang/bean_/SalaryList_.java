/*
 * Holds a staff salary list with snake_case field names: boxed status, num and time, a uuid, and
 * staff_info rows of SalaryItem_. Boxed types let absent values stay null, so callers must check
 * before unboxing. getPre_salary is the only getter with logic, normalizing blank or zero amounts
 * to "0.00".
 */
package com.zenvevia.jizhang.jizhang.bean_;

import android.text.TextUtils;

import java.util.List;

public class SalaryList_ {
    /**
     * Integer rather than int, so getStatus returns null when unset, and auto-unboxing that null
     * throws NullPointerException.
     */
    public Integer status;
    public List<SalaryItem_> staff_info;
    public Integer num;
    public String uuid;
    public Long time;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<SalaryItem_> getStaff_info() {
        return staff_info;
    }

    public void setStaff_info(List<SalaryItem_> staff_info) {
        this.staff_info = staff_info;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    /**
     * Declared as a non-static inner class, so creating one with new requires an enclosing
     * SalaryList_ instance.
     */
    public class SalaryItem_ {
        public String s_id;
        public String s_name;
        public String position_info;
        public String postName;
        public String pre_salary;
        public String companyId;
        /**
         * Boxed Integer, so getIsFinish may return null; unboxing that into an int throws
         * NullPointerException.
         */
        public Integer isFinish;
        public String deSalary;
        public String saId;

        public String getDeSalary() {
            return deSalary;
        }

        public void setDeSalary(String deSalary) {
            this.deSalary = deSalary;
        }

        public String getSaId() {
            return saId;
        }

        public void setSaId(String saId) {
            this.saId = saId;
        }

        public Integer getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(Integer isFinish) {
            this.isFinish = isFinish;
        }

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

        public String getS_name() {
            return s_name;
        }

        public void setS_name(String s_name) {
            this.s_name = s_name;
        }

        public String getPosition_info() {
            return position_info;
        }

        public void setPosition_info(String position_info) {
            this.position_info = position_info;
        }

        public String getPre_salary() {
            // Null or empty text is replaced with "0.00" and the field is overwritten, so later
            // direct reads also see "0.00".
            if (TextUtils.isEmpty(pre_salary)) {
                pre_salary = "0.00";
                return pre_salary;
            }

            // Any text that parses to zero, such as "0", "0.0" or "-0", is likewise rewritten to
            // "0.00". Other values, e.g. "1500", are returned unchanged and not reformatted.
            // Non-numeric text throws NumberFormatException from Double.parseDouble.
            if (Double.parseDouble(pre_salary) == 0) {
                pre_salary = "0.00";
                return pre_salary;
            }

            return pre_salary;
        }

        public void setPre_salary(String pre_salary) {
            this.pre_salary = pre_salary;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }
    }
}
