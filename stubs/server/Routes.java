package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The endpoints of the stand-in back end (see StandInServer). Each module adds its own
 * register method here, called from registerAll, with paths as in its Retrofit interface
 * (e.g. "cart/add_to_cart"), answering from the DataStore.
 */
public final class Routes {
    private Routes() {
    }

    static void registerAll(StandInServer server) {
        registerSystem(server);
        registerCollection(server);
        registerHqPay(server);
        registerPaymentSurvey(server);
        registerGoogleAd(server);
        registerUser(server);
        registerBts(server);
        registerCms(server);
        registerCart(server);
        registerAddress(server);
        registerStationLetter(server);
        registerChannelGoods(server);
        registerSettings(server);
        registerLogin(server);
        registerGeShop(server);
        registerAccount(server);
        registerImageSearch(server);
        registerCategory(server);
        registerSearch(server);
        registerGoodsCoupons(server);
        registerOutfitSkus(server);
        registerGroupPurchase(server);
        registerReviews(server);
        registerSwimMatch(server);
        registerMatchPurchase(server);
        registerProductDetail(server);
        registerCartTab(server);
        registerWebPayPage(server);
        registerQuickPay(server);
        registerCheckout(server);
        registerOrderPayment(server);
        registerGiftCards(server);
        registerSaleGoods(server);
        registerAddItems(server);
        registerPaySuccessRecommend(server);
        registerHqPayCashier(server);
        registerOrderDetail(server);
        registerOrderReviews(server);
        registerMyCoupons(server);
        registerAddressBook(server);
        registerHqPayCse(server);
        registerCommunityHome(server);
        registerCommunityLetters(server);
        registerCommunityFriends(server);
        registerTopicsAndStyle(server);
        registerCommunityPostDetail(server);
        registerCommunityComments(server);
        registerCommunityVideos(server);
        registerCommunityWishPosts(server);
        registerLiveRooms(server);
        registerLiveList(server);
        registerPublishPost(server);
        registerLiveRoomStatus(server);
        registerZegoLiveRoom(server);
        registerChat(server);
        registerOrderList(server);
        registerEditProfile(server);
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

    /** a goods' stock: its goods_number in data.json's "goods_specs" (10 when it has none) */
    static int stock(DataStore store, String goodsId) {
        JsonObject specs = store.get("goods_specs").getAsJsonObject();
        JsonObject spec = specs.has(goodsId) ? specs.getAsJsonObject(goodsId) : new JsonObject();
        return spec.has("goods_number") ? spec.get("goods_number").getAsInt() : 10;
    }

    /** wishlist (CollectionApi): each user's wishes are kept in "wishes" with their user_id */
    static void registerCollection(StandInServer server) {
        server.route("POST", "/collection/operation_collection", call -> {
            String goodsId = data(call, "goods_id");
            if (goodsId == null || goodsId.isEmpty()) {
                return fail(call, 400, "goods_id is required");
            }
            removeUsers(call, "wishes", goodsId);
            JsonObject wish = goods(call.store, goodsId);
            wish.addProperty("user_id", top(call, "user_id"));
            call.store.add("wishes", wish);
            JsonObject favorite = new JsonObject();
            favorite.addProperty("goods_id", goodsId);
            favorite.addProperty("fav_count", userList(call, "wishes").size());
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
            int removed = removeUsers(call, "wishes", goodsId);
            JsonObject answer = new JsonObject();
            answer.addProperty("error", removed > 0 ? 0 : 1);
            answer.addProperty("msg", removed > 0 ? "Success" : "not in the wishlist");
            return ok(answer);
        });
        server.route("POST", "/collection/get_collection", call -> {
            JsonArray wishes = userList(call, "wishes");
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

    /** the payment SDK's envelope (app/http): {"code":0,"message":"success","data":...} */
    static JsonObject hqPayOk(JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 0);
        envelope.addProperty("message", "success");
        envelope.add("data", data);
        return envelope;
    }

    /** a top-level field of a JSON body (the payment SDK posts its params unwrapped) */
    static String field(StandInServer.Call call, String name) {
        if (call.body != null && call.body.isJsonObject()) {
            JsonElement value = call.body.getAsJsonObject().get(name);
            if (value != null && !value.isJsonNull()) {
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
        }
        return call.param(name);
    }

    /**
     * payment SDK (app/http HttpManager): tracking events are kept in "hqpay_events", request times in
     * "hqpay_request_times"; toCashier answers the cashier of the posted sid from "hqpay_cashiers"
     */
    static void registerHqPay(StandInServer server) {
        server.route("POST", "/api/v1/web/info", call -> {
            if (call.body == null || !call.body.isJsonObject()) {
                return fail(call, 400, "event body is required");
            }
            call.store.add("hqpay_events", call.body.getAsJsonObject());
            return hqPayOk(new com.google.gson.JsonPrimitive(""));
        });
        server.route("GET", "/api/v1/web/info", call -> call.store.list("hqpay_events"));
        server.route("POST", "/api/v1/requestTime", call -> {
            if (call.body == null || !call.body.isJsonObject()) {
                return fail(call, 400, "requestTime body is required");
            }
            call.store.add("hqpay_request_times", call.body.getAsJsonObject());
            return hqPayOk(new com.google.gson.JsonPrimitive(""));
        });
        server.route("*", "/api/v1/toCashier", call -> {
            String sid = field(call, "sid");
            if (sid == null || sid.isEmpty()) {
                return fail(call, 400, "sid is required");
            }
            for (JsonElement element : call.store.list("hqpay_cashiers")) {
                JsonObject cashier = element.getAsJsonObject();
                if (cashier.has("sid") && sid.equals(cashier.get("sid").getAsString())) {
                    return hqPayOk(cashier);
                }
            }
            return fail(call, 404, "no cashier for sid " + sid);
        });
    }

    /** payment survey (PaymentSurveyApi): each posted answer of data.survey is kept in "payment_surveys" */
    static void registerPaymentSurvey(StandInServer server) {
        server.route("POST", "/order/payment_survey", call -> {
            JsonElement survey = null;
            if (call.body != null && call.body.isJsonObject()) {
                JsonElement data = call.body.getAsJsonObject().get("data");
                if (data != null && data.isJsonObject()) {
                    survey = data.getAsJsonObject().get("survey");
                }
            }
            if (survey == null || !survey.isJsonArray() || survey.getAsJsonArray().size() == 0) {
                return fail(call, 400, "survey is required");
            }
            for (JsonElement item : survey.getAsJsonArray()) {
                if (item.isJsonObject()) {
                    call.store.add("payment_surveys", item.getAsJsonObject());
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", call.store.list("payment_surveys").size());
            return ok(answer);
        });
        server.route("GET", "/order/payment_survey", call -> ok(call.store.list("payment_surveys")));
    }

    /**
     * Google Ads s2s (GoogleAdApi): data.google_params is the JSON of the attribution request; the
     * deeplink of its rdid (advertising id) comes from "google_ad_links", none when not attributed
     */
    static void registerGoogleAd(StandInServer server) {
        server.route("POST", "/common/get_google_deeplink", call -> {
            String params = data(call, "google_params");
            if (params == null || params.isEmpty()) {
                return fail(call, 400, "google_params is required");
            }
            JsonObject google = com.google.gson.JsonParser.parseString(params).getAsJsonObject();
            String rdid = google.has("rdid") && !google.get("rdid").isJsonNull() ? google.get("rdid").getAsString() : "";
            JsonObject result = new JsonObject();
            result.addProperty("deeplink", "");
            for (JsonElement element : call.store.list("google_ad_links")) {
                JsonObject link = element.getAsJsonObject();
                if (link.has("rdid") && rdid.equals(link.get("rdid").getAsString())) {
                    result.addProperty("deeplink", link.get("deeplink").getAsString());
                    JsonObject info = new JsonObject();
                    info.addProperty("attributed", true);
                    result.add("google_info", info);
                }
            }
            call.store.add("google_ad_requests", google);
            return ok(result);
        });
    }

    /** the account of data.json's "users" whose field equals value, or null */
    public static JsonObject user(DataStore store, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement element : store.list("users")) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(field) && value.equalsIgnoreCase(item.get(field).getAsString())) {
                return item;
            }
        }
        return null;
    }

    /** a copy of the account without its password, as the user API returns it */
    static JsonObject publicUser(JsonObject account) {
        JsonObject copy = account.deepCopy();
        copy.remove("password");
        return copy;
    }

    /** user/sign (email + password -> returnInfo with the account and its token) and user/get_user_info (by token) */
    static void registerUser(StandInServer server) {
        server.route("POST", "/user/sign", call -> {
            JsonObject account = user(call.store, "email", data(call, "email"));
            String password = data(call, "password");
            if (account == null || password == null || !password.equals(account.get("password").getAsString())) {
                JsonObject result = new JsonObject();
                result.addProperty("error", 1);
                result.addProperty("msg", "Incorrect email or password");
                return ok(result);
            }
            JsonObject result = new JsonObject();
            result.addProperty("error", 0);
            result.addProperty("msg", "Success");
            result.add("returnInfo", publicUser(account));
            return ok(result);
        });
        server.route("POST", "/user/get_user_info", call -> {
            JsonObject account = user(call.store, "token", data(call, "token"));
            if (account == null) {
                return fail(call, 401, "Please sign in");
            }
            JsonObject result = new JsonObject();
            JsonObject info = publicUser(account);
            List<JsonObject> orders = userOrders(call.store, account.get("user_id").getAsString());
            info.addProperty("order_count", String.valueOf(orders.size()));
            info.addProperty("fav_goods_num", String.valueOf(userList(call.store, "wishes", account.get("user_id").getAsString()).size()));
            result.add("user_info", info);
            result.addProperty("not_paying_order", unpaidOrders(call.store, orders).size());
            return ok(result);
        });
    }

    /**
     * the experiment of data.json's "bts" with this plan code, or null; a group that names a "nationstation" is
     * the group of the visitors of that station (the station the request's "params" carry, the app's country)
     */
    static JsonObject btsPlan(DataStore store, String planCode, JsonElement params) {
        if (planCode == null) {
            return null;
        }
        JsonElement station = params != null && params.isJsonObject() ? params.getAsJsonObject().get("nationstation") : null;
        for (JsonElement element : store.list("bts")) {
            JsonObject plan = element.getAsJsonObject();
            if (planCode.equals(plan.get("plancode").getAsString())
                    && (!plan.has("nationstation") || plan.get("nationstation").equals(station))) {
                return plan;
            }
        }
        return null;
    }

    /** BTS: bts/get_bts_result (one plan code) and bts/get_bts_list_result (engineShuntParams); unknown codes get no result */
    static void registerBts(StandInServer server) {
        server.route("POST", "/bts/get_bts_result", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "200");
            answer.addProperty("desc", "success");
            JsonObject plan = btsPlan(call.store, call.param("plancode"), call.body == null ? null : call.body.getAsJsonObject().get("params"));
            if (plan != null) {
                answer.add("result", plan);
            }
            return answer;
        });
        server.route("POST", "/bts/get_bts_list_result", call -> {
            com.google.gson.JsonArray result = new com.google.gson.JsonArray();
            if (call.body != null && call.body.isJsonObject()) {
                JsonElement asked = call.body.getAsJsonObject().get("engineShuntParams");
                if (asked != null && asked.isJsonArray()) {
                    for (JsonElement element : asked.getAsJsonArray()) {
                        JsonElement code = element.isJsonObject() ? element.getAsJsonObject().get("plancode") : null;
                        JsonObject plan = code == null ? null : btsPlan(call.store, code.getAsString(), element.getAsJsonObject().get("params"));
                        if (plan != null) {
                            result.add(plan);
                        }
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "200");
            answer.addProperty("desc", "success");
            answer.add("result", result);
            return answer;
        });
    }

    /** the CMS envelope {"status":200,"msg","data","serverTime"} */
    static JsonObject cms(JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", 200);
        envelope.addProperty("msg", "success");
        envelope.add("data", data);
        envelope.addProperty("serverTime", System.currentTimeMillis() / 1000);
        return envelope;
    }

    /** CMS: menus and page components from data.json's "cms_menus"/"cms_pages", adverts by adverts_id from "cms_adverts" */
    static void registerCms(StandInServer server) {
        server.route("POST", "/cms-api/get-menu", call -> cms(call.store.list("cms_menus")));
        server.route("POST", "/cms-api/get-page", call -> {
            String menuId = data(call, "menu_id");
            JsonElement pages = call.store.get("cms_pages");
            JsonElement page = pages != null && pages.isJsonObject() && menuId != null ? pages.getAsJsonObject().get(menuId) : null;
            return cms(page != null ? page : new com.google.gson.JsonArray());
        });
        server.route("POST", "/app-adverts/adverts", call -> {
            String advertsId = data(call, "adverts_id");
            com.google.gson.JsonArray result = new com.google.gson.JsonArray();
            for (JsonElement element : call.store.list("cms_adverts")) {
                JsonObject advert = element.getAsJsonObject();
                if (advertsId == null || advertsId.equals(advert.get("adverts_id").getAsString())) {
                    result.add(advert);
                }
            }
            return cms(result);
        });
    }

    /** a cart line's buy_number (0 when missing) */
    public static int buyNumber(JsonObject line) {
        return line.has("buy_number") ? line.get("buy_number").getAsInt() : 0;
    }

    /** the cart as CartResultBean: one goods_list group holding the user's lines of "cart" */
    static JsonObject cartResult(StandInServer.Call call) {
        JsonArray lines = userList(call, "cart");
        int total = 0;
        double amount = 0;
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            int number = buyNumber(line);
            total += number;
            if (line.has("shop_price")) {
                try {
                    amount += number * Double.parseDouble(line.get("shop_price").getAsString());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("goods_module_type", 1);
        group.addProperty("currency", "USD");
        group.add("cart_list", lines);
        JsonArray groups = new JsonArray();
        if (lines.size() > 0) {
            groups.add(group);
        }
        JsonObject result = new JsonObject();
        result.addProperty("cart_total_number", total);
        result.addProperty("cart_total_amount", String.format(java.util.Locale.US, "%.2f", amount));
        // quick pay (registerQuickPay) is offered for a cart with goods
        result.addProperty("is_show_fast_payment", lines.size() > 0 ? 1 : 0);
        result.add("goods_list", groups);
        return result;
    }

    /** puts num of the catalogue's goods in the user's "cart" (adding to their line of the same goods); answers OperateResponse */
    static JsonObject addToCart(StandInServer.Call call, JsonObject goods, String num) {
        JsonObject answer = new JsonObject();
        if (!goods.has("goods_title")) {
            answer.addProperty("error", 1);
            answer.addProperty("msg", "goods not on sale");
            return ok(answer);
        }
        int count = 1;
        try {
            if (num != null) count = Integer.parseInt(num);
        } catch (NumberFormatException ignored) {
        }
        if (count <= 0) {
            answer.addProperty("error", 1);
            answer.addProperty("msg", "num must be positive");
            return ok(answer);
        }
        String goodsId = goods.get("goods_id").getAsString();
        for (JsonElement element : userList(call, "cart")) {
            JsonObject line = element.getAsJsonObject();
            if (goodsId.equals(line.get("goods_id").getAsString())) {
                count += buyNumber(line);
            }
        }
        removeUsers(call, "cart", goodsId);
        JsonObject line = new JsonObject();
        line.addProperty("rec_id", goodsId);
        line.addProperty("goods_id", goodsId);
        for (String key : new String[]{"goods_sn", "goods_title", "goods_img", "shop_price", "cat_id"}) {
            if (goods.has(key)) line.add(key, goods.get(key));
        }
        if (goods.has("goods_title")) line.add("goods_name", goods.get("goods_title"));
        line.addProperty("buy_number", count);
        line.addProperty("stock_number", stock(call.store, goodsId));
        line.addProperty("is_select", 1);
        line.addProperty("is_valid", 1);
        line.addProperty("is_on_sale", 1);
        String manzengId = data(call, "manzeng_id");
        if (manzengId != null) line.addProperty("manzeng_id", manzengId);
        line.addProperty("user_id", top(call, "user_id"));
        call.store.add("cart", line);
        answer.addProperty("error", 0);
        answer.addProperty("msg", "Success");
        answer.addProperty("sess_id", "standin-session");
        return ok(answer);
    }

    /** cart (CartApi): each user's lines are kept in "cart" with their user_id; adding then listing shows the line */
    static void registerCart(StandInServer server) {
        server.route("POST", "/cart/add_to_cart", call -> {
            String goodsId = data(call, "goods_id");
            if (goodsId == null || goodsId.isEmpty()) {
                return fail(call, 400, "goods_id is required");
            }
            return addToCart(call, goods(call.store, goodsId), data(call, "num"));
        });
        server.route("POST", "/cart/add_to_cart_by_sku", call -> {
            String sku = data(call, "sku");
            if (sku == null || sku.isEmpty()) {
                return fail(call, 400, "sku is required");
            }
            JsonObject found = new JsonObject();
            found.addProperty("goods_id", sku);
            for (JsonElement element : call.store.list("goods")) {
                JsonObject item = element.getAsJsonObject();
                if (item.has("goods_sn") && sku.equals(item.get("goods_sn").getAsString())) {
                    found = item;
                }
            }
            return addToCart(call, found, data(call, "num"));
        });
        server.route("POST", "/cart/get_cart_num", call -> {
            int total = 0;
            for (JsonElement element : userList(call, "cart")) {
                total += buyNumber(element.getAsJsonObject());
            }
            return ok(new com.google.gson.JsonPrimitive(total));
        });
        for (String path : new String[]{"/cart/get_cart_list", "/cart/get_cart_info", "/cart/get_cart_goods", "/cart/get_cart_summary"}) {
            server.route("POST", path, call -> ok(cartResult(call)));
        }
    }

    /** addresses (AddressApi): each user's addresses are kept in "addresses" with their user_id; countries and regions from data.json */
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
            } else if (!removeAddress(call, addressId)) {
                return fail(call, 404, "address " + addressId + " not found");
            }
            JsonObject address = new JsonObject();
            address.addProperty("address_id", addressId);
            address.addProperty("user_id", top(call, "user_id"));
            for (String field : fields) {
                String value = data(call, field);
                address.addProperty(field, value == null ? "" : value);
            }
            boolean makeDefault = "1".equals(data(call, "is_default_address")) || userAddresses(call).size() == 0;
            if (makeDefault) {
                JsonArray addresses = call.store.list("addresses");
                for (JsonElement element : addresses) {
                    if (isUsers(element, top(call, "user_id"))) element.getAsJsonObject().addProperty("is_default_address", 0);
                }
                call.store.put("addresses", addresses);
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
            list.add("address_list", userAddresses(call));
            return ok(list);
        });
        server.route("POST", "/address/del_address", call -> {
            String addressId = data(call, "address_id");
            if (addressId == null || addressId.isEmpty()) {
                return fail(call, 400, "address_id is required");
            }
            if (!removeAddress(call, addressId)) {
                return fail(call, 404, "address " + addressId + " not found");
            }
            return ok(new com.google.gson.JsonPrimitive(addressId));
        });
        server.route("POST", "/address/default_address", call -> {
            String addressId = data(call, "address_id");
            boolean found = false;
            JsonArray addresses = call.store.list("addresses");
            for (JsonElement element : addresses) {
                JsonObject address = element.getAsJsonObject();
                if (!isUsers(element, top(call, "user_id"))) continue;
                boolean match = address.get("address_id").getAsString().equals(addressId);
                found |= match;
                address.addProperty("is_default_address", match ? 1 : 0);
            }
            if (!found) {
                return fail(call, 404, "address " + addressId + " not found");
            }
            call.store.put("addresses", addresses);
            return ok(new com.google.gson.JsonPrimitive(addressId));
        });
        server.route("POST", "/common/get_country_list", call -> ok(call.store.list("countries")));
        server.route("POST", "/address/get_region_list", call -> {
            String regionCode = data(call, "region_code");
            String province = data(call, "province");
            JsonArray regions = new JsonArray();
            // with a province: its cities of data.json's "cities"
            for (JsonElement element : call.store.list("cities")) {
                if (province != null && province.equals(element.getAsJsonObject().get("p").getAsString())) {
                    regions.add(element);
                }
            }
            for (JsonElement element : province != null && !province.isEmpty() ? new JsonArray() : call.store.list("regions")) {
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

    /** whether a kept item (an address, a cart line, a wish, a review) is the user's (its user_id) */
    static boolean isUsers(JsonElement address, String userId) {
        return orderText(address.getAsJsonObject(), "user_id").equals(userId);
    }

    /** the addresses of "addresses" kept for the signed-in user_id */
    static JsonArray userAddresses(StandInServer.Call call) {
        return userAddresses(call.store, top(call, "user_id"));
    }

    static JsonArray userAddresses(DataStore store, String userId) {
        return userList(store, "addresses", userId);
    }

    /** the items of a collection ("cart", "wishes", ...) kept for the posted user_id (a signed-out visitor's "0" too) */
    static JsonArray userList(StandInServer.Call call, String key) {
        return userList(call.store, key, top(call, "user_id"));
    }

    static JsonArray userList(DataStore store, String key, String userId) {
        JsonArray mine = new JsonArray();
        for (JsonElement element : store.list(key)) {
            if (isUsers(element, userId)) mine.add(element);
        }
        return mine;
    }

    /** keeps lines as the posted user's items of a collection; other users' items stay */
    static void putUserList(StandInServer.Call call, String key, JsonArray lines) {
        String userId = top(call, "user_id");
        JsonArray all = new JsonArray();
        for (JsonElement element : call.store.list(key)) {
            if (!isUsers(element, userId)) all.add(element);
        }
        for (JsonElement line : lines) {
            line.getAsJsonObject().addProperty("user_id", userId);
            all.add(line);
        }
        call.store.put(key, all);
    }

    /** removes the posted user's items of a collection of this goods_id; returns how many */
    static int removeUsers(StandInServer.Call call, String key, String goodsId) {
        JsonArray lines = userList(call, key);
        JsonArray kept = new JsonArray();
        for (JsonElement line : lines) {
            if (!goodsId.equals(orderText(line.getAsJsonObject(), "goods_id"))) kept.add(line);
        }
        putUserList(call, key, kept);
        return lines.size() - kept.size();
    }

    /** removes the signed-in user's address of this address_id; false when they keep none such */
    static boolean removeAddress(StandInServer.Call call, String addressId) {
        for (JsonElement element : userAddresses(call)) {
            if (element.getAsJsonObject().get("address_id").getAsString().equals(addressId)) {
                return call.store.remove("addresses", "address_id", addressId) > 0;
            }
        }
        return false;
    }

    /**
     * station letters (StationLetterApi): the menus with their unread counts are kept in "letter_menus" for each user
     * (user_id; a menu the user has no entry of is answered without a message), and the unread total and a clear are
     * the user's own; clearing all menus also marks the community messages kept for the user_id read (the community
     * letters' unread counts)
     */
    static void registerStationLetter(StandInServer server) {
        server.route("POST", "/api/letter/menu", call -> ok(letterMenus(call)));
        server.route("POST", "/api/letter/unread-total", call -> {
            int total = 0;
            for (JsonElement element : letterMenus(call)) {
                JsonObject menu = element.getAsJsonObject();
                if (menu.has("unread")) {
                    total += menu.get("unread").getAsInt();
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("total", total);
            return ok(answer);
        });
        // clear: the unread count of one menu (menu_id), or of all menus without it
        server.route("POST", "/api/letter/clear", call -> {
            String menuId = data(call, "menu_id");
            JsonArray menus = call.store.list("letter_menus");
            for (JsonElement element : menus) {
                JsonObject menu = element.getAsJsonObject();
                boolean mine = orderText(menu, "user_id").equals(data(call, "user_id"));
                if (mine && (menuId == null || menuId.isEmpty() || menuId.equals(menu.get("menu_id").getAsString()))) {
                    menu.addProperty("unread", 0);
                }
            }
            call.store.put("letter_menus", menus);
            if (menuId == null || menuId.isEmpty()) {
                JsonArray messages = call.store.list("community_messages");
                for (JsonElement element : messages) {
                    JsonObject message = element.getAsJsonObject();
                    if (message.get("to_user_id").getAsString().equals(data(call, "user_id"))) {
                        message.addProperty("is_read", "1");
                    }
                }
                call.store.put("community_messages", messages);
            }
            return ok(new com.google.gson.JsonPrimitive("Success"));
        });
    }

    /** the menus of "letter_menus" as the user_id sees them: their own entry of each menu, else the menu without a message */
    static JsonArray letterMenus(StandInServer.Call call) {
        java.util.Map<String, JsonObject> menus = new java.util.LinkedHashMap<>();
        for (JsonElement element : call.store.list("letter_menus")) {
            JsonObject menu = element.getAsJsonObject();
            if (orderText(menu, "user_id").equals(data(call, "user_id"))) {
                menus.put(menu.get("menu_id").getAsString(), menu);
            } else if (!menus.containsKey(menu.get("menu_id").getAsString())) {
                menu.remove("user_id");
                menu.addProperty("new_msg", "");
                menu.addProperty("unread", 0);
                menus.put(menu.get("menu_id").getAsString(), menu);
            }
        }
        JsonArray list = new JsonArray();
        menus.values().forEach(list::add);
        return list;
    }

    /** channel (CMS recommend) goods: data.json's "channel_goods" by channel_id, paged by page/page_size, as TrendsProductResponse */
    static void registerChannelGoods(StandInServer server) {
        server.route("POST", "/channel/getGoodsList", call -> {
            String channelId = data(call, "channel_id");
            JsonElement all = call.store.get("channel_goods");
            JsonElement goods = all != null && all.isJsonObject() && channelId != null ? all.getAsJsonObject().get(channelId) : null;
            JsonArray list = goods != null && goods.isJsonArray() ? goods.getAsJsonArray() : new JsonArray();
            int page = parseIntOr(data(call, "page"), 1);
            int pageSize = parseIntOr(data(call, "page_size"), 20);
            if (page < 1) page = 1;
            if (pageSize < 1) pageSize = 20;
            JsonArray pageList = new JsonArray();
            for (int i = (page - 1) * pageSize; i < list.size() && i < page * pageSize; i++) {
                pageList.add(list.get(i));
            }
            JsonObject result = new JsonObject();
            result.addProperty("result_num", list.size());
            result.addProperty("cur_page", page);
            result.addProperty("total_page", (list.size() + pageSize - 1) / pageSize);
            result.add("goods_list", pageList);
            return ok(result);
        });
    }

    static int parseIntOr(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** a public (top-level) parameter of the request body, as RequestParam puts lang, country_code, user_id, token */
    static String top(StandInServer.Call call, String name) {
        if (call.body != null && call.body.isJsonObject()) {
            JsonElement value = call.body.getAsJsonObject().get(name);
            if (value != null && value.isJsonPrimitive()) {
                return value.getAsString();
            }
        }
        return null;
    }

    /**
     * Settings: common/get_exchange_rate (the currencies), common/get_help_list (help pages on this server;
     * each request is kept under "help_requests" with its country and language), setting/get_upgrade_data
     * (data.json's "app_upgrades": empty = no newer version) and user/edit_password (the signed-in user_id,
     * old_password and new_password)
     */
    static void registerSettings(StandInServer server) {
        server.route("POST", "/common/get_exchange_rate", call -> ok(call.store.list("exchange_rates")));
        server.route("POST", "/common/get_help_list", call -> {
            JsonObject request = new JsonObject();
            request.addProperty("country_code", top(call, "country_code"));
            request.addProperty("lang", top(call, "lang"));
            call.store.add("help_requests", request);
            JsonArray pages = new JsonArray();
            for (JsonElement element : call.store.list("help_pages")) {
                JsonObject page = element.getAsJsonObject();
                page.addProperty("url", server.baseUrl() + page.get("url").getAsString());
                pages.add(page);
            }
            JsonObject result = new JsonObject();
            result.addProperty("returnCode", 0);
            result.add("returnInfo", pages);
            return ok(result);
        });
        server.route("POST", "/setting/get_upgrade_data", call -> ok(call.store.list("app_upgrades")));
        server.route("POST", "/user/edit_password", call -> {
            JsonObject account = user(call.store, "user_id", top(call, "user_id"));
            if (account == null) {
                return fail(call, 401, "Please sign in");
            }
            JsonObject result = new JsonObject();
            String oldPassword = data(call, "old_password");
            String newPassword = data(call, "new_password");
            if (oldPassword == null || !oldPassword.equals(account.get("password").getAsString())) {
                result.addProperty("error", "1");
                result.addProperty("msg", "Incorrect current password");
                return ok(result);
            }
            if (newPassword == null || newPassword.isEmpty()) {
                result.addProperty("error", "1");
                result.addProperty("msg", "Please enter a new password");
                return ok(result);
            }
            call.store.remove("users", "user_id", account.get("user_id").getAsString());
            account.addProperty("password", newPassword);
            call.store.add("users", account);
            result.addProperty("error", "0");
            result.addProperty("msg", "Success");
            return ok(result);
        });
    }

    /** a new account of "users" (user_id 3001, 3002, ... with token tok-<id>), as register and guest sign-in create it */
    static JsonObject newAccount(DataStore store, String email, String password, int guest, String sex) {
        String userId = String.valueOf(3001 + store.list("users").size());
        JsonObject account = new JsonObject();
        account.addProperty("user_id", userId);
        account.addProperty("email", email);
        account.addProperty("password", password == null ? "" : password);
        account.addProperty("token", "tok-" + userId);
        account.addProperty("sess_id", "sess-" + userId);
        account.addProperty("is_guest", guest);
        account.addProperty("sex", sex == null ? "0" : sex);
        return store.add("users", account);
    }

    /** {"error":0|1,"msg":...} with the account as returnInfo on success, as user/sign answers */
    static JsonObject loginAnswer(JsonObject account, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("error", account == null ? 1 : 0);
        result.addProperty("msg", msg);
        if (account != null) {
            result.add("returnInfo", publicUser(account));
        }
        return ok(result);
    }

    /**
     * the sign-in screens: user/register (a new e-mail, or a guest's, who then gets a password),
     * user/forgetPassword (a known e-mail), guest/login (the guest account of an e-mail),
     * common/get_emerging_country (data.json's "emerging_countries"), common/send_verify_code
     */
    static void registerLogin(StandInServer server) {
        server.route("POST", "/user/register", call -> {
            String email = data(call, "email");
            String password = data(call, "password");
            if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
                return loginAnswer(null, "Please enter your email and password");
            }
            JsonObject known = user(call.store, "email", email);
            if (known != null && !(known.has("is_guest") && known.get("is_guest").getAsInt() == 1)) {
                return loginAnswer(null, "This email address has already been registered");
            }
            if (known != null) {
                // a guest sets a password: the guest account becomes a full one
                call.store.remove("users", "email", known.get("email").getAsString());
                known.addProperty("password", password);
                known.addProperty("is_guest", 0);
                return loginAnswer(call.store.add("users", known), "Success");
            }
            JsonObject account = newAccount(call.store, email, password, 0, data(call, "sex"));
            return loginAnswer(account, "Success");
        });
        server.route("POST", "/user/forgetPassword", call -> {
            boolean known = user(call.store, "email", data(call, "email")) != null;
            JsonObject result = new JsonObject();
            result.addProperty("error", known ? 0 : 1);
            result.addProperty("msg", known ? "A password reset link has been sent to your email" : "This email address is not registered");
            return ok(result);
        });
        server.route("POST", "/guest/login", call -> {
            String email = data(call, "email");
            if (email == null || email.isEmpty()) {
                return fail(call, 400, "email is required");
            }
            JsonObject account = user(call.store, "email", email);
            if (account == null) {
                account = newAccount(call.store, email, null, 1, null);
            }
            JsonObject result = new JsonObject();
            result.add("user_info", publicUser(account));
            return ok(result);
        });
        server.route("POST", "/common/get_emerging_country", call -> {
            JsonObject result = new JsonObject();
            result.addProperty("returnCode", 0);
            result.add("returnInfo", call.store.list("emerging_countries"));
            return ok(result);
        });
        server.route("POST", "/common/send_verify_code", call -> {
            JsonObject answer = ok(new JsonObject());
            answer.addProperty("msg", "The verification code has been sent");
            return answer;
        });
    }

    /**
     * GeShop native pages (ActivityPageApi): data.json's "geshop_pages" by page_id, each with its
     * "components" (the page structure) and "async_info" by component_id. asyncInfo answers the
     * requested component_id list (all when absent); a component's goods_list is narrowed by
     * category_id (goods cat_id) and refine_id (group -> item ids, matched against the goods "attrs"),
     * ordered by sort_id (price_asc / price_desc) and paged by page_no / page_size; tsk_info's
     * starts_in / ends_in seconds become begin / end times from now. Unknown page: 404.
     */
    static void registerGeShop(StandInServer server) {
        server.route("POST", "/app/activity/page/detail", call -> {
            JsonObject page = geShopPage(call);
            if (page == null) {
                return fail(call, 404, "no page " + call.param("page_id"));
            }
            return ok(page.get("components"));
        });
        server.route("POST", "/app/activity/page/asyncInfo", call -> {
            JsonObject page = geShopPage(call);
            if (page == null) {
                return fail(call, 404, "no page " + call.param("page_id"));
            }
            JsonObject all = page.getAsJsonObject("async_info");
            String ids = call.param("component_id");
            JsonObject result = new JsonObject();
            for (String id : ids == null ? all.keySet() : java.util.Arrays.asList(ids.split(",\\s*"))) {
                JsonElement info = all.get(id.trim());
                if (info != null && info.isJsonObject()) {
                    result.add(id.trim(), geShopAsyncInfo(call, info.getAsJsonObject().deepCopy()));
                }
            }
            return ok(result);
        });
    }

    static JsonObject geShopPage(StandInServer.Call call) {
        JsonElement pages = call.store.get("geshop_pages");
        String pageId = call.param("page_id");
        JsonElement page = pages != null && pages.isJsonObject() && pageId != null ? pages.getAsJsonObject().get(pageId) : null;
        return page != null && page.isJsonObject() ? page.getAsJsonObject() : null;
    }

    static JsonObject geShopAsyncInfo(StandInServer.Call call, JsonObject info) {
        if (info.has("tsk_info")) {
            JsonObject tsk = info.getAsJsonObject("tsk_info");
            long now = System.currentTimeMillis() / 1000;
            tsk.addProperty("tsk_begin_time", now + tsk.get("starts_in").getAsLong());
            tsk.addProperty("tsk_end_time", now + tsk.get("ends_in").getAsLong());
        }
        if (!info.has("goods_list")) {
            return info;
        }
        String categoryId = call.param("category_id");
        JsonElement refine = call.body != null && call.body.isJsonObject() ? call.body.getAsJsonObject().get("refine_id") : null;
        java.util.List<JsonObject> goods = new java.util.ArrayList<>();
        for (JsonElement element : info.getAsJsonArray("goods_list")) {
            JsonObject item = element.getAsJsonObject();
            if (categoryId != null && !(item.has("cat_id") && categoryId.equals(item.get("cat_id").getAsString()))) {
                continue;
            }
            if (refine != null && refine.isJsonObject() && !geShopMatches(item, refine.getAsJsonObject())) {
                continue;
            }
            goods.add(item);
        }
        String sortId = call.param("sort_id");
        if ("price_asc".equals(sortId) || "price_desc".equals(sortId)) {
            java.util.Comparator<JsonObject> byPrice = java.util.Comparator.comparingDouble(item -> item.get("shop_price").getAsDouble());
            goods.sort("price_asc".equals(sortId) ? byPrice : byPrice.reversed());
        }
        int pageNo = Math.max(1, parseIntOr(call.param("page_no"), 1));
        int pageSize = Math.max(1, parseIntOr(call.param("page_size"), 20));
        JsonArray pageList = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < goods.size() && i < pageNo * pageSize; i++) {
            pageList.add(goods.get(i));
        }
        info.add("goods_list", pageList);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page_no", pageNo);
        pagination.addProperty("page_size", pageSize);
        pagination.addProperty("total_count", goods.size());
        info.add("pagination", pagination);
        return info;
    }

    /** every refine group's selected item ids: the goods "attrs" hold at least one of them */
    static boolean geShopMatches(JsonObject item, JsonObject refine) {
        JsonArray attrs = item.has("attrs") ? item.getAsJsonArray("attrs") : new JsonArray();
        for (String group : refine.keySet()) {
            boolean any = false;
            for (JsonElement wanted : refine.getAsJsonArray(group)) {
                any |= attrs.contains(wanted);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /**
     * account tab and points (UserApi): user/get_order_index_prompt answers the signed-in user's latest
     * unpaid order of those cart/done kept in "orders" (none: no result), user/get_points_record the account's "point"
     * and a page of the user's records of "points" (cart/done adds the points used);
     * both know the user by the public user_id and refuse with 401 when nobody is signed in
     */
    static void registerAccount(StandInServer server) {
        server.route("POST", "/user/get_order_index_prompt", call -> {
            JsonObject account = user(call.store, "user_id", data(call, "user_id"));
            if (account == null) {
                return fail(call, 401, "Please sign in");
            }
            List<JsonObject> unpaid = unpaidOrders(call.store, userOrders(call.store, account.get("user_id").getAsString()));
            return ok(unpaid.isEmpty() ? null : listedOrder(call.store, unpaid.get(unpaid.size() - 1)));
        });
        server.route("POST", "/user/get_points_record", call -> {
            JsonObject account = user(call.store, "user_id", data(call, "user_id"));
            if (account == null) {
                return fail(call, 401, "Please sign in");
            }
            JsonElement all = call.store.get("points");
            JsonElement mine = all != null && all.isJsonObject() ? all.getAsJsonObject().get(account.get("user_id").getAsString()) : null;
            JsonObject points = mine != null && mine.isJsonObject() ? mine.getAsJsonObject().deepCopy() : new JsonObject();
            // the account's points and their money at checkout's rate (checkout_points)
            int point = parseIntOr(orderText(account, "point"), 0);
            points.addProperty("avaid_point", String.valueOf(point));
            points.addProperty("rewards_tips", String.format(java.util.Locale.US, "= $%.2f", cents(point * pointRate(call.store))));
            JsonArray records = points.has("data") ? points.getAsJsonArray("data") : new JsonArray();
            int page = parseIntOr(data(call, "page"), 1);
            int pageSize = parseIntOr(data(call, "page_size"), 20);
            if (page < 1) page = 1;
            if (pageSize < 1) pageSize = 20;
            JsonArray pageList = new JsonArray();
            for (int i = (page - 1) * pageSize; i < records.size() && i < page * pageSize; i++) {
                pageList.add(records.get(i));
            }
            points.add("data", pageList);
            points.addProperty("page", page);
            points.addProperty("page_size", pageSize);
            points.addProperty("total", records.size());
            points.addProperty("total_page", Math.max(1, (records.size() + pageSize - 1) / pageSize));
            return ok(points);
        });
    }

    /**
     * Similar goods and search by image (issue 9i): goods/get_similar_goods answers data.json's "similar_goods"
     * of the posted sku (the SKUs found for it, an empty list for an unknown sku); search/get_goods_by_sku answers
     * the catalogue's goods of the posted comma-separated goods_sn, in that order.
     */
    static void registerImageSearch(StandInServer server) {
        server.route("POST", "/goods/get_similar_goods", call -> {
            String sku = data(call, "sku");
            JsonElement all = call.store.get("similar_goods");
            JsonElement similar = all != null && all.isJsonObject() && sku != null ? all.getAsJsonObject().get(sku) : null;
            return ok(similar != null && similar.isJsonArray() ? similar : new JsonArray());
        });
        server.route("POST", "/search/get_goods_by_sku", call -> {
            String goodsSn = data(call, "goods_sn");
            JsonArray goodsList = new JsonArray();
            if (goodsSn != null) {
                for (String sn : goodsSn.split(",")) {
                    for (JsonElement element : call.store.list("goods")) {
                        JsonObject item = element.getAsJsonObject();
                        if (item.has("goods_sn") && sn.trim().equals(item.get("goods_sn").getAsString())) {
                            goodsList.add(item);
                        }
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("status", 0);
            result.add("goods_list", goodsList);
            return ok(result);
        });
    }

    /**
     * category tab and category products (ProductApi): index/get_elf_nav answers the tabs of "elf_nav" (each
     * a name and its category pits, whose deep links open the category's products); category/get_goods_list a
     * page of the "goods" of a category or its sub-categories ("categories"), those holding every selected
     * attribute ("goods_attrs") first, sorted by price when asked, with the sub-categories as child_nav;
     * category/get_attr_list the filter groups of "category_attrs"; goods/detail a goods of "goods" with its
     * colours, sizes, stock, purchase limit, page url, pictures and colour/size specification ("goods_specs") for the add-to-cart dialog
     */
    static void registerCategory(StandInServer server) {
        server.route("POST", "/index/get_elf_nav", call -> ok(call.store.get("elf_nav")));
        server.route("POST", "/category/get_attr_list", call -> ok(call.store.get("category_attrs")));
        server.route("POST", "/category/get_goods_list", call -> {
            String catId = data(call, "cat_id");
            String refine = data(call, "selected_attr_list");
            String orderBy = data(call, "order_by");
            JsonObject attrs = call.store.get("goods_attrs").getAsJsonObject();
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement element : call.store.list("goods")) {
                JsonObject item = element.getAsJsonObject();
                if (!inCategory(call.store, item.has("cat_id") ? item.get("cat_id").getAsString() : "", catId)) {
                    continue;
                }
                boolean matches = true;
                if (refine != null && !refine.isEmpty()) {
                    JsonArray own = attrs.has(item.get("goods_id").getAsString()) ? attrs.getAsJsonArray(item.get("goods_id").getAsString()) : new JsonArray();
                    for (String wanted : refine.split(",")) {
                        matches &= own.contains(new com.google.gson.JsonPrimitive(wanted));
                    }
                }
                if (matches) {
                    goods.add(item);
                }
            }
            if ("price_low_to_high".equals(orderBy) || "price_high_to_low".equals(orderBy)) {
                java.util.Comparator<JsonObject> byPrice = java.util.Comparator.comparingDouble(item -> item.get("shop_price").getAsDouble());
                goods.sort("price_low_to_high".equals(orderBy) ? byPrice : byPrice.reversed());
            }
            int page = Math.max(1, parseIntOr(data(call, "page"), 1));
            int pageSize = Math.max(1, parseIntOr(data(call, "page_size"), 20));
            JsonArray pageList = new JsonArray();
            for (int i = (page - 1) * pageSize; i < goods.size() && i < page * pageSize; i++) {
                pageList.add(goods.get(i));
            }
            JsonArray childNav = new JsonArray();
            for (JsonElement element : call.store.list("categories")) {
                JsonObject category = element.getAsJsonObject();
                if (category.get("parent_id").getAsString().equals(catId)) {
                    childNav.add(category);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("result_num", goods.size());
            result.addProperty("cur_page", page);
            result.addProperty("total_page", Math.max(1, (goods.size() + pageSize - 1) / pageSize));
            result.add("goods_list", pageList);
            result.add("child_nav", childNav);
            return ok(result);
        });
        server.route("POST", "/goods/detail", call -> {
            String goodsId = data(call, "goods_id");
            JsonObject goods = goods(call.store, goodsId == null ? "" : goodsId);
            if (!goods.has("goods_title")) {
                return fail(call, 404, "goods not found");
            }
            JsonObject info = goods.deepCopy();
            JsonObject specs = call.store.get("goods_specs").getAsJsonObject();
            JsonObject spec = specs.has(goodsId) ? specs.getAsJsonObject(goodsId) : new JsonObject();
            info.addProperty("goods_number", stock(call.store, goodsId));
            info.addProperty("purchase_limit", spec.has("purchase_limit") ? spec.get("purchase_limit").getAsString() : "10");
            if (spec.has("url")) {
                info.add("url", spec.get("url"));
            }
            JsonObject detail = new JsonObject();
            detail.add("goods_info", info);
            detail.add("color_list", spec.has("color_list") ? spec.get("color_list") : new JsonArray());
            detail.add("size_list", spec.has("size_list") ? spec.get("size_list") : new JsonArray());
            detail.add("pictures", spec.has("pictures") ? spec.get("pictures") : new JsonArray());
            if (spec.has("specification")) {
                detail.add("specification", spec.get("specification"));
            }
            JsonObject response = new JsonObject();
            response.add("returnInfo", detail);
            return ok(response);
        });
    }

    /** whether a goods' category is the category asked for or below it ("categories" keeps the parents) */
    static boolean inCategory(DataStore store, String goodsCat, String catId) {
        String current = goodsCat;
        for (int depth = 0; current != null && depth < 10; depth++) {
            if (current.equals(catId)) {
                return true;
            }
            String parent = null;
            for (JsonElement element : store.list("categories")) {
                JsonObject category = element.getAsJsonObject();
                if (category.get("cat_id").getAsString().equals(current)) {
                    parent = category.get("parent_id").getAsString();
                }
            }
            current = parent;
        }
        return false;
    }

    /** the goods of data.json's catalogue whose title holds every word of the keyword (case-insensitive) */
    static List<JsonObject> searchGoods(DataStore store, String keyword) {
        List<JsonObject> found = new ArrayList<>();
        String[] words = keyword == null ? new String[0] : keyword.trim().toLowerCase(Locale.ROOT).split("\\s+");
        for (JsonElement element : store.list("goods")) {
            JsonObject item = element.getAsJsonObject();
            String title = item.has("goods_title") ? item.get("goods_title").getAsString().toLowerCase(Locale.ROOT) : "";
            boolean all = words.length > 0 && !words[0].isEmpty();
            for (String word : words) {
                all &= title.contains(word);
            }
            if (all) {
                found.add(item);
            }
        }
        return found;
    }

    /**
     * Text search (ProductApi): search/get_hot_word (data.json's "search_hot_words"), search/association_keyword
     * (the titles of the catalogue's goods that match what is typed) and search/get_list (the matching goods, by page)
     */
    static void registerSearch(StandInServer server) {
        server.route("POST", "/search/get_hot_word", call -> {
            JsonArray words = new JsonArray();
            for (JsonElement word : call.store.list("search_hot_words")) {
                JsonObject bean = new JsonObject();
                bean.add("word", word);
                words.add(bean);
            }
            return ok(words);
        });
        server.route("POST", "/search/association_keyword", call -> {
            JsonArray suggestions = new JsonArray();
            for (JsonObject item : searchGoods(call.store, data(call, "keyword"))) {
                suggestions.add(item.get("goods_title").getAsString().toLowerCase(Locale.ROOT));
            }
            return ok(suggestions);
        });
        server.route("POST", "/search/get_list", call -> {
            String keyword = data(call, "keyword");
            List<JsonObject> found = searchGoods(call.store, keyword);
            int page = parseIntOr(data(call, "page"), 1);
            int pageSize = parseIntOr(data(call, "page_size"), 20);
            if (page < 1) page = 1;
            if (pageSize < 1) pageSize = 20;
            JsonArray pageList = new JsonArray();
            for (int i = (page - 1) * pageSize; i < found.size() && i < page * pageSize; i++) {
                pageList.add(found.get(i));
            }
            JsonObject result = new JsonObject();
            result.addProperty("keyword", keyword);
            result.addProperty("result_num", found.size());
            result.addProperty("cur_page", page);
            result.addProperty("total_page", (found.size() + pageSize - 1) / pageSize);
            result.add("goods_list", pageList);
            return ok(result);
        });
    }

    /**
     * Coupons of the product detail page (ApiService): goods/get_goods_coupon_list answers data.json's
     * "goods_coupons" of the goods_id as {"couponList": [...]}, each with couponStats 2 once the signed-in user has
     * received it; coupon/receive_coupon (couponId) keeps {user_id, couponId} under "received_coupons" and answers
     * resultCode 1, or 0 for a coupon of no goods; 401 when nobody is signed in
     */
    static void registerGoodsCoupons(StandInServer server) {
        server.route("POST", "/goods/get_goods_coupon_list", call -> {
            String goodsId = data(call, "goods_id");
            JsonElement all = call.store.get("goods_coupons");
            JsonElement own = all != null && goodsId != null ? all.getAsJsonObject().get(goodsId) : null;
            JsonArray coupons = new JsonArray();
            if (own != null) {
                for (JsonElement element : own.getAsJsonArray()) {
                    JsonObject coupon = element.getAsJsonObject().deepCopy();
                    if (couponReceived(call.store, top(call, "user_id"), coupon.get("couponId").getAsString())) {
                        coupon.addProperty("couponStats", 2);
                    }
                    coupons.add(coupon);
                }
            }
            JsonObject result = new JsonObject();
            result.add("couponList", coupons);
            return ok(result);
        });
        server.route("POST", "/coupon/receive_coupon", call -> {
            JsonObject account = user(call.store, "user_id", top(call, "user_id"));
            if (account == null) {
                return fail(call, 401, "Please sign in");
            }
            String couponId = data(call, "couponId");
            boolean known = false;
            JsonElement all = call.store.get("goods_coupons");
            if (all != null && couponId != null) {
                for (java.util.Map.Entry<String, JsonElement> goods : all.getAsJsonObject().entrySet()) {
                    for (JsonElement element : goods.getValue().getAsJsonArray()) {
                        known |= couponId.equals(element.getAsJsonObject().get("couponId").getAsString());
                    }
                }
            }
            for (JsonElement element : call.store.list("community_lives")) {
                JsonObject live = element.getAsJsonObject();
                known |= couponId != null && live.has("coupon") && couponId.equals(live.getAsJsonObject("coupon").get("coupon_id").getAsString());
            }
            JsonObject result = new JsonObject();
            if (known) {
                JsonObject received = new JsonObject();
                received.addProperty("user_id", account.get("user_id").getAsString());
                received.addProperty("couponId", couponId);
                call.store.add("received_coupons", received);
            }
            result.addProperty("resultCode", known ? 1 : 0);
            return ok(result);
        });
    }

    static boolean couponReceived(DataStore store, String userId, String couponId) {
        for (JsonElement element : store.list("received_coupons")) {
            JsonObject received = element.getAsJsonObject();
            if (received.get("user_id").getAsString().equals(userId) && received.get("couponId").getAsString().equals(couponId)) {
                return true;
            }
        }
        return false;
    }

    /** the goods_sn of an outfit post (community/get_outfit_skus, reviewId): data.json's "outfit_skus" */
    static void registerOutfitSkus(StandInServer server) {
        server.route("POST", "/community/get_outfit_skus", call -> {
            String reviewId = data(call, "reviewId");
            JsonElement all = call.store.get("outfit_skus");
            JsonElement skus = all != null && reviewId != null ? all.getAsJsonObject().get(reviewId) : null;
            JsonObject result = new JsonObject();
            result.add("skus", skus != null ? skus : new JsonArray());
            return ok(result);
        });
    }

    /**
     * group buy (ProductApi): groupActivity/get_goods_team (a stand-in path: the tree names none) answers the
     * team of the goods_id from data.json's "group_purchase"; a goods without one is refused (404)
     */
    static void registerGroupPurchase(StandInServer server) {
        server.route("POST", "/groupActivity/get_goods_team", call -> {
            String goodsId = data(call, "goods_id");
            JsonElement all = call.store.get("group_purchase");
            JsonElement team = all != null && all.isJsonObject() && goodsId != null ? all.getAsJsonObject().get(goodsId) : null;
            return team != null ? ok(team) : fail(call, 404, "No group purchase for this goods");
        });
    }

    /**
     * Reviews page (ProductApi.getGoodsReviewList): review/get_goods_review_list answers the goods' reviews (goodsReviews)
     * for a goods_sn of the catalogue or of data.json's "goods_reviews", type "1" only those with photos, sort "1" newest first, paged by
     * page/page_size, with the average rate, the count, the photo count and the size fit statistics of all of them
     */
    static void registerReviews(StandInServer server) {
        server.route("POST", "/review/get_goods_review_list", call -> {
            String goodsSn = data(call, "goods_sn");
            boolean known = false;
            for (JsonElement element : call.store.list("goods_reviews")) {
                known |= element.getAsJsonObject().get("goods_sn").getAsString().equals(goodsSn);
            }
            for (JsonElement element : call.store.list("goods")) {
                known |= orderText(element.getAsJsonObject(), "goods_sn").equals(goodsSn);
            }
            if (!known) {
                return fail(call, 404, "goods not found");
            }
            boolean photosOnly = "1".equals(data(call, "type"));
            JsonArray goodsReviews = goodsReviews(call.store, goodsSn);
            List<JsonObject> reviews = new ArrayList<>();
            double rateSum = 0;
            int picTotal = 0;
            for (JsonElement element : goodsReviews) {
                JsonObject review = element.getAsJsonObject();
                rateSum += review.get("rate_overall").getAsDouble();
                int pics = review.has("imgs") ? review.getAsJsonArray("imgs").size() : 0;
                picTotal += pics;
                if (!photosOnly || pics > 0) {
                    reviews.add(review);
                }
            }
            if ("1".equals(data(call, "sort"))) {
                reviews.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
            }
            int count = goodsReviews.size();
            int page = Math.max(1, parseIntOr(data(call, "page"), 1));
            int pageSize = parseIntOr(data(call, "page_size"), 20);
            if (pageSize < 1) pageSize = 20;
            JsonArray pageList = new JsonArray();
            for (int i = (page - 1) * pageSize; i < reviews.size() && i < page * pageSize; i++) {
                pageList.add(reviews.get(i));
            }
            JsonObject result = new JsonObject();
            result.addProperty("avg_rate_all", count == 0 ? "0" : String.format(Locale.US, "%.1f", rateSum / count));
            result.addProperty("review_count", count);
            result.addProperty("current_page", page);
            result.addProperty("total_page", Math.max(1, (reviews.size() + pageSize - 1) / pageSize));
            result.addProperty("pic_total", picTotal);
            result.add("size_over_all", sizeOverAll(goodsReviews));
            result.add("reviews", pageList);
            return ok(result);
        });
    }

    /**
     * a goods' reviews: those of data.json's "goods_reviews" for its goods_sn, then those written in the app
     * (review/add_review keeps them in "reviews" with their writer's user_id) in the same form, with the writer's
     * nickname and the day written
     */
    static JsonArray goodsReviews(DataStore store, String goodsSn) {
        JsonArray reviews = new JsonArray();
        for (JsonElement goods : store.list("goods_reviews")) {
            if (goods.getAsJsonObject().get("goods_sn").getAsString().equals(goodsSn)) {
                reviews.addAll(goods.getAsJsonObject().getAsJsonArray("reviews"));
            }
        }
        for (JsonElement element : store.list("reviews")) {
            JsonObject written = element.getAsJsonObject();
            if (!orderText(written, "goods_sn").equals(goodsSn)) continue;
            JsonObject writer = user(store, "user_id", orderText(written, "user_id"));
            JsonObject review = new JsonObject();
            review.add("review_id", written.get("review_id"));
            review.addProperty("nickname", writer == null ? "" : orderText(writer, "nickname"));
            review.addProperty("avatar", writer == null ? "" : orderText(writer, "avatar"));
            review.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    .format(new java.util.Date(1000 * written.get("add_time").getAsLong())));
            review.add("rate_overall", written.get("rate_overall"));
            review.addProperty("attr_strs", orderText(written, "goods_attr_str"));
            review.add("content", written.get("pros"));
            review.add("imgs", new JsonArray());
            reviews.add(review);
        }
        return reviews;
    }

    /** the size fit statistics of reviews: how many say their goods are Small, True to Size or Large */
    static JsonObject sizeOverAll(JsonArray reviews) {
        int small = 0, ok = 0, big = 0;
        for (JsonElement element : reviews) {
            JsonObject review = element.getAsJsonObject();
            String fit = review.has("review_size") && review.getAsJsonObject("review_size").has("overall_fit")
                    ? review.getAsJsonObject("review_size").get("overall_fit").getAsString() : "";
            if (fit.equals("Small")) small++;
            if (fit.equals("True to Size")) ok++;
            if (fit.equals("Large")) big++;
        }
        JsonObject sizeOverAll = new JsonObject();
        sizeOverAll.addProperty("all_size", small + ok + big);
        sizeOverAll.addProperty("small", small);
        sizeOverAll.addProperty("ok", ok);
        sizeOverAll.addProperty("big", big);
        return sizeOverAll;
    }

    /** swim top and bottom (SwimMatchApi): the match info per goods, the match groups, the tops/bottoms list by type from data.json */
    static void registerSwimMatch(StandInServer server) {
        server.route("POST", "/goods/get_swim_match_info", call -> {
            JsonElement info = call.store.get("swim_match_info").getAsJsonObject().get(String.valueOf(data(call, "goods_id")));
            return ok(info == null ? com.google.gson.JsonNull.INSTANCE : info);
        });
        server.route("POST", "/goods/get_swim_match_groups", call -> ok(call.store.list("swim_match_groups")));
        server.route("POST", "/goods/get_swim_match_goods", call -> {
            JsonArray found = new JsonArray();
            String ids = data(call, "goods_id");
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                if (!id.isEmpty()) found.add(goods(call.store, id));
            }
            return ok(found);
        });
        server.route("POST", "/goods/get_swimming_list", call -> {
            JsonElement ids = call.store.get("swim_goods").getAsJsonObject().get(String.valueOf(data(call, "type")));
            int page = parseIntOr(data(call, "page"), 1);
            int pageSize = parseIntOr(data(call, "page_size"), 20);
            if (page < 1) page = 1;
            if (pageSize < 1) pageSize = 20;
            List<JsonObject> all = new ArrayList<>();
            if (ids != null) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    all.add(goods(call.store, id.getAsString()));
                }
            }
            JsonArray pageList = new JsonArray();
            for (int i = (page - 1) * pageSize; i < all.size() && i < page * pageSize; i++) {
                pageList.add(all.get(i));
            }
            JsonObject result = new JsonObject();
            result.add("cat_list", call.store.list("swim_categories"));
            result.add("data", pageList);
            result.addProperty("total_page", (all.size() + pageSize - 1) / pageSize);
            return ok(result);
        });
    }

    /**
     * buy the look (ProductApi.getCollocationBuyRx): the goods that go with a goods_sn, from data.json's "collocations",
     * with the sums of their shop_price and market_price (a goods without a market_price counts its shop_price)
     */
    static void registerMatchPurchase(StandInServer server) {
        server.route("POST", "/goods/get_collocation_buy", call -> {
            JsonArray goodsList = new JsonArray();
            double shopPrice = 0, marketPrice = 0;
            JsonElement ids = call.store.get("collocations").getAsJsonObject().get(String.valueOf(data(call, "goods_sn")));
            if (ids != null) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject goods = goods(call.store, id.getAsString());
                    goodsList.add(goods);
                    shopPrice += goods.get("shop_price").getAsDouble();
                    marketPrice += goods.get(goods.has("market_price") ? "market_price" : "shop_price").getAsDouble();
                }
            }
            JsonObject match = new JsonObject();
            match.add("goods_list", goodsList);
            match.addProperty("shop_price", String.format(Locale.US, "%.2f", shopPrice));
            match.addProperty("market_price", String.format(Locale.US, "%.2f", marketPrice));
            return ok(match);
        });
    }

    /**
     * the product detail page (ApiService): goods/detail_cache (GET, the parameters as JSON in "content") and
     * goods/detail_real_time answer as goods/detail does, the real-time part with is_collect from "wishes"; the
     * cached part is served with HTTP 200 and the back end's statusCode in its envelope (a goods not found is
     * statusCode 404). goods/same_cate_goods the recommended goods (the other goods of "goods"),
     * (goods/get_collocation_buy: registerMatchPurchase), GoodsStockNotify/notify keeps the goods in "restock_notices",
     * goods/save_share_id keeps the share in "goods_shares", community/get_goods_posts and community/get_outfits
     * empty lists, review/get_goods_review_summary the goods' reviews (goodsReviews, by goods_sn) with their average rate
     * (one decimal) and size fit statistics
     */
    static void registerProductDetail(StandInServer server) {
        server.route("GET", "/goods/detail_cache", call -> {
            String content = call.query.get("content");
            JsonElement body = content == null ? new JsonObject() : com.google.gson.JsonParser.parseString(content);
            StandInServer.Call detailCall = new StandInServer.Call("POST", "/goods/detail", call.query, body, content, call.store);
            Object answer = server.routeOf("POST", "/goods/detail").handle(detailCall);
            call.status = 200;
            return answer;
        });
        server.route("POST", "/goods/detail_real_time", call -> {
            Object answer = server.routeOf("POST", "/goods/detail").handle(call);
            if (call.status == 200 && answer instanceof JsonObject) {
                String goodsId = data(call, "goods_id");
                boolean wished = false;
                for (JsonElement wish : userList(call, "wishes")) {
                    wished |= goodsId != null && goodsId.equals(wish.getAsJsonObject().get("goods_id").getAsString());
                }
                ((JsonObject) answer).getAsJsonObject("result").getAsJsonObject("returnInfo").addProperty("is_collect", wished ? 1 : 0);
            }
            return answer;
        });
        server.route("POST", "/goods/same_cate_goods", call -> {
            String goodsId = data(call, "goods_id");
            JsonArray recommend = new JsonArray();
            for (JsonElement element : call.store.list("goods")) {
                if (!element.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) {
                    recommend.add(element);
                }
            }
            JsonObject detail = new JsonObject();
            detail.add("recommend_goods", recommend);
            JsonObject response = new JsonObject();
            response.add("returnInfo", detail);
            return ok(response);
        });
        server.route("POST", "/GoodsStockNotify/notify", call -> {
            JsonObject notice = new JsonObject();
            notice.addProperty("goods_id", data(call, "goods_id"));
            call.store.add("restock_notices", notice);
            return ok(new com.google.gson.JsonPrimitive("success"));
        });
        server.route("POST", "/goods/save_share_id", call -> {
            JsonObject share = new JsonObject();
            share.addProperty("goods_id", data(call, "goods_id"));
            share.addProperty("share_channel", data(call, "share_channel"));
            call.store.add("goods_shares", share);
            return ok(new JsonObject());
        });
        server.route("POST", "/community/get_goods_posts", call -> {
            JsonObject posts = new JsonObject();
            posts.add("list", new JsonArray());
            return ok(posts);
        });
        server.route("POST", "/community/get_outfits", call -> {
            // issue 13 / 13h: the outfit posts of "community_posts" (of the goods "sku" when asked for one), as OutfitsBean
            String sku = data(call, "sku");
            JsonArray list = new JsonArray();
            for (JsonElement element : call.store.list("community_posts")) {
                JsonObject post = element.getAsJsonObject();
                if ("outfit".equals(post.get("post_type").getAsString()) && (sku == null || post.get("goods").toString().contains("\"" + sku + "\""))) {
                    list.add(outfitsBean(post, top(call, "user_id")));
                }
            }
            JsonObject outfits = new JsonObject();
            outfits.add("list", list);
            outfits.addProperty("pageCount", 1);
            outfits.addProperty("curPage", 1);
            return ok(outfits);
        });
        server.route("POST", "/review/get_goods_review_summary", call -> {
            JsonArray reviews = goodsReviews(call.store, data(call, "goods_sn"));
            double rate = 0;
            for (JsonElement review : reviews) {
                rate += review.getAsJsonObject().get("rate_overall").getAsDouble() / reviews.size();
            }
            JsonObject summary = new JsonObject();
            summary.add("reviews", reviews);
            summary.addProperty("review_count", reviews.size());
            summary.addProperty("avg_rate_all", String.format(Locale.US, "%.1f", rate));
            summary.add("size_over_all", sizeOverAll(reviews));
            return ok(summary);
        });
    }

    /** checkout (CartApi checkout_info / checkout_verify): the user's cart lines of "cart", the default address of
     *  "addresses", the shipping and payment methods of data.json's "checkout_shipping" / "checkout_payments" */
    static void registerCheckout(StandInServer server) {
        server.route("POST", "/cart/checkout_info", call -> {
            JsonArray lines = userList(call, "cart");
            if (lines.size() == 0) {
                return fail(call, 400, "cart is empty");
            }
            JsonObject info = new JsonObject();
            JsonObject address = checkoutAddress(call);
            info.add("address_info", address != null ? address : new JsonObject());
            // the tax id is asked for addresses in the countries of data.json's "tax_id_countries"
            boolean taxId = address != null && call.store.list("tax_id_countries").contains(address.get("country_code"));
            info.addProperty("is_use_tax_id", taxId ? 1 : 0);
            JsonArray shipping = call.store.list("checkout_shipping");
            info.addProperty("default_shipping_id", defaultShipping(shipping));
            info.add("shipping_list", shipping);
            info.add("payment_list", call.store.list("checkout_payments"));
            JsonArray goods = new JsonArray();
            for (JsonElement element : lines) {
                JsonObject line = element.getAsJsonObject().deepCopy();
                line.addProperty("goods_number", buyNumber(line));
                goods.add(line);
            }
            JsonObject cartGoods = new JsonObject();
            cartGoods.add("goods_list", goods);
            info.add("cart_goods", cartGoods);
            info.add("total", checkoutTotal(call));
            info.add("point", checkoutPoints(call));
            return ok(info);
        });
        server.route("POST", "/cart/checkout_verify", call -> {
            JsonObject answer = new JsonObject();
            boolean noAddress = checkoutAddress(call) == null;
            answer.addProperty("error", noAddress ? 1 : 0);
            answer.addProperty("msg", noAddress ? "Please add a shipping address" : "Success");
            return ok(answer);
        });
    }

    /** the address of the checkout: the signed-in user's one asked for by address_id, else their default one */
    static JsonObject checkoutAddress(StandInServer.Call call) {
        String addressId = data(call, "address_id");
        JsonObject found = null;
        for (JsonElement element : userAddresses(call)) {
            JsonObject address = element.getAsJsonObject();
            boolean asked = addressId != null && !addressId.isEmpty() && addressId.equals(address.get("address_id").getAsString());
            boolean isDefault = address.has("is_default_address") && address.get("is_default_address").getAsInt() == 1;
            if (asked || (found == null && isDefault && (addressId == null || addressId.isEmpty()))) {
                found = address;
            }
        }
        return found;
    }

    /** the id of the first method of the list with default_select 1 (0 when none) */
    static int defaultShipping(JsonArray shipping) {
        for (JsonElement element : shipping) {
            JsonObject method = element.getAsJsonObject();
            if (method.has("default_select") && method.get("default_select").getAsInt() == 1) {
                return method.get("id").getAsInt();
            }
        }
        return 0;
    }

    /** the shipping method of "checkout_shipping" asked for by shipping_id, else the default one, or null */
    static JsonObject checkoutShipping(StandInServer.Call call) {
        JsonArray shipping = call.store.list("checkout_shipping");
        String shippingId = data(call, "shipping_id");
        String id = shippingId != null && !shippingId.isEmpty() ? shippingId : String.valueOf(defaultShipping(shipping));
        for (JsonElement element : shipping) {
            if (id.equals(element.getAsJsonObject().get("id").getAsString())) return element.getAsJsonObject();
        }
        return null;
    }

    /**
     * the checkout's total (cart/checkout_info shows it, cart/done charges it) from what was posted: the user's goods of "cart",
     * the shipping method, the insurance (is_use_insurance 1: data.json's checkout_insure_fee), the coupon (coupon_code: an
     * unused coupon of the user's "received_coupons", see couponOff), the points (use_point, at most the user's use_point_max
     * of checkoutPoints, each worth checkout_points' point_money_max / use_point_max); each sum in cents
     */
    static JsonObject checkoutTotal(StandInServer.Call call) {
        double goodsPrice = 0;
        for (JsonElement element : userList(call, "cart")) {
            JsonObject line = element.getAsJsonObject();
            if (line.has("shop_price")) goodsPrice = cents(goodsPrice + buyNumber(line) * line.get("shop_price").getAsDouble());
        }
        JsonObject shipping = checkoutShipping(call);
        double shipPrice = shipping != null ? shipping.get("ship_price").getAsDouble() : 0;
        double insureFee = call.store.get("checkout_insure_fee").getAsDouble();
        double insurance = "1".equals(data(call, "is_use_insurance")) ? insureFee : 0;
        String couponCode = data(call, "coupon_code");
        double coupon = couponOff(call, couponCode, goodsPrice);
        JsonObject points = checkoutPoints(call);
        int usePoint = Math.max(0, Math.min(parseIntOr(data(call, "use_point"), 0), points.get("use_point_max").getAsInt()));
        double pointMoney = cents(usePoint * pointRate(call.store));
        JsonObject total = new JsonObject();
        total.addProperty("goods_price", goodsPrice);
        total.addProperty("shipping_fee", shipPrice);
        total.addProperty("shipping_name", shipping != null ? shipping.get("ship_name").getAsString() : "");
        total.addProperty("insure_fee", insureFee);
        total.addProperty("coupon_amount", coupon);
        if (coupon > 0) total.addProperty("coupon_code", couponCode);
        total.addProperty("use_point", usePoint);
        total.addProperty("point_money", pointMoney);
        total.addProperty("amount", String.format(java.util.Locale.US, "%.2f", Math.max(0, cents(goodsPrice + shipPrice + insurance - coupon - pointMoney))));
        return total;
    }

    /** the points used at checkout stand in the user's record of "points", as the seed's "Used at checkout" row */
    static void usedPointsRecord(DataStore store, String userId, int used) {
        JsonElement all = store.get("points");
        JsonObject points = all != null && all.isJsonObject() ? all.getAsJsonObject() : new JsonObject();
        JsonObject mine = points.has(userId) ? points.getAsJsonObject(userId) : new JsonObject();
        JsonArray records = mine.has("data") ? mine.getAsJsonArray("data") : new JsonArray();
        JsonObject record = new JsonObject();
        record.addProperty("topText", "Used at checkout");
        record.addProperty("bottomText", java.time.LocalDate.now().toString());
        record.addProperty("pointText", "-" + used);
        record.addProperty("gainPoint", "0");
        record.addProperty("consumePoint", String.valueOf(used));
        records.add(record);
        mine.add("data", records);
        points.add(userId, mine);
        store.put("points", points);
    }

    /** an amount rounded to cents */
    static double cents(double amount) {
        return java.math.BigDecimal.valueOf(amount).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    /** the dollars one point is worth: checkout_points' point_money_max / use_point_max */
    static double pointRate(DataStore store) {
        JsonObject rule = store.get("checkout_points").getAsJsonObject();
        return rule.get("point_money_max").getAsDouble() / rule.get("use_point_max").getAsInt();
    }

    /**
     * the signed-in user's points at checkout: avail_point is the account's "point", of which at most checkout_points'
     * use_point_max go with one order (point_money_max: what they are worth)
     */
    static JsonObject checkoutPoints(StandInServer.Call call) {
        JsonObject account = user(call.store, "user_id", top(call, "user_id"));
        int avail = account != null ? parseIntOr(orderText(account, "point"), 0) : 0;
        int max = Math.min(avail, call.store.get("checkout_points").getAsJsonObject().get("use_point_max").getAsInt());
        JsonObject points = new JsonObject();
        points.addProperty("avail_point", avail);
        points.addProperty("use_point_max", max);
        points.addProperty("point_money_max", cents(max * pointRate(call.store)));
        return points;
    }

    /** of the coupons received (a list of "received_coupons"), the signed-in user's unused one (no "state") of the code, or null */
    static JsonObject receivedCoupon(StandInServer.Call call, JsonArray coupons, String code) {
        String userId = top(call, "user_id");
        for (JsonElement element : coupons) {
            JsonObject received = element.getAsJsonObject();
            JsonObject coupon = couponDetail(call.store, received.get("couponId").getAsString());
            if (code != null && coupon != null && !received.has("state") && received.get("user_id").getAsString().equals(userId)
                    && code.equals(orderText(coupon, "code"))) {
                return received;
            }
        }
        return null;
    }

    /**
     * the discount of the signed-in user's unused coupon whose code is posted (receivedCoupon): its "reduce" (an amount)
     * or "percent" of the goods, when the goods reach its "min_amount"; else 0
     */
    static double couponOff(StandInServer.Call call, String code, double goodsPrice) {
        JsonObject received = receivedCoupon(call, call.store.list("received_coupons"), code);
        if (received == null) return 0;
        JsonObject coupon = couponDetail(call.store, received.get("couponId").getAsString());
        if (goodsPrice < (coupon.has("min_amount") ? coupon.get("min_amount").getAsDouble() : 0)) return 0;
        return coupon.has("reduce") ? coupon.get("reduce").getAsDouble()
                : coupon.has("percent") ? Math.floor(goodsPrice * coupon.get("percent").getAsDouble()) / 100 : 0;
    }

    /** the cart tab (CartApi): the user's grouped cart of "cart", changing a line's number, deleting a line, recommendations */
    static void registerCartTab(StandInServer server) {
        server.route("POST", "/cart/get_group_cart_info", call -> {
            JsonObject cart = cartResult(call);
            // the promotion tip of data.json's "cart_group_tip" on the group of goods it covers
            JsonElement tip = call.store.get("cart_group_tip");
            for (JsonElement group : cart.getAsJsonArray("goods_list")) {
                if (tip != null && tip.isJsonObject()) group.getAsJsonObject().add("msg", tip.getAsJsonObject().get("msg"));
            }
            JsonObject result = new JsonObject();
            result.add("data", cart);
            return ok(result);
        });
        server.route("POST", "/cart/edit_cart", call -> {
            String goodsId = data(call, "goods_id");
            int num = parseIntOr(data(call, "num"), 0);
            if (num <= 0) {
                return ok(editCartAnswer(call, 1, "num must be positive"));
            }
            JsonArray lines = userList(call, "cart");
            boolean found = false;
            for (JsonElement element : lines) {
                JsonObject line = element.getAsJsonObject();
                if (line.get("goods_id").getAsString().equals(goodsId)) {
                    line.addProperty("buy_number", num);
                    found = true;
                }
            }
            if (!found) {
                return ok(editCartAnswer(call, 1, "goods not in cart"));
            }
            putUserList(call, "cart", lines);
            return ok(editCartAnswer(call, 0, "Success"));
        });
        server.route("POST", "/cart/del_cart", call -> {
            String goodsId = data(call, "goods_id");
            if (goodsId == null || removeUsers(call, "cart", goodsId) == 0) {
                return ok(editCartAnswer(call, 1, "goods not in cart"));
            }
            return ok(editCartAnswer(call, 0, "Success"));
        });
        for (String path : new String[]{"/recommend/get_cart_empty_goods", "/recommend/get_cart_goods"}) {
            server.route("POST", path, call -> {
                // the catalogue's goods that are not in the cart
                JsonArray goodsList = new JsonArray();
                for (JsonElement element : call.store.list("goods")) {
                    String goodsId = element.getAsJsonObject().get("goods_id").getAsString();
                    boolean inCart = false;
                    for (JsonElement line : userList(call, "cart")) {
                        inCart |= goodsId.equals(line.getAsJsonObject().get("goods_id").getAsString());
                    }
                    if (!inCart) goodsList.add(element);
                }
                JsonObject result = new JsonObject();
                result.add("goods_list", goodsList);
                return ok(result);
            });
        }
    }

    /** EditCartData: error, msg and the cart after the change */
    static JsonObject editCartAnswer(StandInServer.Call call, int error, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        answer.addProperty("msg", msg);
        answer.add("data", cartResult(call));
        return answer;
    }

    /**
     * the web payment page (PaymentBrowserActivity loads it): a small page of the billing service for one order.
     * Its pay link leads to the pay-result address that PaymentWebViewClient reads: status=1 (paid) only when the
     * order_sn is in "paid_orders", which only a test's own call puts there; else status=2 (unpaid). Its cancel
     * link leads to soa_pay/cancel.
     */
    static void registerWebPayPage(StandInServer server) {
        server.route("GET", "/soa_pay/cashier", call -> {
            String orderSn = call.param("order_sn");
            if (orderSn == null || orderSn.isEmpty()) {
                return fail(call, 400, "order_sn is required");
            }
            boolean paid = false;
            for (JsonElement element : call.store.list("paid_orders")) {
                JsonObject order = element.getAsJsonObject();
                paid |= order.has("order_sn") && orderSn.equals(order.get("order_sn").getAsString());
            }
            call.contentType = "text/html; charset=utf-8";
            return "<html><head><title>Payment</title></head><body>"
                    + "<h1>Order " + orderSn + "</h1>"
                    + "<a id=\"pay\" href=\"/soa_pay/result?status=" + (paid ? 1 : 2) + "&pay_sn=" + orderSn + "\">Pay now</a>"
                    + "<a id=\"cancel\" href=\"/soa_pay/cancel?order_sn=" + orderSn + "\">Cancel</a>"
                    + "<script>if (window.local_obj) local_obj.showSource(document.documentElement.outerHTML);</script>"
                    + "</body></html>";
        });
    }

    /**
     * issue 26: the cart's quick pay (PaymentSurveyManager.openQuickPay loads soa_pay/quickpay in PaymentBrowserActivity).
     * The billing service's express page: its pay link hands back a token and the payer (soa_pay/quicksuccess?token=..&PayerID=..,
     * which PaymentWebViewClient reads) only for a payer of data.json's "quickpay_payers" that a test's own call put in
     * "quickpay_approved"; else it leads to soa_pay/cancel. A token handed out is kept in "quickpay_tokens" with its payer.
     * cart/quick_checkout takes a kept token and its payer: the payer's address is kept in "addresses" (as the address
     * form keeps one) and answered (QuickPayResultBean's data.address); any other token is refused.
     */
    static void registerQuickPay(StandInServer server) {
        server.route("GET", "/soa_pay/quickpay", call -> {
            String payLink = "/soa_pay/cancel";
            for (JsonElement element : call.store.list("quickpay_approved")) {
                JsonObject payer = quickPayer(call.store, element.getAsJsonObject().get("payer_id").getAsString());
                if (payer != null) {
                    String token = "EC-" + (1001 + call.store.list("quickpay_tokens").size());
                    JsonObject kept = new JsonObject();
                    kept.addProperty("token", token);
                    kept.add("payer_id", payer.get("payer_id"));
                    call.store.add("quickpay_tokens", kept);
                    payLink = "/soa_pay/quicksuccess?token=" + token + "&PayerID=" + payer.get("payer_id").getAsString();
                }
            }
            call.contentType = "text/html; charset=utf-8";
            return "<html><head><title>Quick pay</title></head><body>"
                    + "<a id=\"pay\" href=\"" + payLink + "\">Pay with PayPal</a>"
                    + "<a id=\"cancel\" href=\"/soa_pay/cancel\">Cancel</a>"
                    + "</body></html>";
        });
        server.route("POST", "/cart/quick_checkout", call -> {
            String token = data(call, "token");
            String payerId = data(call, "payer_id");
            JsonObject payer = null;
            for (JsonElement element : call.store.list("quickpay_tokens")) {
                JsonObject kept = element.getAsJsonObject();
                if (kept.get("token").getAsString().equals(token) && kept.get("payer_id").getAsString().equals(payerId)) {
                    payer = quickPayer(call.store, payerId);
                }
            }
            JsonObject answer = new JsonObject();
            if (payer == null) {
                answer.addProperty("error", 1);
                answer.addProperty("msg", "Quick pay was not approved");
                return ok(answer);
            }
            int next = 1;
            for (JsonElement element : call.store.list("addresses")) {
                next = Math.max(next, element.getAsJsonObject().get("address_id").getAsInt() + 1);
            }
            JsonObject address = payer.getAsJsonObject("address").deepCopy();
            address.addProperty("address_id", String.valueOf(next));
            address.addProperty("user_id", top(call, "user_id"));
            address.addProperty("is_default_address", userAddresses(call).size() == 0 ? 1 : 0);
            call.store.add("addresses", address);
            JsonObject data = new JsonObject();
            data.add("address", address);
            answer.addProperty("error", 0);
            answer.addProperty("msg", "Success");
            answer.add("data", data);
            return ok(answer);
        });
    }

    /** the payer of "quickpay_payers" with this payer_id, or null */
    static JsonObject quickPayer(DataStore store, String payerId) {
        for (JsonElement element : store.list("quickpay_payers")) {
            if (element.getAsJsonObject().get("payer_id").getAsString().equals(payerId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * issue 10 / 10p: placing the order (cart/done) and the order's pay result page (cart/payok) for the order_sn of an
     * order kept in "orders".
     * Billing stand-in: an order stays unpaid unless a test's own call puts its order_sn in "paid_orders" (registerWebPayPage);
     * its pay_url is the web payment page of registerWebPayPage on this server.
     */
    static void registerOrderPayment(StandInServer server) {
        // placing the order (CartApi cart/done): the user's selected lines of "cart" become an unpaid order of "orders"
        server.route("POST", "/cart/done", call -> {
            JsonArray lines = userList(call, "cart");
            JsonObject answer = new JsonObject();
            if (lines.size() == 0) {
                answer.addProperty("error", 1);
                answer.addProperty("msg", "Your bag is empty");
                return ok(answer);
            }
            // the amount as checkout showed it (checkoutTotal: goods, shipping, coupon, points), the total and the address kept
            JsonObject total = checkoutTotal(call);
            String orderId = String.valueOf(90001 + call.store.list("orders").size());
            String orderSn = "U" + orderId;
            JsonObject order = new JsonObject();
            order.addProperty("order_id", orderId);
            order.addProperty("order_sn", orderSn);
            order.addProperty("order_amount", total.get("amount").getAsString());
            order.addProperty("pay_id", data(call, "pay_code"));
            order.addProperty("tax_id", data(call, "tax_id"));
            order.add("goods", lines.deepCopy());
            order.add("total", total);
            // the user who placed it (the orders of order/index, the unpaid prompt, the chat's order pages)
            String userId = top(call, "user_id");
            if (userId != null) order.addProperty("user_id", userId);
            JsonObject address = checkoutAddress(call);
            if (address != null) order.add("address", address);
            // the coupon it applied is used
            if (total.has("coupon_code")) {
                JsonArray coupons = call.store.list("received_coupons");
                receivedCoupon(call, coupons, total.get("coupon_code").getAsString()).addProperty("state", "used");
                call.store.put("received_coupons", coupons);
            }
            // the points it used are taken off the account
            JsonObject account = user(call.store, "user_id", userId);
            if (account != null && total.get("use_point").getAsInt() > 0) {
                account.addProperty("point", String.valueOf(parseIntOr(orderText(account, "point"), 0) - total.get("use_point").getAsInt()));
                call.store.remove("users", "user_id", userId);
                call.store.add("users", account);
                usedPointsRecord(call.store, userId, total.get("use_point").getAsInt());
            }
            putUserList(call, "cart", new JsonArray());
            answer.addProperty("error", 0);
            answer.addProperty("order_id", orderId);
            answer.addProperty("order_sn", orderSn);
            answer.addProperty("order_amount", total.get("amount").getAsDouble());
            answer.addProperty("pay_url", server.baseUrl() + "soa_pay/cashier?order_sn=" + orderSn);
            nativePayBeforeInfo(server, call.store, order, answer);
            call.store.add("orders", order);
            return ok(answer);
        });
        server.route("POST", "/cart/payok", call -> {
            String orderSn = data(call, "order_sn");
            for (JsonElement item : call.store.list("orders")) {
                JsonObject order = item.getAsJsonObject();
                if (orderSn != null && order.has("order_sn") && orderSn.equals(order.get("order_sn").getAsString())) {
                    JsonObject payOk = new JsonObject();
                    payOk.addProperty("is_show_popup", 0);
                    // the page's banners: the order has none
                    payOk.add("banners", new JsonArray());
                    payOk.addProperty("account", orderText(order, "order_amount"));
                    // the order's address; the points it earns: one a whole dollar paid, none when it used points
                    JsonObject address = order.has("address") ? order.getAsJsonObject("address") : checkoutAddress(call);
                    if (address != null) {
                        payOk.addProperty("user_name", orderText(address, "firstname") + " " + orderText(address, "lastname"));
                        payOk.addProperty("phone", orderText(address, "tel"));
                        payOk.addProperty("address", orderText(address, "addressline1") + ", " + orderText(address, "city"));
                    }
                    JsonObject total = order.has("total") ? order.getAsJsonObject("total") : new JsonObject();
                    boolean usedPoints = total.has("use_point") && total.get("use_point").getAsInt() > 0;
                    payOk.addProperty("is_use_point", usedPoints ? 1 : 0);
                    payOk.addProperty("points", String.valueOf(!usedPoints && total.has("amount") ? (int) total.get("amount").getAsDouble() : 0));
                    return ok(payOk);
                }
            }
            return fail(call, 404, "order not found");
        });
    }

    /**
     * gift cards (ApiService.getGiftCards): the user's cards of data.json's "gift_cards"; is_show_expire=1 lists
     * the used and expired ones (status 0) too, else only the usable ones (status 1)
     */
    static void registerGiftCards(StandInServer server) {
        server.route("POST", "/user/user_gift_card_list", call -> {
            boolean showExpired = "1".equals(data(call, "is_show_expire"));
            JsonArray cards = new JsonArray();
            for (JsonElement element : call.store.list("gift_cards")) {
                JsonObject card = element.getAsJsonObject();
                if (showExpired || card.get("status").getAsInt() == 1) cards.add(card);
            }
            JsonObject result = new JsonObject();
            result.add("list", cards);
            return ok(result);
        });
    }

    /**
     * the goods of a sale (CartApi.getActivityGoodsListReactive): data.json's "sales" by sale_id, its title and its
     * goods from the catalogue; an unknown sale_id is an error
     */
    static void registerSaleGoods(StandInServer server) {
        server.route("POST", "/goods/goods_activity_list", call -> {
            String saleId = data(call, "sale_id");
            for (JsonElement element : call.store.list("sales")) {
                JsonObject sale = element.getAsJsonObject();
                if (!sale.get("sale_id").getAsString().equals(saleId)) continue;
                JsonArray goodsList = new JsonArray();
                for (JsonElement goodsId : sale.getAsJsonArray("goods")) {
                    goodsList.add(goods(call.store, goodsId.getAsString()));
                }
                JsonObject result = new JsonObject();
                result.addProperty("activity_title", sale.get("title").getAsString());
                result.addProperty("result_num", goodsList.size());
                result.addProperty("total_page", 1);
                result.addProperty("cur_page", 1);
                result.add("goods_list", goodsList);
                return ok(result);
            }
            return fail(call, 404, "no such sale");
        });
    }

    /**
     * add-on items (ApiService.loadCartShipping): the cart's amount, what it lacks for free shipping (data.json's
     * "free_shipping" threshold), the price sections of "add_item_sections" and, with price_section_id, the
     * catalogue's goods whose price is in that section
     */
    static void registerAddItems(StandInServer server) {
        server.route("POST", "/cart/get_shipping_goods", call -> {
            double amount = Double.parseDouble(cartResult(call).get("cart_total_amount").getAsString());
            double threshold = call.store.get("free_shipping").getAsJsonObject().get("threshold").getAsDouble();
            String sectionId = data(call, "price_section_id");
            JsonArray goodsList = new JsonArray();
            JsonArray sections = call.store.list("add_item_sections");
            for (JsonElement element : sections) {
                JsonObject section = element.getAsJsonObject();
                if (!section.get("id").getAsString().equals(sectionId)) continue;
                for (JsonElement goods : call.store.list("goods")) {
                    double price = Double.parseDouble(goods.getAsJsonObject().get("shop_price").getAsString());
                    if (price >= section.get("start_price").getAsDouble() && price < section.get("end_price").getAsDouble()) {
                        goodsList.add(goods);
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("cart_total_amount", amount);
            result.addProperty("cart_shipping_free_amount", Math.max(0, Math.round((threshold - amount) * 100) / 100.0));
            result.add("price_section", sections);
            result.add("goods_list", goodsList);
            result.addProperty("totalpage", 1);
            return ok(result);
        });
    }

    /**
     * issue 10 / 10r: the goods recommended under the pay result (ApiService.getHomeGoods, recommend/get_home_goods):
     * data.json's "pay_success_recommend" goods ids, from the catalogue
     */
    static void registerPaySuccessRecommend(StandInServer server) {
        server.route("POST", "/recommend/get_home_goods", call -> {
            JsonArray goodsList = new JsonArray();
            for (JsonElement goodsId : call.store.list("pay_success_recommend")) {
                goodsList.add(goods(call.store, goodsId.getAsString()));
            }
            JsonObject result = new JsonObject();
            result.add("goods_list", goodsList);
            result.addProperty("result_num", goodsList.size());
            result.addProperty("total_page", 1);
            result.addProperty("cur_page", 1);
            return ok(result);
        });
    }

    /**
     * issue 11 / 11m: the payment SDK's cashier (OrderPaymentManager.startNativePay, HQPayMainActivity).
     * An order paid online by card ("Online Payment": any pay code but PayPal, Cod and GiftCard, see
     * OrderPaymentManager.getPayMethodName) is paid in the app's cashier: cart/done answers its pay_before_info
     * (pay_mode 1, pay_token, pay_url with that token), and a cashier for the token goes into "hqpay_cashiers":
     * the order (orderInfo) and the channels of data.json's "hqpay_pay_channels" (payChannel).
     * The SDK's calls (app/http HttpManager, under api/v1/ of the base URL): toCashier (registerHqPay), pay, getLanguage;
     * order/get_pay_before_info for an order placed so, order/query_pay_info for its pay status.
     * Billing stand-in: "pay" answers paid (code 0, redirectUrl soa_pay/result?status=1) only when the order's order_sn
     * is in "paid_orders", which only a test's own call puts there; else it declines (code 46102, message).
     */
    static void nativePayBeforeInfo(StandInServer server, DataStore store, JsonObject order, JsonObject answer) {
        String payCode = order.has("pay_id") && !order.get("pay_id").isJsonNull() ? order.get("pay_id").getAsString() : "";
        if (payCode.isEmpty() || "PayPal".equalsIgnoreCase(payCode) || "Cod".equalsIgnoreCase(payCode)
                || "GiftCard".equalsIgnoreCase(payCode)) {
            return;
        }
        String orderSn = order.get("order_sn").getAsString();
        String token = "T" + order.get("order_id").getAsString();
        String payUrl = server.baseUrl() + "soa_pay/cashier?order_sn=" + orderSn + "&token=" + token;
        JsonObject info = new JsonObject();
        info.addProperty("pay_mode", 1);
        info.addProperty("pay_token", token);
        info.addProperty("pay_url", payUrl);
        info.addProperty("wallet_password_url", "");
        answer.add("pay_before_info", info);
        order.addProperty("pay_token", token);

        JsonObject orderInfo = new JsonObject();
        orderInfo.addProperty("parentOrderSn", orderSn);
        orderInfo.addProperty("payAmount", order.get("order_amount").getAsString());
        orderInfo.addProperty("payCurrencyAmount", order.get("order_amount").getAsString());
        orderInfo.addProperty("currencyCode", "USD");
        orderInfo.addProperty("currencySign", "$");
        orderInfo.addProperty("currencyPosition", 0);
        orderInfo.addProperty("currencyRate", 1);
        orderInfo.addProperty("exponent", 2);
        orderInfo.addProperty("thousandSign", ",");
        orderInfo.addProperty("decimalSign", ".");
        orderInfo.addProperty("cancelLink", server.baseUrl() + "soa_pay/cancel?order_sn=" + orderSn);
        // the device-profiling account (HQPayUtils.initTrustDefender profiles the device with ThreatMetrix's stand-in)
        JsonObject profiling = new JsonObject();
        profiling.addProperty("orgId", "standin-org");
        profiling.addProperty("merchantId", "standin-merchant");
        profiling.addProperty("sessionId", token);
        orderInfo.add("cybersourceAccount", profiling);
        // the order's billing address (the card forms fill it in; its country decides whether they ask for a CPF):
        // the address kept on the order, else the default one of the order's user's "addresses" that the checkout used
        JsonObject address = order.has("address") ? order.getAsJsonObject("address") : null;
        for (JsonElement element : userAddresses(store, orderText(order, "user_id"))) {
            JsonObject kept = element.getAsJsonObject();
            if (address == null && kept.has("is_default_address") && kept.get("is_default_address").getAsInt() == 1) {
                address = kept;
            }
        }
        if (address != null) {
            JsonObject billing = new JsonObject();
            String[][] fields = {{"firstName", "firstname"}, {"lastName", "lastname"}, {"telephone", "tel"},
                    {"addressLine1", "addressline1"}, {"addressLine2", "addressline2"}, {"city", "city"}, {"state", "province"},
                    {"countryCode", "country_code"}, {"countryName", "country_name"}, {"postalCode", "zipcode"}};
            for (String[] field : fields) {
                if (address.has(field[1])) billing.add(field[0], address.get(field[1]));
            }
            orderInfo.add("billingAddressInfo", billing);
        }
        JsonObject cashier = new JsonObject();
        cashier.addProperty("sid", token);
        cashier.addProperty("orderSn", orderSn);
        cashier.addProperty("amount", order.get("order_amount").getAsString());
        cashier.addProperty("currency", "USD");
        cashier.addProperty("payUrl", payUrl);
        cashier.add("orderInfo", orderInfo);
        JsonElement channels = store.get("hqpay_pay_channels");
        cashier.add("payChannel", channels != null ? channels.deepCopy() : new JsonObject());
        store.add("hqpay_cashiers", cashier);
    }

    /** the payment SDK's answer with a business code: HTTP 200, {"code":..,"message":..,"data":..} */
    static JsonObject hqPayAnswer(int code, String message, JsonElement data) {
        JsonObject envelope = hqPayOk(data);
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        return envelope;
    }

    /** the cashier of the posted sid (toCashier's), or null */
    static JsonObject hqPayCashier(StandInServer.Call call) {
        String sid = field(call, "sid");
        for (JsonElement element : call.store.list("hqpay_cashiers")) {
            JsonObject cashier = element.getAsJsonObject();
            if (sid != null && cashier.has("sid") && sid.equals(cashier.get("sid").getAsString())) {
                return cashier;
            }
        }
        return null;
    }

    static boolean isPaid(DataStore store, String orderSn) {
        for (JsonElement element : store.list("paid_orders")) {
            JsonObject order = element.getAsJsonObject();
            if (orderSn != null && order.has("order_sn") && orderSn.equals(order.get("order_sn").getAsString())) {
                return true;
            }
        }
        return false;
    }

    static void registerHqPayCashier(StandInServer server) {
        // the SDK's pay call (PayManager.pay): the sid's cashier, a payChannel of it; posted payments are kept in "hqpay_payments"
        server.route("POST", "/api/v1/pay", call -> {
            JsonObject cashier = hqPayCashier(call);
            if (cashier == null) {
                return fail(call, 404, "no cashier for sid " + field(call, "sid"));
            }
            String channel = field(call, "payChannel");
            if (channel == null || channel.isEmpty()) {
                return hqPayAnswer(46100, "payChannel is required", new JsonObject());
            }
            call.store.add("hqpay_payments", call.body.getAsJsonObject().deepCopy());
            String orderSn = cashier.get("orderSn").getAsString();
            JsonObject payInfo = new JsonObject();
            payInfo.addProperty("channelCodeSdk", channel);
            if (isPaid(call.store, orderSn)) {
                payInfo.addProperty("code", 0);
                payInfo.addProperty("message", "success");
                payInfo.addProperty("redirectUrl", server.baseUrl() + "soa_pay/result?status=1&pay_sn=" + orderSn);
                return hqPayOk(payInfo);
            }
            String message = "Your payment was declined. Please try another payment method.";
            payInfo.addProperty("code", 46102);
            payInfo.addProperty("message", message);
            return hqPayAnswer(46102, message, payInfo);
        });
        // the cashier's texts (LanguageManager2.getLanguage): data.json's "hqpay_languages"
        server.route("POST", "/api/v1/getLanguage", call -> {
            JsonElement texts = call.store.get("hqpay_languages");
            return hqPayOk(texts != null ? texts : new JsonObject());
        });
        // the pay token of an order placed for the cashier (OrderPaymentManager.startPaymentRequest)
        server.route("POST", "/order/get_pay_before_info", call -> {
            String orderId = data(call, "order_id");
            for (JsonElement element : call.store.list("orders")) {
                JsonObject order = element.getAsJsonObject();
                if (orderId != null && orderId.equals(order.get("order_id").getAsString()) && order.has("pay_token")) {
                    JsonObject info = new JsonObject();
                    info.addProperty("pay_mode", 1);
                    info.addProperty("pay_token", order.get("pay_token").getAsString());
                    info.addProperty("pay_url", server.baseUrl() + "soa_pay/cashier?order_sn="
                            + order.get("order_sn").getAsString() + "&token=" + order.get("pay_token").getAsString());
                    info.addProperty("wallet_password_url", "");
                    return ok(info);
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("pay_mode", 0);
            return ok(info);
        });
        // the pay status of an order (OrderPaymentManager.queryPayResult: pay_sn is the order_sn): 1 paid, else 3 (unpaid)
        server.route("POST", "/order/query_pay_info", call -> {
            String paySn = data(call, "pay_sn");
            boolean paid = isPaid(call.store, paySn);
            JsonObject payInfo = new JsonObject();
            payInfo.addProperty("paySn", paySn);
            payInfo.addProperty("parentOrderSn", paySn);
            payInfo.addProperty("payStatus", paid ? 1 : 3);
            payInfo.addProperty("payChannelCode", "");
            JsonObject status = new JsonObject();
            status.addProperty("pay_status", paid ? 1 : 3);
            status.add("pay_info", payInfo);
            return ok(status);
        });
    }

    /**
     * issue 12 / 12o: the order detail of an order of "orders" (as cart/done placed it) and what it does:
     * order/detail builds the detail from the order asked for by order_id, else order_sn (shipping and subtotal as cart/done
     * kept them; status: "order_status" if set, else 1 paid when its order_sn is in
     * "paid_orders", else 0 unpaid; the address is the one kept on the order ("address", as the address form's
     * orderDetailChangeAddress keeps it), else the default one of the order's user's "addresses"; the goods are its lines; the cancel
     * reasons are data.json's "refund_reasons"); order/get_tracking answers the packages of "order_tracking" for its
     * order_id (which only a test's own call puts there: the carrier is not rebuilt), else state 0 with a message;
     * order/add_to_bag puts the order's lines back into "cart"; order/submit_refund_reason cancels an unpaid or paid
     * order (status 11) and refuses one that is being processed (2) or later; order/confirm_cod_order_address marks the
     * address confirmed; order/get_boleto_url the voucher page of an offline payment (paying again online: 11m's order/get_pay_before_info).
     */
    static void registerOrderDetail(StandInServer server) {
        server.route("POST", "/order/detail", call -> {
            JsonObject order = findOrder(call.store, "order_id", data(call, "order_id"));
            if (order == null) order = findOrder(call.store, "order_sn", data(call, "order_sn"));
            if (order == null) {
                return fail(call, 404, "order not found");
            }
            int status = orderStatus(call.store, order);
            JsonObject main = new JsonObject();
            for (String key : new String[]{"order_id", "order_sn", "pay_id", "order_amount"}) {
                if (order.has(key) && !order.get(key).isJsonNull()) main.add(key, order.get(key));
            }
            String amount = order.has("order_amount") ? order.get("order_amount").getAsString() : "0";
            main.addProperty("order_status", status);
            main.addProperty("order_status_str", status == 0 ? "Unpaid" : status == 11 ? "Cancelled" : status == 2 ? "Processing" : "Paid");
            main.addProperty("pay_name", order.has("pay_id") ? order.get("pay_id").getAsString() : "");
            // the shipping and goods price kept at placing (cart/done's "total"), else the amount as the goods
            JsonObject total = order.has("total") ? order.getAsJsonObject("total") : new JsonObject();
            main.addProperty("shipping_name", orderText(total, "shipping_name"));
            main.addProperty("add_timestamp", "1765432100");
            main.addProperty("subtotal", total.has("goods_price") ? orderText(total, "goods_price") : amount);
            main.addProperty("shipping_fee", total.has("shipping_fee") ? orderText(total, "shipping_fee") : "0");
            main.addProperty("grand_total", Double.parseDouble(amount));
            main.addProperty("total_payable", amount);
            main.addProperty("add_to_cart", "1");
            main.addProperty("show_refund", status <= 2 ? 1 : 0);
            main.addProperty("change_address_show", status <= 1 ? 1 : 0);
            main.addProperty("confirm_btn_show", status <= 1 && !order.has("address_confirmed") ? 1 : 0);
            main.addProperty("pay_left_time", status == 0 ? 3600 : 0);
            JsonArray addresses = userAddresses(call.store, orderText(order, "user_id"));
            if (order.has("address") && order.get("address").isJsonObject()) {
                addresses = new JsonArray();
                addresses.add(order.get("address"));
            }
            for (JsonElement element : addresses) {
                JsonObject address = element.getAsJsonObject();
                if (!main.has("consignee") || address.has("is_default_address") && address.get("is_default_address").getAsInt() == 1) {
                    main.addProperty("consignee", orderText(address, "firstname") + " " + orderText(address, "lastname"));
                    main.addProperty("tel", orderText(address, "tel"));
                    main.addProperty("address", orderText(address, "addressline1"));
                    main.addProperty("city", orderText(address, "city"));
                    main.addProperty("province", orderText(address, "province"));
                    main.addProperty("country", orderText(address, "country_name"));
                    main.addProperty("zipcode", orderText(address, "zipcode"));
                }
            }
            JsonArray goodsList = new JsonArray();
            for (JsonElement element : order.has("goods") ? order.getAsJsonArray("goods") : new JsonArray()) {
                JsonObject line = element.getAsJsonObject();
                JsonObject goods = new JsonObject();
                goods.addProperty("goods_id", orderText(line, "goods_id"));
                goods.addProperty("goods_sn", orderText(line, "goods_sn"));
                goods.addProperty("goods_title", orderText(line, "goods_title"));
                goods.addProperty("goods_price", orderText(line, "shop_price"));
                goods.addProperty("market_price", orderText(line, "shop_price"));
                goods.addProperty("wp_image", orderText(line, "goods_img"));
                goods.addProperty("goods_number", buyNumber(line));
                goods.addProperty("is_review", "0");
                goodsList.add(goods);
            }
            JsonObject packageInfo = new JsonObject();
            packageInfo.addProperty("order_sn", orderText(order, "order_sn"));
            packageInfo.addProperty("order_status", status);
            packageInfo.addProperty("order_status_str", main.get("order_status_str").getAsString());
            JsonObject child = new JsonObject();
            child.add("order_info", packageInfo);
            child.add("goods_list", goodsList);
            JsonArray children = new JsonArray();
            children.add(child);
            JsonObject refund = new JsonObject();
            refund.addProperty("order_sn", orderText(order, "order_sn"));
            refund.addProperty("order_status", status == 0 ? 2 : 1);
            JsonArray refunds = new JsonArray();
            if (status <= 2) refunds.add(refund);
            JsonObject info = new JsonObject();
            info.addProperty("not_paying_order", status == 0 ? 1 : 0);
            info.add("main_order", main);
            info.add("child_order", children);
            info.add("refund_order_list", refunds);
            info.add("refund_select_info", call.store.list("refund_reasons"));
            JsonObject result = new JsonObject();
            result.addProperty("returnCode", 0);
            result.add("returnInfo", info);
            return ok(result);
        });
        server.route("POST", "/order/get_tracking", call -> {
            String orderId = data(call, "order_id");
            JsonArray packages = new JsonArray();
            for (JsonElement element : call.store.list("order_tracking")) {
                JsonObject tracking = element.getAsJsonObject();
                if (orderId != null && orderId.equals(orderText(tracking, "order_id"))) packages.add(tracking);
            }
            JsonObject result = new JsonObject();
            result.addProperty("state", packages.size() > 0 ? 1 : 0);
            result.addProperty("msg", packages.size() > 0 ? "" : "No tracking information yet");
            result.add("data", packages);
            return ok(result);
        });
        server.route("POST", "/order/add_to_bag", call -> {
            JsonObject order = findOrder(call.store, "order_id", data(call, "order_id"));
            JsonObject answer = new JsonObject();
            if (order == null || !order.has("goods")) {
                answer.addProperty("error", 1);
                answer.addProperty("msg", "order not found");
                return ok(answer);
            }
            for (JsonElement line : order.getAsJsonArray("goods")) {
                removeUsers(call, "cart", orderText(line.getAsJsonObject(), "goods_id"));
                JsonObject back = line.getAsJsonObject().deepCopy();
                back.addProperty("user_id", top(call, "user_id"));
                call.store.add("cart", back);
            }
            answer.addProperty("error", 0);
            answer.addProperty("msg", "Success");
            return ok(answer);
        });
        server.route("POST", "/order/submit_refund_reason", call -> {
            JsonObject order = findOrder(call.store, "order_sn", data(call, "order_sn"));
            JsonObject answer = new JsonObject();
            if (order == null) {
                answer.addProperty("status", 0);
                answer.addProperty("msg", "order not found");
            } else if (orderStatus(call.store, order) > 1) {
                answer.addProperty("status", 0);
                answer.addProperty("msg", "This order is being processed and can no longer be cancelled");
            } else {
                order.addProperty("order_status", 11);
                order.addProperty("cancel_reason", data(call, "cancel_reason"));
                saveOrder(call.store, order);
                answer.addProperty("status", 1);
                answer.addProperty("msg", "Success");
            }
            return ok(answer);
        });
        server.route("POST", "/order/confirm_cod_order_address", call -> {
            JsonObject order = findOrder(call.store, "order_sn", data(call, "order_sn"));
            JsonObject answer = new JsonObject();
            if (order == null) {
                answer.addProperty("status", 0);
                answer.addProperty("errorMsg", "order not found");
            } else {
                order.addProperty("address_confirmed", 1);
                saveOrder(call.store, order);
                answer.addProperty("status", 1);
            }
            return ok(answer);
        });
        server.route("POST", "/order/get_boleto_url", call -> {
            JsonObject order = findOrder(call.store, "order_id", data(call, "order_id"));
            if (order == null) {
                return fail(call, 404, "order not found");
            }
            JsonObject result = new JsonObject();
            result.addProperty("pay_url", server.baseUrl() + "soa_pay/cashier?order_sn=" + orderText(order, "order_sn"));
            return ok(result);
        });
    }

    /** the order of "orders" whose field equals value, or null */
    static JsonObject findOrder(DataStore store, String field, String value) {
        for (JsonElement element : store.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (value != null && value.equals(orderText(order, field))) return order;
        }
        return null;
    }

    /** puts the changed order back into "orders" (the store hands out copies) */
    static void saveOrder(DataStore store, JsonObject order) {
        store.remove("orders", "order_id", orderText(order, "order_id"));
        store.add("orders", order);
    }

    /** an order's status: its own "order_status", else 1 (paid) when its order_sn is in "paid_orders", else 0 (unpaid) */
    public static int orderStatus(DataStore store, JsonObject order) {
        if (order.has("order_status")) return order.get("order_status").getAsInt();
        for (JsonElement element : store.list("paid_orders")) {
            if (orderText(order, "order_sn").equals(orderText(element.getAsJsonObject(), "order_sn"))) return 1;
        }
        return 0;
    }

    /** a field as text, "" when missing */
    public static String orderText(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    /**
     * issue 12 / 12r: order reviews (ApiService getUnreviewedGoods, getReviewedGoods, addReview). The goods of the user's orders
     * of "orders" whose order_sn is in "paid_orders" (only a test's own call puts it there) wait for a review until
     * "reviews" holds one with their order_id and goods_id; review/add_review keeps it there (an empty content, or goods
     * that wait for no review, are refused with error 1 and a message). data.json's "review_rewards" is the reward shown
     * with each pending goods; the reviewed list is the user's own reviews. The lists are pages (goods_list, total, total_page); all refuse with 401 when nobody is signed in.
     */
    static void registerOrderReviews(StandInServer server) {
        server.route("POST", "/review/get_user_not_reviewed_list", call -> {
            if (user(call.store, "user_id", data(call, "user_id")) == null) {
                return fail(call, 401, "Please sign in");
            }
            return ok(reviewPage(call, pendingReviewGoods(call.store, data(call, "user_id"))));
        });
        server.route("POST", "/review/get_user_reviewed_list", call -> {
            if (user(call.store, "user_id", data(call, "user_id")) == null) {
                return fail(call, 401, "Please sign in");
            }
            JsonArray newestFirst = new JsonArray();
            JsonArray reviews = userList(call.store, "reviews", data(call, "user_id"));
            for (int i = reviews.size() - 1; i >= 0; i--) {
                newestFirst.add(reviews.get(i));
            }
            return ok(reviewPage(call, newestFirst));
        });
        server.route("POST", "/review/add_review", call -> {
            if (user(call.store, "user_id", data(call, "user_id")) == null) {
                return fail(call, 401, "Please sign in");
            }
            String orderId = data(call, "order_id");
            String goodsId = data(call, "goods_id");
            String content = data(call, "content");
            JsonObject answer = new JsonObject();
            JsonObject pending = null;
            for (JsonElement element : pendingReviewGoods(call.store, data(call, "user_id"))) {
                JsonObject goods = element.getAsJsonObject();
                if (goods.get("order_id").getAsString().equals(orderId) && goods.get("goods_id").getAsString().equals(goodsId)) {
                    pending = goods;
                }
            }
            if (pending == null) {
                answer.addProperty("error", 1);
                answer.addProperty("msg", "This item has no review to write");
                return ok(answer);
            }
            if (content == null || content.trim().isEmpty()) {
                answer.addProperty("error", 1);
                answer.addProperty("msg", "Please write your review");
                return ok(answer);
            }
            long now = System.currentTimeMillis() / 1000;
            JsonObject review = new JsonObject();
            for (String key : new String[]{"order_id", "goods_id", "goods_sn", "goods_title", "goods_grid", "goods_attr_str"}) {
                review.add(key, pending.get(key));
            }
            review.addProperty("review_id", String.valueOf(1 + call.store.list("reviews").size()));
            review.addProperty("user_id", data(call, "user_id"));
            review.addProperty("pros", content.trim());
            review.addProperty("rate_overall", data(call, "rate_overall"));
            review.addProperty("add_time", String.valueOf(now));
            review.addProperty("get_point", pending.get("point_msg").getAsInt());
            call.store.add("reviews", review);
            JsonObject kept = new JsonObject();
            kept.add("review_id", review.get("review_id"));
            kept.add("content", review.get("pros"));
            kept.add("rate_overall", review.get("rate_overall"));
            kept.add("add_time", review.get("add_time"));
            answer.addProperty("error", 0);
            answer.addProperty("msg", "Success");
            answer.add("review", kept);
            return ok(answer);
        });
    }

    /** the goods of the user's paid orders of "orders" that "reviews" has no review of, as UnreviewListBean */
    static JsonArray pendingReviewGoods(DataStore store, String userId) {
        JsonArray pending = new JsonArray();
        JsonElement rewards = store.get("review_rewards");
        for (JsonObject order : userOrders(store, userId)) {
            boolean paid = false;
            for (JsonElement paidOrder : store.list("paid_orders")) {
                JsonObject item = paidOrder.getAsJsonObject();
                paid |= item.has("order_sn") && item.get("order_sn").getAsString().equals(order.get("order_sn").getAsString());
            }
            if (!paid || !order.has("goods")) continue;
            String orderId = order.get("order_id").getAsString();
            for (JsonElement line : order.getAsJsonArray("goods")) {
                JsonObject goods = line.getAsJsonObject();
                String goodsId = goods.get("goods_id").getAsString();
                boolean reviewed = false;
                for (JsonElement review : store.list("reviews")) {
                    JsonObject item = review.getAsJsonObject();
                    reviewed |= orderId.equals(item.get("order_id").getAsString()) && goodsId.equals(item.get("goods_id").getAsString());
                }
                if (reviewed) continue;
                JsonObject item = new JsonObject();
                item.addProperty("order_id", orderId);
                item.addProperty("goods_id", goodsId);
                item.addProperty("goods_sn", goods.has("goods_sn") ? goods.get("goods_sn").getAsString() : "");
                item.addProperty("goods_title", goods.has("goods_title") ? goods.get("goods_title").getAsString() : "");
                item.addProperty("goods_grid", goods.has("goods_img") ? goods.get("goods_img").getAsString() : "");
                item.addProperty("goods_thumb", goods.has("goods_img") ? goods.get("goods_img").getAsString() : "");
                item.addProperty("goods_attr_str", goods.has("goods_attr_str") ? goods.get("goods_attr_str").getAsString() : "");
                JsonObject reward = rewards != null && rewards.isJsonObject() ? rewards.getAsJsonObject() : new JsonObject();
                item.addProperty("point_msg", reward.has("point_msg") ? reward.get("point_msg").getAsInt() : 0);
                if (reward.has("coupon_msg")) item.add("coupon_msg", reward.get("coupon_msg"));
                pending.add(item);
            }
        }
        return pending;
    }

    /** one page (page, page_size) of a list: goods_list, page, total, total_page */
    static JsonObject reviewPage(StandInServer.Call call, JsonArray all) {
        int page = Math.max(1, parseIntOr(data(call, "page"), 1));
        int pageSize = parseIntOr(data(call, "page_size"), 20);
        if (pageSize < 1) pageSize = 20;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < all.size() && i < page * pageSize; i++) {
            list.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("goods_list", list);
        result.addProperty("page", page);
        result.addProperty("total", all.size());
        result.addProperty("total_page", Math.max(1, (all.size() + pageSize - 1) / pageSize));
        return result;
    }

    /**
     * issue 12 / 12c: the user's coupons (ApiService.getUserCoupons, user/get_coupons, type 1 unused, 2 used, 3 expired):
     * the coupons kept under "received_coupons" for the signed-in user (coupon/receive_coupon adds one; data.json's
     * "received_coupons" holds Amy's used and expired ones), each with its details from "goods_coupons" or data.json's
     * "coupons"; an entry's "state" says "used" or "expired", none is unused; answers {"couponList": [...]}, 401 when nobody
     * is signed in. The goods recommended on an empty tab (ProductApi.getMemberCenterGoods, recommend/get_member_center_goods,
     * page and page_size): data.json's "goods" as {"goods_list": [...]}
     */
    static void registerMyCoupons(StandInServer server) {
        server.route("POST", "/user/get_coupons", call -> {
            JsonObject account = user(call.store, "user_id", top(call, "user_id"));
            if (account == null) {
                return fail(call, 401, "Please sign in");
            }
            String type = data(call, "type");
            JsonArray coupons = new JsonArray();
            for (JsonElement element : call.store.list("received_coupons")) {
                JsonObject received = element.getAsJsonObject();
                if (!received.get("user_id").getAsString().equals(account.get("user_id").getAsString())) {
                    continue;
                }
                String state = received.has("state") ? received.get("state").getAsString() : "";
                String tab = "used".equals(state) ? "2" : "expired".equals(state) ? "3" : "1";
                JsonObject coupon = couponDetail(call.store, received.get("couponId").getAsString());
                if (coupon != null && tab.equals(type == null ? "1" : type)) {
                    coupon.addProperty("couponStats", 2);
                    coupons.add(coupon);
                }
            }
            JsonObject result = new JsonObject();
            result.add("couponList", coupons);
            return ok(result);
        });
        server.route("POST", "/recommend/get_member_center_goods", call -> {
            int page = parseIntOr(data(call, "page"), 1);
            int pageSize = parseIntOr(data(call, "page_size"), 20);
            JsonArray all = call.store.list("goods");
            JsonArray pageList = new JsonArray();
            for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
                pageList.add(all.get(i));
            }
            JsonObject result = new JsonObject();
            result.addProperty("result_num", all.size());
            result.addProperty("cur_page", page);
            result.addProperty("total_page", (all.size() + pageSize - 1) / pageSize);
            result.add("goods_list", pageList);
            return ok(result);
        });
    }

    /** a copy of a coupon's details: of some goods ("goods_coupons") or of data.json's "coupons" */
    static JsonObject couponDetail(DataStore store, String couponId) {
        JsonElement goodsCoupons = store.get("goods_coupons");
        if (goodsCoupons != null) {
            for (java.util.Map.Entry<String, JsonElement> goods : goodsCoupons.getAsJsonObject().entrySet()) {
                for (JsonElement element : goods.getValue().getAsJsonArray()) {
                    if (couponId.equals(element.getAsJsonObject().get("couponId").getAsString())) {
                        return element.getAsJsonObject().deepCopy();
                    }
                }
            }
        }
        for (JsonElement element : store.list("coupons")) {
            if (couponId.equals(element.getAsJsonObject().get("couponId").getAsString())) {
                return element.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /**
     * issue 12 / 12a: the address form (AddressApi): the rules of data.json's "address_rules" by country_code ("default" for the
     * others); the address check suggests the address of "address_corrections" whose city and country match the posted one;
     * the address search answers the "address_predictions" of the country whose description holds the input, and a pick's
     * details from "address_places" by place_id. An order's address (get_oms_order_address) is the one kept on the order of
     * "orders" ("address"), else the signed-in user's default address of "addresses" that the checkout used; orderDetailChangeAddress keeps
     * the posted address on the order.
     */
    static void registerAddressBook(StandInServer server) {
        String[] fields = {"firstname", "lastname", "tel", "addressline1", "addressline2", "city", "province",
                "country_id", "country_code", "country_name", "zipcode"};
        server.route("POST", "/address/get_address_rule", call -> {
            String countryCode = data(call, "country_code");
            JsonObject rules = call.store.get("address_rules").getAsJsonObject();
            JsonElement countryRules = countryCode != null && rules.has(countryCode) ? rules.get(countryCode) : rules.get("default");
            JsonObject answer = new JsonObject();
            answer.addProperty("country_code", countryCode);
            answer.add("rules", countryRules);
            return ok(answer);
        });
        server.route("POST", "/address/check_shipping_address", call -> {
            JsonObject original = new JsonObject();
            for (String field : fields) {
                String value = data(call, field);
                original.addProperty(field, value == null ? "" : value);
            }
            original.addProperty("country", data(call, "country_name"));
            JsonObject result = new JsonObject();
            result.add("original_address", original);
            for (JsonElement element : call.store.list("address_corrections")) {
                JsonObject correction = element.getAsJsonObject();
                if (correction.get("city").getAsString().equalsIgnoreCase(String.valueOf(data(call, "city")))
                        && correction.get("country_code").getAsString().equals(data(call, "country_code"))) {
                    JsonObject suggested = original.deepCopy();
                    for (String key : correction.getAsJsonObject("suggested").keySet()) {
                        suggested.add(key, correction.getAsJsonObject("suggested").get(key));
                    }
                    result.add("suggested_address", suggested);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.add("data", result);
            return ok(answer);
        });
        server.route("POST", "/address/get_google_state", call -> {
            String countryCode = data(call, "country_code");
            String input = String.valueOf(data(call, "input")).toLowerCase(java.util.Locale.ROOT);
            JsonArray predictions = new JsonArray();
            for (JsonElement element : call.store.list("address_predictions")) {
                JsonObject prediction = element.getAsJsonObject();
                if (prediction.get("country_code").getAsString().equals(countryCode)
                        && prediction.get("description").getAsString().toLowerCase(java.util.Locale.ROOT).contains(input)) {
                    predictions.add(prediction);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("predictions", predictions);
            return ok(answer);
        });
        server.route("POST", "/address/get_place_detail", call -> {
            JsonElement places = call.store.get("address_places");
            String placeId = data(call, "place_id");
            if (placeId == null || !places.getAsJsonObject().has(placeId)) {
                return fail(call, 404, "place " + placeId + " not found");
            }
            return ok(places.getAsJsonObject().get(placeId));
        });
        server.route("POST", "/address/get_oms_order_address", call -> {
            JsonObject order = addressOrder(call, call.store.list("orders"));
            if (order == null) {
                return fail(call, 404, "order " + data(call, "order_sn") + " not found");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("error", 0);
            JsonObject info = new JsonObject();
            JsonObject address = order.has("address") ? order.getAsJsonObject("address") : checkoutAddress(call);
            info.addProperty("status", address == null ? 0 : 1);
            if (address != null) {
                for (String field : new String[]{"firstname", "lastname", "tel", "addressline2", "city", "province", "country_id", "country_code", "zipcode"}) {
                    info.add(field.equals("addressline2") ? "address2" : field, address.get(field));
                }
                info.add("address", address.get("addressline1"));
                info.add("country", address.get("country_name"));
            }
            answer.add("data", info);
            return ok(answer);
        });
        server.route("POST", "/address/orderDetailChangeAddress", call -> {
            JsonArray orders = call.store.list("orders");
            JsonObject order = addressOrder(call, orders);
            JsonObject answer = new JsonObject();
            answer.addProperty("order_sn", data(call, "order_sn"));
            String first = data(call, "firstname");
            String line1 = data(call, "addressline1");
            if (order == null || first == null || first.isEmpty() || line1 == null || line1.isEmpty()) {
                answer.addProperty("status", 0);
                answer.addProperty("msg", order == null ? "Order not found" : "firstname and addressline1 are required");
                return ok(answer);
            }
            JsonObject address = new JsonObject();
            for (String field : fields) {
                String value = data(call, field);
                address.addProperty(field, value == null ? "" : value);
            }
            order.add("address", address);
            call.store.put("orders", orders);
            answer.addProperty("status", 1);
            answer.addProperty("msg", "Success");
            return ok(answer);
        });
    }

    /** the order of the list of "orders" asked for by order_sn */
    static JsonObject addressOrder(StandInServer.Call call, JsonArray orders) {
        String orderSn = data(call, "order_sn");
        for (JsonElement element : orders) {
            JsonObject order = element.getAsJsonObject();
            if (orderSn != null && order.has("order_sn") && orderSn.equals(order.get("order_sn").getAsString())) {
                return order;
            }
        }
        return null;
    }

    /**
     * issue 11 / 11f: the card forms' encryption key (HttpFacade "csePubKey", CsePubKeyInfo): data.json's "hqpay_cse",
     * the public half of a test key (the same modulus as the TorbeTix key of HQpayCseUtils); its private half is kept nowhere
     */
    static void registerHqPayCse(StandInServer server) {
        server.route("POST", "/api/v1/csePubKey", call -> hqPayOk(call.store.get("hqpay_cse")));
    }

    /**
     * issue 13 / 13h: the community's posts, data.json's "community_posts" (the one store of the community: review_id,
     * user_id, nickname, avatar, title, content, pics, like_count, liked_by, reply_count, topic_list, goods, post_type
     * show/outfit, cat_id), and its likes: community/like_post (reviewId, type 1 like / 0 undo; the signed-in user_id)
     * keeps the user in the post's liked_by (one like per user) and its like_count, as every community screen then
     * reads it (is_like: whether the asking user_id is in liked_by); a new like tells the post's author with a like
     * message of "community_messages". The community tab's
     * lists: community/get_show_list (curPage, pageSize: the show posts), community/get_category_posts (cat_id, page,
     * size) and community/get_categories (data.json's "community_categories") are stand-in paths: the tree names none.
     */
    static void registerCommunityHome(StandInServer server) {
        server.route("POST", "/community/like_post", call -> {
            String userId = top(call, "user_id");
            JsonObject me = user(call.store, "user_id", userId);
            if (me == null) {
                return fail(call, 401, "Please sign in");
            }
            JsonArray posts = call.store.list("community_posts");
            JsonObject post = communityPost(posts, data(call, "reviewId"));
            if (post == null) {
                return fail(call, 404, "The post is gone");
            }
            int like = "1".equals(data(call, "type")) ? 1 : 0;
            int count = post.get("like_count").getAsInt();
            if (isLike(post, userId) != like) {
                count = Math.max(0, count + (like == 1 ? 1 : -1));
                if (like == 1) {
                    tellAuthor(call.store, post, me, 3, "liked your post");
                }
            }
            JsonArray likedBy = post.has("liked_by") ? post.getAsJsonArray("liked_by") : new JsonArray();
            likedBy.remove(new com.google.gson.JsonPrimitive(userId));
            if (like == 1) {
                likedBy.add(userId);
            }
            post.add("liked_by", likedBy);
            post.addProperty("like_count", count);
            call.store.put("community_posts", posts);
            JsonObject result = new JsonObject();
            result.addProperty("reviewId", post.get("review_id").getAsString());
            result.addProperty("is_like", like);
            result.addProperty("like_count", count);
            return ok(result);
        });
        server.route("POST", "/community/get_show_list", call -> {
            JsonArray posts = new JsonArray();
            for (JsonElement element : call.store.list("community_posts")) {
                if ("show".equals(element.getAsJsonObject().get("post_type").getAsString())) {
                    posts.add(showsBean(element.getAsJsonObject(), top(call, "user_id")));
                }
            }
            int page = parseIntOr(data(call, "curPage"), 1);
            int pageSize = parseIntOr(data(call, "pageSize"), 20);
            JsonObject result = new JsonObject();
            result.add("list", page(posts, page, pageSize));
            result.add("topList", new JsonArray());
            result.addProperty("curPage", page);
            result.addProperty("pageCount", Math.max(1, (posts.size() + pageSize - 1) / pageSize));
            return ok(result);
        });
        server.route("POST", "/community/get_category_posts", call -> {
            String catId = data(call, "cat_id");
            JsonArray posts = new JsonArray();
            for (JsonElement element : call.store.list("community_posts")) {
                JsonObject post = element.getAsJsonObject();
                if (catId != null && catId.equals(post.get("cat_id").getAsString())) {
                    posts.add(showsBean(post, top(call, "user_id")));
                }
            }
            int page = parseIntOr(data(call, "page"), 1);
            int size = parseIntOr(data(call, "size"), 20);
            JsonObject result = new JsonObject();
            result.add("list", page(posts, page, size));
            result.addProperty("total", String.valueOf(Math.max(1, (posts.size() + size - 1) / size)));
            return ok(result);
        });
        server.route("POST", "/community/get_categories", call -> ok(call.store.list("community_categories")));
    }

    /** the post of a copy of "community_posts" by review_id, or null (put the list back to keep a change) */
    static JsonObject communityPost(JsonArray posts, String reviewId) {
        for (JsonElement element : posts) {
            JsonObject post = element.getAsJsonObject();
            if (reviewId != null && reviewId.equals(post.get("review_id").getAsString())) {
                return post;
            }
        }
        return null;
    }

    /** whether two kept posts share a topic of topic_list or a goods_id of goods */
    static boolean sharesTopicOrGoods(JsonObject post, JsonObject other) {
        for (JsonElement topic : post.getAsJsonArray("topic_list")) {
            if (other.getAsJsonArray("topic_list").contains(topic)) {
                return true;
            }
        }
        for (JsonElement goods : post.getAsJsonArray("goods")) {
            for (JsonElement otherGoods : other.getAsJsonArray("goods")) {
                if (goods.getAsJsonObject().get("goods_id").equals(otherGoods.getAsJsonObject().get("goods_id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 1 when the user is among the kept post's likers (liked_by), else 0 */
    static int isLike(JsonObject post, String userId) {
        return post.has("liked_by") && post.getAsJsonArray("liked_by").contains(new com.google.gson.JsonPrimitive(String.valueOf(userId))) ? 1 : 0;
    }

    /** a kept post as the community lists read it (CommunityShowsBean: type 1, a post with pictures) for the user */
    static JsonObject showsBean(JsonObject post, String userId) {
        JsonObject bean = new JsonObject();
        bean.addProperty("type", 1);
        bean.addProperty("reviewId", post.get("review_id").getAsString());
        bean.addProperty("userId", post.get("user_id").getAsString());
        bean.addProperty("nickname", post.get("nickname").getAsString());
        bean.addProperty("avatar", post.get("avatar").getAsString());
        bean.addProperty("title", post.get("title").getAsString());
        bean.addProperty("content", post.get("content").getAsString());
        bean.addProperty("likeCount", post.get("like_count").getAsString());
        bean.addProperty("isLiked", isLike(post, userId) == 1);
        bean.addProperty("replyCount", post.get("reply_count").getAsString());
        bean.add("topicList", post.get("topic_list"));
        bean.add("reviewPic", post.get("pics"));
        return bean;
    }

    /** a kept outfit post as the outfit lists read it (OutfitsBean) for the user */
    static JsonObject outfitsBean(JsonObject post, String userId) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", post.get("review_id").getAsString());
        bean.addProperty("user_id", post.get("user_id").getAsString());
        bean.addProperty("nickname", post.get("nickname").getAsString());
        bean.addProperty("avatar", post.get("avatar").getAsString());
        bean.addProperty("title", post.get("title").getAsString());
        bean.addProperty("content", post.get("content").getAsString());
        bean.addProperty("like_count", post.get("like_count").getAsString());
        bean.addProperty("liked", isLike(post, userId));
        bean.addProperty("reply_count", post.get("reply_count").getAsString());
        JsonObject pic = new JsonObject();
        JsonObject first = post.getAsJsonArray("pics").get(0).getAsJsonObject();
        pic.addProperty("origin_pic", first.get("origin_pic").getAsString());
        pic.addProperty("big_pic", first.get("pic_url").getAsString());
        pic.addProperty("width", first.get("width").getAsInt());
        pic.addProperty("height", first.get("height").getAsInt());
        bean.add("pic", pic);
        return bean;
    }

    /** one page (from 1) of a list */
    static JsonArray page(JsonArray all, int page, int pageSize) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < all.size() && i < page * pageSize; i++) {
            list.add(all.get(i));
        }
        return list;
    }

    /**
     * community letters (issue 13 / 13s; CommunityLetterHomeMessagesFragment through ApiService.getHomeMessages):
     * the "community_letters" to the user_id (to_user_id; each naming the post it opens by review_id) paged by page/pageSize, with the
     * unread likes, follows and comments counted from the "community_messages" kept for the user_id (is_read "0")
     */
    static void registerCommunityLetters(StandInServer server) {
        server.route("POST", "/letter-review-list", call -> {
            JsonArray letters = new JsonArray();
            for (JsonElement element : call.store.list("community_letters")) {
                if (orderText(element.getAsJsonObject(), "to_user_id").equals(data(call, "user_id"))) letters.add(element);
            }
            int page = Math.max(1, parseIntOr(data(call, "page"), 1));
            int pageSize = parseIntOr(data(call, "pageSize"), 20);
            if (pageSize < 1) pageSize = 20;
            int[] counts = new int[4];
            for (JsonElement element : call.store.list("community_messages")) {
                JsonObject message = element.getAsJsonObject();
                if (message.get("to_user_id").getAsString().equals(data(call, "user_id")) && "0".equals(orderText(message, "is_read"))) {
                    counts[message.get("message_type").getAsInt()]++;
                }
            }
            JsonObject unread = new JsonObject();
            unread.addProperty("like", counts[3]);
            unread.addProperty("follow", counts[1]);
            unread.addProperty("comment", counts[2]);
            JsonObject answer = new JsonObject();
            answer.add("unread", unread);
            answer.addProperty("curPage", page);
            answer.addProperty("pageCount", (letters.size() + pageSize - 1) / pageSize);
            answer.add("list", page(letters, page, pageSize));
            return ok(answer);
        });
    }

    /**
     * Friends and messages (issue 13 / 13f). community/search_friends (key_word, page, pageSize): the authors of
     * "community_posts" whose nickname holds the key word, with their post and like totals and isFollow for the
     * signed-in user; community/follow_user (followedUserId, flag 1 follow / 0 undo; the signed-in user_id) keeps the
     * follow in "community_follows" (user_id follows followed_user_id), which every screen then reads, and tells the
     * followed user with a follow message; community/get_messages (page, pageSize; the signed-in user_id): the
     * "community_messages" to that user (message_type 1 follow, 2 comment, 3 like, each naming its post by
     * review_id), with isFollow from "community_follows". Stand-in paths: the tree's CommunityApi posts them all to
     * one "do" endpoint.
     */
    static void registerCommunityFriends(StandInServer server) {
        server.route("POST", "/community/search_friends", call -> {
            JsonObject me = user(call.store, "user_id", top(call, "user_id"));
            String keyWord = data(call, "key_word");
            String word = keyWord == null ? "" : keyWord.trim().toLowerCase(Locale.ROOT);
            java.util.Map<String, JsonObject> authors = new java.util.LinkedHashMap<>();
            for (JsonElement element : call.store.list("community_posts")) {
                JsonObject post = element.getAsJsonObject();
                String userId = post.get("user_id").getAsString();
                String nickname = post.get("nickname").getAsString();
                if (word.isEmpty() || !nickname.toLowerCase(Locale.ROOT).contains(word)) {
                    continue;
                }
                JsonObject friend = authors.get(userId);
                if (friend == null) {
                    friend = new JsonObject();
                    friend.addProperty("user_id", userId);
                    friend.addProperty("nick_name", nickname);
                    friend.addProperty("avatar", post.get("avatar").getAsString());
                    friend.addProperty("review_total", 0);
                    friend.addProperty("likes_total", 0);
                    friend.addProperty("isFollow", me != null && follows(call.store, me.get("user_id").getAsString(), userId) ? 1 : 0);
                    authors.put(userId, friend);
                }
                friend.addProperty("review_total", friend.get("review_total").getAsInt() + 1);
                friend.addProperty("likes_total", friend.get("likes_total").getAsInt() + post.get("like_count").getAsInt());
            }
            return ok(communityPage(call, new ArrayList<>(authors.values())));
        });
        server.route("POST", "/community/follow_user", call -> {
            JsonObject me = user(call.store, "user_id", top(call, "user_id"));
            if (me == null) {
                return fail(call, 401, "Please sign in");
            }
            String userId = me.get("user_id").getAsString();
            String followedUserId = data(call, "followedUserId");
            if (followedUserId == null || followedUserId.isEmpty() || followedUserId.equals(userId)) {
                return fail(call, 400, "Cannot follow this user");
            }
            boolean follow = "1".equals(data(call, "flag"));
            JsonArray kept = new JsonArray();
            for (JsonElement element : call.store.list("community_follows")) {
                JsonObject item = element.getAsJsonObject();
                if (!(userId.equals(item.get("user_id").getAsString())
                        && followedUserId.equals(item.get("followed_user_id").getAsString()))) {
                    kept.add(item);
                }
            }
            if (follow) {
                JsonObject item = new JsonObject();
                item.addProperty("user_id", userId);
                item.addProperty("followed_user_id", followedUserId);
                kept.add(item);
                keepMessage(call.store, followedUserId, me, 1, "started following you", "");
            }
            call.store.put("community_follows", kept);
            JsonObject result = new JsonObject();
            result.addProperty("followedUserId", followedUserId);
            result.addProperty("isFollow", follow ? 1 : 0);
            return ok(result);
        });
        server.route("POST", "/community/get_messages", call -> {
            JsonObject me = user(call.store, "user_id", top(call, "user_id"));
            if (me == null) {
                return fail(call, 401, "Please sign in");
            }
            String userId = me.get("user_id").getAsString();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement element : call.store.list("community_messages")) {
                JsonObject message = element.getAsJsonObject();
                if (userId.equals(message.get("to_user_id").getAsString())) {
                    message.addProperty("isFollow", follows(call.store, userId, message.get("user_id").getAsString()) ? 1 : 0);
                    mine.add(0, message);
                }
            }
            return ok(communityPage(call, mine));
        });
    }

    /** keeps in "community_messages" a message to a user from the signed-in account me (message_type 1 follow, 2 comment, 3 like) */
    static void keepMessage(DataStore store, String toUserId, JsonObject me, int type, String content, String reviewId) {
        JsonObject message = new JsonObject();
        message.addProperty("to_user_id", toUserId);
        message.addProperty("user_id", me.get("user_id").getAsString());
        message.addProperty("nickname", stringOr(me, "nickname", ""));
        message.addProperty("avatar", "");
        message.addProperty("message_type", type);
        message.addProperty("content", content);
        message.addProperty("review_id", reviewId);
        message.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        message.addProperty("is_read", "0");
        message.addProperty("is_delete", 0);
        JsonArray messages = store.list("community_messages");
        messages.add(message);
        store.put("community_messages", messages);
    }

    /** a like or comment of me on a post tells its author (not for their own post), as a follow tells the followed user */
    static void tellAuthor(DataStore store, JsonObject post, JsonObject me, int type, String content) {
        String author = post.get("user_id").getAsString();
        if (!author.equals(me.get("user_id").getAsString())) {
            keepMessage(store, author, me, type, content, post.get("review_id").getAsString());
        }
    }

    /** one page (page, pageSize) of items as the community lists read it: curPage, pageCount, list */
    static JsonObject communityPage(StandInServer.Call call, List<JsonObject> all) {
        int page = Math.max(1, parseIntOr(data(call, "page"), 1));
        int pageSize = parseIntOr(data(call, "pageSize"), 20);
        if (pageSize < 1) pageSize = 20;
        JsonArray items = new JsonArray();
        all.forEach(items::add);
        JsonObject result = new JsonObject();
        result.addProperty("curPage", page);
        result.addProperty("pageCount", Math.max(1, (all.size() + pageSize - 1) / pageSize));
        result.add("list", page(items, page, pageSize));
        return result;
    }

    /** whether userId follows followedUserId in "community_follows" */
    static boolean follows(DataStore store, String userId, String followedUserId) {
        for (JsonElement element : store.list("community_follows")) {
            JsonObject item = element.getAsJsonObject();
            if (userId.equals(item.get("user_id").getAsString())
                    && followedUserId.equals(item.get("followed_user_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Topics and style pages (issue 13 / 13t). community/get_topic_detail (topicId): data.json's "community_topics",
     * with join_number (its posts) and liked_num (their likes) counted from "community_posts"; community/get_topic_posts
     * (topicId or topic_label, sort hot by likes / new by time, reviewId put first): the posts of "community_posts"
     * whose topic_list holds the topic's label; community/get_style_user (userId): an author of "community_posts" (or a
     * user of "users") with the follows of "community_follows" and the likes of their posts; community/get_user_posts
     * (userId, post_type show/outfit). isFollow says whether the signed-in user follows the author. Stand-in paths.
     */
    static void registerTopicsAndStyle(StandInServer server) {
        server.route("POST", "/community/get_topic_detail", call -> {
            JsonObject topic = communityTopic(call.store, data(call, "topicId"), null);
            if (topic == null) {
                return fail(call, 404, "The topic is gone");
            }
            int joined = 0;
            int liked = 0;
            for (JsonElement element : call.store.list("community_posts")) {
                JsonObject post = element.getAsJsonObject();
                if (post.getAsJsonArray("topic_list").contains(topic.get("label"))) {
                    joined++;
                    liked += post.get("like_count").getAsInt();
                }
            }
            topic.addProperty("join_number", joined);
            topic.addProperty("liked_num", String.valueOf(liked));
            return ok(topic);
        });
        server.route("POST", "/community/get_topic_posts", call -> {
            String label = data(call, "topic_label");
            JsonObject topic = communityTopic(call.store, data(call, "topicId"), label);
            JsonElement wanted = new com.google.gson.JsonPrimitive(topic != null ? topic.get("label").getAsString() : label == null ? "" : label);
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement element : call.store.list("community_posts")) {
                JsonObject post = element.getAsJsonObject();
                if (post.getAsJsonArray("topic_list").contains(wanted)) {
                    posts.add(post);
                }
            }
            String by = "hot".equals(data(call, "sort")) ? "like_count" : "add_time";
            posts.sort((a, b) -> Long.compare(b.get(by).getAsLong(), a.get(by).getAsLong()));
            String first = data(call, "reviewId");
            posts.sort((a, b) -> Boolean.compare(b.get("review_id").getAsString().equals(first), a.get("review_id").getAsString().equals(first)));
            return ok(postBeans(call, posts));
        });
        server.route("POST", "/community/get_style_user", call -> {
            String userId = data(call, "userId");
            JsonObject bean = null;
            int likes = 0;
            for (JsonElement element : call.store.list("community_posts")) {
                JsonObject post = element.getAsJsonObject();
                if (post.get("user_id").getAsString().equals(userId)) {
                    if (bean == null) {
                        bean = new JsonObject();
                        bean.addProperty("nick_name", post.get("nickname").getAsString());
                        bean.addProperty("avatar", post.get("avatar").getAsString());
                    }
                    likes += post.get("like_count").getAsInt();
                }
            }
            JsonObject user = user(call.store, "user_id", userId);
            if (bean == null && user != null) {
                bean = new JsonObject();
                bean.addProperty("nick_name", user.has("nickname") ? user.get("nickname").getAsString() : "");
                bean.addProperty("avatar", "");
            }
            if (bean == null) {
                return fail(call, 404, "The user is gone");
            }
            int following = 0;
            int followers = 0;
            for (JsonElement element : call.store.list("community_follows")) {
                JsonObject item = element.getAsJsonObject();
                following += item.get("user_id").getAsString().equals(userId) ? 1 : 0;
                followers += item.get("followed_user_id").getAsString().equals(userId) ? 1 : 0;
            }
            JsonObject me = user(call.store, "user_id", top(call, "user_id"));
            bean.addProperty("userId", userId);
            bean.addProperty("isFollow", me != null && follows(call.store, me.get("user_id").getAsString(), userId) ? 1 : 0);
            bean.addProperty("followingCount", following);
            bean.addProperty("followersCount", followers);
            bean.addProperty("likeCount", String.valueOf(likes));
            return ok(bean);
        });
        server.route("POST", "/community/get_user_posts", call -> {
            String userId = data(call, "userId");
            String postType = data(call, "post_type");
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement element : call.store.list("community_posts")) {
                JsonObject post = element.getAsJsonObject();
                if (post.get("user_id").getAsString().equals(userId)
                        && (postType == null || postType.equals(post.get("post_type").getAsString()))) {
                    posts.add(post);
                }
            }
            return ok(postBeans(call, posts));
        });
    }

    /** a topic of "community_topics" by id, else by label, or null */
    static JsonObject communityTopic(DataStore store, String topicId, String label) {
        for (JsonElement element : store.list("community_topics")) {
            JsonObject topic = element.getAsJsonObject();
            if (topic.get("id").getAsString().equals(topicId) || topic.get("label").getAsString().equals(label)) {
                return topic;
            }
        }
        return null;
    }

    /** kept posts as the topic and style pages read them (CommunityPostBean), isFollow for the signed-in user */
    static JsonArray postBeans(StandInServer.Call call, List<JsonObject> posts) {
        JsonObject me = user(call.store, "user_id", top(call, "user_id"));
        JsonArray list = new JsonArray();
        for (JsonObject post : posts) {
            JsonObject bean = new JsonObject();
            bean.addProperty("reviewId", post.get("review_id").getAsString());
            bean.addProperty("userId", post.get("user_id").getAsString());
            bean.addProperty("nickname", post.get("nickname").getAsString());
            bean.addProperty("avatar", post.get("avatar").getAsString());
            bean.addProperty("add_time", post.get("add_time").getAsString());
            bean.addProperty("content", post.get("content").getAsString());
            bean.addProperty("likeCount", post.get("like_count").getAsString());
            bean.addProperty("isLiked", isLike(post, top(call, "user_id")));
            bean.addProperty("replyCount", post.get("reply_count").getAsString());
            bean.addProperty("isFollow", me != null && follows(call.store, me.get("user_id").getAsString(), post.get("user_id").getAsString()) ? 1 : 0);
            bean.add("topicList", post.get("topic_list"));
            bean.add("reviewPic", post.get("pics"));
            list.add(bean);
        }
        return list;
    }

    /**
     * issue 13 / 13p: the post detail, read from "community_posts": community/get_review_detail (reviewId; the
     * signed-in user_id: likeStatus from the post's is_like, wishStatus from "community_collects", followStatus from
     * 13f's "community_follows"; the post's goods with the catalogue's title, picture and price; likeReviewIds: the other
     * posts of its kind, the pages swiped to), community/get_related_posts (reviewId: the other show posts that share
     * a topic or a goods with it, as PostDetailRelateShowResponse), community/collect_post (reviewId, type 1 save / 0 undo; signed in) kept in
     * "community_collects", community/get_review_goods (reviewId: the goods of the related-goods float) and
     * community/report_goods_exposure (kept in "community_goods_exposures"). Stand-in paths: the tree posts them to one
     * "do" endpoint with type/directory.
     */
    static void registerCommunityPostDetail(StandInServer server) {
        server.route("POST", "/community/get_review_detail", call -> {
            JsonObject post = postOf(call.store, data(call, "reviewId"));
            if (post == null) {
                return fail(call, 404, "The post is gone");
            }
            JsonObject me = user(call.store, "user_id", top(call, "user_id"));
            String myId = me == null ? null : me.get("user_id").getAsString();
            String reviewId = post.get("review_id").getAsString();
            JsonObject detail = new JsonObject();
            detail.addProperty("reviewId", reviewId);
            detail.addProperty("userId", post.get("user_id").getAsString());
            detail.addProperty("nickname", post.get("nickname").getAsString());
            detail.addProperty("avatar", post.get("avatar").getAsString());
            detail.addProperty("title", post.get("title").getAsString());
            detail.addProperty("content", post.get("content").getAsString());
            detail.addProperty("type", "outfit".equals(post.get("post_type").getAsString()) ? 1 : 0);
            detail.add("reviewPic", post.get("pics"));
            detail.add("topicList", post.get("topic_list"));
            detail.addProperty("likeCount", post.get("like_count").getAsString());
            detail.addProperty("likeStatus", isLike(post, myId));
            int wishes = 0;
            boolean wished = false;
            for (JsonElement element : call.store.list("community_collects")) {
                JsonObject collect = element.getAsJsonObject();
                if (reviewId.equals(collect.get("review_id").getAsString())) {
                    wishes++;
                    wished |= collect.get("user_id").getAsString().equals(myId);
                }
            }
            detail.addProperty("wishCount", String.valueOf(wishes));
            detail.addProperty("wishStatus", wished ? 1 : 0);
            boolean followed = false;
            for (JsonElement element : call.store.list("community_follows")) {
                JsonObject follow = element.getAsJsonObject();
                followed |= follow.get("user_id").getAsString().equals(myId)
                        && follow.get("followed_user_id").getAsString().equals(post.get("user_id").getAsString());
            }
            detail.addProperty("followStatus", followed ? 1 : 0);
            int comments = 0;
            for (JsonElement element : call.store.list("community_comments")) {
                comments += reviewId.equals(element.getAsJsonObject().get("reviewId").getAsString()) ? 1 : 0;
            }
            detail.addProperty("commentCount", String.valueOf(Math.max(comments, post.get("reply_count").getAsInt())));
            detail.addProperty("replyCount", post.get("reply_count").getAsInt());
            detail.addProperty("relatedCount", String.valueOf(post.getAsJsonArray("goods").size()));
            detail.addProperty("addTime", post.get("add_time").getAsLong());
            detail.add("goodsInfo", postGoods(call.store, post));
            JsonArray likeReviewIds = new JsonArray();
            for (JsonElement element : call.store.list("community_posts")) {
                JsonObject other = element.getAsJsonObject();
                if (!reviewId.equals(other.get("review_id").getAsString())
                        && post.get("post_type").getAsString().equals(other.get("post_type").getAsString())) {
                    likeReviewIds.add(other.get("review_id").getAsString());
                }
            }
            detail.add("likeReviewIds", likeReviewIds);
            return ok(detail);
        });
        server.route("POST", "/community/get_related_posts", call -> {
            JsonObject shown = postOf(call.store, data(call, "reviewId"));
            JsonArray list = new JsonArray();
            for (JsonElement element : call.store.list("community_posts")) {
                JsonObject post = element.getAsJsonObject();
                if (shown == null || post.get("review_id").equals(shown.get("review_id")) || !"show".equals(post.get("post_type").getAsString())
                        || !sharesTopicOrGoods(post, shown)) {
                    continue;
                }
                JsonObject entity = new JsonObject();
                entity.addProperty("reviewId", post.get("review_id").getAsString());
                entity.addProperty("userId", post.get("user_id").getAsString());
                entity.addProperty("nickname", post.get("nickname").getAsString());
                entity.addProperty("avatar", post.get("avatar").getAsString());
                entity.addProperty("title", post.get("title").getAsString());
                entity.addProperty("content", post.get("content").getAsString());
                entity.addProperty("likeCount", post.get("like_count").getAsString());
                entity.addProperty("isLiked", isLike(post, top(call, "user_id")) == 1);
                entity.add("topicList", post.get("topic_list"));
                entity.addProperty("sort", "999");
                JsonArray pics = new JsonArray();
                for (JsonElement picElement : post.getAsJsonArray("pics")) {
                    JsonObject pic = picElement.getAsJsonObject();
                    JsonObject postPic = new JsonObject();
                    postPic.addProperty("bigPic", pic.get("pic_url").getAsString());
                    postPic.addProperty("bigPicWidth", pic.get("width").getAsDouble());
                    postPic.addProperty("bigPicHeight", pic.get("height").getAsDouble());
                    pics.add(postPic);
                }
                entity.add("reviewPic", pics);
                list.add(entity);
            }
            JsonObject result = new JsonObject();
            result.addProperty("total", list.size());
            result.add("list", list);
            return ok(result);
        });
        server.route("POST", "/community/collect_post", call -> {
            JsonObject me = user(call.store, "user_id", top(call, "user_id"));
            if (me == null) {
                return fail(call, 401, "Please sign in");
            }
            JsonObject post = postOf(call.store, data(call, "reviewId"));
            if (post == null) {
                return fail(call, 404, "The post is gone");
            }
            String myId = me.get("user_id").getAsString();
            String reviewId = post.get("review_id").getAsString();
            JsonArray kept = new JsonArray();
            for (JsonElement element : call.store.list("community_collects")) {
                JsonObject collect = element.getAsJsonObject();
                if (!(reviewId.equals(collect.get("review_id").getAsString()) && myId.equals(collect.get("user_id").getAsString()))) {
                    kept.add(collect);
                }
            }
            boolean save = "1".equals(data(call, "type"));
            if (save) {
                JsonObject collect = new JsonObject();
                collect.addProperty("user_id", myId);
                collect.addProperty("review_id", reviewId);
                kept.add(collect);
            }
            call.store.put("community_collects", kept);
            JsonObject answer = ok(new JsonObject());
            answer.addProperty("msg", save ? "Saved" : "Removed from your saved posts");
            return answer;
        });
        server.route("POST", "/community/get_review_goods", call -> {
            JsonObject post = postOf(call.store, data(call, "reviewId"));
            return post == null ? fail(call, 404, "The post is gone") : ok(postGoods(call.store, post));
        });
        server.route("POST", "/community/report_goods_exposure", call -> {
            JsonObject exposure = new JsonObject();
            exposure.addProperty("review_id", data(call, "reviewId"));
            exposure.addProperty("goods_sn", data(call, "goods_sn"));
            call.store.add("community_goods_exposures", exposure);
            return ok(new JsonObject());
        });
    }

    /** the post of "community_posts" by review_id, or null (read only) */
    static JsonObject postOf(DataStore store, String reviewId) {
        for (JsonElement element : store.list("community_posts")) {
            if (element.getAsJsonObject().get("review_id").getAsString().equals(reviewId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** the goods of a post with the catalogue's title, picture and price (ReviewDetailBean.GoodsInfoBean) */
    static JsonArray postGoods(DataStore store, JsonObject post) {
        JsonArray list = new JsonArray();
        for (JsonElement element : post.getAsJsonArray("goods")) {
            JsonObject item = goods(store, element.getAsJsonObject().get("goods_id").getAsString());
            JsonObject info = new JsonObject();
            info.addProperty("goods_id", item.get("goods_id").getAsString());
            info.addProperty("goods_sn", element.getAsJsonObject().get("goods_sn").getAsString());
            info.addProperty("goods_title", item.has("goods_title") ? item.get("goods_title").getAsString() : "");
            info.addProperty("img_url", item.has("goods_img") ? item.get("goods_img").getAsString() : "");
            info.addProperty("shop_price", item.has("shop_price") ? item.get("shop_price").getAsString() : "");
            list.add(info);
        }
        return list;
    }

    /**
     * issue 13 / 13c: a post's comments and its similar goods (stand-in paths: the tree names none).
     * community/get_reply_reviews (reviewId, curPage, pageSize) answers a page of data.json's "community_comments" of
     * the post, newest first, with replyCount and pageCount; community/add_reply_review (reviewId, content; replyId
     * and replyUserId when it answers a comment; the signed-in user's loginUserId) keeps a comment there, as the signed-in user,
     * and counts it in the post's reply_count of "community_posts"; it tells the post's author with a comment message.
     * community/get_similar_categories (reviewId) answers the categories (catlist: catId, catName of "categories")
     * of the kept post's goods; community/get_similar_goods (reviewId, catId, page, page_size) the catalogue's goods
     * of such a category (goods_list).
     */
    static void registerCommunityComments(StandInServer server) {
        server.route("POST", "/community/get_reply_reviews", call -> {
            String reviewId = data(call, "reviewId");
            JsonArray comments = new JsonArray();
            for (JsonElement element : call.store.list("community_comments")) {
                if (reviewId != null && reviewId.equals(element.getAsJsonObject().get("reviewId").getAsString())) {
                    comments.add(element);
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = comments.size() - 1; i >= 0; i--) {
                newestFirst.add(comments.get(i));
            }
            int page = parseIntOr(data(call, "curPage"), 1);
            int pageSize = parseIntOr(data(call, "pageSize"), 20);
            JsonObject result = new JsonObject();
            result.addProperty("curPage", page);
            result.addProperty("pageCount", Math.max(1, (comments.size() + pageSize - 1) / pageSize));
            result.addProperty("replyCount", comments.size());
            result.add("list", page(newestFirst, page, pageSize));
            return ok(result);
        });
        server.route("POST", "/community/add_reply_review", call -> {
            JsonObject account = user(call.store, "user_id", data(call, "loginUserId"));
            if (account == null) {
                return fail(call, 401, "Please sign in");
            }
            String content = data(call, "content");
            if (content == null || content.trim().isEmpty()) {
                return fail(call, 400, "Please enter a comment");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("reviewId", data(call, "reviewId"));
            comment.addProperty("userId", account.get("user_id").getAsString());
            comment.addProperty("nickname", stringOr(account, "nickname", ""));
            comment.addProperty("avatar", "");
            comment.addProperty("content", content);
            String replyId = data(call, "replyId");
            comment.addProperty("isSecondFloorReply", replyId != null && !replyId.isEmpty() ? 1 : 0);
            for (JsonElement element : call.store.list("community_comments")) {
                JsonObject answered = element.getAsJsonObject();
                if (replyId != null && replyId.equals(answered.get("replyId").getAsString())) {
                    comment.addProperty("replyUserId", answered.get("userId").getAsString());
                    comment.addProperty("replyNickName", answered.get("nickname").getAsString());
                }
            }
            String id = "c" + System.nanoTime();
            comment.addProperty("id", id);
            comment.addProperty("replyId", id);
            call.store.add("community_comments", comment);
            // the post's reply_count in "community_posts", as the community lists read it
            JsonArray posts = call.store.list("community_posts");
            JsonObject post = communityPost(posts, data(call, "reviewId"));
            if (post != null) {
                post.addProperty("reply_count", post.get("reply_count").getAsInt() + 1);
                call.store.put("community_posts", posts);
                tellAuthor(call.store, post, account, 2, "commented: " + content);
            }
            JsonObject result = new JsonObject();
            result.addProperty("replyId", id);
            return ok(result);
        });
        server.route("POST", "/community/get_similar_categories", call -> {
            JsonArray catlist = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject item : communityPostGoods(call.store, data(call, "reviewId"))) {
                String catId = item.has("cat_id") ? item.get("cat_id").getAsString() : "";
                if (seen.contains(catId)) {
                    continue;
                }
                seen.add(catId);
                JsonObject category = new JsonObject();
                category.addProperty("catId", catId);
                for (JsonElement element : call.store.list("categories")) {
                    if (catId.equals(element.getAsJsonObject().get("cat_id").getAsString())) {
                        category.addProperty("catName", element.getAsJsonObject().get("cat_name").getAsString());
                    }
                }
                catlist.add(category);
            }
            JsonObject result = new JsonObject();
            result.add("catlist", catlist);
            return ok(result);
        });
        server.route("POST", "/community/get_similar_goods", call -> {
            String catId = data(call, "catId");
            JsonArray goodsList = new JsonArray();
            boolean postsCategory = false;
            for (JsonObject item : communityPostGoods(call.store, data(call, "reviewId"))) {
                postsCategory |= catId != null && item.has("cat_id") && catId.equals(item.get("cat_id").getAsString());
            }
            for (JsonElement element : call.store.list("goods")) {
                JsonObject item = element.getAsJsonObject();
                if (postsCategory && item.has("cat_id") && catId.equals(item.get("cat_id").getAsString())) {
                    goodsList.add(item);
                }
            }
            int page = parseIntOr(data(call, "page"), 1);
            int pageSize = parseIntOr(data(call, "page_size"), 20);
            JsonObject result = new JsonObject();
            result.addProperty("status", 0);
            result.add("goods_list", page(goodsList, page, pageSize));
            return ok(result);
        });
    }

    /**
     * issue 13 / 13v: the community videos (ApiService): community/get_video_list pages data.json's "community_videos"
     * (curPage, pageSize; pageCount, an empty bannerlist and video_list, each video without its goods),
     * community/get_video_detail the video of reviewId (its id or review_id) as videoInfo with its "goods" as goodsList
     * (statusCode 404 for a video not found)
     */
    static void registerCommunityVideos(StandInServer server) {
        server.route("POST", "/community/get_video_list", call -> {
            JsonArray videos = call.store.list("community_videos");
            int pageSize = Math.max(1, parseIntOr(data(call, "pageSize"), 20));
            int curPage = Math.max(1, parseIntOr(data(call, "curPage"), 1));
            JsonArray page = new JsonArray();
            for (JsonElement element : page(videos, curPage, pageSize)) {
                JsonObject video = element.getAsJsonObject().deepCopy();
                video.remove("goods");
                page.add(video);
            }
            JsonObject result = new JsonObject();
            result.addProperty("curPage", curPage);
            result.addProperty("pageCount", Math.max(1, (videos.size() + pageSize - 1) / pageSize));
            result.add("bannerlist", new JsonArray());
            result.add("video_list", page);
            return ok(result);
        });
        server.route("POST", "/community/get_video_detail", call -> {
            String reviewId = data(call, "reviewId");
            for (JsonElement element : call.store.list("community_videos")) {
                JsonObject video = element.getAsJsonObject();
                if (reviewId != null && (reviewId.equals(video.get("id").getAsString()) || reviewId.equals(video.get("review_id").getAsString()))) {
                    JsonObject info = video.deepCopy();
                    info.remove("goods");
                    JsonObject result = new JsonObject();
                    result.add("videoInfo", info);
                    result.add("goodsList", video.has("goods") ? video.get("goods") : new JsonArray());
                    return ok(result);
                }
            }
            JsonObject notFound = fail(call, 404, "video not found");
            call.status = 200;
            return notFound;
        });
    }

    /**
     * issue 13 / 13v: the wishlist's community posts (ApiService community/get_wish_posts, user_id, type, page, pageSize):
     * the posts of "community_posts" (type 1: those of post_type outfit) that the user collected ("community_collects":
     * user_id, review_id), newest first, as CommunityWishListPostBean (id, user_id, nickname, avatar, content,
     * like_count, reviewPic from the post's pics: pic_url, width, height);
     * total is the number of pages
     */
    static void registerCommunityWishPosts(StandInServer server) {
        server.route("POST", "/community/get_wish_posts", call -> {
            String userId = data(call, "user_id");
            String type = data(call, "type");
            JsonArray collected = new JsonArray();
            JsonArray collects = call.store.list("community_collects");
            for (int i = collects.size() - 1; i >= 0; i--) {
                JsonObject collect = collects.get(i).getAsJsonObject();
                if (userId == null || !collect.has("user_id") || !userId.equals(collect.get("user_id").getAsString())) {
                    continue;
                }
                String reviewId = collect.get("review_id").getAsString();
                for (JsonElement element : call.store.list("community_posts")) {
                    JsonObject post = element.getAsJsonObject();
                    // type 1: the outfit posts (post_type outfit)
                    boolean ofType = !"1".equals(type) || (post.has("post_type") && "outfit".equals(post.get("post_type").getAsString()));
                    if (ofType && post.has("review_id") && reviewId.equals(post.get("review_id").getAsString())) {
                        collected.add(wishPost(post));
                    }
                }
            }
            int pageSize = Math.max(1, parseIntOr(data(call, "pageSize"), 20));
            int page = Math.max(1, parseIntOr(data(call, "page"), 1));
            JsonObject result = new JsonObject();
            result.addProperty("flag", 1);
            result.addProperty("total", (collected.size() + pageSize - 1) / pageSize);
            result.add("list", page(collected, page, pageSize));
            return ok(result);
        });
    }

    /** the catalogue's goods of a kept post's goods ("community_posts" by review_id) */
    static List<JsonObject> communityPostGoods(DataStore store, String reviewId) {
        List<JsonObject> goods = new ArrayList<>();
        JsonObject post = communityPost(store.list("community_posts"), reviewId);
        if (post != null && post.has("goods")) {
            for (JsonElement element : post.getAsJsonArray("goods")) {
                goods.add(goods(store, element.getAsJsonObject().get("goods_id").getAsString()));
            }
        }
        return goods;
    }

    /** a community post as the wishlist lists it */
    static JsonObject wishPost(JsonObject post) {
        JsonObject item = new JsonObject();
        item.add("id", post.get("review_id"));
        for (String field : new String[]{"user_id", "nickname", "avatar", "title", "content", "like_count", "reply_count", "add_time"}) {
            if (post.has(field)) {
                item.add(field, post.get(field));
            }
        }
        JsonArray pics = new JsonArray();
        if (post.has("pics")) {
            for (JsonElement element : post.getAsJsonArray("pics")) {
                JsonObject pic = element.getAsJsonObject();
                JsonObject entity = new JsonObject();
                entity.add("big_pic", pic.get("pic_url"));
                entity.add("big_pic_width", pic.get("width"));
                entity.add("big_pic_height", pic.get("height"));
                pics.add(entity);
            }
        }
        item.add("reviewPic", pics);
        return item;
    }

    /**
     * issue 14 / 14: the live rooms of "community_lives" (CommunityLiveListBean.LiveListBean, with the room's "coupon"
     * and its goods' ids "goods"). community/get_live_details (live_id) answers the room without them;
     * community/get_live_items (code: the live_code or the coupon_id; skus) answers {coupon, goods_list}: the
     * catalogue's goods of the room (or of the skus' goods_sn), the coupon with status 2 once the signed-in user has
     * received it (coupon/receive_coupon)
     */
    static void registerLiveRooms(StandInServer server) {
        server.route("POST", "/community/get_live_details", call -> {
            JsonObject live = liveRoom(call.store, "id", data(call, "live_id"));
            if (live == null) {
                return fail(call, 404, "live not found");
            }
            JsonObject details = live.deepCopy();
            details.remove("coupon");
            details.remove("goods");
            return ok(details);
        });
        server.route("POST", "/community/get_live_items", call -> {
            String code = data(call, "code");
            JsonObject live = liveRoom(call.store, "live_code", code);
            if (live == null) {
                live = liveRoom(call.store, "coupon_id", code);
            }
            String skus = data(call, "skus");
            JsonArray goodsList = new JsonArray();
            for (JsonElement element : call.store.list("goods")) {
                JsonObject goods = element.getAsJsonObject();
                boolean ofRoom = live != null && live.has("goods") && live.getAsJsonArray("goods").contains(goods.get("goods_id"));
                boolean ofSkus = skus != null && java.util.Arrays.asList(skus.split(",")).contains(goods.get("goods_sn").getAsString());
                if (ofRoom || ofSkus) {
                    JsonObject item = goods.deepCopy();
                    item.addProperty("goods_number", "10");
                    item.addProperty("category_id", goods.get("cat_id").getAsString());
                    goodsList.add(item);
                }
            }
            JsonObject result = new JsonObject();
            if (live != null && live.has("coupon")) {
                JsonObject coupon = live.getAsJsonObject("coupon").deepCopy();
                if (couponReceived(call.store, top(call, "user_id"), coupon.get("coupon_id").getAsString())) {
                    coupon.addProperty("status", 2);
                }
                result.add("coupon", coupon);
            }
            result.add("goods_list", goodsList);
            return ok(result);
        });
    }

    /** the live room of "community_lives" whose field has the value, or null */
    static JsonObject liveRoom(DataStore store, String field, String value) {
        for (JsonElement element : store.list("community_lives")) {
            JsonObject live = element.getAsJsonObject();
            if (value != null && live.has(field) && value.equals(live.get(field).getAsString())) {
                return live;
            }
        }
        return null;
    }

    /**
     * issue 14 / 14L: the live list (ApiService.getLiveList): community/get_live_list pages data.json's "community_lives"
     * (page, page_size): live_list the rooms of type 1 (coming) and 2 (live), video_list the replays of type 3,
     * each without its coupon and goods
     */
    static void registerLiveList(StandInServer server) {
        server.route("POST", "/community/get_live_list", call -> {
            int pageSize = Math.max(1, parseIntOr(data(call, "page_size"), 20));
            int page = Math.max(1, parseIntOr(data(call, "page"), 1));
            JsonArray lives = new JsonArray();
            JsonArray replays = new JsonArray();
            for (JsonElement element : call.store.list("community_lives")) {
                JsonObject live = element.getAsJsonObject().deepCopy();
                live.remove("coupon");
                live.remove("goods");
                int type = live.has("type") ? live.get("type").getAsInt() : 0;
                if (type == 3) {
                    replays.add(live);
                } else if (type == 1 || type == 2) {
                    lives.add(live);
                }
            }
            JsonObject result = new JsonObject();
            result.add("live_list", page(lives, page, pageSize));
            result.add("video_list", page(replays, page, pageSize));
            return ok(result);
        });
    }

    /**
     * issue 14 / 14P: publishing a post (PublishZFStyleFragment and PublishZFStyleActivity, through ApiService): the topic
     * labels, the topic matches (each topic of "community_topics" with the number of kept posts that carry it) and the
     * hot topics come from "community_topics"; the goods picker's tabs list the signed-in user's bag ("cart"), the goods
     * of the orders they placed ("orders", as cart/done keeps them) and their wishlist ("wishes"). community/add_post takes
     * the multipart form (content, goods_ids, topic_tags, only_jalrirex, the photos pic_0..pic_n) of a signed-in user and
     * keeps the post first in "community_posts" (a "show" post), so the community lists show it. The paths are the
     * stand-in's: the tree names none.
     */
    static void registerPublishPost(StandInServer server) {
        server.route("POST", "/community/get_topic_labels", call -> {
            JsonArray labels = new JsonArray();
            for (JsonElement element : call.store.list("community_topics")) {
                labels.add(element.getAsJsonObject().get("label").getAsString());
            }
            return ok(labels);
        });
        server.route("POST", "/community/get_topic_matches", call -> {
            JsonArray matches = new JsonArray();
            for (JsonElement element : call.store.list("community_topics")) {
                String label = element.getAsJsonObject().get("label").getAsString();
                int count = 0;
                for (JsonElement post : call.store.list("community_posts")) {
                    for (JsonElement topic : post.getAsJsonObject().getAsJsonArray("topic_list")) {
                        if (label.equals(topic.getAsString())) {
                            count++;
                            break;
                        }
                    }
                }
                JsonObject match = new JsonObject();
                match.addProperty("label", label);
                match.addProperty("count", String.valueOf(count));
                matches.add(match);
            }
            return ok(matches);
        });
        server.route("POST", "/community/get_hot_topics", call -> {
            int pageSize = parseIntOr(data(call, "pageSize"), 20);
            JsonArray hot = new JsonArray();
            for (JsonElement element : call.store.list("community_topics")) {
                if (hot.size() >= pageSize) {
                    break;
                }
                JsonObject topic = element.getAsJsonObject();
                JsonObject bean = new JsonObject();
                bean.addProperty("id", topic.get("id").getAsString());
                bean.addProperty("label", topic.get("label").getAsString());
                bean.addProperty("hot_content", topic.get("title").getAsString());
                if (topic.has("activity") && "1".equals(data(call, "withActivity"))) {
                    bean.addProperty("activity_content", topic.getAsJsonObject("activity").get("content").getAsString());
                }
                JsonObject pic = new JsonObject();
                pic.addProperty("big_pic", topic.get("android_detailpic").getAsString());
                bean.add("pic", pic);
                hot.add(bean);
            }
            return ok(hot);
        });
        server.route("POST", "/community/get_post_cart_goods", call -> {
            JsonArray goods = new JsonArray();
            for (JsonElement element : userList(call, "cart")) {
                JsonObject line = element.getAsJsonObject();
                JsonObject bean = new JsonObject();
                bean.addProperty("goods_id", line.get("goods_id").getAsString());
                bean.addProperty("goods_name", stringOr(line, "goods_title", ""));
                bean.addProperty("wp_image", stringOr(line, "goods_img", ""));
                bean.addProperty("shop_price", stringOr(line, "shop_price", ""));
                goods.add(bean);
            }
            return ok(goods);
        });
        server.route("POST", "/community/get_post_order_goods", call -> {
            String userId = data(call, "user_id");
            JsonArray goods = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonObject order : userId == null ? new ArrayList<JsonObject>() : userOrders(call.store, userId)) {
                if (!order.has("goods")) {
                    continue;
                }
                for (JsonElement line : order.getAsJsonArray("goods")) {
                    String goodsId = line.getAsJsonObject().get("goods_id").getAsString();
                    if (!seen.add(goodsId)) {
                        continue;
                    }
                    JsonObject item = goods(call.store, goodsId);
                    JsonObject bean = new JsonObject();
                    bean.addProperty("goods_id", goodsId);
                    bean.addProperty("goods_sn", stringOr(item, "goods_sn", ""));
                    bean.addProperty("goods_thumb", stringOr(item, "goods_img", ""));
                    bean.addProperty("goods_title", stringOr(line.getAsJsonObject(), "goods_title", stringOr(item, "goods_title", "")));
                    bean.addProperty("shop_price", stringOr(line.getAsJsonObject(), "shop_price", stringOr(item, "shop_price", "")));
                    goods.add(bean);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("total", goods.size());
            result.addProperty("total_page", 1);
            result.addProperty("page", 1);
            result.addProperty("page_size", goods.size());
            result.add("data", goods);
            return ok(result);
        });
        server.route("POST", "/community/get_post_wish_goods", call -> {
            JsonArray goods = new JsonArray();
            for (JsonElement element : userList(call, "wishes")) {
                JsonObject wish = element.getAsJsonObject();
                JsonObject bean = new JsonObject();
                bean.addProperty("goods_id", wish.get("goods_id").getAsString());
                bean.addProperty("goods_title", stringOr(wish, "goods_title", ""));
                bean.addProperty("wp_image", stringOr(wish, "goods_img", ""));
                bean.addProperty("shop_price", stringOr(wish, "shop_price", ""));
                goods.add(bean);
            }
            return ok(goods);
        });
        server.route("POST", "/community/add_post", call -> {
            java.util.Map<String, String> fields = new java.util.LinkedHashMap<>();
            java.util.List<String> photos = new java.util.ArrayList<>();
            multipart(call.rawBody, fields, photos);
            JsonObject account = user(call.store, "user_id", fields.get("user_id"));
            if (account == null) {
                return fail(call, 401, "Please sign in");
            }
            if (photos.isEmpty()) {
                return fail(call, 400, "Please add at least one photo");
            }
            JsonArray posts = call.store.list("community_posts");
            int next = 1;
            for (JsonElement element : posts) {
                next = Math.max(next, parseIntOr(element.getAsJsonObject().get("review_id").getAsString(), 0) + 1);
            }
            String reviewId = String.valueOf(next);
            String content = fields.getOrDefault("content", "");
            JsonObject post = new JsonObject();
            post.addProperty("review_id", reviewId);
            post.addProperty("user_id", account.get("user_id").getAsString());
            post.addProperty("nickname", stringOr(account, "nickname", ""));
            post.addProperty("avatar", "");
            post.addProperty("title", "");
            post.addProperty("content", content);
            JsonArray pics = new JsonArray();
            for (String photo : photos) {
                JsonObject pic = new JsonObject();
                pic.addProperty("pic_url", "/community/pics/" + reviewId + "/" + photo);
                pic.addProperty("origin_pic", "/community/pics/" + reviewId + "/" + photo);
                pic.addProperty("width", 600);
                pic.addProperty("height", 800);
                pics.add(pic);
            }
            post.add("pics", pics);
            post.addProperty("like_count", 0);
            post.add("liked_by", new JsonArray());
            post.addProperty("reply_count", 0);
            JsonArray topics = new JsonArray();
            try {
                for (JsonElement tag : com.google.gson.JsonParser.parseString(fields.getOrDefault("topic_tags", "[]")).getAsJsonArray()) {
                    if (!topics.contains(tag)) {
                        topics.add(tag);
                    }
                }
            } catch (RuntimeException ignored) {
                // no topic
            }
            java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("#[^\\s#]+").matcher(content);
            while (matcher.find()) {
                com.google.gson.JsonPrimitive tag = new com.google.gson.JsonPrimitive(matcher.group());
                if (!topics.contains(tag)) {
                    topics.add(tag);
                }
            }
            post.add("topic_list", topics);
            JsonArray goods = new JsonArray();
            for (String goodsId : fields.getOrDefault("goods_ids", "").split(",")) {
                if (!goodsId.isEmpty()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("goods_id", goodsId);
                    item.addProperty("goods_sn", stringOr(goods(call.store, goodsId), "goods_sn", ""));
                    goods.add(item);
                }
            }
            post.add("goods", goods);
            post.addProperty("only_jalrirex", parseIntOr(fields.get("only_jalrirex"), 0));
            post.addProperty("post_type", "show");
            post.addProperty("cat_id", "0");
            post.addProperty("add_time", System.currentTimeMillis() / 1000);
            JsonArray kept = new JsonArray();
            kept.add(post);
            kept.addAll(posts);
            call.store.put("community_posts", kept);
            JsonObject result = new JsonObject();
            result.addProperty("code", "0");
            result.addProperty("msg", "Success");
            result.addProperty("reviewId", reviewId);
            return ok(result);
        });
    }

    /** a string field of an object, or the fallback */
    static String stringOr(JsonObject object, String field, String fallback) {
        return object != null && object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : fallback;
    }

    /** the text fields and the file names of a multipart/form-data body (its first line is the boundary) */
    static void multipart(String raw, java.util.Map<String, String> fields, java.util.List<String> files) {
        if (raw == null || !raw.startsWith("--")) {
            return;
        }
        String boundary = raw.substring(0, raw.indexOf("\r\n"));
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                files.add(file.group(1));
            } else {
                String value = part.substring(headerEnd + 4);
                fields.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
    }

    /**
     * 14Y: the YouTube/Facebook room's status (its viewer is counted by the Zego room's live/add_view_count): GET
     * community/live_status/{id} (the details'
     * status_url, polled with ?timestamp=) answers the live_status of the room of "community_lives" (404 for none)
     */
    static void registerLiveRoomStatus(StandInServer server) {
        server.route("GET", "/community/live_status/*", call -> {
            String id = call.path.substring(call.path.lastIndexOf('/') + 1);
            JsonObject live = liveRoom(call.store, "id", id);
            if (live == null) {
                return fail(call, 404, "live not found");
            }
            JsonObject status = new JsonObject();
            status.addProperty("id", id);
            status.add("live_status", live.get("live_status"));
            return ok(status);
        });
    }

    /**
     * 14Z, the Zego live room (ZegoLiveRequestParam, flat JSON): live/get_history_comments (live_id, page, page_size:
     * the room's comments, newest first, with its likes), live/send_comment (user_id, live_id, content; kept in
     * "live_comments"), live/delete_comment (the author's own), live/like (kept in "live_likes"; the room's like_num
     * plus the kept likes), live/subscribe and live/check_subscribed ("live_subscriptions"), live/add_view_count
     * ("live_views"), live/get_live_coupons (live_code: the room's coupon, status 2 once received),
     * user/get_batch_user_info and live/get_third_party_user_info (user_ids: data.json's "live_users").
     * A call that needs a user answers 401 without user_id; an unknown room 404.
     */
    static void registerZegoLiveRoom(StandInServer server) {
        server.route("POST", "/live/get_history_comments", call -> {
            JsonObject live = liveRoom(call.store, "id", call.param("live_id"));
            if (live == null) {
                return fail(call, 404, "live not found");
            }
            int page = Math.max(1, intParam(call, "page", 1));
            int size = Math.max(1, intParam(call, "page_size", 20));
            JsonArray comments = liveComments(call.store, live);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(comments.size(), page * size); i++) {
                list.add(comments.get(i));
            }
            JsonObject result = new JsonObject();
            result.addProperty("like_num", String.valueOf(liveLikes(call.store, live)));
            result.add("list", list);
            result.addProperty("total", comments.size());
            return ok(result);
        });
        server.route("POST", "/live/send_comment", call -> {
            String userId = call.param("user_id");
            if (liveGuest(userId)) {
                return fail(call, 401, "please sign in");
            }
            JsonObject live = liveRoom(call.store, "id", call.param("live_id"));
            if (live == null) {
                return fail(call, 404, "live not found");
            }
            String content = call.param("content");
            if (content == null || content.trim().isEmpty()) {
                return fail(call, 400, "content is required");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("comment_id", "c" + System.nanoTime());
            comment.addProperty("live_id", live.get("id").getAsString());
            comment.addProperty("type", 4);
            comment.addProperty("userId", userId);
            comment.addProperty("user_id", userId);
            comment.addProperty("user_type", 1);
            comment.addProperty("nickname", call.param("nickname") == null ? "" : call.param("nickname"));
            comment.addProperty("content", content.trim());
            comment.addProperty("is_live", "1".equals(call.param("is_live")));
            comment.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            return ok(call.store.add("live_comments", comment));
        });
        server.route("POST", "/live/delete_comment", call -> {
            String userId = call.param("user_id");
            if (liveGuest(userId)) {
                return fail(call, 401, "please sign in");
            }
            String commentId = call.param("comment_id");
            for (JsonElement element : call.store.list("live_comments")) {
                JsonObject comment = element.getAsJsonObject();
                if (comment.get("comment_id").getAsString().equals(commentId)) {
                    if (!userId.equals(comment.get("user_id").getAsString())) {
                        return fail(call, 403, "not your comment");
                    }
                    call.store.remove("live_comments", "comment_id", commentId);
                    return ok(new com.google.gson.JsonPrimitive("deleted"));
                }
            }
            return fail(call, 404, "comment not found");
        });
        server.route("POST", "/live/like", call -> {
            String userId = call.param("user_id");
            if (liveGuest(userId)) {
                return fail(call, 401, "please sign in");
            }
            JsonObject live = liveRoom(call.store, "id", call.param("live_id"));
            if (live == null) {
                return fail(call, 404, "live not found");
            }
            JsonObject like = new JsonObject();
            like.addProperty("live_id", live.get("id").getAsString());
            like.addProperty("user_id", userId);
            call.store.add("live_likes", like);
            JsonObject result = new JsonObject();
            result.addProperty("like_num", liveLikes(call.store, live));
            return ok(result);
        });
        server.route("POST", "/live/subscribe", call -> {
            String userId = call.param("user_id");
            if (liveGuest(userId)) {
                return fail(call, 401, "please sign in");
            }
            JsonObject live = liveRoom(call.store, "id", call.param("live_id"));
            if (live == null) {
                return fail(call, 404, "live not found");
            }
            if (!liveSubscribed(call.store, live, userId)) {
                JsonObject subscription = new JsonObject();
                subscription.addProperty("live_id", live.get("id").getAsString());
                subscription.addProperty("user_id", userId);
                call.store.add("live_subscriptions", subscription);
            }
            return ok(new com.google.gson.JsonPrimitive("subscribed"));
        });
        server.route("POST", "/live/check_subscribed", call -> {
            JsonObject live = liveRoom(call.store, "id", call.param("live_id"));
            if (live == null) {
                return fail(call, 404, "live not found");
            }
            return ok(new com.google.gson.JsonPrimitive(liveSubscribed(call.store, live, call.param("user_id"))));
        });
        server.route("POST", "/live/add_view_count", call -> {
            JsonObject live = liveRoom(call.store, "id", call.param("live_id"));
            if (live == null) {
                return fail(call, 404, "live not found");
            }
            JsonObject view = new JsonObject();
            view.addProperty("live_id", live.get("id").getAsString());
            view.addProperty("user_id", call.param("user_id") == null ? "" : call.param("user_id"));
            call.store.add("live_views", view);
            return ok(new com.google.gson.JsonPrimitive(true));
        });
        server.route("POST", "/live/get_live_coupons", call -> {
            JsonObject live = liveRoom(call.store, "live_code", call.param("live_code"));
            if (live == null) {
                return fail(call, 404, "live not found");
            }
            JsonArray coupons = new JsonArray();
            if (live.has("coupon")) {
                JsonObject coupon = live.getAsJsonObject("coupon").deepCopy();
                if (couponReceived(call.store, call.param("user_id"), coupon.get("coupon_id").getAsString())) {
                    coupon.addProperty("status", 2);
                }
                coupons.add(coupon);
            }
            return ok(coupons);
        });
        StandInServer.Route users = call -> {
            String ids = call.param("user_ids");
            JsonArray result = new JsonArray();
            for (JsonElement element : call.store.list("live_users")) {
                JsonObject user = element.getAsJsonObject();
                if (ids != null && ids.contains(user.get("user_id").getAsString())) {
                    result.add(user);
                }
            }
            return ok(result);
        };
        server.route("POST", "/user/get_batch_user_info", users);
        server.route("POST", "/live/get_third_party_user_info", users);
    }

    /** the comments kept for a live room, newest first: data.json's "live_comments" and the ones posted */
    static JsonArray liveComments(DataStore store, JsonObject live) {
        JsonArray comments = new JsonArray();
        JsonArray all = store.list("live_comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject comment = all.get(i).getAsJsonObject();
            if (live.get("id").getAsString().equals(comment.get("live_id").getAsString())) {
                comments.add(comment);
            }
        }
        return comments;
    }

    /** the room's like_num plus the likes kept for it */
    static int liveLikes(DataStore store, JsonObject live) {
        int likes = live.has("like_num") ? Integer.parseInt(live.get("like_num").getAsString()) : 0;
        for (JsonElement element : store.list("live_likes")) {
            if (live.get("id").getAsString().equals(element.getAsJsonObject().get("live_id").getAsString())) {
                likes++;
            }
        }
        return likes;
    }

    static boolean liveSubscribed(DataStore store, JsonObject live, String userId) {
        for (JsonElement element : store.list("live_subscriptions")) {
            JsonObject subscription = element.getAsJsonObject();
            if (live.get("id").getAsString().equals(subscription.get("live_id").getAsString())
                    && subscription.get("user_id").getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** no user: the app sends user_id "0" (or none) when nobody is signed in */
    static boolean liveGuest(String userId) {
        return userId == null || userId.isEmpty() || "0".equals(userId);
    }

    static int intParam(StandInServer.Call call, String name, int defaultValue) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    // issue 15: 15S (the stand-in chat server)
    /** the chat SDK's HTTP calls (chat API, AI host, file server, log collector) under im/: see server.chat.ChatRoutes */
    static void registerChat(StandInServer backEnd) {
        server.chat.ChatRoutes.register(backEnd);
    }

    /**
     * issue 23: the signed-in user's orders (OrderApi order/index, the account tab's my orders): the orders of "orders"
     * as cart/done placed them, newest first, each with its status (orderStatus: paid only when a test's own call put
     * it in "paid_orders"), amount and goods pictures. cart/done keeps the user who placed it (user_id).
     */
    static void registerOrderList(StandInServer server) {
        server.route("POST", "/order/index", call -> {
            JsonObject account = user(call.store, "user_id", top(call, "user_id"));
            if (account == null) {
                return fail(call, 401, "Please sign in");
            }
            JsonArray list = new JsonArray();
            List<JsonObject> orders = userOrders(call.store, account.get("user_id").getAsString());
            for (int i = orders.size() - 1; i >= 0; i--) {
                list.add(listedOrder(call.store, orders.get(i)));
            }
            JsonObject result = new JsonObject();
            result.add("order", list);
            return ok(result);
        });
    }

    /** the orders of "orders" that the user placed, oldest first */
    static List<JsonObject> userOrders(DataStore store, String userId) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : store.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (userId.equals(orderText(order, "user_id"))) orders.add(order);
        }
        return orders;
    }

    /** the unpaid ones (status 0) of these orders */
    static List<JsonObject> unpaidOrders(DataStore store, List<JsonObject> orders) {
        List<JsonObject> unpaid = new ArrayList<>();
        for (JsonObject order : orders) {
            if (orderStatus(store, order) == 0) unpaid.add(order);
        }
        return unpaid;
    }

    /** an order as the order list (OrderBean) and the unpaid-order prompt show it: number, status, amount, goods */
    static JsonObject listedOrder(DataStore store, JsonObject order) {
        int status = orderStatus(store, order);
        JsonObject bean = new JsonObject();
        bean.addProperty("order_id", orderText(order, "order_id"));
        bean.addProperty("order_sn", orderText(order, "order_sn"));
        bean.addProperty("order_status", status);
        bean.addProperty("order_status_str", status == 0 ? "Unpaid" : status == 11 ? "Cancelled" : status == 2 ? "Processing" : "Paid");
        bean.addProperty("total_fee", "$" + orderText(order, "order_amount"));
        JsonArray goods = new JsonArray();
        for (JsonElement element : order.has("goods") ? order.getAsJsonArray("goods") : new JsonArray()) {
            JsonObject line = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("order_id", orderText(order, "order_id"));
            for (String key : new String[]{"goods_id", "goods_sn", "goods_title", "shop_price"}) item.addProperty(key, orderText(line, key));
            item.addProperty("goods_name", orderText(line, "goods_title"));
            item.addProperty("goods_thumb", orderText(line, "goods_img"));
            item.addProperty("goods_number", line.has("buy_number") ? line.get("buy_number").getAsInt() : 1);
            goods.add(item);
        }
        bean.add("goods", goods);
        return bean;
    }

    /**
     * issue 23: the profile editor (UserApi user/edit_user_info): keeps the names, gender, birthday and phone the
     * signed-in user sent on the account of "users" (get_user_info answers them); refuses with 401 when nobody is signed in.
     * user/update_picture keeps the picture of the multipart form (user_id and the file) in "avatars" and its address
     * (GET user/avatar/{name}, which answers the picture) as the account's avatar
     */
    static void registerEditProfile(StandInServer server) {
        server.route("POST", "/user/edit_user_info", call -> {
            JsonObject account = user(call.store, "user_id", top(call, "user_id"));
            if (account == null) {
                return fail(call, 401, "Please sign in");
            }
            for (String key : new String[]{"firstname", "lastname", "nickname", "sex", "birthday", "phone"}) {
                String value = data(call, key);
                if (value != null) account.addProperty(key, value);
            }
            call.store.remove("users", "user_id", account.get("user_id").getAsString());
            call.store.add("users", account);
            JsonObject result = new JsonObject();
            result.addProperty("error", "0");
            result.addProperty("msg", "Success");
            return ok(result);
        });
        server.route("POST", "/user/update_picture", call -> {
            java.util.Map<String, String> fields = new java.util.LinkedHashMap<>();
            List<String> files = new ArrayList<>();
            multipart(call.rawBody, fields, files);
            JsonObject account = user(call.store, "user_id", fields.get("user_id"));
            if (account == null) {
                return fail(call, 401, "Please sign in");
            }
            byte[] picture = multipartFile(call.rawBytes);
            if (picture.length == 0) {
                return fail(call, 400, "Please choose a picture");
            }
            String userId = account.get("user_id").getAsString();
            JsonObject kept = new JsonObject();
            kept.addProperty("name", userId + "_" + (1 + call.store.list("avatars").size()) + "_" + files.get(0));
            kept.addProperty("picture", java.util.Base64.getEncoder().encodeToString(picture));
            call.store.add("avatars", kept);
            account.addProperty("avatar", server.baseUrl() + "user/avatar/" + kept.get("name").getAsString());
            call.store.remove("users", "user_id", userId);
            call.store.add("users", account);
            JsonObject result = new JsonObject();
            result.add("avatar", account.get("avatar"));
            return ok(result);
        });
        server.route("GET", "/user/avatar/*", call -> {
            String name = call.path.substring(call.path.lastIndexOf('/') + 1);
            for (JsonElement kept : call.store.list("avatars")) {
                if (name.equals(kept.getAsJsonObject().get("name").getAsString())) {
                    call.contentType = "application/octet-stream";
                    return java.util.Base64.getDecoder().decode(kept.getAsJsonObject().get("picture").getAsString());
                }
            }
            return fail(call, 404, "no such picture");
        });
    }

    /** the bytes of the first file of a multipart body (ISO-8859-1 keeps one char a byte, so the indexes are the bytes') */
    static byte[] multipartFile(byte[] raw) {
        String text = new String(raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        int file = text.indexOf("filename=\"");
        if (!text.startsWith("--") || file < 0) {
            return new byte[0];
        }
        String boundary = text.substring(0, text.indexOf("\r\n"));
        int start = text.indexOf("\r\n\r\n", file) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        return start < 4 || end < 0 ? new byte[0] : java.util.Arrays.copyOfRange(raw, start, end);
    }
}
