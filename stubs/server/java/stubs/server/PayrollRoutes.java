package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: the month's salary table (JOBS.md §4): the month list and its states, the table
 * and its totals, make, remake, recalculate, the tax failures, submit for approval (a workflow
 * item of type 40), withdraw, void, the payers, and the home card's sheet and payslip.
 */
public class PayrollRoutes implements Routes {
    final MzServer server;
    final MzStore store;
    public final Payroll book;

    PayrollRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
        this.book = new Payroll(store);
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        if (!path.startsWith("/manager/") && !path.startsWith("/usermanager/employee/")) return null;
        String tail = path.substring(path.lastIndexOf('/') + 1);
        switch (tail) {
            case "queryMonthSalaryList-v2": case "findEmployeeSalaryStatus-v2": case "findSalaryComprehensive-v2":
            case "makeSalary-v2": case "reMakeSalary": case "re-calculat-tax": case "querySalaryTaxCalculatRecord":
            case "queryBaoShuiStatus": case "submmitSalaryCheck-v2": case "revokeSalary-v2": case "baoshui-v2-zuofei":
            case "list": case "queryEmployeeSalary-user":
                break;
            default:
                return null;
        }
        if (tail.equals("list") && !path.equals("/manager/app/salary/initial/list")) return null;
        MzStore.Token t = store.token(token);
        MzStore.sameUser(t, p.get("userId"));
        MzStore.Company c = store.scopedCompany(t, p.containsKey("companyId") ? p.get("companyId") : p.get("enterpriseId"));
        String month = month(p.containsKey("taxMonth") ? p.get("taxMonth") : p.get("month"));
        Payroll.Table table = month == null ? null : book.table(c.id, month);
        switch (tail) {
            case "queryMonthSalaryList-v2": {
                List<Object> list = new ArrayList<>();
                for (Payroll.Table x : book.tables(c.id)) list.add(monthState(x));
                return MzServer.ok("查询成功", list);
            }
            case "findEmployeeSalaryStatus-v2": {
                if (table == null) return MzServer.result(1, "该月暂无工资表");
                int size = num(p.get("pageSize"), 30), from = (num(p.get("pageNum"), 1) - 1) * size;
                List<Object> rows = new ArrayList<>();
                for (int i = Math.max(0, from); i < Math.min(table.rows.size(), from + size); i++) rows.add(row(table, table.rows.get(i)));
                Map<String, Object> end = new LinkedHashMap<>();
                end.put("totalRow", table.rows.size());
                end.put("list", rows);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("month", table.month.replace("-", ""));
                data.put("salaryEndList", end);
                data.put("comprehensive", totals(table));
                return MzServer.ok("查询成功", data);
            }
            case "findSalaryComprehensive-v2": {
                if (table == null) return MzServer.result(1, "该月暂无工资表");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("batch", table.batch);
                data.put("comprehensive", totals(table));
                return MzServer.ok("查询成功", data);
            }
            case "makeSalary-v2": {
                boolean made = table != null;
                if (!made) table = book.make(c.id, month);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("batch", table.batch);
                data.put("month", table.month);
                data.put("status", String.valueOf(table.salaryStatus));
                data.put("isNeedReMake", made ? "1" : "0");
                return MzServer.ok(made ? "该月工资表已存在" : "制作成功", data);
            }
            case "reMakeSalary":
                book.remake(existing(table));
                return MzServer.result(0, "重新制作成功");
            case "re-calculat-tax":
                book.recalculate(existing(table));
                return MzServer.result(0, "已重新算税");
            case "querySalaryTaxCalculatRecord": {
                List<Object> list = new ArrayList<>();
                if (table != null && !table.failures.isEmpty()) {
                    List<Object> reasons = new ArrayList<>();
                    for (Map.Entry<String, String> f : table.failures.entrySet()) reasons.add(Map.of("xm", f.getKey(), "sbyy", f.getValue()));
                    Map<String, Object> fail = new LinkedHashMap<>();
                    fail.put("msg", "算税失败");
                    fail.put("reasonsOne", reasons);
                    Map<String, Object> record = new LinkedHashMap<>();
                    record.put("taxMonth", table.month);
                    record.put("taxBatch", table.batch);
                    record.put("failReason", fail);
                    list.add(record);
                }
                return MzServer.ok("查询成功", list);
            }
            case "queryBaoShuiStatus": {
                List<Object> list = new ArrayList<>();
                for (Payroll.Table x : book.tables(c.id)) {
                    if (x.declareStatus == 60) list.add(Map.of("month", x.month.replace("-", "")));
                }
                return MzServer.ok("查询成功", list);
            }
            case "submmitSalaryCheck-v2": {
                Workflows.Item item = book.submit(server.workflows, existing(table), t.userId, p.get("checkId"), p.get("fukuanrenId"), p.get("remark"));
                return MzServer.ok("提交成功", Map.of("workFlowId", item.id));
            }
            case "revokeSalary-v2":
                book.revoke(existing(table));
                return MzServer.result(0, "撤销成功");
            case "baoshui-v2-zuofei":
                book.voidDeclaration(existing(table));
                return MzServer.result(0, "作废成功");
            case "list": {
                List<Object> rows = new ArrayList<>();
                List<Payroll.Table> all = book.tables(c.id);
                if (!all.isEmpty()) {
                    // The home card's first column is the sheet's totals (合计).
                    Map<String, Object> total = totals(all.get(0));
                    total.put("nickName", "合计");
                    total.put("position", "--");
                    rows.add(total);
                    for (Payroll.Row r : all.get(0).rows) rows.add(row(all.get(0), r));
                }
                return MzServer.ok("查询成功", rows);
            }
            case "queryEmployeeSalary-user": {
                Map<String, Object> data = new LinkedHashMap<>();
                for (Payroll.Row r : table == null ? new ArrayList<Payroll.Row>() : table.rows) {
                    if (r.userId.equals(t.userId)) data.put("employeeSalary", row(table, r));
                }
                return MzServer.ok("查询成功", data);
            }
            default:
                return null;
        }
    }

    private static Payroll.Table existing(Payroll.Table t) {
        if (t == null) throw new MzStore.Refusal(1, "该月暂无工资表");
        return t;
    }

    /** "yyyy-MM" from "yyyy-MM" or "yyyyMM"; null when absent. */
    static String month(String m) {
        if (m == null || m.trim().isEmpty()) return null;
        m = m.trim();
        return m.matches("\\d{6}") ? m.substring(0, 4) + "-" + m.substring(4) : m;
    }

    private static int num(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    /** QueryMonthSalaryList.DataDTO: the month's making, tax, approval, declaration and void states. */
    private Map<String, Object> monthState(Payroll.Table x) {
        Map<String, Object> tax = new LinkedHashMap<>();
        tax.put("year", x.month.substring(0, 4));
        tax.put("month", Integer.parseInt(x.month.substring(5)));
        tax.put("status", x.declareStatus);
        tax.put("payStatus", x.payStatus);
        tax.put("zuofeiStatus", x.zuofeiStatus);
        tax.put("isNeedZuoFei", 0);
        tax.put("correctStatus", 0);
        tax.put("enterpriseId", x.companyId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("enterpriseId", x.companyId);
        m.put("batch", x.batch);
        m.put("year", x.year());
        m.put("month", Integer.parseInt(x.month.replace("-", "")));
        m.put("salaryStatus", x.salaryStatus);
        m.put("taxStatus", x.taxStatus);
        m.put("shenpiStatus", x.shenpiStatus);
        m.put("personCount", x.rows.size());
        m.put("huanfa", book.huanfa(x));
        if (x.workflowId != null) m.put("workFlowId", Long.parseLong(x.workflowId));
        m.put("baoshuiList", List.of(tax));
        return m;
    }

    /** QuerySalary_.QuerySalaryDataItem: one employee's line, amounts as two-decimal strings. */
    private Map<String, Object> row(Payroll.Table x, Payroll.Row r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("salaryStaffId", r.memberId);
        m.put("nickName", r.name);
        m.put("position", r.position);
        m.put("salaryMonth", x.month.replace("-", ""));
        m.put("batch", x.batch);
        m.put("salaryStatus", r.payState);
        m.put("status", r.status);
        m.put("contractType", 1);
        figures(m, r.performance, r.bonus, r.subsidy, r.attendance, r.fine, r.gross, r.person, r.company,
                r.fundPerson, r.fundCompany, r.tax, r.net, r.manpower);
        m.put("endBonus", money(r.endBonus));
        m.put("compensation", money(r.compensation));
        m.put("otherSubsidy", money(r.otherSubsidy));
        return m;
    }

    /** The table's totals (the comprehensive row). */
    private Map<String, Object> totals(Payroll.Table x) {
        double[] s = new double[11], person = new double[4], company = new double[4];
        for (Payroll.Row r : x.rows) {
            double[] v = {r.performance, r.bonus, r.subsidy, r.attendance, r.fine, r.gross, r.fundPerson, r.fundCompany, r.tax, r.net, r.manpower};
            for (int i = 0; i < v.length; i++) s[i] += v[i];
            for (int i = 0; i < 4; i++) {
                person[i] += r.person[i];
                company[i] += r.company[i];
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("batch", x.batch);
        m.put("salaryMonth", x.month.replace("-", ""));
        m.put("totalCount", x.rows.size());
        figures(m, s[0], s[1], s[2], s[3], s[4], s[5], person, company, s[6], s[7], s[8], s[9], s[10]);
        // The sheet's total column shows its wage tax (the non-labour contracts') from laowuIncomeTax.
        m.put("laowuIncomeTax", money(s[8]));
        return m;
    }

    private static void figures(Map<String, Object> m, double performance, double bonus, double subsidy, double attendance,
                                double fine, double gross, double[] person, double[] company, double fundPerson,
                                double fundCompany, double tax, double net, double manpower) {
        m.put("acheBouns", money(performance));
        m.put("bouns", money(bonus));
        m.put("subsidy", money(subsidy));
        m.put("kSalary", money(attendance));
        m.put("fine", money(fine));
        m.put("deSalary", money(gross));
        m.put("wagePayable", money(gross));
        String[] names = {"old", "hos", "job", "industrial"};
        double ip = 0, ic = 0;
        for (int i = 0; i < 4; i++) {
            m.put(names[i] + "Person", money(person[i]));
            m.put(names[i] + "Company", money(company[i]));
            ip += person[i];
            ic += company[i];
        }
        m.put("insurancePersonSum", money(ip));
        m.put("insuranceCompanySum", money(ic));
        m.put("providentPersonPay", money(fundPerson));
        m.put("providentCompanyPay", money(fundCompany));
        m.put("incomeTax", money(tax));
        m.put("netSalary", money(net));
        m.put("manpower", money(manpower));
        for (String zero : new String[]{"endBonus", "endBounsTax", "compensation", "compensationTax", "otherSubsidy", "laowuIncomeTax"}) {
            m.put(zero, "0.00");
        }
    }
}
