package stubs.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Server stand-in: ledgers and assets (JOBS.md §8). 往来: each counterparty's balance of a type
 * (10 应收 11 应付 20 预收 21 预付 30 其他应收 31 其他应付) from the opening detail lines the books'
 * set-up entered (BooksRoutes), with its ledger lines. Assets: each company's fixed (kinds 11-15)
 * and intangible (kind 10) assets with their straight-line depreciation as of the month asked,
 * and their disposal (sold or scrapped), after which they leave the lists of that month on.
 * Vouchers: a month's are those of the bills the company booked that month
 * (MzStore.Company.ledger), one each, with the lines the reports' journal posts for it
 * (ReportRoutes.journal), dated the month's last day; a bill's are those of its entry.
 */
public class LedgerRoutes implements Routes {
    /** The 往来 types, their list paths (detail: the given detail paths) and subjects; debit types stand on the debit side. */
    static final String[][] CONTACTS = {{"10", "accountsReceivable", "accountsReceivable-detail", "1122", "应收账款", "d"},
            {"11", "accountsPayable", "accountsPayable-detail", "2202", "应付账款", "c"},
            {"20", "advanceReceipts", "advanceReceipts-detail", "2203", "预收账款", "c"},
            {"21", "prepayment", "prepayment-detail", "1123", "预付账款", "d"},
            {"30", "accountsReceivable-other", "accountsReceivable-other-detail", "1221", "其他应收款", "d"},
            {"31", "accountsPayable-other", "accountsPayableOther-detail", "2241", "其他应付款", "c"}};
    /** Asset kinds: 10 无形资产, 11 电子设备, 12 家具设备, 13 运输设备, 14 房屋建筑, 15 机器机械. */
    public static final String[] KINDS = {"无形资产", "电子设备", "家具设备", "运输设备", "房屋建筑", "机器机械"};

    /** An asset as the company holds it; life in months, residual rate as a fraction. */
    public static class Asset {
        public String id, companyId, code, name, kindSecName, department, storePlace, unit, mode;
        /** The day it came in ("yyyy-MM-dd"); depreciation runs from the next month. */
        public String recordDate;
        public int kind, num = 1, life;
        public double price, residualRate;
        public String method = "年限平均法";
        /** Its disposal: the month, 1 sold (with the amount and how it was received) or 2 scrapped; null while held. */
        public String dealMonth, shoukuanType, bankCardId;
        public int dealType;
        public double dealAmt;
    }

    final MzServer server;
    final MzStore store;
    /** Every company's assets, in the order they came in. */
    public final List<Asset> assets = new ArrayList<>();

    LedgerRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    /** Adds an asset of the company (its id is made here). */
    public synchronized Asset addAsset(String companyId, Asset a) {
        a.id = store.newId();
        a.companyId = companyId;
        assets.add(a);
        return a;
    }

    /** The company's assets of a kind held in the month ("yyyy-MM"): come in by then, not disposed before its end. */
    public synchronized List<Asset> assets(String companyId, int kind, String month) {
        List<Asset> list = new ArrayList<>();
        for (Asset a : assets) {
            if (a.companyId.equals(companyId) && a.kind == kind && a.recordDate.substring(0, 7).compareTo(month) <= 0
                    && (a.dealMonth == null || a.dealMonth.compareTo(month) > 0)) list.add(a);
        }
        return list;
    }

    /** The month's vouchers (Voucher beans), one per bill booked that month. */
    public List<Map<String, Object>> vouchers(MzStore.Company c, String month) {
        return vouchers(c, month, null);
    }

    /** The vouchers of one booked bill (none while it is not booked). */
    public List<Map<String, Object>> billVouchers(MzStore.Company c, String billId) {
        synchronized (store) {
            for (MzStore.Entry e : c.ledger) if (e.billId != null && e.billId.equals(billId)) return vouchers(c, e.month, billId);
        }
        return new ArrayList<>();
    }

    private List<Map<String, Object>> vouchers(MzStore.Company c, String month, String billId) {
        Map<String, String> names = new LinkedHashMap<>();
        for (String s : BooksRoutes.CHART) names.put(s.substring(0, s.indexOf(' ')), s.substring(s.indexOf(' ') + 1));
        Map<Integer, Map<String, Object>> vouchers = new LinkedHashMap<>();
        synchronized (store) {
            List<MzStore.Entry> booked = new ArrayList<>();
            for (MzStore.Entry e : c.ledger) if (e.month.equals(month)) booked.add(e);
            for (ReportRoutes.Posting p : ReportRoutes.journal(c, month)) {
                if (billId != null && !billId.equals(booked.get(p.voucher - 1).billId)) continue;
                Map<String, Object> v = vouchers.computeIfAbsent(p.voucher, n -> BooksRoutes.map("id", c.id + "-" + month + "-" + n,
                        "code", String.valueOf(n), "enterpriseId", c.id, "belongtoMonth", month, "belongtoDay", YearMonth.parse(month).atEndOfMonth().toString(),
                        "vSummary", p.summary, "billCatagory", "10", "billCounts", 1, "imageList", new ArrayList<>(), "voucherDetailList", new ArrayList<>(),
                        "createUsername", "", "checkUsername", "", "approveUsername", "", "doctoredUsername", "", "debitSumAmt", 0.0, "creditSumAmt", 0.0));
                @SuppressWarnings("unchecked")
                List<Object> lines = (List<Object>) v.get("voucherDetailList");
                lines.add(BooksRoutes.map("voucherid", v.get("id"), "sort", lines.size(), "summary", p.summary, "subjectCode", p.code,
                        "subjectName", names.getOrDefault(p.code, p.code), "debitORCredit", p.debit != 0 ? "10" : "11",
                        "debitPrice", ReportRoutes.fmt(p.debit), "creditPrice", ReportRoutes.fmt(p.credit)));
                v.put("debitSumAmt", (Double) v.get("debitSumAmt") + p.debit);
                v.put("creditSumAmt", (Double) v.get("creditSumAmt") + p.credit);
            }
        }
        return new ArrayList<>(vouchers.values());
    }

    /** Months of depreciation an asset has by the end of the month: from the month after it came in, at most its life. */
    public static int usedMonths(Asset a, String month) {
        long n = YearMonth.parse(a.recordDate.substring(0, 7)).until(YearMonth.parse(month), java.time.temporal.ChronoUnit.MONTHS);
        return (int) Math.max(0, Math.min(a.life, n));
    }

    /** Accumulated depreciation by the end of the month (straight line down to the residual value). */
    public static BigDecimal depreciation(Asset a, String month) {
        if (a.life <= 0) return BigDecimal.ZERO.setScale(2);
        return BigDecimal.valueOf(a.price * (1 - a.residualRate) * usedMonths(a, month) / a.life).setScale(2, RoundingMode.HALF_UP);
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        String[] contact = null;
        boolean detail = false;
        for (String[] c : CONTACTS) {
            if (path.equals("/manager/report-pastdetails/" + c[1])) contact = c;
            if (path.equals("/manager/report-pastdetails/" + c[2])) {
                contact = c;
                detail = true;
            }
        }
        if (contact == null && !path.matches("/manager/(assetList/(guding|wuxing)AssetList|assetListDeal/gudingAssetDeal|enterprise-voucher/queryEnterpriseVoucher)")) return null;
        MzStore.Token t = store.token(token);
        if (p.get("userId") != null) MzStore.sameUser(t, p.get("userId"));
        MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
        if (contact != null) {
            List<Object> list = new ArrayList<>();
            synchronized (server.books) {
                for (BooksRoutes.Detail d : server.books.of(c.id).details) {
                    if (!d.type.equals(contact[0]) || detail && !d.id.equals(p.get("cgId"))) continue;
                    list.add(detail ? ledgerLine(c, contact, d) : BooksRoutes.map("id", d.id, "enterpriseId", c.id, "cgType", num(d.type),
                            "title", d.title, "subjectCode", contact[3], "subjectBalance", d.amt, "createTime", MzServer.time(c.created)));
                }
            }
            if (detail && list.isEmpty()) throw new MzStore.Refusal(1, "往来单位不存在");
            return MzServer.ok("查询成功", BooksRoutes.map("list", list));
        }
        if (path.endsWith("/gudingAssetDeal")) return deal(c, p);
        if (path.endsWith("/queryEnterpriseVoucher")) return MzServer.ok("查询成功", vouchers(c, month(p.get("month"))));
        String month = month(p.get("month"));
        int kind = path.endsWith("/wuxingAssetList") ? 10 : num(p.get("zichanType"));
        List<Object> list = new ArrayList<>();
        for (Asset a : assets(c.id, kind, month)) list.add(json(a, month));
        return MzServer.ok("查询成功", BooksRoutes.map("list", list));
    }

    /** The opening line of a counterparty's ledger (ReportDetailBean row): 11 on the credit side. */
    private static Map<String, Object> ledgerLine(MzStore.Company c, String[] contact, BooksRoutes.Detail d) {
        boolean debit = contact[5].equals("d");
        return BooksRoutes.map("id", d.id, "cgId", d.id, "cgType", num(d.type), "enterpriseId", c.id, "summary", "期初余额",
                "subjectCode", contact[3], "subjectName", contact[4] + "-" + d.title, "debitORCredit", debit ? 10 : 11,
                "debitPrice", debit ? d.amt : 0, "creditPrice", debit ? 0 : d.amt, "subjectBalance", d.amt, "createTime", MzServer.time(c.created));
    }

    /** Disposes of a held asset: 1 sold for an amount (to a bank card, 14, or cash, 11), 2 scrapped; this month. */
    private synchronized Map<String, Object> deal(MzStore.Company c, Map<String, String> p) {
        Asset a = null;
        for (Asset x : assets) if (x.companyId.equals(c.id) && x.id.equals(p.get("id"))) a = x;
        if (a == null) throw new MzStore.Refusal(1, "资产不存在");
        if (a.dealMonth != null) throw new MzStore.Refusal(1, "该资产已处置");
        int type = num(p.get("dealType"));
        String amt = p.get("dealAmt") == null ? "" : p.get("dealAmt").trim();
        if (type != 1 && type != 2) throw new MzStore.Refusal(1, "处置方式错误");
        if (type == 1 && !amt.matches("\\d+(\\.\\d{1,2})?")) throw new MzStore.Refusal(1, "金额格式错误");
        a.dealType = type;
        a.dealAmt = type == 1 ? Double.parseDouble(amt) : 0;
        a.shoukuanType = type == 1 ? p.get("shoukuanType") : null;
        a.bankCardId = type == 1 ? p.get("bankCardId") : null;
        a.dealMonth = YearMonth.now().toString();
        return MzServer.result(0, "处置成功");
    }

    /** ZCListBean.DataBean.ListBean: amounts as text. */
    private static Map<String, Object> json(Asset a, String month) {
        int used = usedMonths(a, month);
        return BooksRoutes.map("id", a.id, "assetCode", a.code, "assetName", a.name, "assetKindName", KINDS[a.kind - 10],
                "assetKindSecName", a.kindSecName, "assetDepartmentName", a.department, "stroePlace", a.storePlace,
                "assetNum", String.valueOf(a.num), "assetUnit", a.unit, "assetMode", a.mode, "assetRecordDate", a.recordDate + " 00:00:00",
                "assetLife", a.life + "个月", "assetUsedLife", used + "个月", "assetShengyuLife", (a.life - used) + "个月",
                "assetInitPrice", BigDecimal.valueOf(a.price).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "yijitiLeijiZhejiu", depreciation(a, month).toPlainString(), "zhejiuFangfaName", a.method,
                "yjjczl", BigDecimal.valueOf(a.residualRate * 100).stripTrailingZeros().toPlainString() + "%",
                "isDeal", a.dealMonth == null ? "0" : "1");
    }

    /** A month as "yyyy-MM" from "yyyy-MM", "yyyy-M" or the pickers' "yyyyM"/"yyyyMM"; this month when none. */
    static String month(String s) {
        Matcher m = Pattern.compile("(\\d{4})-?(\\d{1,2})").matcher(s == null ? "" : s.trim());
        return m.matches() ? String.format("%s-%02d", m.group(1), Integer.parseInt(m.group(2))) : YearMonth.now().toString();
    }

    private static int num(String s) {
        return s != null && s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0;
    }
}
