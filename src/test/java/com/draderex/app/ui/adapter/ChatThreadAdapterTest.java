/*
 * Checks ChatThreadAdapter's ordering and unread badge by binding a row into a fresh view holder
 * and reading that row's views.
 */
package com.draderex.app.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draderex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChatThreadAdapterTest {

    private final ChatThreadAdapter adapter = new ChatThreadAdapter(t -> { });

    @Test
    public void threadsAreNewestFirstAndAnIncomingMessageBumpsItsThreadAndUnread() {
        adapter.setAll(Arrays.asList(
                new ChatThreadAdapter.Thread("r1", "Asha", "hi", "2025-01-01T10:00:00Z", 0),
                new ChatThreadAdapter.Thread("r2", "Bala", "ok", "2025-01-02T10:00:00Z", 2)));
        // The second thread has the later time, so it comes first even though it was given second.
        assertEquals("Bala", row(0, R.id.tvThreadName));

        adapter.upsert("r1", null, "again", "2025-01-03T10:00:00Z", true);
        assertEquals("Asha", row(0, R.id.tvThreadName));   // a message without a name keeps the thread's name
        assertEquals("again", row(0, R.id.tvThreadLast));
        assertEquals("1", row(0, R.id.tvThreadUnread));

        // An id with no thread yet adds one, and with no name given it shows the default retailer
        // label.
        adapter.upsert("r3", null, "new", "2025-01-04T10:00:00Z", true);
        assertEquals("Retailer", row(0, R.id.tvThreadName));
        adapter.clearUnread("r3");
        assertEquals(View.GONE, bound(0).findViewById(R.id.tvThreadUnread).getVisibility());
        // With two threads moved above it, the older thread is now row 2 and keeps its unread
        // count of 2.
        assertEquals("2", row(2, R.id.tvThreadUnread));
    }

    /**
     * Each call builds a new themed parent and view holder, so nothing from an earlier bind
     * carries over.
     */
    private View bound(int position) {
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ChatThreadAdapter.VH vh = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(vh, position);
        return vh.itemView;
    }

    private String row(int position, int id) {
        return ((TextView) bound(position).findViewById(id)).getText().toString();
    }
}
