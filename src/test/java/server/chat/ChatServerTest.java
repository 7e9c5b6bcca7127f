package server.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alsanix.adapters.GsonFactory;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.im.sdk.bean.AccessTokenBean;
import com.im.sdk.bean.CheckVisitorSurveyBean;
import com.im.sdk.bean.FileExistBean;
import com.im.sdk.bean.HttpResponse;
import com.im.sdk.bean.ReceiveEndTalkBean;
import com.im.sdk.bean.ai.OrderListResponse;
import com.im.sdk.bean.website.QuestionnaireBean;
import com.im.sdk.bean.website.WebSiteBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;
import server.ChatAgent;
import server.StandInBackEnd;
import server.StandInChat;

/**
 * The stand-in chat server with real socket.io-client 1.0.0 connections (the SDK's protocol: gson text
 * emitted, JSON objects received) and its HTTP routes read through the SDK's own beans.
 */
public class ChatServerTest {
    @Rule
    public StandInBackEnd backEnd = new StandInBackEnd();
    @Rule
    public StandInChat chat = new StandInChat();

    private final Gson gson = GsonFactory.create2();
    private final BlockingQueue<Object[]> visitorEvents = new LinkedBlockingQueue<>();
    private Socket visitor;

    @After
    public void closeVisitor() {
        if (visitor != null) visitor.close();
    }

    @Test
    public void relaysMessagesTypingReceiptsAndTheEndBetweenVisitorAndAgent() throws Exception {
        AccessTokenBean token = this.<AccessTokenBean>post("im/oauth/accessToken", tokenRequest("skill-order"),
                new TypeToken<HttpResponse<AccessTokenBean>>() {}).data;
        ChatAgent agent = chat.agent();
        connectVisitor(token.accessToken);

        assertTrue(emit("register", map("accessToken", token.accessToken)).getBoolean("success"));
        assertEquals("Where is my order?", agent.awaitJoin().getString("question"));
        assertEquals("Anna", next("confirmJoin").getJSONObject("data").getString("agentName"));

        Map<String, Object> info = map("curSessionId", token.curSessionId, "message", "Hi \uD83D\uDE00", "msgid", "1001");
        JSONObject sent = emit("sendMsg", map("accessToken", token.accessToken, "messageInfo", info)).getJSONObject("data");
        assertEquals(sent.getString("_id"), agent.awaitMessage("Hi \uD83D\uDE00").getString("_id"));
        info.put("message", " ");
        assertFalse("an empty message is refused", emit("sendMsg", map("messageInfo", info)).getBoolean("success"));

        emit("sendTyping", map("curSessionId", token.curSessionId));
        agent.awaitTyping();
        agent.typing(true);
        assertTrue(next("receiveTyping").getJSONObject("data").getBoolean("typingStatus"));
        agent.reply("Hello, let me check.");
        JSONObject reply = next("receiveMsg").getJSONObject("data");
        assertEquals("Hello, let me check.", reply.getString("message"));
        assertEquals(1, reply.getInt("source"));

        emit("sendReadMsg", map("msgIds", Arrays.asList(reply.getString("_id"))));
        assertEquals(reply.getString("_id"), agent.awaitReceipt().getJSONArray("idList").getString(0));
        agent.read(sent.getString("_id"));
        assertEquals("read", next("receiveReceipt").getJSONObject("data").getString("type"));

        agent.endChat();
        ReceiveEndTalkBean end = gson.fromJson(next("receiveEndTalk").toString(), ReceiveEndTalkBean.class);
        assertTrue(end.isSuccess());
        assertTrue(Long.valueOf(end.getData().getCreated_time()) > 0);

        JsonObject history = JsonParser.parseString(postRaw("im/message",
                map("accessToken", token.accessToken, "type", "getMessageList", "curSessionId", token.curSessionId)))
                .getAsJsonObject().getAsJsonObject("data");
        assertEquals(3, history.getAsJsonArray("messages").size());

        assertTrue(agent.session(token.curSessionId).dropVisitor(true).getJSONObject("data").getBoolean("dropped"));
        assertEquals(Socket.EVENT_DISCONNECT, visitorEvents.poll(10, TimeUnit.SECONDS)[0]);
        Thread.sleep(700);
        assertFalse("refused while dropped", visitor.connected());
        agent.allowVisitor();
        assertEquals(Socket.EVENT_RECONNECT, visitorEvents.poll(10, TimeUnit.SECONDS)[0]);
    }

    @Test
    public void routesAnswerAsTheSdkParsesThem() throws Exception {
        WebSiteBean site = this.<WebSiteBean>post("im/webSite", map("type", "GetWebSiteFacade", "webSiteId", "1"),
                new TypeToken<HttpResponse<WebSiteBean>>() {}).data;
        QuestionnaireBean route = site.survey.prechat_survey.questionnaire_items.get(0);
        assertEquals("Route", route.ctl_type);
        assertEquals(route.ctl_source.split(",").length, route.ctl_source_value.split(",").length);

        chat.refuseTokens(true);
        assertFalse(post("im/oauth/accessToken", tokenRequest("skill-order"), new TypeToken<HttpResponse<AccessTokenBean>>() {}).success);
        chat.refuseTokens(false);
        AccessTokenBean token = this.<AccessTokenBean>post("im/oauth/accessToken", tokenRequest("skill-order"),
                new TypeToken<HttpResponse<AccessTokenBean>>() {}).data;

        TypeToken<HttpResponse<OrderListResponse>> orders = new TypeToken<HttpResponse<OrderListResponse>>() {};
        // Ava has no account, so no kept orders (AiCardsTest lists a signed-in visitor's)
        assertEquals(0, post("im/ai", map("page", 1, "accessToken", token.accessToken), orders).data.orderNoList.size());

        TypeToken<HttpResponse<CheckVisitorSurveyBean>> check = new TypeToken<HttpResponse<CheckVisitorSurveyBean>>() {};
        Map<String, Object> checkSurvey = map("type", "checkVisitorSurvey", "curSessionId", token.curSessionId);
        assertFalse(post("im/survey", checkSurvey, check).data.isIsPostSurvey());
        assertTrue(post("im/survey", map("type", "postchat", "curSessionId", token.curSessionId, "csat", "5",
                "survey", Arrays.asList("Service Rating*|5(Excellent)")), check).success);
        assertTrue(post("im/survey", checkSurvey, check).data.isIsPostSurvey());

        HttpResponse<Object> invalid = post("im/survey", map("type", "sendMsgToEmail", "email", "ava@",
                "curSessionId", token.curSessionId), new TypeToken<HttpResponse<Object>>() {});
        assertEquals("Invalid email address.", invalid.error.msg);
        assertTrue(post("im/survey", map("type", "sendMsgToEmail", "email", "ava@example.com",
                "curSessionId", token.curSessionId), new TypeToken<HttpResponse<Object>>() {}).success);
        assertEquals("ava@example.com", chat.hub().emails().get(0).get("email").getAsString());

        TypeToken<HttpResponse<FileExistBean>> file = new TypeToken<HttpResponse<FileExistBean>>() {};
        Map<String, Object> photo = map("data", map("filename", "photo.jpg", "filesize", 4, "filechunksize", 4, "filemd5", "md5-1"));
        FileExistBean checked = post("im/file/p/check_upload", photo, file).data;
        assertEquals(0, checked.getStatus());
        String multipart = "--b\r\nContent-Disposition: form-data; name=\"data\"; filename=\"photo.jpg\"\r\n"
                + "Content-Type: application/octet-steam\r\n\r\nJPEG\r\n--b\r\nContent-Disposition: form-data; name=\"jsonData\"\r\n\r\n"
                + "{\"plat\":\"\",\"data\":{\"_id\":\"" + checked.get_id() + "\",\"curpos\":4}}\r\n--b--\r\n";
        HttpResponse<FileExistBean> uploaded = gson.fromJson(send("im/file/p/upload", multipart, "multipart/form-data; boundary=b"), file.getType());
        assertEquals(1, uploaded.data.getStatus());
        assertEquals(1, post("im/file/p/check_upload", photo, file).data.getStatus());
    }

    // ------------------------------------------------------------------ the visitor, as the SDK talks

    private void connectVisitor(String accessToken) throws Exception {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.reconnectionDelay = 200;
        options.reconnectionDelayMax = 500;
        visitor = IO.socket(chat.url() + "?accessToken=" + accessToken, options);
        for (String event : new String[]{"confirmJoin", "receiveMsg", "receiveTyping", "receiveReceipt", "receiveEndTalk"}) {
            visitor.on(event, args -> visitorEvents.add(new Object[]{event, args[0]}));
        }
        visitor.on(Socket.EVENT_DISCONNECT, args -> visitorEvents.add(new Object[]{Socket.EVENT_DISCONNECT, null}));
        visitor.on(Socket.EVENT_RECONNECT, args -> visitorEvents.add(new Object[]{Socket.EVENT_RECONNECT, null}));
        BlockingQueue<Boolean> connected = new LinkedBlockingQueue<>();
        visitor.on(Socket.EVENT_CONNECT, args -> connected.add(true));
        visitor.connect();
        assertTrue("the visitor connects", connected.poll(10, TimeUnit.SECONDS) != null);
    }

    /** emits gson text as SocketIOProcess does; returns the ack */
    private JSONObject emit(String event, Map<String, Object> params) throws Exception {
        BlockingQueue<JSONObject> ack = new LinkedBlockingQueue<>();
        visitor.emit(event, new Object[]{gson.toJson(params)}, args -> ack.add((JSONObject) args[0]));
        JSONObject answer = ack.poll(10, TimeUnit.SECONDS);
        assertTrue("no ack to " + event, answer != null);
        return answer;
    }

    /** the visitor's next event, which must be this one */
    private JSONObject next(String event) throws Exception {
        Object[] next = visitorEvents.poll(10, TimeUnit.SECONDS);
        assertTrue("no " + event, next != null);
        assertEquals(event, next[0]);
        return (JSONObject) next[1];
    }

    // ------------------------------------------------------------------ HTTP, as HttpApiImpl posts

    private static Map<String, Object> tokenRequest(String skillId) {
        return map("type", "GetVisitorToken", "name", "Ava", "email", "ava@example.com", "skillId", skillId, "webSiteId", "1",
                "prechat_survey", Arrays.asList("New question|", "How can we help you?|Where is my order?"));
    }

    private <T> HttpResponse<T> post(String path, Map<String, Object> params, TypeToken<HttpResponse<T>> type) throws Exception {
        return gson.fromJson(postRaw(path, params), type.getType());
    }

    private String postRaw(String path, Map<String, Object> params) throws Exception {
        return send(path, gson.toJson(params), "application/json");
    }

    private String send(String path, String body, String contentType) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backEnd.server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
