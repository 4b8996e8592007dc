package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server (the placeholder hosts https://api.ledger.example,
 * https://api.ledger-app.example, https://api.payroll.example and the others): a loopback HTTP
 * server for the start path of the app (SMS codes, register, login, password reset, phone and
 * password change, companies, token refresh, push id, and the home cards' first loads). The app is pointed at it with the
 * system property mz.server=http://127.0.0.1:PORT, which makes app.util.HttpUtils send every
 * request here with its path kept, so requests are routed on the path alone. Replies are JSON
 * {code, msg, data}; code 0 is success. State lives in MzStore.
 *
 * Start alone: mvn -B -q compile exec:java -Dexec.mainClass=stubs.server.MzServer [-Dexec.args=PORT]
 */
public class MzServer {
    public static final int DEFAULT_PORT = 8765;

    private final MzStore store = new MzStore();
    private final Gson gson = new Gson();
    private HttpServer http;

    /** The approval workflows that every area's submissions write and the message feeds read. */
    public final Workflows workflows = new Workflows(store);

    // Each area's paths and state, in a file of its own (JOBS.md sections).
    public final HomeRoutes home = new HomeRoutes(this);
    public final CompanyRoutes company = new CompanyRoutes(this);
    public final PurchaseRoutes purchase = new PurchaseRoutes(this);
    public final SessionRoutes session = new SessionRoutes(this);
    public final RosterRoutes roster = new RosterRoutes(this);
    public final StaffRoutes staff = new StaffRoutes(this);
    public final RightsRoutes rights = new RightsRoutes(this);
    public final PayrollRoutes payroll = new PayrollRoutes(this);
    public final EmployeePayRoutes employeePay = new EmployeePayRoutes(this);
    public final SalaryTaxRoutes salaryTax = new SalaryTaxRoutes(this);
    public final BillRoutes bills = new BillRoutes(this);
    public final BillFolderRoutes billFolder = new BillFolderRoutes(this);
    public final BillSubmitRoutes billSubmit = new BillSubmitRoutes(this);
    public final WorkflowRoutes feeds = new WorkflowRoutes(this);
    public final ApprovalRoutes approvals = new ApprovalRoutes(this);
    public final PaymentRoutes payments = new PaymentRoutes(this);
    public final AttendanceRoutes attendance = new AttendanceRoutes(this);
    public final RequestRoutes requests = new RequestRoutes(this);
    public final AttendanceMonthRoutes attendanceMonth = new AttendanceMonthRoutes(this);
    public final AttendanceSettingsRoutes attendanceSettings = new AttendanceSettingsRoutes(this);
    public final BooksRoutes books = new BooksRoutes(this);
    public final ReportRoutes reports = new ReportRoutes(this);
    public final LedgerRoutes ledgers = new LedgerRoutes(this);
    public final InvoiceRoutes invoices = new InvoiceRoutes(this);
    private final Routes[] areas = {home, company, purchase, session, roster, staff, rights, payroll, employeePay,
            salaryTax, bills, billFolder, billSubmit, feeds, approvals, payments, attendance, requests,
            attendanceMonth, attendanceSettings, books, reports, ledgers, invoices};

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        MzServer server = start(port);
        System.out.println("MZ server stand-in on http://127.0.0.1:" + server.port() + " (use -Dmz.server=http://127.0.0.1:" + server.port() + ")");
    }

    /** Starts a server on the loopback interface; port 0 picks a free port. */
    public static MzServer start(int port) throws IOException {
        MzServer server = new MzServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        server.http.createContext(BillFolderRoutes.PICTURES, server.billFolder::picture);
        server.http.setExecutor(Executors.newFixedThreadPool(4));
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public MzStore store() {
        return store;
    }

    /** The last SMS code sent to the phone, or null: no SMS is really sent. */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        int status = 200;
        Map<String, Object> reply;
        try {
            Map<String, String> p = params(ex);
            String token = ex.getRequestHeaders().getFirst("token");
            reply = route(path, p, token);
            if (reply == null) {
                status = 404;
                reply = result(404, "no such path: " + path);
            }
        } catch (MzStore.Refusal r) {
            reply = result(r.code, r.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = result(500, "服务器错误: " + e);
        }
        System.out.println(ex.getRequestMethod() + " " + path + " -> " + status + " code " + reply.get("code") + (status == 404 ? " (unknown path)" : ""));
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Query string plus body: a JSON object, url-encoded form fields (the app sends both), or
     * multipart form data (file uploads).
     */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            multipart(raw, type.substring(type.indexOf("boundary=") + 9), p);
            return p;
        }
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            JsonObject o;
            try {
                o = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new MzStore.Refusal(400, "请求格式错误");
            }
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                p.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            form(body, p);
        }
        return p;
    }

    /**
     * Multipart form data: a text part as its field; a file part NAME as the Base64 of its bytes,
     * with NAME+"Name" its file name and NAME+"Type" its content type; the i-th file part of that
     * name also as NAME[i] (Base64) and NAME[i]Name.
     */
    private static void multipart(byte[] raw, String boundary, Map<String, String> p) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.endsWith("\r\n")) continue;
            String headers = new String(part.substring(0, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher fileType = Pattern.compile("(?i)content-type: *(\\S+)").matcher(headers);
            if (file.find()) {
                int i = 0;
                while (p.containsKey(name.group(1) + "[" + i + "]")) i++;
                p.put(name.group(1) + "[" + i + "]", Base64.getEncoder().encodeToString(value));
                p.put(name.group(1) + "[" + i + "]Name", file.group(1));
                if (i > 0) continue;
                p.put(name.group(1), Base64.getEncoder().encodeToString(value));
                p.put(name.group(1) + "Name", file.group(1));
                p.put(name.group(1) + "Type", fileType.find() ? fileType.group(1) : null);
            } else {
                p.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- routes

    private Map<String, Object> route(String path, Map<String, String> p, String tokenValue) {
        Map<String, Object> reply = startPath(path, p, tokenValue);
        for (int i = 0; reply == null && i < areas.length; i++) {
            reply = areas[i].route(path, p, tokenValue);
        }
        return reply;
    }

    /** The start path's own paths (login, companies, token, push id, the home cards' first loads). */
    private Map<String, Object> startPath(String path, Map<String, String> p, String tokenValue) {
        if (path.endsWith("/registration/saveRegistrationId")) {
            MzStore.Token t = store.token(tokenValue);
            MzStore.sameUser(t, p.get("userId"));
            store.savePushId(t.userId, p.get("registrationId"));
            return ok("保存成功", 1);
        }
        if (path.endsWith("/registration/delRegistrationId")) {
            MzStore.Token t = store.token(tokenValue);
            MzStore.sameUser(t, p.get("userId"));
            return ok("删除成功", store.removePushId(t.userId) ? 1 : 0);
        }
        switch (path) {
            case "/usermanager/verificationCode/v1/getSms": {
                String busType = p.get("busType");
                String purpose = "1".equals(busType) ? MzStore.SMS_REGISTER : "2".equals(busType) ? MzStore.SMS_LOGIN : null;
                if (purpose == null) return result(1, "业务类型错误");
                store.issueSms(p.get("mobileNo"), purpose);
                return result(0, "发送成功");
            }
            case "/usermanager/login/v1/getSms":
                store.issueSms(p.get("mobileNo"), MzStore.SMS_FORGET);
                return result(0, "发送成功");
            case "/usermanager/login/v1/user-userLoginMsm":
                return login(() -> store.smsLogin(p.get("mobile"), p.get("msmCode")));
            case "/usermanager/login/v1/user-login":
                return login(() -> store.passwordLogin(p.get("mobile"), p.get("password")));
            case "/usermanager/register/v1/user-register": {
                MzStore.User u = store.register(p.get("mobile"), p.get("code"), p.get("userName"));
                return ok("注册成功", user(u, null));
            }
            case "/usermanager/register/v1/user-setpassword": {
                MzStore.User u = store.setPassword(p.get("mobile"), p.get("password"), p.get("confirmPassword"), tokenValue);
                return ok("设置成功", loginData(u, store.loginToken(u)));
            }
            case "/usermanager/login/v1/updatePassword":
                store.resetPassword(p.get("mobile"), p.get("newPassword"), p.get("msmCode"));
                return result(0, "修改成功");
            case "/usermanager/login/flashToken": {
                MzStore.Token t = store.flashToken(store.token(tokenValue), p.get("userId"), p.get("enterpriseId"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("token", t.value);
                return ok("刷新成功", data);
            }
            case "/usermanager/user-service/v1/modifyMobileNo": {
                MzStore.Token t = store.token(tokenValue);
                MzStore.sameUser(t, p.get("userId"));
                store.modifyMobile(t.userId, p.get("mobileNo"), p.get("password"));
                return result(0, "修改成功");
            }
            case "/usermanager/user-service/v1/modifyPassword": {
                MzStore.Token t = store.token(tokenValue);
                MzStore.sameUser(t, p.get("userId"));
                store.modifyPassword(t.userId, p.get("oldPassword"), p.get("newPassword"));
                return result(0, "修改成功");
            }
            case "/usermanager/user-service/getEnterpriseList": {
                MzStore.Token t = store.token(tokenValue);
                MzStore.sameUser(t, p.get("userId"));
                List<Object> list = new ArrayList<>();
                for (MzStore.Company c : store.companiesOf(t.userId)) list.add(companyDetail(c, t.userId));
                return ok("查询成功", list);
            }
            case "/usermanager/enterprise-service/queryEnterpriseInfo": {
                MzStore.Token t = store.token(tokenValue);
                MzStore.sameUser(t, p.get("userId"));
                List<Object> list = new ArrayList<>();
                for (MzStore.Company c : store.searchCompanies(p.get("enterpriseName"))) list.add(companyDetail(c, t.userId));
                return ok("查询成功", list);
            }
            case "/usermanager/enterprise-service/queryEnterpriseInfoForUser": {
                MzStore.Token t = store.token(tokenValue);
                MzStore.sameUser(t, p.get("userId"));
                return ok("查询成功", companyDetail(store.scopedCompany(t, p.get("enterpriseId")), t.userId));
            }
            case "/usermanager/enterprise-service/creatEnterpriseInfo": {
                MzStore.Token t = store.token(tokenValue);
                MzStore.sameUser(t, p.get("userId"));
                MzStore.Company c = store.createCompany(t.userId, p.get("company"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("enterpriseInfo", companyDetail(c, t.userId));
                data.put("token", store.issueToken(t.userId, c.id).value);
                return ok("创建成功", data);
            }
            case "/usermanager/user-service/v1/applyJoinEnterprise": {
                MzStore.Token t = store.token(tokenValue);
                MzStore.sameUser(t, p.get("userId"));
                MzStore.JoinRequest r = store.applyJoin(t.userId, p.get("enterpriseId"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", r.id);
                data.put("enterpriseId", r.companyId);
                data.put("userId", r.userId);
                data.put("status", r.status);
                data.put("createTime", time(r.time));
                return ok("申请已提交，请等待管理员审核", data);
            }
            case "/manager/report-pastdetails/reportInitQuery": {
                MzStore.Token t = store.token(tokenValue);
                MzStore.sameUser(t, p.get("userId"));
                MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("flag", c.flag);
                data.put("checkStatus", c.checkStatus);
                data.put("reportStates", c.reportStates);
                return ok("查询成功", data);
            }
            case "/manager/finance/queryTAX-v2": {
                MzStore.Token t = store.token(tokenValue);
                MzStore.sameUser(t, p.get("userId"));
                MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("tax", store.taxFigures(c, periodMonths(p)));
                return ok("查询成功", data);
            }
            default:
                return null;
        }
    }

    /**
     * The months a tax query covers: queryType 1 asks for a quarter of the year, otherwise the
     * month given as "yyyy-MM" (or its month number within the year).
     */
    static List<String> periodMonths(Map<String, String> p) {
        String year = p.get("year");
        String month = p.get("month");
        if (year == null && month != null && month.length() >= 4) year = month.substring(0, 4);
        List<String> months = new ArrayList<>();
        if ("1".equals(p.get("queryType")) && p.get("quarter") != null) {
            int q = Integer.parseInt(p.get("quarter"));
            for (int m = 3 * q - 2; m <= 3 * q; m++) months.add(String.format("%s-%02d", year, m));
        } else if (month != null) {
            months.add(month.length() <= 2 ? String.format("%s-%02d", year, Integer.parseInt(month)) : month);
        }
        return months;
    }

    private interface UserCheck {
        MzStore.User get();
    }

    /**
     * Login_ reply. A refusal still carries an empty data object: the login screens read
     * data.getToken() before they look at the code.
     */
    private Map<String, Object> login(UserCheck check) {
        MzStore.User u;
        try {
            u = check.get();
        } catch (MzStore.Refusal r) {
            Map<String, Object> m = result(r.code, r.getMessage());
            m.put("data", new LinkedHashMap<>());
            return m;
        }
        return ok("登录成功", loginData(u, store.loginToken(u)));
    }

    // ---------------------------------------------------------------- JSON shapes

    static Map<String, Object> result(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        // state is read as an HTTP-like status: 200 with a success (callers test code 0 and state 200).
        m.put("state", code == 0 ? 200 : code >= 400 ? code : 400);
        return m;
    }

    static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> m = result(0, msg);
        m.put("data", data);
        return m;
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    /**
     * LoginData_: token (scoped to the company when the user has exactly one), isNew ("y" while
     * the user belongs to no company), user, enterpriseList.
     */
    private Map<String, Object> loginData(MzStore.User u, MzStore.Token t) {
        List<MzStore.Company> list = store.companiesOf(u.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", t.value);
        data.put("isNew", list.isEmpty() ? "y" : "n");
        // Unscoped (several companies), the user's company fields come from the first company,
        // the one the login screens take as the default.
        data.put("user", user(u, t.companyId != null ? t.companyId : list.isEmpty() ? null : list.get(0).id));
        List<Object> companies = new ArrayList<>();
        for (MzStore.Company c : list) companies.add(companyInfo(c, u.id));
        data.put("enterpriseList", companies);
        return data;
    }

    /** User_, with isAdmin, enterpriseId and enterpriseEmployeeId taken in the given company. */
    Map<String, Object> user(MzStore.User u, String companyId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("username", u.name);
        m.put("userMobile", u.phone);
        m.put("userLogin", u.phone);
        m.put("userHeadimg", "");
        m.put("createTime", time(u.created));
        MzStore.Member mem = companyId == null ? null : store.member(companyId, u.id);
        m.put("isAdmin", mem == null ? 0 : mem.isAdmin);
        if (mem != null) {
            m.put("enterpriseId", companyId);
            m.put("enterpriseEmployeeId", mem.id);
        }
        return m;
    }

    /** CompanyInfo_ (login's enterpriseList): numbers as ints. */
    private Map<String, Object> companyInfo(MzStore.Company c, String userId) {
        MzStore.Member mem = store.member(c.id, userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("company", c.name);
        m.put("companyNature", Integer.parseInt(c.nature));
        m.put("accountingstandard", Integer.parseInt(c.accountingStandard));
        m.put("creditCode", c.creditCode);
        m.put("isAdmin", mem == null ? 0 : mem.isAdmin);
        m.put("isTiyan", 0);
        m.put("mobile", adminPhone(c));
        return m;
    }

    /** CompanyDetailInfo_ / SearchCompanyBean.DataDTO: every value a string. */
    Map<String, Object> companyDetail(MzStore.Company c, String userId) {
        MzStore.Member mem = store.member(c.id, userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("company", c.name);
        m.put("companyNature", c.nature);
        m.put("accountingstandard", c.accountingStandard);
        m.put("declareType", c.declareType);
        m.put("creditCode", c.creditCode);
        m.put("adminId", c.adminId);
        m.put("userid", c.adminId);
        m.put("createTime", time(c.created));
        m.put("isAdmin", mem == null ? "0" : String.valueOf(mem.isAdmin));
        m.put("isTiyan", "0");
        // 10 books not set up, 20 set-up under review, 30 review passed (the company list's tag).
        m.put("reportCheckState", "y".equals(c.flag) ? "y".equals(c.checkStatus) ? "30" : "20" : "10");
        if (mem != null) m.put("mobile", adminPhone(c));
        m.put("bankList", new ArrayList<>());
        if (mem != null) company.addProfile(c, m);
        return m;
    }

    private String adminPhone(MzStore.Company c) {
        MzStore.User admin = store.userById(c.adminId);
        return admin == null ? "" : admin.phone;
    }
}
