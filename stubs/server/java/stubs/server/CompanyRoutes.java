package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: company details and the user's profile (JOBS.md §2, §10). Keeps each company's
 * profile as CompleteCompanyInfoActivity saves it (perfectEnterpriseInfo): legal person, address, tax rates,
 * industry and bank accounts, and its name, credit code and taxpayer nature on MzStore.Company.
 * MzServer.companyDetail adds the profile to every company reply (queryEnterpriseInfoForUser …).
 */
public class CompanyRoutes implements Routes {
    /** Profile fields kept as text, each "" until saved; "address" is answered as enterpriseAddress. */
    static final String[] FIELDS = {"corporation", "registerFund", "enterpriseProvince", "enterpriseProvinceCode",
            "enterpriseCity", "enterpriseCityCode", "enterpriseArea", "enterpriseAreaCode", "enterpriseAddress",
            "bankName", "bankNumber", "developfor", "industrytype", "taxTateString", "suodetaxRateString"};
    /** The industries the company can be filed under (getIndustryNature); industrytype is an index here. */
    static final String[] INDUSTRIES = {"商业", "工业", "服务业", "建筑业", "交通运输业", "房地产业", "农业", "信息技术业", "其他"};

    final MzServer server;
    final MzStore store;
    /** Saved profile by company id: the FIELDS and "bankList" (a list of BankListDetail_ maps). */
    public final Map<String, Map<String, Object>> profiles = new HashMap<>();

    CompanyRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        switch (path) {
            case "/platform/query-service/getIndustryNature": {
                store.token(token);
                List<Object> list = new ArrayList<>();
                for (String name : INDUSTRIES) list.add(Map.of("industryName", name));
                return MzServer.ok("查询成功", list);
            }
            case "/usermanager/enterprise-service/perfectEnterpriseInfo": {
                MzStore.Token t = store.token(token);
                MzStore.sameUser(t, p.get("userId"));
                JsonObject info = p.get("enterpriseInfo") == null ? new JsonObject() : JsonParser.parseString(p.get("enterpriseInfo")).getAsJsonObject();
                perfect(t, info);
                return MzServer.result(0, "保存成功");
            }
            default:
                return null;
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /** Saves the company profile: the administrator's own company, a unique name, nature 1 or 2, whole bank rows. */
    public synchronized void perfect(MzStore.Token t, JsonObject info) {
        MzStore.Company c = store.scopedCompany(t, text(info, "id"));
        if (store.member(c.id, t.userId).isAdmin != 1) throw new MzStore.Refusal(1, "只有管理员可以完善企业信息");
        String name = text(info, "company");
        if (name.isEmpty()) throw new MzStore.Refusal(1, "请输入企业名称");
        if (text(info, "enterpriseAddress").isEmpty()) throw new MzStore.Refusal(1, "请输入企业地址");
        String nature = text(info, "companyNature");
        if (!nature.equals("1") && !nature.equals("2")) throw new MzStore.Refusal(1, "纳税人性质错误");
        for (MzStore.Company other : store.companies.values()) {
            if (other != c && other.name.equals(name)) throw new MzStore.Refusal(1, "该公司已存在");
        }
        List<Object> banks = new ArrayList<>();
        if (info.has("bankList") && info.get("bankList").isJsonArray()) {
            for (JsonElement e : info.getAsJsonArray("bankList")) {
                JsonObject b = e.getAsJsonObject();
                if (text(b, "bankName").isEmpty() || text(b, "bankCardNum").isEmpty()) throw new MzStore.Refusal(1, "请填写完整的银行名称和账号");
                Map<String, Object> bank = new LinkedHashMap<>();
                bank.put("bankcardId", text(b, "bankcardId").isEmpty() ? store.newId() : text(b, "bankcardId"));
                bank.put("bankName", text(b, "bankName"));
                bank.put("bankCardNum", text(b, "bankCardNum"));
                bank.put("bankCardName", name);
                bank.put("bankCode", text(b, "bankCode"));
                bank.put("enterpriseId", c.id);
                banks.add(bank);
            }
        }
        Map<String, Object> profile = new LinkedHashMap<>();
        for (String f : FIELDS) profile.put(f, text(info, f));
        profile.put("bankList", banks);
        for (Object o : banks) {
            @SuppressWarnings("unchecked") Map<String, Object> b = (Map<String, Object>) o;
            b.put("baseAccount", b.get("bankName").equals(profile.get("bankName")) && b.get("bankCardNum").equals(profile.get("bankNumber")) ? "1" : "0");
        }
        c.name = name;
        c.creditCode = text(info, "creditCode");
        c.nature = nature;
        profiles.put(c.id, profile);
    }

    /** Adds the company's saved profile (or blank fields and no banks) to a company reply. */
    synchronized void addProfile(MzStore.Company c, Map<String, Object> m) {
        Map<String, Object> profile = profiles.get(c.id);
        for (String f : FIELDS) m.put(f, profile == null ? "" : profile.get(f));
        m.put("address", m.get("enterpriseAddress"));
        m.put("bankList", profile == null ? new ArrayList<>() : new ArrayList<>((List<?>) profile.get("bankList")));
    }
}
