package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: the one store of approval workflows. Every area's submission (bills, salary
 * tables, attendance, leave, document and purchase requests) becomes an Item here; the message and
 * approval feeds read them, and approving, rejecting, transferring, withdrawing and paying change them.
 *
 * The model, as the app's beans read it (WorkFlowListBean and its nodeList, BillCheckDetail_ and its
 * WorkFlow steps, QueryVoucherDetail_):
 * - type: the business type code (bussType) the submitting screen sends, as a string, named by
 *   AccountDict.applyTitle: "10" 报销 reimbursement, "20" (and "21") 记账 bookkeeping, "30" 付款 payment
 *   (the bills, see BILLS), "40" 工资表 salary table, "41" 工资缓发 salary delay, "50" 请假 leave,
 *   "60" 采购 purchase, "70" 出差 trip, "80" 文档 document, "90" 加班 overtime, "91" 外勤打卡 field
 *   clock-in, "92" 打卡异常, "93" 迟到, "94" 早退 clock-in exceptions, "95" 考勤表 month attendance,
 *   "96" 旷工 absence, "97" 调休 time off.
 * - steps: the workflow's nodes in order, each a user and a node type (AccountDict.applyStatusName):
 *   1 submitted, 2 waiting for approval, 3 transferred, 4 approved, 5 waiting for payment, 6 paid,
 *   7 rejected, 8 confirm the receipt method, 9 withdrawn, 10 received, 11 void, 12 leave cancelled.
 *   submit() writes the submitter's step 1 and the first approver's step 2. The last step is the
 *   current one; state (workflowState) is its type: "2" while an approver has the item, "5" while
 *   the payer has it, "4" approved with nobody to pay, "6" paid, "7" rejected, "9" withdrawn.
 * - approverIds: the approvers in order (user ids; bills and salary tables send one, checkId);
 *   payerId: the payer (出纳, data "fukuanrenId") of a bill or salary table, who gets the item as
 *   step 5 once the last approver agrees.
 * - data: the submission's fields as the screen sent them. The feeds read: billReason (the reason,
 *   or the title "3月工资" of a salary table / attendance month), totalAmt (the amount), subsidy,
 *   billPurpose (the purpose's name), title (a request's title when there is no billReason).
 *   Bills (ApplyBaoxiaoActivity/BillApplyActivity, PostBill_): billReason, totalAmt, subsidy,
 *   purposeId, billList [{billId, billAmt, purposeId}], fukuanrenId. Salary tables
 *   (SalaryManagerFragment): month, batch, remark, fukuanrenId; the payroll stand-in adds the
 *   title billReason ("11月工资"), the headcount salaryNum and the total totalAmt it computed,
 *   which the salary detail (ApprovalRoutes salaryDetail) shows. Attendance, leave, document and
 *   purchase requests (UserApproveBean): title, text, startTime, endTime, fileIds.
 * Who sees an item (WorkflowRoutes): the submitter and every user who has a step in it (an approver
 * once the item reaches them, the payer once it waits for payment).
 */
public class Workflows {
    final MzStore store;
    /** The bill types: reimbursement, bookkeeping, payment. */
    public static final List<String> BILLS = Arrays.asList("10", "20", "21", "30");
    public static final int SUBMITTED = 1, PENDING = 2, TRANSFERRED = 3, APPROVED = 4, TO_PAY = 5, PAID = 6,
            REJECTED = 7, WITHDRAWN = 9, VOID = 11;

    public static class Step {
        public String id, userId, remark = "";
        public int type;
        public long time;
    }

    public static class Item {
        public String id, companyId, submitterId, payerId;
        /** The business type code the submitting screen sends. */
        public String type;
        /** workflowState: the current (last) step's type. */
        public String state = String.valueOf(PENDING);
        public long time, updated;
        /** How a paid item was paid (AccountDict.paymentResultName: 10 bank, 11 cash, ...). */
        public int payType;
        /** Index in approverIds of the approver the item is at. */
        public int level;
        public final List<String> approverIds = new ArrayList<>();
        public final List<Step> steps = new ArrayList<>();
        /** The submission's own fields, as the submitting screen sent them. */
        public final Map<String, Object> data = new LinkedHashMap<>();

        public Step current() {
            return steps.get(steps.size() - 1);
        }

        /** Whether the user takes part: the submitter, or a user with a step in it. */
        public boolean involves(String userId) {
            if (userId.equals(submitterId)) return true;
            for (Step s : steps) if (userId.equals(s.userId)) return true;
            return false;
        }

        /** Whether the item waits on the user, with that step type (PENDING or TO_PAY). */
        public boolean waitsOn(String userId, int type) {
            return current().type == type && userId.equals(current().userId);
        }
    }

    public final List<Item> items = new ArrayList<>();

    Workflows(MzStore store) {
        this.store = store;
    }

    /** A new pending item of the company, submitted by a user, waiting for the approvers in order. */
    public synchronized Item submit(String companyId, String submitterId, String type, List<String> approverIds, Map<String, Object> data) {
        Item item = new Item();
        item.id = store.newId();
        item.companyId = companyId;
        item.submitterId = submitterId;
        item.type = type;
        item.time = System.currentTimeMillis();
        if (approverIds != null) item.approverIds.addAll(approverIds);
        if (data != null) item.data.putAll(data);
        Object payer = item.data.get("fukuanrenId");
        if (payer != null && !payer.toString().isEmpty()) item.payerId = payer.toString();
        step(item, submitterId, SUBMITTED);
        if (!item.approverIds.isEmpty()) step(item, item.approverIds.get(0), PENDING);
        items.add(item);
        return item;
    }

    public synchronized Item item(String id) {
        for (Item i : items) if (i.id.equals(id)) return i;
        throw new MzStore.Refusal(1, "审批不存在");
    }

    private void step(Item item, String userId, int type) {
        Step s = new Step();
        s.id = store.newId();
        s.userId = userId;
        s.type = type;
        s.time = item.updated = System.currentTimeMillis();
        item.steps.add(s);
        item.state = String.valueOf(type);
    }

    /** Ends the current step, which must wait on the user with that type, as the given type. */
    private void act(Item item, String userId, int waiting, int type, String remark) {
        if (!item.waitsOn(userId, waiting)) throw new MzStore.Refusal(1, "该审批已处理");
        Step s = item.current();
        s.type = type;
        s.remark = remark == null ? "" : remark;
        s.time = item.updated = System.currentTimeMillis();
        item.state = String.valueOf(type);
    }

    /** The approver agrees: the item goes to the next approver, else to the payer, else it is approved. */
    public synchronized void approve(Item item, String userId, String remark) {
        act(item, userId, PENDING, APPROVED, remark);
        if (++item.level < item.approverIds.size()) step(item, item.approverIds.get(item.level), PENDING);
        else if (item.payerId != null) step(item, item.payerId, TO_PAY);
    }

    /** The approver hands the item on to another approver (转审), at the same level. */
    public synchronized void transfer(Item item, String userId, String toUserId, String remark) {
        act(item, userId, PENDING, TRANSFERRED, remark);
        step(item, toUserId, PENDING);
    }

    public synchronized void reject(Item item, String userId, String reason) {
        act(item, userId, PENDING, REJECTED, reason);
    }

    /** The submitter takes back an item that no one has finished yet. */
    public synchronized void withdraw(Item item, String userId) {
        int t = item.current().type;
        if (!userId.equals(item.submitterId) || (t != PENDING && t != TO_PAY)) throw new MzStore.Refusal(1, "该审批不能撤回");
        step(item, userId, WITHDRAWN);
    }

    /** The payer refuses to pay the item (驳回), with the reason. */
    public synchronized void rejectPayment(Item item, String userId, String reason) {
        act(item, userId, TO_PAY, REJECTED, reason);
    }

    /** The submitter voids (作废) an approved request, as a later request of the same time replaces it. */
    public synchronized void cancel(Item item, String userId) {
        if (!userId.equals(item.submitterId) || item.current().type != APPROVED) throw new MzStore.Refusal(1, "该审批不能作废");
        step(item, userId, VOID);
    }

    /** The payer pays the item, in the given way (payType). */
    public synchronized void pay(Item item, String userId, int payType) {
        act(item, userId, TO_PAY, PAID, null);
        item.payType = payType;
    }
}
