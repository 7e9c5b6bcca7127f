package server.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.DataStore;
import server.Routes;
import server.StandInServer;

/**
 * Stand-in for the chat server's HTTP API (the calls of the SDK's HttpApiImpl, its AI host and its
 * file server, and NetWorkLogHelper's log collector), as routes of the stand-in back end. IMSdk puts
 * them under the back end's base URL: chat API "im/" (webSite, visitor, oauth/accessToken, message,
 * survey; each a JSON post whose "type" names the call), AI host "im/ai", file server "im/file/"
 * (p/check_upload, p/upload), log collector "im/log/pullLogcat". Answers are the SDK's HttpResponse:
 * {"success":true,"data":...} or {"success":false,"error":{"code":..,"msg":..}}. GET im/ticket is the page
 * the AI ticket cards link to (data.json writes it "${baseUrl}im/ticket"; ChatAgent fills in the base URL).
 * The visitor status (checkVisitorStatus) is the session's: 0 not registered (the SDK registers), 1 chatting
 * with an agent, 2 queued, 3 ended; its messages are the agent's that the visitor has not received yet.
 * The sessions are the {@link ChatHub}'s; the site comes from data.json (im_website, im_init_website); the AI
 * order pages are the orders that cart/done kept for the visitor's account, under im_ai_orders' titles.
 */
public final class ChatRoutes {
    public static final String API = "/im/";
    public static final String AI = "/im/ai";
    public static final String FILE = "/im/file/";
    public static final String LOG = "/im/log/pullLogcat";
    /** orders per page of the AI order picker (OrdersComponent asks for more while a page is full) */
    public static final int ORDERS_PAGE_SIZE = 3;
    /** messages per page of the history */
    public static final int HISTORY_PAGE_SIZE = 20;

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    private ChatRoutes() {
    }

    public static void register(StandInServer server) {
        ChatHub hub = ChatHub.get();
        server.route("POST", API + "webSite", call -> {
            String type = call.param("type");
            if ("InitWebSite".equals(type)) return ok(document(call.store, "im_init_website"));
            if ("GetWebSiteFacade".equals(type)) return ok(document(call.store, "im_website"));
            return error(400, "unknown type " + type);
        });
        server.route("POST", API + "oauth/accessToken", call -> {
            String skillId = call.param("skillId");
            if (hub.refusesTokens()) return error(403, "The visitor token was refused.");
            if (skillId == null || skillId.isEmpty()) return error(400, "skillId is required");
            ChatHub.Session session = hub.open(call.param("webSiteId"), call.param("name"), call.param("email"),
                    skillId, question(call.body));
            JsonObject token = new JsonObject();
            token.addProperty("email", session.email);
            token.addProperty("accessToken", session.accessToken);
            token.addProperty("curSessionId", session.curSessionId);
            token.addProperty("visitorName", session.visitorName);
            return ok(token);
        });
        server.route("POST", API + "visitor", call -> {
            ChatHub.Session session = hub.byToken(call.param("accessToken"));
            if (session == null) return error(403, "Please check: accesstoken may be wrong, curSessionId is empty or queueId is error!");
            JsonObject state = new JsonObject();
            state.addProperty("status", session.status);
            state.addProperty("agentId", session.agentId);
            state.addProperty("agentName", session.agentName);
            // offline messages: the agent's that the visitor has not received yet
            JsonArray unread = new JsonArray();
            for (JsonElement element : hub.history(session, 0, Integer.MAX_VALUE)) {
                JsonObject message = element.getAsJsonObject();
                if (message.get("source").getAsInt() == ChatHub.SOURCE_AGENT && message.get("visitorMsgStatus").getAsInt() == 0) {
                    unread.add(message);
                }
            }
            state.add("messages", unread);
            return ok(state);
        });
        server.route("POST", API + "message", call -> {
            ChatHub.Session session = hub.find(call.param("accessToken"), call.param("curSessionId"));
            if (session == null) return error(403, "Please check: accesstoken may be wrong, curSessionId is empty or queueId is error!");
            long since = 0;
            try {
                since = Long.parseLong(call.param("since"));
            } catch (RuntimeException ignored) {
                // no since: the latest page
            }
            JsonObject page = new JsonObject();
            page.add("messages", hub.history(session, since, HISTORY_PAGE_SIZE));
            return ok(page);
        });
        server.route("POST", API + "survey", call -> {
            String type = call.param("type");
            ChatHub.Session session = hub.bySessionId(call.param("curSessionId"));
            if (session == null) return error(403, "curSessionId is empty or wrong");
            switch (type == null ? "" : type) {
                case "checkVisitorSurvey": {
                    JsonObject check = new JsonObject();
                    check.addProperty("isPostSurvey", session.survey != null);
                    return ok(check);
                }
                case "postchat": {
                    int csat;
                    try {
                        csat = Integer.parseInt(call.param("csat"));
                    } catch (RuntimeException e) {
                        csat = 0;
                    }
                    if (csat < 1 || csat > 5) return error(400, "csat must be 1 to 5");
                    JsonObject survey = new JsonObject();
                    survey.addProperty("csat", csat);
                    JsonElement answers = call.body.getAsJsonObject().get("survey");
                    survey.add("survey", answers == null ? new JsonArray() : answers);
                    session.survey = survey;
                    return ok(survey);
                }
                case "sendMsgToEmail": {
                    String email = call.param("email");
                    if (email == null || !EMAIL.matcher(email.trim()).matches()) {
                        return error(400, "Invalid email address.");
                    }
                    JsonObject mail = new JsonObject();
                    mail.addProperty("email", email.trim());
                    mail.addProperty("curSessionId", session.curSessionId);
                    mail.add("messages", hub.history(session, 0, Integer.MAX_VALUE));
                    hub.addEmail(mail);
                    JsonObject sent = new JsonObject();
                    sent.addProperty("email", email.trim());
                    return ok(sent);
                }
                default:
                    return error(400, "unknown type " + type);
            }
        });
        server.route("POST", AI, call -> {
            ChatHub.Session session = hub.byToken(call.param("accessToken"));
            JsonElement orders = call.store.get("im_ai_orders");
            JsonObject answer = orders != null && orders.isJsonObject() ? orders.getAsJsonObject() : new JsonObject();
            JsonArray all = visitorOrders(call.store, session == null ? null : session.email);
            int page = Math.max(1, intIn(call.body, "page", 1));
            int size = Math.max(1, intIn(call.body, "pageSize", ORDERS_PAGE_SIZE));
            JsonArray slice = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) slice.add(all.get(i));
            answer.add("orderNoList", slice);
            return ok(answer);
        });
        server.route("POST", FILE + "p/check_upload", call -> {
            JsonObject file = object(call.body, "data");
            String md5 = file.has("filemd5") ? file.get("filemd5").getAsString() : null;
            JsonObject known = hub.uploadByMd5(md5);
            JsonObject answer = new JsonObject();
            if (known != null) {
                // the server has the file already: no upload needed
                answer.addProperty("status", 1);
                answer.add("_id", known.get("_id"));
                answer.add("curpos", known.get("filesize"));
                return ok(answer);
            }
            if (!file.has("filename") || !file.has("filesize")) return error(400, "filename and filesize are required");
            JsonObject upload = file.deepCopy();
            upload.addProperty("_id", hub.nextId("f"));
            upload.addProperty("uploaded", false);
            hub.addUpload(upload);
            answer.addProperty("status", 0);
            answer.add("_id", upload.get("_id"));
            answer.addProperty("curpos", 0);
            return ok(answer);
        });
        server.route("POST", FILE + "p/upload", call -> {
            JsonObject json = object(multipartJson(call.rawBody), "data");
            String id = json.has("_id") ? json.get("_id").getAsString() : null;
            JsonObject upload = hub.uploadById(id);
            if (upload == null) return error(404, "check the file first: no upload " + id);
            upload.addProperty("uploaded", true);
            upload.addProperty("received", multipartFileSize(call.rawBody));
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 1);
            answer.addProperty("_id", id);
            answer.add("curpos", upload.get("filesize"));
            return ok(answer);
        });
        server.route("GET", API + "ticket", call -> {
            // the page the ticket cards' link (submit_ticket's text) opens in the in-chat browser
            call.contentType = "text/html; charset=utf-8";
            return "<html><head><title>After-sales ticket</title></head><body><h1>After-sales ticket</h1>"
                    + "<p>Tell us what went wrong with your order.</p></body></html>";
        });
        server.route("POST", LOG, call -> {
            hub.addLog(call.body != null && call.body.isJsonObject() ? call.body.getAsJsonObject() : new JsonObject());
            return ok(null);
        });
    }

    static JsonObject ok(JsonElement data) {
        return ChatSocketServer.success(data);
    }

    static JsonObject error(int code, String msg) {
        return ChatSocketServer.failure(code, msg);
    }

    /**
     * the orders that cart/done kept in "orders" for the account of the visitor's e-mail (none for a visitor
     * without an account), newest first, as the order picker reads them (OrderBean)
     */
    private static JsonArray visitorOrders(DataStore store, String email) {
        JsonArray list = new JsonArray();
        JsonObject account = Routes.user(store, "email", email);
        if (account == null) return list;
        JsonArray kept = store.list("orders");
        for (int i = kept.size() - 1; i >= 0; i--) {
            JsonObject order = kept.get(i).getAsJsonObject();
            String owner = Routes.orderText(order, "user_id");
            if (!owner.equals(account.get("user_id").getAsString())) continue;
            int status = Routes.orderStatus(store, order);
            JsonObject bean = new JsonObject();
            bean.addProperty("orderNumber", Routes.orderText(order, "order_sn"));
            bean.addProperty("orderStatus", status == 0 ? "Unpaid" : status == 11 ? "Cancelled" : status == 2 ? "Processing" : "Paid");
            bean.addProperty("totalPrice", "$" + Routes.orderText(order, "order_amount"));
            bean.addProperty("paymentStatusEn", status == 0 ? "Unpaid" : status == 11 ? "Cancelled" : "Paid");
            JsonArray items = new JsonArray();
            for (JsonElement line : order.has("goods") ? order.getAsJsonArray("goods") : new JsonArray()) {
                JsonObject goods = line.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("sku", Routes.orderText(goods, "goods_sn"));
                item.addProperty("productName", Routes.orderText(goods, "goods_title"));
                item.addProperty("image", Routes.orderText(goods, "goods_img"));
                item.addProperty("price", "$" + Routes.orderText(goods, "shop_price"));
                item.addProperty("quantity", Routes.buyNumber(goods));
                items.add(item);
            }
            bean.add("items", items);
            list.add(bean);
        }
        return list;
    }

    private static JsonElement document(DataStore store, String key) {
        JsonElement value = store.get(key);
        return value != null ? value : new JsonObject();
    }

    /** the visitor's question from the prechat survey lines ("How can we help you?|question") */
    private static String question(JsonElement body) {
        JsonObject request = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        JsonElement survey = request.get("prechat_survey");
        if (survey != null && survey.isJsonArray()) {
            for (JsonElement line : survey.getAsJsonArray()) {
                String text = line.getAsString();
                if (text.startsWith("How can we help you?|")) return text.substring(text.indexOf('|') + 1);
            }
        }
        return "";
    }

    private static JsonObject object(JsonElement body, String key) {
        if (body != null && body.isJsonObject()) {
            JsonElement value = body.getAsJsonObject().get(key);
            if (value != null && value.isJsonObject()) return value.getAsJsonObject();
            if (value != null && value.isJsonPrimitive()) {
                try {
                    JsonElement parsed = JsonParser.parseString(value.getAsString());
                    if (parsed.isJsonObject()) return parsed.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON
                }
            }
        }
        return new JsonObject();
    }

    /** an int anywhere in the request: at the top or one level down (AiRequestUtil may nest its fields) */
    private static int intIn(JsonElement body, String name, int fallback) {
        if (body == null || !body.isJsonObject()) return fallback;
        for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            try {
                if (entry.getKey().equals(name) && value.isJsonPrimitive()) return value.getAsInt();
                if (value.isJsonObject() && value.getAsJsonObject().has(name)) {
                    return value.getAsJsonObject().get(name).getAsInt();
                }
            } catch (RuntimeException ignored) {
                // not a number
            }
        }
        return fallback;
    }

    private static final Pattern PART = Pattern.compile(
            "Content-Disposition: form-data; name=\"([^\"]+)\"(?:; filename=\"([^\"]*)\")?[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--",
            Pattern.DOTALL);

    /** the "jsonData" part of the SDK's multipart upload */
    private static JsonObject multipartJson(String raw) {
        Matcher matcher = PART.matcher(raw == null ? "" : raw);
        while (matcher.find()) {
            if ("jsonData".equals(matcher.group(1))) {
                try {
                    JsonElement json = JsonParser.parseString(matcher.group(3).trim());
                    if (json.isJsonObject()) return json.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON
                }
            }
        }
        return new JsonObject();
    }

    /** the length of the file part ("data") as the server read it */
    private static int multipartFileSize(String raw) {
        Matcher matcher = PART.matcher(raw == null ? "" : raw);
        while (matcher.find()) {
            if (matcher.group(2) != null) return matcher.group(3).length();
        }
        return 0;
    }
}
