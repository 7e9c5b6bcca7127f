package server.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the chat server's state (the visitor sessions the real chat service keeps): one
 * instance for the JVM, shared by the chat's HTTP routes on the stand-in back end (ChatRoutes) and
 * the socket server (ChatSocketServer). It keeps each visitor's token and session, the history of
 * the session's messages, the surveys (ratings) and transcript e-mails asked for, the uploaded
 * files and the SDK's network logs. {@link #reset()} starts over (the test rule calls it).
 */
public final class ChatHub {
    /** session status as checkVisitorStatus answers it: not registered, chatting, queued, ended */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_CHATTING = 1;
    public static final int STATUS_QUEUED = 2;
    public static final int STATUS_ENDED = 3;

    /** message source as the SDK reads it (MessagesBean): system, agent, visitor */
    public static final int SOURCE_SYSTEM = 0;
    public static final int SOURCE_AGENT = 1;
    public static final int SOURCE_VISITOR = 2;
    /** the AI bot's card (MessagesBean.AI_TEMPLATE) */
    public static final int SOURCE_AI = 3;

    /** one visitor's chat */
    public static final class Session {
        public final String accessToken;
        public final String curSessionId;
        public final String visitorName;
        public final String email;
        public final String skillId;
        public final String question;
        public int status = STATUS_NONE;
        public String agentId = "";
        public String agentName = "";
        /** the messages of the session in the order they were sent (MessagesBean's JSON) */
        public final List<JsonObject> messages = new ArrayList<>();
        /** the post-chat survey, once answered */
        public JsonObject survey;
        /** how the session ended (abandon or end talk), once it has */
        public long endedAt;

        Session(String accessToken, String curSessionId, String visitorName, String email, String skillId, String question) {
            this.accessToken = accessToken;
            this.curSessionId = curSessionId;
            this.visitorName = visitorName;
            this.email = email;
            this.skillId = skillId;
            this.question = question;
        }
    }

    private static final ChatHub INSTANCE = new ChatHub();

    private final AtomicLong ids = new AtomicLong(1);
    private final Map<String, Session> byToken = new LinkedHashMap<>();
    private final Map<String, Session> bySession = new LinkedHashMap<>();
    private final List<JsonObject> emails = new ArrayList<>();
    private final List<JsonObject> uploads = new ArrayList<>();
    private final List<JsonObject> logs = new ArrayList<>();
    /** a test's switch: the token call answers an error (the "refused token" path) */
    private volatile boolean refuseTokens;
    /** a test's switch: the socket refuses the visitor's connections (the offline path) */
    private volatile boolean refuseVisitors;

    private ChatHub() {
    }

    public static ChatHub get() {
        return INSTANCE;
    }

    /** forgets every session, e-mail, upload and log; switches back to accepting tokens and visitors */
    public synchronized void reset() {
        byToken.clear();
        bySession.clear();
        emails.clear();
        uploads.clear();
        logs.clear();
        refuseTokens = false;
        refuseVisitors = false;
    }

    public long now() {
        return System.currentTimeMillis();
    }

    public String nextId(String prefix) {
        return prefix + Long.toHexString(System.nanoTime() & 0xffffff) + ids.getAndIncrement();
    }

    public void setRefuseTokens(boolean refuse) {
        refuseTokens = refuse;
    }

    public boolean refusesTokens() {
        return refuseTokens;
    }

    public void setRefuseVisitors(boolean refuse) {
        refuseVisitors = refuse;
    }

    public boolean refusesVisitors() {
        return refuseVisitors;
    }

    /** a new session for GetVisitorToken */
    public synchronized Session open(String webSiteId, String name, String email, String skillId, String question) {
        long n = ids.getAndIncrement();
        String token = "vt" + Long.toHexString(System.nanoTime()) + n;
        String sessionId = "visitor" + (webSiteId == null ? "" : webSiteId) + "-" + Long.toHexString(System.nanoTime()) + n;
        Session session = new Session(token, sessionId, name == null || name.isEmpty() ? "Visitor" + n : name,
                email == null ? "" : email, skillId, question);
        byToken.put(token, session);
        bySession.put(sessionId, session);
        return session;
    }

    public synchronized Session byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    public synchronized Session bySessionId(String sessionId) {
        return sessionId == null ? null : bySession.get(sessionId);
    }

    /** the session of a call: by its token, else by its session id */
    public synchronized Session find(String token, String sessionId) {
        Session session = byToken(token);
        return session != null ? session : bySessionId(sessionId);
    }

    /** the session opened last that has not ended (null if none) */
    public synchronized Session latestOpen() {
        Session latest = null;
        for (Session session : bySession.values()) {
            if (session.status != STATUS_ENDED) latest = session;
        }
        return latest;
    }

    public synchronized List<Session> sessions() {
        return new ArrayList<>(bySession.values());
    }

    /** stores a message of the session, giving it an _id, a msgid and a createTime when it has none */
    public synchronized JsonObject addMessage(Session session, JsonObject message) {
        if (!message.has("_id")) message.addProperty("_id", nextId("m"));
        if (!message.has("createTime")) message.addProperty("createTime", now());
        if (!message.has("msgid")) message.addProperty("msgid", message.get("_id").getAsString());
        message.addProperty("curSessionId", session.curSessionId);
        session.messages.add(message);
        return message.deepCopy();
    }

    /** sets a status field (agnetMsgStatus or visitorMsgStatus) of the session's messages with these ids */
    public synchronized List<String> markMessages(Session session, List<String> ids, String field, int status) {
        List<String> marked = new ArrayList<>();
        for (JsonObject message : session.messages) {
            String id = message.get("_id").getAsString();
            String msgid = message.has("msgid") ? message.get("msgid").getAsString() : "";
            if (ids.contains(id) || ids.contains(msgid)) {
                message.addProperty(field, status);
                marked.add(id);
            }
        }
        return marked;
    }

    /** up to {@code limit} messages sent before {@code before} (all when 0), oldest first */
    public synchronized JsonArray history(Session session, long before, int limit) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject message : session.messages) {
            if (before <= 0 || message.get("createTime").getAsLong() < before) list.add(message);
        }
        JsonArray array = new JsonArray();
        for (JsonObject message : list.subList(Math.max(0, list.size() - limit), list.size())) {
            array.add(message.deepCopy());
        }
        return array;
    }

    public synchronized void addEmail(JsonObject email) {
        emails.add(email);
    }

    /** the transcripts asked for by e-mail: {email, curSessionId, messages} */
    public synchronized List<JsonObject> emails() {
        return new ArrayList<>(emails);
    }

    public synchronized void addUpload(JsonObject upload) {
        uploads.add(upload);
    }

    /** the files the SDK checked or uploaded: {_id, filename, filesize, filemd5, uploaded} */
    public synchronized List<JsonObject> uploads() {
        return new ArrayList<>(uploads);
    }

    public synchronized JsonObject uploadById(String id) {
        for (JsonObject upload : uploads) {
            if (upload.get("_id").getAsString().equals(id)) return upload;
        }
        return null;
    }

    public synchronized JsonObject uploadByMd5(String md5) {
        for (JsonObject upload : uploads) {
            JsonElement value = upload.get("filemd5");
            if (value != null && md5 != null && md5.equals(value.getAsString()) && upload.get("uploaded").getAsBoolean()) {
                return upload;
            }
        }
        return null;
    }

    public synchronized void addLog(JsonObject log) {
        logs.add(log);
    }

    /** what the SDK's NetWorkLogHelper posted */
    public synchronized List<JsonObject> logs() {
        return new ArrayList<>(logs);
    }
}
