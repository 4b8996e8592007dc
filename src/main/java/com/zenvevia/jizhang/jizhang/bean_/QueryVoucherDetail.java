/*
 * Holds a voucher-detail result as plain nested objects. The top level has code, state, msg, an
 * empty extra object and a data object; data groups a bill list, a voucher list in which each
 * voucher carries its own detail lines, and one workflow with its steps. Every field is public and
 * only two setters exist, setBillPurpose on bills and setPayType on the workflow, so the objects
 * are filled by direct field assignment and then read through getters. No method computes
 * anything: each getter returns the field as held, so a list comes back as the same list object,
 * or as null when it was never set. All nested types are static, so each can be created without an
 * enclosing instance.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Top-level holder with getters only, so code that builds one must assign its five public fields
 * directly.
 */
public class QueryVoucherDetail {

    /**
     * code and state are ints that read 0 when never assigned, so a 0 cannot be told apart from a
     * missing value; nothing in this class interprets either number.
     */
    public int code;
    /**
     * Null until assigned, so a chain such as getData().getBillList() needs a null check on data
     * first.
     */
    public DataBean data;
    public ExtraBean extra;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    /**
     * Returns the held object itself, not a copy; changes made through it are seen by every other
     * holder of this result.
     */
    public DataBean getData() {
        return data;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }

    /**
     * Groups the three parts of the result. The bill list here is separate from the billList
     * inside each VoucherListBean, and no code in this class links the two.
     */
    public static class DataBean {
        /**
         * getBillList hands back this same list, so adding to, removing from or sorting what it
         * returns changes the list held here.
         */
        public List<BillListBean> billList;
        public List<VoucherListBean> voucherList;
        /**
         * A single object rather than a list; its ordered steps sit in WorkflowBean.workflowList.
         */
        public WorkflowBean workflow;

        public List<BillListBean> getBillList() {
            return billList;
        }

        public List<VoucherListBean> getVoucherList() {
            return voucherList;
        }

        public WorkflowBean getWorkflow() {
            return workflow;
        }

        /**
         * One entry of the bill list. Most numeric fields are int, so they read 0 when never
         * assigned and hold no fractional part, while amountInFiguers is a String that keeps
         * whatever text it is given.
         */
        public static class BillListBean {

            /**
             * Text amount beside the int billMoney and totalTax; no code here converts between
             * them or checks that they agree.
             */
            public String amountInFiguers;
            public String bankFlowId;
            public int billClass;
            public String billImg;
            /**
             * int, so a value with a fraction cannot be held, and 0 is also what an unassigned
             * field reads as.
             */
            public int billMoney;
            /**
             * Held as an int beside the separate String billPurposeDesc. setBillPurpose changes
             * only this field: after setBillPurpose(2), getBillPurpose() returns 2 while
             * getBillPurposeDesc() still returns the earlier text.
             */
            public int billPurpose;
            public String billPurposeDesc;
            /**
             * Typed as Object, so its contents have no compile-time shape; callers must check the
             * runtime type before casting.
             */
            public Object billWorkflow;
            public String buyer;
            public String buyerAddress;
            public String buyerBank;
            public String buyerNumber;
            /**
             * caacDevelopmentFund, fuelSurcharge and insurance are ints like billMoney, with the
             * same 0 default and no fractional part.
             */
            public int caacDevelopmentFund;
            public String checkCode;
            public String createTime;
            public String electronicMark;
            public String enterpriseId;
            public int fuelSurcharge;
            public String id;
            public int insurance;
            public String invoiceCode;
            public String invoiceNumber;
            public String invoiceTime;
            /**
             * isRepeat, isScan and isShow are ints rather than booleans; nothing in this class
             * limits them to 0 and 1.
             */
            public int isRepeat;
            public int isScan;
            public int isShow;
            public String oilMark;
            public String rejectReason;
            public int result;
            public String seller;
            public String sellerAddress;
            public String sellerBank;
            public String sellerNumber;
            public String serviceContent;
            public int settlementWay;
            public int status;
            /**
             * int, so a rate with a fractional part cannot be held, and nothing here scales or
             * checks the stored number.
             */
            public int taxrate;
            public String title;
            public int totalTax;
            public String transitMark;
            public String userId;
            public String workflowId;
            public int zichanType;
            /**
             * Wildcard list: elements can be read only as Object, and nothing but null can be
             * added through this type.
             */
            public List<?> billInvoiceDetailList;

            public String getAmountInFiguers() {
                return amountInFiguers;
            }

            public String getBankFlowId() {
                return bankFlowId;
            }

            public int getBillClass() {
                return billClass;
            }

            public String getBillImg() {
                return billImg;
            }

            public int getBillMoney() {
                return billMoney;
            }

            public int getBillPurpose() {
                return billPurpose;
            }

            public String getBillPurposeDesc() {
                return billPurposeDesc;
            }

            public Object getBillWorkflow() {
                return billWorkflow;
            }

            public String getBuyer() {
                return buyer;
            }

            public String getBuyerAddress() {
                return buyerAddress;
            }

            public String getBuyerBank() {
                return buyerBank;
            }

            public String getBuyerNumber() {
                return buyerNumber;
            }

            public int getCaacDevelopmentFund() {
                return caacDevelopmentFund;
            }

            public String getCheckCode() {
                return checkCode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getElectronicMark() {
                return electronicMark;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public int getFuelSurcharge() {
                return fuelSurcharge;
            }

            public String getId() {
                return id;
            }

            public int getInsurance() {
                return insurance;
            }

            public String getInvoiceCode() {
                return invoiceCode;
            }

            public String getInvoiceNumber() {
                return invoiceNumber;
            }

            public String getInvoiceTime() {
                return invoiceTime;
            }

            public int getIsRepeat() {
                return isRepeat;
            }

            public int getIsScan() {
                return isScan;
            }

            public int getIsShow() {
                return isShow;
            }

            public String getOilMark() {
                return oilMark;
            }

            public String getRejectReason() {
                return rejectReason;
            }

            public int getResult() {
                return result;
            }

            public String getSeller() {
                return seller;
            }

            public String getSellerAddress() {
                return sellerAddress;
            }

            public String getSellerBank() {
                return sellerBank;
            }

            public String getSellerNumber() {
                return sellerNumber;
            }

            public String getServiceContent() {
                return serviceContent;
            }

            public int getSettlementWay() {
                return settlementWay;
            }

            public int getStatus() {
                return status;
            }

            public int getTaxrate() {
                return taxrate;
            }

            public String getTitle() {
                return title;
            }

            public int getTotalTax() {
                return totalTax;
            }

            public String getTransitMark() {
                return transitMark;
            }

            public String getUserId() {
                return userId;
            }

            public String getWorkflowId() {
                return workflowId;
            }

            public int getZichanType() {
                return zichanType;
            }

            /**
             * Returns the same wildcard list, not a copy; callers must cast each element after
             * checking its type.
             */
            public List<?> getBillInvoiceDetailList() {
                return billInvoiceDetailList;
            }

            /**
             * Only setter in this class; every other field changes only by assigning the public
             * field directly.
             */
            public void setBillPurpose(int billPurpose) {
                this.billPurpose = billPurpose;
            }
        }

        /**
         * One voucher with its totals, the users linked to it and its own detail lines. The class
         * has no setters at all, so every change goes through the public fields.
         */
        public static class VoucherListBean {

            public String approveUserid;
            public String approveUsername;
            public String bankFlowId;
            public Object bankVoucher;
            public int belongtoMonth;
            public int billCatagory;
            public int billClass;
            public String billIsDaikai;
            public int billType;
            public String billid;
            public String carryForwardBus;
            public int carryForwardMonth;
            public int carryForwardQuarter;
            public int carryForwardType;
            public int carryForwardYear;
            /**
             * Object here while createTime is a String, so the two time values need different
             * handling when read.
             */
            public Object checkTime;
            public String checkUserid;
            public String checkUsername;
            /**
             * Per-voucher code, independent of the top-level QueryVoucherDetail.code that has the
             * same name.
             */
            public int code;
            public String createTime;
            public int createType;
            public String createUserid;
            public String createUsername;
            /**
             * creditSumAmt and debitSumAmt are doubles while sumAmount is an int; nothing here
             * checks that the two totals match each other or that sumAmount equals either.
             */
            public double creditSumAmt;
            public double debitSumAmt;
            public String doctoredUserid;
            public String doctoredUsername;
            public String employeeId;
            public String enterpriseId;
            public String font;
            public String id;
            public int isAssociate;
            public int isCarryForward;
            public int isHuanfa;
            public int isSalary;
            public int isWoOrAa;
            public String salaryBatch;
            public int salaryMonth;
            public String sourceId;
            public int sumAmount;
            public String taskId;
            public int type;
            public String userId;
            public String workFlowId;
            /**
             * billList and voucherBillList are wildcard lists, separate from DataBean.billList,
             * whose elements can be read only as Object.
             */
            public List<?> billList;
            public List<?> voucherBillList;
            /**
             * The only list of plain values in this class; each element is a String.
             */
            public List<String> imageList;
            /**
             * The voucher's own lines, returned by getVoucherDetailList in the order held; any
             * ordering by the sort field must be applied by the caller.
             */
            public List<VoucherDetailListBean> voucherDetailList;

            public String getApproveUserid() {
                return approveUserid;
            }

            public String getApproveUsername() {
                return approveUsername;
            }

            public String getBankFlowId() {
                return bankFlowId;
            }

            public Object getBankVoucher() {
                return bankVoucher;
            }

            public int getBelongtoMonth() {
                return belongtoMonth;
            }

            public int getBillCatagory() {
                return billCatagory;
            }

            public int getBillClass() {
                return billClass;
            }

            public String getBillIsDaikai() {
                return billIsDaikai;
            }

            public int getBillType() {
                return billType;
            }

            public String getBillid() {
                return billid;
            }

            public String getCarryForwardBus() {
                return carryForwardBus;
            }

            public int getCarryForwardMonth() {
                return carryForwardMonth;
            }

            public int getCarryForwardQuarter() {
                return carryForwardQuarter;
            }

            public int getCarryForwardType() {
                return carryForwardType;
            }

            public int getCarryForwardYear() {
                return carryForwardYear;
            }

            public Object getCheckTime() {
                return checkTime;
            }

            public String getCheckUserid() {
                return checkUserid;
            }

            public String getCheckUsername() {
                return checkUsername;
            }

            public int getCode() {
                return code;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getCreateType() {
                return createType;
            }

            public String getCreateUserid() {
                return createUserid;
            }

            public String getCreateUsername() {
                return createUsername;
            }

            public double getCreditSumAmt() {
                return creditSumAmt;
            }

            public double getDebitSumAmt() {
                return debitSumAmt;
            }

            public String getDoctoredUserid() {
                return doctoredUserid;
            }

            public String getDoctoredUsername() {
                return doctoredUsername;
            }

            public String getEmployeeId() {
                return employeeId;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getFont() {
                return font;
            }

            public String getId() {
                return id;
            }

            public int getIsAssociate() {
                return isAssociate;
            }

            public int getIsCarryForward() {
                return isCarryForward;
            }

            public int getIsHuanfa() {
                return isHuanfa;
            }

            public int getIsSalary() {
                return isSalary;
            }

            public int getIsWoOrAa() {
                return isWoOrAa;
            }

            public String getSalaryBatch() {
                return salaryBatch;
            }

            public int getSalaryMonth() {
                return salaryMonth;
            }

            public String getSourceId() {
                return sourceId;
            }

            public int getSumAmount() {
                return sumAmount;
            }

            public String getTaskId() {
                return taskId;
            }

            public int getType() {
                return type;
            }

            public String getUserId() {
                return userId;
            }

            public String getWorkFlowId() {
                return workFlowId;
            }

            public List<?> getBillList() {
                return billList;
            }

            public List<?> getVoucherBillList() {
                return voucherBillList;
            }

            public List<String> getImageList() {
                return imageList;
            }

            public List<VoucherDetailListBean> getVoucherDetailList() {
                return voucherDetailList;
            }

            /**
             * One line of a voucher. debitPrice and creditPrice are both stored as doubles beside
             * the separate int debitORCredit, and nothing here keeps them consistent: a line with
             * debitPrice 100.0 and creditPrice 0.0 is never checked against debitORCredit.
             */
            public static class VoucherDetailListBean {

                public int belongtoMonth;
                public int billType;
                /**
                 * Object here, unlike the String createTime of bills and vouchers, so it must be
                 * type-checked before use.
                 */
                public Object createTime;
                public double creditPrice;
                public int debitORCredit;
                public double debitPrice;
                public String enterpriseId;
                public String id;
                public int isDel;
                public int isSelf;
                /**
                 * Ordering value that is only held; no getter in this file sorts detail lines by
                 * it.
                 */
                public int sort;
                public String sourceId;
                public int subjectBalance;
                public String subjectCode;
                public String subjectName;
                public String summary;
                public String taskId;
                public int voucherClass;
                /**
                 * Owning voucher's id as text; nothing here checks that it equals the enclosing
                 * VoucherListBean.id.
                 */
                public String voucherId;

                public int getBelongtoMonth() {
                    return belongtoMonth;
                }

                public int getBillType() {
                    return billType;
                }

                public Object getCreateTime() {
                    return createTime;
                }

                public double getCreditPrice() {
                    return creditPrice;
                }

                public int getDebitORCredit() {
                    return debitORCredit;
                }

                public double getDebitPrice() {
                    return debitPrice;
                }

                public String getEnterpriseId() {
                    return enterpriseId;
                }

                public String getId() {
                    return id;
                }

                public int getIsDel() {
                    return isDel;
                }

                public int getIsSelf() {
                    return isSelf;
                }

                public int getSort() {
                    return sort;
                }

                public String getSourceId() {
                    return sourceId;
                }

                public int getSubjectBalance() {
                    return subjectBalance;
                }

                public String getSubjectCode() {
                    return subjectCode;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public String getSummary() {
                    return summary;
                }

                public String getTaskId() {
                    return taskId;
                }

                public int getVoucherClass() {
                    return voucherClass;
                }

                public String getVoucherId() {
                    return voucherId;
                }
            }
        }

        /**
         * The result's workflow. Several fields that are Strings in
         * QueryVoucherDetail_.VoucherWorkerFlow are ints here (alreadyPay, bussType, isCanChongdi,
         * moneyType, paymentId, subsidyMoney, trueMoney), so values cannot be copied between the
         * two classes without conversion. billPurpose is a String here but an int in BillListBean.
         */
        public static class WorkflowBean {

            public int alreadyPay;
            public String approvalName;
            public String approveEmployeeId;
            public String approveUserid;
            public String bankName;
            public String bankNum;
            public String batchId;
            public String billPurpose;
            public String billReason;
            public int bussKind;
            public int bussType;
            public String cid;
            public String creaetTime;
            public int isCanChongdi;
            public String jobType;
            public int moneyType;
            public int payType;
            public int paymentId;
            public String rejectReason;
            public int salaryIsRemake;
            public int salaryMonth;
            public String salaryMonthStr;
            public int salaryNum;
            public int subsidyMoney;
            /**
             * trueMoney and subsidyMoney are ints, so they hold no fractional part and read 0 when
             * never assigned.
             */
            public int trueMoney;
            public String updateTime;
            public String userHeadimg;
            public String userId;
            public String userName;
            public String workflowId;
            public String workflowState;
            /**
             * getWorkflowList returns this list as held, with no sorting by sortNo, unlike the
             * getter of the same name in QueryVoucherDetail_.VoucherWorkerFlow.
             */
            public List<WorkflowListBean> workflowList;

            public int getAlreadyPay() {
                return alreadyPay;
            }

            public String getApprovalName() {
                return approvalName;
            }

            public String getApproveEmployeeId() {
                return approveEmployeeId;
            }

            public String getApproveUserid() {
                return approveUserid;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankNum() {
                return bankNum;
            }

            public String getBatchId() {
                return batchId;
            }

            public String getBillPurpose() {
                return billPurpose;
            }

            public String getBillReason() {
                return billReason;
            }

            public int getBussKind() {
                return bussKind;
            }

            public int getBussType() {
                return bussType;
            }

            public String getCid() {
                return cid;
            }

            public String getCreaetTime() {
                return creaetTime;
            }

            public int getIsCanChongdi() {
                return isCanChongdi;
            }

            public String getJobType() {
                return jobType;
            }

            public int getMoneyType() {
                return moneyType;
            }

            public int getPayType() {
                return payType;
            }

            public int getPaymentId() {
                return paymentId;
            }

            public String getRejectReason() {
                return rejectReason;
            }

            public int getSalaryIsRemake() {
                return salaryIsRemake;
            }

            public int getSalaryMonth() {
                return salaryMonth;
            }

            public String getSalaryMonthStr() {
                return salaryMonthStr;
            }

            public int getSalaryNum() {
                return salaryNum;
            }

            public int getSubsidyMoney() {
                return subsidyMoney;
            }

            public int getTrueMoney() {
                return trueMoney;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUserHeadimg() {
                return userHeadimg;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getWorkflowId() {
                return workflowId;
            }

            public String getWorkflowState() {
                return workflowState;
            }

            public List<WorkflowListBean> getWorkflowList() {
                return workflowList;
            }

            /**
             * Only setter in this class; the new value is what every later getPayType call on the
             * same object returns.
             */
            public void setPayType(int payType) {
                this.payType = payType;
            }

            /**
             * One workflow step. sortNo gives its position, but no code in this file sorts the
             * list that holds it.
             */
            public static class WorkflowListBean {

                public String approvalId;
                public String approvalName;
                public String approvalUserHeadimg;
                public String approvalUserId;
                public String createTime;
                public String id;
                public String jobType;
                public String rejectReason;
                public String remark;
                public int sortNo;
                public String states;
                public int type;
                public String updateTime;
                public String workflowId;

                public String getApprovalId() {
                    return approvalId;
                }

                public String getApprovalName() {
                    return approvalName;
                }

                public String getApprovalUserHeadimg() {
                    return approvalUserHeadimg;
                }

                public String getApprovalUserId() {
                    return approvalUserId;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getId() {
                    return id;
                }

                public String getJobType() {
                    return jobType;
                }

                public String getRejectReason() {
                    return rejectReason;
                }

                public String getRemark() {
                    return remark;
                }

                public int getSortNo() {
                    return sortNo;
                }

                public String getStates() {
                    return states;
                }

                public int getType() {
                    return type;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public String getWorkflowId() {
                    return workflowId;
                }
            }
        }
    }

    /**
     * Declares no members, so an extra object carries nothing readable and getExtra is useful only
     * to test for null.
     */
    public static class ExtraBean {
    }
}
