package server;

import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;

import server.chat.ChatHub;
import server.chat.ChatSocketServer;

/**
 * The stand-in chat server for one test: the socket server (one per JVM, started on a free port of
 * 127.0.0.1 on first use) with the SDK's socket-URL setting (system property
 * {@value #PROPERTY}) pointed at it and the chat's state cleared before and after the test. The chat's
 * HTTP calls are routes of the stand-in back end: use it beside {@link StandInBackEnd}.
 *
 * <pre>
 * &#64;Rule public StandInBackEnd backEnd = new StandInBackEnd();
 * &#64;Rule public StandInChat chat = new StandInChat();
 * ...
 * ChatAgent agent = chat.agent();   // an agent connected before the visitor registers
 * </pre>
 */
public class StandInChat extends ExternalResource {
    /** IMSdk's socket-URL setting */
    public static final String PROPERTY = "jalrirex.im.socketUrl";

    public ChatSocketServer server;
    private final List<ChatAgent> agents = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        server = ChatSocketServer.shared();
        server.disconnectAll();
        ChatHub.get().reset();
        System.setProperty(PROPERTY, server.url());
    }

    @Override
    protected void after() {
        for (ChatAgent agent : agents) agent.close();
        agents.clear();
        System.clearProperty(PROPERTY);
        server.disconnectAll();
        ChatHub.get().reset();
    }

    /** the socket URL (http://127.0.0.1:port) */
    public String url() {
        return server.url();
    }

    /** the chat's state: sessions and their history, surveys, e-mailed transcripts, uploads, logs */
    public ChatHub hub() {
        return ChatHub.get();
    }

    /** the session opened last that has not ended, or null */
    public ChatHub.Session session() {
        return ChatHub.get().latestOpen();
    }

    /** the test's agent ("agent-1", "Anna"), connected on first call */
    public ChatAgent agent() {
        return agents.isEmpty() ? agent("agent-1", "Anna") : agents.get(0);
    }

    /** another agent, connected */
    public ChatAgent agent(String agentId, String agentName) {
        ChatAgent agent = new ChatAgent(server.url(), agentId, agentName).connect();
        agents.add(agent);
        return agent;
    }

    /** the token call answers an error from now on (the refused-token path) */
    public void refuseTokens(boolean refuse) {
        ChatHub.get().setRefuseTokens(refuse);
    }

    /** the socket refuses the visitor's connections from now on (the offline path) */
    public void refuseVisitors(boolean refuse) {
        ChatHub.get().setRefuseVisitors(refuse);
    }
}
