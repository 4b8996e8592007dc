package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the state kept by the app's server (the placeholder hosts https://api.ledger.example
 * and its siblings): users with phone and password, SMS codes with the time they were sent, tokens
 * with their issue time and the user/company they belong to, companies, members with their admin
 * flag, join requests and device push ids. In memory only; served
 * over HTTP by MzServer. No SMS is sent: each code is printed to stdout and kept for
 * lastSmsCode(phone).
 */
public class MzStore {
    /** An SMS code can be used for 5 minutes, once. */
    public static final long SMS_VALID_MS = 5 * 60 * 1000L;
    /** A token lives 90 days, the age after which the app's launch screen forces a new login. */
    public static final long TOKEN_VALID_MS = 90L * 24 * 3600 * 1000;
    /** SMS purposes: register (busType 1), login (busType 2), forgotten password. */
    public static final String SMS_REGISTER = "register", SMS_LOGIN = "login", SMS_FORGET = "forget";

    /** A refused request: the server answers {code, msg} and the app shows msg. */
    public static class Refusal extends RuntimeException {
        public final int code;
        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class User {
        public String id, phone, name, salt, passHash;
        public long created;
    }

    public static class Sms {
        public String phone, code, purpose;
        public long sentAt;
    }

    public static class Token {
        public String value, userId, companyId;
        public long issuedAt;
    }

    public static class Company {
        public String id, name, adminId, creditCode = "";
        /** 1 small-scale taxpayer, 2 general taxpayer. */
        public String nature = "1";
        /** 1 quarterly, 2 monthly declaration. */
        public String declareType = "1";
        /** 1 small-business accounting standard. */
        public String accountingStandard = "1";
        /** Books set up (flag) and their review passed (checkStatus): "y" or "n". */
        public String flag = "n", checkStatus = "n";
        public long created;
        public final List<Map<String, Object>> reportStates = new ArrayList<>();
        /** Booked bills: month ("yyyy-MM"), income (true) or expense, amount and its VAT. */
        public final List<Entry> ledger = new ArrayList<>();
    }

    public static class Entry {
        /** The bill booked (BillRoutes' id), when the entry is a bill's. */
        public String billId;
        public String month;
        public boolean income;
        public double amount, vat;
    }

    public static class Member {
        public String id, userId, companyId;
        public int isAdmin;
        public long joined;
        /** When the employee left the company; 0 while employed. */
        public long left;
        /** The employee's file, under the names of the app's WorkerInfo_ fields (postName, departmentId, jobTime, onTrialTermBegin, …). */
        public final Map<String, Object> file = new LinkedHashMap<>();
        /** Module rights granted (userAuthority codes such as "100104"); an admin holds all (100101) besides. */
        public final List<String> authorities = new CopyOnWriteArrayList<>();
    }

    public static class JoinRequest {
        public String id, userId, companyId, status;
        public long time;
    }

    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;
    public final Map<String, User> usersByPhone = new LinkedHashMap<>();
    public final Map<String, User> usersById = new HashMap<>();
    public final Map<String, Sms> lastSms = new HashMap<>();
    public final Map<String, Token> tokens = new HashMap<>();
    public final Map<String, Company> companies = new LinkedHashMap<>();
    public final List<Member> members = new ArrayList<>();
    public final List<JoinRequest> joinRequests = new ArrayList<>();
    /** Push registration ids by user id. */
    public final Map<String, String> pushIds = new HashMap<>();

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    public static String normalPhone(String phone) {
        String p = phone == null ? "" : phone.replaceAll("\\s", "");
        if (!p.matches("1\\d{10}")) throw new Refusal(1, "手机号格式错误");
        return p;
    }

    private String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- SMS

    /** Issues a 4-digit code for the phone and purpose, prints it and keeps it as the phone's last code. */
    public synchronized String issueSms(String phone, String purpose) {
        String p = normalPhone(phone);
        boolean known = usersByPhone.containsKey(p);
        if (SMS_REGISTER.equals(purpose) && known) throw new Refusal(1, "该手机号已注册，请直接登录");
        if (!SMS_REGISTER.equals(purpose) && !known) throw new Refusal(1, "该手机号未注册，请先注册");
        Sms sms = new Sms();
        sms.phone = p;
        sms.purpose = purpose;
        sms.code = String.format("%04d", random.nextInt(10000));
        sms.sentAt = System.currentTimeMillis();
        lastSms.put(p, sms);
        System.out.println("SMS code for " + p + ": " + sms.code);
        return sms.code;
    }

    /** The last code sent to the phone (whatever its purpose, used or not), or null. */
    public synchronized String lastSmsCode(String phone) {
        Sms sms = lastSms.get(phone == null ? "" : phone.replaceAll("\\s", ""));
        return sms == null ? null : sms.code;
    }

    /** Checks the code against the last one sent to the phone for this purpose, and uses it up. */
    private void useSms(String phone, String purpose, String code) {
        Sms sms = lastSms.get(phone);
        if (sms == null || !sms.purpose.equals(purpose)) throw new Refusal(1, "验证码已失效，请重新获取");
        if (System.currentTimeMillis() - sms.sentAt > SMS_VALID_MS) throw new Refusal(1, "验证码已过期，请重新获取");
        if (!sms.code.equals(code)) throw new Refusal(1, "验证码错误");
        lastSms.remove(phone);
    }

    // ---------------------------------------------------------------- users

    public synchronized User userById(String id) {
        return usersById.get(id);
    }

    public synchronized User register(String phone, String code, String name) {
        String p = normalPhone(phone);
        if (usersByPhone.containsKey(p)) throw new Refusal(1, "该手机号已注册，请直接登录");
        if (name == null || name.trim().isEmpty()) throw new Refusal(1, "姓名不可为空");
        useSms(p, SMS_REGISTER, code);
        User u = new User();
        u.id = newId();
        u.phone = p;
        u.name = name.trim();
        u.created = System.currentTimeMillis();
        usersByPhone.put(p, u);
        usersById.put(u.id, u);
        return u;
    }

    /**
     * Sets the password of a user who has none yet (right after user-register), or of the user
     * the given token belongs to.
     */
    public synchronized User setPassword(String phone, String password, String confirm, String token) {
        User u = usersByPhone.get(normalPhone(phone));
        if (u == null) throw new Refusal(1, "该手机号未注册，请先注册");
        Token t = token == null ? null : tokens.get(token);
        boolean own = t != null && t.userId.equals(u.id) && valid(t);
        if (u.passHash != null && !own) throw new Refusal(1, "密码已设置，请直接登录");
        checkNewPassword(password, confirm);
        u.salt = Long.toHexString(random.nextLong());
        u.passHash = hash(u.salt, password);
        return u;
    }

    private static void checkNewPassword(String password, String confirm) {
        if (password == null || password.length() < 6 || password.length() > 12) throw new Refusal(1, "密码长度需6-12位");
        if (confirm != null && !confirm.equals(password)) throw new Refusal(1, "两次密码不一致");
    }

    public synchronized User passwordLogin(String phone, String password) {
        User u = usersByPhone.get(normalPhone(phone));
        if (u == null || u.passHash == null || password == null || !u.passHash.equals(hash(u.salt, password))) {
            throw new Refusal(1, "手机号或密码错误");
        }
        return u;
    }

    public synchronized User smsLogin(String phone, String code) {
        String p = normalPhone(phone);
        User u = usersByPhone.get(p);
        if (u == null) throw new Refusal(1, "该手机号未注册，请先注册");
        useSms(p, SMS_LOGIN, code);
        return u;
    }

    public synchronized void resetPassword(String phone, String newPassword, String code) {
        String p = normalPhone(phone);
        User u = usersByPhone.get(p);
        if (u == null) throw new Refusal(1, "该手机号未注册，请先注册");
        useSms(p, SMS_FORGET, code);
        checkNewPassword(newPassword, null);
        u.salt = Long.toHexString(random.nextLong());
        u.passHash = hash(u.salt, newPassword);
    }

    /** Moves the user to a new login phone, once the password is confirmed and the phone is free. */
    public synchronized void modifyMobile(String userId, String newPhone, String password) {
        User u = usersById.get(userId);
        if (u == null) throw new Refusal(1, "用户不存在");
        if (u.passHash == null || password == null || !u.passHash.equals(hash(u.salt, password))) throw new Refusal(1, "密码错误");
        String p = normalPhone(newPhone);
        if (p.equals(u.phone)) throw new Refusal(1, "新手机号与原手机号相同");
        if (usersByPhone.containsKey(p)) throw new Refusal(1, "该手机号已注册");
        usersByPhone.remove(u.phone);
        lastSms.remove(u.phone);
        u.phone = p;
        usersByPhone.put(p, u);
    }

    /** Changes the password of a logged-in user who knows the old one. */
    public synchronized void modifyPassword(String userId, String oldPassword, String newPassword) {
        User u = usersById.get(userId);
        if (u == null) throw new Refusal(1, "用户不存在");
        if (u.passHash == null || oldPassword == null || !u.passHash.equals(hash(u.salt, oldPassword))) throw new Refusal(1, "原密码错误");
        checkNewPassword(newPassword, null);
        u.salt = Long.toHexString(random.nextLong());
        u.passHash = hash(u.salt, newPassword);
    }

    // ---------------------------------------------------------------- tokens

    public synchronized Token issueToken(String userId, String companyId) {
        Token t = new Token();
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        t.value = sb.toString();
        t.userId = userId;
        t.companyId = companyId;
        t.issuedAt = System.currentTimeMillis();
        tokens.put(t.value, t);
        return t;
    }

    /** The token a login hands out: scoped to the user's company when there is exactly one. */
    public synchronized Token loginToken(User u) {
        List<Company> list = companiesOf(u.id);
        return issueToken(u.id, list.size() == 1 ? list.get(0).id : null);
    }

    private static boolean valid(Token t) {
        return System.currentTimeMillis() - t.issuedAt <= TOKEN_VALID_MS;
    }

    /** The live token with this value; refuses with a "please log in again" message otherwise. */
    public synchronized Token token(String value) {
        Token t = value == null ? null : tokens.get(value);
        if (t == null || !valid(t) || !usersById.containsKey(t.userId)) throw new Refusal(401, "登录已失效，请重新登录");
        return t;
    }

    /** Checks that a request's userId (when given) is the token's user. */
    public static void sameUser(Token t, String userId) {
        if (userId != null && !userId.isEmpty() && !userId.equals(t.userId)) throw new Refusal(403, "没有对应权限");
    }

    /**
     * The company a company-scoped request may act on: the token must be scoped to it and its user
     * still a member. "没有对应权限" makes the app refresh its token for the company and retry.
     */
    public synchronized Company scopedCompany(Token t, String companyId) {
        String id = companyId == null || companyId.isEmpty() ? t.companyId : companyId;
        if (t.companyId == null || !t.companyId.equals(id) || member(id, t.userId) == null) throw new Refusal(403, "没有对应权限");
        return companies.get(id);
    }

    /** A new token of the same user scoped to the given company, which the user must belong to. */
    public synchronized Token flashToken(Token current, String userId, String companyId) {
        sameUser(current, userId);
        if (companyId == null || !companies.containsKey(companyId)) throw new Refusal(1, "公司不存在");
        if (member(companyId, current.userId) == null) throw new Refusal(1, "您不是该公司成员");
        return issueToken(current.userId, companyId);
    }

    // ---------------------------------------------------------------- companies

    public synchronized Member member(String companyId, String userId) {
        for (Member m : members) {
            if (m.companyId.equals(companyId) && m.userId.equals(userId)) return m;
        }
        return null;
    }

    /** The user's companies, oldest membership first. */
    public synchronized List<Company> companiesOf(String userId) {
        List<Company> list = new ArrayList<>();
        for (Member m : members) {
            if (m.userId.equals(userId)) list.add(companies.get(m.companyId));
        }
        return list;
    }

    /** Creates a company with the user as its administrator. Company names are unique. */
    public synchronized Company createCompany(String userId, String name) {
        String n = name == null ? "" : name.trim();
        if (n.isEmpty()) throw new Refusal(1, "公司名称不可为空");
        for (Company c : companies.values()) {
            if (c.name.equals(n)) throw new Refusal(1, "该公司已存在，请申请加入");
        }
        Company c = new Company();
        c.id = newId();
        c.name = n;
        c.adminId = userId;
        c.created = System.currentTimeMillis();
        companies.put(c.id, c);
        addMember(c.id, userId, 1);
        return c;
    }

    public synchronized Member addMember(String companyId, String userId, int isAdmin) {
        Member m = new Member();
        m.id = newId();
        m.companyId = companyId;
        m.userId = userId;
        m.isAdmin = isAdmin;
        m.joined = System.currentTimeMillis();
        members.add(m);
        return m;
    }

    /** Companies whose name contains the text; a blank text finds none. */
    public synchronized List<Company> searchCompanies(String text) {
        List<Company> list = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) return list;
        for (Company c : companies.values()) {
            if (c.name.contains(text.trim())) list.add(c);
        }
        return list;
    }

    /** Records the user's request to join the company, pending the administrator's answer. */
    public synchronized JoinRequest applyJoin(String userId, String companyId) {
        if (companyId == null || !companies.containsKey(companyId)) throw new Refusal(1, "公司不存在");
        if (member(companyId, userId) != null) throw new Refusal(1, "您已是该公司成员");
        for (JoinRequest r : joinRequests) {
            if (r.userId.equals(userId) && r.companyId.equals(companyId) && "0".equals(r.status)) {
                throw new Refusal(1, "已提交过申请，请等待管理员审核");
            }
        }
        JoinRequest r = new JoinRequest();
        r.id = newId();
        r.userId = userId;
        r.companyId = companyId;
        r.status = "0";
        r.time = System.currentTimeMillis();
        joinRequests.add(r);
        return r;
    }

    /**
     * Tax figures of the company's booked bills in the given months: income and expense, output
     * and input VAT, the VAT due (a small-scale taxpayer, nature 1, deducts no input VAT), income
     * tax at 25% of the profit, and the surtaxes on VAT (city 7%, education 3%, local education 2%).
     */
    public synchronized Map<String, Object> taxFigures(Company c, List<String> months) {
        double income = 0, expense = 0, output = 0, input = 0;
        for (Entry e : c.ledger) {
            if (!months.contains(e.month)) continue;
            if (e.income) {
                income += e.amount;
                output += e.vat;
            } else {
                expense += e.amount;
                input += e.vat;
            }
        }
        double vat = "1".equals(c.nature) ? output : Math.max(0, output - input);
        double incomeTax = Math.max(0, income - expense) * 0.25;
        double other = vat * 0.12;
        Map<String, Object> tax = new LinkedHashMap<>();
        tax.put("nashuiTotal", round(vat + incomeTax + other));
        tax.put("incomeTax", round(incomeTax));
        tax.put("suodeTax", String.valueOf(round(incomeTax)));
        tax.put("vatTax", String.valueOf(round(vat)));
        tax.put("other", round(other));
        tax.put("shouru", round(income));
        tax.put("zhichu", round(expense));
        tax.put("xx", round(output));
        tax.put("jx", round(input));
        List<Map<String, Object>> detail = new ArrayList<>();
        String[][] surtaxes = {{"城市维护建设税", "0.07"}, {"教育费附加", "0.03"}, {"地方教育附加", "0.02"}};
        for (String[] t : surtaxes) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("name", t[0]);
            d.put("amount", String.valueOf(round(vat * Double.parseDouble(t[1]))));
            detail.add(d);
        }
        tax.put("otherDetail", detail);
        return tax;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---------------------------------------------------------------- push

    public synchronized void savePushId(String userId, String registrationId) {
        if (registrationId == null || registrationId.isEmpty()) throw new Refusal(1, "registrationId不可为空");
        pushIds.put(userId, registrationId);
    }

    public synchronized boolean removePushId(String userId) {
        return pushIds.remove(userId) != null;
    }
}
