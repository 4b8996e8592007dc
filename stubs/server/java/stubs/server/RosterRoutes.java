package stubs.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: the roster and departments (JOBS.md §3). The staff are MzStore.members with
 * their files; a roster row (WorkerInfo_) is built from the member, its user and its file. The
 * departments of each company are kept here.
 */
public class RosterRoutes implements Routes {
    static final String ALL = "100101", ROSTER = "100104";
    final MzServer server;
    final MzStore store;
    /** Departments (Department_ fields) by company id, oldest first. */
    public final Map<String, List<Map<String, Object>>> departments = new HashMap<>();

    RosterRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (!path.startsWith("/usermanager/employee/") && !path.startsWith("/usermanager/enterprise-service/")) return null;
        switch (name) {
            case "getEnterpriseEmployee":
            case "getEnterpriseEmployeeCheckers":
            case "getEnterpriseEmployeeHistory":
            case "getEmployeeInfo-userid":
            case "getEmployeeInfo":
            case "queryEnterpriseDepartment":
            case "addEnterpriseDepartment":
            case "modifyEnterpriseDepartment":
            case "deleteEnterpriseDepartment":
                break;
            default:
                return null;
        }
        MzStore.Token t = store.token(token);
        MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
        synchronized (store) {
            switch (name) {
                case "getEnterpriseEmployee": {
                    List<Object> list = roster(c, month(p.get("month")), false);
                    list.addAll(server.staff.requestRows(c, t));
                    return ok(list);
                }
                case "getEnterpriseEmployeeHistory":
                    return ok(roster(c, month(p.get("month")), true));
                case "getEnterpriseEmployeeCheckers": {
                    List<Object> list = new ArrayList<>();
                    for (MzStore.Member m : staff(c)) if (m.left == 0) list.add(row(m, Long.MAX_VALUE));
                    return ok(list);
                }
                case "getEmployeeInfo-userid": {
                    String userId = p.get("userId") == null || p.get("userId").isEmpty() ? t.userId : p.get("userId");
                    if (!userId.equals(t.userId)) manager(c, t);
                    MzStore.Member m = store.member(c.id, userId);
                    if (m == null) throw new MzStore.Refusal(1, "未查询到员工信息");
                    return MzServer.ok("查询成功", row(m, Long.MAX_VALUE));
                }
                case "getEmployeeInfo": {
                    for (MzStore.Member m : staff(c)) {
                        if (m.id.equals(p.get("employeeId"))) return MzServer.ok("查询成功", row(m, Long.MAX_VALUE));
                    }
                    Map<String, Object> request = server.staff.requestRow(c, p.get("employeeId"));
                    if (request != null) return MzServer.ok("查询成功", request);
                    throw new MzStore.Refusal(1, "未查询到员工信息");
                }
                case "queryEnterpriseDepartment":
                    return MzServer.ok("查询成功", departments(c.id));
                case "addEnterpriseDepartment": {
                    manager(c, t);
                    String n = departmentName(c, p.get("departmentName"), null);
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("departmentId", store.newId());
                    d.put("enterpriseId", c.id);
                    d.put("departmentName", n);
                    d.put("creatTime", MzServer.time(System.currentTimeMillis()));
                    setType(d, p);
                    departments(c.id).add(d);
                    return MzServer.result(0, "添加成功");
                }
                case "modifyEnterpriseDepartment": {
                    manager(c, t);
                    Map<String, Object> d = department(c, p.get("departmentId"));
                    d.put("departmentName", departmentName(c, p.get("departmentName"), d));
                    setType(d, p);
                    return MzServer.result(0, "修改成功");
                }
                default: {
                    manager(c, t);
                    Map<String, Object> d = department(c, p.get("departmentId"));
                    for (MzStore.Member m : staff(c)) {
                        if (m.left == 0 && d.get("departmentId").equals(m.file.get("departmentId"))) {
                            throw new MzStore.Refusal(1, "该部门下还有员工，不能删除");
                        }
                    }
                    departments(c.id).remove(d);
                    return MzServer.result(0, "删除成功");
                }
            }
        }
    }

    /** The company's departments, made empty the first time. */
    public List<Map<String, Object>> departments(String companyId) {
        synchronized (store) {
            return departments.computeIfAbsent(companyId, k -> new ArrayList<>());
        }
    }

    /** The company's members, its admin first, then in the order they joined. */
    public List<MzStore.Member> staff(MzStore.Company c) {
        List<MzStore.Member> list = new ArrayList<>();
        for (MzStore.Member m : store.members) if (m.companyId.equals(c.id)) list.add(m);
        list.sort(Comparator.comparingInt((MzStore.Member m) -> -m.isAdmin).thenComparingLong(m -> m.joined));
        return list;
    }

    /**
     * The roster of a month [from, to): everyone not gone before it; a history also leaves out
     * those who entered after it.
     */
    private List<Object> roster(MzStore.Company c, long[] month, boolean history) {
        List<Object> list = new ArrayList<>();
        for (MzStore.Member m : staff(c)) {
            if (m.left != 0 && m.left < month[0]) continue;
            if (history && entry(m) >= month[1]) continue;
            list.add(row(m, month[1]));
        }
        return list;
    }

    /**
     * The member's WorkerInfo_ as of a time: its file, ids, name and phone of its user, entry date,
     * department, admin flag, rights, and status 2 when it had left by then, else 1.
     */
    public Map<String, Object> row(MzStore.Member m, long asOf) {
        MzStore.User u = store.userById(m.userId);
        Map<String, Object> r = new LinkedHashMap<>(m.file);
        r.put("id", m.id);
        r.put("employeeId", m.id);
        r.put("userId", m.userId);
        r.put("enterpriseId", m.companyId);
        r.putIfAbsent("name", u.name);
        r.putIfAbsent("mobile", u.phone);
        r.putIfAbsent("jobTime", day(m.joined));
        r.putIfAbsent("contractType", "0");
        r.put("userHead", "");
        r.put("createTime", MzServer.time(m.joined));
        r.put("isAdmin", String.valueOf(m.isAdmin));
        r.put("status", m.left != 0 && m.left < asOf ? 2 : 1);
        if (m.left != 0) r.put("dimissionTime", MzServer.time(m.left));
        Object dep = m.file.get("departmentId");
        for (Map<String, Object> d : departments(m.companyId)) {
            if (d.get("departmentId").equals(dep)) {
                r.put("departmentName", d.get("departmentName"));
                r.put("departmentFuncitonType", String.valueOf(d.get("departmentFuncitonType")));
            }
        }
        List<Object> rights = new ArrayList<>();
        List<String> codes = new ArrayList<>(m.authorities);
        if (m.isAdmin == 1 && !codes.contains(ALL)) codes.add(0, ALL);
        for (String code : codes) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("userId", m.userId);
            a.put("employeeId", m.id);
            a.put("enterpriseId", m.companyId);
            a.put("userAuthority", code);
            rights.add(a);
        }
        r.put("userAuthorizationList", rights);
        return r;
    }

    /** The entry date: the file's jobTime ("yyyy-MM-dd"), else the day the member joined. */
    private static long entry(MzStore.Member m) {
        Object job = m.file.get("jobTime");
        if (job == null || job.toString().isEmpty()) return m.joined;
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(job.toString()).getTime();
        } catch (ParseException e) {
            throw new MzStore.Refusal(1, "入职日期格式错误");
        }
    }

    /** The bounds [start, start of next month) of a month given as "yyyy-MM" or "yyyy-M"; blank is this month. */
    static long[] month(String month) {
        Calendar cal = Calendar.getInstance();
        if (month != null && !month.isEmpty()) {
            String[] ym = month.trim().split("-");
            try {
                cal.set(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]) - 1, 1);
            } catch (RuntimeException e) {
                throw new MzStore.Refusal(1, "月份格式错误");
            }
        }
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long start = cal.getTimeInMillis();
        cal.add(Calendar.MONTH, 1);
        return new long[]{start, cal.getTimeInMillis()};
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(t);
    }

    /** Departments and staff change only by the admin or one holding all or roster rights. */
    private void manager(MzStore.Company c, MzStore.Token t) {
        MzStore.Member m = store.member(c.id, t.userId);
        if (m.isAdmin != 1 && !m.authorities.contains(ALL) && !m.authorities.contains(ROSTER)) {
            throw new MzStore.Refusal(1, "没有花名册权限");
        }
    }

    private Map<String, Object> department(MzStore.Company c, String id) {
        for (Map<String, Object> d : departments(c.id)) if (d.get("departmentId").equals(id)) return d;
        throw new MzStore.Refusal(1, "部门不存在");
    }

    /** A department's new name: not blank, and no other department of the company has it. */
    private String departmentName(MzStore.Company c, String name, Map<String, Object> self) {
        String n = name == null ? "" : name.trim();
        if (n.isEmpty()) throw new MzStore.Refusal(1, "部门名称不可为空");
        for (Map<String, Object> d : departments(c.id)) {
            if (d != self && n.equals(d.get("departmentName"))) throw new MzStore.Refusal(1, "部门名称已存在");
        }
        return n;
    }

    private static void setType(Map<String, Object> d, Map<String, String> p) {
        String type = p.get("departmentFuncitonType");
        if (type == null || !type.matches("1[012]")) throw new MzStore.Refusal(1, "请选择部门职能");
        d.put("departmentFuncitonType", Integer.parseInt(type));
        d.put("rdDirection", Integer.parseInt(p.getOrDefault("rdDirection", "10")));
        d.put("updateTime", MzServer.time(System.currentTimeMillis()));
    }

    private static Map<String, Object> ok(List<Object> list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("total", list.size());
        return MzServer.ok("查询成功", data);
    }
}
