package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: paying approved items (JOBS.md §6). The payer pays a bill (billPay) or a salary
 * table (salary-pay) waiting on them (Workflows TO_PAY): from one of the company's bank accounts
 * (payType 10, bankCardId one of the company profile's bankList, CompanyRoutes), in cash (11) or
 * by a personal card (14: a stockholder's or the legal person's, named in the remark's first
 * line); a paid salary table's employees show as paid out. The payer may refuse to pay (payReject,
 * with a reason). Or the payer offsets (冲抵) a
 * reimbursement or bookkeeping bill against money the company paid in advance: queryCag lists the
 * company's debit-side 往来 balances (应收 10, 预付 21, 其他应收 30: the books' opening details,
 * BooksRoutes) less the offsets made, and chongdiPay takes the chosen ones off them (at most the
 * item's amount, never more than a balance holds) and pays the item as offset (payType 15). The
 * company's stockholders (queryStockholder) are kept here. The clock-in exception approvals'
 * detail (/attendance/approve/{id}) shows the punches the request names, whose card opens the
 * employee's clock records.
 */
public class PaymentRoutes implements Routes {
    /** The 往来 types an advance stands under: 应收账款, 预付账款, 其他应收款. */
    static final List<String> ADVANCES = Arrays.asList("10", "21", "30");
    final MzServer server;
    final MzStore store;
    /** Each company's stockholders (QueryStockholder.DataDTO: stockholderName, bankName, bankCardNum, bankcardId). */
    public final Map<String, List<Map<String, Object>>> stockholders = new LinkedHashMap<>();

    /** An amount offset against a 往来 balance (cgId, a BooksRoutes.Detail id) by a paid item. */
    public static class Offset {
        public String companyId, cgId, workflowId;
        public double amount;
        public long time;
    }

    public final List<Offset> offsets = new ArrayList<>();

    PaymentRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    public synchronized void addStockholder(String companyId, String name, String bankName, String bankCardNum) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("stockholderName", name);
        m.put("bankName", bankName);
        m.put("bankCardNum", bankCardNum);
        m.put("bankcardId", store.newId());
        stockholders.computeIfAbsent(companyId, k -> new ArrayList<>()).add(m);
    }

    /** What a 往来 balance still holds: its opening amount less the offsets made against it. */
    public synchronized double balance(BooksRoutes.Detail d) {
        double left = d.amt;
        for (Offset o : offsets) if (o.cgId.equals(d.id)) left -= o.amount;
        return Math.round(left * 100) / 100.0;
    }

    /** The company's advances with something left to offset. */
    List<BooksRoutes.Detail> advances(String companyId) {
        List<BooksRoutes.Detail> list = new ArrayList<>();
        synchronized (server.books) {
            for (BooksRoutes.Detail d : server.books.of(companyId).details) if (ADVANCES.contains(d.type) && balance(d) > 0) list.add(d);
        }
        return list;
    }

    /** Whether the payer may offset the item (voucheDetail isCanChongdi): a reimbursement or bookkeeping bill, with advances to offset. */
    public boolean canOffset(Workflows.Item i) {
        return (i.type.equals("10") || i.type.equals("20")) && !advances(i.companyId).isEmpty();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        if (path.startsWith("/attendance/approve/") && !path.endsWith("/revoke")) return clockDetail(path.substring(path.lastIndexOf('/') + 1), token);
        if (path.matches("/voucher/(billPay|salary-pay|salary-huanfa-pay)/v\\d/payReject")) {
            MzStore.Token t = store.token(token);
            MzStore.sameUser(t, p.get("userId"));
            Workflows.Item i = payable(t, p.get("workFlowId"));
            String reason = p.get("remark") == null ? "" : p.get("remark").trim();
            if (reason.isEmpty()) throw new MzStore.Refusal(1, "备注未填写");
            server.workflows.rejectPayment(i, t.userId, reason);
            server.billSubmit.settle(i);
            return MzServer.result(0, "驳回成功");
        }
        boolean salary = path.matches("/voucher/salary-(huanfa-)?pay/v\\d/voucherPay");
        switch (salary ? "pay" : path) {
            case "pay":
            case "/voucher/billPay/v1/voucherPay":
                return pay(p, token, salary);
            case "/usermanager/enterprise-stockholder/queryStockholder": {
                MzStore.Token t = store.token(token);
                MzStore.sameUser(t, p.get("userId"));
                MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
                synchronized (this) {
                    return MzServer.ok("查询成功", new ArrayList<>(stockholders.getOrDefault(c.id, new ArrayList<>())));
                }
            }
            case "/voucher/c-a-g/v1/queryCag": {
                MzStore.Token t = store.token(token);
                Workflows.Item i = payable(t, p.get("workflowId"));
                List<Object> list = new ArrayList<>();
                for (BooksRoutes.Detail d : canOffset(i) ? advances(i.companyId) : new ArrayList<BooksRoutes.Detail>()) {
                    Map<String, Object> cag = BooksRoutes.map("cgId", d.id, "cgType", Integer.parseInt(d.type), "title", d.title,
                            "subjectBalance", String.format("%.2f", balance(d)), "detailList", new ArrayList<>());
                    list.add(BooksRoutes.map("billTotalAmt", amount(i), "groupName", d.title, "isCanChongDi", "1", "comeAndGo", cag, "billList", new ArrayList<>()));
                }
                return MzServer.ok("查询成功", list);
            }
            case "/voucher/billPay/v1/chongdiPay":
                return offset(p, token);
            default:
                return null;
        }
    }

    /** The item the payer asks about: of the token's company, waiting on them for payment. */
    private Workflows.Item payable(MzStore.Token t, String id) {
        Workflows.Item i = server.workflows.item(id == null ? "" : id);
        store.scopedCompany(t, i.companyId);
        if (!i.waitsOn(t.userId, Workflows.TO_PAY)) throw new MzStore.Refusal(1, "该审批已处理");
        return i;
    }

    private static double amount(Workflows.Item i) {
        Object a = i.data.get("totalAmt");
        return a == null || a.toString().isEmpty() ? 0 : Double.parseDouble(a.toString());
    }

    /** PostVoucherPay_: workFlowIds paid by payType, from bankCardId (10) or the card in the remark (14). */
    private Map<String, Object> pay(Map<String, String> p, String token, boolean salary) {
        MzStore.Token t = store.token(token);
        MzStore.sameUser(t, p.get("userId"));
        MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
        int payType = p.get("payType") == null ? 0 : Integer.parseInt(p.get("payType"));
        String remark = p.get("remark") == null ? "" : p.get("remark");
        if (payType == 10) {
            boolean known = false;
            Map<String, Object> profile = server.company.profiles.get(c.id);
            for (Object b : profile == null ? new ArrayList<>() : (List<?>) profile.get("bankList")) known |= ((Map<?, ?>) b).get("bankcardId").equals(p.get("bankCardId"));
            if (!known) throw new MzStore.Refusal(1, "请选择付款银行");
        } else if (payType == 14 && remark.split("\n")[0].trim().isEmpty() || payType != 11 && payType != 14) {
            throw new MzStore.Refusal(1, "请选择付款方式");
        }
        List<Workflows.Item> items = new ArrayList<>();
        for (JsonElement id : JsonParser.parseString(p.get("workFlowIds") == null ? "[]" : p.get("workFlowIds")).getAsJsonArray()) {
            Workflows.Item i = payable(t, id.getAsString());
            if (salary != i.type.startsWith("4") || !i.companyId.equals(c.id)) throw new MzStore.Refusal(1, "付款类型错误");
            items.add(i);
        }
        if (items.isEmpty()) throw new MzStore.Refusal(1, "请选择付款单据");
        for (Workflows.Item i : items) paid(i, t.userId, payType, payType == 10 ? p.get("bankCardId") : payType == 14 ? remark.split("\n")[0] : "");
        return MzServer.result(0, "付款成功");
    }

    private void paid(Workflows.Item i, String userId, int payType, String account) {
        server.workflows.pay(i, userId, payType);
        i.data.put("payAccount", account);
        Payroll book = server.payroll.book;
        synchronized (book) {
            for (Payroll.Table x : book.tables(i.companyId)) {
                if (!i.id.equals(x.workflowId)) continue;
                x.shenpiStatus = 3;
                for (Payroll.Row r : x.rows) if (r.payState != 2) r.status = 6; // deferred (缓发) rows wait for their release
            }
        }
    }

    /** ChongDiPayBean: the chosen advances (isChongDi "1") taken off, up to the item's amount; the item paid by offset. */
    private synchronized Map<String, Object> offset(Map<String, String> p, String token) {
        MzStore.Token t = store.token(token);
        MzStore.sameUser(t, p.get("userId"));
        Workflows.Item i = payable(t, p.get("workFlowId"));
        if (!canOffset(i)) throw new MzStore.Refusal(1, "没有可冲抵的往来款");
        JsonArray chosen = p.get("chongdiList") == null ? new JsonArray() : JsonParser.parseString(p.get("chongdiList")).getAsJsonArray();
        double left = amount(i);
        List<Offset> made = new ArrayList<>();
        for (JsonElement e : chosen) {
            JsonObject o = e.getAsJsonObject();
            if (!"1".equals(text(o, "isChongDi"))) continue;
            BooksRoutes.Detail d = null;
            for (BooksRoutes.Detail x : advances(i.companyId)) if (x.id.equals(text(o, "cgId"))) d = x;
            if (d == null) throw new MzStore.Refusal(1, "往来款不存在");
            double asked = Double.parseDouble(text(o, "chongdiAmt").isEmpty() ? "0" : text(o, "chongdiAmt"));
            if (asked <= 0 || asked > balance(d) + 0.005) throw new MzStore.Refusal(1, "冲抵金额超过往来余额");
            Offset x = new Offset();
            x.companyId = i.companyId;
            x.cgId = d.id;
            x.workflowId = i.id;
            x.amount = Math.min(asked, left);
            x.time = System.currentTimeMillis();
            left -= x.amount;
            if (x.amount > 0) made.add(x);
        }
        if (made.isEmpty()) throw new MzStore.Refusal(1, "请选择冲抵项");
        offsets.addAll(made);
        paid(i, t.userId, 15, "");
        return MzServer.result(0, "冲抵成功");
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /**
     * ApproveDetail.data of a clock-in exception request: the item as jzPubWorkflow (steps oldest
     * first) and the punches it names (data attendanceRecordIds) as its records.
     */
    private Map<String, Object> clockDetail(String id, String token) {
        MzStore.Token t = store.token(token);
        Workflows.Item i = server.workflows.item(id);
        store.scopedCompany(t, i.companyId);
        if (!i.involves(t.userId)) throw new MzStore.Refusal(403, "没有对应权限");
        List<Object> records = new ArrayList<>();
        Object ids = i.data.get("attendanceRecordIds");
        synchronized (server.attendance.state) {
            for (Attendance.Punch x : server.attendance.state.punches) {
                if (ids instanceof List && ((List<?>) ids).contains(x.id)) records.add(Attendance.record(x));
            }
        }
        List<Object> nodes = new ArrayList<>();
        for (Map<String, Object> w : server.feeds.steps(i)) {
            Map<String, Object> n = new LinkedHashMap<>(w);
            n.put("approvalId", w.get("approvalUserId"));
            nodes.add(0, n);
        }
        Map<String, Object> flow = BooksRoutes.map("workflowId", i.id, "userId", i.submitterId, "userName", store.userById(i.submitterId).name,
                "bussType", Integer.parseInt(i.type), "workflowState", i.state, "remark", String.valueOf(i.data.getOrDefault("text", "")), "workflowNodes", nodes);
        return MzServer.ok("查询成功", BooksRoutes.map("jzPubWorkflow", flow, "record", records));
    }
}
