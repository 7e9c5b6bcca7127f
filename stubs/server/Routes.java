package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The endpoints of the stand-in back end (see StandInServer). Each module adds its own
 * register method here, called from registerAll, with paths as in its Retrofit interface
 * (e.g. "cart/add_to_cart"), answering from the DataStore.
 */
final class Routes {
    private Routes() {
    }

    static void registerAll(StandInServer server) {
        registerSystem(server);
        registerCollection(server);
        registerAddress(server);
    }

    /** the app's envelope: {"statusCode":200,"msg":"Success","result":...} */
    static JsonObject ok(JsonElement result) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("statusCode", 200);
        envelope.addProperty("msg", "Success");
        envelope.add("result", result);
        return envelope;
    }

    /** an error answer: HTTP status and the same envelope with that statusCode */
    static JsonObject fail(StandInServer.Call call, int status, String msg) {
        call.status = status;
        JsonObject envelope = new JsonObject();
        envelope.addProperty("statusCode", status);
        envelope.addProperty("msg", msg);
        return envelope;
    }

    /** a business parameter: RequestParam puts them under "data", some calls at the top level */
    static String data(StandInServer.Call call, String name) {
        if (call.body != null && call.body.isJsonObject()) {
            JsonElement data = call.body.getAsJsonObject().get("data");
            if (data != null && data.isJsonObject()) {
                JsonElement value = data.getAsJsonObject().get(name);
                if (value != null && !value.isJsonNull()) {
                    return value.isJsonPrimitive() ? value.getAsString() : value.toString();
                }
            }
        }
        return call.param(name);
    }

    /** the goods of data.json's catalogue by goods_id, or a bare item with that id */
    static JsonObject goods(DataStore store, String goodsId) {
        for (JsonElement element : store.list("goods")) {
            JsonObject item = element.getAsJsonObject();
            if (item.has("goods_id") && goodsId.equals(item.get("goods_id").getAsString())) {
                return item;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("goods_id", goodsId);
        return item;
    }

    /** wishlist (CollectionApi): wishes are kept in "wishes" */
    static void registerCollection(StandInServer server) {
        server.route("POST", "/collection/operation_collection", call -> {
            String goodsId = data(call, "goods_id");
            if (goodsId == null || goodsId.isEmpty()) {
                return fail(call, 400, "goods_id is required");
            }
            call.store.remove("wishes", "goods_id", goodsId);
            call.store.add("wishes", goods(call.store, goodsId));
            JsonObject favorite = new JsonObject();
            favorite.addProperty("goods_id", goodsId);
            favorite.addProperty("fav_count", call.store.list("wishes").size());
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 0);
            answer.addProperty("msg", "Success");
            answer.add("result", favorite);
            return ok(answer);
        });
        server.route("POST", "/collection/del_collection", call -> {
            String goodsId = data(call, "goods_id");
            if (goodsId == null || goodsId.isEmpty()) {
                return fail(call, 400, "goods_id is required");
            }
            int removed = call.store.remove("wishes", "goods_id", goodsId);
            JsonObject answer = new JsonObject();
            answer.addProperty("error", removed > 0 ? 0 : 1);
            answer.addProperty("msg", removed > 0 ? "Success" : "not in the wishlist");
            return ok(answer);
        });
        server.route("POST", "/collection/get_collection", call -> {
            JsonArray wishes = call.store.list("wishes");
            JsonObject page = new JsonObject();
            page.add("goods_list", wishes);
            page.addProperty("page", 1);
            page.addProperty("total_page", 1);
            page.addProperty("total", wishes.size());
            return ok(page);
        });
    }

    /** health and echo: the server is up; what is posted to echo is kept and listed */
    static void registerSystem(StandInServer server) {
        server.route("GET", "/health", call -> {
            JsonElement health = call.store.get("health");
            return health != null ? health : new JsonObject();
        });
        server.route("GET", "/echo", call -> call.store.list("echo"));
        server.route("*", "/echo", call -> {
            JsonObject echo = new JsonObject();
            echo.addProperty("method", call.method);
            echo.addProperty("path", call.path);
            echo.add("query", new Gson().toJsonTree(call.query));
            echo.add("body", call.body);
            return call.store.add("echo", echo);
        });
    }

    /** addresses (AddressApi): the user's addresses are kept in "addresses"; countries and regions from data.json */
    static void registerAddress(StandInServer server) {
        String[] fields = {"firstname", "lastname", "email", "code", "supplier_number", "tel", "addressline1",
                "addressline2", "barangay", "city", "province", "country_id", "country_code", "country_name", "zipcode"};
        server.route("POST", "/address/edit_address", call -> {
            String first = data(call, "firstname");
            String line1 = data(call, "addressline1");
            String country = data(call, "country_id");
            if (first == null || first.isEmpty() || line1 == null || line1.isEmpty() || country == null || country.isEmpty()) {
                return fail(call, 400, "firstname, addressline1 and country_id are required");
            }
            String addressId = data(call, "address_id");
            boolean isNew = addressId == null || addressId.isEmpty() || "0".equals(addressId);
            if (isNew) {
                int next = 1;
                for (JsonElement element : call.store.list("addresses")) {
                    next = Math.max(next, element.getAsJsonObject().get("address_id").getAsInt() + 1);
                }
                addressId = String.valueOf(next);
            } else if (call.store.remove("addresses", "address_id", addressId) == 0) {
                return fail(call, 404, "address " + addressId + " not found");
            }
            JsonObject address = new JsonObject();
            address.addProperty("address_id", addressId);
            for (String field : fields) {
                String value = data(call, field);
                address.addProperty(field, value == null ? "" : value);
            }
            boolean makeDefault = "1".equals(data(call, "is_default_address")) || call.store.list("addresses").size() == 0;
            if (makeDefault) {
                for (JsonElement element : call.store.list("addresses")) {
                    element.getAsJsonObject().addProperty("is_default_address", 0);
                }
            }
            address.addProperty("is_default_address", makeDefault ? 1 : 0);
            call.store.add("addresses", address);
            JsonObject answer = new JsonObject();
            answer.addProperty("error", 0);
            answer.addProperty("msg", "Success");
            answer.addProperty("address_id", addressId);
            return ok(answer);
        });
        server.route("POST", "/address/get_address_list", call -> {
            JsonObject list = new JsonObject();
            list.add("address_list", call.store.list("addresses"));
            return ok(list);
        });
        server.route("POST", "/address/del_address", call -> {
            String addressId = data(call, "address_id");
            if (addressId == null || addressId.isEmpty()) {
                return fail(call, 400, "address_id is required");
            }
            if (call.store.remove("addresses", "address_id", addressId) == 0) {
                return fail(call, 404, "address " + addressId + " not found");
            }
            return ok(new com.google.gson.JsonPrimitive(addressId));
        });
        server.route("POST", "/address/default_address", call -> {
            String addressId = data(call, "address_id");
            boolean found = false;
            for (JsonElement element : call.store.list("addresses")) {
                JsonObject address = element.getAsJsonObject();
                boolean match = address.get("address_id").getAsString().equals(addressId);
                found |= match;
                address.addProperty("is_default_address", match ? 1 : 0);
            }
            if (!found) {
                return fail(call, 404, "address " + addressId + " not found");
            }
            return ok(new com.google.gson.JsonPrimitive(addressId));
        });
        server.route("POST", "/common/get_country_list", call -> ok(call.store.list("countries")));
        server.route("POST", "/address/get_region_list", call -> {
            String regionCode = data(call, "region_code");
            JsonArray regions = new JsonArray();
            for (JsonElement element : call.store.list("regions")) {
                JsonObject region = element.getAsJsonObject();
                if (regionCode == null || regionCode.isEmpty() || regionCode.equals(region.get("rc").getAsString())) {
                    regions.add(region);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("list", regions);
            return ok(answer);
        });
    }
}
