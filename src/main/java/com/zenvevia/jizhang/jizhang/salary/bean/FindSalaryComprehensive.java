/*
 * Holds a salary response whose single DataDTO pairs a batch string with one ComprehensiveDTO, a
 * flat record of amounts, deductions, identifiers, statuses and timestamps. Every class here only
 * stores values: setters assign and getters return, and no field is derived from or checked
 * against another. Amounts are Double, counts and statuses Integer, identifiers and times String,
 * and finishTime is a bare Object, so any of them can be null. Callers convert, round and
 * cross-check these values themselves.
 */
package com.zenvevia.jizhang.jizhang.salary.bean;

public class FindSalaryComprehensive {

    public Integer code;
    /**
     * A single object rather than a list, so one response carries at most one ComprehensiveDTO.
     */
    public DataDTO data;
    public ExtraDTO extra;
    public String msg;
    /**
     * Like code, this is an Integer that is null when not set. Comparing it with == to another
     * Integer compares references outside the cached range -128 to 127, so equals is the
     * dependable test.
     */
    public Integer state;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getState() {
        return state;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Declares no fields, so an instance carries no data.
     */
    public static class ExtraDTO {
    }

    public static class DataDTO {

        /**
         * Independent of ComprehensiveDTO.batch; setting one leaves the other unchanged, so the
         * two can differ.
         */
        public String batch;
        public ComprehensiveDTO comprehensive;

        public String getBatch() {
            return batch;
        }

        public ComprehensiveDTO getComprehensive() {
            return comprehensive;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public void setComprehensive(ComprehensiveDTO comprehensive) {
            this.comprehensive = comprehensive;
        }

        /**
         * Each value is stored exactly as received and the class does no arithmetic, so grossPay,
         * netSalary and the two insurance sums are not recomputed when other fields change.
         */
        public static class ComprehensiveDTO {

            public Double acheBouns;
            /**
             * Company and person shares, such as babyCompany and babyPerson, are kept in separate
             * fields, and nothing here adds them together.
             */
            public Double babyCompany;
            public Double babyPerson;
            public String batch;            //申报批次
            public Double bouns;
            public Integer busType;
            public Double compensation;     //补偿工资收入
            public Double compensationTax;
            /**
             * Timestamps are kept as Strings in whatever form they arrive; nothing here parses
             * them or compares them as dates.
             */
            public String createTime;
            public Double deSalary;
            public Double deductionChildAmt;        //子女教育专项费用
            public Double deductionTeachAmt;        //继续教育专项扣除
            public String departmentId;         //部门ID
            public Double endBonus;
            public Double endBounsTax;
            public String enterpriseId;         //企业ID
            public Double fine;     //罚扣工资
            /**
             * Typed as Object, so it holds whatever value is assigned, whether a String, a number
             * or null.
             */
            public Object finishTime;
            /**
             * Arithmetic on these Double amounts is binary floating point, so 0.1 + 0.2 gives
             * 0.30000000000000004; a sum shown as money needs rounding to two decimals first.
             */
            public Double grossPay;     //应发工资总额
            public Double hosCompany;
            public Double hosPerson;
            public Double houseRentAmt;     //租房房租
            public Double housingLoanAmt;   //住房贷款专项扣除
            public String id;
            public Double incomeTax;
            public Double industrialCompany;
            public Double industrialPerson;
            /**
             * Stored independently of the per-item company fields such as oldCompany and
             * jobCompany, so setting one of those leaves this sum unchanged.
             */
            public Double insuranceCompanySum;
            public Double insurancePersonSum;
            public Integer isDel;       //是否删除
            public Integer isHuanfa;    //是否换发
            public Double jobCompany;
            public Double jobPerson;
            /**
             * The accessors are named getKSalary and setKSalary. By the JavaBeans rule that keeps
             * a name unchanged when its first two letters are upper case, their property is
             * KSalary, while the field itself is kSalary.
             */
            public Double kSalary;
            public Double laowuIncomeTax;       //劳务报酬所得
            public Double manpower;     //人力资源服务费
            public Double netSalary;    //实付工资
            public Double oldCompany;
            public Double oldPerson;
            public Double otherSubsidy; //其他补贴
            public String payBankId;        //发放银行ID
            public String payBankName;      //发放银行分行
            /**
             * Status and type codes are raw Integers, and this class defines no constants or
             * meanings for their values.
             */
            public Integer payStatus;
            public Integer payType;
            public Double provideAgedAmt;   //赡养老人专项费用
            public Double providentCompanyPay;      //公积金(企业)
            public Double providentPersonPay;       //公积金(个人)
            public String salaryMakeId;         //薪资个税组表id
            /**
             * Kept as a String, so no month format is enforced.
             */
            public String salaryMonth;
            public Integer shenbaoStatus;       //申报状态
            public Double socialCompayPay;      //社保(企业)
            public Double socialPersonPay;      //社保(个人)
            /**
             * status, payStatus and shenbaoStatus are three independent Integers, and setting one
             * does not touch the others.
             */
            public Integer status;      //工资状态
            public Double subsidy;      //补贴扣除
            public Integer totalCount;  //累计人数
            public String updateTime;
            public String userId;
            public Double wagePayable;      //综合计算工资(应发工资)
            public String workFlowId;           //审批id

            /**
             * Returns the stored Double, which may be null; assigning the result to a double
             * unboxes it and throws NullPointerException when it is null.
             */
            public Double getAcheBouns() {
                return acheBouns;
            }

            public Double getBabyCompany() {
                return babyCompany;
            }

            public Double getBabyPerson() {
                return babyPerson;
            }

            /**
             * Returns this record's own batch, which may differ from DataDTO.getBatch().
             */
            public String getBatch() {
                return batch;
            }

            public Double getBouns() {
                return bouns;
            }

            public Integer getBusType() {
                return busType;
            }

            /**
             * Returns compensation only; its tax is kept in compensationTax and is not derived
             * from it.
             */
            public Double getCompensation() {
                return compensation;
            }

            public Double getCompensationTax() {
                return compensationTax;
            }

            public String getCreateTime() {
                return createTime;
            }

            public Double getDeSalary() {
                return deSalary;
            }

            public Double getDeductionChildAmt() {
                return deductionChildAmt;
            }

            public Double getDeductionTeachAmt() {
                return deductionTeachAmt;
            }

            public String getDepartmentId() {
                return departmentId;
            }

            public Double getEndBonus() {
                return endBonus;
            }

            /**
             * endBounsTax is stored apart from endBonus, and no tax is computed from the bonus
             * here.
             */
            public Double getEndBounsTax() {
                return endBounsTax;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public Double getFine() {
                return fine;
            }

            /**
             * Callers must check the runtime type with instanceof before casting, or a wrong cast
             * throws ClassCastException.
             */
            public Object getFinishTime() {
                return finishTime;
            }

            public Double getGrossPay() {
                return grossPay;
            }

            public Double getHosCompany() {
                return hosCompany;
            }

            public Double getHosPerson() {
                return hosPerson;
            }

            public Double getHouseRentAmt() {
                return houseRentAmt;
            }

            public Double getHousingLoanAmt() {
                return housingLoanAmt;
            }

            public String getId() {
                return id;
            }

            /**
             * incomeTax, compensationTax, endBounsTax and laowuIncomeTax are separate stored
             * values, and this getter returns only incomeTax.
             */
            public Double getIncomeTax() {
                return incomeTax;
            }

            public Double getIndustrialCompany() {
                return industrialCompany;
            }

            public Double getIndustrialPerson() {
                return industrialPerson;
            }

            public Double getInsuranceCompanySum() {
                return insuranceCompanySum;
            }

            public Double getInsurancePersonSum() {
                return insurancePersonSum;
            }

            /**
             * May be null, so a check such as getIsDel() == 1 throws NullPointerException when the
             * value was never set.
             */
            public Integer getIsDel() {
                return isDel;
            }

            public Integer getIsHuanfa() {
                return isHuanfa;
            }

            public Double getJobCompany() {
                return jobCompany;
            }

            public Double getJobPerson() {
                return jobPerson;
            }

            public Double getKSalary() {
                return kSalary;
            }

            public Double getLaowuIncomeTax() {
                return laowuIncomeTax;
            }

            public Double getManpower() {
                return manpower;
            }

            /**
             * netSalary is not derived from grossPay or from any deduction here; this returns
             * exactly what was last set.
             */
            public Double getNetSalary() {
                return netSalary;
            }

            public Double getOldCompany() {
                return oldCompany;
            }

            public Double getOldPerson() {
                return oldPerson;
            }

            public Double getOtherSubsidy() {
                return otherSubsidy;
            }

            public String getPayBankId() {
                return payBankId;
            }

            /**
             * Returns the stored bank name as received; it is not looked up from payBankId.
             */
            public String getPayBankName() {
                return payBankName;
            }

            public Integer getPayStatus() {
                return payStatus;
            }

            public Integer getPayType() {
                return payType;
            }

            public Double getProvideAgedAmt() {
                return provideAgedAmt;
            }

            public Double getProvidentCompanyPay() {
                return providentCompanyPay;
            }

            /**
             * Returns only the person share; the company share is read with
             * getProvidentCompanyPay.
             */
            public Double getProvidentPersonPay() {
                return providentPersonPay;
            }

            public String getSalaryMakeId() {
                return salaryMakeId;
            }

            public String getSalaryMonth() {
                return salaryMonth;
            }

            /**
             * Returns null when the value was never set, like every Integer getter here.
             */
            public Integer getShenbaoStatus() {
                return shenbaoStatus;
            }

            public Double getSocialCompayPay() {
                return socialCompayPay;
            }

            public Double getSocialPersonPay() {
                return socialPersonPay;
            }

            public Integer getStatus() {
                return status;
            }

            /**
             * Returns subsidy only; otherSubsidy is a separate field with its own getter.
             */
            public Double getSubsidy() {
                return subsidy;
            }

            /**
             * Returns a nullable Integer, so code that uses it as a loop bound must check for null
             * first.
             */
            public Integer getTotalCount() {
                return totalCount;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUserId() {
                return userId;
            }

            /**
             * wagePayable and grossPay are separate fields, and neither is copied into the other.
             */
            public Double getWagePayable() {
                return wagePayable;
            }

            public String getWorkFlowId() {
                return workFlowId;
            }

            /**
             * Setters assign the argument unchanged, so null, negative and NaN values are all
             * accepted.
             */
            public void setAcheBouns(Double acheBouns) {
                this.acheBouns = acheBouns;
            }

            public void setBabyCompany(Double babyCompany) {
                this.babyCompany = babyCompany;
            }

            public void setBabyPerson(Double babyPerson) {
                this.babyPerson = babyPerson;
            }

            public void setBatch(String batch) {
                this.batch = batch;
            }

            public void setBouns(Double bouns) {
                this.bouns = bouns;
            }

            public void setBusType(Integer busType) {
                this.busType = busType;
            }

            public void setCompensation(Double compensation) {
                this.compensation = compensation;
            }

            public void setCompensationTax(Double compensationTax) {
                this.compensationTax = compensationTax;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDeSalary(Double deSalary) {
                this.deSalary = deSalary;
            }

            public void setDeductionChildAmt(Double deductionChildAmt) {
                this.deductionChildAmt = deductionChildAmt;
            }

            public void setDeductionTeachAmt(Double deductionTeachAmt) {
                this.deductionTeachAmt = deductionTeachAmt;
            }

            public void setDepartmentId(String departmentId) {
                this.departmentId = departmentId;
            }

            public void setEndBonus(Double endBonus) {
                this.endBonus = endBonus;
            }

            /**
             * Stores the tax on its own; endBonus is neither read nor changed.
             */
            public void setEndBounsTax(Double endBounsTax) {
                this.endBounsTax = endBounsTax;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setFine(Double fine) {
                this.fine = fine;
            }

            /**
             * Accepts any object, so a later getFinishTime can return a different type from the
             * one a caller saw before.
             */
            public void setFinishTime(Object finishTime) {
                this.finishTime = finishTime;
            }

            public void setGrossPay(Double grossPay) {
                this.grossPay = grossPay;
            }

            public void setHosCompany(Double hosCompany) {
                this.hosCompany = hosCompany;
            }

            public void setHosPerson(Double hosPerson) {
                this.hosPerson = hosPerson;
            }

            public void setHouseRentAmt(Double houseRentAmt) {
                this.houseRentAmt = houseRentAmt;
            }

            public void setHousingLoanAmt(Double housingLoanAmt) {
                this.housingLoanAmt = housingLoanAmt;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIncomeTax(Double incomeTax) {
                this.incomeTax = incomeTax;
            }

            public void setIndustrialCompany(Double industrialCompany) {
                this.industrialCompany = industrialCompany;
            }

            public void setIndustrialPerson(Double industrialPerson) {
                this.industrialPerson = industrialPerson;
            }

            /**
             * Changes only this field; oldCompany, jobCompany and the other company fields keep
             * their own values.
             */
            public void setInsuranceCompanySum(Double insuranceCompanySum) {
                this.insuranceCompanySum = insuranceCompanySum;
            }

            public void setInsurancePersonSum(Double insurancePersonSum) {
                this.insurancePersonSum = insurancePersonSum;
            }

            public void setIsDel(Integer isDel) {
                this.isDel = isDel;
            }

            public void setIsHuanfa(Integer isHuanfa) {
                this.isHuanfa = isHuanfa;
            }

            public void setJobCompany(Double jobCompany) {
                this.jobCompany = jobCompany;
            }

            public void setJobPerson(Double jobPerson) {
                this.jobPerson = jobPerson;
            }

            /**
             * Writes the kSalary field, which a mapper working from accessors matches to the
             * property KSalary.
             */
            public void setKSalary(Double kSalary) {
                this.kSalary = kSalary;
            }

            public void setManpower(Double manpower) {
                this.manpower = manpower;
            }

            /**
             * Stores netSalary without recomputing it from grossPay, fine or the tax fields, and
             * changing those later does not update it.
             */
            public void setNetSalary(Double netSalary) {
                this.netSalary = netSalary;
            }

            public void setOldCompany(Double oldCompany) {
                this.oldCompany = oldCompany;
            }

            public void setOldPerson(Double oldPerson) {
                this.oldPerson = oldPerson;
            }

            public void setOtherSubsidy(Double otherSubsidy) {
                this.otherSubsidy = otherSubsidy;
            }

            public void setPayBankId(String payBankId) {
                this.payBankId = payBankId;
            }

            public void setPayBankName(String payBankName) {
                this.payBankName = payBankName;
            }

            public void setPayStatus(Integer payStatus) {
                this.payStatus = payStatus;
            }

            public void setPayType(Integer payType) {
                this.payType = payType;
            }

            public void setProvideAgedAmt(Double provideAgedAmt) {
                this.provideAgedAmt = provideAgedAmt;
            }

            /**
             * Company and person provident amounts are set separately, and setting one leaves the
             * other unchanged.
             */
            public void setProvidentCompanyPay(Double providentCompanyPay) {
                this.providentCompanyPay = providentCompanyPay;
            }

            public void setProvidentPersonPay(Double providentPersonPay) {
                this.providentPersonPay = providentPersonPay;
            }

            public void setSalaryMakeId(String salaryMakeId) {
                this.salaryMakeId = salaryMakeId;
            }

            /**
             * Any String is accepted, including an empty one, and no month format is checked.
             */
            public void setSalaryMonth(String salaryMonth) {
                this.salaryMonth = salaryMonth;
            }

            public void setShenbaoStatus(Integer shenbaoStatus) {
                this.shenbaoStatus = shenbaoStatus;
            }

            public void setSocialCompayPay(Double socialCompayPay) {
                this.socialCompayPay = socialCompayPay;
            }

            /**
             * Sets only the person share; insurancePersonSum is not updated.
             */
            public void setSocialPersonPay(Double socialPersonPay) {
                this.socialPersonPay = socialPersonPay;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public void setSubsidy(Double subsidy) {
                this.subsidy = subsidy;
            }

            /**
             * Stores the count as given; it is not tied to any list size, since this class holds
             * no list.
             */
            public void setTotalCount(Integer totalCount) {
                this.totalCount = totalCount;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * userId is stored as a plain String, and nothing checks it against enterpriseId or
             * departmentId.
             */
            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setWagePayable(Double wagePayable) {
                this.wagePayable = wagePayable;
            }

            /**
             * Like every other setter here, this only assigns, so a null or empty workFlowId is
             * kept as is.
             */
            public void setWorkFlowId(String workFlowId) {
                this.workFlowId = workFlowId;
            }
        }
    }
}
