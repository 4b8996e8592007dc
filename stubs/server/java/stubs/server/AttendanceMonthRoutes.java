package stubs.server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: the month's attendance and its approval (JOBS.md §7). Each day's state (in the
 * month's punches RequestRoutes serves, the statistics and the administrator's sheet) is computed
 * from what is stored (Attendance: the user's group, its shift with its clock weekdays and work
 * periods, the punches), as the day type codes the app reads: 0 nothing wrong (also a day off
 * or a day still to come), 1 late, 2 field punch, 3 a missing punch, 4 early, 6 leave (an approved
 * leave request, Workflows type "50", covering the day), 10 absent (a past work day without any
 * punch). A punch is matched to a work period by its category (1 in, 2 out) and the period's time
 * it was required for; late or early is judged from its time against the period. Statistics count
 * the codes over the month (for a user, or every member of the company's groups). An
 * administrator submits a month for approval: a Workflows item of type "95" holding the month, the
 * remarks and the month's figures as they stood; the company's submissions are its history.
 */
public class AttendanceMonthRoutes implements Routes {
    static final int NORMAL = 0, LATE = 1, FIELD = 2, LACK = 3, EARLY = 4, LEAVE = 6, ABSENT = 10;
    final MzServer server;
    final MzStore store;

    AttendanceMonthRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        if (path.endsWith("/attendance/selectByMonthDetailed")) {
            MzStore.Company c = company(p, token);
            return MzServer.ok("查询成功", counts(month(c, p.get("userId"), month(p.get("date"))), new LinkedHashMap<>()));
        }
        if (path.endsWith("/attendance/selectByMonthDetailedAdmin")) return MzServer.ok("查询成功", admin(admin(p, token), month(p.get("date"))));
        if (path.equals("/attendance/adminSubmitClock")) return submit(p, token);
        if (path.equals("/attendance/adminSubmitClock/selectSubmitPage")) return history(admin(p, token));
        if (path.startsWith("/attendance/adminSubmitClock/selectByWorkflowId/")) {
            MzStore.Token t = store.token(token);
            Workflows.Item i = server.workflows.item(path.substring(path.lastIndexOf('/') + 1));
            store.scopedCompany(t, i.companyId);
            if (!i.involves(t.userId)) throw new MzStore.Refusal(403, "没有对应权限");
            return MzServer.ok("查询成功", detail(i));
        }
        return null;
    }

    /** The company of a request on behalf of userId: the user's own, or any member's for an administrator. */
    private MzStore.Company company(Map<String, String> p, String token) {
        MzStore.Token t = store.token(token);
        MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
        String userId = p.get("userId");
        if (userId == null || userId.isEmpty() || "null".equals(userId)) p.put("userId", t.userId);
        else if (!userId.equals(t.userId) && (store.member(c.id, t.userId).isAdmin != 1 || store.member(c.id, userId) == null)) {
            throw new MzStore.Refusal(403, "没有对应权限");
        }
        return c;
    }

    /** The token's company, whose administrator the user must be. */
    private MzStore.Company admin(Map<String, String> p, String token) {
        MzStore.Token t = store.token(token);
        MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
        if (store.member(c.id, t.userId).isAdmin != 1) throw new MzStore.Refusal(403, "没有对应权限");
        return c;
    }

    /** A month as the app sends it: "yyyy-MM", "yyyy-M", "yyyyMM" or "yyyyM" (none: this month). */
    static YearMonth month(String s) {
        String digits = s == null ? "" : s.replace("-", "");
        if (digits.length() < 5) return YearMonth.now();
        return YearMonth.of(Integer.parseInt(digits.substring(0, 4)), Integer.parseInt(digits.substring(4, Math.min(6, digits.length()))));
    }

    /** OneMonthBean.data: every day of the month, the first at index 0. */
    List<Map<String, Object>> month(MzStore.Company c, String userId, YearMonth m) {
        Attendance att = server.attendance.state;
        Attendance.Group g = att.groupOf(c.id, userId);
        Attendance.Shift s = g == null ? null : att.shift(g.shiftId);
        List<Map<String, Object>> days = new ArrayList<>();
        for (int d = 1; d <= m.lengthOfMonth(); d++) days.add(day(c, userId, s, m.atDay(d)));
        return days;
    }

    /** The state of a day of the month's punches (RequestRoutes serves /attendance/selectByMonth): its type codes and leave requests. */
    void state(MzStore.Company c, String userId, Map<String, Object> day) {
        Attendance.Group g = server.attendance.state.groupOf(c.id, userId);
        Map<String, Object> m = day(c, userId, g == null ? null : server.attendance.state.shift(g.shiftId), LocalDate.parse((String) day.get("date")));
        day.put("type", m.get("type"));
        day.put("leaveRecord", m.get("leaveRecord"));
    }

    /** One day (OneMonthBean.DataDTO): its date, type codes, flags, punches and leave requests. */
    private Map<String, Object> day(MzStore.Company c, String userId, Attendance.Shift s, LocalDate d) {
        LocalDate today = LocalDate.now();
        List<Attendance.Punch> punches = server.attendance.state.punches(c.id, userId, d.toString());
        punches.removeIf(x -> x.type == 3); // a missed punch RequestRoutes keeps to be asked for: none made
        boolean work = s != null && Arrays.asList(s.clockWeek.split(",")).contains(String.valueOf(d.getDayOfWeek().getValue()));
        List<Map<String, Object>> leaves = new ArrayList<>();
        boolean onLeave = false;
        synchronized (server.workflows) {
            for (Workflows.Item i : server.workflows.items) {
                String from = String.valueOf(i.data.get("startTime")), to = String.valueOf(i.data.get("endTime"));
                if (!"50".equals(i.type) || !i.companyId.equals(c.id) || !i.submitterId.equals(userId) || from.length() < 10 || to.length() < 10
                        || d.isBefore(LocalDate.parse(from.substring(0, 10))) || d.isAfter(LocalDate.parse(to.substring(0, 10)))
                        || i.current().type == Workflows.REJECTED || i.current().type == Workflows.WITHDRAWN) continue;
                onLeave |= i.current().type == Workflows.APPROVED;
                Map<String, Object> l = new LinkedHashMap<>();
                l.put("title", i.data.getOrDefault("title", "请假"));
                l.put("startTime", from);
                l.put("endTime", to);
                l.put("workflowId", i.id);
                l.put("workflowState", Integer.parseInt(i.state));
                leaves.add(l);
            }
        }
        List<Integer> type = new ArrayList<>();
        if (onLeave) {
            type.add(LEAVE);
        } else if (work && !d.isAfter(today)) {
            if (punches.isEmpty() && d.isBefore(today)) type.add(ABSENT);
            else for (String[] t : s.times) {
                Attendance.Punch in = punch(punches, 1, t[0], s.times.size() == 1), out = punch(punches, 2, t[1], s.times.size() == 1);
                if (in == null ? d.isBefore(today) : minutes(in) > minutes(t[0])) type.add(in == null ? LACK : LATE);
                if (out == null ? d.isBefore(today) : minutes(out) < minutes(t[1])) type.add(out == null ? LACK : EARLY);
            }
        }
        List<Object> records = new ArrayList<>();
        for (Attendance.Punch x : punches) {
            if (x.field && !type.contains(FIELD)) type.add(FIELD);
            records.add(Attendance.record(x));
        }
        if (type.isEmpty()) type.add(NORMAL);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("date", d.toString());
        m.put("type", type);
        m.put("holidayFlag", false);
        m.put("weekendFlag", d.getDayOfWeek().getValue() > 5);
        m.put("clockWeekFlag", work);
        m.put("record", records);
        m.put("leaveRecord", leaves);
        return m;
    }

    /** The punch of that category for the work period's time (the only period: any), the first clock-in or the last clock-out. */
    private static Attendance.Punch punch(List<Attendance.Punch> punches, int category, String time, boolean only) {
        Attendance.Punch found = null;
        for (Attendance.Punch x : punches) {
            String required = x.requiredClockTime == null || x.requiredClockTime.length() < 16 ? "" : x.requiredClockTime.substring(11, 16);
            if (x.category == category && (only || required.equals(time)) && (found == null || category == 2)) found = x;
        }
        return found;
    }

    private static int minutes(Attendance.Punch x) {
        return Instant.ofEpochMilli(x.time).atZone(ZoneId.systemDefault()).toLocalTime().toSecondOfDay() / 60;
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    /** SelectByMonthStatistics.data, added into m: how often each state occurs over the days. */
    private static Map<String, Object> counts(List<Map<String, Object>> days, Map<String, Object> m) {
        String[] keys = {"late", "leaveEarly", "lack", "goOut", "miner"};
        int[] codes = {LATE, EARLY, LACK, FIELD, ABSENT};
        for (Map<String, Object> d : days) {
            for (Object code : (List<?>) d.get("type")) {
                for (int k = 0; k < keys.length; k++) {
                    if (code.equals(codes[k])) m.merge(keys[k], 1, (a, b) -> (Integer) a + 1);
                }
            }
        }
        for (String k : keys) m.putIfAbsent(k, 0);
        return m;
    }

    /** SelectByMonthDetailedAdmin.data: the figures over every member of the company's groups, and each member's days (clocks). */
    Map<String, Object> admin(MzStore.Company c, YearMonth m) {
        List<String> users = new ArrayList<>();
        synchronized (server.attendance.state) {
            for (Attendance.Group g : server.attendance.state.groups) {
                if (!g.companyId.equals(c.id)) continue;
                for (String u : g.userIds) if (!users.contains(u) && store.member(c.id, u) != null && store.member(c.id, u).left == 0) users.add(u);
            }
        }
        List<Map<String, Object>> all = new ArrayList<>();
        List<Object> rows = new ArrayList<>();
        for (String u : users) {
            List<Map<String, Object>> days = month(c, u, m);
            all.addAll(days);
            Map<String, Object> row = counts(days, new LinkedHashMap<>());
            row.put("userId", u);
            row.put("employeeNo", store.member(c.id, u).id);
            row.put("employeeName", store.userById(u).name);
            row.put("enterpriseId", c.id);
            row.put("userHead", "");
            row.put("clocks", days);
            rows.add(row);
        }
        Map<String, Object> data = counts(all, new LinkedHashMap<>());
        data.put("miner", String.valueOf(data.get("miner")));
        data.put("totalUser", users.size());
        data.put("clockRecord", rows);
        return data;
    }

    /** An administrator submits a month (mouth "yyyy-MM") to an approver: a Workflows item "95". */
    private Map<String, Object> submit(Map<String, String> p, String token) {
        MzStore.Token t = store.token(token);
        MzStore.sameUser(t, p.get("userId"));
        MzStore.Company c = admin(p, token);
        MzStore.Member approver = p.get("approveUserId") == null ? null : store.member(c.id, p.get("approveUserId"));
        if (approver == null || approver.left != 0 || approver.userId.equals(t.userId)) throw new MzStore.Refusal(1, "请选择审批人");
        YearMonth m = month(p.get("mouth"));
        Map<String, Object> figures = admin(c, m);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mouth", m.toString());
        data.put("remarks", p.getOrDefault("remarks", ""));
        data.put("billReason", m.getMonthValue() + "月考勤表");
        for (String k : new String[]{"late", "leaveEarly", "lack", "goOut", "miner", "totalUser"}) data.put(k, figures.get(k));
        server.workflows.submit(c.id, t.userId, "95", Collections.singletonList(approver.userId), data);
        return MzServer.result(0, "提交成功");
    }

    /** SelectSubmitPage.data: the company's month submissions, newest first, with their state. */
    private Map<String, Object> history(MzStore.Company c) {
        List<Object> records = new ArrayList<>();
        synchronized (server.workflows) {
            for (Workflows.Item i : server.workflows.items) {
                if (!"95".equals(i.type) || !i.companyId.equals(c.id)) continue;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", i.id);
                r.put("mouth", i.data.get("mouth"));
                r.put("personnelCount", i.data.get("totalUser"));
                r.put("lateCount", i.data.get("late"));
                r.put("leaveEarlyCount", i.data.get("leaveEarly"));
                r.put("lackCount", i.data.get("lack"));
                r.put("fieldCount", i.data.get("goOut"));
                r.put("minerCount", String.valueOf(i.data.get("miner")));
                r.put("remarks", i.data.get("remarks"));
                r.put("userId", i.submitterId);
                r.put("employeeNo", store.member(c.id, i.submitterId).id);
                r.put("enterpriseId", c.id);
                r.put("workFlowId", i.id);
                // the history's state codes: 6 is a rejection there
                r.put("workFlowType", String.valueOf(i.current().type == Workflows.REJECTED ? 6 : i.current().type));
                r.put("createTime", MzServer.time(i.time));
                r.put("enable", 1);
                records.add(0, r);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", records);
        data.put("total", records.size());
        data.put("size", 31);
        data.put("current", 1);
        data.put("pages", 1);
        return MzServer.ok("查询成功", data);
    }

    /** SelectByWorkflowId.data: the submission (its workflow, steps oldest first), its month and figures. */
    private Map<String, Object> detail(Workflows.Item i) {
        Map<String, Object> flow = new LinkedHashMap<>();
        flow.put("userId", i.submitterId);
        flow.put("userName", store.userById(i.submitterId).name);
        flow.put("remark", i.data.getOrDefault("remarks", ""));
        List<Map<String, Object>> nodes = server.feeds.steps(i);
        Collections.reverse(nodes);
        flow.put("workflowNodes", nodes);
        Map<String, Object> figures = new LinkedHashMap<>();
        for (String k : new String[]{"late", "leaveEarly", "lack", "goOut"}) figures.put(k, i.data.get(k));
        figures.put("totalUser", String.valueOf(i.data.get("totalUser")));
        Map<String, Object> times = new LinkedHashMap<>();
        times.put("lateTimes", String.valueOf(i.data.get("late")));
        times.put("lackTimes", String.valueOf(i.data.get("lack")));
        times.put("minerTimes", String.valueOf(i.data.get("miner")));
        figures.put("clockRecord", Collections.singletonList(times));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("jzPubWorkflow", flow);
        data.put("jzClockMonthSubmitRecords", Collections.singletonMap("mouth", i.data.get("mouth")));
        data.put("recordsAndUser", figures);
        data.put("filesPath", new ArrayList<>());
        return data;
    }
}
