/*
 * Registers handlers on the given server that answer each /sim/ request with a JSON string. On
 * success, ok builds it with code 200, msg and data; on failure, fail builds it with its own code
 * and msg and no data. Login saves a random token without dashes in sim_tokens, and order looks
 * that token up by access_token. Orders and role and error reports copy the request's parameters
 * into the shared Store.
 */
package standin.server;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the game server stand-in: the SIM SDK's requests under /sim/ (init, device activation,
 * login, orders, role reports, error reports, and files to download). Accounts are made at their
 * first login and must give the same password after; a login token is needed for orders.
 */
final class SimRoutes {

    private SimRoutes() {
    }

    static void register(GameServer server) {
        final Store store = server.store;
        server.route("/sim/init", r -> r.param("appid").isEmpty() ? fail(1001, "appid不能为空")
                : ok("初始化成功", new JSONObject().put("appid", r.param("appid")).put("cchid", r.param("cchid"))));
        server.route("/sim/device", r -> {
            boolean first = store.table("sim_devices").put(r.param("device"), new HashMap<>(r.params)) == null;
            return ok("激活成功", new JSONObject().put("device", r.param("device")).put("first", first));
        });
        server.route("/sim/login", r -> {
            JSONObject data = new JSONObject(r.param("data"));
            String account = data.optString("account").trim();
            if (account.isEmpty()) {
                return fail(1002, "账号不能为空");
            }
            Map<String, String> user = store.table("sim_accounts").computeIfAbsent(account, k -> new HashMap<>(
                    Map.of("password", data.optString("password"), "uid", store.nextId("u"))));
            if (!user.get("password").equals(data.optString("password"))) {
                return fail(1003, "账号或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            store.table("sim_tokens").put(token, new HashMap<>(Map.of("uid", user.get("uid"), "account", account)));
            return ok("登录成功", new JSONObject().put("login_token", token).put("uid", user.get("uid"))
                    .put("uname", account).put("appid", r.param("appid")).put("cchid", r.param("cchid")));
        });
        server.route("/sim/order", r -> {
            Map<String, String> user = store.table("sim_tokens").get(r.param("access_token"));
            if (user == null) {
                return fail(1004, "登录已失效，请重新登录");
            }
            if (!(Float.parseFloat(r.param("dmoney")) > 0)) {
                return fail(1005, "金额错误");
            }
            String orderNo = store.nextId("SIM");
            // The SDK's own payment (flag 1) without a channel; a channel's orders carry its data.
            String cchid = r.param("cchid");
            String flag = cchid.isEmpty() || cchid.equals("0") ? "1" : "2";
            Map<String, String> order = new HashMap<>(r.params);
            order.put("uid", user.get("uid"));
            order.put("flag", flag);
            store.table("sim_orders").put(orderNo, order);
            String cdata = new JSONObject().put("flag", flag).put("m_order_no", orderNo).toString();
            return ok("下单成功", new JSONObject().put("m_order_no", orderNo)
                    .put("cch_data", flag.equals("1") ? "" : "cchid=" + cchid + "&m_order_no=" + orderNo + "&money=" + r.param("dmoney"))
                    .put("cdata", Base64.getEncoder().encodeToString(cdata.getBytes(StandardCharsets.UTF_8))));
        });
        server.route("/sim/role", r -> {
            if (!Arrays.asList("create", "enter", "up_level", "update").contains(r.param("action")) || r.param("roleId").isEmpty()) {
                return fail(1006, "角色数据错误");
            }
            store.log("sim_roles").add(new HashMap<>(r.params));
            return ok("上报成功", new JSONObject().put("action", r.param("action")).put("roleId", r.param("roleId")));
        });
        server.route("/sim/error", r -> {
            store.log("sim_errors").add(new HashMap<>(r.params));
            return ok("已记录", new JSONObject().put("stage", r.param("stage")));
        });
        // A file of "size" bytes (4096 when not given) for downloads: its name's bytes, repeated.
        server.route("/sim/file/", r -> {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1);
            int size = r.params.containsKey("size") ? Integer.parseInt(r.param("size")) : 4096;
            StringBuilder text = new StringBuilder();
            while (text.length() < size) {
                text.append(name).append('\n');
            }
            return text.substring(0, size);
        });
    }

    private static String ok(String msg, JSONObject data) throws Exception {
        return new JSONObject().put("code", 200).put("msg", msg).put("data", data).toString();
    }

    private static String fail(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg).toString();
    }
}
