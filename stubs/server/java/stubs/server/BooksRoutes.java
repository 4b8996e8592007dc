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
import java.util.TreeMap;

/**
 * Server stand-in: setting up the books (期初建账, JOBS.md §8). Per company it keeps the photos of
 * past reports, the opening figures of the balance sheet, profit and cash-flow statements (per
 * table type and line), the opening subject balances (per subject code) and the opening detail
 * lists (receivables and payables by counterparty, inventory), and it turns the company's
 * flag/checkStatus/reportStates (served by reportInitQuery) as the set-up is submitted. The review
 * itself is the outside world's: only a change of MzStore.Company.checkStatus passes it. It also
 * serves the report layouts the entry screens fill and the chart of subjects, both for the
 * small-business accounting standard (1), the one a new company has.
 */
public class BooksRoutes implements Routes {
    /** The app's table types: balance sheet, profit, cash flow, subject balances. */
    public static final int BALANCE = 10, PROFIT = 20, CASH = 30, SUBJECTS = 40;
    /** reportStates state of a report: figures entered, set-up submitted. */
    public static final int ENTERED = 1, FINISHED = 2;

    /** A line of an opening report: balance sheet month = 期末余额, year = 年初余额; profit and cash flow month = 本期金额, year = 本年累计. */
    public static class Line {
        public String id, name;
        public int line;
        public double month, year;
    }

    /** An opening subject balance; a parent's own amounts are 0, its children carry the figures. */
    public static class SubjectBalance {
        public String code, fatherCode, name, subjectId;
        public int subjectType;
        public double qichuDebit, qichuCredit, benqiDebit, benqiCredit, yearDebit, yearCredit, qimoDebit, qimoCredit;
    }

    /** An opening detail line: type 10 应收 11 应付 20 预收 21 预付 30 其他应收 31 其他应付 (往来), 200 库存. */
    public static class Detail {
        public String id, type, title, zhouqi;
        public double amt;
    }

    /** A report photo: imgType 10/20/30 the three statements, 100 subject balances, 200 inventory; imgPath the uploaded bytes as a data: URL. */
    public static class Img {
        public String id, imgPath;
        public int imgType;
        public long time;
    }

    public static class Books {
        /** The month ("yyyy-MM") each table's figures stand at, by table type. */
        public final Map<Integer, String> dates = new TreeMap<>();
        /** Opening report lines by table type, then line id. */
        public final Map<Integer, Map<String, Line>> tables = new TreeMap<>();
        /** Opening subject balances by subject code, in code order. */
        public final Map<String, SubjectBalance> subjects = new TreeMap<>();
        public final List<Detail> details = new ArrayList<>();
        public final List<Img> imgs = new ArrayList<>();
    }

    final MzServer server;
    final MzStore store;
    /** Each company's books, by company id. */
    public final Map<String, Books> byCompany = new HashMap<>();

    BooksRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    public synchronized Books of(String companyId) {
        return byCompany.computeIfAbsent(companyId, k -> new Books());
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        if (path.startsWith("/platform/")) {
            if (path.equals("/platform/report-samllEnterprise/queryReport")) {
                store.token(token);
                return MzServer.ok("查询成功", map("list", template(num(p.get("busType")))));
            }
            if (path.equals("/platform/admin/subject/getSubjectList")) {
                store.token(token);
                return MzServer.ok("查询成功", map("list", subjectList(p)));
            }
            return null;
        }
        int add = path.startsWith("/manager/small-enterprise-report-add/") ? path.endsWith("/assetliabilityReportAdd") ? BALANCE
                : path.endsWith("/profitReportAdd") ? PROFIT : path.endsWith("/cashFlowReportAdd") ? CASH
                : path.endsWith("/balanceReportAdd") ? SUBJECTS : 0 : 0;
        if (add == 0 && !path.startsWith("/manager/enterprise-report-imgupload/v1/") && !path.equals("/manager/report-pastdetails/initData")
                && !path.equals("/manager/report-pastdetails/setReportStatusFinish")) return null;
        MzStore.Token t = store.token(token);
        MzStore.sameUser(t, p.get("userId"));
        MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
        if (add != 0) {
            addReport(c, add, p);
            return MzServer.result(0, "保存成功");
        }
        synchronized (this) {
            Books b = of(c.id);
            switch (path) {
                case "/manager/enterprise-report-imgupload/v1/uploadReportImg": {
                    if (p.get("file") == null) return MzServer.result(1, "请选择图片");
                    String name = String.valueOf(p.get("fileName")).toLowerCase();
                    Img img = new Img();
                    img.id = store.newId();
                    img.imgType = num(p.get("imgType"));
                    img.imgPath = "data:image/" + (name.endsWith(".png") ? "png" : "jpeg") + ";base64," + p.get("file");
                    img.time = System.currentTimeMillis();
                    b.imgs.add(img);
                    return MzServer.result(0, "上传成功");
                }
                case "/manager/enterprise-report-imgupload/v1/queryReportImg": {
                    List<Object> list = new ArrayList<>();
                    for (Img img : b.imgs) {
                        list.add(map("id", img.id, "enterpriseId", c.id, "imgType", img.imgType, "imgPath", img.imgPath, "createTime", MzServer.time(img.time)));
                    }
                    return MzServer.ok("查询成功", map("imgList", list));
                }
                case "/manager/enterprise-report-imgupload/v1/deleteReportImg":
                    return b.imgs.removeIf(img -> img.id.equals(p.get("reportImgId"))) ? MzServer.result(0, "删除成功") : MzServer.result(1, "图片不存在");
                case "/manager/report-pastdetails/initData": {
                    if (blank(p.get("title")) || blank(p.get("type"))) return MzServer.result(1, "名称不可为空");
                    Detail d = new Detail();
                    d.id = store.newId();
                    d.type = p.get("type");
                    d.title = p.get("title").trim();
                    d.zhouqi = p.get("zhouqi");
                    d.amt = amount(p.get("amt"));
                    b.details.add(d);
                    return MzServer.result(0, "保存成功");
                }
                case "/manager/report-pastdetails/setReportStatusFinish": {
                    for (int type : new int[]{BALANCE, PROFIT, CASH, SUBJECTS}) {
                        if (p.get("typeAll") != null || String.valueOf(type).equals(p.get("type"))) state(c, type, FINISHED);
                    }
                    boolean all = c.reportStates.size() == 4;
                    for (Map<String, Object> s : c.reportStates) all &= s.get("state").equals(FINISHED);
                    if (all) c.flag = "y";
                    return MzServer.result(0, "提交成功");
                }
                default:
                    return null;
            }
        }
    }

    /** Keeps the posted lines of a report (or the subject balances) as the company's opening figures. */
    private synchronized void addReport(MzStore.Company c, int type, Map<String, String> p) {
        Books b = of(c.id);
        String listKey = type == BALANCE ? "assetliabilityList" : type == PROFIT ? "profitVoList" : type == CASH ? "cashFlowVoList" : "reportList";
        if (p.get(listKey) == null) throw new MzStore.Refusal(1, "报表数据不可为空");
        JsonArray rows = JsonParser.parseString(p.get(listKey)).getAsJsonArray();
        b.dates.put(type, type == SUBJECTS ? p.get("reportDate") : p.get("recordDate"));
        if (type == SUBJECTS) {
            b.subjects.clear();
            for (JsonElement e : rows) {
                JsonObject o = e.getAsJsonObject();
                SubjectBalance s = new SubjectBalance();
                s.code = str(o, "subjectCode");
                s.fatherCode = str(o, "fatherCode");
                s.name = str(o, "subjectName");
                s.subjectId = str(o, "subjectId");
                s.subjectType = (int) amount(str(o, "subjectType"));
                s.qichuDebit = amount(str(o, "qichuAmountDebit"));
                s.qichuCredit = amount(str(o, "qichuAmountCredit"));
                s.benqiDebit = amount(str(o, "benqiAmountDebit"));
                s.benqiCredit = amount(str(o, "benqiAmountCredit"));
                s.yearDebit = amount(str(o, "yearAmountDebit"));
                s.yearCredit = amount(str(o, "yearAmountCredit"));
                s.qimoDebit = amount(str(o, "qimoAmountDebit"));
                s.qimoCredit = amount(str(o, "qimoAmountCredit"));
                if (s.code != null) b.subjects.put(s.code, s);
            }
        } else {
            // Only the layout's entry lines are kept: not the section headers, nor the screen's
            // own title rows; a header the screen copies into an entry line keeps its id.
            Map<String, Line> lines = b.tables.computeIfAbsent(type, k -> new LinkedHashMap<>());
            Map<String, Map<String, Object>> layout = new HashMap<>();
            for (Map<String, Object> row : template(type)) layout.put((String) row.get("id"), row);
            for (JsonElement e : rows) {
                JsonObject o = e.getAsJsonObject();
                Map<String, Object> row = layout.get(str(o, "id"));
                if (row == null || "-1".equals(str(o, "line")) || (type == BALANCE ? row.get("line").equals(0) : "0".equals(str(o, "fatherId")))) continue;
                Line l = new Line();
                l.id = (String) row.get("id");
                l.name = (String) row.get("name");
                l.line = (Integer) row.get("line");
                l.month = amount(str(o, "monthAmount"));
                l.year = amount(str(o, "yearAmount"));
                lines.put(l.id, l);
            }
        }
        if (!"y".equals(c.flag)) state(c, type, ENTERED);
    }

    private static void state(MzStore.Company c, int type, int state) {
        Map<String, Object> s = null;
        for (Map<String, Object> x : c.reportStates) if (x.get("reportType").equals(type)) s = x;
        if (s == null) c.reportStates.add(s = map("enterpriseId", Integer.parseInt(c.id), "reportType", type, "reportTypeDetail", 0, "state", 0));
        s.put("state", state);
    }

    // ---------------------------------------------------------------- report layouts

    /** Small-business balance sheet (会小企01表): "#" starts a section (line 0), "~" an indented line; "|" turns to liabilities. */
    private static final String[] BALANCE_ROWS = {"#流动资产：", "货币资金", "短期投资", "应收票据", "应收账款", "预付账款",
            "应收股利", "应收利息", "其他应收款", "存货", "~其中：原材料", "~在产品", "~库存商品", "~周转材料", "其他流动资产",
            "流动资产合计", "#非流动资产：", "长期债券投资", "长期股权投资", "固定资产原价", "减：累计折旧", "固定资产账面价值",
            "在建工程", "工程物资", "固定资产清理", "生产性生物资产", "无形资产", "开发支出", "长期待摊费用", "其他非流动资产",
            "非流动资产合计", "资产总计", "|#流动负债：", "短期借款", "应付票据", "应付账款", "预收账款", "应付职工薪酬", "应交税费",
            "应付利息", "应付利润", "其他应付款", "其他流动负债", "流动负债合计", "#非流动负债：", "长期借款", "长期应付款", "递延收益",
            "其他非流动负债", "非流动负债合计", "负债合计", "#所有者权益（或股东权益）：", "实收资本（或股本）", "资本公积", "盈余公积",
            "未分配利润", "所有者权益（或股东权益）合计", "负债和所有者权益（或股东权益）总计"};
    /** Small-business profit statement (会小企02表): "#" starts a numbered part, which is itself a line. */
    private static final String[] PROFIT_ROWS = {"#一、营业收入", "减：营业成本", "税金及附加", "~其中：消费税", "~营业税",
            "~城市维护建设税", "~资源税", "~土地增值税", "~城镇土地使用税、房产税、车船税、印花税", "~教育费附加、矿产资源补偿费、排污费",
            "销售费用", "~其中：商品维修费", "~广告费和业务宣传费", "管理费用", "~其中：开办费", "~业务招待费", "~研究费用", "财务费用",
            "~其中：利息费用（收入以“-”号填列）", "加：投资收益（损失以“-”号填列）", "#二、营业利润（亏损以“-”号填列）", "加：营业外收入",
            "~其中：政府补助", "减：营业外支出", "~其中：坏账损失", "~无法收回的长期债券投资损失", "~无法收回的长期股权投资损失",
            "~自然灾害等不可抗力因素造成的损失", "~税收滞纳金", "#三、利润总额（亏损总额以“-”号填列）", "减：所得税费用",
            "#四、净利润（净亏损以“-”号填列）"};
    /** Small-business cash-flow statement (会小企03表), with the line ids the entry screen computes its totals by. */
    private static final String[][] CASH_ROWS = {{"100", "#一、经营活动产生的现金流量："}, {"101", "销售产成品、商品、提供劳务收到的现金"},
            {"102", "收到其他与经营活动有关的现金"}, {"103", "购买原材料、商品、接受劳务支付的现金"}, {"104", "支付的职工薪酬"},
            {"105", "支付的税费"}, {"106", "支付其他与经营活动有关的现金"}, {"107", "经营活动产生的现金流量净额"},
            {"200", "#二、投资活动产生的现金流量："}, {"201", "收回短期投资、长期债券投资和长期股权投资收到的现金"},
            {"202", "取得投资收益收到的现金"}, {"203", "处置固定资产、无形资产和其他非流动资产收回的现金净额"},
            {"204", "短期投资、长期债券投资和长期股权投资支付的现金"}, {"205", "购建固定资产、无形资产和其他非流动资产支付的现金"},
            {"206", "投资活动产生的现金流量净额"}, {"300", "#三、筹资活动产生的现金流量："}, {"301", "取得借款收到的现金"},
            {"302", "吸收投资者投资收到的现金"}, {"303", "偿还借款本金支付的现金"}, {"304", "偿还借款利息支付的现金"},
            {"305", "分配利润支付的现金"}, {"306", "筹资活动产生的现金流量净额"}, {"400", "#四、现金净增加额"},
            {"401", "加：期初现金余额"}, {"500", "#五、期末现金余额"}};

    /**
     * The layout of a report as QueryCreateTableData_.TableInfo_ rows (id, name, line, fatherId,
     * firstType, level, amounts "0"). Sections have fatherId 0; the balance sheet's have line 0,
     * the profit and cash-flow parts numbered 四/五 are lines themselves (the screen copies them).
     */
    static List<Map<String, Object>> template(int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        int line = 0, father = 0, firstType = 1;
        if (type == BALANCE || type == PROFIT) {
            for (String s : type == BALANCE ? BALANCE_ROWS : PROFIT_ROWS) {
                if (s.startsWith("|")) {
                    firstType = 2;
                    s = s.substring(1);
                }
                boolean section = s.startsWith("#");
                String name = s.replaceFirst("^[#~]", "");
                if (section && type == BALANCE) {
                    list.add(row("h" + (++father), name, 0, 0, firstType, 1));
                    continue;
                }
                line++;
                if (section) father = line;
                list.add(row(String.valueOf(line), name, line, section ? 0 : father, firstType, s.startsWith("~") ? 3 : 2));
            }
        } else if (type == CASH) {
            for (String[] r : CASH_ROWS) {
                boolean section = r[1].startsWith("#");
                if (section) father = Integer.parseInt(r[0]);
                if (!section || father >= 400) line++;
                list.add(row(r[0], r[1].substring(section ? 1 : 0), section && father < 400 ? 0 : line, section ? 0 : father, 1, 2));
            }
        }
        return list;
    }

    private static Map<String, Object> row(String id, String name, int line, int fatherId, int firstType, int level) {
        return map("id", id, "name", name, "line", line, "fatherId", fatherId, "firstType", firstType, "level", level, "monthAmount", "0", "yearAmount", "0");
    }

    // ---------------------------------------------------------------- chart of subjects

    /** Small-business chart of subjects (小企业会计准则): code, name, type (1 资产 2 负债 3 权益 4 成本 5 损益); a child's code extends its parent's. */
    private static final String[] CHART = {"1001 库存现金", "1002 银行存款", "1012 其他货币资金", "1101 短期投资", "1121 应收票据",
            "1122 应收账款", "1123 预付账款", "1131 应收股利", "1132 应收利息", "1221 其他应收款", "1401 材料采购", "1402 在途物资",
            "1403 原材料", "1404 材料成本差异", "1405 库存商品", "1407 商品进销差价", "1408 委托加工物资", "1411 周转材料",
            "1421 消耗性生物资产", "1501 长期债券投资", "1511 长期股权投资", "1601 固定资产", "1602 累计折旧", "1604 在建工程",
            "1605 工程物资", "1606 固定资产清理", "1621 生产性生物资产", "1622 生产性生物资产累计折旧", "1701 无形资产", "1702 累计摊销",
            "1801 长期待摊费用", "1901 待处理财产损溢", "2001 短期借款", "2201 应付票据", "2202 应付账款", "2203 预收账款",
            "2211 应付职工薪酬", "221101 职工工资", "221102 社会保险费", "2221 应交税费", "222101 应交增值税", "22210101 进项税额",
            "22210102 销项税额", "222102 未交增值税", "222103 应交所得税", "222104 应交城市维护建设税", "222105 应交个人所得税",
            "2231 应付利息", "2232 应付利润", "2241 其他应付款", "2401 递延收益", "2501 长期借款", "2701 长期应付款", "3001 实收资本",
            "3002 资本公积", "3101 盈余公积", "3103 本年利润", "3104 利润分配", "310401 未分配利润", "4001 生产成本", "4101 制造费用",
            "4301 研发支出", "4401 工程施工", "4403 机械作业", "5001 主营业务收入", "5051 其他业务收入", "5111 投资收益",
            "5301 营业外收入", "5401 主营业务成本", "5402 其他业务成本", "5403 税金及附加", "5601 销售费用", "5602 管理费用",
            "560201 办公费", "560202 业务招待费", "5603 财务费用", "5711 营业外支出", "5801 所得税费用"};

    /** The chart's subjects of a type (and name part), a page of them; parents before their children. */
    private static List<Object> subjectList(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        if (num(p.get("accountingCriterion")) != 1) return list;
        String type = p.get("subjectType"), name = p.get("subjectName");
        int size = Math.max(1, num(p.get("pageSize"))), skip = (Math.max(1, num(p.get("pageNum"))) - 1) * size;
        for (String s : CHART) {
            String code = s.substring(0, s.indexOf(' ')), subject = s.substring(code.length() + 1);
            if ((type != null && !type.equals(code.substring(0, 1))) || (!blank(name) && !subject.contains(name.trim()))) continue;
            if (skip-- > 0) continue;
            if (list.size() == size) break;
            list.add(map("id", code, "subjectCode", code, "subjectName", subject, "subjectType", code.charAt(0) - '0',
                    "fatherCode", code.length() > 4 ? code.substring(0, code.length() - 2) : "0", "clickable", true));
        }
        return list;
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || s.equals("null");
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** An amount as the screens send it ("1,200.50", "-", blank); "-" and blank are 0. */
    private static double amount(String s) {
        try {
            return Double.parseDouble(s.replace(",", "").trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
