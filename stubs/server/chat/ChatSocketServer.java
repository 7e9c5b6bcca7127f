package server.chat;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.HandshakeData;
import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.handler.ClientHead;
import com.corundumstudio.socketio.listener.DataListener;
import com.corundumstudio.socketio.protocol.Packet;
import com.corundumstudio.socketio.protocol.PacketType;
import com.corundumstudio.socketio.transport.NamespaceClient;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the chat server's socket (the Socket.IO service the SDK's SocketIOProcess connects to
 * with "?accessToken=..."): a netty-socketio server on 127.0.0.1 speaking Engine.IO 3 / Socket.IO 2,
 * the protocol of the app's io.socket:socket.io-client 1.0.0. Its sessions are the {@link ChatHub}'s,
 * opened by the token call of the stand-in back end (ChatRoutes).
 *
 * <p>Two kinds of connection: the visitor (the SDK; "?accessToken=TOKEN", refused when the token is
 * unknown) and the agent ("?role=agent&amp;agentId=..&amp;agentName=..", a test's helper). The server
 * registers the visitor, gives the session to a connected agent (or queues it until one connects),
 * keeps every message in the session's history and relays between the two:
 * <pre>
 * visitor -> server   register, abandon, sendMsg, sendTyping, sendReceiveMsg, sendReadMsg, webHeartbeat
 *                     (each answered by an ack {"success":..,"data":..}); receiveMsg / receiveTyping
 *                     (the SDK's own acks of what it received, ignored)
 * server -> visitor   confirmJoin, receiveMsg, receiveTyping, receiveCommon, receiveEndTalk, receiveReceipt
 * agent -> server     agentMsg, agentTyping, agentReceipt, agentEndTalk, agentCommon, agentDrop (ack: the result;
 *                     agentDrop closes the visitor's transport as a lost network would: the client reconnects by
 *                     itself, refused while {"refuseReconnect":true} holds)
 * server -> agent     agentReady, visitorJoined, visitorMsg, visitorTyping, visitorReceipt, visitorLeft
 * </pre>
 * Payloads arrive either as JSON text (the SDK emits gson's string) or as objects; each agent event may
 * name its session by "curSessionId", else it goes to the latest open session.
 *
 * <p>Start: {@code ChatSocketServer.shared()} (one server per JVM/class loader, started on first use on a free
 * port) or {@code new ChatSocketServer().start(port)}; {@code java -cp ... server.chat.ChatSocketServer 8081}.
 */
public final class ChatSocketServer {
    /** the events the visitor (the SDK's ISocketApiImpl and SocketIOProcess) emits */
    public static final String EVENT_REGISTER = "register";
    public static final String EVENT_ABANDON = "abandon";
    public static final String EVENT_SEND_MSG = "sendMsg";
    public static final String EVENT_SEND_TYPING = "sendTyping";
    public static final String EVENT_SEND_RECEIVE_MSG = "sendReceiveMsg";
    public static final String EVENT_SEND_READ_MSG = "sendReadMsg";
    public static final String EVENT_HEART_BEAT = "webHeartbeat";

    /** the events the SDK listens to (ISocketProcess) */
    public static final String EVENT_CONFIRM_JOIN = "confirmJoin";
    public static final String EVENT_RECEIVE_MSG = "receiveMsg";
    public static final String EVENT_RECEIVE_TYPING = "receiveTyping";
    public static final String EVENT_RECEIVE_COMMON = "receiveCommon";
    public static final String EVENT_RECEIVE_END_TALK = "receiveEndTalk";
    /** the agent's receipts of the visitor's messages (the SDK has no listener: it reads them from the history) */
    public static final String EVENT_RECEIVE_RECEIPT = "receiveReceipt";

    /** the agent's events to the server */
    public static final String AGENT_MSG = "agentMsg";
    public static final String AGENT_TYPING = "agentTyping";
    public static final String AGENT_RECEIPT = "agentReceipt";
    public static final String AGENT_END_TALK = "agentEndTalk";
    public static final String AGENT_COMMON = "agentCommon";
    public static final String AGENT_DROP = "agentDrop";

    /** the server's events to the agent */
    public static final String VISITOR_JOINED = "visitorJoined";
    public static final String VISITOR_MSG = "visitorMsg";
    public static final String VISITOR_TYPING = "visitorTyping";
    public static final String VISITOR_RECEIPT = "visitorReceipt";
    public static final String VISITOR_LEFT = "visitorLeft";
    /** sent to an agent once the server has taken it (its connect listener ran) */
    public static final String AGENT_READY = "agentReady";

    /** what the visitor is told when the chat ends and no text was given */
    public static final String DEFAULT_END_TEXT = "The chat has ended.";

    private static final Gson GSON = new Gson();
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static ChatSocketServer shared;

    private final ChatHub hub = ChatHub.get();
    /** the visitor's socket of each session (curSessionId -> client) */
    private final Map<String, SocketIOClient> visitors = new ConcurrentHashMap<>();
    /** the session of each visitor socket */
    private final Map<UUID, String> sessionOfClient = new ConcurrentHashMap<>();
    /** the connected agents: client id -> {agentId, agentName} */
    private final Map<UUID, String[]> agents = new ConcurrentHashMap<>();
    /** registering and an agent's arrival are one at a time (a queued visitor is never missed) */
    private final Object lock = new Object();
    /** the NOOPs that end a pending poll while a client upgrades (see onPing) */
    private final ScheduledExecutorService upgrades = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "chat-upgrades");
        thread.setDaemon(true);
        return thread;
    });
    private SocketIOServer server;
    private int port;

    /** the JVM's server (one per class loader), started on a free port of 127.0.0.1 on first use */
    public static synchronized ChatSocketServer shared() throws IOException {
        if (shared == null) {
            shared = new ChatSocketServer().start(0);
            final ChatSocketServer started = shared;
            Runtime.getRuntime().addShutdownHook(new Thread(started::stop));
        }
        return shared;
    }

    public synchronized ChatSocketServer start(int port) throws IOException {
        if (port == 0) {
            try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = probe.getLocalPort();
            }
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setAuthorizationListener(this::authorize);
        SocketConfig socketConfig = new SocketConfig();
        socketConfig.setReuseAddress(true);
        config.setSocketConfig(socketConfig);
        server = new SocketIOServer(config);
        server.addConnectListener(this::onConnect);
        server.addDisconnectListener(this::onDisconnect);
        server.addPingListener(this::onPing);
        on(EVENT_REGISTER, this::onRegister);
        on(EVENT_ABANDON, this::onAbandon);
        on(EVENT_SEND_MSG, this::onSendMsg);
        on(EVENT_SEND_TYPING, this::onTyping);
        on(EVENT_SEND_RECEIVE_MSG, (client, data, ack) -> onReceipt(client, data, ack, "receive", 1));
        on(EVENT_SEND_READ_MSG, (client, data, ack) -> onReceipt(client, data, ack, "read", 2));
        // the heartbeat, and the visitor's acks (same event name) of a message or typing it received
        on(EVENT_HEART_BEAT, (client, data, ack) -> ack(ack, success(null)));
        on(EVENT_RECEIVE_MSG, (client, data, ack) -> ack(ack, success(null)));
        on(EVENT_RECEIVE_TYPING, (client, data, ack) -> ack(ack, success(null)));
        on(AGENT_MSG, this::onAgentMsg);
        on(AGENT_TYPING, this::onAgentTyping);
        on(AGENT_RECEIPT, this::onAgentReceipt);
        on(AGENT_END_TALK, this::onAgentEndTalk);
        on(AGENT_COMMON, this::onAgentCommon);
        on(AGENT_DROP, this::onAgentDrop);
        server.start();
        this.port = port;
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public int port() {
        return port;
    }

    /** http://127.0.0.1:port (the SDK's socket URL) */
    public String url() {
        return "http://127.0.0.1:" + port;
    }

    /** drops every connection (visitors and agents) and forgets who was connected */
    public void disconnectAll() {
        if (server != null) {
            for (SocketIOClient client : new ArrayList<>(server.getAllClients())) {
                client.disconnect();
            }
        }
        visitors.clear();
        sessionOfClient.clear();
        agents.clear();
    }

    /** whether the visitor of this session (or of any session, when null) is connected */
    public boolean visitorConnected(String curSessionId) {
        if (curSessionId == null) return !visitors.isEmpty();
        SocketIOClient client = visitors.get(curSessionId);
        return client != null && client.isChannelOpen();
    }

    // ---------------------------------------------------------------- connections

    private boolean authorize(HandshakeData handshake) {
        if ("agent".equals(handshake.getSingleUrlParam("role"))) return true;
        return !hub.refusesVisitors() && hub.byToken(handshake.getSingleUrlParam("accessToken")) != null;
    }

    private void onConnect(SocketIOClient client) {
        synchronized (lock) {
            HandshakeData handshake = client.getHandshakeData();
            if ("agent".equals(handshake.getSingleUrlParam("role"))) {
                String agentId = orElse(handshake.getSingleUrlParam("agentId"), "agent-1");
                String agentName = orElse(handshake.getSingleUrlParam("agentName"), "Agent");
                agents.put(client.getSessionId(), new String[]{agentId, agentName});
                JsonObject ready = new JsonObject();
                ready.addProperty("agentId", agentId);
                ready.addProperty("agentName", agentName);
                client.sendEvent(AGENT_READY, node(ready));
                // the queued visitors go to the agent who just came
                for (ChatHub.Session session : hub.sessions()) {
                    if (session.status == ChatHub.STATUS_QUEUED) join(session, agentId, agentName);
                }
                return;
            }
            ChatHub.Session session = hub.byToken(handshake.getSingleUrlParam("accessToken"));
            if (session == null) {
                client.disconnect();
                return;
            }
            SocketIOClient old = visitors.put(session.curSessionId, client);
            if (old != null && !old.getSessionId().equals(client.getSessionId())) sessionOfClient.remove(old.getSessionId());
            sessionOfClient.put(client.getSessionId(), session.curSessionId);
        }
    }

    /**
     * A ping, the client's websocket probe among them. While the client is still on long-polling, a NOOP on polling
     * every 100 ms ends its pending poll, as Engine.IO's own server does while a transport upgrades: the client holds
     * back what it emits until that poll has ended, and netty-socketio sends one NOOP only, which an earlier poll can take.
     */
    private void onPing(SocketIOClient client) {
        if (!(client instanceof NamespaceClient)) return;
        ClientHead head = ((NamespaceClient) client).getBaseClient();
        long end = System.currentTimeMillis() + server.getConfiguration().getUpgradeTimeout();
        ScheduledFuture<?>[] noops = new ScheduledFuture<?>[1];
        noops[0] = upgrades.scheduleAtFixedRate(() -> {
            if (head.getCurrentTransport() != Transport.POLLING || !head.isChannelOpen() || System.currentTimeMillis() > end) {
                noops[0].cancel(false);
                return;
            }
            head.send(new Packet(PacketType.NOOP), Transport.POLLING);
        }, 100, 100, TimeUnit.MILLISECONDS);
    }

    private void onDisconnect(SocketIOClient client) {
        synchronized (lock) {
            agents.remove(client.getSessionId());
            String sessionId = sessionOfClient.remove(client.getSessionId());
            if (sessionId != null) {
                visitors.remove(sessionId, client);
                JsonObject left = new JsonObject();
                left.addProperty("curSessionId", sessionId);
                left.addProperty("reason", "disconnect");
                toAgents(VISITOR_LEFT, left);
            }
        }
    }

    // ---------------------------------------------------------------- visitor events

    private void onRegister(SocketIOClient client, Object data, AckRequest ack) {
        synchronized (lock) {
            ChatHub.Session session = sessionOf(client);
            if (session == null) {
                ack(ack, failure(403, "Please check: accesstoken may be wrong, curSessionId is empty or queueId is error!"));
                return;
            }
            if (session.status == ChatHub.STATUS_ENDED) {
                // the session has ended: the visitor picks a route again for a new token
                ack(ack, failure(410, "The session has ended."));
                return;
            }
            if (session.status != ChatHub.STATUS_CHATTING) {
                String[] agent = agents.values().stream().findFirst().orElse(null);
                session.status = ChatHub.STATUS_QUEUED;
                JsonObject state = sessionState(session);
                ack(ack, success(state));
                if (agent != null) join(session, agent[0], agent[1]);
                return;
            }
            ack(ack, success(sessionState(session)));
        }
    }

    private void onAbandon(SocketIOClient client, Object data, AckRequest ack) {
        ChatHub.Session session = sessionOf(client);
        if (session == null) {
            ack(ack, failure(403, "session not found"));
            return;
        }
        JsonObject ended = end(session, orElse(string(parse(data), "cuewords"), DEFAULT_END_TEXT), true);
        ended.addProperty("created_time", session.endedAt);
        ack(ack, success(ended));
        JsonObject left = new JsonObject();
        left.addProperty("curSessionId", session.curSessionId);
        left.addProperty("reason", "abandon");
        toAgents(VISITOR_LEFT, left);
    }

    private void onSendMsg(SocketIOClient client, Object data, AckRequest ack) {
        ChatHub.Session session = sessionOf(client);
        JsonObject request = parse(data);
        JsonObject info = request.has("messageInfo") && request.get("messageInfo").isJsonObject()
                ? request.getAsJsonObject("messageInfo") : request;
        if (session == null || session.status == ChatHub.STATUS_ENDED) {
            ack(ack, failure(403, "The session has ended."));
            return;
        }
        String text = string(info, "message");
        boolean hasTemplate = info.has("template") && !info.get("template").isJsonNull();
        boolean hasAttachment = info.has("Attachement") && info.get("Attachement").isJsonArray()
                && info.getAsJsonArray("Attachement").size() > 0;
        if ((text == null || text.trim().isEmpty()) && !hasTemplate && !hasAttachment) {
            ack(ack, failure(400, "The message is empty."));
            return;
        }
        JsonObject message = new JsonObject();
        if (info.has("msgid")) message.add("msgid", info.get("msgid"));
        message.addProperty("message", text == null ? "" : text);
        message.addProperty("source", ChatHub.SOURCE_VISITOR);
        message.addProperty("from", session.visitorName);
        message.addProperty("email", session.email);
        message.addProperty("agnetMsgStatus", 0);
        message.addProperty("visitorMsgStatus", 0);
        if (hasTemplate) message.add("template", info.get("template"));
        if (hasAttachment) message.add("Attachement", info.get("Attachement"));
        JsonObject stored = hub.addMessage(session, message);
        JsonObject answer = stored.deepCopy();
        answer.addProperty("isForward", true);
        ack(ack, success(answer));
        toAgents(VISITOR_MSG, stored);
    }

    private void onTyping(SocketIOClient client, Object data, AckRequest ack) {
        ChatHub.Session session = sessionOf(client);
        if (session == null) {
            ack(ack, failure(403, "session not found"));
            return;
        }
        JsonObject typing = parse(data);
        typing.addProperty("curSessionId", session.curSessionId);
        ack(ack, success(null));
        toAgents(VISITOR_TYPING, typing);
    }

    private void onReceipt(SocketIOClient client, Object data, AckRequest ack, String type, int status) {
        ChatHub.Session session = sessionOf(client);
        if (session == null) {
            ack(ack, failure(403, "session not found"));
            return;
        }
        List<String> marked = hub.markMessages(session, ids(parse(data)), "visitorMsgStatus", status);
        JsonObject receipt = receipt(session, type, marked);
        ack(ack, success(receipt));
        toAgents(VISITOR_RECEIPT, receipt);
    }

    // ---------------------------------------------------------------- agent events

    private void onAgentMsg(SocketIOClient client, Object data, AckRequest ack) {
        JsonObject request = parse(data);
        ChatHub.Session session = target(request);
        if (session == null) {
            ack(ack, failure(404, "no open session"));
            return;
        }
        String[] agent = agentOf(client);
        JsonObject message = new JsonObject();
        message.addProperty("message", orElse(string(request, "message"), ""));
        // 带模板的是 AI 机器人的卡片
        message.addProperty("source", request.has("template") ? ChatHub.SOURCE_AI : ChatHub.SOURCE_AGENT);
        message.addProperty("from", agent[1]);
        message.addProperty("agentId", agent[0]);
        message.addProperty("agentName", agent[1]);
        message.addProperty("agnetMsgStatus", 0);
        message.addProperty("visitorMsgStatus", 0);
        for (String key : new String[]{"template", "Attachement", "msgid"}) {
            if (request.has(key) && !request.get(key).isJsonNull()) message.add(key, request.get(key));
        }
        JsonObject stored = hub.addMessage(session, message);
        toVisitor(session, EVENT_RECEIVE_MSG, success(stored));
        ack(ack, stored);
    }

    private void onAgentTyping(SocketIOClient client, Object data, AckRequest ack) {
        JsonObject request = parse(data);
        ChatHub.Session session = target(request);
        if (session == null) {
            ack(ack, failure(404, "no open session"));
            return;
        }
        JsonObject typing = new JsonObject();
        typing.addProperty("curSessionId", session.curSessionId);
        typing.addProperty("message", orElse(string(request, "message"), ""));
        typing.addProperty("typingStatus", !request.has("typingStatus") || request.get("typingStatus").getAsBoolean());
        toVisitor(session, EVENT_RECEIVE_TYPING, success(typing));
        ack(ack, success(typing));
    }

    private void onAgentReceipt(SocketIOClient client, Object data, AckRequest ack) {
        JsonObject request = parse(data);
        ChatHub.Session session = target(request);
        if (session == null) {
            ack(ack, failure(404, "no open session"));
            return;
        }
        String type = orElse(string(request, "type"), "read");
        List<String> marked = hub.markMessages(session, ids(request), "agnetMsgStatus", "read".equals(type) ? 2 : 1);
        JsonObject receipt = receipt(session, type, marked);
        toVisitor(session, EVENT_RECEIVE_RECEIPT, success(receipt));
        ack(ack, success(receipt));
    }

    private void onAgentEndTalk(SocketIOClient client, Object data, AckRequest ack) {
        JsonObject request = parse(data);
        ChatHub.Session session = target(request);
        if (session == null) {
            ack(ack, failure(404, "no open session"));
            return;
        }
        boolean valid = !request.has("isValid") || request.get("isValid").getAsBoolean();
        JsonObject ended = end(session, orElse(string(request, "cuewords"), DEFAULT_END_TEXT), valid);
        // ReceiveEndTalkBean: created_time is read as a string holding the milliseconds
        ended.addProperty("created_time", String.valueOf(session.endedAt));
        toVisitor(session, EVENT_RECEIVE_END_TALK, success(ended));
        ack(ack, success(ended));
    }

    private void onAgentCommon(SocketIOClient client, Object data, AckRequest ack) {
        JsonObject request = parse(data);
        ChatHub.Session session = target(request);
        if (session == null) {
            ack(ack, failure(404, "no open session"));
            return;
        }
        String[] agent = agentOf(client);
        int type = request.has("type") ? request.get("type").getAsInt() : 2;
        String agentId = orElse(string(request, "agentId"), agent[0]);
        String agentName = orElse(string(request, "agentName"), agent[1]);
        if (type == 2) {
            // transfer: the session goes to the other agent
            session.agentId = agentId;
            session.agentName = agentName;
        } else if (type == 1 || type == 9) {
            session.status = ChatHub.STATUS_NONE;
        }
        JsonObject common = new JsonObject();
        common.addProperty("type", type);
        common.addProperty("agentId", agentId);
        common.addProperty("agentName", agentName);
        common.addProperty("curSessionId", session.curSessionId);
        common.addProperty("cuewords", orElse(string(request, "cuewords"), ""));
        toVisitor(session, EVENT_RECEIVE_COMMON, success(common));
        ack(ack, success(common));
    }

    private void onAgentDrop(SocketIOClient client, Object data, AckRequest ack) {
        JsonObject request = parse(data);
        ChatHub.Session session = target(request);
        if (request.has("refuseReconnect")) hub.setRefuseVisitors(request.get("refuseReconnect").getAsBoolean());
        SocketIOClient visitor = session == null ? null : visitors.remove(session.curSessionId);
        if (visitor != null) {
            sessionOfClient.remove(visitor.getSessionId());
            // close the transport (Engine.IO close) as a lost network would: the client reconnects by itself (refused while refuseReconnect holds)
            if (visitor instanceof NamespaceClient) {
                ((NamespaceClient) visitor).getBaseClient().disconnect();
            } else {
                visitor.disconnect();
            }
        }
        JsonObject dropped = new JsonObject();
        dropped.addProperty("dropped", visitor != null);
        ack(ack, success(dropped));
    }

    // ---------------------------------------------------------------- helpers

    private void join(ChatHub.Session session, String agentId, String agentName) {
        session.status = ChatHub.STATUS_CHATTING;
        session.agentId = agentId;
        session.agentName = agentName;
        JsonObject joined = new JsonObject();
        joined.addProperty("agentId", agentId);
        joined.addProperty("agentName", agentName);
        joined.addProperty("curSessionId", session.curSessionId);
        toVisitor(session, EVENT_CONFIRM_JOIN, success(joined));
        JsonObject visitor = new JsonObject();
        visitor.addProperty("curSessionId", session.curSessionId);
        visitor.addProperty("visitorName", session.visitorName);
        visitor.addProperty("email", session.email);
        visitor.addProperty("skillId", session.skillId);
        visitor.addProperty("question", session.question);
        toAgents(VISITOR_JOINED, visitor);
    }

    private JsonObject end(ChatHub.Session session, String cuewords, boolean valid) {
        session.status = ChatHub.STATUS_ENDED;
        session.endedAt = hub.now();
        JsonObject ended = new JsonObject();
        ended.addProperty("curSessionId", session.curSessionId);
        ended.addProperty("cuewords", cuewords);
        ended.addProperty("isValid", String.valueOf(valid));
        JsonObject message = new JsonObject();
        message.addProperty("message", cuewords);
        message.addProperty("source", ChatHub.SOURCE_SYSTEM);
        message.addProperty("createTime", session.endedAt);
        hub.addMessage(session, message);
        return ended;
    }

    private static JsonObject sessionState(ChatHub.Session session) {
        JsonObject state = new JsonObject();
        state.addProperty("curSessionId", session.curSessionId);
        state.addProperty("status", session.status);
        return state;
    }

    private static JsonObject receipt(ChatHub.Session session, String type, List<String> ids) {
        JsonObject receipt = new JsonObject();
        receipt.addProperty("type", type);
        receipt.addProperty("curSessionId", session.curSessionId);
        JsonArray idList = new JsonArray();
        ids.forEach(idList::add);
        receipt.add("idList", idList);
        return receipt;
    }

    private ChatHub.Session sessionOf(SocketIOClient client) {
        String sessionId = sessionOfClient.get(client.getSessionId());
        return sessionId == null ? null : hub.bySessionId(sessionId);
    }

    private ChatHub.Session target(JsonObject request) {
        String sessionId = string(request, "curSessionId");
        return sessionId != null ? hub.bySessionId(sessionId) : hub.latestOpen();
    }

    private String[] agentOf(SocketIOClient client) {
        String[] agent = agents.get(client.getSessionId());
        return agent != null ? agent : new String[]{"agent-1", "Agent"};
    }

    private void toVisitor(ChatHub.Session session, String event, JsonObject payload) {
        SocketIOClient client = visitors.get(session.curSessionId);
        if (client != null) client.sendEvent(event, node(payload));
    }

    private void toAgents(String event, JsonObject payload) {
        if (server == null) return;
        for (UUID id : agents.keySet()) {
            SocketIOClient client = server.getClient(id);
            if (client != null) client.sendEvent(event, node(payload));
        }
    }

    private void on(String event, DataListener<Object> listener) {
        server.addEventListener(event, Object.class, listener);
    }

    private static void ack(AckRequest ack, JsonObject payload) {
        if (ack.isAckRequested()) ack.sendAckData(node(payload));
    }

    /** the chat server's answer: {"success":true,"data":...} */
    static JsonObject success(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        if (data != null) answer.add("data", data);
        return answer;
    }

    /** the chat server's error: {"success":false,"error":{"code":..,"msg":..,"message":..}} (ErrorBean) */
    static JsonObject failure(int code, String msg) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("msg", msg);
        error.addProperty("message", msg);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.add("error", error);
        return answer;
    }

    /** a Jackson tree of the Gson object, for netty-socketio to send as a JSON object */
    private static Object node(JsonObject payload) {
        try {
            return MAPPER.readTree(payload.toString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** an event's data: gson text (what the SDK emits) or a decoded object */
    static JsonObject parse(Object data) {
        try {
            JsonElement element = data instanceof String ? JsonParser.parseString((String) data) : GSON.toJsonTree(data);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        if (value == null || value.isJsonNull()) return null;
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** the message ids of a receipt: msgIds (the SDK) or idList (the agent), each an _id or a msgid */
    static List<String> ids(JsonObject request) {
        List<String> ids = new ArrayList<>();
        for (String key : new String[]{"msgIds", "idList"}) {
            JsonElement value = request.get(key);
            if (value != null && value.isJsonArray()) {
                for (JsonElement id : value.getAsJsonArray()) ids.add(id.getAsString());
            }
        }
        return ids;
    }

    private static String orElse(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** java server.chat.ChatSocketServer [PORT] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        ChatSocketServer server = new ChatSocketServer().start(port);
        System.out.println("stand-in chat socket on " + server.url());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
