package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: the payroll state (JOBS.md §4). Each employee's pay inputs are kept per company
 * and user (Pay); a month's table (Table) is computed from them for every member of the company:
 * gross pay, social insurance and housing fund, and the individual income tax withheld on China's
 * cumulative method (5000 a month basic deduction, the 7-band annual table), against the rows of
 * the same year's earlier months. The pay, tax-declaration and approval areas add to these classes.
 */
public class Payroll {
    /** Social insurance rates: pension, medical, unemployment, injury; person then company. */
    static final double[] PERSON = {0.08, 0.02, 0.005, 0}, COMPANY = {0.16, 0.08, 0.005, 0.004};
    /** Annual cumulative taxable income bands: upper bound, rate, quick deduction. */
    static final double[][] BANDS = {{36000, 0.03, 0}, {144000, 0.10, 2520}, {300000, 0.20, 16920},
            {420000, 0.25, 31920}, {660000, 0.30, 52920}, {960000, 0.35, 85920}, {Double.MAX_VALUE, 0.45, 181920}};

    /** One employee's pay inputs in a company, as the pay screens save them. */
    public static class Pay {
        public double base, probationPct = 100, performance, bonus, subsidy, attendanceDeduction, fine;
        /** Year-end bonus, compensation and other subsidies (the bonus popup's fields), paid with the month. */
        public double endBonus, compensation, otherSubsidy;
        /** 1 normal, 2 deferred (缓发), 3 stopped (停发), 4 no pay (无薪): 3 and 4 pay no salary, the insurance and fund still. */
        public int payState = 1;
        /** Social insurance and housing fund bases (0: not enrolled), fund rate, special deductions a month. */
        public double insuranceBase, fundBase, fundRate = 0.12, specialDeduction;
        /** The insurance rates (pension, medical, unemployment, injury) this employee's city charges. */
        public final double[] personRates = PERSON.clone(), companyRates = COMPANY.clone();
        public String position = "";
    }

    /** One employee's line of a month's table, computed when the table is made. */
    public static class Row {
        public String userId, memberId, name, position;
        public int payState, status = 1;
        public double performance, bonus, subsidy, attendance, fine, endBonus, compensation, otherSubsidy, gross, fundPerson, fundCompany, special,
                cumIncome, cumMonths, cumDeductions, cumTaxable, cumTax, tax, net, manpower;
        public final double[] person = new double[4], company = new double[4];

        public double insurancePerson() {
            return person[0] + person[1] + person[2] + person[3];
        }

        public double insuranceCompany() {
            return company[0] + company[1] + company[2] + company[3];
        }
    }

    /** A company's table of one month ("yyyy-MM") and its approval, declaration and void states. */
    public static class Table {
        public String companyId, month, batch, workflowId, approverId, payerId, remark;
        /** 1 making, 2 made, -2 failed (salary and tax). */
        public int salaryStatus = 2, taxStatus = 2;
        /** 1 not submitted, 2 waiting for approval, 3 approved, 4 rejected or withdrawn. */
        public int shenpiStatus = 1;
        /** Declaration: 30 to declare, 50 sending, 60 declared, 100 failed; pay 300 due, 302 paid, 305 none due. */
        public int declareStatus = 30, payStatus = 0;
        /** 501 voiding, 502 voided (to declare again). */
        public int zuofeiStatus = 0;
        public final List<Row> rows = new ArrayList<>();
        /** Employees whose tax could not be computed, with the reason. */
        public final Map<String, String> failures = new LinkedHashMap<>();

        public int year() {
            return Integer.parseInt(month.substring(0, 4));
        }
    }

    final MzStore store;
    final Map<String, Pay> pays = new HashMap<>();
    public final List<Table> tables = new ArrayList<>();

    Payroll(MzStore store) {
        this.store = store;
    }

    /** The employee's pay inputs in the company, made on first use. */
    public synchronized Pay pay(String companyId, String userId) {
        return pays.computeIfAbsent(companyId + "/" + userId, k -> new Pay());
    }

    public synchronized Table table(String companyId, String month) {
        for (Table t : tables) {
            if (t.companyId.equals(companyId) && t.month.equals(month)) return t;
        }
        return null;
    }

    /** The company's tables, the latest month first. */
    public synchronized List<Table> tables(String companyId) {
        List<Table> list = new ArrayList<>();
        for (Table t : tables) {
            if (t.companyId.equals(companyId)) list.add(t);
        }
        list.sort((a, b) -> b.month.compareTo(a.month));
        return list;
    }

    /** Makes the month's table from the members' pay inputs; refused when the month has one. */
    public synchronized Table make(String companyId, String month) {
        if (month == null || !month.matches("\\d{4}-\\d{2}")) throw new MzStore.Refusal(1, "月份格式错误");
        if (table(companyId, month) != null) throw new MzStore.Refusal(1, "该月工资表已制作");
        Table t = new Table();
        t.companyId = companyId;
        t.month = month;
        t.batch = store.newId();
        tables.add(t);
        compute(t, true);
        return t;
    }

    /** Makes the table again from the current staff and inputs; only while it is not in approval. */
    public synchronized void remake(Table t) {
        editable(t);
        compute(t, true);
        t.shenpiStatus = 1;
    }

    /** Computes the tax again for the table's employees from their current inputs. */
    public synchronized void recalculate(Table t) {
        editable(t);
        compute(t, false);
    }

    /** Withdraws (deletes) a table that is not in approval, so the month can be made anew. */
    public synchronized void revoke(Table t) {
        editable(t);
        tables.remove(t);
    }

    /** Voids a declared table whose tax is due or nil; it is to be declared again. */
    public synchronized void voidDeclaration(Table t) {
        if (t.declareStatus != 60 || (t.payStatus != 300 && t.payStatus != 305)) throw new MzStore.Refusal(1, "当前状态不能作废");
        t.zuofeiStatus = 502;
        t.declareStatus = 30;
        t.payStatus = 0;
    }

    /** Submits a made table to the approver (and payer): a workflow item of type 40. */
    public synchronized Workflows.Item submit(Workflows workflows, Table t, String userId, String approverId, String payerId, String remark) {
        if (t.salaryStatus != 2 || t.taxStatus != 2) throw new MzStore.Refusal(1, "工资表未制作完成");
        if (t.shenpiStatus != 1 && t.shenpiStatus != 4) throw new MzStore.Refusal(1, "工资表已提交审批");
        if (approverId == null || store.member(t.companyId, approverId) == null) throw new MzStore.Refusal(1, "请选择审批人");
        if (payerId != null && !payerId.isEmpty() && store.member(t.companyId, payerId) == null) throw new MzStore.Refusal(1, "付款人不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("month", t.month);
        data.put("batch", t.batch);
        // As the feeds and the salary detail read a salary table (Workflows): title, payer, headcount, net total.
        double net = 0;
        for (Row r : t.rows) net += r.net;
        data.put("billReason", Integer.parseInt(t.month.substring(5)) + "月工资");
        data.put("fukuanrenId", payerId == null ? "" : payerId);
        data.put("remark", remark);
        data.put("salaryNum", t.rows.size());
        data.put("totalAmt", String.format("%.2f", net));
        Workflows.Item item = workflows.submit(t.companyId, userId, "40", List.of(approverId), data);
        t.workflowId = item.id;
        t.approverId = approverId;
        t.payerId = payerId;
        t.remark = remark;
        t.shenpiStatus = 2;
        for (Row r : t.rows) r.status = 2;
        return item;
    }

    /** 1 while the table has deferred (缓发) rows still to release: the month list's huanfa flag. */
    public synchronized int huanfa(Table t) {
        for (Row r : t.rows) if (r.payState == 2 && (r.status == 1 || r.status == 4)) return 1;
        return 0;
    }

    /**
     * Follows a payroll approval item once an approver acted or its submitter withdrew it: a salary
     * table (type 40) is approved (3) when its approvers agreed, or back to be edited (4) when
     * rejected or withdrawn, and its rows leave the wait (1); the rows of a deferred-pay release
     * (type 41, salaryStaffIdList) wait (2), are released (6) once agreed, or may be asked again (4).
     */
    public synchronized void follow(Workflows.Item i) {
        int s = i.current().type;
        boolean waiting = s == Workflows.PENDING || s == Workflows.TRANSFERRED, back = s == Workflows.REJECTED || s == Workflows.WITHDRAWN;
        for (Table t : tables) {
            if ("40".equals(i.type) && i.id.equals(t.workflowId) && !waiting) {
                t.shenpiStatus = back ? 4 : 3;
                for (Row r : t.rows) if (r.status == 2) r.status = 1;
            } else if ("41".equals(i.type) && t.companyId.equals(i.companyId) && t.batch.equals(i.data.get("batch"))) {
                for (Row r : t.rows) if (((List<?>) i.data.get("salaryStaffIdList")).contains(r.memberId)) r.status = waiting ? 2 : back ? 4 : 6;
            }
        }
    }

    private static void editable(Table t) {
        if (t.shenpiStatus != 1 && t.shenpiStatus != 4) throw new MzStore.Refusal(1, "请先撤回工资表，再重新制作工资");
    }

    /** Fills the table's rows (from all members when fresh, else the same employees) and its states. */
    private void compute(Table t, boolean fresh) {
        List<String[]> staff = new ArrayList<>();
        if (fresh) {
            for (MzStore.Member m : store.members) {
                if (m.companyId.equals(t.companyId)) staff.add(new String[]{m.userId, m.id});
            }
        } else {
            for (Row r : t.rows) staff.add(new String[]{r.userId, r.memberId});
        }
        t.rows.clear();
        t.failures.clear();
        for (String[] s : staff) {
            Row r = row(t, s[0], pay(t.companyId, s[0]));
            r.memberId = s[1];
            MzStore.User u = store.userById(s[0]);
            r.name = u == null ? "" : u.name;
            t.rows.add(r);
            if (r.net < 0 && r.gross > 0) t.failures.put(r.name, "扣款合计大于应发工资，无法算税");
        }
        t.taxStatus = t.failures.isEmpty() ? 2 : -2;
    }

    /** One employee's figures for the table's month, the tax on the cumulative method. */
    Row row(Table t, String userId, Pay p) {
        Row r = new Row();
        r.userId = userId;
        r.position = p.position;
        r.payState = p.payState;
        boolean paid = p.payState != 3 && p.payState != 4;
        r.performance = paid ? p.performance : 0;
        r.bonus = paid ? p.bonus : 0;
        r.subsidy = paid ? p.subsidy : 0;
        r.attendance = paid ? p.attendanceDeduction : 0;
        r.fine = paid ? p.fine : 0;
        r.endBonus = paid ? p.endBonus : 0;
        r.compensation = paid ? p.compensation : 0;
        r.otherSubsidy = paid ? p.otherSubsidy : 0;
        r.gross = paid ? round(p.base * p.probationPct / 100) + r.performance + r.bonus + r.subsidy + r.endBonus
                + r.compensation + r.otherSubsidy - r.attendance : 0;
        for (int i = 0; i < 4; i++) {
            r.person[i] = round(p.insuranceBase * p.personRates[i]);
            r.company[i] = round(p.insuranceBase * p.companyRates[i]);
        }
        r.fundPerson = r.fundCompany = round(p.fundBase * p.fundRate);
        r.special = p.specialDeduction;
        // Cumulative figures of the same year's earlier months in this company.
        double income = 0, deductions = 0, withheld = 0;
        int months = 0;
        for (Table e : tables) {
            if (!e.companyId.equals(t.companyId) || e.year() != t.year() || e.month.compareTo(t.month) >= 0) continue;
            for (Row x : e.rows) {
                if (!x.userId.equals(userId)) continue;
                income += x.gross;
                deductions += x.insurancePerson() + x.fundPerson + x.special;
                withheld += x.tax;
                months++;
            }
        }
        r.cumMonths = months + 1;
        r.cumIncome = income + r.gross;
        r.cumDeductions = deductions + r.insurancePerson() + r.fundPerson + r.special;
        r.cumTaxable = Math.max(0, r.cumIncome - 5000 * r.cumMonths - r.cumDeductions);
        r.cumTax = round(annualTax(r.cumTaxable));
        r.tax = Math.max(0, round(r.cumTax - withheld));
        r.net = round(r.gross - r.insurancePerson() - r.fundPerson - r.tax - r.fine);
        r.manpower = round(r.gross + r.insuranceCompany() + r.fundCompany);
        return r;
    }

    /** Tax on a cumulative taxable income by the annual table. */
    public static double annualTax(double taxable) {
        for (double[] b : BANDS) {
            if (taxable <= b[0]) return taxable * b[1] - b[2];
        }
        return 0;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
