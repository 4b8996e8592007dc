package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: acting on one approval item (JOBS.md §6). The approver decides (approvalResult
 * 4 agree, 3 transfer to toCheckerApproval(UserId), 6 reject with rejectReason) on a bill
 * (billCheckApproval), a salary table (checkSalary) or an attendance, document or purchase request
 * (/attendance/approve); the submitter withdraws it (billCheckRevoke and the attendance revoke
 * while no approver has acted, as the detail screens offer it; the salary revoke while it waits on
 * an approver); the approver changes a bill's payer (changeFukuan). The detail screens read the
 * payer (queryWorkflowPersonal), the staff who may pay (getEmployeeFukuan: payment or all rights),
 * a salary table's detail (salaryDetail) and a request's detail (GetDetailsByWorkflowId shapes).
 * A release of deferred pay (type 41, checkSalaryHuanfa) is decided like a salary table; the
 * payroll follows each salary item acted on (Payroll.follow).
 */
public class ApprovalRoutes implements Routes {
    static final String ALL = "100101", PAYMENT = "100109";
    final MzServer server;
    final MzStore store;

    ApprovalRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        switch (path) {
            case "/voucher/billCheck/v1/billCheckApproval":
            case "/voucher/salary-check/v2/checkSalary":
            case "/voucher/salary-huanfa-check/v2/checkSalaryHuanfa":
            case "/attendance/approve":
                return decide(p, token);
            case "/voucher/billSubmmit/v1/billCheckRevoke":
            case "/manager/salarySubmmitCheck/v2/submmitSalaryCheck-revoke":
            case "/attendance/approve/revoke": {
                MzStore.Token t = store.token(token);
                Workflows.Item i = item(t, p);
                // A salary table while it waits on an approver; a bill or request while no approver has acted.
                boolean salary = path.startsWith("/manager");
                if (salary ? i.current().type != Workflows.PENDING : i.steps.size() > 2) throw new MzStore.Refusal(1, "该审批不能撤回");
                server.workflows.withdraw(i, t.userId);
                server.payroll.book.follow(i);
                server.billSubmit.settle(i);
                return MzServer.result(0, "撤销成功");
            }
            case "/voucher/billCheck/v1/changeFukuan": {
                MzStore.Token t = store.token(token);
                Workflows.Item i = item(t, p);
                if (!i.waitsOn(t.userId, Workflows.PENDING)) throw new MzStore.Refusal(1, "该审批已处理");
                i.payerId = payer(i, p.get("fukuanrenId")).userId;
                i.data.put("fukuanrenId", i.payerId);
                return MzServer.result(0, "修改成功");
            }
            case "/voucher/billCheck/v1/queryWorkflowPersonal": {
                MzStore.Token t = store.token(token);
                Workflows.Item i = item(t, p);
                List<Object> list = new ArrayList<>();
                MzStore.Member m = i.payerId == null ? null : store.member(i.companyId, i.payerId);
                if (m != null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("workflowId", i.id);
                    row.put("enterpriseId", i.companyId);
                    row.put("userId", m.userId);
                    row.put("employeeId", m.id);
                    row.put("userName", store.userById(m.userId).name);
                    row.put("type", 1);
                    list.add(row);
                }
                return MzServer.ok("查询成功", list);
            }
            case "/usermanager/employee/getEmployeeFukuan": {
                MzStore.Token t = store.token(token);
                MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
                List<Object> list = new ArrayList<>();
                synchronized (store) {
                    for (MzStore.Member m : server.roster.staff(c)) if (mayPay(m)) list.add(server.roster.row(m, Long.MAX_VALUE));
                }
                return MzServer.ok("查询成功", list);
            }
            case "/voucher/workbenchService/v1/salaryDetail": {
                MzStore.Token t = store.token(token);
                Workflows.Item i = item(t, p);
                if (!i.involves(t.userId)) throw new MzStore.Refusal(403, "没有对应权限");
                return MzServer.ok("查询成功", salaryDetail(i));
            }
            default:
                if (path.startsWith("/attendance/workOvertimeRecord/getDetailsByWorkflowId/")
                        || path.startsWith("/attendance/leaveRecord/userApproveDetail/")
                        || path.startsWith("/attendance/document/selectDocumentByWorkflowId/")
                        || path.startsWith("/attendance/purchase/selectPurchaseByWorkflowId/")) {
                    MzStore.Token t = store.token(token);
                    p.put("workflowId", path.substring(path.lastIndexOf('/') + 1));
                    Workflows.Item i = item(t, p);
                    if (!i.involves(t.userId)) throw new MzStore.Refusal(403, "没有对应权限");
                    return MzServer.ok("查询成功", requestDetail(i));
                }
                return null;
        }
    }

    /**
     * GetDetailsByWorkflowId.data of a leave, trip, overtime, time-off, document or purchase
     * request: the item as jzPubWorkflow with its steps oldest first (workflowNodes), the request
     * as the screen sent it (object, and as document and purchase: title, text, startTime,
     * endTime, placeName, businessMoney; duration in hours, from the times when not sent) and its
     * files.
     */
    private Map<String, Object> requestDetail(Workflows.Item i) {
        Map<String, Object> flow = new LinkedHashMap<>();
        flow.put("workflowId", i.id);
        flow.put("userId", i.submitterId);
        flow.put("userName", store.userById(i.submitterId).name);
        flow.put("bussType", i.type);
        flow.put("workflowState", i.state);
        flow.put("remark", "");
        List<Object> nodes = new ArrayList<>();
        for (Map<String, Object> w : server.feeds.steps(i)) {
            Map<String, Object> n = new LinkedHashMap<>(w);
            n.put("approvalId", w.get("approvalUserId"));
            nodes.add(0, n);
        }
        flow.put("workflowNodes", nodes);
        Map<String, Object> object = new LinkedHashMap<>();
        for (String k : new String[]{"title", "text", "startTime", "endTime", "placeName", "businessMoney", "duration"}) {
            object.put(k, i.data.containsKey(k) ? String.valueOf(i.data.get(k)) : "");
        }
        if (String.valueOf(object.get("duration")).isEmpty()) object.put("duration", hours(object.get("startTime"), object.get("endTime")));
        object.put("workflowId", i.id);
        object.put("userId", i.submitterId);
        object.put("createTime", MzServer.time(i.time));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("jzPubWorkflow", flow);
        data.put("object", object);
        data.put("document", object);
        data.put("purchase", object);
        data.put("filesPath", new ArrayList<>());
        return data;
    }

    /** The hours between two times "yyyy-MM-dd HH:mm:ss" ("" when either is missing). */
    private static String hours(Object start, Object end) {
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            double h = (f.parse(String.valueOf(end)).getTime() - f.parse(String.valueOf(start)).getTime()) / 3600000.0;
            return String.valueOf(h);
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    /** The item the request names (workFlowId or workflowId), of the token's company. */
    private Workflows.Item item(MzStore.Token t, Map<String, String> p) {
        MzStore.sameUser(t, p.get("userId"));
        String id = p.containsKey("workFlowId") ? p.get("workFlowId") : p.get("workflowId");
        Workflows.Item i = server.workflows.item(id == null ? "" : id);
        store.scopedCompany(t, i.companyId);
        return i;
    }

    private Map<String, Object> decide(Map<String, String> p, String token) {
        MzStore.Token t = store.token(token);
        Workflows.Item i = item(t, p);
        String remark = p.get("remark");
        switch (String.valueOf(p.get("approvalResult"))) {
            case "4":
                String payer = p.get("fukuanrenId");
                if (Workflows.BILLS.contains(i.type) && payer != null && !payer.isEmpty() && !payer.equals(i.payerId)) {
                    if (!i.waitsOn(t.userId, Workflows.PENDING)) throw new MzStore.Refusal(1, "该审批已处理");
                    i.payerId = payer(i, payer).userId;
                }
                server.workflows.approve(i, t.userId, remark);
                server.payroll.book.follow(i);
                server.billSubmit.settle(i);
                return MzServer.result(0, "审批成功");
            case "3":
                String to = p.containsKey("toCheckerApprovalUserId") ? p.get("toCheckerApprovalUserId") : p.get("toCheckerApproval");
                MzStore.Member m = to == null ? null : store.member(i.companyId, to);
                if (m == null || m.left != 0) throw new MzStore.Refusal(1, "请选择审批人");
                if (to.equals(t.userId)) throw new MzStore.Refusal(1, "不能转审给自己");
                server.workflows.transfer(i, t.userId, to, remark);
                return MzServer.result(0, "转审成功");
            case "6":
                String reason = p.get("rejectReason");
                if (reason == null || reason.trim().isEmpty()) throw new MzStore.Refusal(1, "备注未填写");
                server.workflows.reject(i, t.userId, reason.trim());
                server.payroll.book.follow(i);
                server.billSubmit.settle(i);
                return MzServer.result(0, "驳回成功");
            default:
                throw new MzStore.Refusal(1, "审批结果错误");
        }
    }

    /** A payer of the item's company: an employee holding the payment or all rights. */
    private MzStore.Member payer(Workflows.Item i, String userId) {
        MzStore.Member m = userId == null ? null : store.member(i.companyId, userId);
        if (m == null || !mayPay(m)) throw new MzStore.Refusal(1, "请选择付款人");
        return m;
    }

    private static boolean mayPay(MzStore.Member m) {
        return m.left == 0 && (m.isAdmin == 1 || m.authorities.contains(ALL) || m.authorities.contains(PAYMENT));
    }

    /**
     * SalaryVoucherDetail_.data: the salary table as workflow, its steps oldest first, its month
     * (data "month", "yyyy-MM"), batch, headcount (salaryNum) and total (totalAmt) as the payroll
     * submission recorded them.
     */
    private Map<String, Object> salaryDetail(Workflows.Item i) {
        Map<String, Object> w = server.feeds.voucherDetail(i);
        @SuppressWarnings("unchecked")
        Map<String, Object> flow = (Map<String, Object>) w.get("workflow");
        String month = String.valueOf(i.data.getOrDefault("month", ""));
        flow.put("bussType", Integer.parseInt(i.type));
        flow.put("alreadyPay", i.current().type == Workflows.PAID ? 1 : 0);
        flow.put("salaryMonth", month);
        flow.put("salaryMonthStr", month);
        flow.put("batchId", String.valueOf(i.data.getOrDefault("batch", "")));
        flow.put("salaryNum", Integer.parseInt(String.valueOf(i.data.getOrDefault("salaryNum", "0"))));
        flow.put("trueMoney", Double.parseDouble(String.valueOf(i.data.getOrDefault("totalAmt", "0"))));
        flow.put("subsidyMoney", 0.0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("workflow", flow);
        return data;
    }
}
