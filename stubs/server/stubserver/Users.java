// Part of the stand-in backend (see StubServer): accounts, captcha and SMS codes, tokens, real names, coins, team and daily sign-in.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.id;
import static stubserver.StubServer.integer;
import static stubserver.StubServer.msg;
import static stubserver.StubServer.need;
import static stubserver.StubServer.now;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

class Users {

    static class Account {
        /** The public profile (userId, username, mobile, name, idCard, realStatus, sex, photo, ...). */
        JsonObject info;
        String password;
        int badge;
        int signDay;
        LocalDate lastSign;
        LocalDate watchDay;
        int watched;
        LocalDate extraFor;
        final List<JsonObject> records = new ArrayList<>();
    }

    private static class Sms {
        String code;
        String type;
        long expires;
        int tries;
    }

    private final StubServer s;
    final Map<String, Account> byMobile = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final List<String> usedCards = new ArrayList<>();
    /** Days the server's calendar has been moved on (see StubServer.passDays). */
    int daysPassed;

    Users(StubServer s) {
        this.s = s;
        for (JsonElement e : s.seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            Account a = new Account();
            a.password = hash(str(u, "mobile"), u.remove("password").getAsString());
            a.badge = u.remove("badge").getAsInt();
            a.info = u;
            byMobile.put(str(u, "mobile"), a);
        }
    }

    void routes() {
        s.on("POST", "sys/sms/send", r -> {
            String mobile = mobile(r);
            String type = need(r, "type", "短信类型不能为空");
            String key = need(r, "captchaKey", "请先获取图形验证码");
            String captcha = captchas.remove(key);
            if (captcha == null) throw new Fail(1, "图形验证码已失效，请刷新");
            if (!captcha.equalsIgnoreCase(need(r, "captcha", "请输入图形验证码"))) throw new Fail(1, "图形验证码错误");
            boolean known = byMobile.containsKey(mobile);
            if (type.equals("phone_msg_register") && known) throw new Fail(1, "该手机号已注册");
            if (!type.equals("phone_msg_register") && !known) throw new Fail(1, "该手机号未注册");
            if (!type.equals("phone_msg_register") && !type.equals("phone_msg_login") && !type.equals("phone_msg_reset_password"))
                throw new Fail(1, "短信类型错误");
            Sms m = new Sms();
            m.code = String.valueOf(100000 + StubServer.RANDOM.nextInt(900000));
            m.type = type;
            m.expires = System.currentTimeMillis() + 5 * 60 * 1000;
            sms.put(mobile + "|" + need(r, "time", "参数错误"), m);
            StubServer.logSms(mobile, type, m.code);
            return msg("发送成功");
        });
        s.on("POST", "user/register", r -> {
            String mobile = mobile(r);
            String password = password(r);
            checkSms(r, mobile, "phone_msg_register");
            if (byMobile.containsKey(mobile)) throw new Fail(1, "该手机号已注册");
            Account a = new Account();
            a.info = new JsonObject();
            a.info.addProperty("userId", id("U"));
            a.info.addProperty("mobile", mobile);
            a.info.addProperty("realStatus", 0);
            a.info.addProperty("photo", "");
            a.info.addProperty("tenancyId", r.header("tenancyId"));
            a.info.addProperty("createTime", System.currentTimeMillis());
            a.password = hash(mobile, password);
            byMobile.put(mobile, a);
            int gift = s.seed.get("registerAward").getAsInt();
            if (gift > 0) award(a, gift, "注册奖励");
            return token(a, "注册成功");
        });
        s.on("POST", "user/login", r -> {
            Account a = byMobile.get(mobile(r));
            if (a == null || !a.password.equals(hash(a.info.get("mobile").getAsString(), need(r, "password", "请输入密码"))))
                throw new Fail(1, "手机号或密码错误");
            return token(a, "登录成功");
        });
        s.on("POST", "user/login/sms", r -> {
            String mobile = mobile(r);
            checkSms(r, mobile, "phone_msg_login");
            return token(byMobile.get(mobile), "登录成功");
        });
        s.on("POST", "user/password/reset", r -> {
            String mobile = mobile(r);
            String password = password(r);
            checkSms(r, mobile, "phone_msg_reset_password");
            Account a = byMobile.get(mobile);
            a.password = hash(mobile, password);
            tokens.values().removeIf(t -> t == a);
            return msg("密码修改成功");
        });
        s.on("POST", "user/logout", r -> {
            auth(r);
            tokens.remove(r.header("token"));
            return msg("已退出登录");
        });
        s.on("POST", "user/delete", r -> {
            Account a = auth(r);
            a.info.addProperty("deleteRequestTime", now());
            System.out.println("[stub] account deletion requested by " + str(a.info, "mobile"));
            return msg("注销申请已提交");
        });
        s.on("GET", "user/info", r -> ok(info(auth(r))));
        s.on("POST", "user/info/edit", r -> {
            Account a = auth(r);
            String nickname = r.p("nickname");
            if (nickname != null && nickname.trim().isEmpty()) throw new Fail(1, "昵称不能为空");
            if (nickname != null) a.info.addProperty("username", nickname.trim());
            if (r.p("header") != null && !r.p("header").isEmpty()) a.info.addProperty("photo", r.p("header"));
            if (r.p("birth") != null && !r.p("birth").isEmpty()) a.info.addProperty("birth", r.p("birth"));
            if (r.p("gender") != null && !r.p("gender").isEmpty()) a.info.addProperty("sex", integer(r.p("gender"), 0));
            return msg("修改成功");
        });
        s.on("POST", "user/certification", r -> {
            Account a = auth(r);
            if (a.info.get("realStatus").getAsInt() == 1) throw new Fail(1, "您已实名认证");
            String name = need(r, "name", "请输入姓名");
            String idCard = need(r, "idCard", "请输入身份证号").toUpperCase();
            if (!idCardValid(idCard)) throw new Fail(1, "身份证号码不正确");
            for (Account o : byMobile.values())
                if (idCard.equals(str(o.info, "idCard")) && o.info.get("realStatus").getAsInt() == 1)
                    throw new Fail(1, "该身份证已被其他账号认证");
            a.info.addProperty("name", name);
            a.info.addProperty("idCard", idCard);
            a.info.addProperty("realStatus", 1);
            a.info.addProperty("sex", (idCard.charAt(16) - '0') % 2 == 1 ? 0 : 1);
            return msg("实名认证成功");
        });
        s.on("GET", "user/award/list", r -> ok(page(auth(r).records, r)));
        s.on("GET", "user/team/list", r -> {
            String me = str(auth(r).info, "userId");
            List<JsonObject> team = new ArrayList<>();
            for (Account o : byMobile.values()) {
                if (!me.equals(str(o.info, "inviterId"))) continue;
                JsonObject m = StubServer.copy(o.info, "userId", "name", "username", "photo", "createTime", "realStatus");
                m.addProperty("badge", o.badge);
                m.addProperty("teamNumber", teamOf(str(o.info, "userId")));
                team.add(m);
            }
            return ok(page(team, r));
        });

        // ---- daily sign-in ----
        s.on("GET", "sign/manager/info", r -> {
            Account a = auth(r);
            int need = s.seed.get("signAdCount").getAsInt();
            JsonObject d = new JsonObject();
            int day = streak(a);
            d.addProperty("signDay", day);
            d.addProperty("badge", a.badge);
            d.addProperty("photo", str(a.info, "photo"));
            d.addProperty("acquire", day == 0 ? -2 : day % 7 != 0 ? day % 7 : a.lastSign.equals(a.extraFor) ? -1 : 0);
            d.addProperty("signNeedAdvertiserCount", need);
            d.addProperty("alreadyWatchAdvertiserCount", signedToday(a) ? need : watched(a));
            return ok(d);
        });
        s.on("GET", "sign/manager/isSign", r -> {
            JsonObject o = ok(null);
            o.addProperty("data", signedToday(auth(r)));
            return o;
        });
        s.on("POST", "advertiser/record/save", r -> {
            Account a = auth(r);
            int need = s.seed.get("signAdCount").getAsInt();
            a.watched = Math.min(need, watched(a) + 1);
            a.watchDay = today();
            System.out.println("[stub] rewarded ad " + r.p("advertiserPositionId") + " watched by " + str(a.info, "mobile")
                    + " (" + a.watched + "/" + need + ")");
            return msg("记录成功");
        });
        s.on("POST", "sign/manager/sign", r -> {
            Account a = auth(r);
            if (signedToday(a)) throw new Fail(1, "今日已签到");
            int owed = s.seed.get("signAdCount").getAsInt() - watched(a);
            if (owed > 0) throw new Fail(500, "还需要观看" + owed + "次广告才能签到");
            sign(a, "签到奖励");
            return msg("签到成功");
        });
        s.on("POST", "sign/manager/sign2code", r -> {
            Account a = auth(r);
            String code = need(r, "secretId", "卡密不能为空");
            boolean valid = false;
            for (JsonElement c : s.seed.getAsJsonArray("cardCodes")) valid |= c.getAsString().equals(code);
            if (code.length() != 16 || !valid) throw new Fail(1, "卡密错误，请检查后再试");
            if (usedCards.contains(code)) throw new Fail(1, "该卡密已被使用");
            if (signedToday(a)) throw new Fail(1, "今日已签到");
            usedCards.add(code);
            sign(a, "卡密签到奖励");
            return msg("兑换码签到成功");
        });
        s.on("POST", "sign/manager/extra", r -> {
            Account a = auth(r);
            int day = streak(a);
            if (day == 0 || day % 7 != 0) throw new Fail(1, "连续签到满7天才能领取额外奖励");
            if (a.lastSign.equals(a.extraFor)) throw new Fail(1, "额外奖励已领取");
            a.extraFor = a.lastSign;
            award(a, s.seed.get("signExtraAward").getAsInt(), "连续签到额外奖励");
            return msg("领取成功");
        });
    }

    /** The account of the request's token; a missing or unknown token is refused. */
    Account auth(Req r) {
        String token = r.header("token");
        if (token == null || token.isEmpty()) throw new Fail(401, "请先登录");
        Account a = tokens.get(token);
        if (a == null) throw new Fail(401, "登录已失效，请重新登录");
        return a;
    }

    void award(Account a, int value, String source) {
        a.badge += value;
        record(a, value, "0", source);
    }

    void spend(Account a, int value, String source) {
        if (value > a.badge) throw new Fail(1, "金币不足");
        a.badge -= value;
        record(a, value, "1", source);
    }

    private void record(Account a, int value, String opt, String source) {
        JsonObject rec = new JsonObject();
        rec.addProperty("recordId", id("R"));
        rec.addProperty("sourceName", source);
        rec.addProperty("badgeOpt", opt);
        rec.addProperty("badgeValue", value);
        rec.addProperty("createTime", now());
        a.records.add(0, rec);
    }

    private JsonObject info(Account a) {
        JsonObject o = a.info.deepCopy();
        o.addProperty("integral", a.badge);
        return o;
    }

    private JsonObject token(Account a, String text) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, a);
        JsonObject o = msg(text);
        o.addProperty("token", t);
        return o;
    }

    private void sign(Account a, String source) {
        a.signDay = streak(a) + 1;
        a.lastSign = today();
        award(a, integer(s.seed.getAsJsonObject("params").get("sign_award").getAsString(), 1), source);
    }

    /** Consecutive days up to today or yesterday; a missed day starts again from 0. */
    private int streak(Account a) {
        return a.lastSign != null && !a.lastSign.isBefore(today().minusDays(1)) ? a.signDay : 0;
    }

    private LocalDate today() {
        return LocalDate.now().plusDays(daysPassed);
    }

    private boolean signedToday(Account a) {
        return today().equals(a.lastSign);
    }

    private int watched(Account a) {
        return today().equals(a.watchDay) ? a.watched : 0;
    }

    private int teamOf(String userId) {
        int n = 0;
        for (Account o : byMobile.values()) if (userId.equals(str(o.info, "inviterId"))) n++;
        return n;
    }

    private void checkSms(Req r, String mobile, String type) {
        String key = mobile + "|" + need(r, "time", "请先获取短信验证码");
        Sms m = sms.get(key);
        String code = need(r, "smsCode", "请输入短信验证码");
        if (m == null || !m.type.equals(type)) throw new Fail(1, "请先获取短信验证码");
        if (m.expires < System.currentTimeMillis() || m.tries >= 5) {
            sms.remove(key);
            throw new Fail(1, "短信验证码已失效，请重新获取");
        }
        if (!m.code.equals(code)) {
            m.tries++;
            throw new Fail(1, "短信验证码错误");
        }
        sms.remove(key);
    }

    private static String mobile(Req r) {
        String m = need(r, "mobile", "请输入手机号码");
        if (!m.matches("1[3-9]\\d{9}")) throw new Fail(1, "手机号码格式不正确");
        return m;
    }

    private static String password(Req r) {
        String p = need(r, "password", "请输入密码");
        if (p.length() < 6 || p.length() > 20) throw new Fail(1, "密码长度需为6-20位");
        return p;
    }

    private static boolean idCardValid(String id) {
        if (!id.matches("\\d{17}[0-9X]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static String hash(String mobile, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((mobile + ":" + password).getBytes("UTF-8"));
            return String.format("%064x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
