package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: the attendance state of every company, in memory, for all the attendance areas
 * (clocking in, the month's records and their approval, the settings). Per company: clock places
 * (name, coordinates, radius in metres), shifts (clock weekdays and work periods) and groups, which
 * say who clocks where (members, places, shift). Per employee and day: the punches, with their
 * time, place, in-range and field flags and photos. Uploaded photos are kept by id.
 */
public class Attendance {
    final MzStore store;

    public static class Place {
        public String id, companyId, name;
        /** GCJ-02 coordinates, as the app's map and location SDK give them. */
        public double longitude, latitude;
        public int range;
        /** Its address line, and the clock weekdays and work periods 打卡设置 gives a company place. */
        public String describe = "", clockWeek = "";
        public final List<String[]> times = new ArrayList<>();
    }

    public static class Shift {
        public String id, companyId, name;
        /** Weekdays the shift is clocked, 1 Monday to 7 Sunday, comma separated. */
        public String clockWeek = "1,2,3,4,5";
        /** Work periods: {workTime, knockOffTime} as "HH:mm". */
        public final List<String[]> times = new ArrayList<>();
    }

    public static class Group {
        public String id, companyId, name, shiftId;
        public final List<String> placeIds = new ArrayList<>(), userIds = new ArrayList<>();
        /** Time rules (the settings' timeList): on these weekdays that shift; shiftId is the first rule's. */
        public final List<Rule> rules = new ArrayList<>();
        /** Deductions for late, early, missed punches and absence (the settings' DeductionDTO fields). */
        public final Map<String, String> deduction = new LinkedHashMap<>();
        public long created;
    }

    /** A group's time rule: on the weekdays of clockWeek ("1,2,…", 1 Monday) the group clocks the shift. */
    public static class Rule {
        public String id, clockWeek, shiftId;
    }

    public static class Punch {
        public String id, companyId, userId, employeeNo, date, placeId, placeName, remarks, requiredClockTime;
        /** "" until the punch is submitted for approval. */
        public String workflowState = "";
        public long time;
        /** 0 normal, 1 late, 2 field, 4 early (the app's record types); category 1 clock in, 2 clock out. */
        public int type, category;
        public boolean inRange, field;
        public String longitude, latitude;
        public final List<String> photos = new ArrayList<>();
    }

    public static class Photo {
        public String id, name;
        public byte[] bytes;
    }

    public final List<Place> places = new ArrayList<>();
    public final List<Shift> shifts = new ArrayList<>();
    public final List<Group> groups = new ArrayList<>();
    public final List<Punch> punches = new ArrayList<>();
    public final Map<String, Photo> photos = new LinkedHashMap<>();
    /** Hours a leave day counts, by company id or "company/user". */
    public final Map<String, String> leaveHours = new LinkedHashMap<>();
    /** One employee's overtime-to-time-off rule (SaveByEnterpriseSettingBean fields), by "company/user". */
    public final Map<String, Map<String, String>> overtime = new LinkedHashMap<>();

    Attendance(MzStore store) {
        this.store = store;
    }

    public synchronized Place addPlace(String companyId, String name, double longitude, double latitude, int range) {
        Place p = new Place();
        p.id = store.newId();
        p.companyId = companyId;
        p.name = name;
        p.longitude = longitude;
        p.latitude = latitude;
        p.range = range;
        places.add(p);
        return p;
    }

    /** A shift with its work periods, each "HH:mm-HH:mm". */
    public synchronized Shift addShift(String companyId, String name, String clockWeek, String... periods) {
        Shift s = new Shift();
        s.id = store.newId();
        s.companyId = companyId;
        s.name = name;
        s.clockWeek = clockWeek;
        for (String period : periods) s.times.add(period.split("-"));
        shifts.add(s);
        return s;
    }

    public synchronized Group addGroup(String companyId, String name, Shift shift, List<Place> at, String... userIds) {
        Group g = new Group();
        g.id = store.newId();
        g.companyId = companyId;
        g.name = name;
        g.shiftId = shift == null ? null : shift.id;
        for (Place p : at) g.placeIds.add(p.id);
        for (String u : userIds) g.userIds.add(u);
        groups.add(g);
        return g;
    }

    /** The group the user clocks in within the company, or null. */
    public synchronized Group groupOf(String companyId, String userId) {
        for (Group g : groups) {
            if (g.companyId.equals(companyId) && g.userIds.contains(userId)) return g;
        }
        return null;
    }

    public synchronized Place place(String id) {
        for (Place p : places) if (p.id.equals(id)) return p;
        return null;
    }

    public synchronized Shift shift(String id) {
        for (Shift s : shifts) if (s.id.equals(id)) return s;
        return null;
    }

    public synchronized Photo addPhoto(String name, byte[] bytes) {
        Photo p = new Photo();
        p.id = store.newId();
        p.name = name;
        p.bytes = bytes;
        photos.put(p.id, p);
        return p;
    }

    public synchronized Punch addPunch(Punch p) {
        p.id = store.newId();
        p.time = System.currentTimeMillis();
        p.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(p.time));
        punches.add(p);
        return p;
    }

    /** The user's punches of the day ("yyyy-MM-dd"), oldest first. */
    public synchronized List<Punch> punches(String companyId, String userId, String date) {
        List<Punch> list = new ArrayList<>();
        for (Punch p : punches) {
            if (p.companyId.equals(companyId) && p.userId.equals(userId) && p.date.equals(date)) list.add(p);
        }
        return list;
    }

    /** A punch as the app's clock records read it (OneMonthBean.DataDTO.RecordDTO). */
    public static Map<String, Object> record(Punch p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("attendanceRecordId", p.id);
        m.put("userId", p.userId);
        m.put("employeeNo", p.employeeNo);
        m.put("enterpriseId", p.companyId);
        m.put("type", p.type);
        m.put("category", p.category);
        m.put("createTime", MzServer.time(p.time));
        m.put("clockTime", MzServer.time(p.time));
        m.put("requiredClockTime", p.requiredClockTime);
        m.put("placeId", p.placeId);
        m.put("placeName", p.placeName);
        m.put("longitude", p.longitude);
        m.put("dimension", p.latitude);
        m.put("remarks", p.remarks == null ? "" : p.remarks);
        m.put("fileList", p.photos);
        m.put("enable", "1");
        m.put("workflowState", p.workflowState);
        return m;
    }
}
