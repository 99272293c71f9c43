/*
 * Serves JqGame user and pay routes from shared Store tables. fusionLogin accepts only a token the
 * HuoUnion token route issued for that member id, reuses or creates the jq account and gives it a
 * fresh token; most later routes need uid with that current token. Orders are stored with an MD5
 * sign, and platform-currency payment deducts from stored balances.
 */
package standin.server;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the game server stand-in: the JqGame user and pay servers (under /jqgame/). Fusion login
 * checks the HuoUnion user token against the HuoUnion routes' table huounion_token. Accounts
 * (table jq_accounts: fusion accounts of channel users and visitor accounts), orders (jq_orders),
 * platform-currency balances (jq_balances) and user online/offline reports (log jq_user_behavior).
 * Answers {"head":{"responseCode","responseMsg"},"body":{...}}; 00000 is success.
 */
final class JqGameRoutes {

    private static final String OK = "00000";
    private static final String NO_ACCOUNT = "30002";
    private static final String BAD_TOKEN = "30003";
    private static final String BAD_PARAMS = "30010";
    private static final String INSUFFICIENT = "30064";
    private static final String DEDUCT_FAIL = "30067";

    private JqGameRoutes() {
    }

    static void register(GameServer server) {
        Store store = server.store;
        Map<String, Map<String, String>> accounts = store.table("jq_accounts");
        server.route("/jqgame/user/fusionLogin", r -> {
            String userId = r.param("userId");
            if (userId.isEmpty() || r.param("sessionId").isEmpty() || r.param("appId").isEmpty()) {
                return answer(BAD_PARAMS, "参数错误", null);
            }
            // the HuoUnion user token must be the one the HuoUnion server gave this user
            Map<String, String> session = store.table("huounion_token").get(r.param("sessionId"));
            if (session == null || !userId.equals(session.get("cp_mem_id"))) {
                return answer(BAD_TOKEN, "渠道登录已失效", null);
            }
            Map<String, String> account = find(accounts, "channelUserId", userId);
            if (account == null) {
                account = newAccount(store, "jq" + userId, "fusion");
                account.put("channelUserId", userId);
            }
            account.put("token", UUID.randomUUID().toString().replace("-", ""));
            return answer(OK, "登录成功", body(account, "uid", "userName", "token"));
        });
        server.route("/jqgame/user/register", r -> {
            if (r.param("appId").isEmpty()) {
                return answer(BAD_PARAMS, "参数错误", null);
            }
            Map<String, String> account = newAccount(store, store.nextId("visitor"), "visitor");
            // Masking the hash to non-negative and taking it modulo 900000 gives 0 to 899999, so
            // the password is always six digits, 100000 to 999999.
            account.put("pwd", String.valueOf(100000 + (UUID.randomUUID().hashCode() & 0x7fffffff) % 900000));
            account.put("token", UUID.randomUUID().toString().replace("-", ""));
            return answer(OK, "注册成功", body(account, "uid", "userName", "pwd", "token"));
        });
        server.route("/jqgame/user/behavior", r -> {
            Map<String, String> account = user(accounts, r);
            String behavior = r.param("behavior");
            if (account == null) {
                return answer(BAD_TOKEN, "登录已失效", null);
            }
            if (!behavior.equals("online") && !behavior.equals("offline")) {
                return answer(BAD_PARAMS, "参数错误", null);
            }
            Map<String, String> report = new HashMap<>();
            report.put("uid", account.get("uid"));
            report.put("behavior", behavior);
            report.put("time", r.param("timestamp"));
            store.log("jq_user_behavior").add(report);
            return answer(OK, behavior, null);
        });
        server.route("/jqgame/user/realNameAuth", r -> {
            Map<String, String> account = user(accounts, r);
            if (account == null) {
                return answer(BAD_TOKEN, "登录已失效", null);
            }
            if (r.param("realName").trim().isEmpty() || birthDate(r.param("idNumber")) == null) {
                return answer(BAD_PARAMS, "姓名或身份证号有误", null);
            }
            account.put("realName", r.param("realName").trim());
            account.put("idNumber", r.param("idNumber").toUpperCase());
            return answer(OK, "实名认证成功", null);
        });
        server.route("/jqgame/user/checkRealNameAuth", r -> {
            Map<String, String> account = find(accounts, "userName", r.param("loginName"));
            if (account == null) {
                return answer(NO_ACCOUNT, "账号不存在", null);
            }
            LocalDate birth = birthDate(account.get("idNumber"));
            // A missing or invalid ID number gives age -1 and status 0; someone ten full years old
            // gets status 2.
            int age = birth == null ? -1 : Period.between(birth, LocalDate.now()).getYears();
            JSONObject body = new JSONObject();
            body.put("playerRealNameStatus", birth != null);
            // 0 not real-named, 1 under 8, 2 under 18, 3 adult
            body.put("playerAgeStatus", age < 0 ? 0 : age < 8 ? 1 : age < 18 ? 2 : 3);
            return answer(OK, "", body);
        });
        server.route("/jqgame/pay/addOrder", r -> order(store, accounts, r, "fusion"));
        server.route("/jqgame/pay/payCheck", r -> {
            Map<String, String> account = user(accounts, r);
            if (account == null) {
                return answer(BAD_TOKEN, "登录已失效", null);
            }
            // channel (fusion) accounts pay through their channel; JqGame's own accounts on its web page
            JSONObject body = new JSONObject();
            body.put("changePayUrl", "fusion".equals(account.get("source")) ? ""
                    : "http://" + r.header("Host") + "/jqgame/pay/page?uid=" + account.get("uid"));
            return answer(OK, "", body);
        });
        server.route("/jqgame/pay/wechatPay", r -> order(store, accounts, r, "wechat"));
        server.route("/jqgame/pay/alipay", r -> order(store, accounts, r, "alipay"));
        server.route("/jqgame/pay/platformBalance", r -> {
            Map<String, String> account = user(accounts, r);
            if (account == null) {
                return answer(BAD_TOKEN, "登录已失效", null);
            }
            Map<String, String> balance = store.table("jq_balances").get(account.get("uid"));
            JSONObject body = new JSONObject();
            body.put("balance", balance == null ? "0" : balance.get("balance"));
            body.put("giftCurrency", balance == null ? "0" : balance.get("giftCurrency"));
            return answer(OK, "", body);
        });
        server.route("/jqgame/pay/deductPlatformCurrency", r -> {
            Map<String, String> account = user(accounts, r);
            if (account == null) {
                return answer(BAD_TOKEN, "登录已失效", null);
            }
            BigDecimal amount = amount(r.param("orderAmount"));
            Map<String, String> balance = store.table("jq_balances").get(account.get("uid"));
            if (amount == null || r.param("cpBillNo").isEmpty()) {
                return answer(BAD_PARAMS, "参数错误", null);
            }
            if (balance == null) {
                return answer(DEDUCT_FAIL, "没有平台币账户", null);
            }
            // Locking the shared balance record makes the check and both writes one step against
            // concurrent deductions.
            synchronized (balance) {
                BigDecimal platform = new BigDecimal(balance.get("balance"));
                BigDecimal gift = new BigDecimal(balance.get("giftCurrency"));
                if (platform.add(gift).compareTo(amount) < 0) {
                    return answer(INSUFFICIENT, "余额不足", null);
                }
                // the platform currency goes first, the gift currency pays the rest
                BigDecimal fromPlatform = platform.min(amount);
                // With balance 30, gift 20 and amount 45, the balance gives 30 and the gift 15,
                // leaving 0 and 5.
                balance.put("balance", platform.subtract(fromPlatform).toPlainString());
                balance.put("giftCurrency", gift.subtract(amount.subtract(fromPlatform)).toPlainString());
            }
            Map<String, String> order = newOrder(store, account, r, "platformCurrency");
            order.put("status", "paid");
            JSONObject body = body(balance, "balance", "giftCurrency");
            body.put("orderId", order.get("orderId"));
            return answer(OK, "支付成功", body);
        });
        server.route("/jqgame/pay/page", r -> {
            Map<String, String> order = store.table("jq_orders").get(r.param("orderId"));
            String what = order == null ? "uid " + r.param("uid") : order.get("subject") + " " + order.get("orderAmount") + "元";
            return "<html><body><p>JqGame web pay: " + what + "</p><a href=\"jqgame://return_game\">返回游戏</a></body></html>";
        });
    }

    /** Creates an order for the signed-in user; the way decides the pay data in the answer. */
    private static String order(Store store, Map<String, Map<String, String>> accounts, GameServer.Request r, String way)
            throws Exception {
        Map<String, String> account = user(accounts, r);
        if (account == null) {
            return answer(BAD_TOKEN, "登录已失效", null);
        }
        if (amount(r.param("orderAmount")) == null || r.param("cpBillNo").isEmpty()) {
            return answer(BAD_PARAMS, "参数错误", null);
        }
        Map<String, String> order = newOrder(store, account, r, way);
        String orderId = order.get("orderId");
        JSONObject body = new JSONObject();
        if (way.equals("wechat")) {
            body.put("payUrl", "http://" + r.header("Host") + "/jqgame/pay/page?orderId=" + orderId);
        } else if (way.equals("alipay")) {
            body.put("payParam", "out_trade_no=" + orderId + "&total_amount=" + r.param("orderAmount")
                    + "&subject=" + URLEncoder.encode(r.param("subject"), StandardCharsets.UTF_8));
        } else {
            body.put("orderId", orderId);
            body.put("orderSign", order.get("orderSign"));
        }
        return answer(OK, "", body);
    }

    private static Map<String, String> newOrder(Store store, Map<String, String> account, GameServer.Request r, String way)
            throws Exception {
        String orderId = store.nextId("JQ");
        Map<String, String> order = new HashMap<>(r.params);
        order.remove("token");
        order.put("orderId", orderId);
        order.put("uid", account.get("uid"));
        order.put("way", way);
        order.put("status", "unpaid");
        // The sign is the MD5 of order id, uid, amount and bill number joined without separators,
        // printed as 32 lowercase hex digits with leading zeros kept.
        byte[] sign = MessageDigest.getInstance("MD5").digest(
                (orderId + account.get("uid") + r.param("orderAmount") + r.param("cpBillNo")).getBytes(StandardCharsets.UTF_8));
        order.put("orderSign", String.format("%032x", new BigInteger(1, sign)));
        store.table("jq_orders").put(orderId, order);
        return order;
    }

    private static Map<String, String> newAccount(Store store, String userName, String source) {
        Map<String, String> account = new HashMap<>();
        account.put("uid", store.nextId(""));
        account.put("userName", userName);
        account.put("source", source);
        store.table("jq_accounts").put(account.get("uid"), account);
        return account;
    }

    /** The account of the request's uid when its token is that account's current one. */
    private static Map<String, String> user(Map<String, Map<String, String>> accounts, GameServer.Request r) {
        Map<String, String> account = accounts.get(r.param("uid"));
        // Login and register replace the stored token, so a previous token stops matching; an
        // empty token never matches.
        return account != null && !r.param("token").isEmpty() && r.param("token").equals(account.get("token")) ? account : null;
    }

    private static Map<String, String> find(Map<String, Map<String, String>> accounts, String key, String value) {
        for (Map<String, String> account : accounts.values()) {
            if (!value.isEmpty() && value.equals(account.get(key))) {
                return account;
            }
        }
        return null;
    }

    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text);
            return amount.signum() > 0 ? amount : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The birth date of an 18-character ID number (17 digits and a digit or X), or null. */
    private static LocalDate birthDate(String idNumber) {
        if (idNumber == null || !idNumber.matches("\\d{17}[\\dXx]")) {
            return null;
        }
        try {
            LocalDate birth = LocalDate.parse(idNumber.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            // The date is digits 7 to 14, e.g. 19900101; an impossible or future date gives null.
            return birth.isAfter(LocalDate.now()) ? null : birth;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JSONObject body(Map<String, String> record, String... keys) throws Exception {
        JSONObject body = new JSONObject();
        for (String key : keys) {
            body.put(key, record.get(key));
        }
        return body;
    }

    private static String answer(String code, String msg, JSONObject body) throws Exception {
        JSONObject head = new JSONObject();
        head.put("responseCode", code);
        head.put("responseMsg", msg);
        JSONObject answer = new JSONObject();
        answer.put("head", head);
        answer.put("body", body == null ? new JSONObject() : body);
        return answer.toString();
    }
}
