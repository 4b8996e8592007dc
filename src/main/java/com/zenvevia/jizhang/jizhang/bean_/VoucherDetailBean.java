/*
 * Models a nested voucher-detail result as plain classes with public fields, getters, and no
 * setters or logic. The outer object carries a code, a state, a message and a DataBean. DataBean
 * holds a list of bills, a list of vouchers and one workflow object. Each voucher has its own list
 * of detail lines, and the workflow has its own list of steps. A reader goes from the outer bean
 * to data, then to one of the three branches, then into a nested list. Every getter returns its
 * field as stored, so nulls and shared list references reach the caller unchanged.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * The fields are public and there are no setters, so whatever fills this object writes the fields
 * directly. Any holder of a reference can also change them afterwards.
 */
public class VoucherDetailBean {

    /**
     * code and state are two separate ints, and nothing here relates one to the other. Each reads
     * 0 if it was never assigned, which looks the same as an explicit 0.
     */
    public int code;
    /**
     * This is null until assigned, and getData does no check. Code that chains
     * getData().getBillList() needs its own null test.
     */
    public DataBean data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }

    /**
     * The three branches are independent references: billList, voucherList and workflow can each
     * be null, empty or filled without affecting the others. No member here links a bill to a
     * voucher or to the workflow.
     */
    public static class DataBean {

        public List<BillListBean> billList;
        public List<VoucherListBean> voucherList;
        public WorkflowBean workflow;

        /**
         * Hands back this same list object, not a copy. Adding or removing elements through the
         * result changes this bean's contents.
         */
        public List<BillListBean> getBillList() {
            return billList;
        }

        /**
         * Returns the stored list itself. A caller iterating it must handle null, since nothing
         * here substitutes an empty list.
         */
        public List<VoucherListBean> getVoucherList() {
            return voucherList;
        }

        public WorkflowBean getWorkflow() {
            return workflow;
        }

        /**
         * One flat bill record. Times such as createTime and invoiceTime are Strings, so no date
         * parsing or format check happens here. Ids such as enterpriseId, userId, workflowId and
         * bankFlowId are plain text with no link enforced to other objects.
         */
        public static class BillListBean {

            public String id;
            public String createTime;
            public String enterpriseId;
            public String userId;
            public String transitMark;
            public String invoiceNumber;
            public String oilMark;
            /**
             * BillListBean, WorkflowBean and WorkflowListBean each carry their own rejectReason,
             * and nothing copies one into another.
             */
            public String rejectReason;
            public String electronicMark;
            public String invoiceTime;
            /**
             * totalTax, billMoney, amountInFiguers and the other amount fields are separate ints,
             * and none is computed from another. For example, totalTax is not derived here from
             * billMoney and taxrate.
             */
            public int totalTax;
            public String billImg;
            public String invoiceCode;
            public int caacDevelopmentFund;
            public int insurance;
            public int fuelSurcharge;
            /**
             * isRepeat, isScan and isShow are ints rather than booleans, so any value passes
             * through unchecked, and unset ones read 0.
             */
            public int isRepeat;
            /**
             * taxrate is an int, so a rate is held only as a whole number, and nothing here
             * converts it or applies it.
             */
            public int taxrate;
            public int isScan;
            public String buyer;
            public String seller;
            public String buyerNumber;
            public int result;
            public int isShow;
            public String serviceContent;
            public int billClass;
            public String checkCode;
            public String bankFlowId;
            public String workflowId;
            public int settlementWay;
            public int billMoney;
            public int zichanType;
            /**
             * billWorkflow is typed Object and billInvoiceDetailList is List<?>. Callers get no
             * element type from this class and must check or cast what they find before use.
             */
            public Object billWorkflow;
            public List<?> billInvoiceDetailList;
            public int amountInFiguers;
            /**
             * billPurpose is an int here, while WorkflowBean.billPurpose is a String, so the two
             * cannot be compared directly without converting one of them.
             */
            public int billPurpose;
            public String billPurposeDesc;
            public String buyerAddress;
            public String buyerBank;
            public String sellerAddress;
            public String sellerBank;
            public String sellerNumber;
            public int status;
            public String title;

            public String getId() {
                return id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getUserId() {
                return userId;
            }

            public String getTransitMark() {
                return transitMark;
            }

            public String getInvoiceNumber() {
                return invoiceNumber;
            }

            public String getOilMark() {
                return oilMark;
            }

            public String getRejectReason() {
                return rejectReason;
            }

            public String getElectronicMark() {
                return electronicMark;
            }

            public String getInvoiceTime() {
                return invoiceTime;
            }

            public int getTotalTax() {
                return totalTax;
            }

            public String getBillImg() {
                return billImg;
            }

            public String getInvoiceCode() {
                return invoiceCode;
            }

            public int getCaacDevelopmentFund() {
                return caacDevelopmentFund;
            }

            public int getInsurance() {
                return insurance;
            }

            public int getFuelSurcharge() {
                return fuelSurcharge;
            }

            public int getIsRepeat() {
                return isRepeat;
            }

            public int getTaxrate() {
                return taxrate;
            }

            public int getIsScan() {
                return isScan;
            }

            public String getBuyer() {
                return buyer;
            }

            public String getSeller() {
                return seller;
            }

            public String getBuyerNumber() {
                return buyerNumber;
            }

            public int getResult() {
                return result;
            }

            public int getIsShow() {
                return isShow;
            }

            public String getServiceContent() {
                return serviceContent;
            }

            public int getBillClass() {
                return billClass;
            }

            public String getCheckCode() {
                return checkCode;
            }

            public String getBankFlowId() {
                return bankFlowId;
            }

            public String getWorkflowId() {
                return workflowId;
            }

            public int getSettlementWay() {
                return settlementWay;
            }

            public int getBillMoney() {
                return billMoney;
            }

            public int getZichanType() {
                return zichanType;
            }

            public Object getBillWorkflow() {
                return billWorkflow;
            }

            public List<?> getBillInvoiceDetailList() {
                return billInvoiceDetailList;
            }

            public int getAmountInFiguers() {
                return amountInFiguers;
            }

            public int getBillPurpose() {
                return billPurpose;
            }

            public String getBillPurposeDesc() {
                return billPurposeDesc;
            }

            public String getBuyerAddress() {
                return buyerAddress;
            }

            public String getBuyerBank() {
                return buyerBank;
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

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * One voucher: header fields plus voucherDetailList, the only nested list here with a
         * declared element type. billList, imageList and voucherBillList are List<?>, and
         * bankVoucher and checkTime are Object.
         */
        public static class VoucherListBean {

            public Object bankVoucher;
            public String enterpriseId;
            public String createTime;
            public String createUserid;
            public String font;
            public int type;
            /**
             * sumAmount, debitSumAmt and creditSumAmt are stored as received, and no getter adds
             * up voucherDetailList. If lines with debitPrice 100 and 50 sit beside a debitSumAmt
             * of 120, this class keeps and returns both values unchanged.
             */
            public int sumAmount;
            public int carryForwardType;
            /**
             * carryForwardYear, carryForwardMonth and carryForwardQuarter are separate ints with
             * no range check. A month of 13 or a quarter of 0 is stored as given.
             */
            public int carryForwardYear;
            public int carryForwardMonth;
            public String carryForwardBus;
            public int billType;
            public int isCarryForward;
            public int isSalary;
            /**
             * belongtoMonth appears on both the voucher and each of its lines. The two are stored
             * separately and are not kept in step.
             */
            public int belongtoMonth;
            public String checkUserid;
            public String approveUserid;
            public String id;
            public String userId;
            /**
             * This code belongs to each voucher and is separate from the outer
             * VoucherDetailBean.code, so reading one says nothing about the other.
             */
            public int code;
            public int billCatagory;
            public String billIsDaikai;
            public int carryForwardQuarter;
            /**
             * Unlike DataBean.billList, this billList is List<?>. Its elements are not known to be
             * BillListBean and need a type check before being treated as one.
             */
            public List<?> billList;
            public int isHuanfa;
            public int creditSumAmt;
            public int isWoOrAa;
            public String bankFlowId;
            public String doctoredUsername;
            public String checkUsername;
            public int billClass;
            public String approveUsername;
            public int salaryMonth;
            public int createType;
            /**
             * checkTime is Object while createTime is a String. A caller formatting both must
             * handle checkTime's runtime type, which may also be null.
             */
            public Object checkTime;
            public String salaryBatch;
            public int isAssociate;
            public List<?> imageList;
            public String employeeId;
            public List<?> voucherBillList;
            public String doctoredUserid;
            public int debitSumAmt;
            public String createUsername;
            public List<VoucherDetailListBean> voucherDetailList;
            public String workFlowId;
            /**
             * taskId and sourceId appear on both the voucher and each detail line. They are
             * separate fields, and nothing copies the voucher's values into its lines.
             */
            public String taskId;
            public String sourceId;
            public String billid;

            public Object getBankVoucher() {
                return bankVoucher;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateUserid() {
                return createUserid;
            }

            public String getFont() {
                return font;
            }

            public int getType() {
                return type;
            }

            public int getSumAmount() {
                return sumAmount;
            }

            public int getCarryForwardType() {
                return carryForwardType;
            }

            public int getCarryForwardYear() {
                return carryForwardYear;
            }

            public int getCarryForwardMonth() {
                return carryForwardMonth;
            }

            public String getCarryForwardBus() {
                return carryForwardBus;
            }

            public int getBillType() {
                return billType;
            }

            public int getIsCarryForward() {
                return isCarryForward;
            }

            public int getIsSalary() {
                return isSalary;
            }

            public int getBelongtoMonth() {
                return belongtoMonth;
            }

            public String getCheckUserid() {
                return checkUserid;
            }

            public String getApproveUserid() {
                return approveUserid;
            }

            public String getId() {
                return id;
            }

            public String getUserId() {
                return userId;
            }

            public int getCode() {
                return code;
            }

            public int getBillCatagory() {
                return billCatagory;
            }

            public String getBillIsDaikai() {
                return billIsDaikai;
            }

            public int getCarryForwardQuarter() {
                return carryForwardQuarter;
            }

            public List<?> getBillList() {
                return billList;
            }

            public int getIsHuanfa() {
                return isHuanfa;
            }

            public int getCreditSumAmt() {
                return creditSumAmt;
            }

            public int getIsWoOrAa() {
                return isWoOrAa;
            }

            public String getBankFlowId() {
                return bankFlowId;
            }

            public String getDoctoredUsername() {
                return doctoredUsername;
            }

            public String getCheckUsername() {
                return checkUsername;
            }

            public int getBillClass() {
                return billClass;
            }

            public String getApproveUsername() {
                return approveUsername;
            }

            public int getSalaryMonth() {
                return salaryMonth;
            }

            public int getCreateType() {
                return createType;
            }

            public Object getCheckTime() {
                return checkTime;
            }

            public String getSalaryBatch() {
                return salaryBatch;
            }

            public int getIsAssociate() {
                return isAssociate;
            }

            public List<?> getImageList() {
                return imageList;
            }

            public String getEmployeeId() {
                return employeeId;
            }

            public List<?> getVoucherBillList() {
                return voucherBillList;
            }

            public String getDoctoredUserid() {
                return doctoredUserid;
            }

            public int getDebitSumAmt() {
                return debitSumAmt;
            }

            public String getCreateUsername() {
                return createUsername;
            }

            /**
             * Returns the stored list itself, not a copy, so edits through it change this voucher.
             * It is null when never assigned.
             */
            public List<VoucherDetailListBean> getVoucherDetailList() {
                return voucherDetailList;
            }

            public String getWorkFlowId() {
                return workFlowId;
            }

            public String getTaskId() {
                return taskId;
            }

            public String getSourceId() {
                return sourceId;
            }

            public String getBillid() {
                return billid;
            }

            /**
             * One voucher line. debitPrice and creditPrice are separate ints alongside
             * debitORCredit, and no rule here ties them together, so a line may hold values in
             * both amounts with any debitORCredit value.
             */
            public static class VoucherDetailListBean {

                public String enterpriseId;
                public String summary;
                public String subjectCode;
                public String subjectName;
                public int debitPrice;
                public int creditPrice;
                public String id;
                /**
                 * sort is only stored. The lines keep the order of voucherDetailList, because
                 * nothing here reorders by it.
                 */
                public int sort;
                public int subjectBalance;
                /**
                 * voucherId is plain text, and nothing checks that it matches the id of the
                 * VoucherListBean whose voucherDetailList holds this line.
                 */
                public String voucherId;
                public int belongtoMonth;
                public int billType;
                public String createTime;
                public int debitORCredit;
                /**
                 * isDel and isSelf are ints read as stored. A line with any isDel value stays in
                 * the list, because no getter here filters lines out.
                 */
                public int isDel;
                public int isSelf;
                public String sourceId;
                public String taskId;
                public int voucherClass;

                public String getEnterpriseId() {
                    return enterpriseId;
                }

                public String getSummary() {
                    return summary;
                }

                public String getSubjectCode() {
                    return subjectCode;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public int getDebitPrice() {
                    return debitPrice;
                }

                public int getCreditPrice() {
                    return creditPrice;
                }

                public String getId() {
                    return id;
                }

                public int getSort() {
                    return sort;
                }

                public int getSubjectBalance() {
                    return subjectBalance;
                }

                public String getVoucherId() {
                    return voucherId;
                }

                public int getBelongtoMonth() {
                    return belongtoMonth;
                }

                public int getBillType() {
                    return billType;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getDebitORCredit() {
                    return debitORCredit;
                }

                public int getIsDel() {
                    return isDel;
                }

                public int getIsSelf() {
                    return isSelf;
                }

                public String getSourceId() {
                    return sourceId;
                }

                public String getTaskId() {
                    return taskId;
                }

                public int getVoucherClass() {
                    return voucherClass;
                }
            }
        }

        /**
         * A single workflow object, not a list. Its header fields describe the workflow as a
         * whole, and workflowList carries its steps as WorkflowListBean entries.
         */
        public static class WorkflowBean {

            public String userId;
            public int salaryMonth;
            public int bussType;
            public int bussKind;
            public String cid;
            public int salaryNum;
            /**
             * trueMoney, subsidyMoney, alreadyPay and paymentId are ints that default to 0, so an
             * absent value cannot be told apart from a real 0.
             */
            public int trueMoney;
            public int moneyType;
            public int payType;
            public int salaryIsRemake;
            public String jobType;
            public String creaetTime;
            public String updateTime;
            /**
             * salaryMonthStr sits beside the int salaryMonth. Neither is derived from the other,
             * so they can disagree.
             */
            public String salaryMonthStr;
            public int paymentId;
            public String bankName;
            public int alreadyPay;
            public String bankNum;
            public String batchId;
            public int subsidyMoney;
            public int isCanChongdi;
            public String billPurpose;
            public String billReason;
            public String userName;
            public String userHeadimg;
            public String rejectReason;
            public List<WorkflowListBean> workflowList;
            /**
             * workflowState is a String, the same type as each step's states field, but nothing
             * here derives the overall state from the steps.
             */
            public String workflowState;
            public String approvalName;
            public String approveEmployeeId;
            public String approveUserid;
            public String workflowId;

            public String getUserId() {
                return userId;
            }

            public int getSalaryMonth() {
                return salaryMonth;
            }

            public int getBussType() {
                return bussType;
            }

            public int getBussKind() {
                return bussKind;
            }

            public String getCid() {
                return cid;
            }

            public int getSalaryNum() {
                return salaryNum;
            }

            public int getTrueMoney() {
                return trueMoney;
            }

            public int getMoneyType() {
                return moneyType;
            }

            public int getPayType() {
                return payType;
            }

            public int getSalaryIsRemake() {
                return salaryIsRemake;
            }

            public String getJobType() {
                return jobType;
            }

            public String getCreaetTime() {
                return creaetTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getSalaryMonthStr() {
                return salaryMonthStr;
            }

            public int getPaymentId() {
                return paymentId;
            }

            public String getBankName() {
                return bankName;
            }

            public int getAlreadyPay() {
                return alreadyPay;
            }

            public String getBankNum() {
                return bankNum;
            }

            public String getBatchId() {
                return batchId;
            }

            public int getSubsidyMoney() {
                return subsidyMoney;
            }

            public int getIsCanChongdi() {
                return isCanChongdi;
            }

            public String getBillPurpose() {
                return billPurpose;
            }

            public String getBillReason() {
                return billReason;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserHeadimg() {
                return userHeadimg;
            }

            public String getRejectReason() {
                return rejectReason;
            }

            /**
             * Returns the stored list object, so changes made through it reach this bean. It is
             * null when never assigned.
             */
            public List<WorkflowListBean> getWorkflowList() {
                return workflowList;
            }

            public String getWorkflowState() {
                return workflowState;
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

            public String getWorkflowId() {
                return workflowId;
            }


            /**
             * One workflow step with the same first fields as WorkFlow. Here getApprovalName
             * returns the stored name unchanged, while WorkFlow.getApprovalName passes it through
             * maskLastTwo.
             */
            public static class WorkflowListBean {

                public String id;
                public String workflowId;
                public String approvalId;
                public int type;
                public String approvalUserId;
                public String approvalName;
                public String approvalUserHeadimg;
                public String rejectReason;
                public String remark;
                public String createTime;
                public String updateTime;
                public String jobType;
                /**
                 * sortNo is only stored. Steps keep the order of workflowList, so a caller wanting
                 * sortNo order must sort the list itself.
                 */
                public int sortNo;
                public String states;

                public String getId() {
                    return id;
                }

                public String getWorkflowId() {
                    return workflowId;
                }

                public String getApprovalId() {
                    return approvalId;
                }

                public int getType() {
                    return type;
                }

                public String getApprovalUserId() {
                    return approvalUserId;
                }

                public String getApprovalName() {
                    return approvalName;
                }

                public String getApprovalUserHeadimg() {
                    return approvalUserHeadimg;
                }

                public String getRejectReason() {
                    return rejectReason;
                }

                public String getRemark() {
                    return remark;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public String getJobType() {
                    return jobType;
                }

                public int getSortNo() {
                    return sortNo;
                }

                /**
                 * Returns the step's states text as stored, with no mapping or check of allowed
                 * values.
                 */
                public String getStates() {
                    return states;
                }
            }
        }
    }
}
