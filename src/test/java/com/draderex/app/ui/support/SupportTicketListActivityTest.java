/*
 * Checks the support ticket list and its detail screen after a support login: resolving a ticket,
 * filtering by the status chips, and the topic rule on resolve. The list is kept as an
 * ActivityController so a test can pause and resume the same instance. Detail screens are built
 * from the intent the list records on a row click. The rows helper forces a layout and reports
 * nothing while the RecyclerView is hidden, and the text helpers read a TextView by id from a row
 * or from a whole activity.
 */
package com.draderex.app.ui.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.draderex.app.R;
import com.draderex.app.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SupportTicketListActivityTest {

    /**
     * The controller is kept, not just the activity, so the test can drive the activity's
     * lifecycle later.
     */
    private ActivityController<SupportTicketListActivity> list;

    @Before
    public void logInAsSupportAndOpenTheList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandIn.logIn(context, "support@shops.example", "Support@123");
        list = Robolectric.buildActivity(SupportTicketListActivity.class).setup();
        // Every test needs loaded tickets, and the topic lookups below throw when no row matches.
        StandIn.await(() -> !rows().isEmpty());
    }

    @Test
    public void resolvingATicketShowsItResolvedInTheList() {
        View row = rowWithTopic("Device not locking");
        assertEquals("PENDING", text(row, R.id.tvStatus));
        row.performClick();
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class, open).setup().get();
        StandIn.await(() -> "Device not locking".equals(text(detail, R.id.etTopic)));

        ((TextView) detail.findViewById(R.id.etSummary)).setText("Re-applied the lock from the panel");
        detail.findViewById(R.id.btnResolve).performClick();
        StandIn.await(detail::isFinishing);
        assertEquals("Ticket resolved", ShadowToast.getTextOfLatestToast());

        // The same list instance is paused and resumed and the status is then awaited, so the test
        // relies on the resume to show the new status.
        list.pause().resume();
        StandIn.await(() -> "RESOLVED".equals(text(rowWithTopic("Device not locking"), R.id.tvStatus)));
    }

    @Test
    public void statusChipsShowOnlyTicketsOfTheirStatus() {
        int all = rows().size();
        // Rows are read right after each chip click with no wait, so the status filter has to take
        // effect at once.
        list.get().findViewById(R.id.chipPending).performClick();
        List<View> pending = rows();
        for (View r : pending) assertEquals("PENDING", text(r, R.id.tvStatus));
        list.get().findViewById(R.id.chipResolved).performClick();
        List<View> resolved = rows();
        for (View r : resolved) assertEquals("RESOLVED", text(r, R.id.tvStatus));
        assertTrue(!pending.isEmpty() && !resolved.isEmpty());
        // Pending and resolved together must account for every ticket, so no ticket in the full
        // list may have another status.
        assertEquals(all, pending.size() + resolved.size());
    }

    @Test
    public void resolvingNeedsATopic() {
        rowWithTopic("No topic yet").performClick();
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        // The topic is empty here, so loading is awaited on the call type label instead.
        StandIn.await(() -> text(detail, R.id.tvCallType).startsWith("Call type"));
        detail.findViewById(R.id.btnResolve).performClick();
        // String.valueOf turns a missing error into "null", so the assertion fails with a message
        // rather than a NullPointerException.
        assertEquals("Enter the topic", String.valueOf(
                ((TextInputLayout) detail.findViewById(R.id.tilTopic)).getError()));
        assertFalse(detail.isFinishing());
    }

    // ── helpers ──
    private List<View> rows() {
        RecyclerView rv = list.get().findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<View> out = new ArrayList<>();
        // A hidden or gone RecyclerView counts as empty even if it still has children, which keeps
        // an empty-state screen from passing as rows.
        if (rv.getVisibility() != View.VISIBLE) return out;
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    private View rowWithTopic(String topic) {
        for (View r : rows()) if (topic.equals(text(r, R.id.tvTopic))) return r;
        throw new AssertionError("no row with topic " + topic);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
