/*
 * Holds one worker salary record as a response envelope: the outer class carries data, extra and
 * the state, msg and code values, and DataBean carries the record's fields. DataBean's getters
 * turn raw values into display strings by a few schemes: money strings are cut at the decimal
 * point, double totals are rounded to two places and trimmed, and some strings pass through
 * BigDecimal to drop trailing zeros. Several of these getters write their result back into the
 * public field, so after one call the field itself holds the cut, replaced or reformatted value,
 * and later reads, direct or through another getter, see that value. Dates are trimmed or have
 * hyphens swapped for slashes, and the nickname getter returns TextViewUtils.maskLastTwo of the
 * name while the field keeps the raw text.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import android.text.TextUtils;

import app.util.TextViewUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Outer wrapper with public fields and plain accessors; it converts nothing, so all formatting
 * happens in DataBean's getters.
 */
public class WorkerSalaryInfoData_ {

    public DataBean data;
    public ExtraBean extra;
    public int state;
    public String msg;
    public int code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Salary record whose fields are all public, so code that reads them directly skips whatever
     * normalization the getters below apply; String money fields and double cumulative fields
     * follow different formatting paths.
     */
    public static class DataBean {
        /**
         * Instance field, not a constant: each record carries its own copy and setTAG can replace
         * it.
         */
        public String TAG = "jyl_WorkerSalaryInfoData_";

        public String acheBouns;
        public String area;
        public String areaId;
        public String bank;
        public String bankCardNum;
        public String bankName;
        public String bankNum;
        public String bankProvince;
        public String bankProvinceId;
        public String bouns;
        public String city;
        public String cityId;
        public String compensation;
        public int contractType;
        public String createTime;
        /**
         * Cumulative totals kept as doubles; each getter rounds to two decimals half-up and
         * returns a trimmed plain string, with "0" for anything that rounds to zero.
         */
        public double cumulativeChild;
        public double cumulativeHousingLoan;
        public double cumulativeNextTeach;
        public double cumulativeProvident;
        public double cumulativeRent;
        public double cumulativeSalary;
        public double cumulativeSupport;
        public double cumulativeTax;
        public double cumulativeTaxAmt;
        public double cumulativeThreshold;
        /**
         * Numeric text read by two getters with different rules: getDeSalary clamps negatives to
         * "0" and stores its result, while getDeSalaryNoPoint does neither.
         */
        public String deSalary;
        public int deductionChild;
        public int deductionTeach;

        public String employeeId;
        public String fine;
        public String head;
        public String idNum;
        public int identity;
        public int isDel;
        public int isFinish;
        public int isPaymentSS;
        public int isSend;
        public int isTrue;
        public String openBank;
        public String otherDeductions1;
        public String position;
        public String postName;
        public String province;
        public String provinceId;
        public int registered;
        public String salaryStaffId;
        public int salaryStatus;
        public int salaryTrue;
        public String stakeIn;
        public String subsidy;
        public int subsidyId;
        public int trueSalary;
        public String userId;
        public String nickName;

        public int provideAged;//养老金扣费
        public double  ljyyezhzc;//累计已预缴纳专项附加
        public String yyezhzc;//已预缴纳专项附加
        public String oldAve;//已预缴纳养老(总额)
        public String healthAmt;//医疗保险赔付
        public int health;//是否缴纳医疗保险
        public String otherSubsidyBouns;//其它附加
        public int overtime = 0;//是否加班
        public String enterpriseId;//公司id

        public int houseRent;//是否公司提供住房
        public int housingLoan;//是否享受住房贷款利息

        public String notice;//消息
        public String jobTime;//入职时间
        public String endBouns;//结束后奖金


        /**
         * kSalary has two getter and setter pairs: getKSalary and setKSalary pass the value
         * through unchanged, while getkSalary also normalizes it and stores the result.
         */
        public String kSalary;
        public String jSalary;
        public int isCompen;


        public String onTrialTermBegin;//试用开始
        public String onTrialTermEnd;//试用结束时间
        public String onTrialTermSalaryScale;//试用期工资比例

        public int seasonBouns;

        /**
         * Empty or null gives "0" without touching the field; otherwise everything from the first
         * dot on is dropped and the shortened text replaces the field, so "1500.75" becomes "1500"
         * (cut, not rounded) and "-3.9" becomes "-3". A value such as ".5" splits into an empty
         * first part and returns "".
         */
        public String getAcheBouns() {
            if (TextUtils.isEmpty(acheBouns)){
                return "0";
            }
            // The contains check keeps split from running on whole numbers, and the regex escape
            // is required because an unescaped dot would match every character.
            if (acheBouns.contains(".")) {
                acheBouns = acheBouns.split("\\.")[0];

            }
            return acheBouns;
        }

        public void setAcheBouns(String acheBouns) {
            this.acheBouns = acheBouns;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getBankCardNum() {
            return bankCardNum;
        }

        public void setBankCardNum(String bankCardNum) {
            this.bankCardNum = bankCardNum;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankNum() {
            return bankNum;
        }

        public void setBankNum(String bankNum) {
            this.bankNum = bankNum;
        }

        public String getBankProvince() {
            return bankProvince;
        }

        public void setBankProvince(String bankProvince) {
            this.bankProvince = bankProvince;
        }

        public String getBankProvinceId() {
            return bankProvinceId;
        }

        public void setBankProvinceId(String bankProvinceId) {
            this.bankProvinceId = bankProvinceId;
        }

        /**
         * Same cut-at-the-dot rule as getAcheBouns, but with no empty check: bouns must be
         * non-null, and an empty string is returned as "" rather than "0".
         */
        public String getBouns() {
            if (bouns.contains(".")) {
                bouns = bouns.split("\\.")[0];

            }
            return bouns;
        }

        public void setBouns(String bouns) {
            this.bouns = bouns;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        /**
         * Empty or null gives "0"; otherwise the value is truncated at the first dot and written
         * back, so "800.00" becomes "800".
         */
        public String getCompensation() {
            if (TextUtils.isEmpty(compensation)){
                return "0";
            }
            if (compensation.contains(".")) {
                compensation = compensation.split("\\.")[0];

            }
            return compensation;
        }

        public void setCompensation(String compensation) {
            this.compensation = compensation;
        }

        public int getContractType() {
            return contractType;
        }

        public void setContractType(int contractType) {
            this.contractType = contractType;
        }

        public String getCreateTime() {
            return createTime;

        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Rounds to two places half-up, then trims: 1234.5 gives "1234.5", and 0.004 rounds to
         * 0.00 and returns "0". new BigDecimal(double) takes the exact binary value, so 2.675,
         * stored just below 2.675, rounds to 2.67 rather than 2.68.
         */
        public String getCumulativeChild() {
            // setScale has to run before stripTrailingZeros; trimming first would keep the full
            // binary expansion of the double.
            BigDecimal decimal = new BigDecimal(cumulativeChild).setScale(2, RoundingMode.HALF_UP);
            if (decimal.doubleValue() == 0.0) {
                return "0";
            }
            // toPlainString is needed because stripTrailingZeros can give a negative scale:
            // 1200.00 strips to 1.2E+3, which toString would print in exponent form, while
            // toPlainString prints "1200".
            return decimal.stripTrailingZeros().toPlainString();
        }

        public void setCumulativeChild(double cumulativeChild) {
            this.cumulativeChild = cumulativeChild;
        }

        /**
         * Same rounding and trimming as getCumulativeChild; 3000.456 rounds to 3000.46.
         */
        public String getCumulativeHousingLoan() {
            BigDecimal decimal = new BigDecimal(cumulativeHousingLoan).setScale(2, RoundingMode.HALF_UP);
            if (decimal.doubleValue() == 0.0) {
                return "0";
            }
            return decimal.stripTrailingZeros().toPlainString();
        }

        public void setCumulativeHousingLoan(double cumulativeHousingLoan) {
            this.cumulativeHousingLoan = cumulativeHousingLoan;
        }

        /**
         * Same scheme; a small negative such as -0.004 rounds to 0.00, which BigDecimal holds
         * without a sign, so the zero check returns "0".
         */
        public String getCumulativeNextTeach() {
            BigDecimal decimal = new BigDecimal(cumulativeNextTeach).setScale(2, RoundingMode.HALF_UP);
            if (decimal.doubleValue() == 0.0) {
                return "0";
            }
            return decimal.stripTrailingZeros().toPlainString();
        }

        public void setCumulativeNextTeach(double cumulativeNextTeach) {
            this.cumulativeNextTeach = cumulativeNextTeach;
        }

        /**
         * Same scheme; 500.1 rounds to 500.10 and trims to "500.1".
         */
        public String getCumulativeProvident() {
            BigDecimal decimal = new BigDecimal(cumulativeProvident).setScale(2, RoundingMode.HALF_UP);
            if (decimal.doubleValue() == 0.0) {
                return "0";
            }
            return decimal.stripTrailingZeros().toPlainString();
        }

        public void setCumulativeProvident(double cumulativeProvident) {
            this.cumulativeProvident = cumulativeProvident;
        }

        public String getCumulativeRent() {
            BigDecimal decimal = new BigDecimal(cumulativeRent).setScale(2, RoundingMode.HALF_UP);
            if (decimal.doubleValue() == 0.0) {
                return "0";
            }
            return decimal.stripTrailingZeros().toPlainString();
        }

        public void setCumulativeRent(double cumulativeRent) {
            this.cumulativeRent = cumulativeRent;
        }

        /**
         * Same scheme for the running salary total; 8000 becomes 8000.00, strips to 8E+3 and
         * prints as "8000".
         */
        public String getCumulativeSalary() {
            BigDecimal decimal = new BigDecimal(cumulativeSalary).setScale(2, RoundingMode.HALF_UP);
            if (decimal.doubleValue() == 0.0) {
                return "0";
            }
            return decimal.stripTrailingZeros().toPlainString();
        }

        public void setCumulativeSalary(double cumulativeSalary) {
            this.cumulativeSalary = cumulativeSalary;
        }

        public String getCumulativeSupport() {
            BigDecimal decimal = new BigDecimal(cumulativeSupport).setScale(2, RoundingMode.HALF_UP);
            if (decimal.doubleValue() == 0.0) {
                return "0";
            }
            return decimal.stripTrailingZeros().toPlainString();
        }

        public void setCumulativeSupport(double cumulativeSupport) {
            this.cumulativeSupport = cumulativeSupport;
        }

        /**
         * These cumulative getters each repeat the same rounding block, as does getLjyyezhzc, so a
         * change to the display rule has to be made in every copy.
         */
        public String getCumulativeTax() {
            BigDecimal decimal = new BigDecimal(cumulativeTax).setScale(2, RoundingMode.HALF_UP);
            if (decimal.doubleValue() == 0.0) {
                return "0";
            }
            return decimal.stripTrailingZeros().toPlainString();
        }

        public void setCumulativeTax(double cumulativeTax) {
            this.cumulativeTax = cumulativeTax;
        }

        public String getCumulativeTaxAmt() {
            BigDecimal decimal = new BigDecimal(cumulativeTaxAmt).setScale(2, RoundingMode.HALF_UP);
            if (decimal.doubleValue() == 0.0) {
                return "0";
            }
            return decimal.stripTrailingZeros().toPlainString();
        }

        public void setCumulativeTaxAmt(double cumulativeTaxAmt) {
            this.cumulativeTaxAmt = cumulativeTaxAmt;
        }

        public String getCumulativeThreshold() {
            BigDecimal decimal = new BigDecimal(cumulativeThreshold).setScale(2, RoundingMode.HALF_UP);
            if (decimal.doubleValue() == 0.0) {
                return "0";
            }
            return decimal.stripTrailingZeros().toPlainString();
        }

        public void setCumulativeThreshold(double cumulativeThreshold) {
            this.cumulativeThreshold = cumulativeThreshold;
        }

        /**
         * Empty or null, and any value below zero, become "0" and are written back to deSalary, so
         * a negative amount is gone for every later read, including getDeSalaryNoPoint. Text that
         * is not a number makes parseDouble throw NumberFormatException. Otherwise trailing zeros
         * are trimmed without rounding, so "4500.50" gives "4500.5".
         */
        public String getDeSalary() {
            if (TextUtils.isEmpty(deSalary)) {
                deSalary = "0";
            }
            if (Double.parseDouble(deSalary) < 0) {
                deSalary = "0";
            }
            return new BigDecimal(deSalary).stripTrailingZeros().toPlainString();
        }

        /**
         * The fraction is kept here: only trailing zeros are trimmed, so "4500.50" gives "4500.5".
         * Negatives are neither clamped nor written back, but if getDeSalary has already run, a
         * negative deSalary has been replaced by "0".
         */
        public String getDeSalaryNoPoint() {
            if (TextUtils.isEmpty(deSalary)) {
                return "0";
            }
            return new BigDecimal(deSalary).stripTrailingZeros().toPlainString();
        }

        public void setDeSalary(String deSalary) {
            this.deSalary = deSalary;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        /**
         * Empty or null gives "0"; otherwise the value is cut at the first dot and written back,
         * so "50.8" becomes "50".
         */
        public String getFine() {
            if (TextUtils.isEmpty(fine)){
                return "0";
            }
            if (fine.contains(".")) {
                fine = fine.split("\\.")[0];

            }
            return fine;
        }

        public void setFine(String fine) {
            this.fine = fine;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getIdNum() {
            return idNum;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public int getIsPaymentSS() {
            return isPaymentSS;
        }

        public void setIsPaymentSS(int isPaymentSS) {
            this.isPaymentSS = isPaymentSS;
        }

        public int getIsSend() {
            return isSend;
        }

        public void setIsSend(int isSend) {
            this.isSend = isSend;
        }

        public int getIsTrue() {
            return isTrue;
        }

        public void setIsTrue(int isTrue) {
            this.isTrue = isTrue;
        }

        public String getOpenBank() {
            return openBank;
        }

        public void setOpenBank(String openBank) {
            this.openBank = openBank;
        }

        /**
         * Same empty-to-"0" and cut-at-the-dot rule, stored back into otherDeductions1.
         */
        public String getOtherDeductions1() {
            if (TextUtils.isEmpty(otherDeductions1)) {
                return "0";
            }
            if (otherDeductions1.contains(".")) {
                otherDeductions1 = otherDeductions1.split("\\.")[0];
            }
            return otherDeductions1;
        }

        public void setOtherDeductions1(String otherDeductions1) {
            this.otherDeductions1 = otherDeductions1;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public int getRegistered() {
            return registered;
        }

        public void setRegistered(int registered) {
            this.registered = registered;
        }

        public String getSalaryStaffId() {
            return salaryStaffId;
        }

        public void setSalaryStaffId(String salaryStaffId) {
            this.salaryStaffId = salaryStaffId;
        }

        public int getSalaryStatus() {
            return salaryStatus;
        }

        public void setSalaryStatus(int salaryStatus) {
            this.salaryStatus = salaryStatus;
        }

        public int getSalaryTrue() {
            return salaryTrue;
        }

        public void setSalaryTrue(int salaryTrue) {
            this.salaryTrue = salaryTrue;
        }

        public String getStakeIn() {
            return stakeIn;
        }

        public void setStakeIn(String stakeIn) {
            this.stakeIn = stakeIn;
        }

        /**
         * No empty check, so subsidy must be non-null; an empty string stays "", and otherwise the
         * value is cut at the first dot and written back.
         */
        public String getSubsidy() {
            if (subsidy.contains(".")) {
                subsidy = subsidy.split("\\.")[0];
            }
            return subsidy;
        }

        public void setSubsidy(String subsidy) {
            this.subsidy = subsidy;
        }

        public int getSubsidyId() {
            return subsidyId;
        }

        public void setSubsidyId(int subsidyId) {
            this.subsidyId = subsidyId;
        }

        public int getTrueSalary() {
            return trueSalary;
        }

        public void setTrueSalary(int trueSalary) {
            this.trueSalary = trueSalary;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Returns the result of TextViewUtils.maskLastTwo on the raw name; the field itself is
         * never changed, so direct reads of nickName still see the full text.
         */
        public String getNickName() {
            return TextViewUtils.maskLastTwo(nickName);
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getTAG() {
            return TAG;
        }

        public void setTAG(String TAG) {
            this.TAG = TAG;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public int getProvideAged() {
            return provideAged;
        }

        public void setProvideAged(int provideAged) {
            this.provideAged = provideAged;
        }

        /**
         * ljyyezhzc has no setter here but gets the same two-place rounding as the cumulative
         * getters; 0.001 rounds to 0.00 and gives "0".
         */
        public String getLjyyezhzc() {
            BigDecimal decimal = new BigDecimal(ljyyezhzc).setScale(2, RoundingMode.HALF_UP);
            if (decimal.doubleValue() == 0.0) {
                return "0";
            }
            return decimal.stripTrailingZeros().toPlainString();
        }

        /**
         * No empty check: yyezhzc must hold a decimal string, since new BigDecimal throws
         * NumberFormatException on empty text and NullPointerException on null. "300.00" gives
         * "300", printed plainly rather than as 3E+2.
         */
        public String getYyezhzc() {
            return new BigDecimal(yyezhzc).stripTrailingZeros().toPlainString();
        }

        /**
         * Same precondition as getYyezhzc; trailing zeros are trimmed without rounding, so
         * "1234.5600" gives "1234.56".
         */
        public String getOldAve() {
            return new BigDecimal(oldAve).stripTrailingZeros().toPlainString();
        }

        public void setOldAve(String oldAve) {
            this.oldAve = oldAve;
        }

        /**
         * An empty value returns "" rather than "0", unlike the truncating getters; healthAmt must
         * be non-null because isEmpty is called on it directly. Otherwise "20.50" gives "20.5".
         */
        public String getHealthAmt() {
            if(healthAmt.isEmpty()){
                return "";
            }
            return new BigDecimal(healthAmt).stripTrailingZeros().toPlainString();
        }

        public void setHealthAmt(String healthAmt) {
            this.healthAmt = healthAmt;
        }

        public int getHealth() {
            return health;
        }

        public void setHealth(int health) {
            this.health = health;
        }


        /**
         * Same as getSubsidy: no empty check, cut at the first dot and written back to
         * otherSubsidyBouns.
         */
        public String getOtherSubsidyBouns() {
            if (otherSubsidyBouns.contains(".")) {
                otherSubsidyBouns = otherSubsidyBouns.split("\\.")[0];

            }
            return otherSubsidyBouns;
        }

        public void setOtherSubsidyBouns(String otherSubsidyBouns) {
            this.otherSubsidyBouns = otherSubsidyBouns;
        }

        public int getOvertime() {
            return overtime;
        }

        public void setOvertime(int overtime) {
            this.overtime = overtime;
        }

        public int getHouseRent() {
            return houseRent;
        }

        public void setHouseRent(int houseRent) {
            this.houseRent = houseRent;
        }

        public int getHousingLoan() {
            return housingLoan;
        }

        public void setHousingLoan(int housingLoan) {
            this.housingLoan = housingLoan;
        }


        public int getDeductionChild() {
            return deductionChild;
        }

        public void setDeductionChild(int deductionChild) {
            this.deductionChild = deductionChild;
        }

        public String getNotice() {
            return notice;
        }

        /**
         * Keeps only the text before the first space, dropping any time part after it, and stores
         * that back; null becomes "" and is stored too, so after this call jobTime holds a
         * non-null string. Empty text skips the split and stays empty.
         */
        public String getJobTime() {
            if (!TextUtils.isEmpty(jobTime)) {
                jobTime = jobTime.split(" ")[0];
            }
            if (jobTime == null) {
                jobTime = "";
            }
            return jobTime;
        }

        public void setJobTime(String jobTime) {
            this.jobTime = jobTime;
        }

        /**
         * Empty or null gives "0"; otherwise the value is cut at the first dot and written back.
         */
        public String getEndBouns() {
            if (TextUtils.isEmpty(endBouns)){
                return "0";
            }
            if (endBouns.contains(".")) {
                endBouns = endBouns.split("\\.")[0];
            }
            return endBouns;
        }

        public void setEndBouns(String endBouns) {
            this.endBouns = endBouns;
        }

        public int getDeductionTeach() {
            return deductionTeach;
        }

        public void setDeductionTeach(int deductionTeach) {
            this.deductionTeach = deductionTeach;
        }

        /**
         * Returns the stored text as is: if getkSalary has run, that is already the cut value,
         * otherwise any fraction is still present.
         */
        public String getKSalary() {
            return kSalary;
        }

        public void setKSalary(String kSalary) {
            this.kSalary = kSalary;
        }

        /**
         * Empty or null gives "0"; otherwise the value is cut at the first dot and stored, so
         * "6000.5" becomes "6000", which getKSalary will then also return.
         */
        public String getkSalary() {
            if (TextUtils.isEmpty(kSalary)){
                return "0";
            }
            if (kSalary.contains(".")) {
                kSalary = kSalary.split("\\.")[0];
            }
            return kSalary;
        }

        public void setkSalary(String kSalary) {
            this.kSalary = kSalary;
        }

        public String getjSalary() {
            return jSalary;
        }

        public void setjSalary(String jSalary) {
            this.jSalary = jSalary;
        }

        public int getIsCompen() {
            return isCompen;
        }

        public void setIsCompen(int compen) {
            isCompen = compen;
        }

        /**
         * Replaces every hyphen with a slash and stores the result, so text of the form "a-b-c"
         * becomes "a/b/c"; repeated calls change nothing further. Null or empty is returned as is.
         */
        public String getOnTrialTermBegin() {
            if (!TextUtils.isEmpty(onTrialTermBegin)){
                onTrialTermBegin = onTrialTermBegin.replaceAll("-","/");
            }
            return onTrialTermBegin;
        }

        public void setOnTrialTermBegin(String onTrialTermBegin) {
            this.onTrialTermBegin = onTrialTermBegin;
        }

        /**
         * Same hyphen-to-slash rewrite as getOnTrialTermBegin, written back to onTrialTermEnd.
         */
        public String getOnTrialTermEnd() {
            if (!TextUtils.isEmpty(onTrialTermEnd)){
                onTrialTermEnd = onTrialTermEnd.replaceAll("-","/");
            }
            return onTrialTermEnd;
        }

        public void setOnTrialTermEnd(String onTrialTermEnd) {
            this.onTrialTermEnd = onTrialTermEnd;
        }

        /**
         * onTrialTermSalaryScale must hold a decimal string, as with getYyezhzc; "0.80" gives
         * "0.8" and "1.00" gives "1".
         */
        public String getOnTrialTermSalaryScale() {
            return new BigDecimal(onTrialTermSalaryScale).stripTrailingZeros().toPlainString();
        }

        public void setOnTrialTermSalaryScale(String onTrialTermSalaryScale) {
            this.onTrialTermSalaryScale = onTrialTermSalaryScale;
        }

        public int getSeasonBouns() {
            return seasonBouns;
        }

        public void setSeasonBouns(int seasonBouns) {
            this.seasonBouns = seasonBouns;
        }
    }


    /**
     * Declares no members, so an ExtraBean instance holds nothing.
     */
    public static class ExtraBean {
    }
}
