/*
 * Checks where each card of the device-options sheet leads, using a bare themed AppCompatActivity
 * under Robolectric as the host. host() builds that activity. pick() shows the options sheet,
 * idles the main looper so the fragment commit runs, and clicks one card. It then reads the title
 * of the sheet opened under the given tag and dismisses it, so the next call starts with no sheet
 * attached. The test calls pick for four cards, then checks that the loan card starts
 * LoanHubActivity instead of opening a sheet.
 */
package com.draderex.app.ui.bottom_sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.draderex.app.R;
import com.draderex.app.ui.loanhub.LoanHubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Each device option opens its own flow, and the option sheet closes. */
@RunWith(RobolectricTestRunner.class)
public class DeviceOptionsBottomSheetTest {

    /** A plain host activity with the app's theme, as the dashboard is. */
    static AppCompatActivity host() {
        // The theme is set on the activity before setup() so that layouts inflated into it resolve
        // the app's theme attributes; setup() then runs create through resume.
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(R.style.AppTheme);
        return c.setup().get();
    }

    /** Opens the options on the host, taps the card and returns the title the next sheet shows. */
    private static String pick(AppCompatActivity host, int cardId, String nextTag, int titleId) {
        DeviceOptionsBottomSheet.show(host.getSupportFragmentManager());
        // Showing only queues a transaction; idling runs it so findFragmentByTag can see the
        // sheet.
        ShadowLooper.idleMainLooper();
        DialogFragment options = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("DeviceOptionsBottomSheet");
        options.requireView().findViewById(cardId).performClick();
        ShadowLooper.idleMainLooper();
        // After the click and another idle, the options sheet must already have been removed.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("DeviceOptionsBottomSheet"));
        Fragment next = host.getSupportFragmentManager().findFragmentByTag(nextTag);
        String title = ((TextView) next.requireView().findViewById(titleId)).getText().toString();
        ((DialogFragment) next).dismissNow();
        return title;
    }

    @Test
    public void eachCardOpensItsFlow() {
        AppCompatActivity host = host();
        assertEquals("Create Customer", pick(host, R.id.cardAndroidKey, "AddKeyBottomSheet", R.id.tvSheetTitle));
        assertEquals("Create iOS Customer", pick(host, R.id.cardIphoneKey, "AddKeyBottomSheet", R.id.tvSheetTitle));
        assertEquals("Create Running Customer", pick(host, R.id.cardRunning, "AddKeyBottomSheet", R.id.tvSheetTitle));
        assertEquals("Android TV", pick(host, R.id.cardAndroidTv, "KeyDisplayBottomSheet", R.id.tvHeaderTitle));

        DeviceOptionsBottomSheet.show(host.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        View sheet = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("DeviceOptionsBottomSheet")).requireView();
        sheet.findViewById(R.id.cardLoanZone).performClick();
        assertEquals(LoanHubActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
