/*
 * Maps one month's salary reply into nested public-field holders: the outer status code, message
 * and state, then data with the month, a SalaryEndList of per-employee rows and one Comprehensive_
 * of totals. The row and total classes share most amount names; Comprehensive_ adds shenbaoStatus,
 * and the row adds identity, batch, contract and selection fields. Every amount is a String, and
 * only the row class has Double setters, which turn a number into text with String.valueOf.
 * Nothing here sums rows into totals or checks that they agree.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * One month's salary sheet: data.salaryEndList.list holds a row per employee and
 * data.comprehensive the totals. Amounts are kept as text.
 */
public class QuerySalary_ {

    public int code;
    /**
     * Null until set; getData().getSalaryEndList().getList() passes through three objects that can
     * each be null, so check every step before reading rows.
     */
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

    /**
     * Month-level payload: the month text, the page of rows and the totals; these are independent
     * fields, and nothing checks that the rows belong to the month.
     */
    public static class QuerySalaryData {

        /**
         * Plain text as sent; each row also carries salaryMonth, and nothing here compares the
         * two.
         */
        public String month;
        /**
         * Null until set; check it before reading list or totalRow.
         */
        public SalaryEndList salaryEndList;
        /**
         * Null until set; its values are not recomputed when rows change.
         */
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

    /**
     * Holds the row count that was set next to the rows themselves; the count is stored, not
     * derived.
     */
    public static class SalaryEndList {

        /**
         * Not tied to list.size(): storing 20 rows leaves totalRow at whatever was set, e.g. 57,
         * so use this field for the reported total and list.size() for the rows on hand; it
         * defaults to 0.
         */
        public int totalRow;
        /**
         * Rows stay in the order set; nothing here sorts or removes duplicates, so two rows with
         * the same salaryStaffId both stay.
         */
        public List<QuerySalaryDataItem> list;

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public List<QuerySalaryDataItem> getList() {
            return list;
        }

        public void setList(List<QuerySalaryDataItem> list) {
            this.list = list;
        }
    }

    /**
     * Totals for the whole sheet, using the row class's amount names but with String setters only,
     * so a numeric value must be turned into text before it is set here. It also has
     * shenbaoStatus, which rows lack, and kSalary, which is read through getKSalary and written
     * only through the public field.
     */
    public static class Comprehensive_ {

        /**
         * The amount fields from here through industrialPerson hold text as sent, e.g. "3500.00";
         * compare or add them only after parsing, since "900" sorts after "3500" as a string.
         */
        public String acheBouns;
        public String bouns;
        public String compensation;
        public String compensationTax;
        public String endBonus;
        public String endBounsTax;
        public String fine;
        public String subsidy;
        public String deSalary;
        public String incomeTax;
        /**
         * Stored as sent; nothing here derives it from the other amounts, so editing one of them
         * leaves it unchanged.
         */
        public String netSalary;
        /**
         * Text, like the amounts around it, although the row class can also fill its own copy from
         * a number.
         */
        public String manpower;
        public String otherSubsidy;
        /**
         * The sum fields are stored as sent, not added up from the company and person pairs below.
         */
        public String insuranceCompanySum;
        /**
         * insurancePersonSum is kept apart from the person halves of the pairs below and is not
         * checked against them.
         */
        public String insurancePersonSum;
        public String providentCompanyPay;
        public String providentPersonPay;
        /**
         * Named laowuIncomeTax in both classes; the row class can also read it through
         * getIaowuIncomeTax.
         */
        public String laowuIncomeTax;
        public String wagePayable;
        /**
         * Company and person values come in pairs from here to industrialPerson; each of the eight
         * is set on its own, with no link to the other half.
         */
        public String oldCompany;
        public String oldPerson;
        public String hosCompany;
        public String hosPerson;
        public String jobCompany;
        public String jobPerson;
        public String industrialCompany;
        public String industrialPerson;
        /**
         * status and shenbaoStatus are ints that default to 0, so a reply that leaves either out
         * reads as 0; nothing here gives their values a meaning.
         */
        public int status;
        public int shenbaoStatus;
        /**
         * Readable only through getKSalary; this class has no matching setter, so code writes the
         * public field directly.
         */
        public String kSalary;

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

        public String getNetSalary() {
            return netSalary;
        }

        public void setNetSalary(String netSalary) {
            this.netSalary = netSalary;
        }

        public String getManpower() {
            return manpower;
        }

        public void setManpower(String manpower) {
            this.manpower = manpower;
        }

        public String getOtherSubsidy() {
            return otherSubsidy;
        }

        public void setOtherSubsidy(String otherSubsidy) {
            this.otherSubsidy = otherSubsidy;
        }

        public String getInsuranceCompanySum() {
            return insuranceCompanySum;
        }

        public void setInsuranceCompanySum(String insuranceCompanySum) {
            this.insuranceCompanySum = insuranceCompanySum;
        }

        public String getInsurancePersonSum() {
            return insurancePersonSum;
        }

        public void setInsurancePersonSum(String insurancePersonSum) {
            this.insurancePersonSum = insurancePersonSum;
        }

        public String getProvidentCompanyPay() {
            return providentCompanyPay;
        }

        public void setProvidentCompanyPay(String providentCompanyPay) {
            this.providentCompanyPay = providentCompanyPay;
        }

        public String getProvidentPersonPay() {
            return providentPersonPay;
        }

        public void setProvidentPersonPay(String providentPersonPay) {
            this.providentPersonPay = providentPersonPay;
        }

        public String getLaowuIncomeTax() {
            return laowuIncomeTax;
        }

        public void setLaowuIncomeTax(String laowuIncomeTax) {
            this.laowuIncomeTax = laowuIncomeTax;
        }

        public String getWagePayable() {
            return wagePayable;
        }

        public void setWagePayable(String wagePayable) {
            this.wagePayable = wagePayable;
        }

        public String getOldCompany() {
            return oldCompany;
        }

        public void setOldCompany(String oldCompany) {
            this.oldCompany = oldCompany;
        }

        public String getOldPerson() {
            return oldPerson;
        }

        public void setOldPerson(String oldPerson) {
            this.oldPerson = oldPerson;
        }

        public String getHosCompany() {
            return hosCompany;
        }

        public void setHosCompany(String hosCompany) {
            this.hosCompany = hosCompany;
        }

        public String getHosPerson() {
            return hosPerson;
        }

        public void setHosPerson(String hosPerson) {
            this.hosPerson = hosPerson;
        }

        public String getJobCompany() {
            return jobCompany;
        }

        public void setJobCompany(String jobCompany) {
            this.jobCompany = jobCompany;
        }

        public String getJobPerson() {
            return jobPerson;
        }

        public void setJobPerson(String jobPerson) {
            this.jobPerson = jobPerson;
        }

        public String getIndustrialCompany() {
            return industrialCompany;
        }

        public void setIndustrialCompany(String industrialCompany) {
            this.industrialCompany = industrialCompany;
        }

        public String getIndustrialPerson() {
            return industrialPerson;
        }

        public void setIndustrialPerson(String industrialPerson) {
            this.industrialPerson = industrialPerson;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getShenbaoStatus() {
            return shenbaoStatus;
        }

        public void setShenbaoStatus(int shenbaoStatus) {
            this.shenbaoStatus = shenbaoStatus;
        }

        /**
         * Spelled with a capital K, unlike getkSalary in the row class; a caller that looks
         * methods up by name must use the spelling of the class it holds.
         */
        public String getKSalary() {
            return kSalary;
        }
    }

    /**
     * One employee's row: the same amount names as Comprehensive_, plus nickName, position, staff
     * id, salary month, batch, status ints, contract type and a checked flag. Eight amount fields
     * have a second setter that takes a Double.
     */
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
        public String deSalary;
        public String incomeTax;
        public String netSalary;
        public String manpower;
        public String otherSubsidy;
        public String insuranceCompanySum;
        public String insurancePersonSum;
        public String providentCompanyPay;
        public String providentPersonPay;
        public String wagePayable;
        public String oldCompany;
        public String oldPerson;
        public String hosCompany;
        public String hosPerson;
        public String jobCompany;
        public String jobPerson;
        public String industrialCompany;
        public String industrialPerson;
        public String laowuIncomeTax;
        /**
         * nickName and position are plain text with no checks here.
         */
        public String nickName;
        public String position;
        /**
         * Text id of the staff row; nothing here checks that it is unique within a sheet.
         */
        public String salaryStaffId;
        /**
         * Per-row month text, held apart from QuerySalaryData.month.
         */
        public String salaryMonth;
        /**
         * Plain text as sent; nothing here groups rows by it.
         */
        public String batch;
        /**
         * salaryStatus, status and contractType are ints that default to 0 when not set; nothing
         * here decodes their values.
         */
        public int salaryStatus;
        public int status;
        public int contractType;
        /**
         * Starts false and changes only through setChecked or the field; toggling one row leaves
         * the other rows and the totals untouched.
         */
        public boolean checked;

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

        /**
         * Lowercase k after get, unlike getKSalary in Comprehensive_, so one helper cannot call
         * the same method name on both classes.
         */
        public String getkSalary() {
            return kSalary;
        }

        public void setkSalary(String kSalary) {
            this.kSalary = kSalary;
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

        /**
         * Has a Double twin further down; both write the same String field.
         */
        public void setIncomeTax(String incomeTax) {
            this.incomeTax = incomeTax;
        }

        public String getNetSalary() {
            return netSalary;
        }

        /**
         * Overloaded with a Double twin below; the compiler picks by static type, so a literal
         * null argument is ambiguous and does not compile, while a null String or Double variable
         * works and clears the field.
         */
        public void setNetSalary(String netSalary) {
            this.netSalary = netSalary;
        }

        public String getManpower() {
            return manpower;
        }

        /**
         * Also has a Double overload; both write the same field, so the last call wins whichever
         * type it took.
         */
        public void setManpower(String manpower) {
            this.manpower = manpower;
        }

        public String getOtherSubsidy() {
            return otherSubsidy;
        }

        public void setOtherSubsidy(String otherSubsidy) {
            this.otherSubsidy = otherSubsidy;
        }

        public String getInsuranceCompanySum() {
            return insuranceCompanySum;
        }

        public void setInsuranceCompanySum(String insuranceCompanySum) {
            this.insuranceCompanySum = insuranceCompanySum;
        }

        public String getInsurancePersonSum() {
            return insurancePersonSum;
        }

        public void setInsurancePersonSum(String insurancePersonSum) {
            this.insurancePersonSum = insurancePersonSum;
        }

        public String getProvidentCompanyPay() {
            return providentCompanyPay;
        }

        public void setProvidentCompanyPay(String providentCompanyPay) {
            this.providentCompanyPay = providentCompanyPay;
        }

        public String getProvidentPersonPay() {
            return providentPersonPay;
        }

        public void setProvidentPersonPay(String providentPersonPay) {
            this.providentPersonPay = providentPersonPay;
        }

        public String getWagePayable() {
            return wagePayable;
        }

        /**
         * Has only a String setter, unlike netSalary, so the caller must convert a numeric value
         * to text.
         */
        public void setWagePayable(String wagePayable) {
            this.wagePayable = wagePayable;
        }

        public String getOldCompany() {
            return oldCompany;
        }

        public void setOldCompany(String oldCompany) {
            this.oldCompany = oldCompany;
        }

        public String getOldPerson() {
            return oldPerson;
        }

        public void setOldPerson(String oldPerson) {
            this.oldPerson = oldPerson;
        }

        public String getHosCompany() {
            return hosCompany;
        }

        public void setHosCompany(String hosCompany) {
            this.hosCompany = hosCompany;
        }

        public String getHosPerson() {
            return hosPerson;
        }

        public void setHosPerson(String hosPerson) {
            this.hosPerson = hosPerson;
        }

        public String getJobCompany() {
            return jobCompany;
        }

        public void setJobCompany(String jobCompany) {
            this.jobCompany = jobCompany;
        }

        public String getJobPerson() {
            return jobPerson;
        }

        public void setJobPerson(String jobPerson) {
            this.jobPerson = jobPerson;
        }

        public String getIndustrialCompany() {
            return industrialCompany;
        }

        public void setIndustrialCompany(String industrialCompany) {
            this.industrialCompany = industrialCompany;
        }

        public String getIndustrialPerson() {
            return industrialPerson;
        }

        public void setIndustrialPerson(String industrialPerson) {
            this.industrialPerson = industrialPerson;
        }

        public String getLaowuIncomeTax() {
            return laowuIncomeTax;
        }

        public void setLaowuIncomeTax(String laowuIncomeTax) {
            this.laowuIncomeTax = laowuIncomeTax;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getSalaryStaffId() {
            return salaryStaffId;
        }

        public void setSalaryStaffId(String salaryStaffId) {
            this.salaryStaffId = salaryStaffId;
        }

        public String getSalaryMonth() {
            return salaryMonth;
        }

        public void setSalaryMonth(String salaryMonth) {
            this.salaryMonth = salaryMonth;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public int getSalaryStatus() {
            return salaryStatus;
        }

        public void setSalaryStatus(int salaryStatus) {
            this.salaryStatus = salaryStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getContractType() {
            return contractType;
        }

        public void setContractType(int contractType) {
            this.contractType = contractType;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * Totals come in as numbers; they are kept as text like the other amounts.
         */
        public void setNetSalary(Double netSalary) {
            // String.valueOf keeps the double's own form: 8000 is stored as "8000.0", and
            // 12345.678 stays "12345.678" with no rounding to cents.
            this.netSalary = netSalary == null ? null : String.valueOf(netSalary);
        }

        /**
         * Totals come in as numbers; they are kept as text like the other amounts.
         */
        public void setManpower(Double manpower) {
            // Without the null check, String.valueOf(Object) would store the four letters "null"
            // instead of leaving the field null.
            this.manpower = manpower == null ? null : String.valueOf(manpower);
        }

        /**
         * Totals come in as numbers; they are kept as text like the other amounts.
         */
        public void setIncomeTax(Double incomeTax) {
            // Values of ten million or more switch to exponent form: 12000000.0 becomes "1.2E7",
            // which a plain digit check would reject.
            this.incomeTax = incomeTax == null ? null : String.valueOf(incomeTax);
        }

        /**
         * Totals come in as numbers; they are kept as text like the other amounts.
         */
        public void setLaowuIncomeTax(Double laowuIncomeTax) {
            // Values below 0.001 also take exponent form, e.g. 0.0005 becomes "5.0E-4".
            this.laowuIncomeTax = laowuIncomeTax == null ? null : String.valueOf(laowuIncomeTax);
        }

        /**
         * Totals come in as numbers; they are kept as text like the other amounts.
         */
        public void setInsuranceCompanySum(Double insuranceCompanySum) {
            // Negative values keep their sign, e.g. -150.5 gives "-150.5".
            this.insuranceCompanySum = insuranceCompanySum == null ? null : String.valueOf(insuranceCompanySum);
        }

        /**
         * Totals come in as numbers; they are kept as text like the other amounts.
         */
        public void setInsurancePersonSum(Double insurancePersonSum) {
            // A double with no short exact form is printed with its shortest round-trip digits,
            // e.g. 0.1 + 0.2 gives "0.30000000000000004".
            this.insurancePersonSum = insurancePersonSum == null ? null : String.valueOf(insurancePersonSum);
        }

        /**
         * Totals come in as numbers; they are kept as text like the other amounts.
         */
        public void setProvidentCompanyPay(Double providentCompanyPay) {
            // Writes the same field as the String setter above, so whichever setter runs last
            // decides the stored text.
            this.providentCompanyPay = providentCompanyPay == null ? null : String.valueOf(providentCompanyPay);
        }

        /**
         * Totals come in as numbers; they are kept as text like the other amounts.
         */
        public void setProvidentPersonPay(Double providentPersonPay) {
            // The stored text is not padded to two decimals: 1234.5 becomes "1234.5", not
            // "1234.50", so display code must format it if cents are needed.
            this.providentPersonPay = providentPersonPay == null ? null : String.valueOf(providentPersonPay);
        }

        /**
         * A second getter for laowuIncomeTax under a different spelling; it returns exactly what
         * getLaowuIncomeTax returns.
         */
        public String getIaowuIncomeTax() {
            return laowuIncomeTax;
        }
    }
}
