/*
 * Checks that a retailer's chat message reaches the support agent live, both in the thread inbox
 * and in the agent's chat screen. The agent logs in and opens the inbox first; then the retailer's
 * login replaces the stored session, a ChatActivity is started from a host activity and the
 * message is sent. The inbox's top row is polled until it shows the text, and the agent's tokens
 * are stored again before that row is clicked, so the agent's ChatActivity loads the history. Rows
 * are read only after a forced measure and layout, since an unlaid RecyclerView holds no view
 * holders.
 */
package com.draderex.app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderex.app.R;
import com.draderex.app.StandIn;
import com.draderex.app.data.models.response.LoginResponse;
import com.draderex.app.utils.SharedPrefsManager;

import io.socket.client.Socket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SupportChatTest {

    /**
     * Every activity built through show, destroyed after each test.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : open) c.pause().stop().destroy();
    }

    @Test
    public void aRetailersMessageReachesTheAgentsInboxAndChat() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoginResponse support = StandIn.logIn(context, "support@shops.example", "Support@123");
        SupportChatInboxActivity inbox = show(SupportChatInboxActivity.class, null);
        // The inbox must be connected and have loaded at least one thread before the retailer
        // writes, so row 0 exists to be watched.
        StandIn.await(() -> connected(inbox) && rowCount(inbox, R.id.rvThreads) > 0);

        // The stored session is now the retailer's; the inbox was created while the agent was
        // logged in.
        StandIn.logIn(context, StandIn.RETAILER, StandIn.RETAILER_PASSWORD);
        Activity dashboard = show(Activity.class, null);   // Help & support opens the chat from the retailer's dashboard
        ChatActivity.launch(dashboard);
        ChatActivity retailer = show(ChatActivity.class, shadowOf(dashboard).getNextStartedActivity());
        StandIn.await(() -> connected(retailer));
        ((TextView) retailer.findViewById(R.id.etMessage)).setText("My customer's phone stays locked");
        retailer.findViewById(R.id.btnSend).performClick();
        // One row confirms the message was added to the retailer's own list.
        StandIn.await(() -> rowCount(retailer, R.id.rvMessages) == 1);

        // The inbox gets the thread live: on top, unread.
        StandIn.await(() -> "My customer's phone stays locked".equals(text(row(inbox, R.id.rvThreads, 0), R.id.tvThreadLast)));
        // Row 0 is read again after the wait, because the new thread is placed at the top.
        View top = row(inbox, R.id.rvThreads, 0);
        assertEquals("Rahul Mobile Shop", text(top, R.id.tvThreadName));
        // One unread message gives a badge of "1".
        assertEquals("1", text(top, R.id.tvThreadUnread));

        // The agent opens it: support-mode chat with the retailer's message from the history.
        SharedPrefsManager.getInstance(context).saveTokensSync(support.getAccessToken(), support.getRefreshToken());
        // Clicking hides the unread badge at once, before the chat screen is built, and starts the
        // chat from the inbox.
        top.performClick();
        assertEquals(View.GONE, row(inbox, R.id.rvThreads, 0).findViewById(R.id.tvThreadUnread).getVisibility());
        ChatActivity agent = show(ChatActivity.class, shadowOf(inbox).getNextStartedActivity());
        // The title view is looked up under chatRoot rather than on the activity.
        assertEquals("Rahul Mobile Shop", text(agent.findViewById(R.id.chatRoot), R.id.tvChatTitle));
        // The history arrives asynchronously, so the message row is awaited before it is read.
        StandIn.await(() -> rowCount(agent, R.id.rvMessages) == 1);
        assertEquals("My customer's phone stays locked", text(row(agent, R.id.rvMessages, 0), R.id.tvBubble));
    }

    // ── helpers ──
    private <T extends Activity> T show(Class<T> cls, android.content.Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        open.add(c);
        return c.get();
    }

    /** The screen's own socket (private field) has connected to the stand-in. */
    static boolean connected(Activity a) {
        try {
            // Uses the runtime class, so any screen that declares its own socket field works;
            // getDeclaredField does not search superclasses.
            java.lang.reflect.Field f = a.getClass().getDeclaredField("socket");
            f.setAccessible(true);
            Socket s = (Socket) f.get(a);
            // Null until the screen creates its socket.
            return s != null && s.connected();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Measured at exactly 1080 by 2000 and laid out, so the RecyclerView binds the rows that fit.
     * It is redone on every read so that rows reflect adapter changes made since the last read.
     */
    private static RecyclerView laidOut(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        return rv;
    }

    private static int rowCount(Activity a, int id) {
        return laidOut(a, id).getAdapter().getItemCount();
    }

    private static View row(Activity a, int id, int position) {
        // findViewHolderForAdapterPosition returns null for a position not laid out within the
        // 2000-pixel height; only position 0 is read here.
        return laidOut(a, id).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
