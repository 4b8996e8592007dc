package stubs.server;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Server stand-in: the finance hub's reports (JOBS.md §8) for the small-business accounting
 * standard: balance sheet, profit and cash-flow statements, the subject balance table and the
 * sub-ledger of a month (or year). Each is computed from the company's books: the opening figures
 * entered at set-up (BooksRoutes, standing at their month) moved by the bills booked since
 * (MzStore.Company.ledger, the entries store.taxFigures reads for the hub). A booked bill is one
 * voucher: income debits 银行存款 with amount and VAT, credits 主营业务收入 and the output VAT;
 * an expense debits 主营业务成本 (with the VAT, which a small-scale taxpayer cannot deduct) and
 * the input VAT, and credits 银行存款. With nothing booked the reports of the opening month are
 * the opening ones. They are served once the books' review has passed (checkStatus "y").
 */
public class ReportRoutes implements Routes {
    static final String BANK = "1002";
    /** How booked subjects move report lines: table, subject code prefixes, side (d debit, c credit, n debit − credit, r credit − debit), the lines moved (by id or name; "-" takes off). */
    private static final String[][] EFFECTS = {
            {"10", "1001 1002 1012", "n", "货币资金", "流动资产合计", "资产总计"},
            {"10", "2221", "r", "应交税费", "流动负债合计", "负债合计", "负债和所有者权益（或股东权益）总计"},
            {"10", "5", "r", "未分配利润", "所有者权益（或股东权益）合计", "负债和所有者权益（或股东权益）总计"},
            {"20", "5001 5051", "r", "营业收入", "营业利润", "利润总额", "净利润"},
            {"20", "5401 5402", "n", "营业成本", "-营业利润", "-利润总额", "-净利润"},
            {"30", "1001 1002 1012", "d", "101", "107", "400"},
            {"30", "1001 1002 1012", "c", "103", "-107", "-400"}};
    /** The balance sheet's groups: name, its sections (layout ids), the line of its total. */
    private static final String[][] BALANCE_GROUPS = {{"资产", "h1 h2", "资产总计"}, {"负债", "h3 h4", "负债合计"},
            {"所有者权益（或股东权益）", "h5", "所有者权益（或股东权益）合计"},
            {"负债和所有者权益（或股东权益）总计", "", "负债和所有者权益（或股东权益）总计"}};

    final MzServer server;
    final MzStore store;

    ReportRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        int type = path.equals("/manager/enterprise-small-report/assetliabilityReport") ? BooksRoutes.BALANCE
                : path.equals("/manager/enterprise-small-report/profitReport") ? BooksRoutes.PROFIT
                : path.equals("/manager/enterprise-small-report/cashFlowReport") ? BooksRoutes.CASH
                : path.equals("/manager/enterprise-small-report/querySubjectBalance") ? BooksRoutes.SUBJECTS : 0;
        if (type == 0 && !path.matches("/manager/subsidiar-ledger/subsidiar-ledger-(subject|detail)")) return null;
        MzStore.Token t = store.token(token);
        MzStore.sameUser(t, p.get("userId"));
        MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
        if (!"y".equals(c.checkStatus)) throw new MzStore.Refusal(1, "y".equals(c.flag) ? "建账审核中" : "请先建账");
        synchronized (server.books) {
            synchronized (store) {
                BooksRoutes.Books b = server.books.of(c.id);
                String year = p.get("year") == null ? String.valueOf(YearMonth.now().getYear()) : p.get("year");
                if (type == BooksRoutes.SUBJECTS) return MzServer.ok("查询成功", subjectTable(c, b, month(p.get("endDate"))));
                if (type != 0) return MzServer.ok("查询成功", report(c, b, type, month(p.get("month"))));
                if (path.endsWith("-subject")) return MzServer.ok("查询成功", ledgerSubjects(c, b, year));
                if (p.get("subjectCode") == null || p.get("subjectCode").isEmpty()) return MzServer.result(1, "请选择科目");
                return MzServer.ok("查询成功", ledgerDetail(c, b, year, p.get("subjectCode")));
            }
        }
    }

    /** A month as "yyyy-MM" (the pickers send "yyyy-M" too); this month when none is given. */
    static String month(String s) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4})-(\\d{1,2})").matcher(s == null ? "" : s);
        return m.lookingAt() ? String.format("%s-%02d", m.group(1), Integer.parseInt(m.group(2))) : YearMonth.now().toString();
    }

    // ---------------------------------------------------------------- booked bills

    /** A journal line of a booked bill: its voucher (number within the month), subject, the other side's subject. */
    static class Posting {
        String code, other, summary;
        int voucher;
        double debit, credit;
    }

    /** The journal of the bills the company booked in a month, voucher by voucher. */
    static List<Posting> journal(MzStore.Company c, String month) {
        List<Posting> list = new ArrayList<>();
        boolean small = "1".equals(c.nature);
        int n = 0;
        for (MzStore.Entry e : c.ledger) {
            if (!month.equals(e.month)) continue;
            n++;
            if (e.income) {
                post(list, n, "销售收入", BANK, e.amount + e.vat, 0, "5001");
                post(list, n, "销售收入", "5001", 0, e.amount, BANK);
                post(list, n, "销售收入", small ? "222101" : "22210102", 0, e.vat, BANK);
            } else {
                post(list, n, "成本费用", "5401", e.amount + (small ? e.vat : 0), 0, BANK);
                if (!small) post(list, n, "成本费用", "22210101", e.vat, 0, BANK);
                post(list, n, "成本费用", BANK, 0, e.amount + e.vat, "5401");
            }
        }
        return list;
    }

    private static void post(List<Posting> list, int voucher, String summary, String code, double debit, double credit, String other) {
        if (debit == 0 && credit == 0) return;
        Posting p = new Posting();
        p.voucher = voucher;
        p.summary = summary;
        p.code = code;
        p.other = other;
        p.debit = debit;
        p.credit = credit;
        list.add(p);
    }

    /** The months in from..to (inclusive, "yyyy-MM") the company booked bills in, in order. */
    static List<String> bookedMonths(MzStore.Company c, String from, String to) {
        java.util.TreeSet<String> set = new java.util.TreeSet<>();
        for (MzStore.Entry e : c.ledger) if (e.month.compareTo(from) >= 0 && e.month.compareTo(to) <= 0) set.add(e.month);
        return new ArrayList<>(set);
    }

    /** Debit and credit booked on each subject in the months from..to (none when from is after to). */
    static Map<String, double[]> moves(MzStore.Company c, String from, String to) {
        Map<String, double[]> m = new TreeMap<>();
        for (String month : bookedMonths(c, from, to)) {
            for (Posting p : journal(c, month)) {
                double[] dc = m.computeIfAbsent(p.code, k -> new double[2]);
                dc[0] += p.debit;
                dc[1] += p.credit;
            }
        }
        return m;
    }

    private static String shift(String month, int by) {
        return YearMonth.parse(month).plusMonths(by).toString();
    }

    // ---------------------------------------------------------------- the three statements

    /** What the moves do to a table's lines, by layout row id. */
    private static Map<String, Double> effect(int type, List<Map<String, Object>> layout, Map<String, double[]> moves) {
        Map<String, Double> out = new HashMap<>();
        for (String[] e : EFFECTS) {
            if (Integer.parseInt(e[0]) != type) continue;
            double v = 0;
            for (Map.Entry<String, double[]> m : moves.entrySet()) {
                for (String prefix : e[1].split(" ")) {
                    if (!m.getKey().startsWith(prefix)) continue;
                    double d = m.getValue()[0], cr = m.getValue()[1];
                    v += e[2].equals("d") ? d : e[2].equals("c") ? cr : e[2].equals("n") ? d - cr : cr - d;
                }
            }
            for (int i = 3; i < e.length; i++) {
                String key = e[i].startsWith("-") ? e[i].substring(1) : e[i];
                for (Map<String, Object> row : layout) {
                    String id = (String) row.get("id"), name = (String) row.get("name");
                    if (id.equals(key) || name.equals(key) || name.contains("、" + key) || name.contains("：" + key)) {
                        out.merge(id, e[i].startsWith("-") ? -v : v, Double::sum);
                    }
                }
            }
        }
        return out;
    }

    /**
     * A table's lines at month m, by row id: {month column, year column}. The balance sheet's
     * 期末余额 is the opening 期末 moved by all booked since, its 年初余额 the opening one (or the
     * balance at the end of last year); a flow's 本期金额 is the month's bookings (with the opening
     * month's own figure), its 本年累计 the year's (with the opening 本年累计 in the opening year).
     * Cash on hand (期初/期末现金余额) moves like a balance. Before the opening month: nothing.
     */
    static Map<String, double[]> lines(MzStore.Company c, BooksRoutes.Books b, int type, String m) {
        List<Map<String, Object>> layout = BooksRoutes.template(type);
        String open = b.dates.getOrDefault(type, "0000-00"), jan = m.substring(0, 4) + "-01", lastDec = shift(jan, -1);
        Map<String, BooksRoutes.Line> opening = b.tables.getOrDefault(type, new HashMap<>());
        boolean sameYear = open.startsWith(m.substring(0, 4)), started = m.compareTo(open) >= 0;
        Map<String, Double> all = effect(type, layout, moves(c, open, m)), month = effect(type, layout, moves(c, m, m)),
                year = effect(type, layout, moves(c, open.compareTo(jan) > 0 ? open : jan, m)),
                toLastYear = effect(type, layout, moves(c, open, lastDec)), toLastMonth = effect(type, layout, moves(c, open, shift(m, -1)));
        Map<String, double[]> out = new LinkedHashMap<>();
        for (Map<String, Object> row : layout) {
            String id = (String) row.get("id");
            BooksRoutes.Line o = opening.get(id);
            double om = o == null ? 0 : o.month, oy = o == null ? 0 : o.year;
            double[] v = new double[2];
            double cashOpen = opening.containsKey("500") ? opening.get("500").month : 0;
            if (!started) {
                // nothing stands before the opening month
            } else if (type == BooksRoutes.BALANCE) {
                v[0] = om + all.getOrDefault(id, 0.0);
                v[1] = sameYear ? oy : om + toLastYear.getOrDefault(id, 0.0);
            } else if (id.equals("500")) {
                v[0] = om + all.getOrDefault("400", 0.0);
                v[1] = oy + all.getOrDefault("400", 0.0);
            } else if (id.equals("401")) {
                v[0] = m.equals(open) ? om : cashOpen + toLastMonth.getOrDefault("400", 0.0);
                v[1] = sameYear ? oy : cashOpen + toLastYear.getOrDefault("400", 0.0);
            } else {
                v[0] = (m.equals(open) ? om : 0) + month.getOrDefault(id, 0.0);
                v[1] = (sameYear ? oy : 0) + year.getOrDefault(id, 0.0);
            }
            out.put(id, v);
        }
        return out;
    }

    /** The statement as the report screen reads it: balance-sheet groups of sections, or profit / cash-flow parts. */
    private List<Object> report(MzStore.Company c, BooksRoutes.Books b, int type, String m) {
        Map<String, double[]> v = lines(c, b, type, m);
        List<Map<String, Object>> layout = BooksRoutes.template(type);
        List<Object> groups = new ArrayList<>();
        if (type == BooksRoutes.BALANCE) {
            List<String> totals = new ArrayList<>();
            for (String[] g : BALANCE_GROUPS) totals.add(g[2]);
            for (String[] g : BALANCE_GROUPS) {
                List<Object> sections = new ArrayList<>();
                for (String section : g[1].isEmpty() ? new String[0] : g[1].split(" ")) {
                    List<Object> rows = new ArrayList<>();
                    String title = null;
                    for (Map<String, Object> row : layout) {
                        if (row.get("id").equals(section)) title = ((String) row.get("name")).replace("：", "");
                        else if (title != null && row.get("line").equals(0)) break;
                        else if (title != null && !totals.contains(row.get("name"))) rows.add(amounts(row, v));
                    }
                    sections.add(BooksRoutes.map("name", title, "monthAmountTotal", "", "yearAmountTotal", "", "list", rows));
                }
                double[] total = v.get(idOf(layout, g[2]));
                groups.add(BooksRoutes.map("id", idOf(layout, g[2]), "name", g[0], "monthAmountTotal", fmt(total[0]),
                        "yearAmountTotal", fmt(total[1]), "listvo1", sections, "list", new ArrayList<>()));
            }
            return groups;
        }
        // Profit: the numbered parts with their lines; cash flow: the three activities with theirs
        // (the figure of each is its net line, the last), then the totals 四, 加：期初现金余额 and 五.
        for (Map<String, Object> part : layout) {
            String id = (String) part.get("id");
            if (!part.get("fatherId").equals(0) && !id.equals("401")) continue;
            boolean activity = type == BooksRoutes.CASH && Integer.parseInt(id) < 400;
            List<Object> rows = new ArrayList<>();
            double[] total = v.get(id);
            for (Map<String, Object> row : layout) {
                if ((type == BooksRoutes.PROFIT || activity) && row.get("fatherId").equals(Integer.parseInt(id))) {
                    rows.add(amounts(row, v));
                    if (activity) total = v.get(row.get("id"));
                }
            }
            groups.add(BooksRoutes.map("name", part.get("name"), "monthAmountTotal", fmt(total[0]), "yearAmountTotal", fmt(total[1]), "list", rows));
        }
        return groups;
    }

    private static Map<String, Object> amounts(Map<String, Object> row, Map<String, double[]> v) {
        Map<String, Object> r = new LinkedHashMap<>(row);
        r.put("monthAmount", fmt(v.get(row.get("id"))[0]));
        r.put("yearAmount", fmt(v.get(row.get("id"))[1]));
        return r;
    }

    private static String idOf(List<Map<String, Object>> layout, String name) {
        for (Map<String, Object> row : layout) if (row.get("name").equals(name)) return (String) row.get("id");
        throw new IllegalStateException(name);
    }

    static String fmt(double v) {
        return String.format("%.2f", Math.round(v * 100) / 100.0 + 0.0);
    }

    // ---------------------------------------------------------------- subject balances

    /**
     * The subject balance table of month m: each subject entered at set-up or booked since, with
     * 期初 (start of the month), 本期 (the month's movements), 本年累计 and 期末; a balance stands
     * net on one side. Parents carry the sums of their children; the first level comes with its
     * children under subList.
     */
    private List<Object> subjectTable(MzStore.Company c, BooksRoutes.Books b, String m) {
        String open = b.dates.getOrDefault(BooksRoutes.SUBJECTS, "0000-00"), jan = m.substring(0, 4) + "-01";
        List<Object> list = new ArrayList<>();
        if (m.compareTo(open) < 0) return list;
        boolean first = m.equals(open), sameYear = open.startsWith(m.substring(0, 4));
        Map<String, double[]> before = moves(c, open, shift(m, -1)), now = moves(c, m, m), year = moves(c, open.compareTo(jan) > 0 ? open : jan, m);
        // Each subject's own figures: 期初, 本期, 本年累计, 期末, each debit then credit.
        Map<String, double[]> own = new TreeMap<>();
        Map<String, String> names = new HashMap<>();
        Map<String, BooksRoutes.SubjectBalance> opening = b.subjects;
        java.util.Set<String> codes = new java.util.TreeSet<>(opening.keySet());
        codes.addAll(moves(c, open, m).keySet());
        for (String code : codes) {
            BooksRoutes.SubjectBalance s = opening.getOrDefault(code, new BooksRoutes.SubjectBalance());
            double[] bf = before.getOrDefault(code, new double[2]), n = now.getOrDefault(code, new double[2]), y = year.getOrDefault(code, new double[2]);
            own.put(code, new double[]{first ? s.qichuDebit : s.qimoDebit + bf[0], first ? s.qichuCredit : s.qimoCredit + bf[1],
                    (first ? s.benqiDebit : 0) + n[0], (first ? s.benqiCredit : 0) + n[1],
                    (sameYear ? s.yearDebit : 0) + y[0], (sameYear ? s.yearCredit : 0) + y[1],
                    s.qimoDebit + bf[0] + n[0], s.qimoCredit + bf[1] + n[1]});
            if (s.name != null) names.put(code, s.name);
            for (String p = code; p.length() > 4; ) own.putIfAbsent(p = p.substring(0, p.length() - 2), new double[8]);
        }
        for (String[] s : chart()) names.putIfAbsent(s[0], s[1]);
        // A parent sums its children (longer codes first), then balances stand net on one side.
        List<String> order = new ArrayList<>(own.keySet());
        order.sort((x, y) -> y.length() - x.length());
        for (String code : order) {
            if (code.length() > 4) add(own.get(code.substring(0, code.length() - 2)), own.get(code));
        }
        Map<String, Map<String, Object>> nodes = new TreeMap<>();
        for (Map.Entry<String, double[]> e : own.entrySet()) {
            String code = e.getKey();
            double[] f = e.getValue().clone();
            netted(f, 0);
            netted(f, 6);
            Map<String, Object> node = BooksRoutes.map("id", code, "subjectId", code, "subjectCode", code, "subjectName", names.getOrDefault(code, code),
                    "subjectType", code.charAt(0) - '0', "fatherCode", code.length() > 4 ? Long.parseLong(code.substring(0, code.length() - 2)) : 0,
                    "isLeaf", own.containsKey(code + "01") ? 0 : 1, "recordDate", m, "subList", new ArrayList<>());
            String[] keys = {"qichuAmountDebit", "qichuAmountCredit", "benqiAmountDebit", "benqiAmountCredit", "yearAmountDebit",
                    "yearAmountCredit", "qimoAmountDebit", "qimoAmountCredit"};
            for (int i = 0; i < keys.length; i++) node.put(keys[i], fmt(f[i]));
            nodes.put(code, node);
            if (code.length() == 4) list.add(node);
        }
        for (Map.Entry<String, Map<String, Object>> e : nodes.entrySet()) {
            String code = e.getKey();
            if (code.length() > 4) {
                @SuppressWarnings("unchecked")
                List<Object> sub = (List<Object>) nodes.get(code.substring(0, code.length() - 2)).get("subList");
                sub.add(e.getValue());
            }
        }
        return list;
    }

    private static double[] add(double[] a, double[] x) {
        for (int i = 0; i < a.length; i++) a[i] += x[i];
        return a;
    }

    /** A balance (debit at i, credit at i+1) stands net on one side. */
    private static void netted(double[] f, int i) {
        double net = f[i] - f[i + 1];
        f[i] = Math.max(net, 0);
        f[i + 1] = Math.max(-net, 0);
    }

    /** The chart of subjects: code, name. */
    private static List<String[]> chart() {
        List<String[]> list = new ArrayList<>();
        for (String s : BooksRoutes.CHART) list.add(s.split(" ", 2));
        return list;
    }

    // ---------------------------------------------------------------- sub-ledger

    /** The subjects of the year's sub-ledger: the leaves with an opening balance or a booking in the year. */
    private List<Object> ledgerSubjects(MzStore.Company c, BooksRoutes.Books b, String year) {
        Map<String, String> names = new TreeMap<>();
        String open = b.dates.getOrDefault(BooksRoutes.SUBJECTS, "0000-00");
        if (year == null || open.compareTo(year + "-12") > 0) return new ArrayList<>();
        for (BooksRoutes.SubjectBalance s : b.subjects.values()) {
            if (s.qimoDebit != 0 || s.qimoCredit != 0 || s.yearDebit != 0 || s.yearCredit != 0) names.put(s.code, s.name);
        }
        String from = open.compareTo(year + "-01") > 0 ? open : year + "-01";
        for (String code : moves(c, from, year + "-12").keySet()) names.put(code, null);
        for (String[] s : chart()) if (names.containsKey(s[0]) && names.get(s[0]) == null) names.put(s[0], s[1]);
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> e : names.entrySet()) list.add(BooksRoutes.map("subjectCode", e.getKey(), "subjectName", e.getValue()));
        return list;
    }

    /**
     * One subject's sub-ledger of the year: the balance before its first booked month (期初余额),
     * then month by month each voucher's line with the running balance, the month's totals and the
     * year's (with the year's opening figures in the opening year).
     */
    private Map<String, Object> ledgerDetail(MzStore.Company c, BooksRoutes.Books b, String year, String code) {
        String open = b.dates.getOrDefault(BooksRoutes.SUBJECTS, "0000-00");
        BooksRoutes.SubjectBalance s = b.subjects.get(code);
        double balance = s == null ? 0 : s.qimoDebit - s.qimoCredit, yd = 0, yc = 0;
        if (s != null && open.startsWith(year)) {
            yd = s.yearDebit;
            yc = s.yearCredit;
        }
        String from = open.compareTo(year + "-01") > 0 ? open : year + "-01";
        double[] earlier = moves(c, open, shift(from, -1)).getOrDefault(code, new double[2]);
        balance += earlier[0] - earlier[1];
        String name = s == null ? null : s.name;
        for (String[] x : chart()) if (name == null && x[0].equals(code)) name = x[1];
        Map<String, Object> data = BooksRoutes.map("subjectCode", code, "subjectName", name, "alias", "期初余额",
                "debitOrCredit", side(balance), "balance", fmt(Math.abs(balance)));
        List<Object> months = new ArrayList<>();
        for (String month : bookedMonths(c, from, year + "-12")) {
            List<Object> details = new ArrayList<>();
            double md = 0, mc = 0;
            for (Posting p : journal(c, month)) {
                if (!p.code.equals(code)) continue;
                md += p.debit;
                mc += p.credit;
                balance += p.debit - p.credit;
                String other = p.other;
                for (String[] x : chart()) if (x[0].equals(p.other)) other = x[1];
                details.add(BooksRoutes.map("month", month, "year", year, "voucherCode", String.valueOf(p.voucher), "summary", p.summary,
                        "subjectCode", code, "subjectName", other, "debit", fmt(p.debit), "credit", fmt(p.credit),
                        "debitOrCredit", side(balance), "balance", fmt(Math.abs(balance))));
            }
            if (details.isEmpty()) continue;
            yd += md;
            yc += mc;
            months.add(BooksRoutes.map("month", month, "details", details, "monthDebit", fmt(md), "monthCredit", fmt(mc),
                    "monthDebitOrCredit", side(balance), "monthBalance", fmt(Math.abs(balance)), "yearDebit", fmt(yd), "yearCredit", fmt(yc),
                    "yearDebitOrCredit", side(balance), "yearBalance", fmt(Math.abs(balance))));
        }
        data.put("dataList", months);
        return data;
    }

    /** The side a balance stands on: "10" debit, "20" credit. */
    private static String side(double balance) {
        return balance >= 0 ? "10" : "20";
    }
}
