package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: one employee's pay, deductions and profile (JOBS.md §4). The pay inputs go into
 * Payroll.Pay, which the month's table is computed from; the rest of the employee's salary record
 * (bank card, special deduction choices, cumulative items, subsidies, social insurance city and
 * rates) is kept here per company and user. A salary record's id (salaryStaffId) is the member id.
 */
public class EmployeePayRoutes implements Routes {
    static final String ALL = "100101", WAGE = "100105";
    static final String[] INSURANCE = {"养老保险", "医疗保险", "失业保险", "工伤保险"};
    static final String FUND = "住房公积金";
    final MzServer server;
    final MzStore store;
    /** The salary records by company id + "/" + user id. */
    public final Map<String, Staff> staff = new HashMap<>();
    /** The company's subsidy kinds (QuerySubsidy_.SubsidyCompany: id, subsidyName) by company id. */
    public final Map<String, List<Map<String, Object>>> subsidyKinds = new HashMap<>();

    /** The salary record's own fields besides the pay inputs of Payroll.Pay. */
    public static class Staff {
        public String bankName = "", bankCardNum = "", bankProvince = "", bankProvinceId = "";
        /** Special deduction choices as the app codes them (0 none), the elderly share and the illness amount. */
        public int deductionChild, deductionTeach, houseRent, housingLoan, provideAged, health;
        public String oldAve = "0", healthAmt = "";
        /** Cumulative income and deductions before this company's tables, as entered. */
        public final Map<String, Double> cumulative = new LinkedHashMap<>();
        /** Social insurance: 2 enrolled, 1 not paying, 0 never set; its city and household type. */
        public int isPaymentSS;
        public String provinceCode, cityCode, areaCode, cityName, registered = "1";
        public List<Object> rows;
        /** The employee's subsidies (QuerySubsidy_.Subsidy fields). */
        public final List<Map<String, Object>> subsidies = new ArrayList<>();

        boolean finished() {
            return !bankName.isEmpty() && !bankCardNum.isEmpty() && !bankProvince.isEmpty() && !bankProvinceId.isEmpty();
        }
    }

    EmployeePayRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    public synchronized Staff staff(String companyId, String userId) {
        return staff.computeIfAbsent(companyId + "/" + userId, k -> new Staff());
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        String tail = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/platform/socialSecurity/")) return cityRates(p);
        if (!path.startsWith("/manager/salaryservice-employee/") && !path.startsWith("/usermanager/employee-buzhubutie/")
                && !path.startsWith("/manager/salaryservice-social/")) return null;
        MzStore.Token t = store.token(token);
        MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
        Payroll payroll = server.payroll.book;
        synchronized (payroll) {
            if (tail.equals("list")) {
                manager(c, t);
                return MzServer.ok("查询成功", staffList(c));
            }
            MzStore.Member m = member(c, p, t);
            boolean own = m.userId.equals(t.userId);
            if (!own || !tail.startsWith("query")) manager(c, t);
            Payroll.Pay pay = payroll.pay(c.id, m.userId);
            Staff s = staff(c.id, m.userId);
            switch (tail) {
                case "querySalaryStaff":
                    return MzServer.ok("查询成功", record(c, m, pay, s));
                case "updateEmployeeStaffInfo":
                    save(p, pay, s);
                    return MzServer.result(0, "保存成功");
                case "updateBonus": {
                    double[] v = {amount(p.get("bouns")), amount(p.get("endBouns")), amount(p.get("compensation")), amount(p.get("otherSubsidy"))};
                    pay.bonus = v[0];
                    pay.endBonus = v[1];
                    pay.compensation = v[2];
                    pay.otherSubsidy = v[3];
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("bouns", money(v[0]));
                    d.put("endBonus", money(v[1]));
                    d.put("compensation", money(v[2]));
                    d.put("otherSubsidy", money(v[3]));
                    return MzServer.ok("修改成功", d);
                }
                case "updateFine":
                    pay.fine = amount(p.get("fine"));
                    return MzServer.result(0, "修改成功");
                case "updateAcheBouns":
                    pay.performance = amount(p.get("acheBouns"));
                    return MzServer.result(0, "修改成功");
                case "updateKaoqinFine":
                    pay.attendanceDeduction = amount(p.get("kaoqinFine"));
                    return MzServer.result(0, "修改成功");
                case "updatePostsalary":
                    pay.base = amount(p.get("postSalary"));
                    return MzServer.result(0, "修改成功");
                case "updateSalaryStatus":
                    pay.payState = state(p.get("salaryStatus"));
                    return MzServer.result(0, "修改成功");
                case "queryBuzhuButie": {
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("subsidy", s.subsidies);
                    d.put("subsidyCompany", kinds(c.id));
                    return MzServer.ok("查询成功", d);
                }
                case "addSubsidy":
                    addSubsidy(c, m, pay, s, p);
                    return MzServer.result(0, "添加成功");
                case "cancelSubsidy":
                    if (!s.subsidies.removeIf(x -> x.get("subsidyIdEnterprise").equals(p.get("subsidyIdEnterprise")))) {
                        throw new MzStore.Refusal(1, "该员工没有此补助");
                    }
                    pay.subsidy = subsidyTotal(s);
                    return MzServer.result(0, "取消成功");
                case "queryEmployeeNoun":
                    return MzServer.ok("查询成功", social(m, pay, s));
                case "updateEmployeeNoun":
                    saveSocial(p, pay, s);
                    return MzServer.result(0, "保存成功");
                case "updateIsPaymentSS":
                    s.isPaymentSS = 1;
                    pay.insuranceBase = pay.fundBase = 0;
                    return MzServer.result(0, "保存成功");
                default:
                    return null;
            }
        }
    }

    /** The salary record a request names by salaryStaffId (the member id), else by the employee's userId. */
    private MzStore.Member member(MzStore.Company c, Map<String, String> p, MzStore.Token t) {
        String id = p.get("salaryStaffId");
        for (MzStore.Member m : store.members) {
            if (m.companyId.equals(c.id) && (id != null ? m.id.equals(id) : m.userId.equals(p.get("userId")))) return m;
        }
        throw new MzStore.Refusal(1, "未查询到员工工资信息");
    }

    /** Pay changes only by the admin or one holding all or wage rights. */
    private void manager(MzStore.Company c, MzStore.Token t) {
        MzStore.Member m = store.member(c.id, t.userId);
        if (m.isAdmin != 1 && !m.authorities.contains(ALL) && !m.authorities.contains(WAGE)) throw new MzStore.Refusal(1, "没有工资权限");
    }

    /** The employees' salary records by department (SalaryInitWorkerList_): pay inputs, finished or not. */
    private Map<String, Object> staffList(MzStore.Company c) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (MzStore.Member m : server.roster.staff(c)) {
            if (m.left != 0) continue;
            Map<String, Object> r = server.roster.row(m, Long.MAX_VALUE);
            Object dep = r.get("departmentName");
            Map<String, Object> g = groups.computeIfAbsent(dep == null ? c.name : dep.toString(), k -> new LinkedHashMap<>());
            g.put("departmentId", m.file.get("departmentId"));
            g.put("departmentName", dep == null ? c.name : dep);
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) g.computeIfAbsent("salaryStaffList", k -> new ArrayList<>());
            Payroll.Pay pay = server.payroll.book.pay(c.id, m.userId);
            Staff s = staff(c.id, m.userId);
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("salaryStaffId", m.id);
            x.put("employeeId", m.id);
            x.put("enterpriseId", c.id);
            x.put("userId", m.userId);
            x.put("name", r.get("name"));
            x.put("jobTime", r.get("jobTime"));
            x.put("position", position(m, pay));
            x.put("deSalary", money(pay.base));
            x.put("acheBouns", money(pay.performance));
            x.put("butieSalary", money(pay.subsidy));
            x.put("kSalary", money(pay.attendanceDeduction));
            x.put("salaryStatus", pay.payState);
            x.put("isFinish", s.finished() ? 1 : 0);
            x.put("bankName", s.bankName);
            x.put("bankCardNum", s.bankCardNum);
            x.put("bankProvince", s.bankProvince);
            x.put("bankProvinceId", s.bankProvinceId);
            list.add(x);
            g.put("totalPerson", list.size());
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("pageSize", 100);
        d.put("pageNumber", 1);
        d.put("totalPage", 1);
        d.put("firstPage", true);
        d.put("lastPage", true);
        d.put("dataList", new ArrayList<>(groups.values()));
        return d;
    }

    /** WorkerSalaryInfoData_.DataBean: the employee's pay inputs, bank card, deductions and file dates. */
    private Map<String, Object> record(MzStore.Company c, MzStore.Member m, Payroll.Pay pay, Staff s) {
        Map<String, Object> r = server.roster.row(m, Long.MAX_VALUE);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("salaryStaffId", m.id);
        d.put("employeeId", m.id);
        d.put("userId", m.userId);
        d.put("enterpriseId", c.id);
        d.put("nickName", r.get("name"));
        d.put("position", position(m, pay));
        d.put("jobTime", r.get("jobTime"));
        d.put("contractType", Integer.parseInt(String.valueOf(r.get("contractType"))));
        for (String k : new String[]{"onTrialTermBegin", "onTrialTermEnd"}) d.put(k, r.containsKey(k) ? r.get(k) : "");
        d.put("onTrialTermSalaryScale", r.containsKey("onTrialTermSalaryScale") ? r.get("onTrialTermSalaryScale") : money(pay.probationPct));
        d.put("deSalary", money(pay.base));
        d.put("acheBouns", money(pay.performance));
        d.put("kSalary", money(pay.attendanceDeduction));
        d.put("otherDeductions1", money(pay.fine));
        d.put("fine", money(pay.fine));
        d.put("bouns", money(pay.bonus));
        d.put("endBouns", money(pay.endBonus));
        d.put("compensation", money(pay.compensation));
        d.put("otherSubsidyBouns", money(pay.otherSubsidy));
        d.put("subsidy", money(pay.subsidy));
        d.put("salaryStatus", pay.payState);
        d.put("isFinish", s.finished() ? 1 : 0);
        d.put("isPaymentSS", s.isPaymentSS);
        d.put("registered", Integer.parseInt(s.registered));
        d.put("notice", "");
        d.put("bankName", s.bankName);
        d.put("bankCardNum", s.bankCardNum);
        d.put("bankProvince", s.bankProvince);
        d.put("bankProvinceId", s.bankProvinceId);
        d.put("deductionChild", s.deductionChild);
        d.put("deductionTeach", s.deductionTeach);
        d.put("houseRent", s.houseRent);
        d.put("housingLoan", s.housingLoan);
        d.put("provideAged", s.provideAged);
        d.put("health", s.health);
        d.put("oldAve", s.oldAve);
        d.put("healthAmt", s.healthAmt);
        d.putAll(s.cumulative);
        return d;
    }

    /** The salary screen's save: pay inputs, pay state, bank card, special deductions, cumulative items. */
    private void save(Map<String, String> p, Payroll.Pay pay, Staff s) {
        double base = amount(p.get("deSalary")), attendance = amount(p.get("kSalary")), performance = amount(p.get("acheBouns"));
        double fine = amount(p.get("otherDeductions1")), endBonus = amount(p.get("endBouns")), compensation = amount(p.get("compensation"));
        int state = state(p.get("salaryStatus"));
        int[] codes = new int[6];
        String[] names = {"deductionChild", "deductionTeach", "houseRent", "housingLoan", "provideAged", "health"};
        for (int i = 0; i < 6; i++) codes[i] = (int) amount(p.getOrDefault(names[i], "0").replace("-1", "0"));
        String oldAve = p.get("oldAve") == null || p.get("oldAve").isEmpty() ? s.oldAve : p.get("oldAve");
        if (codes[4] == 2 && (amount(oldAve) <= 0 || amount(oldAve) > 2000)) throw new MzStore.Refusal(1, "赡养老人分摊金额应在0至2000元之间");
        pay.base = base;
        pay.attendanceDeduction = attendance;
        pay.performance = performance;
        pay.fine = fine;
        pay.endBonus = endBonus;
        pay.compensation = compensation;
        pay.payState = state;
        s.bankName = text(p.get("bankName"));
        s.bankCardNum = text(p.get("bankCardNum")).replace(" ", "");
        s.bankProvince = text(p.get("bankProvince"));
        s.bankProvinceId = text(p.get("bankProvinceId"));
        s.deductionChild = codes[0];
        s.deductionTeach = codes[1];
        s.houseRent = codes[2];
        s.housingLoan = codes[3];
        s.provideAged = codes[4];
        s.health = codes[5];
        s.oldAve = oldAve;
        s.healthAmt = text(p.get("healthAmt"));
        for (String k : p.keySet()) if (k.startsWith("cumulative")) s.cumulative.put(k, amount(p.get(k)));
        pay.specialDeduction = special(s);
    }

    /**
     * The month's special additional deductions by the app's labels (AccountDict): child education
     * 500 a step, continuing education 400 or 3600, rent 800/1100/1500, loan interest 500/1000,
     * elderly support 2000 or the shared amount. Serious illness is settled yearly, not withheld.
     */
    static double special(Staff s) {
        double[] teach = {0, 400, 3600}, rent = {0, 800, 1100, 1500}, loan = {0, 500, 1000};
        double aged = s.provideAged == 1 ? 2000 : s.provideAged == 2 ? amount(s.oldAve) : 0;
        return 500 * Math.min(Math.max(s.deductionChild, 0), 6) + teach[Math.min(s.deductionTeach, 2)]
                + rent[Math.min(s.houseRent, 3)] + loan[Math.min(s.housingLoan, 2)] + aged;
    }

    /** Adds or updates the employee's subsidy of a kind; a new name with no kind makes the company kind first. */
    private void addSubsidy(MzStore.Company c, MzStore.Member m, Payroll.Pay pay, Staff s, Map<String, String> p) {
        String name = text(p.get("subsidyName")).trim();
        double money = amount(p.get("subsidyAmt"));
        if (name.isEmpty()) throw new MzStore.Refusal(1, "请输入补助名称");
        if (money <= 0) throw new MzStore.Refusal(1, "请输入补助金额");
        Map<String, Object> kind = null;
        for (Map<String, Object> k : kinds(c.id)) {
            if (k.get("id").equals(p.get("subsidyId")) || p.get("subsidyId") == null && k.get("subsidyName").equals(name)) kind = k;
        }
        if (kind == null) {
            kind = new LinkedHashMap<>();
            kind.put("id", store.newId());
            kind.put("enterpriseId", c.id);
            kinds(c.id).add(kind);
        }
        kind.put("subsidyName", name);
        Map<String, Object> own = null;
        for (Map<String, Object> x : s.subsidies) if (x.get("subsidyIdEnterprise").equals(kind.get("id"))) own = x;
        if (own == null) {
            own = new LinkedHashMap<>();
            own.put("id", store.newId());
            own.put("subsidyId", own.get("id"));
            own.put("subsidyIdEnterprise", kind.get("id"));
            own.put("salaryStaffId", m.id);
            own.put("enterpriseId", c.id);
            own.put("createTime", MzServer.time(System.currentTimeMillis()));
            s.subsidies.add(own);
        }
        own.put("subsidyName", name);
        own.put("subsidyMoney", money);
        pay.subsidy = subsidyTotal(s);
    }

    private List<Map<String, Object>> kinds(String companyId) {
        return subsidyKinds.computeIfAbsent(companyId, k -> new ArrayList<>());
    }

    private static double subsidyTotal(Staff s) {
        double sum = 0;
        for (Map<String, Object> x : s.subsidies) sum += (Double) x.get("subsidyMoney");
        return sum;
    }

    /** SocialFundsData_.SocialFunds: the saved city, bases and rates; the file's usual city until saved. */
    private Map<String, Object> social(MzStore.Member m, Payroll.Pay pay, Staff s) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("salaryStaffId", m.id);
        d.put("provinceCode", s.provinceCode != null ? s.provinceCode : m.file.get("oftenProvinceId"));
        d.put("cityCode", s.cityCode != null ? s.cityCode : m.file.get("oftenCityId"));
        d.put("areaCode", s.areaCode != null ? s.areaCode : m.file.get("oftenAreaId"));
        d.put("cityName", s.cityName != null ? s.cityName : m.file.get("oftenCity"));
        d.put("registered", s.registered);
        d.put("isPaymentSS", String.valueOf(s.isPaymentSS));
        d.put("socialBasics", pay.insuranceBase > 0 ? money(pay.insuranceBase) : "");
        d.put("providentBasics", pay.fundBase > 0 ? money(pay.fundBase) : "");
        d.put("socialNounPropertyList", s.rows);
        return d;
    }

    /** Enrols the employee: the city, the bases and each row's person and company rates (percent). */
    private void saveSocial(Map<String, String> p, Payroll.Pay pay, Staff s) {
        double base = amount(p.get("socialBasics")), fundBase = amount(p.get("providentBasics"));
        if (base <= 0) throw new MzStore.Refusal(1, "请输入社保基数");
        JsonArray rows;
        try {
            rows = JsonParser.parseString(text(p.get("socialNounPropertyList"))).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new MzStore.Refusal(1, "险种比例格式错误");
        }
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            String name = r.has("socialName") ? r.get("socialName").getAsString() : "";
            double person = amount(r.has("socialPersonValue") ? r.get("socialPersonValue").getAsString() : "0") / 100;
            double company = amount(r.has("socialCompanyValue") ? r.get("socialCompanyValue").getAsString() : "0") / 100;
            for (int i = 0; i < 4; i++) {
                if (name.equals(INSURANCE[i])) {
                    pay.personRates[i] = person;
                    pay.companyRates[i] = company;
                }
            }
            if (name.equals(FUND)) pay.fundRate = person;
        }
        pay.insuranceBase = base;
        pay.fundBase = fundBase;
        s.rows = new ArrayList<>(new com.google.gson.Gson().fromJson(rows, List.class));
        s.provinceCode = p.get("provinceCode");
        s.cityCode = p.get("cityCode");
        s.areaCode = p.get("areaCode");
        s.cityName = p.get("cityName");
        s.registered = p.get("registered") == null ? s.registered : p.get("registered");
        s.isPaymentSS = 2;
    }

    /**
     * The platform's insurance rates for a city (FindCitySocialBaseNum_): the national rates Payroll
     * charges, with the city's name as the employees' files give it; no base numbers are known.
     */
    private Map<String, Object> cityRates(Map<String, String> p) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("provinceCode", p.get("provinceCode"));
        d.put("cityCode", p.get("cityCode"));
        d.put("areaCode", p.get("areaCode"));
        d.put("registered", p.get("registered"));
        for (MzStore.Member m : store.members) {
            if (p.get("cityCode") != null && p.get("cityCode").equals(m.file.get("oftenCityId"))) d.put("cityName", m.file.get("oftenCity"));
        }
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i <= 4; i++) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("socialName", i < 4 ? INSURANCE[i] : FUND);
            r.put("socialPersonValue", percent(i < 4 ? Payroll.PERSON[i] : 0.12));
            r.put("socialCompanyValue", percent(i < 4 ? Payroll.COMPANY[i] : 0.12));
            r.put("socialBasic", "");
            r.put("unit", "%");
            rows.add(r);
        }
        d.put("propertyList", rows);
        return MzServer.ok("查询成功", d);
    }

    private static String position(MzStore.Member m, Payroll.Pay pay) {
        Object post = m.file.get("postName");
        return pay.position.isEmpty() && post != null ? post.toString() : pay.position;
    }

    private static int state(String v) {
        if (v == null || !v.matches("[1-4]")) throw new MzStore.Refusal(1, "发放状态错误");
        return Integer.parseInt(v);
    }

    /** A non-negative amount; blank is 0. */
    static double amount(String v) {
        if (v == null || v.trim().isEmpty()) return 0;
        try {
            double d = Double.parseDouble(v.trim());
            if (d < 0) throw new MzStore.Refusal(1, "金额不能为负数");
            return d;
        } catch (NumberFormatException e) {
            throw new MzStore.Refusal(1, "金额格式错误");
        }
    }

    private static String text(String v) {
        return v == null ? "" : v;
    }

    private static String money(double v) {
        return java.math.BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    private static String percent(double rate) {
        return money(Math.round(rate * 1000) / 10.0);
    }
}
