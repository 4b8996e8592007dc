package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: people joining and leaving (JOBS.md §3). An employee added by hand is linked
 * to the user of that phone; a phone nobody has registered gets a user without a password, who
 * then logs in by SMS code (registering again is refused as "already registered"). Pending join
 * requests (MzStore.joinRequests) are listed on the roster as status 10 rows under the request id,
 * with the file the administrator fills in kept here until the request is agreed. Leaving sets
 * Member.left; a leaver's pending approvals and payments are handed on to others first.
 */
public class StaffRoutes implements Routes {
    /** WorkerInfo_ fields the server keeps itself, not taken from a posted file. */
    static final List<String> OWN = Arrays.asList("id", "employeeId", "userId", "enterpriseId", "isAdmin", "status",
            "userAuthorizationList", "createTime", "updateTime", "userHead", "mobile", "dimissionTime", "clickPosition",
            "clickTime", "chaoSongPosition", "click", "isClick");
    /** The refusal of a departure while the leaver has pending items; the leave screen looks for "请先完成". */
    static final String PENDING = "请先完成该员工待处理的审批和付款的转交";
    final MzServer server;
    final MzStore store;
    /** The file the administrator filled in for a pending join request, by request id. */
    final Map<String, Map<String, Object>> requestFiles = new HashMap<>();

    StaffRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        switch (path) {
            case "/usermanager/employee/addEmployee":
            case "/usermanager/employee/modifyEnterpriseEmployee":
            case "/usermanager/employee/checkApplyJoinEnterprise":
            case "/usermanager/employee/dimission":
            case "/voucher/billPay/v1/exchangePayer":
                break;
            case "/voucher/billCheck/v1/billCheckApproval":
            case "/attendance/approve": {
                // only a manager (opUserId) handing on another approver's item (离职转审); the approver's own decisions are the approvals'
                String approver = p.containsKey("approveUserId") ? p.get("approveUserId") : p.get("userId");
                if (p.get("opUserId") == null || approver == null || approver.equals(p.get("opUserId"))) return null;
                break;
            }
            default:
                return null;
        }
        MzStore.Token t = store.token(token);
        MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
        // the workflows' lock before the store's, in the order Workflows.submit takes them
        synchronized (server.workflows) {
            synchronized (store) {
                return route(path, p, t, c);
            }
        }
    }

    private Map<String, Object> route(String path, Map<String, String> p, MzStore.Token t, MzStore.Company c) {
        switch (path) {
            case "/usermanager/employee/addEmployee":
                manager(c, t);
                return add(c, file(p.get("enterpriseEmployee")));
            case "/usermanager/employee/modifyEnterpriseEmployee":
                return modify(c, t, file(p.get("enterpriseEmployeeVo3")), p.get("employeeId"));
            case "/usermanager/employee/checkApplyJoinEnterprise": {
                manager(c, t);
                MzStore.JoinRequest r = request(c, p.get("employeeId"));
                if (r == null) throw new MzStore.Refusal(1, "该申请不存在或已处理");
                if (store.member(c.id, r.userId) != null) throw new MzStore.Refusal(1, "该员工已是公司成员");
                r.status = "1".equals(p.get("confirmResult")) ? "1" : "2";
                Map<String, Object> f = requestFiles.remove(r.id);
                if ("1".equals(r.status)) {
                    MzStore.Member m = store.addMember(c.id, r.userId, 0);
                    if (f != null) m.file.putAll(f);
                }
                return MzServer.result(0, "1".equals(r.status) ? "已同意加入" : "已拒绝加入");
            }
            case "/usermanager/employee/dimission": {
                manager(c, t);
                MzStore.Member m = member(c, p.get("employeeId"));
                if (!pending(c, m.userId).isEmpty()) throw new MzStore.Refusal(1, PENDING);
                leave(m, p.get("dimissionTime"));
                m.file.put("dimissionMonthIsHavaSalary", p.get("dimissionMonthIsHavaSalary"));
                return MzServer.result(0, "离职成功");
            }
            default: {
                // a leaver's pending item handed on: to another approver (bills, attendance) or payer
                manager(c, t);
                Workflows.Item item = server.workflows.item(p.get("workFlowId"));
                String from = p.containsKey("approveUserId") ? p.get("approveUserId") : p.get("userId");
                String to = p.containsKey("toUserId") ? p.get("toUserId") : p.containsKey("toCheckerApproval") ? p.get("toCheckerApproval") : p.get("toCheckerApprovalUserId");
                if (!item.companyId.equals(c.id) || !pending(c, from).contains(item)) throw new MzStore.Refusal(1, "该单据已处理");
                MzStore.Member target = store.member(c.id, to == null ? "" : to);
                if (target == null || target.left != 0 || to.equals(from)) throw new MzStore.Refusal(1, "请选择其他在职员工");
                if (item.waitsOn(from, Workflows.PENDING)) {
                    server.workflows.transfer(item, from, to, p.get("remark"));
                } else {
                    // the payer changes: the payment step waiting on the leaver is the new payer's
                    item.payerId = to;
                    item.current().userId = to;
                }
                return MzServer.result(0, "转交成功");
            }
        }
    }

    /** An employee added by hand: the user of that phone, made (without a password) when there is none. */
    private Map<String, Object> add(MzStore.Company c, Map<String, Object> f) {
        String name = f.get("name") == null ? "" : f.get("name").toString().trim();
        if (name.isEmpty()) throw new MzStore.Refusal(1, "真实姓名未完善");
        String phone = MzStore.normalPhone(f.get("mobile") == null ? null : f.get("mobile").toString());
        MzStore.User u = store.usersByPhone.get(phone);
        if (u != null && store.member(c.id, u.id) != null) throw new MzStore.Refusal(1, "该手机号已是公司员工");
        if (u == null) {
            u = new MzStore.User();
            u.id = store.newId();
            u.phone = phone;
            u.name = name;
            u.created = System.currentTimeMillis();
            store.usersByPhone.put(phone, u);
            store.usersById.put(u.id, u);
        }
        for (MzStore.JoinRequest r : store.joinRequests) {
            if (r.companyId.equals(c.id) && r.userId.equals(u.id) && "0".equals(r.status)) r.status = "1";
        }
        store.addMember(c.id, u.id, 0).file.putAll(keep(f));
        return MzServer.result(0, "添加成功");
    }

    /**
     * Saves an employee's file (a manager, or the employee's own); a manager's save with status 2
     * and a leave date records the departure. A pending join request's file is kept for its approval.
     */
    private Map<String, Object> modify(MzStore.Company c, MzStore.Token t, Map<String, Object> f, String employeeId) {
        String id = employeeId != null && !employeeId.isEmpty() ? employeeId : String.valueOf(f.get("employeeId"));
        MzStore.JoinRequest r = request(c, id);
        if (r != null) {
            manager(c, t);
            requestFiles.computeIfAbsent(r.id, k -> new LinkedHashMap<>()).putAll(keep(f));
            return MzServer.result(0, "保存成功");
        }
        MzStore.Member m = member(c, id);
        boolean manager = isManager(c, t.userId);
        if (!manager && !m.userId.equals(t.userId)) throw new MzStore.Refusal(1, "没有花名册权限");
        m.file.putAll(keep(f));
        Object status = f.get("status");
        if (manager && status != null && Double.parseDouble(status.toString()) == 2) {
            if (m.isAdmin == 1) throw new MzStore.Refusal(1, "管理员不能离职，请先移交管理员");
            if (!pending(c, m.userId).isEmpty()) {
                // the date asked stays on the file: the salary sheet (WorkerSalaryInfoActivity) hands the items on and ends the stay
                if (f.get("dimissionTime") != null) m.file.put("dimissionTime", f.get("dimissionTime").toString());
                throw new MzStore.Refusal(1, PENDING);
            }
            leave(m, f.get("dimissionTime") == null ? null : f.get("dimissionTime").toString());
        }
        return MzServer.result(0, "保存成功");
    }

    /** The departure on that day ("yyyy-MM-dd", the month and day may be one digit). */
    private static void leave(MzStore.Member m, String date) {
        try {
            m.left = new SimpleDateFormat("yyyy-MM-dd").parse(date == null ? "" : date.trim()).getTime();
        } catch (ParseException e) {
            throw new MzStore.Refusal(1, "请选择离职日期");
        }
        m.file.put("dimissionTime", RosterRoutes.day(m.left));
    }

    /** The company's items waiting on the user: as their approver or as their payer. */
    List<Workflows.Item> pending(MzStore.Company c, String userId) {
        List<Workflows.Item> list = new ArrayList<>();
        for (Workflows.Item i : server.workflows.items) {
            if (i.companyId.equals(c.id) && (i.waitsOn(userId, Workflows.PENDING) || i.waitsOn(userId, Workflows.TO_PAY))) list.add(i);
        }
        return list;
    }

    /** The roster rows (WorkerInfo_, status 10) of the company's pending join requests, for a manager. */
    public List<Object> requestRows(MzStore.Company c, MzStore.Token t) {
        List<Object> rows = new ArrayList<>();
        if (!isManager(c, t.userId)) return rows;
        for (MzStore.JoinRequest r : store.joinRequests) {
            if (r.companyId.equals(c.id) && "0".equals(r.status)) rows.add(requestRow(r));
        }
        return rows;
    }

    /** A pending join request's row, or null when the id is none. */
    public Map<String, Object> requestRow(MzStore.Company c, String id) {
        MzStore.JoinRequest r = request(c, id);
        return r == null ? null : requestRow(r);
    }

    private Map<String, Object> requestRow(MzStore.JoinRequest r) {
        MzStore.User u = store.userById(r.userId);
        Map<String, Object> row = new LinkedHashMap<>(requestFiles.getOrDefault(r.id, new HashMap<>()));
        row.put("id", r.id);
        row.put("employeeId", r.id);
        row.put("userId", r.userId);
        row.put("enterpriseId", r.companyId);
        row.putIfAbsent("name", u.name);
        row.put("mobile", u.phone);
        row.putIfAbsent("jobTime", RosterRoutes.day(r.time));
        row.putIfAbsent("contractType", "0");
        row.put("userHead", "");
        row.put("createTime", MzServer.time(r.time));
        row.put("isAdmin", "0");
        row.put("status", 10);
        row.put("userAuthorizationList", new ArrayList<>());
        return row;
    }

    private MzStore.JoinRequest request(MzStore.Company c, String id) {
        for (MzStore.JoinRequest r : store.joinRequests) {
            if (r.id.equals(id) && r.companyId.equals(c.id) && "0".equals(r.status)) return r;
        }
        return null;
    }

    private MzStore.Member member(MzStore.Company c, String employeeId) {
        for (MzStore.Member m : store.members) if (m.id.equals(employeeId) && m.companyId.equals(c.id)) return m;
        throw new MzStore.Refusal(1, "未查询到员工信息");
    }

    boolean isManager(MzStore.Company c, String userId) {
        MzStore.Member m = store.member(c.id, userId);
        return m.isAdmin == 1 || m.authorities.contains(RosterRoutes.ALL) || m.authorities.contains(RosterRoutes.ROSTER);
    }

    private void manager(MzStore.Company c, MzStore.Token t) {
        if (!isManager(c, t.userId)) throw new MzStore.Refusal(1, "没有花名册权限");
    }

    /** A posted WorkerInfo_ as a map of its fields (numbers kept as sent). */
    private static Map<String, Object> file(String json) {
        if (json == null || !json.trim().startsWith("{")) throw new MzStore.Refusal(1, "员工信息不可为空");
        Map<String, Object> f = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) continue;
            JsonPrimitive pv = v.isJsonPrimitive() ? v.getAsJsonPrimitive() : null;
            f.put(e.getKey(), pv == null ? v : pv.isNumber() ? pv.getAsNumber() : pv.isBoolean() ? (Object) pv.getAsBoolean() : pv.getAsString());
        }
        return f;
    }

    /** The fields of a posted file the employee's record takes. */
    private static Map<String, Object> keep(Map<String, Object> f) {
        Map<String, Object> k = new LinkedHashMap<>(f);
        k.keySet().removeAll(OWN);
        return k;
    }
}
