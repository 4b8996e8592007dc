package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: the bill folder (JOBS.md §5), over the bills BillRoutes keeps. queryBillList
 * lists the user's own bills still in the folder (status 0), newest first, a page at a time;
 * queryBillInfo and queryEnterpriseBillDetail give one bill of the company with its vouchers (none
 * until a bill is booked); modifyBill sets a folder bill's amount and purpose; deleteBill removes
 * it; queryBillPurpose lists the purposes a bill may be given; queryEnterpriseBill lists the
 * company's bills of a month, oldest first, a page at a time. A photo's picture is served at {@link #PICTURES} + its id, the
 * address each bill's billImg carries (Glide fetches it like any picture URL).
 */
public class BillFolderRoutes implements Routes {
    /** Where the pictures of photographed bills are served. */
    public static final String PICTURES = "/voucher/bill/picture/";
    /** Purpose groups: the group's name, then its purposes ("name-content"); a purpose's id is group*100+index, from 1. */
    static final String[][] PURPOSES = {
            {"费用", "办公费-办公用品", "差旅费-交通住宿", "业务招待费-餐饮招待", "通讯费-电话网络"},
            {"采购", "原材料-生产用料", "库存商品-外购商品"},
            {"资产", "固定资产-电脑设备", "无形资产-软件"}};

    final MzServer server;
    final MzStore store;

    BillFolderRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        if (path.endsWith("/bill-purpose/queryBillPurpose")) {
            store.token(token);
            return MzServer.ok("查询成功", purposes());
        }
        if (!path.matches("/voucher/(bill/v1/(queryBillList|queryBillInfo|modifyBill|deleteBill)|enterpriseBill/v1/queryEnterpriseBill(Detail)?)")) return null;
        MzStore.Token t = store.token(token);
        MzStore.sameUser(t, p.get("userId"));
        MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
        Map<String, Object> data = new LinkedHashMap<>();
        switch (path) {
            case "/voucher/bill/v1/queryBillList": {
                List<Bill> mine = new ArrayList<>();
                for (Bill b : server.bills.of(c.id, null)) if (b.userId.equals(t.userId) && b.status == 0) mine.add(b);
                Collections.reverse(mine);
                int size = number(p.get("pageSize"), 20), from = (number(p.get("pageNum"), 1) - 1) * size;
                data.put("list", json(mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size()))));
                return MzServer.ok("查询成功", data);
            }
            case "/voucher/enterpriseBill/v1/queryEnterpriseBill": {
                List<Bill> month = server.bills.of(c.id, p.get("month"));
                int size = number(p.get("pageSize"), 20), from = (number(p.get("pageNum"), 1) - 1) * size;
                data.put("billList", json(month.subList(Math.min(from, month.size()), Math.min(from + size, month.size()))));
                return MzServer.ok("查询成功", data);
            }
            case "/voucher/bill/v1/queryBillInfo":
            case "/voucher/enterpriseBill/v1/queryEnterpriseBillDetail":
                data.put("bill", json(bill(c, p.get("billId"))));
                data.put("voucher", server.ledgers.billVouchers(c, p.get("billId")));
                return MzServer.ok("查询成功", data);
            case "/voucher/bill/v1/modifyBill": {
                Bill b = ownFolderBill(c, t, p.get("billId"));
                String amount = p.get("billAmt") == null ? "" : p.get("billAmt").trim();
                if (!amount.matches("\\d+(\\.\\d{1,2})?")) throw new MzStore.Refusal(1, "金额格式错误");
                int purpose = number(p.get("billPurpose"), 0);
                String desc = purpose == 0 ? null : purpose(purpose);
                if (purpose != 0 && desc == null) throw new MzStore.Refusal(1, "票据用途不存在");
                synchronized (server.bills) {
                    b.amount = new BigDecimal(amount).toPlainString();
                    b.purpose = purpose;
                    b.purposeDesc = desc;
                }
                return MzServer.result(0, "修改成功");
            }
            case "/voucher/bill/v1/deleteBill": {
                Bill b = ownFolderBill(c, t, p.get("billId"));
                synchronized (server.bills) {
                    server.bills.bills.remove(b);
                }
                return MzServer.result(0, "删除成功");
            }
            default:
                return null;
        }
    }

    /** The company's bill of that id. */
    private Bill bill(MzStore.Company c, String id) {
        for (Bill b : server.bills.of(c.id, null)) if (b.id.equals(id)) return b;
        throw new MzStore.Refusal(1, "票据不存在");
    }

    /** A bill the user may still change: their own, still in the folder. */
    private Bill ownFolderBill(MzStore.Company c, MzStore.Token t, String id) {
        Bill b = bill(c, id);
        if (!b.userId.equals(t.userId)) throw new MzStore.Refusal(1, "只能修改自己票夹中的票据");
        if (b.status != 0) throw new MzStore.Refusal(1, "票据已提交，不能修改");
        return b;
    }

    private static int number(String s, int otherwise) {
        return s != null && s.matches("\\d{1,9}") ? Integer.parseInt(s) : otherwise;
    }

    /** A purpose's text ("name-content") by its id, or null. */
    static String purpose(int id) {
        int g = id / 100 - 1, i = id % 100;
        return g >= 0 && g < PURPOSES.length && i >= 1 && i < PURPOSES[g].length ? PURPOSES[g][i] : null;
    }

    /** BillPurposeData_.data: groups {type, typeName, billPurposeList: [{id, purposeName, purposeType, purposeCode, purposeContent}]}. */
    private static List<Object> purposes() {
        List<Object> groups = new ArrayList<>();
        for (int g = 0; g < PURPOSES.length; g++) {
            List<Object> list = new ArrayList<>();
            for (int i = 1; i < PURPOSES[g].length; i++) {
                String[] nameContent = PURPOSES[g][i].split("-", 2);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", (g + 1) * 100 + i);
                m.put("purposeName", nameContent[0]);
                m.put("purposeType", String.valueOf(g + 1));
                m.put("purposeCode", String.valueOf((g + 1) * 100 + i));
                m.put("purposeContent", nameContent[1]);
                list.add(m);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("type", g + 1);
            group.put("typeName", PURPOSES[g][0]);
            group.put("billPurposeList", list);
            groups.add(group);
        }
        return groups;
    }

    private List<Object> json(List<Bill> bills) {
        List<Object> list = new ArrayList<>();
        for (Bill b : bills) list.add(json(b));
        return list;
    }

    /** Bill_: a received bill (billClass 10, 进项票); a scanned invoice with its one detail line. */
    private Map<String, Object> json(Bill b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.id);
        m.put("enterpriseId", b.companyId);
        m.put("userId", b.userId);
        m.put("createTime", b.createTime);
        m.put("billClass", "10");
        m.put("billType", b.billType != null && b.billType.matches("\\d{1,9}") ? Integer.parseInt(b.billType) : 0);
        m.put("isScan", b.isScan);
        if (b.image != null) m.put("billImg", "http://127.0.0.1:" + server.port() + PICTURES + b.id);
        m.put("amountInFiguers", new BigDecimal(b.amount == null ? "0" : b.amount));
        m.put("billPurpose", b.purpose);
        m.put("billPurposeDesc", b.purposeDesc);
        m.put("status", b.status);
        m.put("invoiceCode", b.invoiceCode);
        m.put("invoiceNumber", b.invoiceNumber);
        m.put("invoiceTime", b.invoiceTime);
        m.put("checkCode", b.checkCode);
        if (b.isScan == 1) {
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("billId", b.id);
            line.put("commodityamount", m.get("amountInFiguers"));
            List<Object> lines = new ArrayList<>();
            lines.add(line);
            m.put("billInvoiceDetailList", lines);
        }
        return m;
    }

    /** Serves a photographed bill's picture (its bytes as uploaded); 404 for any other path. */
    void picture(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().substring(PICTURES.length());
        Bill found = null;
        synchronized (server.bills) {
            for (Bill b : server.bills.bills) if (id.equals(b.id) && b.image != null) found = b;
        }
        if (found == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", found.contentType == null ? "image/jpeg" : found.contentType);
            ex.sendResponseHeaders(200, found.image.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(found.image);
            }
        }
        ex.close();
    }
}
