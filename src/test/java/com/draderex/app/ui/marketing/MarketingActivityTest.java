/*
 * Tests the marketing campaigns screen for a logged-in retailer. open() builds MarketingActivity
 * and waits until its campaign progress bar is gone, which ends the first list load. One test
 * creates a campaign through the create sheet, checks it through listCampaigns and resends it from
 * the detail sheet. The other checks the create sheet's validation order: an image must be chosen
 * before the title is checked. openCreateSheetWithImage reuses one create sheet across calls,
 * hands it a generated PNG through the picker result and waits for the upload to finish.
 */
package com.draderex.app.ui.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderex.app.R;
import com.draderex.app.StandIn;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.models.response.CampaignListResponse;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Marketing campaigns from the retailer's dashboard card, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarketingActivityTest {

    /**
     * The Application serves both for logging in and for getting the ApiService the test queries
     * directly.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private MarketingActivity activity;

    @Before
    public void open() throws Exception {
        StandIn.logIn(context, StandIn.RETAILER, StandIn.RETAILER_PASSWORD);
        activity = Robolectric.buildActivity(MarketingActivity.class, new Intent(context, MarketingActivity.class))
                .setup().get();
        // Row counts that tests read later would be wrong if taken while the first load was still
        // running.
        StandIn.await(() -> activity.findViewById(R.id.progressCampaigns).getVisibility() == View.GONE);
    }

    @Test
    public void createdCampaignIsListedWithItsLinkAndResends() throws Exception {
        RecyclerView rv = activity.findViewById(R.id.rvCampaigns);
        // The await after sending needs exactly one more row than this count.
        int before = rv.getAdapter().getItemCount();
        View sheet = openCreateSheetWithImage();
        ((EditText) sheet.findViewById(R.id.etCampaignTitle)).setText("Diwali offer");
        ((EditText) sheet.findViewById(R.id.etCampaignLink)).setText("shop.example/diwali");
        sheet.findViewById(R.id.btnSendCampaign).performClick();
        StandIn.await(() -> rv.getAdapter().getItemCount() == before + 1);

        // The list is read from the API, not the screen. Index 0 must be the new campaign, so the
        // server lists newest first.
        CampaignListResponse.Campaign created = ApiClient.getApiService(context).listCampaigns().execute()
                .body().getData().getCampaigns().get(0);
        assertEquals("Diwali offer", created.getTitle());
        assertEquals("https://shop.example/diwali", created.getLinkUrl());   // a bare domain gets https://
        // The toast reports the device count the server recorded as targeted for this campaign.
        assertEquals("Sent to " + created.getTargeted() + " devices", ShadowToast.getTextOfLatestToast());

        rowView(rv, 0).performClick();
        // Idling commits the transaction that adds the detail sheet, so the lookup by tag can find
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        View detail = ((CampaignDetailSheet) activity.getSupportFragmentManager()
                .findFragmentByTag("campaign_detail")).requireView();
        // The detail sheet fills in its title after it opens, so the resend tap waits for it.
        StandIn.await(() -> "Diwali offer".equals(((TextView) detail.findViewById(R.id.tvDetailTitle)).getText().toString()));
        detail.findViewById(R.id.btnResendCampaign).performClick();
        StandIn.await(() -> "Pushed again".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void campaignNeedsAnImageThenATitle() throws Exception {
        // No image has been picked yet, so sending is refused with a toast before the title is
        // looked at.
        activity.findViewById(R.id.btnNewCampaign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = createSheet().requireView();
        sheet.findViewById(R.id.btnSendCampaign).performClick();
        assertEquals("Choose an image first", ShadowToast.getTextOfLatestToast());

        // The sheet already exists, so this call only picks an image in that same sheet.
        sheet = openCreateSheetWithImage();
        sheet.findViewById(R.id.btnSendCampaign).performClick();
        // With an image present but the title empty, the refusal moves to the title field's error.
        assertNotNull(((TextInputLayout) sheet.findViewById(R.id.tilCampaignTitle)).getError());
    }

    // ── Helpers ─────────────────────────────────────────────────
    private CreateCampaignSheet createSheet() {
        // Null until btnNewCampaign has been tapped and its fragment transaction has run.
        return (CreateCampaignSheet) activity.getSupportFragmentManager().findFragmentByTag("create_campaign");
    }

    /** Opens the create sheet (once) and picks an image, which it uploads. */
    private View openCreateSheetWithImage() throws Exception {
        if (createSheet() == null) {
            activity.findViewById(R.id.btnNewCampaign).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View sheet = createSheet().requireView();
        sheet.findViewById(R.id.cardCampaignImage).performClick();
        // The picker is started for a result, and its intent is needed to route the fake result
        // back to it.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // An 8×8 PNG is written to the cache dir so the returned Uri points to a real, readable
        // image.
        File f = new File(context.getCacheDir(), "banner.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // The hidden send progress bar marks the upload as finished before the sheet is handed
        // back.
        StandIn.await(() -> sheet.findViewById(R.id.progressCampaignSend).getVisibility() == View.GONE);
        return sheet;
    }

    private static View rowView(RecyclerView rv, int position) {
        // Exact width with an unspecified height lets every row be measured. Laying out at the
        // measured height then creates a view holder for each position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
