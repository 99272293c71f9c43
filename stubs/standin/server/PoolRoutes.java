package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the game server stand-in: the pool server. It checks a channel login against the JqGame
 * server's tokens, keeps the plugin's accounts, makes pool orders for logged-in users, logs reports
 * and knows a game's areas from its role reports.
 */
final class PoolRoutes {

    private PoolRoutes() {
    }

    static void register(GameServer server) {
        Store store = server.store;
        server.route("/pool/login", request -> {
            String openId = request.param("openid");
            if (openId.isEmpty() || request.param("token").isEmpty()) {
                return fail(1, "openid or token is empty");
            }
            // the JqGame account (table jq_accounts of JqGameRoutes) must hold this token now
            Map<String, String> account = store.table("jq_accounts").get(openId);
            if (account == null || !request.param("token").equals(account.get("token"))) {
                return fail(2, "token is not valid for this openid");
            }
            store.table("pool_user").put(openId, new HashMap<>(request.params));
            return new JSONObject().put("code", 0).put("openid", openId).toString();
        });
        // The plugin's own accounts: one per channel openId, a new one for an empty openId.
        server.route("/pool/plugin/login", request -> {
            String openId = request.param("openid");
            String pluginId = openId.isEmpty() ? store.nextId("xz")
                    : store.table("pool_plugin_bind").computeIfAbsent(openId, k -> Map.of("id", store.nextId("xz"))).get("id");
            String token = UUID.randomUUID().toString().replace("-", "");
            store.table("pool_user").put(pluginId, Map.of("token", token, "channel_openid", openId));
            return new JSONObject().put("code", 0).put("openid", pluginId).put("token", token).toString();
        });
        server.route("/pool/order", request -> {
            if (!store.table("pool_user").containsKey(request.param("sdkuserid"))) {
                return fail(1, "user is not logged in");
            }
            double amount;
            try {
                amount = Double.parseDouble(request.param("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) {
                return fail(2, "amount is not valid");
            }
            String queryId = store.nextId("pool");
            Map<String, String> order = new HashMap<>(request.params);
            order.put("state", "created");
            store.table("pool_order").put(queryId, order);
            return new JSONObject().put("code", 0).put("queryid", queryId).put("serverid", request.param("serverid"))
                    .put("productid", request.param("productid")).put("amount", amount).toString();
        });
        // Role reports name the game's areas; each area remembers when a role last reported in it.
        server.route("/pool/report", request -> {
            List<Map<String, String>> log = store.log("pool_report");
            log.add(new HashMap<>(request.params));
            String serverId = request.param("serverid");
            if (request.param("kind").equals("role") && !serverId.isEmpty()) {
                String key = request.param("gamechannelid") + "/" + serverId;
                Map<String, String> area = new HashMap<>(store.table("pool_area").getOrDefault(key,
                        Map.of("first", String.valueOf(log.size()))));
                area.put("id", serverId);
                area.put("name", request.param("servername"));
                area.put("game", request.param("gamechannelid"));
                area.put("last", String.valueOf(log.size()));
                store.table("pool_area").put(key, area);
            }
            long count;
            synchronized (log) {
                count = log.stream().filter(r -> request.param("kind").equals(r.get("kind"))
                        && request.param("type").equals(r.get("type"))).count();
            }
            return new JSONObject().put("code", 0).put("count", count).toString();
        });
        // The areas of a game; the match is the asked area when the game has it, else the one a role
        // reported in last.
        server.route("/pool/area", request -> {
            List<Map<String, String>> areas = new ArrayList<>();
            for (Map<String, String> area : store.table("pool_area").values()) {
                if (area.get("game").equals(request.param("gamechannelid"))) {
                    areas.add(area);
                }
            }
            if (areas.isEmpty()) {
                return fail(1, "no area for this game");
            }
            areas.sort(Comparator.comparingInt(a -> Integer.parseInt(a.get("first"))));
            String match = areas.stream().max(Comparator.comparingInt(a -> Integer.parseInt(a.get("last")))).get().get("id");
            JSONArray list = new JSONArray();
            for (Map<String, String> area : areas) {
                list.put(new JSONObject().put("id", area.get("id")).put("name", area.get("name")));
                if (area.get("id").equals(request.param("matcharea"))) {
                    match = area.get("id");
                }
            }
            return new JSONObject().put("code", 0).put("areas", list).put("match", match).toString();
        });
    }

    private static String fail(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg).toString();
    }
}
