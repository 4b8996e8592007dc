package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: the attendance requests of every company (JOBS.md §7) in memory: trips, leave,
 * time off (调休), overtime, documents and purchases, each with the workflow item its approver
 * sees (its state is the request's state), and the company's leave types (调休假 among them). A
 * clock-in exception is a punch of {@link Attendance} sent for approval: its item is kept by the
 * punch's id.
 */
public class Requests {
    /** The workflow type codes of the requests (Workflows: 50 leave, 60 purchase, 70 trip, 80 document, 90 overtime, 97 time off). */
    public static final String LEAVE = "50", PURCHASE = "60", TRIP = "70", DOCUMENT = "80", OVERTIME = "90", TIME_OFF = "97";
    final MzStore store;

    public static class Request {
        public String id, companyId, userId, employeeNo, type, typeId, title, text, startTime, endTime, duration,
                province, city, businessMoney;
        public List<String> fileIds = new ArrayList<>();
        public long time;
        public Workflows.Item item;
    }

    public static class LeaveType {
        public String id, companyId, typeName;
        /** "1" on, "2" off. */
        public String enable = "1";
        /** The settings' own: one employee's type (userId, else company-wide), its days, deduction and whether it may be deleted. */
        public String userId, duration = "0", exceedCharging = "0", enableDel = "1";
    }

    public final List<Request> requests = new ArrayList<>();
    public final List<LeaveType> leaveTypes = new ArrayList<>();
    /** The workflow items of punches sent for approval, by punch id. */
    public final Map<String, Workflows.Item> punchItems = new LinkedHashMap<>();

    Requests(MzStore store) {
        this.store = store;
    }

    public synchronized LeaveType addLeaveType(String companyId, String typeName) {
        LeaveType t = new LeaveType();
        t.id = store.newId();
        t.companyId = companyId;
        t.typeName = typeName;
        leaveTypes.add(t);
        return t;
    }

    public synchronized LeaveType leaveType(String id) {
        for (LeaveType t : leaveTypes) if (t.id.equals(id)) return t;
        return null;
    }

    public synchronized Request add(Request r) {
        r.id = store.newId();
        r.time = System.currentTimeMillis();
        requests.add(r);
        return r;
    }

    public synchronized Request request(String id) {
        for (Request r : requests) if (r.id.equals(id)) return r;
        throw new MzStore.Refusal(1, "记录不存在");
    }

    /** The user's requests of those types, newest first. */
    public synchronized List<Request> of(String companyId, String userId, List<String> types) {
        List<Request> list = new ArrayList<>();
        for (Request r : requests) {
            if (r.companyId.equals(companyId) && r.userId.equals(userId) && types.contains(r.type)) list.add(0, r);
        }
        return list;
    }
}
