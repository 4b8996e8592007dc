package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

/**
 * Server stand-in: the message and approval feeds (JOBS.md §6), read from the Workflows store: the
 * message feed (workFlowList v2), the items waiting on the user for approval (billCheckList for
 * bills, workFlowList v1 for all) or payment (queryVoucherWaitForPayList), the user's own
 * operation record (myrecord), one item's detail (voucheDetail), and the system notices, which the
 * platform posts (notice) and querySystemMessage lists.
 */
public class WorkflowRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    /** A system notice: company (null for every company), type ("101" the books are set up) and title. */
    public static class Notice {
        public String id, companyId, type, title;
        public long time;
    }

    public final List<Notice> notices = new ArrayList<>();

    WorkflowRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    /** The platform posts a notice to a company's users (to all companies when companyId is null). */
    public synchronized Notice notice(String companyId, String type, String title) {
        Notice n = new Notice();
        n.id = store.newId();
        n.companyId = companyId;
        n.type = type;
        n.title = title;
        n.time = System.currentTimeMillis();
        notices.add(n);
        return n;
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        switch (path) {
            case "/voucher/workbenchService/v2/workFlowList":
                return list(p, token, (i, u) -> i.involves(u), false);
            case "/voucher/workbenchService/v1/workFlowList":
                return list(p, token, (i, u) -> i.waitsOn(u, Workflows.PENDING), true);
            case "/voucher/billCheck/v1/billCheckList":
                return list(p, token, (i, u) -> Workflows.BILLS.contains(i.type) && i.waitsOn(u, Workflows.PENDING), true);
            case "/voucher/billPay/v1/queryVoucherWaitForPayList":
                return list(p, token, (i, u) -> Workflows.BILLS.contains(i.type) && i.waitsOn(u, Workflows.TO_PAY), true);
            case "/voucher/workbenchService/v1/myrecord":
                return list(p, token, WorkflowRoutes::didSomething, true);
            case "/voucher/workbenchService/v1/voucheDetail": {
                MzStore.Token t = store.token(token);
                MzStore.sameUser(t, p.get("userId"));
                Workflows.Item i = server.workflows.item(p.get("workflowId"));
                store.scopedCompany(t, i.companyId);
                if (!i.involves(t.userId)) throw new MzStore.Refusal(403, "没有对应权限");
                return MzServer.ok("查询成功", voucherDetail(i));
            }
            case "/manager/systemMessage/querySystemMessage": {
                MzStore.Token t = store.token(token);
                MzStore.sameUser(t, p.get("userId"));
                MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
                List<Map<String, Object>> rows = new ArrayList<>();
                synchronized (this) {
                    for (Notice n : notices) {
                        if (n.companyId != null && !n.companyId.equals(c.id)) continue;
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("messageId", n.id);
                        m.put("messageType", n.type);
                        m.put("messageTitle", n.title);
                        m.put("createTime", MzServer.time(n.time));
                        rows.add(0, m);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("list", page(rows, p));
                return MzServer.ok("查询成功", data);
            }
            default:
                return null;
        }
    }

    /** The user submitted the item or ended a step of it (approved, transferred, rejected, paid). */
    static boolean didSomething(Workflows.Item i, String userId) {
        for (Workflows.Step s : i.steps) {
            if (userId.equals(s.userId) && s.type != Workflows.PENDING && s.type != Workflows.TO_PAY) return true;
        }
        return false;
    }

    /**
     * The company's items the predicate keeps for the user, last changed first, one page: as
     * WorkFlowListBean's data (a list of items with their nodeList), or as BillCheckList_'s
     * {list: [BillCheckDetail_ with its workflowList]}.
     */
    private Map<String, Object> list(Map<String, String> p, String token, BiPredicate<Workflows.Item, String> keep, boolean billChecks) {
        MzStore.Token t = store.token(token);
        MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
        // a roster manager lists an employee's items (the salary sheet's hand-over of a leaver names the employee)
        String user = p.get("employeeId") != null && store.member(c.id, String.valueOf(p.get("userId"))) != null && server.staff.isManager(c, t.userId) ? p.get("userId") : t.userId;
        if (user.equals(t.userId)) MzStore.sameUser(t, p.get("userId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (server.workflows) {
            List<Workflows.Item> items = new ArrayList<>(server.workflows.items);
            Collections.reverse(items);
            items.sort((a, b) -> Long.compare(b.updated, a.updated));
            for (Workflows.Item i : items) {
                if (i.companyId.equals(c.id) && keep.test(i, user)) rows.add(billChecks ? billCheck(i) : node(i));
            }
        }
        if (!billChecks) return MzServer.ok("查询成功", page(rows, p));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", page(rows, p));
        return MzServer.ok("查询成功", data);
    }

    private static <T> List<T> page(List<T> rows, Map<String, String> p) {
        int size = p.get("pageSize") == null ? rows.size() : Integer.parseInt(p.get("pageSize"));
        int from = p.get("pageNum") == null ? 0 : (Integer.parseInt(p.get("pageNum")) - 1) * size;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    private String name(String userId) {
        MzStore.User u = store.userById(userId);
        return u == null ? "" : u.name;
    }

    /** The fields every shape shares, named as the beans name them. */
    private Map<String, Object> common(Workflows.Item i) {
        Map<String, Object> m = new LinkedHashMap<>();
        Object reason = i.data.containsKey("billReason") ? i.data.get("billReason") : i.data.get("title");
        m.put("workflowId", i.id);
        m.put("enterpriseId", i.companyId);
        m.put("userId", i.submitterId);
        m.put("userName", name(i.submitterId));
        m.put("userHeadimg", "");
        m.put("bussType", Integer.parseInt(i.type));
        m.put("bussKind", Integer.parseInt(i.type));
        m.put("billReason", reason == null ? "" : reason.toString());
        m.put("billPurpose", i.data.containsKey("billPurpose") ? i.data.get("billPurpose").toString() : "");
        m.put("trueMoney", i.data.containsKey("totalAmt") ? i.data.get("totalAmt").toString() : "0");
        m.put("workflowState", i.state);
        String approver = i.submitterId;
        for (Workflows.Step s : i.steps) if (s.type != Workflows.SUBMITTED && s.type != Workflows.TO_PAY && s.type != Workflows.PAID && s.type != Workflows.WITHDRAWN) approver = s.userId;
        m.put("approveUserid", approver);
        m.put("approvalName", name(approver));
        m.put("creaetTime", MzServer.time(i.time));
        m.put("updateTime", MzServer.time(i.updated));
        m.put("alreadyPay", i.current().type == Workflows.PAID ? 1 : 0);
        return m;
    }

    /** WorkFlowListBean.DataDTO: the steps as nodeList, oldest first, with their sortNo. */
    private Map<String, Object> node(Workflows.Item i) {
        Map<String, Object> m = common(i);
        Object subsidy = i.data.get("subsidy");
        m.put("subsidyMoney", subsidy == null || subsidy.toString().isEmpty() ? 0.0 : Double.parseDouble(subsidy.toString()));
        m.put("payType", i.payType);
        List<Map<String, Object>> nodes = new ArrayList<>();
        for (int k = 0; k < i.steps.size(); k++) {
            Workflows.Step s = i.steps.get(k);
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("workflowId", i.id);
            n.put("enterpriseId", i.companyId);
            n.put("userId", s.userId);
            n.put("userName", name(s.userId));
            n.put("type", s.type);
            n.put("sortNo", k + 1);
            n.put("remark", s.remark);
            n.put("updateTime", MzServer.time(s.time));
            nodes.add(n);
        }
        m.put("nodeList", nodes);
        return m;
    }

    /** BillCheckDetail_: the steps as workflowList (WorkFlow), newest first, as the detail screens expect. */
    private Map<String, Object> billCheck(Workflows.Item i) {
        Map<String, Object> m = common(i);
        Object subsidy = i.data.get("subsidy");
        m.put("subsidyMoney", subsidy == null ? "" : subsidy.toString());
        m.put("payType", String.valueOf(i.payType));
        m.put("workflowList", steps(i));
        return m;
    }

    List<Map<String, Object>> steps(Workflows.Item i) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int k = 0; k < i.steps.size(); k++) {
            Workflows.Step s = i.steps.get(k);
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("id", s.id);
            w.put("workflowId", i.id);
            w.put("type", s.type);
            w.put("approvalUserId", s.userId);
            w.put("approvalName", name(s.userId));
            w.put("approvalUserHeadimg", "");
            w.put("sortNo", k + 1);
            w.put("remark", s.type == Workflows.REJECTED ? "" : s.remark);
            w.put("rejectReason", s.type == Workflows.REJECTED ? s.remark : "");
            w.put("payType", i.payType);
            w.put("createTime", MzServer.time(s.time));
            w.put("updateTime", MzServer.time(s.time));
            list.add(0, w);
        }
        return list;
    }

    /**
     * QueryVoucherDetail_.data: the item as workflow (with its steps oldest first: the detail
     * screens turn them round), the bills it was submitted with (data billList: each {billId,
     * billAmt} as Bill_'s id and amountInFiguers, with the stored bill's type and scan flag, other
     * Bill_ fields as given) and its voucher (记账凭证: the reason as summary, the amount, the bills).
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> voucherDetail(Workflows.Item i) {
        Map<String, Object> w = billCheck(i);
        Collections.reverse((List<Map<String, Object>>) w.get("workflowList"));
        w.put("bussType", i.type);
        w.put("alreadyPay", String.valueOf(w.get("alreadyPay")));
        w.put("payType", i.payType);
        // Whether the payer may offset (冲抵) it against money paid earlier (PaymentRoutes).
        w.put("isCanChongdi", server.payments.canOffset(i) ? "1" : "0");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("workflow", w);
        List<Map<String, Object>> bills = new ArrayList<>();
        if (i.data.get("billList") instanceof List) {
            for (Object o : (List<?>) i.data.get("billList")) {
                Map<String, Object> b = new LinkedHashMap<>((Map<String, Object>) o);
                b.putIfAbsent("id", b.get("billId"));
                b.putIfAbsent("amountInFiguers", b.get("billAmt"));
                for (Bill stored : server.bills.of(i.companyId, null)) {
                    if (!stored.id.equals(String.valueOf(b.get("id")))) continue;
                    b.putIfAbsent("billClass", stored.billType);
                    b.putIfAbsent("isScan", stored.isScan);
                }
                bills.add(b);
            }
        }
        data.put("billList", bills);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", i.id);
        v.put("workFlowId", i.id);
        v.put("enterpriseId", i.companyId);
        v.put("vSummary", w.get("billReason"));
        v.put("sumAmount", w.get("trueMoney"));
        v.put("billCounts", bills.size());
        v.put("createTime", MzServer.time(i.time));
        List<Object> vouchers = new ArrayList<>();
        vouchers.add(v);
        data.put("voucherList", vouchers);
        return data;
    }
}
