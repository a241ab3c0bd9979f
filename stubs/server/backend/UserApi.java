/*
 * Stand-in for the app's backend (it can't be had): accounts, SMS codes, third-party binding, the cash
 * password, bank cards and withdrawals, the inbox and system notices, feedback and device records.
 */
package backend;

import backend.Data.Fail;
import backend.Data.Handler;
import backend.Data.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static backend.Data.*;

/**
 * Registers named request handlers into the map it is given, and all of them share the one Data
 * store: each lambda reads fields with r.str or r.lng, finds or changes user JSON objects in
 * place, writes its reply with r.put and reports an error by throwing Fail with a code and a
 * message. SendCaptchaSMS stores a random six-digit code in d.sms under the mobile number,
 * together with its captcha type and an expiry of now() plus 600000. checkCode removes that entry
 * once the code matches and has not expired, so Regist, ForgotPassWord, phone binding and
 * bank-card binding each need a fresh SendCaptchaSMS first. Login maps a new random token to the
 * user's id in d.tokens, and ModifyPassWord drops every token that maps to that user.
 */
final class UserApi {

    private static final Random RANDOM = new Random();

    static void register(Map<String, Handler> h, Data d) {
        h.put("Login", r -> {
            String type = r.str("loginType"), name = r.str("loginName");
            JsonObject u;
            if (type == null || type.equals("mobile")) {
                u = d.byKey("users", "mobile", name);
                if (u == null) throw new Fail("1003", "用户不存在");
                if (!same(u, "password", r.str("passwordOrToken"))) throw new Fail("1001", "密码错误");
            } else {
                u = byThirdAcc(d, type, name);
                if (u == null) {
                    u = newUser(d, null, null);
                    put(u, "nickName", r.str("nickName"));
                    put(u, "avator", r.str("avatarUrl"));
                    arr(u, "thirdAccs").add(thirdAcc(r));
                }
            }
            if (yes(u, "disabled")) throw new Fail("0880", "账户状态为不可用");
            String token = UUID.randomUUID().toString().replace("-", "");
            d.tokens.put(token, l(u, "userId"));
            r.put("userId", l(u, "userId"));
            r.put("token", token);
            r.put("nickName", s(u, "nickName"));
            r.put("avatarUrl", s(u, "avator"));
            r.put("loginType", s(u, "mobile") != null ? "mobile" : type);
        });
        h.put("SendCaptchaSMS", r -> {
            String mobile = r.str("mobile");
            checkMobile(mobile);
            String ct = r.str("captchaType");
            boolean known = d.byKey("users", "mobile", mobile) != null;
            if ("FindPwd".equals(ct) && !known) throw new Fail("1003", "用户不存在");
            if ("Regist".equals(ct) && known) throw new Fail("1004", "该手机已经注册");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            d.sms.put(mobile, new String[]{code, ct, String.valueOf(now() + 600000)});
        });
        h.put("Regist", r -> {
            String mobile = r.str("registName");
            checkMobile(mobile);
            if (d.byKey("users", "mobile", mobile) != null) throw new Fail("1004", "该手机已经注册");
            checkCode(d, mobile, "Regist", r.str("validCode"));
            newUser(d, mobile, r.str("password"));
        });
        h.put("ForgotPassWord", r -> {
            JsonObject u = d.byKey("users", "mobile", r.str("mobile"));
            if (u == null) throw new Fail("1003", "用户不存在");
            checkCode(d, r.str("mobile"), "FindPwd", r.str("validCode"));
            put(u, "password", r.str("passWord"));
        });
        h.put("ModifyPassWord", r -> {
            JsonObject u = r.user();
            if (!same(u, "password", r.str("oldPassWord"))) throw new Fail("1001", "密码错误");
            put(u, "password", r.str("passWord"));
            d.tokens.values().removeIf(id -> id.equals(l(u, "userId")));
        });
        h.put("UserInfo", r -> {
            JsonObject u = r.user();
            for (String k : new String[]{"point", "money", "withdrawMoney", "avator", "mobile", "nickName", "gender"}) {
                if (u.has(k)) r.out.add(k, u.get(k));
            }
            r.put("unuseCouponCount", OrderApi.userCoupons(u, "Unused").size());
            r.put("hasWithdrawPwd", bool(u.has("withdrawPwd")));
        });
        h.put("UpdateUserImage", r -> put(r.user(), "avator", r.str("imageUrl")));
        h.put("UpdateBuyerInfo", r -> {
            JsonObject u = r.user();
            String mobile = r.str("mobile");
            if (mobile != null && !mobile.equals(s(u, "mobile"))) {
                checkMobile(mobile);
                if (d.byKey("users", "mobile", mobile) != null) throw new Fail("1004", "该手机已经注册");
                if (r.str("loginPwd") != null && !same(u, "password", r.str("loginPwd"))) throw new Fail("1001", "密码错误");
                if (r.str("oldMobileValidCode") != null) checkCode(d, s(u, "mobile"), null, r.str("oldMobileValidCode"));
                if (r.str("newMobileValidCode") != null) checkCode(d, mobile, null, r.str("newMobileValidCode"));
                put(u, "mobile", mobile);
            }
            if (r.str("nickName") != null) put(u, "nickName", r.str("nickName"));
            if (r.str("gender") != null) put(u, "gender", r.str("gender"));
        });
        h.put("QueryUserThirdAccList", r -> r.put("voList", arr(r.user(), "thirdAccs").deepCopy()));
        h.put("QueryMobileBind", r -> r.put("ifExist", d.byKey("users", "mobile", r.str("mobileNo")) != null));
        h.put("QueryMobileBoundStatus", r -> {
            JsonObject u = d.byKey("users", "mobile", r.str("mobileNo"));
            JsonObject acc = u == null ? null : find(arr(u, "thirdAccs"), "loginType", r.str("loginType"));
            r.put("hasBound", acc != null);
            r.put("loginType", r.str("loginType"));
            if (u != null) {
                r.put("userNo", l(u, "userId"));
                r.put("nickName", s(u, "nickName"));
                r.put("loginName", acc == null ? null : s(acc, "loginName"));
            }
        });
        h.put("ThirdAccountBindMobile", r -> {
            JsonObject me = r.user();
            String mobile = r.str("mobileNo");
            if (yes(r.in, "isUnbind")) {
                if (!same(me, "mobile", mobile)) throw new Fail("1049", "解绑的手机号码和当前绑定的手机号码不一致");
                remove(arr(me, "thirdAccs"), "loginType", r.str("unbindLoginType"));
                return;
            }
            if (s(me, "mobile") != null) throw new Fail("1048", "当前帐户已绑定了手机号码,请先解绑后再重新绑定");
            checkMobile(mobile);
            JsonObject target = d.byKey("users", "mobile", mobile);
            if (r.str("smsCode") != null) {
                if (target != null) throw new Fail("1004", "该手机已经注册");
                checkCode(d, mobile, "BindMobile", r.str("smsCode"));
                put(me, "mobile", mobile);
                put(me, "password", r.str("loginPwd"));
                return;
            }
            if (target == null) throw new Fail("1003", "用户不存在");
            if (!same(target, "password", r.str("loginPwd"))) throw new Fail("1001", "密码错误");
            for (JsonObject acc : objs(arr(me, "thirdAccs"))) {
                if (find(arr(target, "thirdAccs"), "loginType", s(acc, "loginType")) != null) {
                    throw new Fail("1047", "该手机号码已经绑定了");
                }
                arr(target, "thirdAccs").add(acc);
            }
            while (arr(me, "thirdAccs").size() > 0) arr(me, "thirdAccs").remove(0);
        });
        h.put("MobileAccBindThirdAcc", r -> {
            JsonObject owner = byThirdAcc(d, r.str("loginType"), r.str("loginName"));
            if (owner != null) throw new Fail("1047", "该手机号码已经绑定了");
            remove(arr(r.user(), "thirdAccs"), "loginType", r.str("loginType"));
            arr(r.user(), "thirdAccs").add(thirdAcc(r));
        });
        h.put("UpdateUserRequipmentInfo", r -> {
            JsonObject rec = r.in.deepCopy();
            rec.addProperty("userId", l(r.user(), "userId"));
            arr(d.root, "devices").add(rec);
        });
        h.put("CreateFeedback", r -> {
            if (r.str("content") == null) throw new Fail("0001", "参数不能为空");
            JsonObject rec = new JsonObject();
            rec.addProperty("userId", l(r.user(), "userId"));
            rec.addProperty("mobile", r.str("mobile"));
            rec.addProperty("content", r.str("content"));
            rec.addProperty("createTime", now());
            arr(d.root, "feedbacks").add(rec);
        });
        h.put("GetTimUserSig", r -> {
            String id = String.valueOf(l(r.user(), "userId"));
            r.put("identifier", id);
            r.put("userSig", UUID.randomUUID().toString().replace("-", "") + id);
        });
        h.put("FindPointLogList", r -> {
            List<JsonObject> log = objs(arr(r.user(), "pointLog"));
            sortBy(log, "createTime", false);
            r.put("pointLogList", array(page(r, log)));
            r.put("point", n(r.user(), "point"));
        });

        // ---- the cash (withdraw) password and its security question ----
        h.put("SetWithdrawPwd", r -> {
            JsonObject u = r.user();
            if (r.str("password") == null || !r.str("password").equals(r.str("confirmPwd"))) throw new Fail("1030", "密码输入不一致");
            if (u.has("withdrawPwd")) throw new Fail("1032", "不能重复设置提现密码");
            if (u.has("question")) throw new Fail("1034", "不能重复设置密保问题");
            put(u, "withdrawPwd", r.str("password"));
            put(u, "question", r.str("question"));
            put(u, "answer", r.str("answer"));
        });
        h.put("ModifyWithdrawPwd", r -> {
            JsonObject u = r.user();
            if ("ByQuestion".equals(r.str("modifyType"))) checkAnswer(u, r);
            else checkCashPwd(u, r.str("oldPassword"));
            if (r.str("password") == null || !r.str("password").equals(r.str("confirmPwd"))) {
                throw new Fail("1030", "密码输入不一致");
            }
            put(u, "withdrawPwd", r.str("password"));
        });
        h.put("GetPwdQuestion", r -> {
            if (!r.user().has("question")) throw new Fail("1031", "还未设置密保问题");
            r.put("question", s(r.user(), "question"));
        });
        h.put("ValidateQuestion", r -> checkAnswer(r.user(), r));
        h.put("ValidWithdrawPwd", r -> checkCashPwd(r.user(), r.str("withdrawPassword")));
        h.put("SellerBankCardList", r -> r.put("bankCardList", arr(r.user(), "bankCards").deepCopy()));
        h.put("BindBankCard", r -> {
            JsonObject u = r.user();
            checkCode(d, r.str("mobile"), "BindBankCard", r.str("validateCode"));
            if (find(arr(u, "bankCards"), "bankCardNo", r.str("bankCardNo")) != null) throw new Fail("1035", "银行卡已存在");
            JsonObject card = r.in.deepCopy();
            for (String k : new String[]{"validateCode", "token", "userId", "sign", "msgId", "timestamp", "clientType", "userType"}) card.remove(k);
            card.addProperty("id", d.id());
            arr(u, "bankCards").add(card);
        });
        h.put("DeleteBankCard", r -> {
            if (!remove(arr(r.user(), "bankCards"), "id", r.lng("id"))) throw new Fail("1023", "银行卡信息不存在");
        });
        h.put("Withdraw", r -> {
            JsonObject u = r.user();
            checkCashPwd(u, r.str("withdrawPassword"));
            int money = n(r.in, "money");
            if (money <= 0) throw new Fail("0002", "参数非法");
            if (money > n(u, "withdrawMoney")) throw new Fail("1025", "提现金额不足,请重新输入");
            u.addProperty("withdrawMoney", n(u, "withdrawMoney") - money);
            u.addProperty("money", Math.max(0, n(u, "money") - money));
            boolean alipay = "Alipay".equals(r.str("channelType"));
            String to = alipay ? "支付宝 " + r.str("alipayAccount") : "银行卡 " + tail(r.str("bankCardNo"));
            JsonObject w = new JsonObject();
            w.addProperty("drawNo", d.id());
            w.addProperty("drawTime", now());
            w.addProperty("money", money);
            w.addProperty("status", "Processing");
            w.addProperty("memo", to);
            w.addProperty("channelType", r.str("channelType"));
            w.addProperty("realName", r.str("realName"));
            w.addProperty("afterMoney", n(u, "withdrawMoney"));
            arr(u, "withdraws").add(w);
        });
        h.put("GetWithdrawList", r -> {
            List<JsonObject> all = objs(arr(r.user(), "withdraws"));
            sortBy(all, "drawTime", false);
            r.put("totalCount", all.size());
            r.put("withdrawList", array(page(r, all)));
        });
        h.put("GetWithDrawDetail", r -> {
            JsonObject w = find(arr(r.user(), "withdraws"), "drawNo", r.lng("drawNo"));
            if (w == null) throw new Fail("1026", "提现明细信息,查询有误,请重试");
            r.put("drawNo", l(w, "drawNo"));
            r.put("tradeType", "提现");
            r.put("tradeMoney", n(w, "money"));
            r.put("memo", s(w, "memo"));
            r.put("status", s(w, "status"));
            r.put("tradeTime", l(w, "drawTime"));
            r.put("afterMoney", n(w, "afterMoney"));
        });
        h.put("RecordWithdrawAccount", r -> {
            JsonArray accs = arr(r.user(), "withdrawAccounts");
            String key = r.str("account") != null ? r.str("account") : r.str("bankCode");
            for (JsonObject a : objs(accs)) {
                if (same(a, "channelType", r.str("channelType")) && same(a, "account", key)) return;
            }
            JsonObject a = new JsonObject();
            a.addProperty("channelType", r.str("channelType"));
            a.addProperty("account", key);
            a.addProperty("bankCode", r.str("bankCode"));
            a.addProperty("realName", r.str("realName"));
            accs.add(a);
        });
        h.put("GetHisWithdrawAccount", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : objs(arr(r.user(), "withdrawAccounts"))) {
                if (r.str("channelType") == null || same(a, "channelType", r.str("channelType"))) out.add(a);
            }
            r.put("voList", array(out));
        });

        // ---- inbox and notices ----
        h.put("FindUserMessage", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : objs(arr(r.user(), "messages"))) {
                if (r.str("type") == null || same(m, "type", r.str("type"))) list.add(m);
            }
            sortBy(list, "createTime", false);
            r.put("messageList", array(page(r, list)));
        });
        h.put("FindUserMessageCount", r -> {
            JsonObject map = new JsonObject();
            List<JsonObject> all = objs(arr(r.user(), "messages"));
            sortBy(all, "createTime", false);
            for (JsonObject m : all) {
                String type = s(m, "type");
                if (!map.has(type)) {
                    JsonObject head = m.deepCopy();
                    head.addProperty("count", 0);
                    map.add(type, head);
                }
                if (!yes(m, "isRead")) map.getAsJsonObject(type).addProperty("count", n(map.getAsJsonObject(type), "count") + 1);
            }
            r.put("messageAndCount", map);
        });
        h.put("MakeUserMessageRead", r -> {
            Long id = r.lng("readMsgId");
            for (JsonObject m : objs(arr(r.user(), "messages"))) {
                if ((r.str("readMsgType") == null || same(m, "type", r.str("readMsgType")))
                        && (id == null || same(m, "id", id) || same(m, "orderNo", id))) {
                    m.addProperty("isRead", "TRUE");
                }
            }
        });
        h.put("GetNewSystemNotice", r -> {
            for (JsonObject no : d.all("notices")) {
                if (l(no, "startTime") <= now() && now() < l(no, "endTime")) {
                    r.put("noticeId", s(no, "noticeId"));
                    r.put("noticeUrl", s(no, "noticeUrl"));
                    return;
                }
            }
            throw new Fail("0019", "没有数据");
        });
    }

    static JsonObject newUser(Data d, String mobile, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", d.id());
        put(u, "mobile", mobile);
        put(u, "password", password);
        u.addProperty("nickName", mobile == null ? "用户" : "用户" + mobile.substring(mobile.length() - 4));
        u.addProperty("point", 0);
        u.addProperty("money", 0);
        u.addProperty("withdrawMoney", 0);
        arr(d.root, "users").add(u);
        return u;
    }

    private static JsonObject byThirdAcc(Data d, String type, String name) {
        for (JsonObject u : d.all("users")) {
            for (JsonObject a : objs(arr(u, "thirdAccs"))) {
                if (same(a, "loginType", type) && same(a, "loginName", name)) return u;
            }
        }
        return null;
    }

    private static JsonObject thirdAcc(Req r) {
        JsonObject a = new JsonObject();
        for (String k : new String[]{"loginType", "loginName", "nickName", "avatarUrl", "extraJson"}) put(a, k, r.str(k));
        return a;
    }

    private static void checkMobile(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail("1005", "不是有效的手机号码");
    }

    /** Checks and uses up the SMS code sent to a mobile; a null type accepts a code of any type. */
    static void checkCode(Data d, String mobile, String type, String code) {
        String[] c = mobile == null ? null : d.sms.get(mobile);
        if (c == null || code == null || !c[0].equals(code) || (type != null && !type.equals(c[1]))) {
            throw new Fail("0996", "验证码错误");
        }
        if (Long.parseLong(c[2]) < now()) throw new Fail("0997", "验证码已过期");
        d.sms.remove(mobile);
    }

    static void checkCashPwd(JsonObject u, String pwd) {
        if (!u.has("withdrawPwd") || !same(u, "withdrawPwd", pwd)) throw new Fail("1024", "交易密码错误,请重新输入");
    }

    private static void checkAnswer(JsonObject u, Req r) {
        if (!u.has("question")) throw new Fail("1031", "还未设置密保问题");
        if (!same(u, "question", r.str("question")) || !same(u, "answer", r.str("answer"))) {
            throw new Fail("1033", "问题回答错误");
        }
    }

    private static String tail(String no) {
        return no == null ? "" : "尾号" + no.substring(Math.max(0, no.length() - 4));
    }
}
