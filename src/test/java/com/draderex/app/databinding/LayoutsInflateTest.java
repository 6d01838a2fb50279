/*
 * Inflates app layouts under Robolectric with the app theme, so layout and theme errors show up in
 * a unit test. One test finds each generated view binding class by listing the directory its
 * compiled classes sit in and calls that class's static inflate. The other inflates layouts used
 * without a binding and checks that each listed id resolves to a view of the expected type. Both
 * tests use the inflater from the themed activity that setUp builds.
 */
package com.draderex.app.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.draderex.app.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    private LayoutInflater inflater;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() runs onCreate, so the activity and every view inflated
        // from it use the app theme that Material components such as chips and cards require.
        controller.get().setTheme(R.style.AppTheme);
        inflater = LayoutInflater.from(controller.setup().get());
    }

    /** Every compiled binding inflates its layout under the app theme and finds all its views. */
    @Test
    public void everyBindingInflates() throws Exception {
        // Binding classes are found through the file URL of one known binding, which works only
        // while the compiled classes sit in a directory rather than in a jar.
        File dir = new File(ViewBannerCarouselBinding.class.getResource("ViewBannerCarouselBinding.class").toURI()).getParentFile();
        int count = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) continue;
            // The class name is this test's package plus the file name without its suffix, e.g.
            // ViewBannerCarouselBinding.class gives
            // com.draderex.app.databinding.ViewBannerCarouselBinding.
            Class<?> binding = Class.forName(getClass().getPackage().getName() + "." + name.replace(".class", ""));
            try {
                assertNotNull(binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater));
            } catch (java.lang.reflect.InvocationTargetException e) {
                // Reflection wraps the inflate error; unwrapping it names the failing binding and
                // keeps the real cause.
                throw new AssertionError(binding.getSimpleName(), e.getCause());
            }
            count++;
        }
        // The count has a floor, so a listing that finds too few bindings fails instead of passing
        // with little checked.
        assertTrue("bindings found: " + count, count >= 93);
    }

    /** Layouts the code inflates without a binding hold the ids it looks up, with the types it casts to. */
    @Test
    public void codeOnlyLayoutsHoldTheirViews() {
        check(R.layout.activity_chat, R.id.chatRoot, View.class, R.id.rvMessages, RecyclerView.class,
                R.id.etMessage, EditText.class, R.id.btnSend, ImageButton.class, R.id.btnBack, ImageButton.class,
                R.id.tvEmptyChat, TextView.class, R.id.tvChatTitle, TextView.class, R.id.tvChatSub, TextView.class);
        check(R.layout.item_customer, R.id.cardCustomer, View.class, R.id.statusIndicator, View.class,
                R.id.statusBadge, View.class, R.id.layoutStatusBanner, LinearLayout.class, R.id.progressEmi, ProgressBar.class,
                R.id.tvStatusBadge, TextView.class, R.id.tvOverdueWarning, TextView.class, R.id.chipf, Chip.class);
        check(R.layout.item_complaint, R.id.tvTicketId, TextView.class, R.id.tvSubject, TextView.class,
                R.id.tvDate, TextView.class, R.id.chipStatus, Chip.class);
        check(R.layout.item_chat_thread, R.id.tvThreadInitial, TextView.class, R.id.tvThreadName, TextView.class,
                R.id.tvThreadLast, TextView.class, R.id.tvThreadTime, TextView.class, R.id.tvThreadUnread, TextView.class);
        check(R.layout.item_command_history, R.id.tvCommand, TextView.class, R.id.tvStatus, TextView.class,
                R.id.tvIssuedBy, TextView.class, R.id.tvSentAt, TextView.class, R.id.tvAcknowledgedAt, TextView.class,
                R.id.tvResult, TextView.class);
        assertTrue(inflater.inflate(R.layout.item_dropdown, null) instanceof TextView);
        check(R.layout.activity_add_and_list_of_register_user, R.id.chipGroup, ChipGroup.class, R.id.chipRetailers, Chip.class,
                R.id.tvActiveCount, TextView.class, R.id.recyclerView, RecyclerView.class, R.id.emptyLayout, LinearLayout.class,
                R.id.fabAddUser, FloatingActionButton.class, R.id.btnBack, android.widget.FrameLayout.class);
        check(R.layout.modern_notice_card, R.id.noticeCard, MaterialCardView.class);
    }

    /**
     * Arguments alternate an id and the class its view must be an instance of, so subclasses pass
     * and View.class only checks that the id exists.
     */
    private void check(int layout, Object... idsAndTypes) {
        View root = inflater.inflate(layout, null);
        for (int i = 0; i < idsAndTypes.length; i += 2) {
            View v = root.findViewById((Integer) idsAndTypes[i]);
            // The failure message is the id's resource name rather than its number.
            assertNotNull(root.getResources().getResourceEntryName((Integer) idsAndTypes[i]), v);
            assertTrue(v.getClass().getSimpleName(), ((Class<?>) idsAndTypes[i + 1]).isInstance(v));
        }
    }
}
