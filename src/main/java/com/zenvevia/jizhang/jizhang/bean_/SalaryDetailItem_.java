/*
 * Holds a salary-detail result as nested objects with public fields. The outer object carries an
 * integer code, a message and a DataBean payload. DataBean groups a status, a long time value, a
 * flat list of SalaryBean entries, a paged SalaryList and an AllBean of totals. The per-person
 * rows sit two levels down, at data.list.list, as SalaryDetail_ objects, and each row may hold its
 * own list of JzSubsidyVOSBean entries. Every field also has a getter and a setter that read or
 * write it directly, with no checks or conversion, and the only method with logic is
 * setNewSalaryDetail, which copies totals from an AllBean into a row.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Nothing here ties code or msg to data, so data can be null whatever code holds. A new instance
 * starts with code 0 and with msg and data null, so getData() must be null-checked before reaching
 * into the nested lists.
 */
public class SalaryDetailItem_ {

    public int code;
    public String msg;
    /**
     * Entry point to the payload. Rows are reached as getData().getList().getList() and totals as
     * getData().getAll(), and each step in either chain can return null if it was never set.
     */
    public DataBean data;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Keeps the caller's DataBean reference as is, without copying it, so later changes made
     * through that object show up through getData().
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Holds three views of one result: salary (a flat SalaryBean list), list (paging values plus
     * rows) and all (totals). The class fills in none of them itself, so each reference stays null
     * until its setter is called or the field is assigned.
     */
    public static class DataBean {

        /**
         * This status is separate from the outer code and from SalaryDetail_.status, and each of
         * the three is set on its own.
         */
        public int status;
        /**
         * Stored as a long with no unit conversion here. getTime returns exactly the last value
         * set, or 0 if none was set.
         */
        public long time;
        /**
         * Separate from the rows in list. Entries here are SalaryBean objects that hold only three
         * strings: subsidy, id and companyId.
         */
        public List<SalaryBean> salary;
        /**
         * The name list is used again one level down. This field is the SalaryList wrapper, and
         * that wrapper's own list field holds the SalaryDetail_ rows.
         */
        public SalaryList list;
        /**
         * Source of the totals for SalaryDetail_.setNewSalaryDetail. If this is still null when
         * passed to that method, the method returns null and changes nothing.
         */
        public AllBean all;

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public long getTime() {
            return time;
        }

        /**
         * Stores the caller's list itself, so anything added to that list afterwards appears in
         * what getSalary returns.
         */
        public void setSalary(List<SalaryBean> salary) {
            this.salary = salary;
        }

        public List<SalaryBean> getSalary() {
            return salary;
        }

        public void setList(SalaryList list) {
            this.list = list;
        }

        public SalaryList getList() {
            return list;
        }

        public void setAll(AllBean all) {
            this.all = all;
        }

        public AllBean getAll() {
            return all;
        }

        /**
         * Holds three strings with no numeric parsing. Here subsidy stays a string, while
         * JzSubsidyVOSBean pairs a subsidy string with a separate double in subsidyIdMoney.
         */
        public static class SalaryBean {

            public String subsidy;
            public String id;
            public String companyId;

            public void setSubsidy(String subsidy) {
                this.subsidy = subsidy;
            }

            public String getSubsidy() {
                return subsidy;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getCompanyId() {
                return companyId;
            }
        }

        /**
         * Holds paging values next to one page of rows. Every counter is a plain int set on its
         * own, and nothing here derives pages, startRow or endRow from total and pageSize. For
         * example, with total 45 and pageSize 20 the object holds whatever pages was set to, not a
         * computed 3.
         */
        public static class SalaryList {

            public int total;
            public int pageNum;
            public int pageSize;
            public int size;
            public int startRow;
            public int endRow;
            public int pages;
            public int prePage;
            public int nextPage;
            /**
             * These four booleans are separate from the int fields firstPage and lastPage declared
             * below, and no code here keeps any of them in step with pageNum.
             */
            public boolean isFirstPage;
            public boolean isLastPage;
            public boolean hasPreviousPage;
            public boolean hasNextPage;
            public int navigatePages;
            public int navigateFirstPage;
            public int navigateLastPage;
            /**
             * Null until set. Its elements are boxed Integer values, so unboxing a null element
             * into an int throws NullPointerException.
             */
            public List<Integer> navigatepageNums;
            /**
             * The rows of the current page. When unset this is null, which is not the same as an
             * empty list for code that iterates it.
             */
            public List<SalaryDetail_> list;
            public int firstPage;
            public int lastPage;

            public void setTotal(int total) {
                this.total = total;
            }

            public int getTotal() {
                return total;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }

            public int getPageNum() {
                return pageNum;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public int getSize() {
                return size;
            }

            public void setStartRow(int startRow) {
                this.startRow = startRow;
            }

            public int getStartRow() {
                return startRow;
            }

            public void setEndRow(int endRow) {
                this.endRow = endRow;
            }

            public int getEndRow() {
                return endRow;
            }

            public void setPages(int pages) {
                this.pages = pages;
            }

            public int getPages() {
                return pages;
            }

            public void setPrePage(int prePage) {
                this.prePage = prePage;
            }

            public int getPrePage() {
                return prePage;
            }

            public void setNextPage(int nextPage) {
                this.nextPage = nextPage;
            }

            public int getNextPage() {
                return nextPage;
            }

            /**
             * The boolean accessors keep the field's is prefix, which gives isIsFirstPage rather
             * than isFirstPage. The other three boolean pairs in this class follow the same
             * pattern, so a rename has to keep those names in line.
             */
            public void setIsFirstPage(boolean isFirstPage) {
                this.isFirstPage = isFirstPage;
            }

            public boolean isIsFirstPage() {
                return isFirstPage;
            }

            public void setIsLastPage(boolean isLastPage) {
                this.isLastPage = isLastPage;
            }

            public boolean isIsLastPage() {
                return isLastPage;
            }

            public void setHasPreviousPage(boolean hasPreviousPage) {
                this.hasPreviousPage = hasPreviousPage;
            }

            public boolean isHasPreviousPage() {
                return hasPreviousPage;
            }

            public void setHasNextPage(boolean hasNextPage) {
                this.hasNextPage = hasNextPage;
            }

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public void setNavigatePages(int navigatePages) {
                this.navigatePages = navigatePages;
            }

            public int getNavigatePages() {
                return navigatePages;
            }

            public void setNavigateFirstPage(int navigateFirstPage) {
                this.navigateFirstPage = navigateFirstPage;
            }

            public int getNavigateFirstPage() {
                return navigateFirstPage;
            }

            public void setNavigateLastPage(int navigateLastPage) {
                this.navigateLastPage = navigateLastPage;
            }

            public int getNavigateLastPage() {
                return navigateLastPage;
            }

            public void setNavigatepageNums(List<Integer> navigatepageNums) {
                this.navigatepageNums = navigatepageNums;
            }

            public List<Integer> getNavigatepageNums() {
                return navigatepageNums;
            }

            /**
             * Stores the given row list by reference, with no copy, so adding rows to it later,
             * such as a totals row, changes what getList returns.
             */
            public void setList(List<SalaryDetail_> list) {
                this.list = list;
            }

            public List<SalaryDetail_> getList() {
                return list;
            }

            public void setFirstPage(int firstPage) {
                this.firstPage = firstPage;
            }

            public int getFirstPage() {
                return firstPage;
            }

            public void setLastPage(int lastPage) {
                this.lastPage = lastPage;
            }

            public int getLastPage() {
                return lastPage;
            }

            /**
             * One row of the salary table, holding identifiers, bank and personal strings, many
             * double amounts, int flags and counters, and a subsidy list. Amounts are doubles, so
             * sums built from them can carry binary rounding; for example, 0.1 + 0.2 gives
             * 0.30000000000000004.
             */
            public static class SalaryDetail_ {

                public String id;
                /**
                 * Typed int here, while JzSubsidyVOSBean.salaryId is a String. Comparing the two
                 * needs an explicit conversion such as String.valueOf(salaryId), and none is done
                 * in this class.
                 */
                public int salaryId;
                public String userId;
                public double deSalary;
                public double taxOld;
                public double providentPersonPay;
                public double socialCompayPay;
                public double providentCompanyPay;
                public double jobPerson;
                public double jobCompany;
                public double endBonus;
                public String companyId;
                public int contractType;
                public String bankPay;
                /**
                 * This one field is reached through two accessor pairs, setKSalary/getKSalary and
                 * setkSalary/getkSalary, so renaming or removing either pair changes only one way
                 * of reaching it.
                 */
                public double kSalary;
                public int salaryStatus;
                public double taxChild;
                public String uuid;
                public String nickName;
                public String idNum;
                public double taxTeach;
                public double socialPersonPay;
                public String bankNum;
                public double bouns;
                public double compensationTax;
                public double babyCompany;
                public String openBank;
                public double hurtCompany;
                public double trueSalary;
                public String createTime;
                public double oldCompany;
                public double cumulativeProvident;
                public double compensation;
                public double hosCompany;
                public double cumulativeRent;
                public int deductionChild;
                public int status;
                public int subsidyId;
                /**
                 * Its accessors are sethUuid and gethUuid, with a lowercase h after the get or set
                 * prefix.
                 */
                public String hUuid;
                public double oldAve;
                /**
                 * Typed Object, as are endBounsTax and AllBean.grossPay. Any value can be stored
                 * here, so code reading it must check its runtime type before casting.
                 */
                public Object jzConpen;
                public double cumulativeHousingLoan;
                public double taxHos;
                public double cumulativeNextTeach;
                public double oldPerson;
                public String position;
                public int deductionOld;
                public double cumulativeSalary;
                public Object endBounsTax;
                public int batch;
                public int isCompen;
                public double hosPerson;
                public double cumulativeChild;
                public double cumulativeSupport;
                public double otherSubsidy;
                public int deductionHouse;
                public int deductionTryHouse;
                public int deductionHos;
                public int deductionTeach;
                /**
                 * The only boolean in the row. It defaults to false, and setNewSalaryDetail does
                 * not change it.
                 */
                public boolean isCheck;
                public double cumulativeNeedTax;
                public String updateTime;
                public int payStatus;
                public double cumulativeThreshold;
                public String finishTime;
                public double taxByHouse;
                public double acheBouns;
                public double incomeTax;
                public double cumulativeTax;
                public int otherPay;
                public double taxTryHouse;
                public double manpower;
                public double endSalary;
                /**
                 * The row's own subsidy entries. It is null until set, and setNewSalaryDetail
                 * leaves it as it was.
                 */
                public List<JzSubsidyVOSBean> jzSubsidyVOS;
                public String postName;

                // Turns this item into the summary row built from the totals
                public SalaryDetail_ setNewSalaryDetail(AllBean bean){
                    // With null totals the row is left untouched and null is returned instead of
                    // this, so code that chains on the result must null-check it.
                    if (bean == null){
                        return null;
                    }
                    // These two are the only string fields written here. Fields this method does
                    // not set, such as id, userId, idNum or jzSubsidyVOS, keep their earlier
                    // values. Called on an existing person's row, it would leave that person's
                    // identifiers beside the totals; called on a new SalaryDetail_, those fields
                    // stay null or 0.
                    setNickName("合计");
                    setPosition("--");
                    // Each value is copied straight from the totals with no rounding or summing
                    // here. AllBean's grossPay is not among the copied fields.
                    setDeSalary(bean.getDeSalary());
                    setIncomeTax(bean.getIncomeTax());
                    setTrueSalary(bean.getTrueSalary());
                    setSocialCompayPay(bean.getSocialCompayPay());
                    setSocialPersonPay(bean.getSocialPersonPay());
                    setProvidentCompanyPay(bean.getProvidentCompanyPay());
                    setProvidentPersonPay(bean.getProvidentPersonPay());
                    setManpower(bean.getManpower());
                    setEndSalary(bean.getEndSalary());
                    // Returning this lets new SalaryDetail_().setNewSalaryDetail(all) be used
                    // directly as a value. For example, all.trueSalary 8500.0 and all.incomeTax
                    // 120.5 give a row whose getTrueSalary() returns 8500.0 and getIncomeTax()
                    // returns 120.5, while its other amounts stay at 0.0.
                    return this;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getId() {
                    return id;
                }

                public void setSalaryId(int salaryId) {
                    this.salaryId = salaryId;
                }

                public int getSalaryId() {
                    return salaryId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getUserId() {
                    return userId;
                }

                public void setDeSalary(double deSalary) {
                    this.deSalary = deSalary;
                }

                public double getDeSalary() {
                    return deSalary;
                }

                public void setTaxOld(double taxOld) {
                    this.taxOld = taxOld;
                }

                public double getTaxOld() {
                    return taxOld;
                }

                public void setProvidentPersonPay(double providentPersonPay) {
                    this.providentPersonPay = providentPersonPay;
                }

                public double getProvidentPersonPay() {
                    return providentPersonPay;
                }

                public void setSocialCompayPay(double socialCompayPay) {
                    this.socialCompayPay = socialCompayPay;
                }

                public double getSocialCompayPay() {
                    return socialCompayPay;
                }

                public void setProvidentCompanyPay(double providentCompanyPay) {
                    this.providentCompanyPay = providentCompanyPay;
                }

                public double getProvidentCompanyPay() {
                    return providentCompanyPay;
                }

                public void setJobPerson(double jobPerson) {
                    this.jobPerson = jobPerson;
                }

                public double getJobPerson() {
                    return jobPerson;
                }

                public void setJobCompany(double jobCompany) {
                    this.jobCompany = jobCompany;
                }

                public double getJobCompany() {
                    return jobCompany;
                }

                public void setEndBonus(double endBonus) {
                    this.endBonus = endBonus;
                }

                public double getEndBonus() {
                    return endBonus;
                }

                public void setCompanyId(String companyId) {
                    this.companyId = companyId;
                }

                public String getCompanyId() {
                    return companyId;
                }

                public void setContractType(int contractType) {
                    this.contractType = contractType;
                }

                public int getContractType() {
                    return contractType;
                }

                public void setBankPay(String bankPay) {
                    this.bankPay = bankPay;
                }

                public String getBankPay() {
                    return bankPay;
                }

                public void setKSalary(double kSalary) {
                    this.kSalary = kSalary;
                }

                public double getKSalary() {
                    return kSalary;
                }

                /**
                 * Second accessor pair for kSalary. A value set through setKSalary is read back by
                 * getkSalary, and the other way round.
                 */
                public void setkSalary(double kSalary) {
                    this.kSalary = kSalary;
                }

                public double getkSalary() {
                    return kSalary;
                }

                public void setSalaryStatus(int salaryStatus) {
                    this.salaryStatus = salaryStatus;
                }

                public int getSalaryStatus() {
                    return salaryStatus;
                }

                public void setTaxChild(double taxChild) {
                    this.taxChild = taxChild;
                }

                public double getTaxChild() {
                    return taxChild;
                }

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }

                public String getUuid() {
                    return uuid;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setIdNum(String idNum) {
                    this.idNum = idNum;
                }

                public String getIdNum() {
                    return idNum;
                }

                public void setTaxTeach(double taxTeach) {
                    this.taxTeach = taxTeach;
                }

                public double getTaxTeach() {
                    return taxTeach;
                }

                public void setSocialPersonPay(double socialPersonPay) {
                    this.socialPersonPay = socialPersonPay;
                }

                public double getSocialPersonPay() {
                    return socialPersonPay;
                }

                public void setBankNum(String bankNum) {
                    this.bankNum = bankNum;
                }

                public String getBankNum() {
                    return bankNum;
                }

                public void setBouns(double bouns) {
                    this.bouns = bouns;
                }

                public double getBouns() {
                    return bouns;
                }

                public void setCompensationTax(double compensationTax) {
                    this.compensationTax = compensationTax;
                }

                public double getCompensationTax() {
                    return compensationTax;
                }

                public void setBabyCompany(double babyCompany) {
                    this.babyCompany = babyCompany;
                }

                public double getBabyCompany() {
                    return babyCompany;
                }

                public void setOpenBank(String openBank) {
                    this.openBank = openBank;
                }

                public String getOpenBank() {
                    return openBank;
                }

                public void setHurtCompany(double hurtCompany) {
                    this.hurtCompany = hurtCompany;
                }

                public double getHurtCompany() {
                    return hurtCompany;
                }

                public void setTrueSalary(double trueSalary) {
                    this.trueSalary = trueSalary;
                }

                public double getTrueSalary() {
                    return trueSalary;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setOldCompany(double oldCompany) {
                    this.oldCompany = oldCompany;
                }

                public double getOldCompany() {
                    return oldCompany;
                }

                public void setCumulativeProvident(double cumulativeProvident) {
                    this.cumulativeProvident = cumulativeProvident;
                }

                public double getCumulativeProvident() {
                    return cumulativeProvident;
                }

                public void setCompensation(double compensation) {
                    this.compensation = compensation;
                }

                public double getCompensation() {
                    return compensation;
                }

                public void setHosCompany(double hosCompany) {
                    this.hosCompany = hosCompany;
                }

                public double getHosCompany() {
                    return hosCompany;
                }

                public void setCumulativeRent(double cumulativeRent) {
                    this.cumulativeRent = cumulativeRent;
                }

                public double getCumulativeRent() {
                    return cumulativeRent;
                }

                public void setDeductionChild(int deductionChild) {
                    this.deductionChild = deductionChild;
                }

                public int getDeductionChild() {
                    return deductionChild;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getStatus() {
                    return status;
                }

                public void setSubsidyId(int subsidyId) {
                    this.subsidyId = subsidyId;
                }

                public int getSubsidyId() {
                    return subsidyId;
                }

                /**
                 * Writes the same field that gethUuid reads. There is no setHUuid variant, unlike
                 * the two spellings kSalary has.
                 */
                public void sethUuid(String hUuid) {
                    this.hUuid = hUuid;
                }

                public String gethUuid() {
                    return hUuid;
                }

                public void setOldAve(double oldAve) {
                    this.oldAve = oldAve;
                }

                public double getOldAve() {
                    return oldAve;
                }

                /**
                 * Stores any object with no type check. A later cast to the wrong type throws
                 * ClassCastException where the value is read, not here.
                 */
                public void setJzConpen(Object jzConpen) {
                    this.jzConpen = jzConpen;
                }

                public Object getJzConpen() {
                    return jzConpen;
                }

                public void setCumulativeHousingLoan(double cumulativeHousingLoan) {
                    this.cumulativeHousingLoan = cumulativeHousingLoan;
                }

                public double getCumulativeHousingLoan() {
                    return cumulativeHousingLoan;
                }

                public void setTaxHos(double taxHos) {
                    this.taxHos = taxHos;
                }

                public double getTaxHos() {
                    return taxHos;
                }

                public void setCumulativeNextTeach(double cumulativeNextTeach) {
                    this.cumulativeNextTeach = cumulativeNextTeach;
                }

                public double getCumulativeNextTeach() {
                    return cumulativeNextTeach;
                }

                public void setOldPerson(double oldPerson) {
                    this.oldPerson = oldPerson;
                }

                public double getOldPerson() {
                    return oldPerson;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public String getPosition() {
                    return position;
                }

                public void setDeductionOld(int deductionOld) {
                    this.deductionOld = deductionOld;
                }

                public int getDeductionOld() {
                    return deductionOld;
                }

                public void setCumulativeSalary(double cumulativeSalary) {
                    this.cumulativeSalary = cumulativeSalary;
                }

                public double getCumulativeSalary() {
                    return cumulativeSalary;
                }

                /**
                 * Like jzConpen, this accepts any object. The name uses Bouns, the same spelling
                 * as the bouns field, so searches for it must use that exact spelling.
                 */
                public void setEndBounsTax(Object endBounsTax) {
                    this.endBounsTax = endBounsTax;
                }

                public Object getEndBounsTax() {
                    return endBounsTax;
                }

                public void setBatch(int batch) {
                    this.batch = batch;
                }

                public int getBatch() {
                    return batch;
                }

                public void setIsCompen(int isCompen) {
                    this.isCompen = isCompen;
                }

                public int getIsCompen() {
                    return isCompen;
                }

                public void setHosPerson(double hosPerson) {
                    this.hosPerson = hosPerson;
                }

                public double getHosPerson() {
                    return hosPerson;
                }

                public void setCumulativeChild(double cumulativeChild) {
                    this.cumulativeChild = cumulativeChild;
                }

                public double getCumulativeChild() {
                    return cumulativeChild;
                }

                public void setCumulativeSupport(double cumulativeSupport) {
                    this.cumulativeSupport = cumulativeSupport;
                }

                public double getCumulativeSupport() {
                    return cumulativeSupport;
                }

                public void setOtherSubsidy(double otherSubsidy) {
                    this.otherSubsidy = otherSubsidy;
                }

                public double getOtherSubsidy() {
                    return otherSubsidy;
                }

                public void setDeductionHouse(int deductionHouse) {
                    this.deductionHouse = deductionHouse;
                }

                public int getDeductionHouse() {
                    return deductionHouse;
                }

                public void setDeductionTryHouse(int deductionTryHouse) {
                    this.deductionTryHouse = deductionTryHouse;
                }

                public int getDeductionTryHouse() {
                    return deductionTryHouse;
                }

                public void setDeductionHos(int deductionHos) {
                    this.deductionHos = deductionHos;
                }

                public int getDeductionHos() {
                    return deductionHos;
                }

                public void setDeductionTeach(int deductionTeach) {
                    this.deductionTeach = deductionTeach;
                }

                public int getDeductionTeach() {
                    return deductionTeach;
                }

                /**
                 * Writes isCheck. Unlike the paging booleans, these accessors drop the field's is
                 * prefix and are named setCheck and isCheck.
                 */
                public void setCheck(boolean isCheck) {
                    this.isCheck = isCheck;
                }

                public boolean isCheck() {
                    return isCheck;
                }

                public void setCumulativeNeedTax(double cumulativeNeedTax) {
                    this.cumulativeNeedTax = cumulativeNeedTax;
                }

                public double getCumulativeNeedTax() {
                    return cumulativeNeedTax;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setPayStatus(int payStatus) {
                    this.payStatus = payStatus;
                }

                public int getPayStatus() {
                    return payStatus;
                }

                public void setCumulativeThreshold(double cumulativeThreshold) {
                    this.cumulativeThreshold = cumulativeThreshold;
                }

                public double getCumulativeThreshold() {
                    return cumulativeThreshold;
                }

                public void setFinishTime(String finishTime) {
                    this.finishTime = finishTime;
                }

                public String getFinishTime() {
                    return finishTime;
                }

                public void setTaxByHouse(double taxByHouse) {
                    this.taxByHouse = taxByHouse;
                }

                public double getTaxByHouse() {
                    return taxByHouse;
                }

                public void setAcheBouns(double acheBouns) {
                    this.acheBouns = acheBouns;
                }

                public double getAcheBouns() {
                    return acheBouns;
                }

                public void setIncomeTax(double incomeTax) {
                    this.incomeTax = incomeTax;
                }

                public double getIncomeTax() {
                    return incomeTax;
                }

                public void setCumulativeTax(double cumulativeTax) {
                    this.cumulativeTax = cumulativeTax;
                }

                public double getCumulativeTax() {
                    return cumulativeTax;
                }

                public void setOtherPay(int otherPay) {
                    this.otherPay = otherPay;
                }

                public int getOtherPay() {
                    return otherPay;
                }

                public void setTaxTryHouse(double taxTryHouse) {
                    this.taxTryHouse = taxTryHouse;
                }

                public double getTaxTryHouse() {
                    return taxTryHouse;
                }

                public void setManpower(double manpower) {
                    this.manpower = manpower;
                }

                public double getManpower() {
                    return manpower;
                }

                public void setEndSalary(double endSalary) {
                    this.endSalary = endSalary;
                }

                public double getEndSalary() {
                    return endSalary;
                }

                public void setJzSubsidyVOS(List<JzSubsidyVOSBean> jzSubsidyVOS) {
                    this.jzSubsidyVOS = jzSubsidyVOS;
                }

                public List<JzSubsidyVOSBean> getJzSubsidyVOS() {
                    return jzSubsidyVOS;
                }

                public void setPostName(String postName) {
                    this.postName = postName;
                }

                public String getPostName() {
                    return postName;
                }

                /**
                 * One subsidy entry of a row: string ids and subsidy text, with the amount as a
                 * double in subsidyIdMoney. Nothing here sums subsidyIdMoney across entries, and
                 * setNewSalaryDetail does not read these entries.
                 */
                public static class JzSubsidyVOSBean {

                    /**
                     * A String, unlike the int salaryId on SalaryDetail_, so the two types must be
                     * reconciled before comparing them.
                     */
                    public String salaryId;
                    public String id;
                    public String subsidy;
                    /**
                     * The only numeric field of an entry. It defaults to 0.0 when unset, which
                     * reads the same as a real zero amount.
                     */
                    public double subsidyIdMoney;
                    public String subsidyCompanyId;

                    public void setSalaryId(String salaryId) {
                        this.salaryId = salaryId;
                    }

                    public String getSalaryId() {
                        return salaryId;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setSubsidy(String subsidy) {
                        this.subsidy = subsidy;
                    }

                    public String getSubsidy() {
                        return subsidy;
                    }

                    public void setSubsidyIdMoney(double subsidyIdMoney) {
                        this.subsidyIdMoney = subsidyIdMoney;
                    }

                    public double getSubsidyIdMoney() {
                        return subsidyIdMoney;
                    }

                    public void setSubsidyCompanyId(String subsidyCompanyId) {
                        this.subsidyCompanyId = subsidyCompanyId;
                    }

                    public String getSubsidyCompanyId() {
                        return subsidyCompanyId;
                    }
                }
            }
        }

        /**
         * Totals block whose double fields match SalaryDetail_ field names, so setNewSalaryDetail
         * can copy nine of them one to one. Unset doubles stay 0.0 and are copied as 0.0; for
         * example, an unset endSalary gives a totals row showing 0.0 rather than a missing value.
         */
        public static class AllBean {

            public double manpower;
            public double incomeTax;
            public double deSalary;
            public double providentPersonPay;
            public double socialCompayPay;
            public double socialPersonPay;
            public double providentCompanyPay;
            public double trueSalary;
            /**
             * Typed Object rather than double, and SalaryDetail_ has no grossPay field at all, so
             * this value reaches no row. Reading it needs a runtime type check.
             */
            public Object grossPay;
            public double endSalary;

            public void setManpower(double manpower) {
                this.manpower = manpower;
            }

            public double getManpower() {
                return manpower;
            }

            public void setIncomeTax(double incomeTax) {
                this.incomeTax = incomeTax;
            }

            public double getIncomeTax() {
                return incomeTax;
            }

            public void setDeSalary(double deSalary) {
                this.deSalary = deSalary;
            }

            public double getDeSalary() {
                return deSalary;
            }

            public void setProvidentPersonPay(double providentPersonPay) {
                this.providentPersonPay = providentPersonPay;
            }

            public double getProvidentPersonPay() {
                return providentPersonPay;
            }

            public void setSocialCompayPay(double socialCompayPay) {
                this.socialCompayPay = socialCompayPay;
            }

            public double getSocialCompayPay() {
                return socialCompayPay;
            }

            public void setSocialPersonPay(double socialPersonPay) {
                this.socialPersonPay = socialPersonPay;
            }

            public double getSocialPersonPay() {
                return socialPersonPay;
            }

            public void setProvidentCompanyPay(double providentCompanyPay) {
                this.providentCompanyPay = providentCompanyPay;
            }

            public double getProvidentCompanyPay() {
                return providentCompanyPay;
            }

            /**
             * Copied into the totals row's trueSalary by setNewSalaryDetail with no rounding, so
             * the row shows exactly the double stored here.
             */
            public void setTrueSalary(double trueSalary) {
                this.trueSalary = trueSalary;
            }

            public double getTrueSalary() {
                return trueSalary;
            }

            public void setGrossPay(Object grossPay) {
                this.grossPay = grossPay;
            }

            public Object getGrossPay() {
                return grossPay;
            }

            /**
             * Last of the copied totals. setNewSalaryDetail writes it into the row's endSalary,
             * overwriting any value the row had before.
             */
            public void setEndSalary(double endSalary) {
                this.endSalary = endSalary;
            }

            public double getEndSalary() {
                return endSalary;
            }
        }
    }
}
