// Part of the stand-in backend (see StubServer): goods, collects, addresses, orders with stock and coins, payment, shipping, refunds and ratings.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.GSON;
import static stubserver.StubServer.copy;
import static stubserver.StubServer.id;
import static stubserver.StubServer.integer;
import static stubserver.StubServer.msg;
import static stubserver.StubServer.need;
import static stubserver.StubServer.now;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

class Shop {

    private static final String[] LISTED = {"goodId", "classifyId", "goodTitle", "goodPrice", "goodSellPrice", "goodMainImage",
            "goodStock", "sellNumber"};
    private static final long DAY = 24 * 3600 * 1000L;
    /** Key the stand-in signs payment requests with (a real backend holds the merchant key). */
    private static final String PAY_KEY = "stub-merchant-key";

    private final StubServer s;
    private final List<JsonObject> goods = new ArrayList<>();
    private final Map<String, Set<String>> collects = new HashMap<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    /** Orders and refunds, newest first; each carries its owner's userId. */
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> refunds = new ArrayList<>();

    Shop(StubServer s) {
        this.s = s;
        for (JsonElement g : s.seed.getAsJsonArray("goods")) goods.add(g.getAsJsonObject().deepCopy());
    }

    void routes() {
        s.on("GET", "good/classify/list", r -> ok(s.seed.getAsJsonArray("classes")));
        s.on("GET", "good/info/list", r -> {
            String classifyId = r.p("classifyId"), keyword = r.p("keyword");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject g : goods) {
                if (classifyId != null && !classifyId.isEmpty() && !classifyId.equals(str(g, "classifyId"))) continue;
                if (keyword != null && !str(g, "goodTitle").contains(keyword.trim())) continue;
                all.add(copy(g, LISTED));
            }
            return ok(page(all, r));
        });
        s.on("POST", "good/info/detail", r -> {
            Users.Account a = s.users.auth(r);
            JsonObject g = good(r.p("goodId"));
            g.addProperty("browseNumber", g.get("browseNumber").getAsInt() + 1);
            JsonObject d = g.deepCopy();
            d.remove("body");
            d.addProperty("isCollect", collected(a).contains(str(g, "goodId")) ? 1 : 0);
            for (JsonElement c : s.seed.getAsJsonArray("classes"))
                if (str(c.getAsJsonObject(), "classifyId").equals(str(g, "classifyId"))) d.add("classifyName", c.getAsJsonObject().get("classifyName"));
            return ok(d);
        });
        s.on("POST", "good/collect/*", r -> {
            Set<String> mine = collected(s.users.auth(r));
            String goodId = str(good(r.p("goodId")), "goodId");
            if (r.p("*").equals("save")) mine.add(goodId);
            else if (r.p("*").equals("delete")) mine.remove(goodId);
            else throw new Fail(404, "接口不存在");
            return msg(r.p("*").equals("save") ? "收藏成功" : "已取消收藏");
        });
        s.on("GET", "good/info/goodDetailBodyPage/*", r -> StubServer.body(good(r.p("*"))));

        // ---- addresses ----
        s.on("GET", "user/address/list", r -> ok(page(addresses(s.users.auth(r)), r)));
        s.on("GET", "user/address/detail", r -> ok(address(s.users.auth(r), r.p("addressId"))));
        s.on("GET", "user/address/default", r -> {
            for (JsonObject ad : addresses(s.users.auth(r))) if (ad.get("isDefault").getAsInt() == 1) return ok(ad);
            return ok(null);
        });
        s.on("POST", "user/address/save", r -> {
            Users.Account a = s.users.auth(r);
            JsonObject ad = new JsonObject();
            ad.addProperty("addressId", id("A"));
            ad.addProperty("userId", str(a.info, "userId"));
            ad.addProperty("isDefault", 0);
            fill(ad, r, true);
            addresses.add(0, ad);
            setDefault(a, ad, addresses(a).size() == 1 || "1".equals(r.p("isDefault")));
            return msg("地址添加成功");
        });
        s.on("POST", "user/address/edit", r -> {
            Users.Account a = s.users.auth(r);
            JsonObject ad = address(a, r.p("addressId"));
            fill(ad, r, false);
            if (r.p("isDefault") != null) setDefault(a, ad, "1".equals(r.p("isDefault")));
            return msg("地址更新成功");
        });
        s.on("POST", "user/address/delete", r -> {
            Users.Account a = s.users.auth(r);
            addresses.remove(address(a, r.p("addressId")));
            return msg("地址已删除");
        });

        // ---- orders ----
        s.on("POST", "good/order/submit", r -> {
            Users.Account a = s.users.auth(r);
            JsonObject g = good(r.p("goodId"));
            int n = integer(r.p("goodNumber"), 1);
            if (n < 1) throw new Fail(1, "购买数量不正确");
            if (g.get("goodStatus").getAsInt() != 1) throw new Fail(1, "商品已下架");
            int stock = g.get("goodStock").getAsInt();
            if (stock < n) throw new Fail(1, "库存不足，当前库存：" + stock);
            JsonObject ad = address(a, need(r, "addressId", "请选择收货地址"));
            JsonObject o = new JsonObject();
            o.addProperty("orderId", id(""));
            o.addProperty("userId", str(a.info, "userId"));
            o.add("addressId", ad.get("addressId"));
            o.addProperty("addressContacts", str(ad, "contacts") + " " + str(ad, "mobile"));
            o.addProperty("addressDetail", str(ad, "province") + " " + str(ad, "detailed"));
            JsonObject item = copy(g, "goodId", "classifyId", "goodTitle", "goodMainImage", "goodPrice", "goodSellPrice",
                    "expressFee", "goodOrigin", "isBadgeBuy", "badgeDeductionNumber");
            item.addProperty("buyNumber", n);
            JsonArray items = new JsonArray();
            items.add(item);
            o.add("goods", items);
            double price = money(g.get("goodSellPrice").getAsDouble() * n);
            double fee = g.get("expressFee").getAsDouble();
            // coins are used when the good allows it and the balance covers them
            int coins = g.get("isBadgeBuy").getAsInt() == 1 ? g.get("badgeDeductionNumber").getAsInt() * n : 0;
            if (coins > a.badge) coins = 0;
            double discount = money(coins * g.get("badgeDiscountPrice").getAsDouble());
            if (coins > 0) s.users.spend(a, coins, "商城购物抵扣");
            o.addProperty("orderPrice", price);
            o.addProperty("expressFee", fee);
            o.addProperty("badgeDiscountCount", coins);
            o.addProperty("badgeDiscountPrice", discount);
            o.addProperty("redDiscountPrice", 0);
            o.addProperty("orderActuallyPrice", money(price + fee - discount));
            o.addProperty("orderStatus", 0);
            o.addProperty("orderRemark", r.p("orderRemark") == null ? "" : r.p("orderRemark"));
            o.addProperty("createTime", now());
            o.addProperty("createMillis", System.currentTimeMillis());
            o.add("traces", new JsonArray());
            g.addProperty("goodStock", stock - n);
            orders.add(0, o);
            JsonObject out = msg("下单成功");
            out.add("orderId", o.get("orderId"));
            return out;
        });
        s.on("GET", "good/order/detail", r -> ok(order(r)));
        s.on("GET", "good/order/list", r -> {
            String me = str(s.users.auth(r).info, "userId");
            int status = integer(r.p("orderStatus"), -1);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : orders) {
                expire(o);
                int st = o.get("orderStatus").getAsInt();
                if (me.equals(str(o, "userId")) && (status < 0 || st == status || status == 5 && st == 6)) mine.add(o);
            }
            return ok(page(mine, r));
        });
        s.on("POST", "good/order/cancel", r -> {
            JsonObject o = order(r);
            if (status(o) != 0) throw new Fail(1, "订单当前状态不能取消");
            close(o);
            return msg("订单已取消");
        });
        s.on("POST", "good/order/confirmReceipt", r -> {
            JsonObject o = order(r);
            JsonObject refund = status(o) == 5 && o.get("beforeRefundStatus").getAsInt() == 3 ? refundOf(o) : null;
            if (status(o) != 3 && (refund == null || refund.get("refundStatus").getAsInt() != 0))
                throw new Fail(1, "订单当前状态不能确认收货");
            if (refund != null) {
                refund.addProperty("refundStatus", 3);
                refund.addProperty("cancelTime", now());
            }
            o.addProperty("orderStatus", 4);
            o.addProperty("confirmReceiptTime", now());
            trace(o, "您已确认收货，感谢您的购买");
            return msg("已确认收货");
        });
        s.on("POST", "pay/wx/prePay", r -> {
            JsonObject o = prepay(r, "wxpay");
            JsonObject p = new JsonObject();
            p.addProperty("appid", "wxstub000000000000");
            p.addProperty("noncestr", Long.toHexString(StubServer.RANDOM.nextLong()));
            p.addProperty("package", "Sign=WXPay");
            p.addProperty("partnerid", "1900000000");
            p.add("prepayid", o.get("prepayId"));
            p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder signed = new StringBuilder();
            for (String k : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"})
                signed.append(k).append('=').append(p.get(k).getAsString()).append('&');
            p.addProperty("sign", digest("MD5", signed + "key=" + PAY_KEY).toUpperCase());
            p.addProperty("code", 0);
            p.addProperty("msg", "success");
            return p;
        });
        s.on("POST", "pay/ali/prePay", r -> {
            JsonObject o = prepay(r, "alipay");
            JsonObject biz = new JsonObject();
            biz.add("out_trade_no", o.get("orderId"));
            biz.add("total_amount", o.get("orderActuallyPrice"));
            biz.add("subject", o.getAsJsonArray("goods").get(0).getAsJsonObject().get("goodTitle"));
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            String content = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(GSON.toJson(biz), "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&notify_url=" + URLEncoder.encode(s.base + "pay/notify", "UTF-8")
                    + "&sign_type=RSA2&timestamp=" + URLEncoder.encode(now(), "UTF-8") + "&version=1.0";
            // The sign here is a hex SHA-256 of the content followed by PAY_KEY. The
            // sign_type=RSA2 it declares means, at Alipay, an RSA signature over a SHA-256 hash,
            // Base64-encoded and made with the merchant's private key. So this order string stands
            // in only for the app's side of the call, and Alipay itself would not accept the
            // signature.
            return ok(new com.google.gson.JsonPrimitive(content + "&sign=" + digest("SHA-256", content + PAY_KEY)));
        });
        // the payment gateway reports a paid order, only for the trade last opened with it; nothing in the app calls this
        s.on("POST", "pay/notify", r -> {
            JsonObject o = byId(need(r, "orderNo", "缺少订单号"));
            expire(o);
            String channel = r.p("payChannel");
            if (status(o) != 0 || !o.has("payChannel") || channel != null && !channel.equals(str(o, "payChannel")))
                throw new Fail(1, "订单不在待支付状态");
            String amount = r.p("totalAmount");
            if (amount != null && Math.abs(Double.parseDouble(amount) - o.get("orderActuallyPrice").getAsDouble()) > 0.001)
                throw new Fail(1, "支付金额与订单金额不符");
            o.addProperty("orderStatus", 1);
            o.addProperty("payTime", now());
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject g = good(str(e.getAsJsonObject(), "goodId"));
                g.addProperty("sellNumber", g.get("sellNumber").getAsInt() + e.getAsJsonObject().get("buyNumber").getAsInt());
            }
            System.out.println("[stub] order " + str(o, "orderId") + " paid by " + str(o, "payChannel"));
            return msg("success");
        });
        // the merchant ships a paid order
        s.on("POST", "admin/order/ship", r -> {
            JsonObject o = byId(need(r, "orderId", "缺少订单号"));
            if (status(o) != 1) throw new Fail(1, "订单不在待发货状态");
            o.addProperty("expressBrand", r.p("expressBrand") == null ? "顺丰速运" : r.p("expressBrand"));
            o.addProperty("expressOrderNo", r.p("expressOrderNo") == null
                    ? "SF" + (1000000000L + StubServer.RANDOM.nextInt(900000000)) : r.p("expressOrderNo"));
            o.addProperty("orderStatus", 3);
            o.addProperty("shipmentTime", now());
            trace(o, "商家已发货，" + str(o, "expressBrand") + " 运单号 " + str(o, "expressOrderNo"));
            trace(o, "快件已揽收，正在发往收件地");
            return msg("已发货");
        });
        s.on("GET", "good/order/express", r -> {
            JsonObject o = order(r);
            if (!o.has("shipmentTime")) throw new Fail(1, "订单尚未发货");
            JsonObject info = new JsonObject();
            info.add("logisticsTraceDetails", o.get("traces"));
            JsonObject d = copy(o, "orderId", "expressBrand", "expressOrderNo");
            d.addProperty("logisticsInfo", GSON.toJson(info));
            return ok(d);
        });

        // ---- refunds ----
        s.on("POST", "good/refund/submit", r -> {
            JsonObject o = order(r);
            JsonObject last = refundOf(o);
            int st = status(o);
            if (st != 1 && st != 3 && !(st == 5 && last != null && last.get("refundStatus").getAsInt() == 2))
                throw new Fail(1, "订单当前状态不能申请退款");
            int before = st == 5 ? o.get("beforeRefundStatus").getAsInt() : st;
            int received = integer(r.p("isReceiveGood"), 0);
            if (before == 1 && received == 1) throw new Fail(1, "订单尚未发货");
            JsonObject f = new JsonObject();
            f.addProperty("refundId", id("RF"));
            f.add("orderId", o.get("orderId"));
            f.addProperty("refundStatus", 0);
            f.addProperty("refundCause", need(r, "refundCause", "请选择退款原因"));
            f.addProperty("isReceiveGood", received);
            f.add("refundPrice", o.get("orderActuallyPrice"));
            f.addProperty("createTime", now());
            refunds.add(0, f);
            o.addProperty("beforeRefundStatus", before);
            o.addProperty("orderStatus", 5);
            return msg("申请成功");
        });
        s.on("GET", "good/refund/detail", r -> {
            JsonObject f = refundOf(order(r));
            if (f == null) throw new Fail(1, "暂无退款记录");
            return ok(f);
        });
        s.on("POST", "good/refund/cancel", r -> {
            JsonObject o = order(r);
            JsonObject f = refund(o, r);
            int st = f.get("refundStatus").getAsInt();
            if (st != 0 && st != 4 && st != 5) throw new Fail(1, "当前退款不能撤销");
            f.addProperty("refundStatus", 3);
            f.addProperty("cancelTime", now());
            o.add("orderStatus", o.get("beforeRefundStatus"));
            return msg("退款已撤销");
        });
        s.on("POST", "good/refund/logistics", r -> {
            JsonObject f = refund(order(r), r);
            if (f.get("refundStatus").getAsInt() != 5) throw new Fail(1, "商家尚未同意退货");
            String brand = r.p("expressBrand"), no = r.p("expressOrderNo");
            if (brand == null || brand.trim().isEmpty() || no == null || no.trim().isEmpty())
                throw new Fail(1, "物流服务商名称或单号不可为空");
            f.addProperty("expressBrand", brand.trim());
            f.addProperty("expressOrderNo", no.trim());
            // the refund waits for the merchant again (status 0), now with the return on its way
            f.addProperty("submitLogisticsTime", now());
            f.addProperty("refundStatus", 0);
            return msg("退货单号已提交");
        });
        // the merchant answers a refund: pass=true agrees (a received good must come back first), false refuses with reason
        s.on("POST", "admin/refund/audit", r -> {
            JsonObject f = null;
            for (JsonObject x : refunds) if (str(x, "refundId").equals(r.p("refundId"))) f = x;
            if (f == null) throw new Fail(1, "退款不存在");
            int st = f.get("refundStatus").getAsInt();
            if (st != 0 && st != 4) throw new Fail(1, "该退款不在审核中");
            JsonObject o = byId(str(f, "orderId"));
            f.addProperty("auditTime", now());
            if (!Boolean.parseBoolean(r.p("pass"))) {
                f.addProperty("refundStatus", 2);
                f.addProperty("refundLoseCause", r.p("reason") == null ? "不符合退款条件" : r.p("reason"));
            } else if (st == 0 && f.get("isReceiveGood").getAsInt() == 1 && !f.has("submitLogisticsTime")) {
                f.addProperty("refundStatus", 5);
                f.addProperty("consentTime", now());
            } else {
                f.addProperty("refundStatus", 1);
                f.addProperty("refundTime", now());
                f.addProperty("transactionStatus", "SUCCESS");
                f.addProperty("userReceivedAccount", "alipay".equals(str(o, "payChannel")) ? "支付宝账户" : "微信零钱");
                // a good that came back closes the order; otherwise it is refunded
                o.addProperty("orderStatus", f.has("submitLogisticsTime") ? 7 : 6);
                if (f.has("submitLogisticsTime")) o.addProperty("orderCloseTime", now());
                restore(o);
            }
            return msg("已处理");
        });

        // ---- ratings ----
        s.on("POST", "good/appraise/submit", r -> {
            JsonObject o = order(r);
            if (status(o) != 4) throw new Fail(1, "订单当前状态不能评价");
            JsonObject rating = new JsonObject();
            for (String k : new String[]{"appraiseGrade", "attitudeAppraiseGrade", "logisticsAppraiseGrade"}) {
                int grade = integer(r.p(k), 0);
                if (grade < 1 || grade > 5) throw new Fail(1, "评分需为1-5星");
                rating.addProperty(k, grade);
            }
            String comment = r.p("appraiseComment");
            rating.addProperty("appraiseComment", comment == null || comment.trim().isEmpty() ? "默认评价" : comment.trim());
            rating.addProperty("createTime", now());
            o.add("rating", rating);
            o.addProperty("orderStatus", 8);
            return msg("评价成功");
        });
        s.on("GET", "good/appraise/detail", r -> {
            JsonObject o = order(r);
            if (!o.has("rating")) throw new Fail(1, "该订单尚未评价");
            return ok(o.get("rating"));
        });
    }

    private JsonObject good(String goodId) {
        for (JsonObject g : goods) if (str(g, "goodId").equals(goodId)) return g;
        throw new Fail(1, "商品不存在");
    }

    private Set<String> collected(Users.Account a) {
        return collects.computeIfAbsent(str(a.info, "userId"), k -> new HashSet<>());
    }

    private List<JsonObject> addresses(Users.Account a) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject ad : addresses) if (str(ad, "userId").equals(str(a.info, "userId"))) mine.add(ad);
        return mine;
    }

    private JsonObject address(Users.Account a, String addressId) {
        for (JsonObject ad : addresses(a)) if (str(ad, "addressId").equals(addressId)) return ad;
        throw new Fail(1, "地址不存在");
    }

    /** Copies the address fields of the request; on add they are all required. */
    private static void fill(JsonObject ad, Req r, boolean all) {
        String contacts = r.p("contacts"), mobile = r.p("mobile"), province = r.p("province"), detailed = r.p("detailed");
        if (all || contacts != null) ad.addProperty("contacts", check(contacts, "请输入收件人姓名"));
        if (all || mobile != null) {
            if (!check(mobile, "请输入手机号码").matches("1[3-9]\\d{9}")) throw new Fail(1, "手机号格式不对");
            ad.addProperty("mobile", mobile.trim());
        }
        if (all || province != null) ad.addProperty("province", check(province, "请选择所在地区"));
        if (all || detailed != null) {
            if (check(detailed, "请输入详细地址").length() < 3) throw new Fail(1, "详细地址至少3个字");
            ad.addProperty("detailed", detailed.trim());
        }
    }

    private static String check(String v, String msg) {
        if (v == null || v.trim().isEmpty()) throw new Fail(1, msg);
        return v.trim();
    }

    /** Keeps one default address: setting one clears the others. */
    private void setDefault(Users.Account a, JsonObject ad, boolean on) {
        if (on) for (JsonObject other : addresses(a)) other.addProperty("isDefault", 0);
        ad.addProperty("isDefault", on ? 1 : 0);
    }

    /** The request's order, refused when it belongs to someone else. */
    private JsonObject order(Req r) {
        String me = str(s.users.auth(r).info, "userId");
        JsonObject o = byId(need(r, "orderId", "订单不存在"));
        if (!me.equals(str(o, "userId"))) throw new Fail(1, "订单不存在");
        expire(o);
        return o;
    }

    private JsonObject byId(String orderId) {
        for (JsonObject o : orders) if (str(o, "orderId").equals(orderId)) return o;
        throw new Fail(1, "订单不存在");
    }

    private static int status(JsonObject o) {
        return o.get("orderStatus").getAsInt();
    }

    private JsonObject prepay(Req r, String channel) {
        JsonObject o = order(r);
        if (status(o) != 0) throw new Fail(1, "订单不在待支付状态");
        o.addProperty("payChannel", channel);
        o.addProperty("prepayId", "wx" + id(""));
        return o;
    }

    /** An unpaid order closes 24 hours after it was placed. */
    private void expire(JsonObject o) {
        if (status(o) == 0 && System.currentTimeMillis() - o.get("createMillis").getAsLong() > DAY) close(o);
    }

    private void close(JsonObject o) {
        o.addProperty("orderStatus", 7);
        o.addProperty("orderCloseTime", now());
        restore(o);
    }

    /** Gives back the stock and the coins of a closed or refunded order. */
    private void restore(JsonObject o) {
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = good(str(e.getAsJsonObject(), "goodId"));
            g.addProperty("goodStock", g.get("goodStock").getAsInt() + e.getAsJsonObject().get("buyNumber").getAsInt());
        }
        int coins = o.get("badgeDiscountCount").getAsInt();
        if (coins > 0) {
            for (Users.Account a : s.users.byMobile.values())
                if (str(a.info, "userId").equals(str(o, "userId"))) s.users.award(a, coins, "订单金币退回");
        }
    }

    private JsonObject refundOf(JsonObject o) {
        for (JsonObject f : refunds) if (str(f, "orderId").equals(str(o, "orderId"))) return f;
        return null;
    }

    private JsonObject refund(JsonObject o, Req r) {
        JsonObject f = refundOf(o);
        if (f == null || !str(f, "refundId").equals(r.p("refundId"))) throw new Fail(1, "退款不存在");
        return f;
    }

    private static void trace(JsonObject o, String desc) {
        JsonObject t = new JsonObject();
        t.addProperty("desc", desc);
        t.addProperty("time", String.valueOf(System.currentTimeMillis()));
        o.getAsJsonArray("traces").add(t);
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            return String.format("%0" + d.length * 2 + "x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
