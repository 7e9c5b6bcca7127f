package server;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonElement;
import com.jalrirex.framework.remote.config.ApiHost;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import io.socket.client.IO;
import io.socket.client.Socket;
import server.chat.ChatSocketServer;

/**
 * A test's agent on the stand-in chat server: a real socket.io-client connection
 * ("?role=agent&amp;agentId=..&amp;agentName=..") that receives what the visitor (the SDK) sends and
 * answers as an agent would. Each await* waits up to 10 s (idling the Robolectric main looper when
 * there is one, so the SDK's callbacks run) and fails the test when nothing came. Each action waits
 * for the server's answer and returns it. Actions go to the session named by {@link #session(String)},
 * else to the latest open one.
 *
 * <pre>
 * ChatAgent agent = chat.agent();            // StandInChat rule; connected, named "Anna"
 * agent.awaitJoin();                          // the visitor registered and was given to the agent
 * JSONObject msg = agent.awaitMessage("Hi");  // the visitor's message as the server stored it (_id, msgid, message, ...)
 * agent.typing(true); agent.reply("Hello!"); agent.read(msg.getString("_id"));
 * agent.sendCard("orderQueryForMail");        // an AI card of data.json's im_ai_cards
 * agent.awaitEvent("orderQueryForMail");      // the visitor's choice on it: {formId, orderNo, ...}
 * agent.endChat(); agent.dropVisitor(true);   // end the talk; cut the visitor's socket (and refuse it again)
 * </pre>
 */
public final class ChatAgent implements AutoCloseable {
    private static final long TIMEOUT_MS = 10_000;
    private static boolean noLooper;

    public final String agentId;
    public final String agentName;
    private final Socket socket;
    private final BlockingQueue<JSONObject> joins = new LinkedBlockingQueue<>();
    private final BlockingQueue<JSONObject> messages = new LinkedBlockingQueue<>();
    private final BlockingQueue<JSONObject> typings = new LinkedBlockingQueue<>();
    private final BlockingQueue<JSONObject> receipts = new LinkedBlockingQueue<>();
    private final BlockingQueue<JSONObject> lefts = new LinkedBlockingQueue<>();
    private String session;

    public ChatAgent(String socketUrl, String agentId, String agentName) {
        this.agentId = agentId;
        this.agentName = agentName;
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.reconnection = false;
        options.query = "role=agent&agentId=" + agentId + "&agentName=" + agentName.replace(" ", "%20");
        try {
            socket = IO.socket(socketUrl, options);
        } catch (java.net.URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
        listen(ChatSocketServer.VISITOR_JOINED, joins);
        listen(ChatSocketServer.VISITOR_MSG, messages);
        listen(ChatSocketServer.VISITOR_TYPING, typings);
        listen(ChatSocketServer.VISITOR_RECEIPT, receipts);
        listen(ChatSocketServer.VISITOR_LEFT, lefts);
    }

    /** connects and waits until the server has taken the agent */
    public ChatAgent connect() {
        CompletableFuture<Boolean> connected = new CompletableFuture<>();
        socket.once(ChatSocketServer.AGENT_READY, args -> connected.complete(true));
        socket.once(Socket.EVENT_CONNECT_ERROR, args -> connected.completeExceptionally(new IOException("agent could not connect")));
        socket.connect();
        await(connected, "the agent's connection");
        return this;
    }

    public boolean connected() {
        return socket.connected();
    }

    /** the session the actions go to (null: the latest open one) */
    public ChatAgent session(String curSessionId) {
        this.session = curSessionId;
        return this;
    }

    // ------------------------------------------------------------ what the visitor did

    /** the next visitor given to this agent: {curSessionId, visitorName, email, skillId, question} */
    public JSONObject awaitJoin() {
        return take(joins, "a visitor joining", m -> true);
    }

    /** the visitor's next message: {_id, msgid, message, source 2, createTime, template?, Attachement?} */
    public JSONObject awaitMessage() {
        return take(messages, "a visitor message", m -> true);
    }

    /** the visitor's next message with this text (earlier ones are skipped) */
    public JSONObject awaitMessage(String text) {
        return take(messages, "the visitor message \"" + text + "\"", m -> text.equals(m.optString("message")));
    }

    /** the visitor's next message that passes the check (earlier ones are skipped) */
    public JSONObject awaitMessage(Predicate<JSONObject> check) {
        return take(messages, "a matching visitor message", check);
    }

    /**
     * the visitor's next AI event (a choice on a card: order, cancel reason, return items, address) whose
     * formId is this one: the message template's data.eventData, e.g. {formId, orderNo, cancelReason, refundMethod}
     */
    public JSONObject awaitEvent(String formId) {
        return eventData(take(messages, "the visitor's " + formId + " event", m -> formId.equals(eventData(m).optString("formId"))));
    }

    /** a message's template data.eventData (empty when it has none) */
    public static JSONObject eventData(JSONObject message) {
        JSONObject template = message.optJSONObject("template");
        JSONObject data = template == null ? null : template.optJSONObject("data");
        JSONObject eventData = data == null ? null : data.optJSONObject("eventData");
        return eventData != null ? eventData : new JSONObject();
    }

    /** the visitor's next typing event (its payload, with curSessionId) */
    public JSONObject awaitTyping() {
        return take(typings, "the visitor typing", m -> true);
    }

    /** the visitor's next receipt: {type "receive"/"read", idList, curSessionId} */
    public JSONObject awaitReceipt() {
        return take(receipts, "a visitor receipt", m -> true);
    }

    /** the visitor leaving: {curSessionId, reason "abandon"/"disconnect"} */
    public JSONObject awaitLeft() {
        return take(lefts, "the visitor leaving", m -> true);
    }

    /** what came and was not awaited yet is dropped */
    public void clear() {
        joins.clear();
        messages.clear();
        typings.clear();
        receipts.clear();
        lefts.clear();
    }

    // ------------------------------------------------------------ what the agent does

    /** a text message to the visitor; returns the stored message (_id, createTime, ...) */
    public JSONObject reply(String text) {
        return emit(ChatSocketServer.AGENT_MSG, body("message", text));
    }

    /** an AI card of data.json's im_ai_cards (by formId) as a message to the visitor */
    public JSONObject sendCard(String formId) {
        JsonElement cards = loadCards().get(formId);
        if (cards == null) throw new IllegalArgumentException("no card " + formId + " in data.json's im_ai_cards");
        String baseUrl = System.getProperty(ApiHost.PROPERTY, ApiHost.DEFAULT_BASE_URL);
        return sendTemplate(json(cards.toString().replace("${baseUrl}", baseUrl)), "");
    }

    /** a message carrying an AI template ({dataType, data}) */
    public JSONObject sendTemplate(JSONObject template, String text) {
        return emit(ChatSocketServer.AGENT_MSG, body("message", text, "template", template));
    }

    /** the agent is typing (true) or stopped (false) */
    public JSONObject typing(boolean typing) {
        return emit(ChatSocketServer.AGENT_TYPING, body("typingStatus", typing, "message", typing ? "..." : ""));
    }

    /** the agent read the visitor's messages (ids: _id or msgid) */
    public JSONObject read(String... ids) {
        return emit(ChatSocketServer.AGENT_RECEIPT, body("type", "read", "idList", new JSONArray(java.util.Arrays.asList(ids))));
    }

    /** the agent's client received the visitor's messages */
    public JSONObject received(String... ids) {
        return emit(ChatSocketServer.AGENT_RECEIPT, body("type", "receive", "idList", new JSONArray(java.util.Arrays.asList(ids))));
    }

    /** ends the talk (receiveEndTalk to the visitor, with the survey offered) */
    public JSONObject endChat() {
        return endChat(ChatSocketServer.DEFAULT_END_TEXT);
    }

    public JSONObject endChat(String cuewords) {
        return emit(ChatSocketServer.AGENT_END_TALK, body("cuewords", cuewords, "isValid", true));
    }

    /** hands the visitor to another agent (receiveCommon type 2) */
    public JSONObject transfer(String toAgentId, String toAgentName) {
        return emit(ChatSocketServer.AGENT_COMMON, body("type", 2, "agentId", toAgentId, "agentName", toAgentName));
    }

    /** a receiveCommon of another type: 1 no agents, 3 agent disconnected, 4 agent reconnecting, 9 error */
    public JSONObject common(int type) {
        return emit(ChatSocketServer.AGENT_COMMON, body("type", type));
    }

    /**
     * cuts the visitor's socket as a lost network would (the client reconnects by itself); with
     * refuseReconnect the server refuses the visitor until {@link #allowVisitor()}
     */
    public JSONObject dropVisitor(boolean refuseReconnect) {
        return emit(ChatSocketServer.AGENT_DROP, body("refuseReconnect", refuseReconnect));
    }

    /** lets a dropped visitor connect again */
    public void allowVisitor() {
        server.chat.ChatHub.get().setRefuseVisitors(false);
    }

    @Override
    public void close() {
        socket.off();
        socket.disconnect();
        socket.close();
    }

    // ------------------------------------------------------------ plumbing

    /** the event's body: the session (when one is named) and the given keys and values */
    private JSONObject body(Object... keysAndValues) {
        JSONObject body = new JSONObject();
        if (session != null) put(body, "curSessionId", session);
        for (int i = 0; i < keysAndValues.length; i += 2) put(body, (String) keysAndValues[i], keysAndValues[i + 1]);
        return body;
    }

    private JSONObject emit(String event, JSONObject body) {
        assertTrue("the agent is not connected", socket.connected());
        CompletableFuture<JSONObject> answer = new CompletableFuture<>();
        socket.emit(event, new Object[]{body}, args -> answer.complete(args.length > 0 && args[0] instanceof JSONObject ? (JSONObject) args[0] : new JSONObject()));
        return await(answer, "the server's answer to " + event);
    }

    private void listen(String event, BlockingQueue<JSONObject> queue) {
        socket.on(event, args -> {
            if (args.length > 0 && args[0] instanceof JSONObject) queue.add((JSONObject) args[0]);
        });
    }

    private static JSONObject take(BlockingQueue<JSONObject> queue, String what, Predicate<JSONObject> check) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            JSONObject next = queue.poll();
            if (next != null) {
                if (check.test(next)) return next;
                continue;
            }
            idle();
        }
        fail("the agent got no " + what + " in 10 s");
        return null;
    }

    private static <T> T await(CompletableFuture<T> future, String what) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!future.isDone() && System.currentTimeMillis() < end) idle();
        try {
            return future.get(1, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            throw new AssertionError("no " + what + " in 10 s", e);
        }
    }

    /** lets the Robolectric main looper run (when there is one) and waits a little */
    private static void idle() {
        if (!noLooper) {
            try {
                ShadowLooper.idleMainLooper();
            } catch (Throwable notRobolectric) {
                noLooper = true;
            }
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AssertionError(e);
        }
    }

    private static com.google.gson.JsonObject loadCards() {
        try {
            JsonElement cards = DataStore.load(DataStore.defaultFile()).get("im_ai_cards");
            return cards != null && cards.isJsonObject() ? cards.getAsJsonObject() : new com.google.gson.JsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
