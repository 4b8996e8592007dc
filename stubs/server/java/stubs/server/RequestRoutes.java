package stubs.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: attendance, leave, trip, document and purchase requests (JOBS.md §7). Each
 * request becomes a workflow item for the approver the user picked (server.workflows.submit): a
 * trip (/leaveRecord/userApprove, category 2, whole days), time off (category 3, a leave of the
 * company's 调休假 type), a document (/document) or a purchase (/purchase); a trip or time off whose
 * time overlaps one of the user's pending or approved trips, leaves or time off is not stored: the
 * reply names that one (extraCode 2 trip, 3 leave, 4 time off), which the user may withdraw
 * (pending), void or end earlier (approved) before sending again. Clock-in exceptions: the
 * month's punches (/attendance/selectByMonth, with the missed punches of past work days, type
 * 3) and their approval, one (/attendance/submitAttendance) or several (/abnormalAttendance).
 * The records of each kind for the user, or for an employee to an administrator, with the
 * company's employees (/attendance/user) and leave types.
 */
public class RequestRoutes implements Routes {
    final MzServer server;
    final MzStore store;
    /** The requests and leave types of every company. */
    public final Requests state;
    private final Gson gson = new Gson();

    RequestRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
        this.state = new Requests(store);
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        if (path.endsWith("/leaveRecord/userApprove")) return submit(p, token, null);
        if (path.endsWith("/attendance/document")) return submit(p, token, Requests.DOCUMENT);
        if (path.endsWith("/attendance/purchase")) return submit(p, token, Requests.PURCHASE);
        if (path.endsWith("/leaveRecord/userCancelApprove")) {
            MzStore.Token t = store.token(token);
            Workflows.Item item = server.workflows.item(p.get("workFlowId"));
            store.scopedCompany(t, item.companyId);
            server.workflows.withdraw(item, t.userId);
            return MzServer.result(0, "撤销成功");
        }
        if (path.contains("/leaveRecord/userCancelApprove/")) return cancel(path.substring(path.lastIndexOf('/') + 1), p.get("newEndTime"), token);
        if (path.endsWith("/leaveRecord/selectUserRecord")) {
            return records(p, token, "2".equals(p.get("category")) ? Arrays.asList(Requests.TRIP) : Arrays.asList(Requests.LEAVE, Requests.TIME_OFF));
        }
        if (path.endsWith("/workOvertimeRecord/recordPage")) {
            return records(p, token, Arrays.asList("1".equals(p.get("category")) ? Requests.TIME_OFF : Requests.OVERTIME));
        }
        if (path.endsWith("/document/documentPage")) return records(p, token, Arrays.asList(Requests.DOCUMENT));
        if (path.endsWith("/purchase/purchasePage")) return records(p, token, Arrays.asList(Requests.PURCHASE));
        if (path.endsWith("/leaveSetting/selectEnableUserLeaveType")) {
            MzStore.Company c = company(p, token);
            List<Object> list = new ArrayList<>();
            synchronized (state) {
                for (Requests.LeaveType x : state.leaveTypes) if (x.companyId.equals(c.id) && x.userId == null && "1".equals(x.enable)) list.add(leaveType(x));
            }
            return MzServer.ok("查询成功", list);
        }
        if (path.endsWith("/leaveSetting/transfer")) {
            // The app posts this form without its token (HttpUtils.postForm): the member's company by its ids.
            MzStore.Company c = store.companies.get(p.get("enterpriseId"));
            if (c == null || store.member(c.id, p.get("userId")) == null) throw new MzStore.Refusal(403, "没有对应权限");
            Requests.LeaveType x = timeOffType(c);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("settings", x == null ? null : leaveType(x));
            return MzServer.ok("查询成功", data);
        }
        if (path.endsWith("/attendance/selectByMonth")) return month(company(p, token), p.get("userId"), p.get("date"));
        if (path.endsWith("/attendance/submitAttendance")) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("attendanceRecordId", p.get("attendanceRecordId"));
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(one);
            return clockApproval(p, token, list);
        }
        if (path.endsWith("/attendance/abnormalAttendance")) {
            List<Map<String, Object>> list = p.get("attendanceRecordList") == null ? new ArrayList<>()
                    : gson.fromJson(p.get("attendanceRecordList"), new TypeToken<List<Map<String, Object>>>() {}.getType());
            return clockApproval(p, token, list);
        }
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

    private String approver(MzStore.Company c, String userId) {
        if (userId == null || userId.isEmpty() || store.member(c.id, userId) == null) throw new MzStore.Refusal(1, "请选择审批人");
        return userId;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * A request (UserApproveBean): a trip (category 2), time off (3) or leave, or a document or
     * purchase (type given). A timed one overlapping one of the user's trips, leaves or time off
     * still pending or approved is answered with that one and its extraCode instead.
     */
    private Map<String, Object> submit(Map<String, String> p, String token, String type) {
        MzStore.Token t = store.token(token);
        MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
        MzStore.sameUser(t, p.get("userId"));
        Requests.Request r = new Requests.Request();
        r.type = type != null ? type : "2".equals(p.get("category")) ? Requests.TRIP : "3".equals(p.get("category")) ? Requests.TIME_OFF : Requests.LEAVE;
        String approver = approver(c, p.get("approveUserId"));
        r.companyId = c.id;
        r.userId = t.userId;
        r.employeeNo = store.member(c.id, t.userId).id;
        r.title = text(p.get("title"));
        r.text = text(p.get("text"));
        r.typeId = text(p.get("typeId"));
        r.province = p.get("province");
        r.city = p.get("city");
        r.duration = p.get("duration");
        r.businessMoney = p.get("businessMoney");
        if (p.get("fileIds") != null) {
            for (String id : gson.fromJson(p.get("fileIds"), String[].class)) {
                if (!server.attendance.state.photos.containsKey(id)) throw new MzStore.Refusal(1, "图片不存在，请重新上传");
                r.fileIds.add(id);
            }
        }
        if (r.type.equals(Requests.TIME_OFF) && r.typeId.isEmpty()) {
            Requests.LeaveType x = timeOffType(c);
            if (x == null) throw new MzStore.Refusal(1, "请联系管理员设置调休假");
            r.typeId = x.id;
            if (r.title.isEmpty()) r.title = x.typeName;
        }
        List<String> timed = Arrays.asList(Requests.TRIP, Requests.LEAVE, Requests.TIME_OFF);
        if (timed.contains(r.type)) {
            r.startTime = p.get("startTime");
            r.endTime = p.get("endTime");
            if (r.startTime == null || r.startTime.isEmpty() || r.endTime == null || r.endTime.isEmpty()) {
                throw new MzStore.Refusal(1, "请选择时间");
            }
            for (Requests.Request x : state.of(c.id, t.userId, timed)) {
                String s = x.item.state;
                if ((s.equals("2") || s.equals("4")) && x.startTime.compareTo(end(r)) <= 0 && r.startTime.compareTo(end(x)) <= 0) {
                    Map<String, Object> extra = new LinkedHashMap<>();
                    extra.put("extraCode", x.type.equals(Requests.TRIP) ? 2 : x.type.equals(Requests.LEAVE) ? 3 : 4);
                    Map<String, Object> m = MzServer.ok("申请时间冲突", record(x));
                    m.put("extra", extra);
                    return m;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", r.title);
        data.put("text", r.text);
        if (r.startTime != null) {
            data.put("startTime", r.startTime);
            data.put("endTime", r.endTime);
        }
        if (r.province != null) {
            data.put("province", r.province);
            data.put("city", r.city);
        }
        if (r.businessMoney != null) data.put("totalAmt", r.businessMoney);
        if (!r.typeId.isEmpty()) data.put("typeId", r.typeId);
        data.put("fileIds", r.fileIds);
        r.item = server.workflows.submit(c.id, t.userId, r.type, Arrays.asList(approver), data);
        state.add(r);
        Map<String, Object> done = new LinkedHashMap<>();
        done.put("leaveRecordId", r.id);
        done.put("workflowId", r.item.id);
        done.put("workflowState", r.item.state);
        Map<String, Object> m = MzServer.ok("提交成功", done);
        m.put("extra", new LinkedHashMap<>());
        return m;
    }

    /** When a request ends: a trip's days are whole days (its times are the days' 00:00). */
    private static String end(Requests.Request r) {
        return r.type.equals(Requests.TRIP) ? r.endTime.substring(0, 10) + " 23:59:59" : r.endTime;
    }

    /**
     * Cancels one of the user's requests: a pending one is withdrawn; an approved one is voided,
     * or with newEndTime ends then.
     */
    private Map<String, Object> cancel(String id, String newEndTime, String token) {
        MzStore.Token t = store.token(token);
        Requests.Request r = state.request(id);
        store.scopedCompany(t, r.companyId);
        if (!r.userId.equals(t.userId)) throw new MzStore.Refusal(403, "没有对应权限");
        if (r.item.state.equals("2")) {
            server.workflows.withdraw(r.item, t.userId);
        } else if (r.item.state.equals("4") && newEndTime != null && !newEndTime.isEmpty()) {
            if (newEndTime.compareTo(r.startTime) < 0) throw new MzStore.Refusal(1, "日期选择错误");
            r.endTime = newEndTime;
            r.item.data.put("endTime", newEndTime);
        } else {
            server.workflows.cancel(r.item, t.userId);
        }
        return MzServer.result(0, "撤销成功");
    }

    /** RecordPage: the user's requests of those types (filtered by typeId), one page. */
    private Map<String, Object> records(Map<String, String> p, String token, List<String> types) {
        MzStore.Company c = company(p, token);
        String typeId = text(p.get("typeId"));
        List<Object> rows = new ArrayList<>();
        for (Requests.Request r : state.of(c.id, p.get("userId"), types)) {
            if (typeId.isEmpty() || typeId.equals(r.typeId)) rows.add(record(r));
        }
        int size = p.get("pageSize") == null ? Math.max(1, rows.size()) : Integer.parseInt(p.get("pageSize"));
        int page = p.get("pageNo") == null ? 1 : Integer.parseInt(p.get("pageNo"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", rows.subList(Math.min((page - 1) * size, rows.size()), Math.min(page * size, rows.size())));
        data.put("total", rows.size());
        data.put("size", size);
        data.put("current", page);
        data.put("pages", (rows.size() + size - 1) / size);
        return MzServer.ok("查询成功", data);
    }

    /** A request as the record lists and the conflict reply read it (RecordPage.RecordsDTO, SubmitResultBean.DataDTO). */
    private Map<String, Object> record(Requests.Request r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("leaveRecordId", r.id);
        m.put("workOvertimeRecordId", r.id);
        m.put("workflowId", r.item.id);
        m.put("workflowState", r.item.state);
        m.put("userId", r.userId);
        m.put("employeeNo", r.employeeNo);
        m.put("enterpriseId", r.companyId);
        m.put("title", r.title);
        m.put("text", r.text);
        m.put("typeId", r.typeId);
        m.put("startTime", r.startTime);
        m.put("endTime", r.endTime);
        m.put("duration", r.duration);
        m.put("province", r.province);
        m.put("city", r.city);
        m.put("businessMoney", r.businessMoney);
        m.put("fileIds", r.fileIds);
        m.put("createTime", MzServer.time(r.time));
        return m;
    }

    private Requests.LeaveType timeOffType(MzStore.Company c) {
        synchronized (state) {
            for (Requests.LeaveType x : state.leaveTypes) if (x.companyId.equals(c.id) && x.userId == null && x.typeName.equals("调休假")) return x;
        }
        return null;
    }

    /** LeaveByEnterprise.DataDTO / TransferBean.SettingsDTO. */
    private static Map<String, Object> leaveType(Requests.LeaveType x) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("leaveSettingId", x.id);
        m.put("id", x.id);
        m.put("enterpriseId", x.companyId);
        m.put("typeName", x.typeName);
        m.put("enable", x.enable);
        m.put("category", "1");
        return m;
    }

    /** UserBean: the company's employees, to pick one whose records to see. */
    /**
     * OneMonthBean: the user's punches of each day of the month ("yyyy-MM"). On the work days of
     * the user's shift, from the user's first punch of the month until yesterday, a clock-in or
     * clock-out never made is kept as a missed punch (type 3) at its required time.
     */
    private Map<String, Object> month(MzStore.Company c, String userId, String yearMonth) {
        Attendance att = server.attendance.state;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String today = day.format(new Date());
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(new SimpleDateFormat("yyyy-MM").parse(yearMonth));
        } catch (ParseException | NullPointerException e) {
            throw new MzStore.Refusal(1, "日期格式错误");
        }
        Attendance.Group g = att.groupOf(c.id, userId);
        Attendance.Shift shift = g == null ? null : att.shift(g.shiftId);
        String first = null;
        synchronized (att) {
            for (Attendance.Punch x : att.punches) {
                if (x.companyId.equals(c.id) && x.userId.equals(userId) && x.date.startsWith(yearMonth) && (first == null || x.date.compareTo(first) < 0)) first = x.date;
            }
        }
        List<Object> days = new ArrayList<>();
        for (int i = 0, n = cal.getActualMaximum(Calendar.DAY_OF_MONTH); i < n; i++, cal.add(Calendar.DAY_OF_MONTH, 1)) {
            String date = day.format(cal.getTime());
            int week = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            boolean workDay = shift != null && shift.clockWeek.contains(String.valueOf(week)) && !shift.times.isEmpty();
            List<Attendance.Punch> punches = att.punches(c.id, userId, date);
            if (workDay && first != null && date.compareTo(first) >= 0 && date.compareTo(today) < 0) {
                for (int category = 1; category <= 2; category++) {
                    boolean made = false;
                    for (Attendance.Punch x : punches) made |= x.category == category;
                    if (!made) punches.add(missed(att, c.id, userId, date, category, shift.times.get(0)[category - 1]));
                }
            }
            List<Object> records = new ArrayList<>();
            List<Integer> types = new ArrayList<>();
            for (Attendance.Punch x : punches) {
                synchronized (state) {
                    if (state.punchItems.containsKey(x.id)) x.workflowState = state.punchItems.get(x.id).state;
                }
                records.add(Attendance.record(x));
                if (!types.contains(x.type)) types.add(x.type);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("date", date);
            d.put("type", types);
            d.put("holidayFlag", false);
            d.put("weekendFlag", week > 5);
            d.put("clockWeekFlag", workDay);
            d.put("record", records);
            server.attendanceMonth.state(c, userId, d);
            days.add(d);
        }
        return MzServer.ok("查询成功", days);
    }

    private Attendance.Punch missed(Attendance att, String companyId, String userId, String date, int category, String hhmm) {
        Attendance.Punch x = new Attendance.Punch();
        x.id = store.newId();
        x.companyId = companyId;
        x.userId = userId;
        x.employeeNo = store.member(companyId, userId).id;
        x.date = date;
        x.type = 3;
        x.category = category;
        x.placeName = "";
        x.requiredClockTime = date + " " + hhmm + ":00";
        try {
            x.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(x.requiredClockTime).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        synchronized (att) {
            att.punches.add(x);
        }
        return x;
    }

    /**
     * Clock-in exceptions sent for approval: one punch (its type names the item: 93 late, 91
     * field, 92 missed, 94 early, 96 absent) or several (92). Each must be the user's, not a normal
     * punch, and neither pending nor approved.
     */
    private Map<String, Object> clockApproval(Map<String, String> p, String token, List<Map<String, Object>> list) {
        MzStore.Token t = store.token(token);
        MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
        MzStore.sameUser(t, p.get("userId"));
        String approver = approver(c, p.get("approveUserId"));
        List<Attendance.Punch> punches = new ArrayList<>();
        synchronized (server.attendance.state) {
            for (Map<String, Object> one : list) {
                for (Attendance.Punch x : server.attendance.state.punches) {
                    if (x.id.equals(String.valueOf(one.get("attendanceRecordId"))) && x.userId.equals(t.userId) && x.companyId.equals(c.id)) punches.add(x);
                }
            }
        }
        if (punches.isEmpty() || punches.size() < list.size()) throw new MzStore.Refusal(1, "记录不存在");
        List<Object> ids = new ArrayList<>();
        for (Attendance.Punch x : punches) {
            Workflows.Item done = state.punchItems.get(x.id);
            if (x.type == 0 || done != null && (done.state.equals("2") || done.state.equals("4"))) throw new MzStore.Refusal(1, "该记录无需提交审批");
            ids.add(x.id);
        }
        Attendance.Punch one = punches.get(0);
        String type = punches.size() > 1 ? "92" : one.type == 1 ? "93" : one.type == 2 ? "91" : one.type == 4 ? "94" : one.type == 10 ? "96" : "92";
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", punches.size() > 1 ? "打卡异常" : one.type == 10 ? "旷工" : new String[]{"", "迟到打卡", "外勤打卡", "缺卡", "早退打卡"}[one.type]);
        data.put("text", text(p.get("remarks")));
        data.put("startTime", one.requiredClockTime);
        data.put("placeName", one.placeName);
        data.put("attendanceRecordIds", ids);
        Workflows.Item item = server.workflows.submit(c.id, t.userId, type, Arrays.asList(approver), data);
        synchronized (state) {
            for (Attendance.Punch x : punches) {
                state.punchItems.put(x.id, item);
                x.workflowState = item.state;
            }
        }
        return MzServer.result(0, "提交成功");
    }
}
