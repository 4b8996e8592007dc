/*
 * Holds the app's server endpoint paths as static String fields and maps numeric
 * accounting-standard and table-type codes onto the report paths among them. Some fields are final
 * literals, others are plain static fields that any code may reassign, and a long run near the end
 * are aliases copied from earlier fields while the class initializes. The three lookup methods
 * only branch on their int arguments and hand back one of these fields, or the empty string when
 * no branch matches; getReportDataUrl forwards to getQueryTableUrl, and getInputTableUrl also logs
 * its arguments under urlLogTag.
 */
package app.util;

import android.util.Log;

/**
 * Every member is static and nothing here keeps per-object state, so callers read values as
 * ApiEndpoints.name and call the lookups without creating an instance.
 */
public class ApiEndpoints {
  /**
   * Apart from shareDomain and taxPolicyUrl, each value in this class starts with a slash and
   * carries no scheme or host. The trailing Chinese comments are the only labels attached, so a
   * field's name plus its comment is all a caller has to go on when picking one.
   */
  public static final  String fixedAssetDealPath = "/assetListDeal/gudingAssetDeal";
  public static final  String fixedAssetListPath = "/assetList/gudingAssetList";
  public static final  String intangibleAssetListPath = "/assetList/wuxingAssetList";
  public static final  String assetListTypePath = "/query-service/getAssetListType";//查询资产类型
  /**
   * This path and reportStatusFinishPath further down end in the same segment but sit under
   * different services, report-pastdetails and enterprise-info. They are separate endpoints, so
   * choosing by the last segment alone can send a request to the wrong service.
   */
  public static final  String pastReportStatusFinishPath = "/report-pastdetails/setReportStatusFinish";
  public static final String queryBaoShuiStatusPath = "/baoshui-geshui/queryBaoShuiStatus" ;//是否报税
  public static final String query_Baoshuiamount_Path = "/salaryservice/query-baoshuiamount" ;
  public static final  String baoshuiPath = "/salaryservice/baoshui";//报税
  /**
   * The segment name matches queryBaoShuiStatusPath above, but the service prefix is
   * enterprise-pastdetails rather than baoshui-geshui. The two fields are therefore not
   * interchangeable.
   */
  public static final String pastQueryBaoShuiStatusPath = "/enterprise-pastdetails/queryBaoShuiStatus" ;//获取个税是否上报
  public static final String oneKeyShenBaoPath = "/enterprise-pastdetails/oneKeyShenBao";//一键申报
  public static final  String reportStatusFinishPath = "/enterprise-info/setReportStatusFinish";
  public static final String deleteEnterpriseBankPath = "/enterprise-service/deleteEnterpriseBank";//删除银行卡
  public static final String queryIsCanUploadPath = "/bill/v1/queryIsCanUpload";//是否能上传单据
  public static final String industryNaturePath = "/query-service/getIndustryNature";//获取行业性质
  public static final String enterpriseEmployeePath = "/employee/getEnterpriseEmployee";//获取企业员工
  public static final String enterpriseEmployeeCheckersPath = "/employee/getEnterpriseEmployeeCheckers" ;//查询企业审核人
  public static final String employeeFukuanPath = "/employee/getEmployeeFukuan" ;//查询付款人
  public static final String uploadBillUrlPath = "/billUrl/v1/upload-bill-url" ;
  public static final String uploadBillScanPath = "/billScan/v1/upload-bill-scan" ;//扫票上传
  public static final String pastInitDataPath = "/report-pastdetails/initData" ;
  public static final String uploadReportImgPath = "/enterprise-report-imgupload/v1/uploadReportImg" ;//历史报表图片的上传接口
  public static final String deleteReportImgPath = "/enterprise-report-imgupload/v1/deleteReportImg" ;//历史报表图片的删除接口
  public static final String queryReportImgPath = "/enterprise-report-imgupload/v1/queryReportImg";//历史报表图片的查询接口
  public static final String payRetPath = "/app/pay/ret" ;
  public static final String findNounsPath = "/app/find/nounss" ;//查询名词
  public static final String querySocialSecurityPath = "/socialSecurity/querySocialSecurity" ;//查询社保
  public static final String prescriptionPath = "/salary/prescription" ;
  /**
   * This is the v2 revoke path. salarySubmitRevokePath further down holds the v1 form under the
   * same service, and the two strings differ only in that version segment.
   */
  public static final String salarySubmitRevokeV2Path = "/salarySubmmitCheck/v2/submmitSalaryCheck-revoke" ;//撤销
  public static final String enterpriseCashFlowReportPath = "/enterprise-report-query/cashFlowReport" ;
  public static final String dimissionPath = "/employee/dimission" ;//离职
  /**
   * Unlike the final constants around it, this field is not final, so any code can reassign it at
   * runtime and readers see whatever value is current. The alias fields near the end copy their
   * values only once, when the class initializes, so they keep the old value after such a
   * reassignment. CLOCK_JURISDICTION and CLOCK_PLACE_CHECK are two such copies of this field.
   */
  public static String userClockJurisdictionPath = "/enterpriseAttendanceUser/getUserClockJurisdiction";//获取打卡地点的权限
  /**
   * This holds the same string as saveLeaveSettingPath further down. They are separate fields, so
   * reassigning one at runtime leaves the other, and SAVE_LEAVE_SETTING, on the old value.
   */
  public static String saveLeaveSettingAltPath = "/leaveSetting/saveLeaveSetting";
  public static final String updateSalaryStatusPath = "/salaryservice-employee/updateSalaryStatus" ;//修改迟到早退
  public static final String baoshuiCheckPath = "/baoshui-geshui/check" ;
  public static final String enterpriseProfitReportPath = "/enterprise-report-query/profitReport" ;
  public static final String workbenchSalaryDetailPath = "/workbenchService/v1/salaryDetail" ;//工资详情
  public static String userAttendancePath = "/userAttendance" ;//考勤详情
  public static String leaveRecordSelectTransferPath = "/leaveRecord/selecttransfer";//是否能转单的
  public static final String nounDeductionPath = "/salary/noun/deduction" ;
  public static final String baoshuiV2Path = "/baoshui-geshui/baoshui-v2" ;//设置个税是否上报
  public static final String enterpriseSubjectBalancePath = "/enterprise-report-query/querySubjectBalance" ;
  public static final String billVoucherPayPath = "/billPay/v1/voucherPay" ;//电子凭证支付
  public static String userAttendanceOneDayPath = "/userAttendance/getOneDayByUserId" ;//获取个人某天的考勤
  public static String leaveStatesPath = "/leaveRecord/leavestates";//请假状态
  public static final String staffSubsidyPath = "/staff/fsubsidy" ;
  public static final String baoshuiV2CancelPath = "/baoshui-geshui/baoshui-v2-zuofei" ;//作废
  public static final String enterpriseOwnerEquityReportPath = "/enterprise-report-query/ownerEquityReport" ;
  public static final String voucherChequePath = "/billCheque/v1/voucherCheque" ;//支票
  public static String adminSubmitClockByMonthPath = "/adminSubmitClock/selectByMonth";//按月查询提交的打卡信息
  public static String saveOvertimeEnterpriseSettingPath = "/workOvertimeSetting/saveByEnterpriseSetting" ;//保存企业加班设置
  public static final String querySubsidyPath = "/employee-buzhubutie/queryBuzhuButie" ;//查询补助补贴的
  public static final String baoshuiShenbaoStatusPath = "/baoshui-geshui/baoshui-v2-query-shenbao-status" ;//是否可以申报个税
  public static final String minfeiAssetLiabilityReportPath = "/enterprise-minfei-report/assetliabilityReport" ;
  public static final String billPayRejectPath = "/billPay/v1/payReject" ;//驳回
  public static String guidePath = "/guide" ;
  /**
   * The trailing slash means a caller appends a further segment directly. Adding another slash in
   * front of that segment would produce a doubled slash in the request path.
   */
  public static String overtimeEnterpriseSettingPath = "/workOvertimeSetting/getByEnterpriseSetting/";//获取企业加班设置
  public static final String queryEnterpriseShenbaoPath = "/enterprise-service/queryEnterpriseShenbao" ;//查询申报信息
  public static final String geshuiShenbaoStatusPath = "/baoshui-geshui/geshui-v2-query-shenbao-status" ;//是否可以申报个税
  public static final String minfeiCashFlowReportPath = "/enterprise-minfei-report/cashFlowReport" ;
  public static final String chongdiPayPath = "/billPay/v1/chongdiPay" ;//冲抵
  public static String clockUserPath = "/clockUser" ;//打卡
  public static String saveOvertimeUserSettingPath = "/workOvertimeSetting/saveUserSetting";//保存个人加班设置
  public static final String modifyEnterpriseShenbaoPath = "/enterprise-service/modifyEnterpriseShenbao" ;//修改申报信息
  public static final String salaryTaxCalculateRecordPath = "/salaryservice-v2/querySalaryTaxCalculatRecord" ;//计算个税流水
  public static final String minfeiProfitReportPath = "/enterprise-minfei-report/profitReport" ;
  public static final String queryCagPath = "/c-a-g/v1/queryCag" ;
  public static String adminSubmitClockPath = "/adminSubmitClock" ;//管理员审批打卡申请
  public static String overtimeUserSettingPath = "/workOvertimeSetting/getUserSetting";//查询个人加班设置
  public static final String modifyShenbaoPasswordPath = "/enterprise-service/modifyEnterpriseShenbaoPassword" ;//修改申报密码
  public static final String salaryTaxShenbaoRecordPath = "/baoshui-geshui/querySalaryTaxShenbaoRecord" ;//申报记录
  public static final String minfeiSubjectBalancePath = "/enterprise-minfei-report/querySubjectBalance" ;
  public static final String voucherChequeRejectPath = "/billCheque/v1/voucherChequeReject" ;//拒收
  public static String adminSubmitCountPath = "/adminSubmitClock/selectSubmitCount" ;//查询提交数量
  public static String overtimeDurationPath = "/workOvertimeRecord/selectDuration" ;
  public static final String updateAllStatusPath = "/up/all/sta" ;
  public static final String re_calculatTaxPath = "/salaryservice-v2/re-calculat-tax" ;
  public static final String partnerAssetLiabilityReportPath = "/enterprise-partner-report/assetliabilityReport" ;
  public static final String reMakeSalaryPath = "/salaryservice/reMakeSalary" ;//重新发工资
  public static String filePath = "/file" ;
  public static String overtimeRecordPath = "/workOvertimeRecord";//加班记录
  public static final String addSubsidyPath = "/employee-buzhubutie/addSubsidy" ;
  public static final String setSalaryTaxPayedPath = "/tax-pay/setSalaryTaxPayed" ;//设置已经缴税
  public static final String partnerCashFlowReportPath = "/enterprise-partner-report/cashFlowReport" ;
  public static final String huanfaPayRejectV1Path = "/salary-huanfa-pay/v1/payReject" ;//驳回
  /**
   * Three aliases copy this value at initialization: FILE_UPLOAD, CLOCK_FILE_UPLOAD and
   * UPLOAD_FILES. All of them keep the trailing slash, so each expects a segment appended straight
   * after it.
   */
  public static String clockFilePath = "/clockFile/" ;//上传文件
  public static String overtimeRecordPagePath = "/workOvertimeRecord/recordPage" ;
  public static final String updateSubsidyPath = "/employee-buzhubutie/updateSubsidy" ;
  public static final String salaryComprehensivePath = "/salaryservice-v2/findSalaryComprehensive-v2" ;
  public static final String partnerProfitReportPath = "/enterprise-partner-report/profitReport" ;
  public static final String huanfaPayRejectV2Path = "/salary-huanfa-pay/v2/payReject" ;
  public static String fieldPersonnelPath = "/userAttendance/fieldPersonnel" ;//外勤人员
  public static String overtimeDetailsByIdPath = "/workOvertimeRecord/getDetailsById/" ;//加班详情
  public static final String queryBillInfoPath = "/bill/v1/queryBillInfo" ;//查询单据信息
  public static final String arrearsQueryPath = "/tax-pay/arrearsQuery" ;//欠款查询
  public static final String partnerSubjectBalancePath = "/enterprise-partner-report/querySubjectBalance" ;
  public static final String checkSalaryHuanfaV1Path = "/salary-huanfa-check/v1/checkSalaryHuanfa" ;
  /**
   * For example, approveByIdPath + "42" yields "/approve/42". APPROVE_DETAIL copies this value, so
   * it has the same shape.
   */
  public static String approveByIdPath = "/approve/" ;
  public static String overtimeDetailsByWorkflowIdPath = "/workOvertimeRecord/getDetailsByWorkflowId/" ;
  public static final String nounSwitchPath = "/salary/nonu" ;//名词掩藏或者开启
  public static final String agreementBankInfoPath = "/tax-pay/getAgreementBankInfo" ;
  public static final String partnerOwnerEquityReportPath = "/enterprise-partner-report/ownerEquityReport" ;
  public static final String checkSalaryHuanfaV2Path = "/salary-huanfa-check/v2/checkSalaryHuanfa" ;
  public static String adminSubmitClockByWorkflowIdPath = "/adminSubmitClock/selectByWorkflowId/" ;//打卡信息
  public static String uploadAccessoryPath = "/billSubmmit/upload-accessory" ;//上传附件
  public static final String queryEmployeeNounPath = "/salaryservice-social/queryEmployeeNoun" ;
  public static final String tax_detailPath = "/tax-pay/getTaxPaymentResult" ;//查询缴税结果
  public static final String paySalaryPath = "/app/pay/salary" ;//发工资详情
  public static final String systemMessagePath = "/systemMessage/querySystemMessage" ;//系统消息
  /**
   * approvePath holds the same base as approveByIdPath but without the trailing slash.
   * approveRootPath and attendanceTransferApproval are copies of it taken at class initialization.
   */
  public static String approvePath = "/approve" ;
  public static String queryStockholderPath = "/enterprise-stockholder/queryStockholder" ;//查询股东
  public static final String appUpdateEmployeeStaffInfoPath = "/salaryservice-app/update/employeeStaffInfo" ;
  public static final String queryAgreementBankInfoPath = "/tax-pay/queryAgreementBankInfo" ;
  /**
   * The salary-pay voucher paths come in v1, v2 and v3 forms on separate fields: this one,
   * salaryVoucherPayV2Path and salary_payPath. The three strings differ only in the version
   * segment.
   */
  public static final String salaryVoucherPayV1Path = "/salary-pay/v1/voucherPay" ;//工资电子凭证批量
  public static final String workflowPersonalPath = "/billCheck/v1/queryWorkflowPersonal" ;//个人Tip关联单据
  public static String approveRevokePath = "/approve/revoke" ;//撤销审批
  public static String exchangePayerPath = "/billPay/v1/exchangePayer" ;//更改支付人
  public static final String updateEmployeeStaffInfoPath = "/salaryservice-employee/updateEmployeeStaffInfo" ;
  public static final String taxPaymentPath = "/tax-pay/taxPayment" ;//支付税款
  public static final String salaryVoucherPayV2Path = "/salary-pay/v2/voucherPay" ;//工资电子凭证批量
  public static final String changeFukuanPath = "/billCheck/v1/changeFukuan" ;//更改付款人
  public static String adminSubmitPagePath = "/adminSubmitClock/selectSubmitPage" ;//分页查询提交的打卡
  public static String changePayeePath = "/billCheque/v1/changePayee" ;//改动收款人
  public static final String appUpdateEmployeeNounPath = "/salaryservice-app/updateEmployeeNoun" ;
  public static final String queryTaxDetailPath = "/taxDtail/v1/queryTaxDetail" ;
  public static final String salary_payPath = "/salary-pay/v3/voucherPay" ;//工资电子凭证批量处理v3
  public static final String verificationSmsPath = "/verificationCode/v1/getSms";//验证码
  public static String groupPath = "/group";
  public static String workflowToOtherPath = "/billCheck/v1/workflowToOther" ;
  public static final String socialUpdateEmployeeNounPath = "/salaryservice-social/updateEmployeeNoun" ;
  public static final String taxDetailDealPath = "/taxDtail/v1/taxDetailDeal" ;
  /**
   * huanfaVoucherPayAltPath further down holds this exact string. Both are final literals, so
   * editing one leaves the other unchanged.
   */
  public static final String huanfaVoucherPayPath = "/salary-huanfa-pay/v1/voucherPay" ;//工资电子凭证单个
  public static final String smsLoginPath = "/login/v1/user-userLoginMsm";
  public static String updateUserGroupPath = "/group/updateUserGroup" ;
  public static String poApprovePath = "/approve/poapprove" ;
  public static final String findSalaryPath = "/find/salary" ;
  public static final String financeQueryTaxV2Path = "/finance/queryTAX-v2" ;//查询欠税金额
  /**
   * Identical to huanfaVoucherPayPath. Both are final literals, so a change to the path has to be
   * made on both fields.
   */
  public static final String huanfaVoucherPayAltPath = "/salary-huanfa-pay/v1/voucherPay" ;//单个
  public static String queryEmployeeSalaryUserPath = "/salaryservice/queryEmployeeSalary-user" ;//查询员工工资
  public static String deleteGroupPath = "/group/deleteGroup/" ;
  public static String subsidiaryLedgerDetailPath = "/subsidiar-ledger/subsidiar-ledger-detail" ;//明细账详情
  public static final String findEmployeeSalaryInSubmitPath = "/salaryservice/findEmployeeSalary-nosubmmit" ;
  public static final String smallAssetLiabilityAddAltPath = "/small-enterprise-report-add/assetliabilityReportAdd" ;//小企业资产负债表
  public static final String salaryPayRejectV1Path = "/salary-pay/v1/payReject" ;//工资驳回
  public static String myRecordPath = "/workbenchService/v1/myrecord" ;
  public static String userPath = "/user" ;//用户
  public static String subsidiaryLedgerSubjectPath = "/subsidiar-ledger/subsidiar-ledger-subject" ;//明细账科目
  public static final String trueSalaryPath = "/true/salary" ;
  public static final String smallQueryReportPath = "/report-samllEnterprise/queryReport" ;//小企业查询报表接口
  public static final String salaryPayRejectV2Path = "/salary-pay/v2/payReject" ;//工资驳回
  /**
   * otherCompanyListPath is a copy of this field taken at class initialization, so the two stay
   * equal only until one of them is reassigned.
   */
  public static String queryTitlePath = "/woORAaController/v1/queryTitel" ;
  public static String shiftPath = "/shift" ;//轮班
  public static final String makeSalaryV1Path = "/salaryservice/makeSalary" ;//发工资
  public static final String enterpriseQueryReportPath = "/report-enterprise/queryReport" ;//一般企业查询报表接口
  public static final String approErrorPath = "/app/appro/error" ;
  public static String woDealPath = "/woORAaController/v1/deal" ;
  public static String attendanceOneDayPath = "/attendance/getOneDayByUserId" ;//查询某天的考勤
  public static final String makeExaminePath = "/make/exmaine" ;//提交审核
  public static final String minfeiQueryReportPath = "/report-minfeiEnterprise/queryReport" ;//民非企业查询报表接口
  public static final String approSendPath = "/app/appro/send" ;//批准后发送
  public static String queryDealTypePath = "/comeAndGo-deal/queryDealType" ;
  public static String attendancePath = "/attendance" ;//考勤
  public static final String salarySubmitPath = "/salarySubmmitCheck/v1/submmitSalaryCheck" ;
  public static final String agricultureQueryReportPath = "/report-AgricultureEnterprise/queryReport" ;//农业企业查询报表接口
  public static final String nounBlackPath = "/app/noun/black" ;
  public static String accountsReceivableDetailPath = "/report-pastdetails/accountsReceivable-detail" ;//应收账款的详情
  public static String userAttendanceGroupDetailsPath = "/user/getUserAttendanceGroupDetails" ;//考勤组信息
  public static final String talkMessagePath = "/app/talk/message" ;
  public static final String partnershipQueryReportPath = "/report-partnership-enterprise/queryReport" ;//合伙企业查询报表接口
  public static final String updateIsPaymentSSPath = "/salaryservice-social/updateIsPaymentSS" ;
  public static String accountsPayableDetailPath = "/report-pastdetails/accountsPayable-detail" ;//应付账款的详情
  public static String holidayPath = "/holiday" ;//假期
  public static final String billCheckApprovalPath = "/billCheck/v1/billCheckApproval" ;//单据审批
  public static final String subjectListPath = "/admin/subject/getSubjectList" ;
  public static final String uploadInchPhotoPath = "/employee/v1/uploadInchPhoto" ;//上传照片
  public static String advanceReceiptsDetailPath = "/report-pastdetails/advanceReceipts-detail" ;//预收账款的详情
  public static String attendanceMonthDetailedAdminPath = "/attendance/selectByMonthDetailedAdmin" ;//管理员考勤
  public static final String loginSmsPath = "/login/v1/getSms";//登录获取验证码
  public static final String modifyMobileNoPath = "/user-service/v1/modifyMobileNo";//修改手机号
  public static final String appFindUserMessagePath = "/app/find/user/message";//查询用户信息
  public static final String modifyPasswordPath = "/user-service/v1/modifyPassword";//修改密码
  public static final String exchangeEnterpriseAdminPath = "/admin-service/exchangeEnterpriseAdmin";//更换企业管理员
  public static final String getAccountingCriterionPath = "/query-service/getAccountingCriterion";//获取会计准则
  public static final String addSalaryStaffPath = "/salaryservice-employee/addSalaryStaff";//新增工资员工
  public static final String employeeUploadIdCardPath = "/employee/v2/uploadIDCard";//上传身份证
  public static final String employeeUpdateDiplomaImagePath = "/employee/v2/updateDiplomaImge";//上传学历证书
  public static final String enterpriseGrantAuthorizationPath = "/employee/enterpriseGrantAuthorization";//手动审批授权
  public static final String modifyEnterpriseEmployeePath = "/employee/modifyEnterpriseEmployee";//修改企业员工
  public static final String checkApplyJoinEnterprisePath = "/employee/checkApplyJoinEnterprise";//核认自己是否已经加入某些企业
  public static final String enterpriseQueryAccountPath = "/enterprise-info/queryAccount";//获取企业对应的提供商管理账号
  public static final String getEmployeeInfoPath = "/employee/getEmployeeInfo";
  public static final String getEmployeeInfoUserIdPath = "/employee/getEmployeeInfo-userid";
  public static final String prefectEnterpriseEmployeePath = "/employee/prefectEnterpriseEmployee";//完善员工基本资料，imgData与url二选一
  public static final String deleteEnterpriseDepartmentPath = "/enterprise-service/deleteEnterpriseDepartment";//删除部门
  public static final String perfectEnterpriseInfoPath = "/enterprise-service/perfectEnterpriseInfo";//完善企业基本资料
  public static final String getEnterpriseListPath = "/user-service/getEnterpriseList";//企业列表
  public static final String queryStaffPath = "/salaryservice-employee/queryStaff";//员工添加工资账户时查询员工
  public static String querySalaryStaffPath = "/salaryservice-employee/querySalaryStaff";//工资信息查询普通员工或者管理者的
  public static final String updatePostSalaryPath = "/salaryservice-employee/updatePostsalary";//修改工资
  public static final String updateBonusPath = "/salaryservice-employee/updateBonus";//修改奖金
  public static String updateFinePath = "/salaryservice-employee/updateFine";//修改罚款
  public static String updateAcheBounsPath = "/salaryservice-employee/updateAcheBouns";//修改绩效
  public static String updateKaoqinFinePath = "/salaryservice-employee/updateKaoqinFine";//修改考勤扣
  /**
   * This field is not final, like its neighbours updateFinePath, updateAcheBounsPath and
   * updateKaoqinFinePath. Those three neighbours also have upper-case copies (UPDATE_FINE and so
   * on) that are taken once at class initialization.
   */
  public static String updateAttendanceMoneyPath = "/up/kq/money";
  public static final String queryEnterpriseBillPath = "/enterpriseBill/v1/queryEnterpriseBill";//客户合同查询
  public static final String queryEnterpriseBillDetailPath = "/enterpriseBill/v1/queryEnterpriseBillDetail";//客户合同详情查询
  public static final String billSubmitCheckPath = "/billSubmmit/v1/billSubmmitCheck";
  public static final String revokeSalaryPath = "/salaryservice/revokeSalary";//撤销
  public static final String deductPersonQueryPath = "/deductConfirm/deductPersonQuery";//查询减免联系人
  public static final String billSubmitCheckJiZhangPath = "/billSubmmit/v1/billSubmmitCheckJiZhang";//会计审核
  public static final String billSubmitCheckJiZhangXxPath = "/billSubmmit/v1/billSubmmitCheckJiZhang-xx";
  public static final String deductConfirmPath = "/deductConfirm/confirm";//确认减免
  public static final String queryEnterpriseVoucherPath = "/enterprise-voucher/queryEnterpriseVoucher";//查询企业电子凭证列表
  public static final String addStaffSalaryPath = "/salary/add/staff";//新增工资员工
  public static final String queryBillListPath = "/bill/v1/queryBillList";//查询单据信息
  public static final String queryBillListRecordPath = "/bill/v1/queryBillListRecord";//查询单据审核流程
  public static final String uploadBillPath = "/bill/v1/upload-bill";//上传单据
  public static final String workFlowListPath = "/workbenchService/v2/workFlowList";//查询单据对应的流水号
  public static final String workbenchMyRecordPath = "/workbenchService/v1/myrecord";//用户我的操作记录

  public static final String proSuccessPath = "/app/pro/success";
  public static final String noHavePath = "/no/have";
  public static final String salaryCheckV1Path = "/salary-check/v1/checkSalary";
  public static final String salaryCheckV2Path = "/salary-check/v2/checkSalary";
  /**
   * billSubmitFukuanAltPath on the next line is the same string in a separate final field.
   */
  public static final String billSubmitFukuanPath = "/billSubmmit/v1/billSubmmitCheckFukuan";
  public static final String billSubmitFukuanAltPath = "/billSubmmit/v1/billSubmmitCheckFukuan";
  /**
   * smallAssetLiabilityAddAltPath declared earlier holds this same string. getInputTableUrl
   * returns this field for standard 1 with table type 10.
   */
  public static final String smallAssetLiabilityAddPath = "/small-enterprise-report-add/assetliabilityReportAdd";//小企业资产负债表
  public static final String smallBalanceAddPath = "/small-enterprise-report-add/balanceReportAdd";//小企业余额表
  public static final String smallCashFlowAddPath = "/small-enterprise-report-add/cashFlowReportAdd";//小企业现金流量表
  public static final String smallProfitAddPath = "/small-enterprise-report-add/profitReportAdd";//小企业损益表
  /**
   * The four enterprise-report-add paths here are what getInputTableUrl returns for standards 2,
   * 22 and 4. The three Alt fields below repeat three of these strings, and the lookup reads only
   * the non-Alt names.
   */
  public static final String enterpriseBalanceAddPath="/enterprise-report-add/balanceReportAdd";//一般企业余额表
  public static final String enterpriseProfitAddPath="/enterprise-report-add/profitReportAdd";//一般企业损益表
  public static final String enterpriseCashFlowAddPath="/enterprise-report-add/cashFlowReportAdd";//一般企业现金流量表
  public static final String enterpriseAssetLiabilityAddPath="/enterprise-report-add/assetliabilityReportAdd";//一般企业资产负债表
  public static final String enterpriseAssetLiabilityAddAltPath="/enterprise-report-add/assetliabilityReportAdd";//一般企业新增资产负债表
  public static final String enterpriseBalanceAddAltPath="/enterprise-report-add/balanceReportAdd";//新增一般企业的余额表接口
  public static final String enterpriseCashFlowAddAltPath="/enterprise-report-add/cashFlowReportAdd";//新增一般企业现金流量表接口
  /**
   * These minfei add paths are returned by getInputTableUrl only for accounting standard 3, one
   * field for each of the four table types.
   */
  public static final String minfeiAssetLiabilityAddPath = "/minfei-enterprise-report-add/assetliabilityReportAdd";//民非资产负债表
  public static final String minfeiBalanceAddPath="/minfei-enterprise-report-add/balanceReportAdd";//新增民非企业的余额表接口
  public static final String minfeiProfitAddPath="/minfei-enterprise-report-add/profitReportAdd";//民非企业损益表
  public static final String minfeiCashFlowAddPath="/minfei-enterprise-report-add/cashFlowReportAdd";//新增民非企业企业现金流量表接口
  /**
   * The enterprise-small-report paths are what getQueryTableUrl returns for standard 1. Table type
   * 40 maps to querySubjectBalance here, not to a balanceReport path.
   */
  public static final String smallAssetLiabilityReportPath = "/enterprise-small-report/assetliabilityReport";
  public static final String smallCashFlowReportPath = "/enterprise-small-report/cashFlowReport";
  public static final String smallProfitReportPath = "/enterprise-small-report/profitReport";
  public static final String smallSubjectBalancePath = "/enterprise-small-report/querySubjectBalance";
  /**
   * getQueryTableUrl returns this path for standards 2 and 22 with table type 10. The other
   * enterprise-report-query paths it uses are declared earlier in the class.
   */
  public static final String enterpriseAssetLiabilityReportPath = "/enterprise-report-query/assetliabilityReport";
  public static final String salaryServiceEmployeeInitialListPath = "/salaryservice-employee/initial/list";//新增员工向导
  public static final String salaryInitialListPath = "/app/salary/initial/list";//新增工资向导
  public static final String salaryStaffPath = "/salary/staff";//员工的工资
  /**
   * This path ends with a slash even though it is final. A caller appending to it therefore must
   * not add a slash of its own.
   */
  public static final String updatePasswordPath = "/login/v1/updatePassword/";//修改密码
  public static String checkShenBaoPasswordPath = "/enterprise-service/checkShenBaoPassword";//校验申报密码
  public static String queryRegisterDetailPath = "/enterprise-service/queryRegsterDetail";
  public static String findUserInfoPath = "/find/user/minfo";//获取用户信息
  public static final String queryBankFlowPath="/bankflow-service/queryBankFlow";//银行流水查询
  public static final String findEmployeeSalaryPath="/salaryservice/findEmployeeSalary";//发工资当前月份的查询接口
  public static final String revokeSalaryV2Path="/salaryservice-v2/revokeSalary-v2";
  /**
   * This holds the same string as verificationSmsPath, in a separate final field.
   */
  public static final String smsPath="/verificationCode/v1/getSms";
  public static final String tokenPath="/login/flashToken";
  public static final String enterpriseOwnerEquityAddPath="/enterprise-report-add/ownerEquityReportAdd";//新增一般企业的所有者权益表
  public static final String partnerAssetLiabilityAddPath="/partner-enterprise-report-add/assetliabilityReportAdd";//合伙企业的资产负债表接口
  public static final String partnerBalanceAddPath="/partner-enterprise-report-add/balanceReportAdd";//这个是合伙企业的余额表接口
  public static final String partnerProfitAddPath="/partner-enterprise-report-add/profitReportAdd";//这个是合伙企业的损益表接口
  public static final String partnerCashFlowAddPath="/partner-enterprise-report-add/cashFlowReportAdd";//这个是合伙企业的现金流量表接口
  public static final String partnerOwnerEquityAddPath="/partner-enterprise-report-add/ownerEquityReportAdd";//这个是合伙企业的所有者权益表接口
  public static final String queryTransFlowPath="/order/queryTransFlow";//规账销账
  public static final String financeQueryTaxPath="/finance/queryTAX";//查询欠税金额
  /**
   * This value has no leading slash and is not final, so it is not a path like the rest and can be
   * replaced at runtime.
   */
  public static String shareDomain = "share.example";
  public static  final  String makeTwoPath  ="/make/two" ;
  public static final  String makeSlowSalaryPath  ="/app/make/slow/salary" ;
  public static final  String findSalaryLPath  ="/app/find/salry/l" ;
  public static final  String salarySubmitRevokePath  ="/salarySubmmitCheck/v1/submmitSalaryCheck-revoke" ;
  public static final  String salaryHuanfaSubmitCheckV1Path  ="/salaryHuanfaSubmmitCheck/v1/submmitHuanfaSalaryCheck" ;
  public static final  String salaryHuanfaSubmitCheckV2Path  ="/salaryHuanfaSubmmitCheck/v2/submmitHuanfaSalaryCheck" ;
  public static final  String salaryRecordPath  ="/salaryservice/salaryRecord" ;
  public static final  String submitSalaryCheckV2Path  ="/salarySubmmitCheck/v2/submmitSalaryCheck-v2" ;
  public static final  String salaryStatusV2Path  ="/salaryservice-v2/findEmployeeSalaryStatus-v2" ;
  public static final  String makeSalaryV2Path  ="/salaryservice-v2/makeSalary-v2" ;
  public static final  String queryMonthSalaryListV2Path  ="/salaryservice-v2/queryMonthSalaryList-v2" ;
//  最新版本接口
  public static String getNewestVersionPath  ="/appVersion/getNewestVersion" ;
//  保存注册Id
  public static String saveRegistrationIdPath  ="/registration/saveRegistrationId" ;
//  删除注册Id
  public static String delRegistrationIdPath  ="/registration/delRegistrationId" ;
//  日志标签
  public static String urlLogTag = "jyl_url";
  public static String documentPath = "/document";
  public static String purchasePath = "/purchase";
  /**
   * The ByWorkflowId paths in this block end with a slash, so a workflow id is concatenated
   * directly after them. documentPath and purchasePath are the plain service roots.
   */
  public static String purchaseByWorkflowIdPath = "/purchase/selectPurchaseByWorkflowId/";
  public static String documentPagePath = "/document/documentPage";
  public static String purchasePagePath = "/purchase/purchasePage";
  public static String documentByWorkflowIdPath = "/document/selectDocumentByWorkflowId/";
  /**
   * Unlike the relative paths around it, this holds a complete address including its scheme and
   * host.
   */
  public static final String taxPolicyUrl = "http://www.chinatax.gov.cn/chinatax/n810219/n810744/n3752930/n3752974/c3963375/content.html";


  public static final String workbenchVoucherDetailPath = "/workbenchService/v1/voucheDetail";
  public static final String salaryGodFmonPath = "/salary/god/fmon";
  public static final String cancelSubsidyPath = "/employee-buzhubutie/cancelSubsidy";//取消补贴
  /**
   * This detail path and the two other-detail paths below are non-final. receivableOtherDetailPath
   * and payableOtherDetailPath are copies of those two other-detail paths, taken at class
   * initialization.
   */
  public static String prepaymentDetailPath = "/report-pastdetails/prepayment-detail";
  public static String submitAttendancePath = "/attendance/submitAttendance";
  public static String getSpecialInfoPath = "/special-opt/getSpecialInfo";
  public static String updateSpecialInfoPath = "/special-opt/updateSpecialInfo";
  /**
   * Both ATTENDANCE_RECORD and DELETE_OVER_WORK_RECORD copy this value. For example, appending "7"
   * yields "/attendance/userCancelAttendance/7".
   */
  public static String userCancelAttendancePath = "/attendance/userCancelAttendance/";
  public static String attendanceMonthDetailedPath = "/attendance/selectByMonthDetailed";
  public static String attendanceByMonthPath = "/attendance/selectByMonth";
  public static String abnormalAttendancePath = "/attendance/abnormalAttendance";
  public static String accountsPayableOtherDetailPath = "/report-pastdetails/accountsPayableOther-detail";
  public static String accountsReceivableOtherDetailPath = "/report-pastdetails/accountsReceivable-other-detail";
  /**
   * These final list paths pair with the non-final detail paths of the same name plus "-detail".
   * Only the detail ones have alias copies below.
   */
  public static final String accountsReceivablePath = "/report-pastdetails/accountsReceivable";
  public static final String accountsReceivableOtherPath = "/report-pastdetails/accountsReceivable-other";
  public static final String accountsPayablePath = "/report-pastdetails/accountsPayable";
  public static final String accountsPayableOtherPath = "/report-pastdetails/accountsPayable-other";
  public static final String prepaymentPath = "/report-pastdetails/prepayment";
  public static final String advanceReceiptsPath = "/report-pastdetails/advanceReceipts";
  public static final String reportInitQueryPath = "/report-pastdetails/reportInitQuery";

  /**
   * attendancePlacePath is copied into four aliases: enterpriseAttendancePlacePath, placePath,
   * ATTENDANCE_PLACE and PLACE_LIST. Reassigning this field after class initialization changes
   * none of them.
   */
  public static String attendancePlacePath = "/enterpriseAttendancePlace";
  public static String deleteAttendancePlacePath = "/enterpriseAttendancePlace/deleteById/";
  public static String attendanceInfoPath = "/enterpriseAttendanceInfo";
  public static String attendanceUserPath = "/enterpriseAttendanceUser";
  public static String attendanceUserPagePath = "/enterpriseAttendanceUser/pageByEnterpriseId";
  public static String savePlaceSettingPath = "/enterpriseAttendanceUser/savePlaceSetting";
  public static String userClockPlaceSettingPath = "/enterpriseAttendanceUser/getUserClockPlaceSetting";
  /**
   * This is the same string as savePlaceSettingPath two lines up. SAVE_ATTENDANCE_USER copies only
   * savePlaceSettingPath.
   */
  public static String savePlaceSettingAltPath = "/enterpriseAttendanceUser/savePlaceSetting";
  public static String saveUserAttendanceSettingPath = "/enterpriseAttendanceInfo/saveUserSetting";
  public static String getByUserAttendanceSettingPath = "/enterpriseAttendanceInfo/getByUserSetting";
  public static String leaveSettingDetailByEnterprisePath = "/leaveSetting/selectDetailByEnterpriseId/";
  public static String saveLeaveSettingPath = "/leaveSetting/saveLeaveSetting";
  public static String saveUserLeaveSettingPath = "/leaveSetting/saveUserLeaveSetting";
  public static String deleteLeaveSettingPath = "/leaveSetting/deleteLeaveSetting/";//删除请假设置
  public static String enableUserLeaveTypePath = "/leaveSetting/selectEnableUserLeaveType";
  public static String userLeaveSettingPath = "/leaveSetting/selectUserLeaveSetting";
  public static String userLeaveRecordPath = "/leaveRecord/selectUserRecord";
  public static String leaveUserApprovePath = "/leaveRecord/userApprove";
  /**
   * The slash-terminated forms in this block take an id appended directly after them.
   * leaveUserCancelApprovePath, without the slash, is the bare form that WORKFLOW, WORKFLOW_BY_ID
   * and CANCEL_WORKFLOW copy.
   */
  public static String leaveUserApproveDetailPath = "/leaveRecord/userApproveDetail/";
  public static String leaveUserCancelApproveByIdPath = "/leaveRecord/userCancelApprove/";
  public static String leaveUserCancelApprovePath = "/leaveRecord/userCancelApprove";
  public static String saveChangeHoursEnterprisePath = "/leaveSetting/saveChangeHoursEnterprise";//转单
  public static String saveChangeHoursUserPath = "/leaveSetting/saveChangeHoursUser";//转单
  public static String leaveTransferPath = "/leaveSetting/transfer";
  /**
   * This path sits under leaveSetting, whereas leaveRecordSelectTransferPath uses the same final
   * segment under leaveRecord. They are distinct strings.
   */
  public static String leaveSelectTransferPath = "/leaveSetting/selecttransfer";

  //  调用方使用的别名，指向上面同一路径
  public static String EXCHANGE_PAYER_PATH = exchangePayerPath;
  /**
   * Every alias from here to the end of the field list takes its value from a field declared
   * earlier, in textual order during class initialization. Moving an alias above its source fails
   * to compile, because Java rejects a forward reference by simple name in a field initializer.
   */
  public static String CHANGE_PAYEE_PATH = changePayeePath;
  /**
   * This alias is not final even though its source is a final constant. It is therefore not a
   * compile-time constant and can be reassigned independently of billCheckApprovalPath.
   */
  public static String salaryTransferApproval = billCheckApprovalPath;//离职转审（单据）
  public static String attendanceTransferApproval = approvePath;//离职转审（考勤）
  public static String UPDATE_FINE = updateFinePath;
  public static String UPDATE_ACHE_BONUS = updateAcheBounsPath;
  public static String UPDATE_KAOQIN_FINE = updateKaoqinFinePath;
  public static String workbenchMyRecordAltPath = workbenchMyRecordPath;
  public static String subLedgerDetailPath = subsidiaryLedgerDetailPath;
  public static String subLedgerSubjectPath = subsidiaryLedgerSubjectPath;
  public static String woORADealPath = woDealPath;
  public static String otherCompanyListPath = queryTitlePath;
  public static String comeAndGoDealTypePath = queryDealTypePath;
  public static String receivableDetailPath = accountsReceivableDetailPath;
  public static String payableDetailPath = accountsPayableDetailPath;
  public static String receivableOtherDetailPath = accountsReceivableOtherDetailPath;
  public static String payableOtherDetailPath = accountsPayableOtherDetailPath;
  public static String approveRootPath = approvePath;
  public static String APPROVE_DETAIL = approveByIdPath;
  public static String leaveRecordUserApprovePath = leaveUserApprovePath;
  public static String leaveRecordUserApproveDetailPath = leaveUserApproveDetailPath;
  public static String workOvertimeRecordByWorkflowIdPath = overtimeDetailsByWorkflowIdPath;
  public static String workOvertimeRecordPagePath = overtimeRecordPagePath;
  public static String getWorkOvertimeUserSettingPath = overtimeUserSettingPath;
  public static String saveWorkOvertimeUserSettingPath = saveOvertimeUserSettingPath;
  public static String selectWorkOvertimeDurationPath = overtimeDurationPath;
  public static String selectEnableUserLeaveTypePath = enableUserLeaveTypePath;
  public static String selectUserLeaveSettingPath = userLeaveSettingPath;
  public static String leaveSettingByEnterprisePath = leaveSettingDetailByEnterprisePath;
  public static String adminSubmitClockSubmitPage = adminSubmitPagePath;
  public static String attendanceGroupListPath = groupPath;
  public static String attendanceGroupDeletePath = deleteGroupPath;
  public static String attendanceUserPageByEnterprisePath = attendanceUserPagePath;
  public static String enterpriseAttendanceUserPath = attendanceUserPath;
  public static String enterpriseAttendancePlacePath = attendancePlacePath;
  public static String placePath = attendancePlacePath;
  public static String deleteAttendancePlaceByIdPath = deleteAttendancePlacePath;
  public static String getUserAttendanceGroupDetailsPath = userAttendanceGroupDetailsPath;
  public static String fieldPersonnelAttendancePath = fieldPersonnelPath;
  //  考勤（/attendance 服务下）
  public static String USER_GROUP_DETAILS = userAttendanceGroupDetailsPath;
  /**
   * This is the same source value as getWorkOvertimeUserSettingPath above,
   * overtimeUserSettingPath, copied a second time under another name.
   */
  public static String USER_SETTING = overtimeUserSettingPath;//个人加班设置
  public static String USER_PLACE_SETTING = userClockPlaceSettingPath;
  public static String CLOCK_JURISDICTION = userClockJurisdictionPath;
  public static String CLOCK_PLACE_CHECK = userClockJurisdictionPath;
  public static String CLOCK_GUIDE = guidePath;
  public static String CLOCK_IN = clockUserPath;
  public static String ATTENDANCE_PLACE = attendancePlacePath;
  public static String PLACE_LIST = attendancePlacePath;
  public static String DELETE_ATTENDANCE_PLACE = deleteAttendancePlacePath;
  public static String ATTENDANCE_MANAGEMENT_LIST = groupPath;
  public static String SAVE_ATTENDANCE_USER = savePlaceSettingPath;
  public static String HOLIDAY = holidayPath;
  public static String HOLIDAY_LIST = holidayPath;
  public static String SELECT_DURATION = overtimeDurationPath;
  /**
   * LEAVE_BY_ENTERPRISE and LEAVE_TYPES both resolve to enableUserLeaveTypePath, not to
   * leaveSettingDetailByEnterprisePath.
   */
  public static String LEAVE_BY_ENTERPRISE = enableUserLeaveTypePath;
  public static String LEAVE_TYPES = enableUserLeaveTypePath;
  public static String SAVE_LEAVE_SETTING = saveLeaveSettingPath;
  public static String LEAVE_SETTING_TRANSFER = leaveTransferPath;
  public static String UPDATE_LEAVE_STATE = leaveStatesPath;
  public static String LEAVE_RECORDS = userLeaveRecordPath;
  /**
   * This resolves to the overtime record page path, "/workOvertimeRecord/recordPage".
   */
  public static String COMPENSATORY_LEAVE_RECORDS = overtimeRecordPagePath;
  public static String SUBMIT_APPROVAL = documentPath;//文档提交审批
  public static String SUBMIT_APPROVE = leaveUserApprovePath;
  public static String USER_APPROVE = leaveUserApprovePath;
  public static String WORKFLOW = leaveUserCancelApprovePath;//待审批的撤销，参数带 workFlowId
  public static String WORKFLOW_BY_ID = leaveUserCancelApprovePath;
  public static String CANCEL_WORKFLOW = leaveUserCancelApprovePath;
  /**
   * LEAVE_RECORD and DELETE_LEAVE_RECORD both copy the slash-terminated cancel path, so a caller
   * appends the record id directly after it.
   */
  public static String LEAVE_RECORD = leaveUserCancelApproveByIdPath;//后接 leaveRecordId
  public static String DELETE_LEAVE_RECORD = leaveUserCancelApproveByIdPath;
  public static String ATTENDANCE_RECORD = userCancelAttendancePath;//后接 attendanceRecordId
  public static String DELETE_OVER_WORK_RECORD = userCancelAttendancePath;
  /**
   * This value is built by concatenation once, at initialization: "/workOvertimeRecord" +
   * "/userCancelApprove/" gives "/workOvertimeRecord/userCancelApprove/". A later reassignment of
   * overtimeRecordPath does not rebuild it.
   */
  public static String WORK_OVERTIME_RECORD = overtimeRecordPath + "/userCancelApprove/";//后接 workOvertimeRecordId
  public static String FILE_UPLOAD = clockFilePath;
  public static String CLOCK_FILE_UPLOAD = clockFilePath;
  public static String UPLOAD_FILES = clockFilePath;
  public static String SUBMIT_ATTENDANCE = submitAttendancePath;
  public static String SUBMIT_LACK_CLOCK = abnormalAttendancePath;
  /**
   * This alias resolves to "/userAttendance/fieldPersonnel", the same value that
   * fieldPersonnelAttendancePath copies.
   */
  public static String APPROVE_REMARKS = fieldPersonnelPath;//外勤审批备注
  /**
   * This alias resolves to the base adminSubmitClockPath, not to the selectByMonth path held in
   * adminSubmitClockByMonthPath.
   */
  public static String MONTH_APPROVE = adminSubmitClockPath;//按月提交审批
  public static String MONTH_ATTENDANCE = attendanceByMonthPath;
  public static String MONTH_STATISTICS = attendanceMonthDetailedPath;
  public static String MONTH_DETAILED_ADMIN = attendanceMonthDetailedAdminPath;
  public static String ONE_DAY_ATTENDANCE = userAttendanceOneDayPath;

  //  会计准则：1 小企业，2/22 一般企业，3 民非，4 农业，5-7 合伙；表类型：10 资产负债表，20 损益表，30 现金流量表，40 余额表
  public static String getInputTableUrl(int accountingStandard, int tableType) {
    // Logging happens before any branch, so even unmatched pairs are recorded. urlLogTag is
    // non-final and is read at call time, so the log tag follows any reassignment of that field.
    Log.d(urlLogTag, "getInputTableUrl: accountingStandard:" + accountingStandard + ",table_type:" + tableType);
    // The method branches first on the table type and then on the standard. A table type outside
    // 10, 20, 30 and 40 skips every branch and falls to the final return.
    if (tableType == 10) {
      if (accountingStandard == 1) {
        return smallAssetLiabilityAddPath;
      }
      // Standard 22 is grouped with 2 in every table type, so both get the general enterprise add
      // path. For example, (22, 30) returns enterpriseCashFlowAddPath.
      if (accountingStandard == 2 || accountingStandard == 22) {
        return enterpriseAssetLiabilityAddPath;
      }
      if (accountingStandard == 3) {
        return minfeiAssetLiabilityAddPath;
      }
      // For input, standard 4 reuses the general enterprise add paths, whereas getQueryTableUrl
      // gives standard 4 no path at all.
      if (accountingStandard == 4) {
        return enterpriseAssetLiabilityAddPath;
      }
      // Standards 5, 6 and 7 share the partner add paths. For example, (6, 40) returns
      // partnerBalanceAddPath.
      if (accountingStandard == 5 || accountingStandard == 6 || accountingStandard == 7) {
        return partnerAssetLiabilityAddPath;
      }
    } else if (tableType == 20) {
      if (accountingStandard == 1) {
        return smallProfitAddPath;
      }
      if (accountingStandard == 2 || accountingStandard == 22) {
        return enterpriseProfitAddPath;
      }
      if (accountingStandard == 3) {
        return minfeiProfitAddPath;
      }
      if (accountingStandard == 4) {
        return enterpriseProfitAddPath;
      }
      if (accountingStandard == 5 || accountingStandard == 6 || accountingStandard == 7) {
        return partnerProfitAddPath;
      }
    } else if (tableType == 30) {
      if (accountingStandard == 1) {
        return smallCashFlowAddPath;
      }
      if (accountingStandard == 2 || accountingStandard == 22) {
        return enterpriseCashFlowAddPath;
      }
      if (accountingStandard == 3) {
        return minfeiCashFlowAddPath;
      }
      if (accountingStandard == 4) {
        return enterpriseCashFlowAddPath;
      }
      if (accountingStandard == 5 || accountingStandard == 6 || accountingStandard == 7) {
        return partnerCashFlowAddPath;
      }
    } else if (tableType == 40) {
      if (accountingStandard == 1) {
        return smallBalanceAddPath;
      }
      if (accountingStandard == 2 || accountingStandard == 22) {
        return enterpriseBalanceAddPath;
      }
      if (accountingStandard == 3) {
        return minfeiBalanceAddPath;
      }
      if (accountingStandard == 4) {
        return enterpriseBalanceAddPath;
      }
      if (accountingStandard == 5 || accountingStandard == 6 || accountingStandard == 7) {
        return partnerBalanceAddPath;
      }
    }
    // An unmatched pair, such as (1, 50) or (8, 10), returns the empty string rather than null. A
    // caller can therefore test isEmpty() without a null check.
    return "";
  }

  /**
   * This returns a single report query path per standard and takes no table type.
   */
  public static String getQueryReportUrl(int accountingStandard) {
    // The checks are nested negations. A value of 1 returns the small path at the bottom, and 2
    // skips the inner block to return enterpriseQueryReportPath. Otherwise 3, 4 and 5 return their
    // own paths.
    if (accountingStandard != 1) {
      if (accountingStandard != 2) {
        if (accountingStandard == 3) {
          return minfeiQueryReportPath;
        }
        if (accountingStandard == 4) {
          return agricultureQueryReportPath;
        }
        if (accountingStandard == 5) {
          return partnershipQueryReportPath;
        }
        // For 22 this test is false, so control leaves the inner block and returns the enterprise
        // path, the same as for 2. Standards 6 and 7 return the empty string here, even though the
        // table lookups treat them like 5.
        if (accountingStandard != 22) {
          return "";
        }
      }
      return enterpriseQueryReportPath;
    }
    return smallQueryReportPath;
  }

  //  报表数据查询，与 getQueryTableUrl 相同
  public static String getReportDataUrl(int accountingStandard, int tableType) {
    // Both method names share one mapping, so any change to getQueryTableUrl also changes what
    // this method returns.
    return getQueryTableUrl(accountingStandard, tableType);
  }

  //  准则 4 没有对应的查询表，返回空串
  public static String getQueryTableUrl(int accountingStandard, int tableType) {
    // This has the same branch shape as getInputTableUrl but returns query paths. Table type 40
    // maps to the querySubjectBalance path of each report family.
    if (tableType == 10) {
      if (accountingStandard == 1) {
        return smallAssetLiabilityReportPath;
      }
      if (accountingStandard == 2 || accountingStandard == 22) {
        return enterpriseAssetLiabilityReportPath;
      }
      if (accountingStandard == 3) {
        return minfeiAssetLiabilityReportPath;
      }
      // Trace for 6: 6 != 4 is true and 6 matches the second group, so the partner path is
      // returned. For 4 the first test is false and control falls through to the empty return.
      if (accountingStandard != 4 && (accountingStandard == 5 || accountingStandard == 6 || accountingStandard == 7)) {
        return partnerAssetLiabilityReportPath;
      }
    } else if (tableType == 20) {
      if (accountingStandard == 1) {
        return smallProfitReportPath;
      }
      if (accountingStandard == 2 || accountingStandard == 22) {
        return enterpriseProfitReportPath;
      }
      if (accountingStandard == 3) {
        return minfeiProfitReportPath;
      }
      if (accountingStandard != 4 && (accountingStandard == 5 || accountingStandard == 6 || accountingStandard == 7)) {
        return partnerProfitReportPath;
      }
    } else if (tableType == 30) {
      if (accountingStandard == 1) {
        return smallCashFlowReportPath;
      }
      if (accountingStandard == 2 || accountingStandard == 22) {
        return enterpriseCashFlowReportPath;
      }
      if (accountingStandard == 3) {
        return minfeiCashFlowReportPath;
      }
      if (accountingStandard != 4 && (accountingStandard == 5 || accountingStandard == 6 || accountingStandard == 7)) {
        return partnerCashFlowReportPath;
      }
    } else if (tableType == 40) {
      if (accountingStandard == 1) {
        return smallSubjectBalancePath;
      }
      if (accountingStandard == 2 || accountingStandard == 22) {
        return enterpriseSubjectBalancePath;
      }
      if (accountingStandard == 3) {
        return minfeiSubjectBalancePath;
      }
      if (accountingStandard != 4 && (accountingStandard == 5 || accountingStandard == 6 || accountingStandard == 7)) {
        return partnerSubjectBalancePath;
      }
    }
    // Reached for standard 4 in any table type, for unknown standards such as 8, and for unknown
    // table types. For example, (4, 20) returns the empty string.
    return "";
  }

}
