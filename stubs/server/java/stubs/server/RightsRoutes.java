package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: module permissions and the administrator role (JOBS.md §3). A grant replaces
 * the member's Member.authorities (read back in every roster row and in getEmployeeInfo-userid,
 * from which the app sets its AccountDict flags); the hand-over moves isAdmin and the company's
 * adminId.
 */
public class RightsRoutes implements Routes {
    /** The codes a grant may hold (AccountDict.PERMISSION_*). */
    static final List<String> CODES = Arrays.asList("100101", "100102", "100103", "100104", "100105",
            "100106", "100107", "100108", "100109", "100110");
    final MzServer server;
    final MzStore store;

    RightsRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        boolean grant = path.equals("/usermanager/employee/enterpriseGrantAuthorization");
        if (!grant && !path.equals("/usermanager/admin-service/exchangeEnterpriseAdmin")) return null;
        MzStore.Token t = store.token(token);
        MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
        MzStore.sameUser(t, p.get(grant ? "adminId" : "userIdSource"));
        synchronized (store) {
            MzStore.Member me = store.member(c.id, t.userId);
            if (grant) {
                if (me.isAdmin != 1 && !me.authorities.contains(RosterRoutes.ALL)) throw new MzStore.Refusal(1, "仅管理员可分配权限");
                MzStore.Member m = employed(c, p.get("userId"));
                if (m == me) throw new MzStore.Refusal(1, "不能修改自己的权限");
                if (m.isAdmin == 1) throw new MzStore.Refusal(1, "管理员拥有全部权限");
                List<String> codes = new ArrayList<>();
                String list = p.getOrDefault("userAuthorityList", "").replaceAll("[\\[\\]\"\\s]", "");
                for (String code : list.split(",")) {
                    if (code.isEmpty() || codes.contains(code)) continue;
                    if (!CODES.contains(code)) throw new MzStore.Refusal(1, "权限编码错误");
                    codes.add(code);
                }
                m.authorities.clear();
                m.authorities.addAll(codes);
                return MzServer.result(0, "权限分配成功");
            }
            if (me.isAdmin != 1) throw new MzStore.Refusal(1, "仅管理员可以切换管理员");
            MzStore.Member m = employed(c, p.get("userIdTarget"));
            if (m == me) throw new MzStore.Refusal(1, "不能切换给自己");
            me.isAdmin = 0;
            m.isAdmin = 1;
            c.adminId = m.userId;
            return MzServer.result(0, "修改成功");
        }
    }

    /** The company's member with that user id, still employed. */
    private MzStore.Member employed(MzStore.Company c, String userId) {
        MzStore.Member m = userId == null ? null : store.member(c.id, userId);
        if (m == null) throw new MzStore.Refusal(1, "员工不存在");
        if (m.left != 0) throw new MzStore.Refusal(1, "该员工已离职");
        return m;
    }
}
