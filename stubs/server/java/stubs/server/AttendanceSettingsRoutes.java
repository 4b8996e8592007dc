package stubs.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: attendance settings (JOBS.md §7), kept in {@link Attendance} so that clocking in
 * reads them. Company places (打卡设置: name, coordinates, radius, clock days and periods), shifts
 * (班次 and their periods), groups (members, places, time rules of weekdays and a shift,
 * deductions; one group per employee), the employees to choose from, moving an employee into
 * another group, leave types with their deduction rule (company-wide or one employee's own) and
 * hours a leave day counts, and one employee's overtime-to-time-off rule. Only the administrator
 * or a holder of the all or attendance right changes settings.
 */
public class AttendanceSettingsRoutes implements Routes {
    static final String[] DEDUCTION = {"enable", "latePenaltyMoney", "latePenaltyTimes", "earlyLeaveMoney",
            "earlyLeavePenaltyTimes", "lackPenaltyMoney", "lackPenaltyTimes", "lackPenaltyType", "minerPenaltyMoney",
            "minerPenaltyTimes", "minerPenaltyType"};
    static final String[] OVERTIME = {"status", "hours", "compensatoryLeave", "weekdays", "holiday", "legalHoliday"};
    final MzServer server;
    final MzStore store;
    private final Gson gson = new Gson();

    AttendanceSettingsRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    private Attendance att() {
        return server.attendance.state;
    }

    /** Leave types are the requests' own (Requests), which the request pages read. */
    private Requests types() {
        return server.requests.state;
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        if (path.endsWith("/attendance/enterpriseAttendancePlace")) return p.containsKey("placeName") ? savePlace(p, token) : places(company(p, token));
        if (path.contains("/attendance/enterpriseAttendancePlace/deleteById/")) return deletePlace(tail(path), token);
        if (path.endsWith("/attendance/shift")) return p.containsKey("shiftName") ? saveShift(p, token) : shifts(company(p, token));
        if (path.endsWith("/attendance/group")) return p.containsKey("groupName") ? saveGroup(p, token) : groups(company(p, token));
        if (path.contains("/attendance/group/deleteGroup/")) return deleteGroup(tail(path), token);
        if (path.endsWith("/attendance/group/updateUserGroup")) return moveUser(p, token);
        if (path.endsWith("/attendance/user")) return users(company(p, token));
        if (path.contains("/leaveSetting/selectDetailByEnterpriseId/")) return leaveSettings(company(p, token), null);
        if (path.endsWith("/leaveSetting/selectUserLeaveSetting")) return leaveSettings(company(p, token), p.get("userId"));
        if (path.endsWith("/leaveSetting/saveLeaveSetting") || path.endsWith("/leaveSetting/saveUserLeaveSetting")) return saveLeaveSetting(p, token);
        if (path.contains("/leaveSetting/deleteLeaveSetting/")) return deleteLeaveSetting(tail(path), token);
        if (path.endsWith("/leaveSetting/saveChangeHoursEnterprise") || path.endsWith("/leaveSetting/saveChangeHoursUser")) {
            MzStore.Company c = manager(p, token);
            int h = number(p.get("changeHours"), "请设置请假时长");
            if (h < 1 || h > 24) throw new MzStore.Refusal(1, "每天请假时长须在1到24小时之间");
            att().leaveHours.put(key(c, "2".equals(p.get("category")) ? member(c, p.get("userId")) : null), String.valueOf(h));
            return MzServer.result(0, "保存成功");
        }
        if (path.endsWith("/workOvertimeSetting/getUserSetting")) return overtime(company(p, token), p.get("userId"));
        if (path.endsWith("/workOvertimeSetting/saveUserSetting")) return saveOvertime(p, token);
        return null;
    }

    private static String tail(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static String text(String s) {
        return s == null ? "" : s.trim();
    }

    private static int number(String s, String refusal) {
        try {
            return (int) Double.parseDouble(text(s));
        } catch (NumberFormatException e) {
            throw new MzStore.Refusal(1, refusal);
        }
    }

    private MzStore.Company company(Map<String, String> p, String token) {
        return store.scopedCompany(store.token(token), p.get("enterpriseId"));
    }

    /** The company of a change, made by its administrator or a holder of the all or attendance right. */
    private MzStore.Company manager(Map<String, String> p, String token) {
        MzStore.Token t = store.token(token);
        MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
        MzStore.Member m = store.member(c.id, t.userId);
        if (m.isAdmin != 1 && !m.authorities.contains("100101") && !m.authorities.contains("100108")) {
            throw new MzStore.Refusal(1, "没有考勤设置权限");
        }
        return c;
    }

    /** An employee of the company still employed. */
    private MzStore.Member member(MzStore.Company c, String userId) {
        MzStore.Member m = userId == null ? null : store.member(c.id, userId);
        if (m == null || m.left != 0) throw new MzStore.Refusal(1, "员工不存在");
        return m;
    }

    private static String key(MzStore.Company c, MzStore.Member m) {
        return m == null ? c.id : c.id + "/" + m.userId;
    }

    private static List<String[]> periods(String json, String refusal) {
        List<Map<String, String>> list = json == null ? null : new Gson().fromJson(json, new TypeToken<List<Map<String, String>>>() {}.getType());
        List<String[]> times = new ArrayList<>();
        for (Map<String, String> t : list == null ? new ArrayList<Map<String, String>>() : list) {
            String on = text(t.get("workTime")), off = text(t.get("knockOffTime"));
            if (!on.matches("\\d\\d:\\d\\d") || !off.matches("\\d\\d:\\d\\d") || on.compareTo(off) >= 0) {
                throw new MzStore.Refusal(1, "上班时间须早于下班时间");
            }
            times.add(new String[]{on, off});
        }
        if (times.isEmpty()) throw new MzStore.Refusal(1, refusal);
        return times;
    }

    private static Map<String, Object> page(List<Object> records) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", records);
        data.put("total", records.size());
        data.put("current", 1);
        data.put("pages", 1);
        data.put("size", records.size());
        return data;
    }

    // ---------------------------------------------------------------- places

    private Map<String, Object> places(MzStore.Company c) {
        List<Object> list = new ArrayList<>();
        synchronized (att()) {
            for (Attendance.Place x : att().places) {
                if (!x.companyId.equals(c.id)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", Integer.parseInt(x.id));
                m.put("enterpriseId", c.id);
                m.put("placeName", x.name);
                m.put("longitude", x.longitude);
                m.put("dimension", x.latitude);
                m.put("range", x.range);
                m.put("clockWeek", x.clockWeek);
                List<Object> times = new ArrayList<>();
                for (String[] t : x.times) {
                    Map<String, Object> tm = new LinkedHashMap<>();
                    tm.put("enterprisePlaceId", Integer.parseInt(x.id));
                    tm.put("workTime", t[0]);
                    tm.put("knockOffTime", t[1]);
                    times.add(tm);
                }
                m.put("times", times);
                list.add(m);
            }
        }
        return MzServer.ok("查询成功", page(list));
    }

    /** AddAttendancePlace: a new company place, or (id) the place changed. */
    private Map<String, Object> savePlace(Map<String, String> p, String token) {
        MzStore.Company c = manager(p, token);
        String name = text(p.get("placeName"));
        if (name.isEmpty() || p.get("longitude") == null || p.get("dimension") == null) throw new MzStore.Refusal(1, "请选择打卡地址");
        int range = number(p.get("range"), "请设置打卡范围");
        if (range <= 0) throw new MzStore.Refusal(1, "请设置打卡范围");
        List<String[]> times = periods(p.get("times"), "请设置上下班时间");
        double lng = Double.parseDouble(p.get("longitude")), lat = Double.parseDouble(p.get("dimension"));
        synchronized (att()) {
            Attendance.Place x = p.get("id") == null || p.get("id").isEmpty() ? att().addPlace(c.id, name, lng, lat, range) : place(c, p.get("id"));
            x.name = name;
            x.longitude = lng;
            x.latitude = lat;
            x.range = range;
            x.clockWeek = text(p.get("clockWeek"));
            x.times.clear();
            x.times.addAll(times);
        }
        return MzServer.result(0, "保存成功");
    }

    private Attendance.Place place(MzStore.Company c, String id) {
        Attendance.Place x = att().place(id);
        if (x == null || !x.companyId.equals(c.id)) throw new MzStore.Refusal(1, "打卡地址不存在");
        return x;
    }

    /** A place deleted is no group's place any more. */
    private Map<String, Object> deletePlace(String id, String token) {
        MzStore.Company c = manager(new LinkedHashMap<>(), token);
        synchronized (att()) {
            att().places.remove(place(c, id));
            for (Attendance.Group g : att().groups) g.placeIds.remove(id);
        }
        return MzServer.result(0, "删除成功");
    }

    // ---------------------------------------------------------------- shifts

    private Map<String, Object> shift(Attendance.Shift s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shiftId", s.id);
        m.put("shiftName", s.name);
        m.put("enterpriseId", s.companyId);
        m.put("enable", "1");
        List<Object> times = new ArrayList<>();
        for (int i = 0; i < s.times.size(); i++) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("shiftTimeId", s.id + "-" + i);
            t.put("shiftId", s.id);
            t.put("shiftName", s.name);
            t.put("workTime", s.times.get(i)[0]);
            t.put("knockOffTime", s.times.get(i)[1]);
            times.add(t);
        }
        m.put("shiftTimeList", times);
        return m;
    }

    private Map<String, Object> shifts(MzStore.Company c) {
        List<Object> list = new ArrayList<>();
        synchronized (att()) {
            for (Attendance.Shift s : att().shifts) if (s.companyId.equals(c.id)) list.add(shift(s));
        }
        return MzServer.ok("查询成功", page(list));
    }

    /** SaveShiftBean: a new shift, or (shiftId) the shift with its periods replaced. */
    private Map<String, Object> saveShift(Map<String, String> p, String token) {
        MzStore.Company c = manager(p, token);
        String name = text(p.get("shiftName"));
        if (name.isEmpty()) throw new MzStore.Refusal(1, "请输入班次名称");
        List<String[]> times = periods(p.get("shiftTimeList"), "请设置打卡时间段");
        for (int i = 0; i < times.size(); i++) {
            for (int j = 0; j < i; j++) {
                if (times.get(i)[0].compareTo(times.get(j)[1]) < 0 && times.get(j)[0].compareTo(times.get(i)[1]) < 0) {
                    throw new MzStore.Refusal(1, "打卡时间段时间不能重合！");
                }
            }
        }
        synchronized (att()) {
            Attendance.Shift s;
            if (p.get("shiftId") == null || p.get("shiftId").isEmpty()) {
                s = att().addShift(c.id, name, "1,2,3,4,5");
            } else {
                s = att().shift(p.get("shiftId"));
                if (s == null || !s.companyId.equals(c.id)) throw new MzStore.Refusal(1, "班次不存在");
            }
            s.name = name;
            s.times.clear();
            s.times.addAll(times);
        }
        return MzServer.result(0, "保存成功");
    }

    // ---------------------------------------------------------------- groups

    private Map<String, Object> group(Attendance.Group g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("attendanceGroupId", g.id);
        m.put("enterpriseId", g.companyId);
        m.put("groupName", g.name);
        m.put("createTime", MzServer.time(g.created));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("attendanceGroupId", g.id);
        for (String k : DEDUCTION) d.put(k, g.deduction.getOrDefault(k, k.equals("enable") ? "2" : ""));
        m.put("deduction", d);
        List<Object> places = new ArrayList<>(), rules = new ArrayList<>(), users = new ArrayList<>();
        for (String id : g.placeIds) {
            Attendance.Place x = att().place(id);
            Map<String, Object> pm = new LinkedHashMap<>();
            pm.put("attendanceGroupId", g.id);
            pm.put("placeId", x.id);
            pm.put("placeName", x.name);
            pm.put("placeDescribe", x.describe);
            pm.put("longitude", String.valueOf(x.longitude));
            pm.put("dimension", String.valueOf(x.latitude));
            pm.put("range", x.range);
            places.add(pm);
        }
        List<Attendance.Rule> list = new ArrayList<>(g.rules);
        if (list.isEmpty() && att().shift(g.shiftId) != null) {
            Attendance.Rule r = new Attendance.Rule();
            r.id = g.id + "-0";
            r.shiftId = g.shiftId;
            r.clockWeek = att().shift(g.shiftId).clockWeek;
            list.add(r);
        }
        for (Attendance.Rule r : list) {
            Map<String, Object> rm = new LinkedHashMap<>();
            rm.put("attendanceGroupId", g.id);
            rm.put("ruleId", r.id);
            rm.put("clockWeek", r.clockWeek);
            rm.put("enable", "1");
            rm.put("shiftId", r.shiftId);
            rm.put("shift", shift(att().shift(r.shiftId)));
            rules.add(rm);
        }
        for (String u : g.userIds) {
            Map<String, Object> um = new LinkedHashMap<>();
            um.put("attendanceGroupId", g.id);
            um.put("groupUserId", g.id + "-" + u);
            um.put("userId", u);
            um.put("employeeNo", store.member(g.companyId, u).id);
            um.put("enterpriseId", g.companyId);
            users.add(um);
        }
        m.put("placeList", places);
        m.put("timeList", rules);
        m.put("userList", users);
        return m;
    }

    private Map<String, Object> groups(MzStore.Company c) {
        List<Object> list = new ArrayList<>();
        synchronized (att()) {
            for (Attendance.Group g : att().groups) if (g.companyId.equals(c.id)) list.add(group(g));
        }
        return MzServer.ok("查询成功", page(list));
    }

    private Attendance.Group groupIn(MzStore.Company c, String id) {
        for (Attendance.Group g : att().groups) if (g.id.equals(id) && g.companyId.equals(c.id)) return g;
        throw new MzStore.Refusal(1, "考勤组不存在");
    }

    /**
     * SaveGroup: a new group, or (attendanceGroupId) the group changed. It needs a name, a place,
     * time rules each with weekdays and a shift of the company, and members; a member leaves the
     * group it was in. A place is the company's place of that name and coordinates, else a new one.
     */
    private Map<String, Object> saveGroup(Map<String, String> p, String token) {
        MzStore.Company c = manager(p, token);
        String name = text(p.get("groupName"));
        if (name.isEmpty()) throw new MzStore.Refusal(1, "请输入考勤组名称");
        List<Map<String, String>> places = list(p.get("placeList")), users = list(p.get("userList"));
        List<Map<String, Object>> rules = p.get("timeList") == null ? new ArrayList<>()
                : gson.fromJson(p.get("timeList"), new TypeToken<List<Map<String, Object>>>() {}.getType());
        if (places.isEmpty()) throw new MzStore.Refusal(1, "请设置打卡地址");
        if (rules.isEmpty()) throw new MzStore.Refusal(1, "请设置考勤时间");
        if (users.isEmpty()) throw new MzStore.Refusal(1, "请设置考勤人员");
        synchronized (att()) {
            for (Attendance.Group g : att().groups) {
                if (g.companyId.equals(c.id) && g.name.equals(name) && !g.id.equals(p.get("attendanceGroupId"))) throw new MzStore.Refusal(1, "考勤组名称已存在");
            }
            List<Attendance.Rule> newRules = new ArrayList<>();
            for (int i = 0; i < rules.size(); i++) {
                Attendance.Rule r = new Attendance.Rule();
                r.clockWeek = String.join(",", text(String.valueOf(rules.get(i).get("clockWeek"))).split("[,\\s]+")).replaceAll("^,|,$", "");
                Object shiftId = rules.get(i).get("shiftId");
                Attendance.Shift s = shiftId == null ? null : att().shift(shiftId.toString());
                if (!r.clockWeek.matches("[1-7](,[1-7])*")) throw new MzStore.Refusal(1, "请选择 时间规则" + (i + 1) + " 中的工作日");
                if (s == null || !s.companyId.equals(c.id)) throw new MzStore.Refusal(1, "请选择 时间规则" + (i + 1) + " 中的班次");
                r.shiftId = s.id;
                newRules.add(r);
            }
            List<String> userIds = new ArrayList<>();
            for (Map<String, String> u : users) userIds.add(member(c, u.get("userId")).userId);
            Attendance.Group g = p.get("attendanceGroupId") == null || p.get("attendanceGroupId").isEmpty()
                    ? att().addGroup(c.id, name, null, new ArrayList<>()) : groupIn(c, p.get("attendanceGroupId"));
            if (g.created == 0) g.created = System.currentTimeMillis();
            g.name = name;
            g.placeIds.clear();
            for (Map<String, String> x : places) g.placeIds.add(placeFor(c, x).id);
            g.rules.clear();
            for (int i = 0; i < newRules.size(); i++) {
                newRules.get(i).id = g.id + "-" + i;
                g.rules.add(newRules.get(i));
            }
            g.shiftId = g.rules.get(0).shiftId;
            for (Attendance.Group other : att().groups) other.userIds.removeAll(userIds);
            g.userIds.addAll(userIds);
            Map<String, String> d = p.get("deduction") == null ? null : gson.fromJson(p.get("deduction"), new TypeToken<Map<String, String>>() {}.getType());
            g.deduction.clear();
            for (String k : DEDUCTION) g.deduction.put(k, d == null || d.get(k) == null ? (k.equals("enable") ? "2" : "") : d.get(k));
        }
        return MzServer.result(0, "保存成功");
    }

    private List<Map<String, String>> list(String json) {
        List<Map<String, String>> l = json == null ? null : gson.fromJson(json, new TypeToken<List<Map<String, String>>>() {}.getType());
        return l == null ? new ArrayList<>() : l;
    }

    private Attendance.Place placeFor(MzStore.Company c, Map<String, String> x) {
        String name = text(x.get("placeName"));
        if (name.isEmpty()) throw new MzStore.Refusal(1, "请设置打卡地址");
        double lng = Double.parseDouble(x.get("longitude")), lat = Double.parseDouble(x.get("dimension"));
        int range = number(x.get("range"), "请设置打卡范围");
        for (Attendance.Place y : att().places) {
            if (y.companyId.equals(c.id) && y.name.equals(name) && y.longitude == lng && y.latitude == lat) {
                y.range = range;
                return y;
            }
        }
        Attendance.Place y = att().addPlace(c.id, name, lng, lat, range);
        y.describe = text(x.get("placeDescribe"));
        return y;
    }

    private Map<String, Object> deleteGroup(String id, String token) {
        MzStore.Company c = manager(new LinkedHashMap<>(), token);
        synchronized (att()) {
            Attendance.Group g = groupIn(c, id);
            if (!g.userIds.isEmpty()) throw new MzStore.Refusal(1, "该考勤组下存在人员");
            att().groups.remove(g);
        }
        return MzServer.result(0, "删除成功");
    }

    /** updateUserGroup: the employee leaves the group it is in for the one given. */
    private Map<String, Object> moveUser(Map<String, String> p, String token) {
        MzStore.Company c = manager(p, token);
        String userId = member(c, p.get("userId")).userId;
        synchronized (att()) {
            Attendance.Group to = groupIn(c, p.get("attendanceGroupId"));
            for (Attendance.Group g : att().groups) g.userIds.remove(userId);
            to.userIds.add(userId);
        }
        return MzServer.result(0, "保存成功");
    }

    /** UserBean: the company's employees, each with the group it is in ("" none) and whether it is paid a wage. */
    private Map<String, Object> users(MzStore.Company c) {
        List<Object> list = new ArrayList<>();
        List<MzStore.Member> members = new ArrayList<>();
        synchronized (store) {
            for (MzStore.Member m : store.members) if (m.companyId.equals(c.id) && m.left == 0) members.add(m);
        }
        for (MzStore.Member m : members) {
            Map<String, Object> row = server.roster.row(m, System.currentTimeMillis());
            Attendance.Group g = att().groupOf(c.id, m.userId);
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("userId", m.userId);
            u.put("employeeName", row.get("name"));
            u.put("employeeNo", m.id);
            u.put("positionName", row.getOrDefault("postName", ""));
            u.put("userHead", "");
            u.put("enterpriseId", c.id);
            u.put("groupUserId", g == null ? "" : g.id + "-" + m.userId);
            u.put("jobTime", row.get("jobTime") + " 00:00:00");
            u.put("oinwage", server.payroll.book.pay(c.id, m.userId).payState == 4 ? "2" : "1");
            u.put("flag", 0);
            list.add(u);
        }
        return MzServer.ok("查询成功", page(list));
    }

    // ---------------------------------------------------------------- leave types and deductions

    /** SettingsDTO; in one employee's list every type is the employee's (category 2, its userId), as the screen sends it back. */
    private static Map<String, Object> leaveSetting(Requests.LeaveType x, MzStore.Member who) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("leaveSettingId", x.id);
        m.put("id", x.id);
        m.put("enterpriseId", x.companyId);
        m.put("userId", who == null ? null : who.userId);
        m.put("employeeNo", who == null ? null : who.id);
        m.put("category", who == null ? "1" : "2");
        m.put("typeName", x.typeName);
        m.put("duration", x.duration);
        m.put("exceedCharging", x.exceedCharging);
        m.put("enable", x.enable);
        m.put("enableDel", x.enableDel);
        return m;
    }

    /** The company's leave types, or one employee's: the company's, each replaced by the employee's own of that name, and the employee's own. */
    private Map<String, Object> leaveSettings(MzStore.Company c, String userId) {
        MzStore.Member m = userId == null ? null : member(c, userId);
        List<Object> settings = new ArrayList<>();
        synchronized (types()) {
            List<Requests.LeaveType> own = new ArrayList<>();
            for (Requests.LeaveType x : types().leaveTypes) if (x.companyId.equals(c.id) && m != null && m.userId.equals(x.userId)) own.add(x);
            for (Requests.LeaveType x : types().leaveTypes) {
                if (!x.companyId.equals(c.id) || x.userId != null) continue;
                Requests.LeaveType mine = null;
                for (Requests.LeaveType y : own) if (y.typeName.equals(x.typeName)) mine = y;
                settings.add(leaveSetting(mine == null ? x : mine, m));
                own.remove(mine);
            }
            for (Requests.LeaveType y : own) settings.add(leaveSetting(y, m));
        }
        Map<String, Object> hours = new LinkedHashMap<>();
        hours.put("leaveHoursId", key(c, m));
        hours.put("enterpriseId", c.id);
        hours.put("userId", userId);
        hours.put("category", m == null ? "1" : "2");
        hours.put("changeHours", att().leaveHours.getOrDefault(key(c, m), att().leaveHours.getOrDefault(c.id, "8")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("leaveHours", hours);
        data.put("settings", settings);
        return MzServer.ok("查询成功", data);
    }

    /**
     * SettingsDTO: a leave type added (names unique), or (leaveSettingId) one changed: its deduction,
     * days, on or off. An employee's change to a company type (category 2) is kept as the employee's own.
     */
    private Map<String, Object> saveLeaveSetting(Map<String, String> p, String token) {
        MzStore.Company c = manager(p, token);
        MzStore.Member m = "2".equals(p.get("category")) ? member(c, p.get("userId")) : null;
        String name = text(p.get("typeName")), id = p.get("leaveSettingId");
        if (name.isEmpty()) throw new MzStore.Refusal(1, "请输入请假类型");
        if ("1".equals(p.get("enable")) && "0".equals(p.get("exceedCharging"))) throw new MzStore.Refusal(1, "请先设置请假扣款");
        synchronized (types()) {
            Requests.LeaveType x = null;
            for (Requests.LeaveType y : types().leaveTypes) {
                if (y.companyId.equals(c.id) && y.id.equals(id)) x = y;
                else if (y.companyId.equals(c.id) && y.typeName.equals(name) && (m == null ? y.userId == null : m.userId.equals(y.userId))) {
                    throw new MzStore.Refusal(1, "该请假类型已存在");
                }
            }
            if (x == null && id != null && !id.isEmpty()) throw new MzStore.Refusal(1, "请假类型不存在");
            if (x == null || (m != null && x.userId == null)) {
                Requests.LeaveType y = types().addLeaveType(c.id, name);
                y.userId = m == null ? null : m.userId;
                y.enableDel = x == null ? "1" : "2";
                x = y;
            }
            x.typeName = name;
            x.duration = String.valueOf(Math.max(0, number(p.getOrDefault("duration", "0"), "天数错误")));
            x.exceedCharging = text(p.getOrDefault("exceedCharging", "0"));
            x.enable = "2".equals(p.get("enable")) ? "2" : "1";
        }
        return MzServer.result(0, "保存成功");
    }

    private Map<String, Object> deleteLeaveSetting(String id, String token) {
        MzStore.Company c = manager(new LinkedHashMap<>(), token);
        synchronized (types()) {
            for (Requests.LeaveType x : types().leaveTypes) {
                if (!x.id.equals(id) || !x.companyId.equals(c.id)) continue;
                if (!"1".equals(x.enableDel)) throw new MzStore.Refusal(1, "该请假类型不可删除");
                types().leaveTypes.remove(x);
                return MzServer.result(0, "删除成功");
            }
        }
        throw new MzStore.Refusal(1, "请假类型不存在");
    }

    // ---------------------------------------------------------------- overtime

    /** GetUserSetting: the employee's overtime-to-time-off rule; off (status 2, 8 hours a day) until set. */
    private Map<String, Object> overtime(MzStore.Company c, String userId) {
        MzStore.Member m = member(c, userId);
        Map<String, String> o = att().overtime.get(key(c, m));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("workOvertimeSettingId", o == null ? "" : key(c, m));
        data.put("enterpriseId", c.id);
        data.put("userId", m.userId);
        data.put("employeeNo", m.id);
        data.put("category", "2");
        for (String k : OVERTIME) data.put(k, o != null ? o.get(k) : k.equals("status") ? "2" : k.equals("hours") ? "8" : "0");
        return MzServer.ok("查询成功", data);
    }

    private Map<String, Object> saveOvertime(Map<String, String> p, String token) {
        MzStore.Company c = manager(p, token);
        MzStore.Member m = member(c, p.get("userId"));
        int hours = number(p.get("hours"), "请设置调休时长");
        if (hours < 1 || hours > 24) throw new MzStore.Refusal(1, "每天调休时长须在1到24小时之间");
        Map<String, String> o = new LinkedHashMap<>();
        for (String k : OVERTIME) o.put(k, text(p.get(k)));
        o.put("hours", String.valueOf(hours));
        att().overtime.put(key(c, m), o);
        return MzServer.result(0, "保存成功");
    }
}
