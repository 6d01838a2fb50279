/*
 * Drives the profile bottom sheets (change password, complaints, edit profile, signature,
 * tutorials and help) while logged in as the retailer. Each sheet is shown on a plain
 * AppCompatActivity, and the test reads toasts, dialogs and started intents through Robolectric
 * shadows. Replies arrive after the clicks, so each check waits with StandIn.await. Tests that
 * change the account on the backend restore it in a finally block, so later tests can still log in
 * with the seeded password and profile. show() is the shared entry point: it commits a sheet and
 * idles the main looper before returning the sheet's view.
 */
package com.draderex.app.ui.bottom_sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.draderex.app.R;
import com.draderex.app.StandIn;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.models.request.ChangePasswordRequest;
import com.draderex.app.data.models.request.EditProfileRequest;
import com.draderex.app.data.models.request.LoginRequest;
import com.draderex.app.utils.Constants;
import com.draderex.app.utils.SharedPrefsManager;
import com.draderex.app.utils.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The profile sheets (every role) against the backend stand-in, shown on a host activity as ProfileActivity shows them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSheetsTest {

    /**
     * The application context backs the login and the API clients, so they do not depend on the
     * host activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private AppCompatActivity host;

    /**
     * Runs before each test: the session exists before any sheet loads, and a fresh host means no
     * started intents or fragments carry over from an earlier test.
     */
    @Before
    public void logIn() throws Exception {
        StandIn.logIn(context, StandIn.RETAILER, StandIn.RETAILER_PASSWORD);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    // ── Change password ─────────────────────────────────────────
    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        View v = show(new ChangePasswordBottomSheet(), "changePasswordTag");
        fill(v, "Retail@123", "Retail@456", "Retail@456");
        v.findViewById(R.id.btnChangePassword).performClick();
        // The toast is the signal that the request finished; it appears on a later looper turn.
        StandIn.await(() -> "Password changed successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The finally block sets the password back even if an assertion fails; otherwise every
        // later login with RETAILER_PASSWORD would be refused.
        try {
            StandIn.logIn(context, StandIn.RETAILER, "Retail@456");
            // Once changed, a login with the old password must come back as HTTP 400.
            assertEquals(400, ApiClient.getApiService(context)
                    .login(new LoginRequest(StandIn.RETAILER, StandIn.RETAILER_PASSWORD)).execute().code());
        } finally {
            // This runs in the session opened with the new password and restores the original one.
            ApiClient.getApiService(context).changePass(new ChangePasswordRequest("Retail@456", StandIn.RETAILER_PASSWORD)).execute();
        }
    }

    @Test
    public void passwordFormChecksAndAWrongCurrentPassword() {
        View v = show(new ChangePasswordBottomSheet(), "changePasswordTag");
        View submit = v.findViewById(R.id.btnChangePassword);
        // Each of these four fills trips one local check and puts an error on the matching field:
        // an empty current password, a new password of abc, a new password equal to the current
        // one, and a confirmation that differs.
        fill(v, "", "Retail@456", "Retail@456");
        submit.performClick();
        assertNotNull(((EditText) v.findViewById(R.id.etOldPassword)).getError());
        fill(v, "Retail@123", "abc", "abc");
        submit.performClick();
        assertNotNull(((EditText) v.findViewById(R.id.etNewPassword)).getError());
        fill(v, "Retail@123", "Retail@123", "Retail@123");
        submit.performClick();
        assertNotNull(((EditText) v.findViewById(R.id.etNewPassword)).getError());
        fill(v, "Retail@123", "Retail@456", "Retail@789");
        submit.performClick();
        assertNotNull(((EditText) v.findViewById(R.id.etConfirmPassword)).getError());
        // No toast has appeared through the four refused attempts.
        assertNull(ShadowToast.getTextOfLatestToast());

        // A well-formed form with a wrong current password passes the local checks, and the
        // refusal arrives as a toast.
        fill(v, "Wrong@123", "Retail@456", "Retail@456");
        submit.performClick();
        StandIn.await(() -> "Old password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void fill(View v, String old, String neu, String confirm) {
        type(v, R.id.etOldPassword, old);
        type(v, R.id.etNewPassword, neu);
        type(v, R.id.etConfirmPassword, confirm);
    }

    // ── Complaints ──────────────────────────────────────────────
    @Test
    public void submittedComplaintIsListedAndOpensItsDetails() {
        View v = show(new ComplaintsBottomSheet(), "complaintsTag");
        RecyclerView rv = v.findViewById(R.id.rvComplaintHistory);
        // After a submit the new complaint sits at position 0 and the seeded one moves to 1; the
        // openRow calls below rely on that order.
        StandIn.await(() -> rv.getAdapter().getItemCount() == 1);   // the seeded one, already answered

        type(v, R.id.etComplaintSubject, "Wallet not updated");
        type(v, R.id.etComplaintDetails, "Keys bought today are not in my wallet.");
        v.findViewById(R.id.btnSubmitComplaint).performClick();
        StandIn.await(() -> rv.getAdapter().getItemCount() == 2);
        // The success dialog's ticket text starts with Ticket #CMP-.
        TextView ticket = ShadowDialog.getLatestDialog().findViewById(R.id.tvTicketId);
        assertTrue(ticket.getText().toString().startsWith("Ticket #CMP-"));

        // Row 0 is the new complaint: its status is OPEN and, having no reply, its reply area
        // stays hidden.
        View details = openRow(rv, 0);
        StandIn.await(() -> "Wallet not updated".equals(text(details, R.id.tvDetailSubject)));
        assertEquals("Keys bought today are not in my wallet.", text(details, R.id.tvDetailMessage));
        assertEquals("OPEN", text(details, R.id.chipDetailStatus));
        assertEquals(View.GONE, details.findViewById(R.id.layoutAdminReply).getVisibility());

        // Row 1 is the older, answered complaint, so its reply layout becomes visible with the
        // admin's text.
        View answered = openRow(rv, 1);
        StandIn.await(() -> answered.findViewById(R.id.layoutAdminReply).getVisibility() == View.VISIBLE);
        assertEquals("Activated now; please refresh the key list.", text(answered, R.id.tvAdminReply));
    }

    @Test
    public void complaintFormNeedsASubjectAndEnoughDetail() {
        View v = show(new ComplaintsBottomSheet(), "complaintsTag");
        View submit = v.findViewById(R.id.btnSubmitComplaint);
        // Details without a subject set the subject error; then a subject with the one-word detail
        // missing sets the details error.
        type(v, R.id.etComplaintDetails, "Keys bought today are missing.");
        submit.performClick();
        assertNotNull(((EditText) v.findViewById(R.id.etComplaintSubject)).getError());
        type(v, R.id.etComplaintSubject, "Wallet");
        type(v, R.id.etComplaintDetails, "missing");
        submit.performClick();
        assertNotNull(((EditText) v.findViewById(R.id.etComplaintDetails)).getError());
        // Idling lets any dialog the click could post appear before the dialogs are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());   // the sheet alone: no success dialog, nothing sent
    }

    // ── Edit profile ────────────────────────────────────────────
    @Test
    public void editedProfileWithANewPhotoIsSaved() throws Exception {
        // CAMERA is granted beforehand, so the change-photo click needs no runtime grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View v = show(new EditProfileBottomSheet(), "EditProfileTag");
        v.findViewById(R.id.btnChangePhoto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);   // Choose from Gallery
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        // The picker intent the host recorded is answered with RESULT_OK and a file URI to an 8×8
        // PNG, as a gallery would return.
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(pngFile()));
        // The upload must finish before the name is edited, so the saved profile carries the
        // uploaded photo URL.
        StandIn.await(() -> "Photo uploaded!".equals(ShadowToast.getTextOfLatestToast()));

        type(v, R.id.etName, "Rahul D");
        v.findViewById(R.id.btnUpdateProfile).performClick();
        try {
            StandIn.await(() -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));
            // The saved name and photo URL must reach SharedPrefsManager, and the photo URL must
            // answer 200 through the app's own OkHttp client.
            SharedPrefsManager prefs = SharedPrefsManager.getInstance(context);
            assertEquals("Rahul D", prefs.getUserName());
            assertTrue(prefs.getUserPhoto().contains("/uploads/"));
            assertEquals(200, ApiClient.getClient(context).callFactory()
                    .newCall(new okhttp3.Request.Builder().url(prefs.getUserPhoto()).build()).execute().code());
        } finally {
            // Restores the seeded name and an empty photo, so other tests see the original
            // profile.
            EditProfileRequest back = new EditProfileRequest();
            back.setName("Rahul Deshmukh");
            back.setProfilePhoto("");
            ApiClient.getApiService(context).editProfile(back).execute();
        }
    }

    // ── Signature (also the first-login step) ───────────────────
    @Test
    public void drawnSignatureIsUploadedAndClosesTheMandatorySheet() {
        // Passing true makes the sheet mandatory: its back button is hidden, and after a save it
        // closes itself.
        UpdateSignatureBottomSheet sheet = UpdateSignatureBottomSheet.newInstance(true, "Rahul Deshmukh");
        View v = show(sheet, "UpdateSignatureSheet");
        assertEquals(View.GONE, v.findViewById(R.id.btnBack).getVisibility());
        View pad = v.findViewById(R.id.signature_pad);
        // The pad is measured and laid out at 600×200 here so that the touch points below fall
        // inside it.
        pad.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 600, 200);
        long t = SystemClock.uptimeMillis();
        // One stroke: down at (50,100), two moves, then up at (500,100).
        int[][] stroke = {{MotionEvent.ACTION_DOWN, 50, 100}, {MotionEvent.ACTION_MOVE, 200, 140},
                {MotionEvent.ACTION_MOVE, 350, 60}, {MotionEvent.ACTION_UP, 500, 100}};
        for (int i = 0; i < stroke.length; i++) {
            // All events share down time t, and event times step by 30 ms, so the up event is at
            // t+90.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30L * i, stroke[i][0], stroke[i][1], stroke[i][2], 0));
        }
        v.findViewById(R.id.btnContinueKey).performClick();
        StandIn.await(() -> "Signature saved".equals(ShadowToast.getTextOfLatestToast()));
        // Idling 1300 ms runs the work posted after the save; afterwards the sheet is either being
        // removed or no longer added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
        // The uploaded signature's URL is kept under PREF_SIGNATURE_IMAGE in the app's preference
        // file.
        assertTrue(context.getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE)
                .getString(Constants.PREF_SIGNATURE_IMAGE, "").contains("/uploads/"));
    }

    // ── Tutorials ───────────────────────────────────────────────
    @Test
    public void tutorialRowOpensThePlayerWithItsUrl() {
        View v = show(new VideoTutorialBottomSheet(), "videoTutorialTag");
        RecyclerView rv = v.findViewById(R.id.rvRecentTutorials);
        // The adapter can still be null while the list loads, hence the null check before
        // counting.
        StandIn.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals("New phone setup", text(v, R.id.txtFeaturedTitle));

        // The first recent row starts VideoPlayerActivity and passes the video address in the
        // VIDEO_URL extra.
        rowView(rv, 0).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://tutorials.example/RUNNING.mp4", started.getStringExtra("VIDEO_URL"));

        // The player streams it from the stand-in: prepared, it reports the video's one second.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();
        // The player activity is built from the started intent, so it reads the same extra.
        Player p = ((PlayerView) player.findViewById(R.id.playerView)).getPlayer();
        // Waits up to 10 s of wall time, advancing the main looper 20 ms per pass, until the
        // player leaves IDLE and BUFFERING; if it never does, the failure message includes the
        // player's error.
        long end = System.currentTimeMillis() + 10_000;
        while (p.getPlaybackState() == Player.STATE_BUFFERING || p.getPlaybackState() == Player.STATE_IDLE) {
            assertTrue("player not ready in 10 s, error: " + p.getPlayerError(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(1000, p.getDuration());
    }

    // ── Help & support ──────────────────────────────────────────
    @Test
    public void helpListsTheSupportContactsAndANormalCallOpensTheDialer() {
        View v = show(HelpSupportBottomSheet.newInstance(), "helpSupport");
        RecyclerView rv = v.findViewById(R.id.recyclerViewContacts);
        StandIn.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);

        // The first contact's normal-call button must start ACTION_DIAL with a tel: URI rather
        // than place a call.
        rowView(rv, 0).findViewById(R.id.btnNormalCall).performClick();
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+915550100123", dial.getDataString());   // the desk number, whoever is listed
    }

    // ── Helpers ─────────────────────────────────────────────────
    private View show(DialogFragment sheet, String tag) {
        // show only queues the transaction; idling runs it and the view creation, so requireView
        // does not throw.
        sheet.show(host.getSupportFragmentManager(), tag);
        shadowOf(Looper.getMainLooper()).idle();
        return sheet.requireView();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Rows are bound only after measure and layout. The width is fixed at 1080 and the height
     * unspecified, so the list takes the height its rows need. findViewHolderForAdapterPosition
     * returns null for a position that was not laid out.
     */
    private static View rowView(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a complaint row and returns the content of the details sheet it opens. */
    private static View openRow(RecyclerView rv, int position) {
        rowView(rv, position).performClick();
        // The details sheet is the latest dialog; getRootView from one of its known children gives
        // its whole content.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(R.id.tvDetailSubject).getRootView();
    }

    /**
     * Writes an 8×8 ARGB PNG into the cache directory and returns its file URI, used as the
     * gallery's answer.
     */
    private Uri pngFile() throws Exception {
        File f = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }
}
