package stubs.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Server stand-in: bill capture and upload (JOBS.md §5). queryIsCanUpload answers whether the
 * company may add a bill: always once its books are set up and approved (flag and checkStatus
 * "y"), otherwise for its first TRIAL_BILLS bills only. upload-bill keeps a photographed bill's
 * file (bytes, name, type) with its fields; upload-bill-scan keeps the fields of an invoice's QR
 * code. Each bill stands in {@link #bills} under its company and month, for the bill folder.
 */
public class BillRoutes implements Routes {
    /** Bills a company may add before its books (建账) are set up and approved. */
    public static final int TRIAL_BILLS = 3;

    final MzServer server;
    final MzStore store;
    /** Every company's bills, oldest first. */
    public final List<Bill> bills = new ArrayList<>();

    BillRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    /** The company's bills, of one month ("yyyy-MM") or, with month null, of all. */
    public synchronized List<Bill> of(String companyId, String month) {
        List<Bill> list = new ArrayList<>();
        for (Bill b : bills) {
            if (b.companyId.equals(companyId) && (month == null || month.equals(b.month))) list.add(b);
        }
        return list;
    }

    synchronized boolean canUpload(MzStore.Company c) {
        return "y".equals(c.flag) && "y".equals(c.checkStatus) || of(c.id, null).size() < TRIAL_BILLS;
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        if (!path.matches("/voucher/(bill/v1/queryIsCanUpload|bill/v1/upload-bill|billScan/v1/upload-bill-scan)")) return null;
        MzStore.Token t = store.token(token);
        MzStore.sameUser(t, p.get("userId"));
        MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
        switch (path) {
            case "/voucher/bill/v1/queryIsCanUpload": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("isCanUpload", canUpload(c));
                return MzServer.ok("查询成功", data);
            }
            case "/voucher/bill/v1/upload-bill": {
                if (p.get("file") == null || p.get("file").isEmpty()) throw new MzStore.Refusal(1, "请上传票据图片");
                Bill b = add(c, t.userId, p.get("billType"), x -> {
                    x.image = Base64.getDecoder().decode(p.get("file"));
                    x.fileName = p.get("fileName");
                    x.contentType = p.get("fileType");
                });
                return MzServer.ok("上传成功", idOf(b));
            }
            case "/voucher/billScan/v1/upload-bill-scan": {
                // An invoice QR code: version, type, code, number, amount before tax, date (yyyyMMdd), check code[, crc].
                String[] f = p.get("billStr") == null ? new String[0] : p.get("billStr").split(",");
                if (f.length < 7 || !f[4].matches("\\d+(\\.\\d+)?") || !f[5].matches("\\d{8}")) {
                    throw new MzStore.Refusal(1, "无法识别的发票二维码");
                }
                Bill b = add(c, t.userId, f[1], x -> {
                    x.isScan = 1;
                    x.invoiceCode = f[2];
                    x.invoiceNumber = f[3];
                    x.amount = f[4];
                    x.invoiceTime = f[5].substring(0, 4) + "-" + f[5].substring(4, 6) + "-" + f[5].substring(6);
                    x.checkCode = f[6];
                });
                return MzServer.ok("上传成功", idOf(b));
            }
            default:
                return null;
        }
    }

    /**
     * A new bill of the company, refused once the trial's bills are used up; fill sets its own
     * fields before the bill stands in the list, so no reader sees it half made.
     */
    private synchronized Bill add(MzStore.Company c, String userId, String billType, Consumer<Bill> fill) {
        if (!canUpload(c)) throw new MzStore.Refusal(1, "您体验的票据次数已经超过3次，请先建账，再拍照体验！");
        Bill b = new Bill();
        b.id = store.newId();
        b.companyId = c.id;
        b.userId = userId;
        b.billType = billType;
        b.createTime = MzServer.time(System.currentTimeMillis());
        b.month = b.createTime.substring(0, 7);
        fill.accept(b);
        bills.add(b);
        return b;
    }

    private static Map<String, Object> idOf(Bill b) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", b.id);
        return data;
    }
}
