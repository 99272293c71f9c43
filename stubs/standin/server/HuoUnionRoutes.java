/*
 * Maps each channel account to one lasting member id and issues a new token per call; orders need
 * that token and carry their data back as JSON text in sdk_token.
 */
package standin.server;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the game server stand-in: the HuoUnion server. It gives a channel account the game's
 * account and a user token, and makes the order of a payment with the channel's order data.
 */
final class HuoUnionRoutes {

    private HuoUnionRoutes() {
    }

    static void register(GameServer server) {
        Store store = server.store;
        // channel account (sdk_mem_id) -> the game's member id; user token -> member id
        server.route("/huounion/user/token", request -> {
            String sdkMemId = request.param("sdk_mem_id");
            if (sdkMemId.isEmpty() || request.param("sdk_token").isEmpty()) {
                return fail("缺少渠道账号");
            }
            Map<String, String> mem = store.table("huounion_mem").computeIfAbsent(sdkMemId, k -> {
                Map<String, String> m = new HashMap<>();
                m.put("cp_mem_id", store.nextId("hu"));
                m.put("username", request.param("username"));
                return m;
            });
            String token = UUID.randomUUID().toString().replace("-", "");
            store.table("huounion_token").put(token, Map.of("cp_mem_id", mem.get("cp_mem_id")));
            return new JSONObject().put("status", 1).put("cp_mem_id", mem.get("cp_mem_id"))
                    .put("cp_user_token", token).toString();
        });
        server.route("/huounion/pay/order", request -> {
            Map<String, String> session = store.table("huounion_token").get(request.param("cp_user_token"));
            if (session == null) {
                return fail("请先登录");
            }
            // An empty or non-numeric price or count throws, which the server turns into status
            // 500.
            double price = Double.parseDouble(request.param("product_price"));
            int count = Integer.parseInt(request.param("product_cnt"));
            if (price <= 0 || count <= 0) {
                return fail("金额错误");
            }
            String orderId = store.nextId("huo");
            double total = price * count;
            Map<String, String> order = new HashMap<>(request.params);
            order.put("order_id", orderId);
            order.put("cp_mem_id", session.get("cp_mem_id"));
            store.table("huounion_order").put(orderId, order);
            JSONObject channelOrder = new JSONObject()
                    .put("cpOrderId", orderId)
                    .put("cpUserInfo", session.get("cp_mem_id"))
                    .put("count", count)
                    .put("amount", (int) Math.round(total))
                    .put("roleId", request.param("role_id"))
                    .put("roleName", request.param("role_name"))
                    .put("roleLv", request.param("role_level"))
                    .put("serverName", request.param("server_name"));
            return new JSONObject().put("status", 1).put("order_id", orderId).put("game_price", total)
                    .put("sdk_token", channelOrder.toString()).toString();
        });
    }

    private static String fail(String msg) throws Exception {
        return new JSONObject().put("status", 0).put("msg", msg).toString();
    }
}
