package stubs.server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: the attendance home and clocking in (JOBS.md §7). What the user may do here
 * (clock at the places of their group, or nothing to clock: type "4"), the punches with their
 * field photos, the day's punches, and the user's group with its shift (the reminders' times).
 * The attendance state itself is {@link Attendance}, shared with the other attendance areas.
 */
public class AttendanceRoutes implements Routes {
    final MzServer server;
    final MzStore store;
    /** Places, shifts, groups, punches and photos of every company. */
    public final Attendance state;

    AttendanceRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
        this.state = new Attendance(store);
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        if (path.endsWith("/enterpriseAttendanceUser/getUserClockJurisdiction")) return jurisdiction(p, token);
        if (path.endsWith("/attendance/clockUser")) return clockIn(p, token);
        if (path.endsWith("/attendance/clockFile")) return upload(p, token);
        if (path.endsWith("/userAttendance/getOneDayByUserId")) {
            MzStore.Company c = company(p, token);
            List<Object> list = new ArrayList<>();
            for (Attendance.Punch x : state.punches(c.id, p.get("userId"), p.get("date"))) list.add(Attendance.record(x));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("clockRecord", list);
            return MzServer.ok("查询成功", data);
        }
        if (path.endsWith("/user/getUserAttendanceGroupDetails")) return groupDetails(company(p, token), p.get("userId"));
        return null;
    }

    /** The company of a request on behalf of userId: the user's own, or any member's for an administrator. */
    private MzStore.Company company(Map<String, String> p, String token) {
        MzStore.Token t = store.token(token);
        MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
        String userId = p.get("userId");
        if (userId != null && !userId.equals(t.userId) && (store.member(c.id, t.userId).isAdmin != 1 || store.member(c.id, userId) == null)) {
            throw new MzStore.Refusal(403, "没有对应权限");
        }
        if (userId == null) p.put("userId", t.userId);
        return c;
    }

    /** UserClockJurisdictionBean: type "3" and the group's places with the shift's periods, else type "4". */
    private Map<String, Object> jurisdiction(Map<String, String> p, String token) {
        MzStore.Company c = company(p, token);
        Attendance.Group g = state.groupOf(c.id, p.get("userId"));
        Map<String, Object> extra = new LinkedHashMap<>();
        List<Object> data = new ArrayList<>();
        if (g == null || g.placeIds.isEmpty()) {
            extra.put("type", "4");
            Map<String, Object> m = MzServer.ok("您还没有考勤地点", data);
            m.put("extra", extra);
            return m;
        }
        Attendance.Shift s = state.shift(g.shiftId);
        for (String id : g.placeIds) {
            Attendance.Place place = state.place(id);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", Integer.parseInt(place.id));
            d.put("placeName", place.name);
            d.put("longitude", place.longitude);
            d.put("dimension", place.latitude);
            d.put("range", place.range);
            List<Object> times = new ArrayList<>();
            if (s != null) {
                for (String[] t : s.times) {
                    Map<String, Object> tm = new LinkedHashMap<>();
                    tm.put("workTime", t[0]);
                    tm.put("knockOffTime", t[1]);
                    times.add(tm);
                }
            }
            d.put("times", times);
            data.add(d);
        }
        extra.put("type", "3");
        Map<String, Object> m = MzServer.ok("查询成功", data);
        m.put("extra", extra);
        return m;
    }

    /**
     * A punch (SaveClockIn): at one of the group's places, or a field punch (type 2) anywhere with
     * its photos. Whether it is in range, late or early the app decides and sends.
     */
    private Map<String, Object> clockIn(Map<String, String> p, String token) {
        MzStore.Company c = company(p, token);
        String userId = p.get("userId");
        Attendance.Group g = state.groupOf(c.id, userId);
        if (g == null) throw new MzStore.Refusal(1, "您还没有考勤地点");
        Attendance.Punch x = new Attendance.Punch();
        x.type = Integer.parseInt(p.getOrDefault("type", "0"));
        x.field = x.type == 2;
        x.inRange = !x.field;
        if (!x.field && !g.placeIds.contains(p.get("placeId"))) throw new MzStore.Refusal(1, "不是您的考勤地点");
        x.companyId = c.id;
        x.userId = userId;
        x.employeeNo = store.member(c.id, userId).id;
        x.category = Integer.parseInt(p.getOrDefault("category", "1"));
        x.placeId = p.get("placeId");
        x.placeName = p.get("placeName");
        x.longitude = p.get("longitude");
        x.latitude = p.get("dimension");
        x.remarks = p.get("remarks");
        x.requiredClockTime = p.get("requiredClockTime");
        if (p.get("fileList") != null) {
            for (String id : new Gson().fromJson(p.get("fileList"), String[].class)) {
                if (!state.photos.containsKey(id)) throw new MzStore.Refusal(1, "图片不存在，请重新上传");
                x.photos.add(id);
            }
        }
        if (x.field && x.photos.isEmpty()) throw new MzStore.Refusal(1, "外勤打卡请拍照");
        return MzServer.ok(x.field ? "外勤打卡成功" : "打卡成功", Attendance.record(state.addPunch(x)));
    }

    /** ClockFileBean: the ids of the uploaded files (multipart field "files"). */
    private Map<String, Object> upload(Map<String, String> p, String token) {
        store.token(token);
        List<String> ids = new ArrayList<>();
        for (int i = 0; p.containsKey("files[" + i + "]"); i++) {
            ids.add(state.addPhoto(p.get("files[" + i + "]Name"), Base64.getDecoder().decode(p.get("files[" + i + "]"))).id);
        }
        if (ids.isEmpty()) throw new MzStore.Refusal(1, "请选择图片");
        return MzServer.ok("上传成功", ids);
    }

    /** UserGroupDetails: the user's group with its places, its shift as the weekly time rule, and members. */
    private Map<String, Object> groupDetails(MzStore.Company c, String userId) {
        Attendance.Group g = state.groupOf(c.id, userId);
        if (g == null) return MzServer.ok("未加入考勤组", null);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("attendanceGroupId", g.id);
        data.put("enterpriseId", c.id);
        data.put("groupName", g.name);
        List<Object> placeList = new ArrayList<>(), timeList = new ArrayList<>(), userList = new ArrayList<>();
        for (String id : g.placeIds) {
            Attendance.Place place = state.place(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("attendanceGroupId", g.id);
            m.put("placeId", place.id);
            m.put("placeName", place.name);
            m.put("longitude", String.valueOf(place.longitude));
            m.put("dimension", String.valueOf(place.latitude));
            m.put("range", String.valueOf(place.range));
            placeList.add(m);
        }
        Attendance.Shift s = state.shift(g.shiftId);
        if (s != null) {
            List<Object> periods = new ArrayList<>();
            for (String[] t : s.times) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("shiftId", s.id);
                m.put("workTime", t[0]);
                m.put("knockOffTime", t[1]);
                periods.add(m);
            }
            Map<String, Object> shift = new LinkedHashMap<>();
            shift.put("shiftId", s.id);
            shift.put("shiftName", s.name);
            shift.put("enterpriseId", c.id);
            shift.put("enable", "1");
            shift.put("shiftTimeList", periods);
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("attendanceGroupId", g.id);
            rule.put("clockWeek", s.clockWeek);
            rule.put("enable", "1");
            rule.put("shiftId", s.id);
            rule.put("shift", shift);
            timeList.add(rule);
        }
        for (String u : g.userIds) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("attendanceGroupId", g.id);
            m.put("userId", u);
            m.put("employeeNo", store.member(c.id, u).id);
            m.put("enterpriseId", c.id);
            userList.add(m);
        }
        data.put("placeList", placeList);
        data.put("timeList", timeList);
        data.put("userList", userList);
        return MzServer.ok("查询成功", data);
    }
}
