/*
 * Drives the chat screens end to end under Robolectric against the shared test server: the private
 * and anonymous conversation lists, a conversation's history and paging, sending text, emoji and
 * album photos, and refusing chats with oneself. Each test signs in two users and seeds data
 * through the app's own EventBus request events. It then opens each screen by building it from the
 * intent the previous screen recorded, because Robolectric only records started activities.
 * Replies objects are made before a request is posted, so they are already listening when the
 * matching response event arrives. Ids are copied from App.USERID right after each signIn, before
 * the next signIn replaces them.
 */
package com.allalix.jphero.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.allalix.jphero.App;
import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;
import com.allalix.jphero.manager.article.event.HttpArticleCreateEvent;
import com.allalix.jphero.manager.chat.event.HttpMesageArticleToContactlEvent;
import com.allalix.jphero.manager.chat.event.HttpMessageSendEvent;
import com.allalix.jphero.manager.chat.event.HttpUserMessageEvent;
import com.allalix.jphero.manager.register.event.HttpLoginEvent;
import com.allalix.jphero.model.db.entity.ChatMessageDetailEntity;
import com.allalix.jphero.module.main.MainActivity;
import com.allalix.jphero.module.user.UserHomeActivity;
import com.allalix.jphero.module.xkd.fragment.XkdFragment;
import com.allalix.jphero.module.xkd.module.bgz.BgzViewActivity;
import com.allalix.jphero.utils.SharePreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.kymjs.chat.widget.KJChatKeyboard;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends AppTestCase {

    /** A 1x1 PNG: the album photo. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** Nicknames are unique on the server, which all tests share. */
    private static int names;
    /**
     * JUnit makes a new instance for each test method, so each test bumps the counter once and
     * gets its own pair of names. AMY reads the counter after BOB's increment in the same
     * declaration, so the third instance gets ChatBob3 and ChatAmy3.
     */
    private final String BOB = "ChatBob" + (++names), AMY = "ChatAmy" + names;

    // ------------------------------------------------------------------ jobs

    @Test
    public void privateListShowsTheLastMessageAndOpensTheChat() throws Exception {
        // signIn's return value is kept so that logInAs can switch back to this account later. The
        // id must be copied out of App.USERID before the next signIn.
        String bob = signIn(BOB);
        int bobId = App.USERID;
        signIn(AMY);
        int amyId = App.USERID;
        // Both messages are sent while AMY is signed in, so the conversation from AMY to BOB
        // exists on the server before any list is opened.
        send(bobId, 0, "hello Bob");
        send(bobId, 0, "are you there?");

        // Switches the session to BOB without creating a new account, so the list below is seen by
        // the recipient.
        logInAs(bob);
        ChatListActivity list = openList(R.id.user_home_news_msg);
        assertEquals("私信", text(list, R.id.chat_title_textView));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.chat_list_RecyclerView);
        // Rows load from the server after setup, so the test polls until exactly one conversation
        // row is bound instead of reading the list at once.
        waitFor("the conversation row", () -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals(AMY, text(row, R.id.nick_name_textView));
        assertEquals("are you there?", text(row, R.id.chat_content_textView));
        // The row shows the later of the two messages. Its time is rendered relative to now, which
        // fits because the messages were sent moments earlier.
        assertEquals("1分钟前", text(row, R.id.chat_time_textView));

        tap(row);
        // Tapping the row only records a start request. That intent must carry AMY's id for the
        // chat to open with the right partner.
        Intent chatIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(amyId, chatIntent.getIntExtra(ChatMainActivity.TO_USER_ID, 0));
        // Robolectric does not start activities itself, so the chat is built and set up from the
        // recorded intent.
        ChatMainActivity chat = Robolectric.buildActivity(ChatMainActivity.class, chatIntent).setup().get();
        assertEquals(AMY, text(chat, R.id.title_textView));
        ListView messages = (ListView) chat.findViewById(R.id.chat_listview);
        // History arrives asynchronously. Once both messages are in, they are listed oldest first.
        waitFor("the history", () -> messages.getCount() == 2);
        assertEquals("hello Bob", text(row(messages, 0), R.id.chat_content_textView));
        assertEquals("are you there?", text(row(messages, 1), R.id.chat_content_textView));
        // Received messages use the left-hand row, which has no state view, so mine returns false.
        assertFalse("Amy's messages show on the left", mine(row(messages, 1)));
    }

    @Test
    public void chatFromAnotherUsersHomeSendsTextWithAnEmoji() throws Exception {
        // BOB only has to exist and supply his id. The rest of the test runs as AMY.
        signIn(BOB);
        int bobId = App.USERID;
        signIn(AMY);

        // SearchUserAdapter and the post lists open a user's home with this intent.
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class)
                        .putExtra(UserHomeActivity.USER_ID, bobId)).setup().get();
        // The profile loads asynchronously, so the send button is tapped only once BOB's name is
        // shown.
        waitFor("Bob's profile", () -> BOB.equals(text(home, R.id.user_name_textView)));
        tap(home.findViewById(R.id.send_message_button));
        ChatMainActivity chat = Robolectric.buildActivity(ChatMainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The title proves that the profile's start intent carries BOB's nickname as well as his
        // id.
        assertEquals(BOB, text(chat, R.id.title_textView));

        KJChatKeyboard box = (KJChatKeyboard) chat.findViewById(R.id.chat_msg_input_box);
        box.getEditTextBox().setText("hi ");
        // Opens the emoji panel by its label. button walks the keyboard's view tree for a text
        // view with exactly that text.
        tap(button(box, "表情"));
        // The emoji panel is the first GridView found under the keyboard once the panel is open.
        GridView faces = find(box, GridView.class);
        faces.performItemClick(null, 0, 0);   // the first emoji, 😀
        // The emoji is appended after the typed text rather than replacing it.
        assertEquals("hi 😀", box.getEditTextBox().getText().toString());
        // Made before the send tap so it is listening when the send response is posted.
        Replies replies = new Replies();
        tap(button(box, "发送"));
        ListView messages = (ListView) chat.findViewById(R.id.chat_listview);
        // The sent message is listed at once, before the server answers, and shows on the right as
        // the user's own.
        assertEquals(1, messages.getCount());
        assertEquals("hi 😀", text(row(messages, 0), R.id.chat_content_textView));
        assertTrue(mine(row(messages, 0)));
        assertTrue(replies.await(HttpMessageSendEvent.ResponseEvent.class).isSuccess());
        // The input box is cleared after a successful send.
        assertEquals("", box.getEditTextBox().getText().toString());

        // Opened again, the chat shows what the server now holds.
        ChatMainActivity again = Robolectric.buildActivity(ChatMainActivity.class, chat.getIntent()).setup().get();
        // A fresh activity built from the same intent starts with an empty list and loads from the
        // server, so the message must have been stored there.
        ListView history = (ListView) again.findViewById(R.id.chat_listview);
        waitFor("the history", () -> history.getCount() == 1);
        assertEquals("hi 😀", text(row(history, 0), R.id.chat_content_textView));
        assertTrue(mine(row(history, 0)));
    }

    @Test
    public void albumPhotoIsUploadedAndReachesTheOtherUser() throws Exception {
        String bob = signIn(BOB);
        int bobId = App.USERID;
        signIn(AMY);
        int amyId = App.USERID;
        // Opened the way a profile's send button opens it: AMY writing to BOB, not anonymously.
        ChatMainActivity chat = openChat(bobId, BOB, 0);

        KJChatKeyboard box = (KJChatKeyboard) chat.findViewById(R.id.chat_msg_input_box);
        // The album entry sits behind the "+" panel, so that panel is opened first.
        tap(button(box, "+"));
        tap(button(box, "相册"));
        // The album pick asks for a result through a chooser. The request is captured so the
        // result can be fed back to that same request.
        ShadowActivity.IntentForResult album = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, album.intent.getAction());
        // A real file is written because the chat reads the returned URI to upload the photo.
        // deleteOnExit removes it when the JVM ends.
        File photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        Files.write(photo.toPath(), PNG);
        Replies replies = new Replies();
        // Simulates the album returning the photo file's URI with RESULT_OK.
        shadowOf(chat).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ListView messages = (ListView) chat.findViewById(R.id.chat_listview);
        // The photo row appears immediately, with its image view visible, before the upload reply
        // arrives.
        assertEquals(1, messages.getCount());
        assertTrue(row(messages, 0).findViewById(R.id.chat_image_imageView).getVisibility() == View.VISIBLE);
        assertTrue(replies.await(HttpMessageSendEvent.ResponseEvent.class).isSuccess());

        // Amy's list names it a picture; Bob's chat shows it from the object storage.
        ChatListActivity amysList = openList(R.id.user_home_news_msg);
        // Still signed in as AMY, so the sender's own list must also show the conversation.
        RecyclerView rows = (RecyclerView) amysList.findViewById(R.id.chat_list_RecyclerView);
        waitFor("Amy's conversation row", () -> rows.getChildCount() == 1);
        // An image message is listed as placeholder text, not as its storage URL.
        assertEquals("[图片]", text(rows.getChildAt(0), R.id.chat_content_textView));

        // Switches to BOB to check the receiving side.
        logInAs(bob);
        ChatMainActivity bobsChat = openChat(amyId, AMY, 0);
        ListView bobsMessages = (ListView) bobsChat.findViewById(R.id.chat_listview);
        waitFor("Bob's history", () -> bobsMessages.getCount() == 1);
        // Reads the raw stored content from the adapter item rather than the rendered row, to get
        // the storage URL.
        String content = ((ChatMessageDetailEntity) bobsMessages.getAdapter().getItem(0)).getContent();
        // The storage path contains BOB's id, which is the recipient's id.
        assertTrue(content, content.startsWith("oss://chat/" + bobId + "/"));
        String key = content.substring("oss://".length(), content.indexOf('?'));
        // The uploaded bytes are fetched back from the server's object storage path and must equal
        // the photo byte for byte.
        assertArrayEquals(PNG, get(server.getBaseUrl() + "/oss/" + key));
    }

    @Test
    public void anonymousChatFromABgzPostStaysAnonymousForTheAuthor() throws Exception {
        String bob = signIn(BOB);
        int bobId = App.USERID;
        // Posted while BOB is signed in, so BOB is the post's author.
        int articleId = postBgz("a secret");
        signIn(AMY);

        // AMY views BOB's post.
        BgzViewActivity view = openPost(articleId, "a secret");
        // The chat check box on a post opens a chat with the post's author.
        tap(view.findViewById(R.id.article_chat_CheckBox));
        // The chat opens only after an asynchronous step, so the test waits. peek leaves the
        // intent queued for the next line.
        waitFor("the chat to open", () -> shadowOf(view).peekNextStartedActivity() != null);
        Intent chatIntent = shadowOf(view).getNextStartedActivity();
        // ANONYMOUS is 1, while the target is the author's real id.
        assertEquals(1, chatIntent.getIntExtra(ChatMainActivity.ANONYMOUS, 0));
        assertEquals(bobId, chatIntent.getIntExtra(ChatMainActivity.TO_USER_ID, 0));
        ChatMainActivity chat = Robolectric.buildActivity(ChatMainActivity.class, chatIntent).setup().get();
        sendFrom(chat, "who am I?");

        logInAs(bob);
        // The anonymous conversation stays out of Bob's private list.
        Replies privateList = new Replies();
        // Queries BOB's private list directly through its request event. The anonymous
        // conversation must not appear there.
        EventBus.getDefault().post(new HttpUserMessageEvent.RequestEvent());
        assertTrue(privateList.await(HttpUserMessageEvent.ResponseEvent.class).getData().isEmpty());
        EventBus.getDefault().unregister(privateList);
        // The anonymous entry opens the same list activity, but with a different title and
        // different rows.
        ChatListActivity anonymousList = openList(R.id.user_home_anonymous_msg);
        assertEquals("匿名消息", text(anonymousList, R.id.chat_title_textView));
        RecyclerView rows = (RecyclerView) anonymousList.findViewById(R.id.chat_list_RecyclerView);
        waitFor("the anonymous row", () -> rows.getChildCount() == 1);
        // The sender is shown under a placeholder name instead of AMY.
        assertEquals("匿名用户", text(rows.getChildAt(0), R.id.nick_name_textView));
        assertEquals("who am I?", text(rows.getChildAt(0), R.id.chat_content_textView));

        // Bob answers in the same anonymous conversation.
        tap(rows.getChildAt(0));
        // BOB answers from the chat that his anonymous row opens.
        ChatMainActivity bobsChat = Robolectric.buildActivity(ChatMainActivity.class,
                shadowOf(anonymousList).getNextStartedActivity()).setup().get();
        ListView messages = (ListView) bobsChat.findViewById(R.id.chat_listview);
        // AMY's message is already in this history.
        waitFor("the anonymous history", () -> messages.getCount() == 1);
        sendFrom(bobsChat, "a friend");
        // The anonymous list built earlier is refreshed by pulling. Its single row must then show
        // BOB's answer as the last message, so the answer stayed in the same conversation.
        pullToRefresh((SwipeRefreshLayout) anonymousList.findViewById(R.id.chat_list_SwipeRefreshLayout));
        waitFor("the answer in the list", () -> rows.getChildCount() == 1
                && "a friend".equals(text(rows.getChildAt(0), R.id.chat_content_textView)));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void pullingDownLoadsOlderPagesUntilNoneAreLeft() throws Exception {
        signIn(BOB);
        int bobId = App.USERID;
        signIn(AMY);
        // 25 messages make one full page of 20 plus five left over.
        for (int i = 1; i <= 25; i++) {
            send(bobId, 0, "m" + i);
        }
        ChatMainActivity chat = openChat(bobId, BOB, 0);
        ListView messages = (ListView) chat.findViewById(R.id.chat_listview);
        // The first load holds the newest 20. That leaves 25 − 20 = 5 older messages on the
        // server, so the list starts at m6.
        waitFor("the newest page", () -> messages.getCount() == 20);
        assertEquals("m6", content(messages, 0));
        assertEquals("m25", content(messages, 19));

        SwipeRefreshLayout pull = (SwipeRefreshLayout) chat.findViewById(R.id.chat_list_SwipeRefreshLayout);
        // Pulling down in the chat loads older messages; it does not reload the newest ones.
        pullToRefresh(pull);
        // The five older messages go in front, so positions 0 to 24 read m1 to m25 in order.
        waitFor("the older page", () -> messages.getCount() == 25);
        for (int i = 0; i < 25; i++) {
            assertEquals("m" + (i + 1), content(messages, i));
        }
        waitFor("the spinner to stop", () -> !pull.isRefreshing());

        // Fires a pull with no older messages left on the server.
        pullToRefresh(pull);   // nothing older is left
        waitFor("the spinner to stop", () -> !pull.isRefreshing());
        // An empty older page leaves the list untouched and still stops the spinner.
        assertEquals(25, messages.getCount());
        assertEquals("m1", content(messages, 0));
    }

    @Test
    public void chattingWithYourselfIsRefused() throws Exception {
        signIn(BOB);
        int bobId = App.USERID;
        // BOB writes the post, so BOB is also its author for the chat button.
        int articleId = postBgz("mine");

        // The anonymous chat button on my own post opens no chat.
        BgzViewActivity view = openPost(articleId, "mine");
        // One Replies object serves both awaits below, each naming the response type it wants.
        Replies replies = new Replies();
        tap(view.findViewById(R.id.article_chat_CheckBox));
        // The server refuses a chat about one's own post, and the refusal comes back in the
        // response event.
        assertFalse(replies.await(HttpMesageArticleToContactlEvent.ResponseEvent.class).isSuccess());
        // The toast may appear after the response, so the test waits for it.
        waitFor("the refusal", () -> "不能和自己聊天".equals(ShadowToast.getTextOfLatestToast()));
        // No chat activity is started after the refusal.
        assertNull(shadowOf(view).getNextStartedActivity());

        // A message to myself (my own home's send button) is marked failed.
        ChatMainActivity chat = openChat(bobId, BOB, 0);
        KJChatKeyboard box = (KJChatKeyboard) chat.findViewById(R.id.chat_msg_input_box);
        box.getEditTextBox().setText("note to self");
        // Tries sending to one's own id from the chat. The row is added first and marked only
        // after the server refuses.
        tap(button(box, "发送"));
        assertFalse(replies.await(HttpMessageSendEvent.ResponseEvent.class).isSuccess());
        ListView messages = (ListView) chat.findViewById(R.id.chat_listview);
        // Polls until the first row's state view reads the failure text.
        waitFor("the failed mark", () -> "发送失败".equals(text(row(messages, 0), R.id.chat_state_textView)));
        assertEquals("不能给自己发消息", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ helpers

    /** Sends a message as the signed-in user through the app's own send event. */
    private static void send(int toUserId, int anonymous, String content) {
        ChatMessageDetailEntity message = new ChatMessageDetailEntity();
        message.setTo_user_id(toUserId);
        message.setAnonymous(anonymous);
        message.setContent(content);
        Replies replies = new Replies();
        // The failed-send path fails the test here, so callers can rely on the message being
        // stored.
        EventBus.getDefault().post(new HttpMessageSendEvent.RequestEvent(message));
        assertTrue(replies.await(HttpMessageSendEvent.ResponseEvent.class).isSuccess());
        // Unregistered so it does not catch responses meant for later helpers.
        EventBus.getDefault().unregister(replies);
    }

    /** Types and sends a text in an open chat, waiting for the server to take it. */
    private static void sendFrom(ChatMainActivity chat, String content) {
        KJChatKeyboard box = (KJChatKeyboard) chat.findViewById(R.id.chat_msg_input_box);
        box.getEditTextBox().setText(content);
        Replies replies = new Replies();
        // Tapping the labelled send button takes the same path a user's tap does.
        tap(button(box, "发送"));
        assertTrue(replies.await(HttpMessageSendEvent.ResponseEvent.class).isSuccess());
        EventBus.getDefault().unregister(replies);
    }

    /** Creates a bgz post as the signed-in user through the app's own create event; returns its id. */
    private static int postBgz(String title) {
        Replies replies = new Replies();
        // Uses type 3, the same value openPost passes to XkdFragment.openArticle, with the body
        // "text" and an empty image list.
        EventBus.getDefault().post(new HttpArticleCreateEvent.RequestEvent(3, title, "text", new ArrayList<String>()));
        HttpArticleCreateEvent.ResponseEvent created = replies.await(HttpArticleCreateEvent.ResponseEvent.class);
        assertTrue(created.isSuccess());
        EventBus.getDefault().unregister(replies);
        // The create response's data is the new post's id.
        return created.getData();
    }

    /** Opens a bgz post as the section lists and banners do (XkdFragment.openArticle), once it shows. */
    private static BgzViewActivity openPost(int articleId, String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();   // MainActivity's location permission request
        // openArticle records a start request on MainActivity; the post screen is then built from
        // that request.
        XkdFragment.openArticle(main, 3, articleId);
        BgzViewActivity view = Robolectric.buildActivity(BgzViewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The title is the first content_textView found in the post's list. Polling waits for it
        // to load.
        waitFor("the post", () -> title.equals(text(view.findViewById(R.id.tzcq_RecyclerView), R.id.content_textView)));
        return view;
    }

    /** Clears the session as logging out does, then logs in with the account's password. */
    private static void logInAs(String account) {
        // Preferences, token and user id are all reset so the login below starts from a signed-out
        // state.
        SharePreferenceUtil.getInstence().loginOut();
        App.TOKEN = "";
        App.USERID = 0;
        Replies replies = new Replies();
        // Every account made by signIn shares PASSWORD, so only the account name is needed.
        EventBus.getDefault().post(new HttpLoginEvent.RequestEvent(account, PASSWORD));
        assertTrue(replies.await(HttpLoginEvent.ResponseEvent.class).isSuccess());
        EventBus.getDefault().unregister(replies);
    }

    /** My home (bottom menu of MainActivity), then its private or anonymous message entry. */
    private static ChatListActivity openList(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // bdx_menu_imageView is the bottom-menu button that shows my home.
        tap(main.findViewById(R.id.bdx_menu_imageView));
        // The entries exist only once my home is inflated, so the test waits for the entry to
        // appear.
        waitFor("my home", () -> main.findViewById(entry) != null);
        tap(main.findViewById(entry));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ChatListActivity.class, intent).setup().get();
    }

    /** The chat as UserHomeActivity's send button opens it. */
    private static ChatMainActivity openChat(int toUserId, String nickname, int anonymous) {
        // Puts the same extras as the profile's send button. Every caller here passes 0 for
        // anonymous.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatMainActivity.class)
                .putExtra(ChatMainActivity.ANONYMOUS, anonymous)
                .putExtra(ChatMainActivity.TO_NICKNAME, nickname)
                .putExtra(ChatMainActivity.TO_USER_ID, toUserId);
        return Robolectric.buildActivity(ChatMainActivity.class, intent).setup().get();
    }

    /** The row the list shows at a position. */
    private static View row(ListView list, int position) {
        // convertView is null, so the adapter inflates a new, detached row on each call. That
        // works even for positions scrolled off screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String content(ListView list, int position) {
        return text(row(list, position), R.id.chat_content_textView);
    }

    /** My own messages use the right-hand row, the only one with a sending state. */
    private static boolean mine(View row) {
        return row.findViewById(R.id.chat_state_textView) != null;
    }

    /**
     * Throws if the view is missing, unlike the View overload below, which returns null.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        View view = parent.findViewById(id);
        // Returning null lets waitFor conditions poll before a row has its views, without
        // throwing.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /**
     * Depth-first in child order: each child is tested before its descendants, and its descendants
     * before its later siblings. The parent itself is never tested. Returns null when no TextView
     * has exactly the label.
     */
    private static View button(ViewGroup parent, String label) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView && label.equals(((TextView) child).getText().toString())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = button((ViewGroup) child, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The same walk as button, but matching by class. Returns null when no view matches.
     */
    private static <T extends View> T find(ViewGroup parent, Class<T> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static byte[] get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A non-200 status fails the test before any body is read.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            // Reads the whole body; try-with-resources closes the stream.
            return in.readAllBytes();
        }
    }
}
