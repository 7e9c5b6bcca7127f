package server.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.im.sdk.EventType;
import com.im.sdk.HttpApiImpl;
import com.im.sdk.IMSdk;
import com.im.sdk.ISocketApiImpl;
import com.im.sdk.bean.AccessTokenBean;
import com.im.sdk.bean.CheckVisitorSurveyBean;
import com.im.sdk.bean.FileExistBean;
import com.im.sdk.bean.MessagesBean;
import com.im.sdk.bean.ai.OrderListResponse;
import com.im.sdk.bean.website.WebSiteBean;
import com.im.sdk.intf.Callback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import server.ChatAgent;
import server.StandInBackEnd;
import server.StandInChat;

/** The SDK's own HTTP and socket classes (HttpApiImpl, ISocketApiImpl) against the stand-in chat server. */
@RunWith(RobolectricTestRunner.class)
public class ChatServerSdkTest {
    @Rule
    public StandInBackEnd backEnd = new StandInBackEnd();
    @Rule
    public StandInChat chat = new StandInChat();

    private final HttpApiImpl http = new HttpApiImpl();
    private final ISocketApiImpl socket = new ISocketApiImpl();
    /** the last answer of each event id: {exception, first arg} */
    private final Map<Integer, Object[]> answers = new ConcurrentHashMap<>();
    private final List<Object[]> pushed = new CopyOnWriteArrayList<>();
    private final Callback record = (code, e, args) -> answers.put(code, new Object[]{e, args != null && args.length > 0 ? args[0] : null});

    @Before
    public void setUp() {
        IMSdk.init(ApplicationProvider.getApplicationContext(), false);
        IMSdk.webSiteId = "1";
        IMSdk.setUser("Ava", "ava@example.com");
    }

    @After
    public void tearDown() {
        socket.disConnect();
        IMSdk.release();
    }

    @Test
    public void visitorChatsWithTheAgentThroughTheSdkSocket() throws Exception {
        startSession();
        ChatAgent agent = chat.agent();
        socket.initSocket((code, e, args) -> pushed.add(new Object[]{code, args != null && args.length > 0 ? args[0] : null}));
        StandInBackEnd.await(socket::connected);

        socket.register(record);
        assertTrue(((JSONObject) await(EventType.TYPE_REGISTER)).getBoolean("success"));
        assertEquals("Where is my order?", agent.awaitJoin().getString("question"));
        awaitPushed(EventType.TYPE_CONFIRM_JOIN);

        MessagesBean hi = new MessagesBean(System.currentTimeMillis(), MessagesBean.MY_MESSAGE, "Hi");
        hi.setMsgid("m-1");
        socket.sendMessage(hi, record);
        assertEquals("Hi", ((JSONObject) await(EventType.TYPE_SEND_MSG)).getJSONObject("data").getString("message"));
        agent.awaitMessage("Hi");
        agent.reply("Hello, Ava");
        assertEquals("Hello, Ava", ((JSONObject) awaitPushed(EventType.TYPE_RECEIVE_MSG)).getJSONObject("data").getString("message"));

        http.requestMessages(0, (code, e, args) -> answers.put(-1, new Object[]{e, args.length > 0 ? args[0] : null}));
        @SuppressWarnings("unchecked")
        List<MessagesBean> history = (List<MessagesBean>) await(-1);
        assertEquals(2, history.size());
        assertEquals(MessagesBean.OTHER_MESSAGE, history.get(1).getSource());
    }

    @Test
    public void httpCallsAnswerAsTheSdkReadsThem() throws Exception {
        http.requestWebsiteInfo(record);
        assertEquals("Route", ((WebSiteBean) await(EventType.TYPE_REQUEST_WEB_SITE_INFO)).survey.prechat_survey.questionnaire_items.get(0).ctl_type);
        startSession();

        http.requestHistoryToEmail("ava@", record);
        await(EventType.TYPE_SEND_HISTORY_TO_EMAIL, "Invalid email address.");
        http.requestHistoryToEmail("ava@example.com", record);
        await(EventType.TYPE_SEND_HISTORY_TO_EMAIL);
        http.requestEvaluate("Quick answer", true, 5, record);
        await(EventType.TYPE_REQUEST_EVALUATE);
        http.requestCheckVisitorSurvey(record);
        assertTrue(((CheckVisitorSurveyBean) await(EventType.TYPE_CHECK_VISITOR_SURVEY)).isIsPostSurvey());

        http.requestAiOrders(record, 1, 10);
        OrderListResponse orders = (OrderListResponse) await(EventType.TYPE_REQUEST_ORDER_LIST);
        assertEquals("Please choose an order", orders.titleApp);
        assertEquals(0, orders.orderNoList.size());

        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        http.checkFileExist(photo, "m-2", record);
        FileExistBean checked = (FileExistBean) await(EventType.TYPE_REQUEST_FILE_EXIST);
        assertEquals(0, checked.getStatus());
        java.util.HashMap<String, Object> position = new java.util.HashMap<>();
        position.put("_id", checked.get_id());
        position.put("curpos", photo.length());
        java.util.HashMap<String, Object> json = new java.util.HashMap<>();
        json.put("plat", "");
        json.put("data", position);
        http.uploadFile(json, "m-2", photo, record);
        assertEquals(1, ((FileExistBean) await(EventType.TYPE_REQUEST_FILE_EXIST)).getStatus());
        assertTrue(chat.hub().uploadById(checked.get_id()).get("uploaded").getAsBoolean());
    }

    /** the visitor's token, as the chat screen's route question asks for it */
    private void startSession() throws Exception {
        http.requestAccessToken("skill-order", "Where is my order?", record);
        AccessTokenBean token = (AccessTokenBean) await(EventType.TYPE_REQUEST_INIT_WEBSITE);
        IMSdk.instance().setAccessToken(token);
    }

    private Object await(int code) throws InterruptedException {
        StandInBackEnd.await(() -> answers.containsKey(code));
        Object[] answer = answers.remove(code);
        assertNull("error for " + code, answer[0]);
        return answer[1];
    }

    private void await(int code, String error) throws InterruptedException {
        StandInBackEnd.await(() -> answers.containsKey(code));
        Exception e = (Exception) answers.remove(code)[0];
        assertFalse(e == null);
        assertEquals(error, e.getMessage());
    }

    private Object awaitPushed(int code) throws InterruptedException {
        StandInBackEnd.await(() -> pushed.stream().anyMatch(p -> (int) p[0] == code));
        return pushed.stream().filter(p -> (int) p[0] == code).findFirst().get()[1];
    }
}
