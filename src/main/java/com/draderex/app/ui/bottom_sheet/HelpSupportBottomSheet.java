/*
 * Shows a help-and-support bottom sheet that loads support contacts from the backend, lists them,
 * and routes each contact action to the phone dialer, a WhatsApp link or the in-app chat screen.
 * onCreate obtains the preferences and API service. onViewCreated binds views, wires click
 * listeners and starts the contact fetch, whose callback switches between the loading, content and
 * error panels via showState. The contact adapter calls back into onCallClicked and
 * onWhatsAppChatClicked; the call actions use a fixed support number, and the contact supplies
 * only the greeting name. Three tutorial cards each launch the in-app video player with a
 * hard-coded URL and title.
 */
package com.draderex.app.ui.bottom_sheet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.DataClass.Ticket;
import com.draderex.app.data.models.request.CreateTicketRequest;
import com.draderex.app.data.models.response.SupportContactResponse;
import com.draderex.app.data.models.response.TicketResponse;
import com.draderex.app.ui.adapter.SupportContactAdapter;
import com.draderex.app.ui.call.SupportCallActivity;
import com.draderex.app.ui.chat.ChatActivity;
import com.draderex.app.utils.SharedPrefsManager;
import com.draderex.app.utils.VideoPlayerActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link HelpSupportBottomSheet} — modal bottom sheet for help and support:
 *  - fetches the support contact list via {@code apiService.getSupportContact()},
 *    showing the layout's {@code layoutLoading} while the request runs, then swaps
 *    to the contact list once it lands;
 *  - renders the contact list inside a {@link RecyclerView} via
 *    {@link SupportContactAdapter};
 *  - handles the back button, the error/retry panel ({@code btnRetry} calls
 *    {@link #fetchSupportContacts()}), and the three tutorial-video cards.
 */
public class HelpSupportBottomSheet extends BaseBottomSheet
        implements SupportContactAdapter.OnSupportActionListener {

    /**
     * Selects which panel showState makes visible; exactly one of the three panels is shown at a
     * time.
     */
    private enum State { LOADING, CONTENT, ERROR }

    /**
     * Every branch of onCallClicked uses this value as its target, whichever contact was tapped;
     * sanitizePhone adds the 91 prefix when it has 10 digits.
     */
    private static final String SUPPORT_NUMBER = "5550100123";

    /** Hosted retailer tutorials (replace these URLs to update the videos). */
    private static final String TUTORIAL_RUNNING_URL =
            "https://tutorials.example/RUNNING.mp4";
    private static final String TUTORIAL_NEW_URL =
            "https://tutorials.example/NEW.mp4";
    private static final String TUTORIAL_WIRELESS_URL =
            "https://tutorials.example/WirelessProcess.mp4";

    /**
     * Set in onCreate only when a context is available. The ticket helpers read the retailer id,
     * business name and phone from it, while the WhatsApp text builders fall back to defaults when
     * it is null.
     */
    private SharedPrefsManager prefs;
    private ApiService apiService;
    /**
     * Bound to the main looper so fetch callbacks update views on the UI thread, whatever thread
     * delivers them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FrameLayout btnBack;
    /**
     * Sibling panels toggled by showState; layoutContent holds the contact list.
     */
    private LinearLayout layoutLoading, layoutError, layoutContent;
    private LottieAnimationView lottieLoading;
    private TextView btnRetry;
    private RecyclerView recyclerView;
    private LinearLayout cardTutorialRunning, cardTutorialNew, cardTutorialWireless;

    /**
     * Takes no arguments, so the sheet carries no argument bundle; all its data comes from
     * preferences and the API.
     */
    public static HelpSupportBottomSheet newInstance() {
        return new HelpSupportBottomSheet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API service has to be set here, before onViewCreated runs fetchSupportContacts,
        // which calls it directly.
        if (getContext() != null) {
            prefs = SharedPrefsManager.getInstance(getContext());
            apiService = ApiClient.getApiService(getContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the existing full-screen layout so every view id works unchanged.
        return inflater.inflate(R.layout.activity_help_support, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views must be bound before listeners are attached and before the fetch
        // calls showState, which returns early while layoutLoading is still null.
        initViews(view);
        setupClicks();
        fetchSupportContacts();
    }

    private void initViews(View v) {
        btnBack       = v.findViewById(R.id.btnBack);
        layoutLoading = v.findViewById(R.id.layoutLoading);
        layoutError   = v.findViewById(R.id.layoutError);
        layoutContent = v.findViewById(R.id.layoutContent);
        lottieLoading = v.findViewById(R.id.lottieLoading);
        btnRetry      = v.findViewById(R.id.btnRetry);
        recyclerView  = v.findViewById(R.id.recyclerViewContacts);

        // Sets up a vertical list; the adapter is attached only after a successful, non-empty
        // fetch.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        cardTutorialRunning  = v.findViewById(R.id.cardTutorialRunning);
        cardTutorialNew      = v.findViewById(R.id.cardTutorialNew);
        cardTutorialWireless = v.findViewById(R.id.cardTutorialWireless);
    }

    private void setupClicks() {
        // Each listener is attached only if its id exists in the inflated layout, so a missing
        // view is skipped rather than causing a crash.
        if (btnBack != null) {
            btnBack.setOnClickListener(v -> dismiss());
        }
        if (btnRetry != null) {
            btnRetry.setOnClickListener(v -> fetchSupportContacts());
        }
        // Tutorial videos — opened in-app (full-screen player), no external app.
        if (cardTutorialRunning != null) {
            cardTutorialRunning.setOnClickListener(v ->
                    openTutorial(TUTORIAL_RUNNING_URL, "Running Key — How to use"));
        }
        if (cardTutorialNew != null) {
            cardTutorialNew.setOnClickListener(v ->
                    openTutorial(TUTORIAL_NEW_URL, "New Key — How to use"));
        }
        if (cardTutorialWireless != null) {
            cardTutorialWireless.setOnClickListener(v ->
                    openTutorial(TUTORIAL_WIRELESS_URL, "Setup Wireless — How to use"));
        }
    }

    /** Plays a retailer tutorial video in-app (full-screen player). */
    private void openTutorial(String url, String title) {
        // Skipped when the sheet is detached, since the intent needs a context; a failed launch
        // shows a toast instead of crashing.
        if (getContext() == null) return;
        try {
            Intent i = new Intent(getContext(), VideoPlayerActivity.class);
            i.putExtra("VIDEO_URL", url);
            i.putExtra("VIDEO_TITLE", title);
            startActivity(i);
        } catch (Exception e) {
            toast("Could not open the video");
        }
    }

    private void fetchSupportContacts() {
        // Shows the loading panel first, so a retry from the error panel hides the error and
        // restarts the animation.
        showState(State.LOADING);

        apiService.getSupportContact().enqueue(new Callback<SupportContactResponse>() {
            @Override
            public void onResponse(Call<SupportContactResponse> call,
                                   Response<SupportContactResponse> response) {
                mainHandler.post(() -> {
                    // Content is shown only when the HTTP call succeeded, a body exists, its
                    // success flag is set and data is present; for example, a 200 reply with
                    // success false falls through to the error panel.
                    if (response.isSuccessful()
                            && response.body() != null
                            && response.body().isSuccess()
                            && response.body().getData() != null) {

                        List<SupportContactResponse.Data> contacts = response.body().getData();

                        // An empty list also shows the error panel, so the user is offered the
                        // retry button instead of a blank list.
                        if (!contacts.isEmpty()) {
                            // A new adapter is built for each successful fetch, replacing any list
                            // from an earlier attempt, with this sheet as the action listener.
                            SupportContactAdapter adapter =
                                    new SupportContactAdapter(contacts, HelpSupportBottomSheet.this);
                            recyclerView.setAdapter(adapter);
                            showState(State.CONTENT);
                        } else {
                            showState(State.ERROR);
                        }
                    } else {
                        showState(State.ERROR);
                    }
                });
            }

            @Override
            public void onFailure(Call<SupportContactResponse> call, Throwable t) {
                // Network or conversion failures also end on the error panel, where btnRetry
                // restarts the fetch.
                mainHandler.post(() -> showState(State.ERROR));
            }
        });
    }

    // --- Adapter callback ---

    @Override
    public void onCallClicked(SupportContactResponse.Data contact, String callType) {
        // The phone comes from the fixed support number, not from the contact; the contact only
        // supplies the greeting name, which defaults to Support.
        String phone = sanitizePhone(SUPPORT_NUMBER);
        String name = (contact != null && contact.getName() != null)
                ? contact.getName() : "Support";

        // NORMAL and WHATSAPP_VIDEO both open the same WhatsApp call message, VOICE opens the
        // dialer, and any other type does nothing.
        if ("NORMAL".equals(callType)) {
            // Data call -> open WhatsApp call
            openWhatsAppCall(phone, name);
        } else if ("VOICE".equals(callType)) {
            // Voice call -> open the phone dialer with the support number
            dialSupport(phone);
        } else if ("WHATSAPP_VIDEO".equals(callType)) {
            // WhatsApp video -> open WhatsApp
            openWhatsAppCall(phone, name);
        }
    }

    /**
     * Runs an in-app call via the backend: creates a ticket, then hands off to
     * {@link SupportCallActivity}.
     */
    private void startInAppSupportCall(SupportContactResponse.Data contact, boolean voice) {
        // Retailer details come from preferences, so prefs must have been set in onCreate.
        String retailerId = prefs.getUserId();
        String retailerName = prefs.getBusinessName();
        String retailerPhone = prefs.getUserPhone();

        toast(voice ? "Starting voice call…" : "Connecting to support…");

        // The boolean picks the call type sent to the backend: true sends VOICE and false sends
        // NORMAL.
        CreateTicketRequest request = new CreateTicketRequest(
                retailerId, retailerName, retailerPhone, voice ? "VOICE" : "NORMAL");

        apiService.createTicket(request).enqueue(new Callback<TicketResponse>() {
            @Override
            public void onResponse(Call<TicketResponse> call, Response<TicketResponse> response) {
                if (response.isSuccessful() && response.body() != null
                        && response.body().isSuccess() && response.body().getData() != null) {
                    String ticketId = response.body().getData().getId();
                    // A ticket without an id cannot be joined, so the call screen is not opened
                    // and the sheet stays open.
                    if (ticketId == null || ticketId.isEmpty()) {
                        toast("Could not start the call");
                        return;
                    }
                    if (getContext() != null) {
                        SupportCallActivity.launch(getContext(), ticketId,
                                contact != null ? contact.getName() : "Support", voice);
                    }
                    // The sheet is dismissed once a usable ticket id arrives, even if the context
                    // was already gone and the launch was skipped.
                    dismiss();
                } else {
                    toast("Could not start the call");
                }
            }

            @Override
            public void onFailure(Call<TicketResponse> call, Throwable t) {
                toast("Network error. Please try again.");
            }
        });
    }

    @Override
    public void onWhatsAppChatClicked(SupportContactResponse.Data contact) {
        // Open the in-app live chat (full-screen).
        if (getContext() != null) {
            // The chat screen needs no contact or number; the contact argument is not used.
            ChatActivity.launch(getContext());
        }
        dismiss();
    }

    /**
     * Unlike startInAppSupportCall, this reports the new ticket id in a toast and logs failures;
     * it opens no screen.
     */
    private void createTicket(SupportContactResponse.Data contact, String callType) {
        String retailerId = prefs.getUserId();
        String retailerName = prefs.getBusinessName();
        String retailerPhone = prefs.getUserPhone();

        CreateTicketRequest ticketRequest =
                new CreateTicketRequest(retailerId, retailerName, retailerPhone, callType);

        apiService.createTicket(ticketRequest).enqueue(new Callback<TicketResponse>() {
            @Override
            public void onResponse(Call<TicketResponse> call, Response<TicketResponse> response) {
                // Success here requires the HTTP status, a body and the body's success flag; the
                // id shown comes from the body's data.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Ticket ticket = response.body().getData();
                    toast("Support ticket created: " + ticket.getId());
                } else {
                    Log.e("Ticket", "Failed to create ticket");
                }
            }

            @Override
            public void onFailure(Call<TicketResponse> call, Throwable t) {
                Log.e("Ticket", "Network error", t);
            }
        });
    }

    // --- Intent helpers ---

    /** Strips all non-digits and prepends 91 for a 10-digit Indian number. */
    private String sanitizePhone(String raw) {
        if (raw == null || raw.isEmpty()) return "";
        // Worked example: 98-765-43210 becomes 9876543210, which has 10 digits and so turns into
        // 919876543210. A 12-digit input is returned unchanged, and an 11-digit one gets no
        // prefix.
        String digits = raw.replaceAll("[^0-9]", "");
        if (digits.length() == 10) digits = "91" + digits;
        return digits;
    }

    /** Opens the phone dialer pre-filled with the support number (needs no permission). */
    private void dialSupport(String digits) {
        try {
            // The digits already include the country code, so a plus sign is added in front to
            // form an international tel URI; the sheet is dismissed only if the dialer opened.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + digits)));
            dismiss();
        } catch (Exception e) {
            toast("Could not open the dialer");
        }
    }

    private void openWhatsAppChat(String phoneDigits, String agentName) {
        String userName = (prefs != null) ? prefs.getUserName() : "User";
        String userId = (prefs != null) ? prefs.getUserId() : "";
        // The message puts the agent name, the user's name and the user's id on separate lines, so
        // support can identify the sender.
        String text = "Hi " + agentName + ", I need help.\nName: " + userName + "\nID: " + userId;
        openWhatsApp(phoneDigits, text);
    }

    private void openWhatsAppCall(String phoneDigits, String agentName) {
        // Unlike the chat text, this message includes only the user's name, not the id.
        String text = "Hi " + agentName + ", I'd like to start a call.\nName: "
                + (prefs != null ? prefs.getUserName() : "User");
        openWhatsApp(phoneDigits, text);
    }

    /**
     * Opens a WhatsApp/WhatsApp-Business chat. If neither app handles the link,
     * the wa.me URL is opened with any app that can view it.
     */
    private void openWhatsApp(String phoneDigits, String message) {
        // The message is URL-encoded so that spaces and newlines survive in the text query
        // parameter of the wa.me link.
        String url = "https://wa.me/" + phoneDigits + "?text=" + Uri.encode(message);

        // Tries the consumer app first, then the business app, and stops as soon as one accepts
        // the intent.
        if (openWhatsAppPackage("com.whatsapp", url)) return;
        if (openWhatsAppPackage("com.whatsapp.w4b", url)) return;

        // No WhatsApp package handled the deep link
        try {
            // With no package set, the system picks any handler for the https link, such as a
            // browser.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        startActivity(intent);

        } catch (Exception e) {
        toast("Cannot open WhatsApp");
}
    }

    private boolean openWhatsAppPackage(String pkg, String url) {
    try {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Restricting the intent to one package makes startActivity throw when that app is missing
        // or cannot handle the link; this method then returns false, so the caller tries the next
        // option.
        intent.setPackage(pkg);

        startActivity(intent);
        return true;

    } catch (Exception e) {
        return false;
    }
}

    // --- State + helpers ---

    private void showState(State state) {
        // Guards calls made before initViews has bound the panels.
        if (layoutLoading == null) return;
        layoutLoading.setVisibility(state == State.LOADING ? View.VISIBLE : View.GONE);
        layoutContent.setVisibility(state == State.CONTENT ? View.VISIBLE : View.GONE);
        layoutError.setVisibility(state == State.ERROR ? View.VISIBLE : View.GONE);

        // The animation plays only while loading and is cancelled in either final state, so it
        // does not keep running behind the content or error panel.
        if (state == State.LOADING && lottieLoading != null) lottieLoading.playAnimation();
        if (state != State.LOADING && lottieLoading != null) lottieLoading.cancelAnimation();
    }

    private void toast(String msg) {
        // Network callbacks can arrive after the sheet is detached, and without a context the
        // toast is skipped.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
