package stubs.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: submitting bills for approval (JOBS.md §5). billSubmmitCheck (报销, type 10),
 * billSubmmitCheckJiZhang (记账, 20; -xx for 销项票, 21) and billSubmmitCheckFukuan (付款, 30) take
 * the user's bills still in the folder (PostBill_: billList [{billId, purposeId}], checkId the
 * approver, fukuanrenId the payer, billReason, subsidy), make one voucher per purpose (the bill's
 * purpose, or the one chosen on the screen; a bill with none makes no voucher), hand the submission
 * to the Workflows store as an item waiting on the approver, and take the bills out of the folder
 * (status 1). 记账 books the bills, so it needs the company's books set up and their review passed.
 * The reply's data is the vouchers made (VoucherData_). Once the approver agrees, a 记账 submission
 * books its bills (status 2; settle); a rejected or withdrawn submission gives them back to the folder.
 */
public class BillSubmitRoutes implements Routes {
    static final Map<String, String> TYPES = Map.of("billSubmmitCheck", "10", "billSubmmitCheckJiZhang", "20",
            "billSubmmitCheckJiZhang-xx", "21", "billSubmmitCheckFukuan", "30");
    final MzServer server;
    final MzStore store;

    BillSubmitRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        String type = TYPES.get(path.substring(path.lastIndexOf('/') + 1));
        if (type == null || !path.startsWith("/voucher/billSubmmit/v1/")) return null;
        MzStore.Token t = store.token(token);
        MzStore.sameUser(t, p.get("userId"));
        MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
        List<Map<String, String>> lines = p.get("billList") == null ? null
                : new Gson().<List<Map<String, String>>>fromJson(p.get("billList"), new TypeToken<List<Map<String, String>>>() {}.getType());
        if (lines == null || lines.isEmpty()) throw new MzStore.Refusal(1, "请选择票据");
        String approver = p.get("checkId"), payer = p.get("fukuanrenId");
        if (approver == null || approver.isEmpty()) throw new MzStore.Refusal(1, "请选择审批人");
        if (store.member(c.id, approver) == null) throw new MzStore.Refusal(1, "审批人不是本企业员工");
        if (payer != null && !payer.isEmpty() && store.member(c.id, payer) == null) throw new MzStore.Refusal(1, "付款人不是本企业员工");
        if (type.startsWith("2") && !"y".equals(c.flag)) throw new MzStore.Refusal(1, "请先完成企业建账");
        if (type.startsWith("2") && !"y".equals(c.checkStatus)) throw new MzStore.Refusal(1, "建账审核中");
        List<Bill> bills = new ArrayList<>();
        List<Integer> purposes = new ArrayList<>();
        synchronized (server.bills) {
            for (Map<String, String> line : lines) {
                Bill b = null;
                for (Bill x : server.bills.of(c.id, null)) if (x.id.equals(line.get("billId"))) b = x;
                if (b == null || !b.userId.equals(t.userId)) throw new MzStore.Refusal(1, "票据不存在");
                if (b.status != 0 || bills.contains(b)) throw new MzStore.Refusal(1, "票据已提交");
                String chosen = line.get("purposeId");
                int purpose = chosen != null && chosen.matches("\\d{1,9}") ? Integer.parseInt(chosen) : b.purpose;
                if (BillFolderRoutes.purpose(purpose) == null) throw new MzStore.Refusal(1, "没有凭证");
                bills.add(b);
                purposes.add(purpose);
            }
            for (Bill b : bills) b.status = 1;
        }
        // One voucher per purpose, summing its bills; the item lists the bills with their purposes.
        Map<Integer, Map<String, Object>> vouchers = new LinkedHashMap<>();
        List<Object> billList = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < bills.size(); i++) {
            Bill b = bills.get(i);
            BigDecimal amount = new BigDecimal(b.amount == null ? "0" : b.amount);
            total = total.add(amount);
            Map<String, Object> v = vouchers.computeIfAbsent(purposes.get(i), k -> new LinkedHashMap<>());
            v.put("vSummary", BillFolderRoutes.purpose(purposes.get(i)));
            v.put("sumAmount", ((BigDecimal) v.getOrDefault("sumAmount", BigDecimal.ZERO)).add(amount));
            v.put("billCounts", (Integer) v.getOrDefault("billCounts", 0) + 1);
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("billId", b.id);
            line.put("billAmt", amount.toPlainString());
            line.put("purposeId", purposes.get(i));
            line.put("billPurpose", purposes.get(i));
            line.put("billPurposeDesc", BillFolderRoutes.purpose(purposes.get(i)));
            line.put("billClass", "10");
            line.put("createTime", b.createTime);
            if (b.image != null) line.put("billImg", "http://127.0.0.1:" + server.port() + BillFolderRoutes.PICTURES + b.id);
            billList.add(line);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("billReason", p.get("billReason") == null ? "" : p.get("billReason"));
        data.put("totalAmt", total.toPlainString());
        data.put("subsidy", p.get("subsidy") == null ? "" : p.get("subsidy"));
        data.put("purposeId", purposes.get(0));
        List<String> names = new ArrayList<>();
        for (Map<String, Object> v : vouchers.values()) names.add((String) v.get("vSummary"));
        data.put("billPurpose", String.join("、", names));
        data.put("billList", billList);
        data.put("fukuanrenId", payer == null ? "" : payer);
        if (p.get("shoukuanrenId") != null) data.put("shoukuanrenId", p.get("shoukuanrenId"));
        Workflows.Item item = server.workflows.submit(c.id, t.userId, type, List.of(approver), data);
        List<Object> made = new ArrayList<>();
        for (Map<String, Object> v : vouchers.values()) {
            v.put("id", store.newId());
            v.put("enterpriseId", c.id);
            v.put("userId", t.userId);
            v.put("workFlowId", item.id);
            v.put("createTime", MzServer.time(item.time));
            v.put("belongtoMonth", MzServer.time(item.time).substring(0, 7));
            made.add(v);
        }
        return MzServer.ok("提交成功", made);
    }

    /**
     * After an approver's or the submitter's act on a bill submission: a 记账 one the last approver
     * agreed to books each of its bills (status 2) into the company's books, one MzStore.Entry per
     * bill, of the bill's month, amount and VAT (a bill carries none), income for 销项票 (21); a
     * rejected or withdrawn one gives its bills back to the folder (status 0).
     */
    void settle(Workflows.Item i) {
        int now = i.current().type;
        boolean book = i.type.startsWith("2") && i.level >= i.approverIds.size(), back = now == Workflows.REJECTED || now == Workflows.WITHDRAWN;
        if (!Workflows.BILLS.contains(i.type) || !(i.data.get("billList") instanceof List) || !book && !back) return;
        List<MzStore.Entry> entries = new ArrayList<>();
        synchronized (server.bills) {
            for (Object line : (List<?>) i.data.get("billList")) {
                for (Bill b : server.bills.of(i.companyId, null)) {
                    if (!b.id.equals(((Map<?, ?>) line).get("billId")) || b.status != 1) continue;
                    b.status = back ? 0 : 2;
                    if (back) continue;
                    MzStore.Entry e = new MzStore.Entry();
                    e.billId = b.id;
                    e.month = b.month;
                    e.income = "21".equals(i.type);
                    e.amount = Double.parseDouble(b.amount == null ? "0" : b.amount);
                    entries.add(e);
                }
            }
        }
        synchronized (store) {
            store.companies.get(i.companyId).ledger.addAll(entries);
        }
    }
}
