package stubs.server;

import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: the month's individual income tax and the release of deferred pay (JOBS.md §4).
 * An approved salary table (shenpiStatus 3) of a company whose books passed their review is
 * declared (baoshui-v2): the tax declared is the table's withheld tax, the income its gross pay; it
 * stands declared (60) with its payment open (300). The app marks a nil tax paid
 * (setSalaryTaxPayed: 305); a tax due is paid from a bank account under the tripartite agreement
 * (taxPayment: 301 while the bank debits). The agreements are the company's bank accounts (its
 * profile, CompanyRoutes), sfxyh their id. The bank's answer to a debit is the outside world's: a
 * test sets payStatus 302 (paid) or 303 (failed). While the tax is open the arrears carry the late
 * fee, 0.05% a day after the 15th of the next month (a nil tax owes nothing: no arrears).
 * The rows of employees whose pay is deferred (缓发, pay state 2) are released later
 * (submmitHuanfaSalaryCheck): an approval item of type 41 with the chosen rows (salaryStaffIdList,
 * the rows' salaryStaffId), its payer and their net pay; Payroll.follow keeps the rows' states.
 * The table an approval item opens (DelarySalaryActivity, findEmployeeSalary) is the month's rows.
 */
public class SalaryTaxRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    SalaryTaxRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        if (!path.startsWith("/manager/")) return null;
        String tail = path.substring(path.lastIndexOf('/') + 1);
        // The month's rows as the salary screen reads them, for the table an approval item opens.
        if (tail.equals("findEmployeeSalary")) return server.payroll.route("/manager/salaryservice-v2/findEmployeeSalaryStatus-v2", p, token);
        switch (tail) {
            case "baoshui-v2": case "geshui-v2-query-shenbao-status": case "query-baoshuiamount": case "arrearsQuery":
            case "taxPayment": case "setSalaryTaxPayed": case "getAgreementBankInfo": case "queryAgreementBankInfo":
            case "submmitHuanfaSalaryCheck":
                break;
            default:
                return null;
        }
        MzStore.Token t = store.token(token);
        MzStore.sameUser(t, p.get("userId"));
        MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
        Payroll book = server.payroll.book;
        String month = PayrollRoutes.month(p.containsKey("taxMonth") ? p.get("taxMonth") : p.get("month"));
        synchronized (book) {
            Payroll.Table table = month == null ? null : book.table(c.id, month);
            boolean declared = table != null && table.declareStatus == 60;
            switch (tail) {
                case "baoshui-v2": {
                    existing(table);
                    if (table.shenpiStatus != 3) throw new MzStore.Refusal(1, "工资表尚未审批，不能申报个税");
                    if (!"y".equals(c.checkStatus)) throw new MzStore.Refusal(1, "建账审核通过后，才可以申报个税！");
                    if (declared || table.declareStatus == 50) throw new MzStore.Refusal(1, "该月个税已申报");
                    table.declareStatus = 60;
                    table.payStatus = 300;
                    table.zuofeiStatus = 0;
                    return MzServer.result(0, "申报成功");
                }
                case "geshui-v2-query-shenbao-status": {
                    List<Object> list = new ArrayList<>();
                    if (declared) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("month", month.replace("-", ""));
                        m.put("status", "60");
                        m.put("incomeTotal", money(sum(table, false)));
                        m.put("taxTotal", money(sum(table, true)));
                        list.add(m);
                    }
                    return MzServer.ok("查询成功", list);
                }
                case "query-baoshuiamount":
                    return MzServer.ok("查询成功", Map.of("taxTotal", money(sum(existing(table), true))));
                case "arrearsQuery": {
                    List<Object> list = new ArrayList<>();
                    double tax = declared ? sum(table, true) : 0;
                    if (tax > 0 && (table.payStatus == 300 || table.payStatus == 303)) {
                        long late = ChronoUnit.DAYS.between(LocalDate.parse(month + "-15").plusMonths(1), LocalDate.now());
                        Map<String, Object> detail = new LinkedHashMap<>();
                        detail.put("ybtse", money(tax));
                        detail.put("znje", money(Payroll.round(tax * 0.0005 * Math.max(0, late))));
                        detail.put("sbzt", "1");
                        detail.put("qfzt", "1");
                        Map<String, Object> arrears = new LinkedHashMap<>();
                        arrears.put("shenbaoId", table.batch);
                        arrears.put("status", table.payStatus);
                        arrears.put("detailList", List.of(detail));
                        list.add(Map.of("status", 1, "salaryTaxArrears", List.of(arrears)));
                    }
                    return MzServer.ok("查询成功", list);
                }
                case "taxPayment": {
                    if (!declared || (table.payStatus != 300 && table.payStatus != 303)) throw new MzStore.Refusal(1, "当前状态不能缴款");
                    if (sum(table, true) <= 0) throw new MzStore.Refusal(1, "本月无应缴税款");
                    List<Map<String, Object>> banks = agreements(c);
                    if (banks.isEmpty()) throw new MzStore.Refusal(1, "未签订三方协议，无法缴款");
                    String sfxyh = p.get("sfxyh");
                    if (sfxyh != null && !sfxyh.isEmpty() && banks.stream().noneMatch(b -> sfxyh.equals(b.get("sfxyh")))) {
                        throw new MzStore.Refusal(1, "三方协议号不存在");
                    }
                    table.payStatus = 301;
                    return MzServer.ok("缴款已提交", Map.of("requestId", store.newId()));
                }
                case "setSalaryTaxPayed":
                    if (!declared || table.payStatus != 300) throw new MzStore.Refusal(1, "当前状态不能标记");
                    if (sum(table, true) > 0) throw new MzStore.Refusal(1, "本月个税尚未缴款");
                    table.payStatus = 305;
                    return MzServer.result(0, "已标记");
                case "getAgreementBankInfo": case "queryAgreementBankInfo": {
                    List<Map<String, Object>> banks = agreements(c);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("status", banks.isEmpty() ? "0" : "1");
                    data.put("sbyy", banks.isEmpty() ? "未签订三方协议" : "");
                    if (tail.startsWith("get")) data.put("banksList", banks);
                    return MzServer.ok("查询成功", data);
                }
                default:
                    return release(existing(table), t, p);
            }
        }
    }

    /** Submits the chosen deferred rows of an approved table for release: an approval item of type 41. */
    private Map<String, Object> release(Payroll.Table table, MzStore.Token t, Map<String, String> p) {
        if (table.shenpiStatus != 3 || !table.batch.equals(p.get("batch"))) throw new MzStore.Refusal(1, "工资表尚未审批");
        List<String> ids = new ArrayList<>();
        if (p.get("salaryStaffIdList") != null) JsonParser.parseString(p.get("salaryStaffIdList")).getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
        if (ids.isEmpty()) throw new MzStore.Refusal(1, "请选择缓发人员");
        double total = 0;
        for (String id : ids) {
            Payroll.Row r = table.rows.stream().filter(x -> x.memberId.equals(id)).findFirst().orElse(null);
            if (r == null || r.payState != 2 || (r.status != 1 && r.status != 4)) throw new MzStore.Refusal(1, "所选员工没有待发放的缓发工资");
            total += r.net;
        }
        String approver = p.get("checkId"), payer = p.get("fukuanrenId");
        if (approver == null || store.member(table.companyId, approver) == null) throw new MzStore.Refusal(1, "请选择审批人");
        if (payer != null && !payer.isEmpty() && store.member(table.companyId, payer) == null) throw new MzStore.Refusal(1, "付款人不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("month", table.month);
        data.put("batch", table.batch);
        data.put("fukuanrenId", payer);
        data.put("billReason", Integer.parseInt(table.month.substring(5)) + "月工资");
        data.put("salaryNum", ids.size());
        data.put("totalAmt", money(total));
        data.put("salaryStaffIdList", ids);
        Workflows.Item item = server.workflows.submit(table.companyId, t.userId, "41", List.of(approver), data);
        server.payroll.book.follow(item);
        return MzServer.ok("提交成功", Map.of("workFlowId", item.id));
    }

    /** The company's tripartite agreements: its bank accounts as its profile lists them. */
    private List<Map<String, Object>> agreements(MzStore.Company c) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> profile = server.company.profiles.get(c.id);
        for (Object o : profile == null ? List.of() : (List<?>) profile.get("bankList")) {
            Map<?, ?> b = (Map<?, ?>) o;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", b.get("bankcardId"));
            m.put("enterpriseId", c.id);
            m.put("sfxyh", b.get("bankcardId"));
            m.put("yhhbmc", b.get("bankName"));
            m.put("yhhbdm", b.get("bankCode"));
            m.put("jkzh", b.get("bankCardNum"));
            m.put("jkmc", b.get("bankCardName"));
            list.add(m);
        }
        return list;
    }

    private static Payroll.Table existing(Payroll.Table t) {
        if (t == null) throw new MzStore.Refusal(1, "该月暂无工资表");
        return t;
    }

    /** The table's withheld tax, or its gross pay. */
    private static double sum(Payroll.Table t, boolean tax) {
        double s = 0;
        for (Payroll.Row r : t.rows) s += tax ? r.tax : r.gross;
        return Payroll.round(s);
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }
}
