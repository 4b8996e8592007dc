package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Server stand-in: the pay server (JOBS.md §9): the goods on sale, orders for them with the
 * WeChat prepay data the app hands to WeChat, and each company's account (its flow of recharges,
 * refunds and charges; the balance is computed from it). An order stays unpaid: WeChat's payment
 * notice never reaches a stand-in, so paid(prepayId), called by a test, is that notice.
 */
public class PurchaseRoutes implements Routes {
    /** The app's WeChat app id (AccountEstablishmentActivity) and the merchant's id and signing key: placeholders. */
    static final String APP_ID = "YOUR_WECHAT_APP_ID", PARTNER_ID = "YOUR_WX_PARTNER_ID", PAY_KEY = "YOUR_WX_PAY_KEY";
    /** Flow types as AccountDict.voucherTypeName names them: 40 充值, 100 线下充值 add; 50/101 退款 and 10/20/30 charges take. */
    public static final int RECHARGE = 40;

    public static class Good {
        public String id, name;
        public double price;
        public boolean onSale = true;
    }

    public static class Order {
        public String id, companyId, userId, goodId, goodsName, prepayId, nonceStr, timeStamp, sign;
        public int num;
        public double amount;
        public boolean paid;
    }

    public static class Flow {
        public String companyId, remark;
        public int type;
        public double amount;
        public long time;
    }

    final MzServer server;
    final MzStore store;
    public final List<Good> goods = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Flow> flows = new ArrayList<>();

    PurchaseRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
        String[][] catalogue = {{"月度记账", "360"}, {"套餐一", "3980"}, {"套餐二", "10998"}, {"套餐三", "30998"}};
        for (String[] g : catalogue) {
            Good good = new Good();
            good.id = "G" + (goods.size() + 1);
            good.name = g[0];
            good.price = Double.parseDouble(g[1]);
            goods.add(good);
        }
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        switch (path) {
            case "/payserver/goods-service/goods-list": {
                MzStore.sameUser(store.token(token), p.get("userId"));
                List<Object> list = new ArrayList<>();
                synchronized (this) {
                    for (Good g : goods) if (g.onSale) list.add(Map.of("goodId", g.id, "unitPrice", g.price));
                }
                return MzServer.ok("查询成功", list);
            }
            case "/payserver/order/createOrder": {
                MzStore.Token t = store.token(token);
                MzStore.sameUser(t, p.get("userId"));
                Order o = order(t.userId, p.get("enterpriseId"), p.get("goodId"), p.get("goodNum"));
                return MzServer.ok("下单成功", Map.of("partnerid", PARTNER_ID, "prepayid", o.prepayId,
                        "nonceStr", o.nonceStr, "timeStamp", o.timeStamp, "sign", o.sign));
            }
            case "/manager/enterprise-info/queryAccount": {
                MzStore.Token t = store.token(token);
                MzStore.sameUser(t, p.get("userId"));
                MzStore.Company c = store.scopedCompany(t, p.get("enterpriseId"));
                double balance = 0, spent = 0;
                synchronized (this) {
                    for (Flow f : flows) {
                        if (!f.companyId.equals(c.id)) continue;
                        boolean in = f.type == RECHARGE || f.type == 100;
                        balance += in ? f.amount : -f.amount;
                        if (f.type <= 30) spent += f.amount;
                    }
                }
                // The deal center shows totalBalance and, as what was spent, aliAmount.
                return MzServer.ok("查询成功", Map.of("totalBalance", money(balance), "aliAmount", money(spent)));
            }
            case "/payserver/order/queryTransFlow": {
                MzStore.Company c = store.scopedCompany(store.token(token), p.get("enterpriseId"));
                int size = Integer.parseInt(p.getOrDefault("pageSize", "10")), from = (Integer.parseInt(p.getOrDefault("pageNum", "1")) - 1) * size;
                List<Object> list = new ArrayList<>();
                synchronized (this) {
                    List<Flow> own = new ArrayList<>();
                    for (Flow f : flows) if (f.companyId.equals(c.id)) own.add(0, f);
                    own.sort((a, b) -> Long.compare(b.time, a.time));
                    for (Flow f : own.subList(Math.min(from, own.size()), Math.min(from + size, own.size()))) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("createTime", MzServer.time(f.time));
                        m.put("remark", f.remark);
                        m.put("transAmount", f.amount);
                        m.put("transType", f.type);
                        list.add(m);
                    }
                }
                return MzServer.ok("查询成功", Map.of("list", list));
            }
            default:
                return null;
        }
    }

    /**
     * An unpaid order of goodNum of an on-sale good for one of the user's companies, with the
     * prepay data signed as WeChat's app pay signs it (MD5 of the sorted fields and the key).
     */
    public synchronized Order order(String userId, String companyId, String goodId, String goodNum) {
        if (companyId == null || store.member(companyId, userId) == null) throw new MzStore.Refusal(1, "您不是该公司成员");
        Good good = null;
        for (Good g : goods) if (g.onSale && g.id.equals(goodId)) good = g;
        if (good == null) throw new MzStore.Refusal(1, "商品不存在或已下架");
        int num = goodNum != null && goodNum.matches("\\d{1,4}") ? Integer.parseInt(goodNum) : 0;
        if (num < 1) throw new MzStore.Refusal(1, "购买数量错误");
        Order o = new Order();
        o.id = store.newId();
        o.companyId = companyId;
        o.userId = userId;
        o.goodId = good.id;
        o.goodsName = good.name;
        o.num = num;
        o.amount = good.price * num;
        // The prepay id is made up here, while WeChat issues real ones from its unified order
        // call, so only this server knows it and WeChat's pay screen will not accept it.
        o.prepayId = "wx" + o.id + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        o.nonceStr = UUID.randomUUID().toString().replace("-", "");
        o.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        o.sign = md5("appid=" + APP_ID + "&noncestr=" + o.nonceStr + "&package=Sign=WXPay&partnerid=" + PARTNER_ID
                + "&prepayid=" + o.prepayId + "&timestamp=" + o.timeStamp + "&key=" + PAY_KEY);
        orders.add(o);
        return o;
    }

    /** WeChat's payment notice for the order: marks it paid once and books its amount on the company's account. */
    public synchronized Order paid(String prepayId) {
        for (Order o : orders) {
            if (!o.prepayId.equals(prepayId)) continue;
            if (!o.paid) {
                o.paid = true;
                flow(o.companyId, RECHARGE, "购买" + o.goodsName, o.amount);
            }
            return o;
        }
        throw new MzStore.Refusal(1, "订单不存在");
    }

    private Flow flow(String companyId, int type, String remark, double amount) {
        Flow f = new Flow();
        f.companyId = companyId;
        f.type = type;
        f.remark = remark;
        f.amount = amount;
        f.time = System.currentTimeMillis();
        flows.add(f);
        return f;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
