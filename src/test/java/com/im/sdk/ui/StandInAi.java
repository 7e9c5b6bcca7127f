package com.im.sdk.ui;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrirex.framework.remote.config.ApiHost;

import java.lang.reflect.Method;

import server.DataStore;
import server.StandInChat;
import server.chat.ChatHub;
import server.chat.ChatSocketServer;

/**
 * The chat's AI bot on the stand-in chat server: sends an AI card of data.json's im_ai_cards to the
 * visitor as the bot's message (source 3, MessagesBean.AI_TEMPLATE), which the chat shows with its
 * card layouts. The stand-in's agent ({@code ChatAgent.sendCard}) sends its cards as agent messages
 * (source 1), which the chat shows as plain agent text; until the stand-in has a bot of its own, this
 * helper stores the card in the session's history and pushes it on the visitor's socket the way the
 * server's agent-message handler does.
 */
public final class StandInAi {
    /** MessagesBean.AI_TEMPLATE */
    static final int SOURCE_AI = 3;

    private StandInAi() {
    }

    /** the card (by formId) to the visitor of the latest open session */
    public static JsonObject sendCard(StandInChat chat, String formId) throws Exception {
        JsonElement card = DataStore.load(DataStore.defaultFile()).get("im_ai_cards").getAsJsonObject().get(formId);
        if (card == null) throw new IllegalArgumentException("no card " + formId + " in data.json's im_ai_cards");
        String baseUrl = System.getProperty(ApiHost.PROPERTY, ApiHost.DEFAULT_BASE_URL);
        JsonObject message = new JsonObject();
        message.addProperty("message", "");
        message.addProperty("source", SOURCE_AI);
        message.addProperty("agnetMsgStatus", 0);
        message.addProperty("visitorMsgStatus", 0);
        message.add("template", JsonParser.parseString(card.toString().replace("${baseUrl}", baseUrl)));
        ChatHub.Session session = chat.session();
        JsonObject stored = chat.hub().addMessage(session, message);

        Method success = ChatSocketServer.class.getDeclaredMethod("success", JsonElement.class);
        success.setAccessible(true);
        Method toVisitor = ChatSocketServer.class.getDeclaredMethod("toVisitor", ChatHub.Session.class, String.class, JsonObject.class);
        toVisitor.setAccessible(true);
        toVisitor.invoke(chat.server, session, ChatSocketServer.EVENT_RECEIVE_MSG, success.invoke(null, stored));
        return stored;
    }
}
