/*
 * Shows a fixed, in-code list of loan and savings partner offers in a scrolling list, and opens an
 * offer's link outside the app when its row is tapped. onCreate builds the list once through
 * buildOffers and hands it to the inner adapter. The adapter binds each Offer's name, category and
 * payout text to a row view and wires the row's tap to openUrl. Nothing is fetched or stored,
 * offers appear in the order they are added, and the list does not change while the screen is
 * open.
 */
package com.draderex.app.ui.loanhub;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.draderex.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Loan Hub — a fixed list of personal-loan / onboarding partner offers.
 * Each card opens the partner's link, which carries the affiliate tracking
 * parameters.
 */
public class LoanHubActivity extends AppCompatActivity {

    /** One distributable offer. */
    static final class Offer {
        /**
         * All four fields are display-ready strings set once in the constructor. payout is shown
         * exactly as written, so it can be a percentage or a flat rupee amount, and url is handed
         * to Uri.parse unchanged when the row is tapped.
         */
        final String name;
        final String category;
        final String payout;
        final String url;

        Offer(String name, String category, String payout, String url) {
            this.name = name;
            this.category = category;
            this.payout = payout;
            this.url = url;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_hub);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar's navigation icon simply finishes this screen.
        toolbar.setNavigationOnClickListener(v -> finish());

        RecyclerView rv = findViewById(R.id.rvOffers);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets a freshly built list on each onCreate, so after a configuration change
        // the offers are rebuilt from the same literals rather than restored.
        rv.setAdapter(new OfferAdapter(buildOffers()));
    }

    /**
     * Returns a new list on each call, with rows in the order of these add calls, so moving or
     * inserting an add call changes the position on screen. Each URL already carries its own query
     * parameters and is not built or encoded further. Some of them hold percent-encoded URLs as
     * parameter values, which must stay encoded so that their own separators are not read as part
     * of the outer query.
     */
    private List<Offer> buildOffers() {
        List<Offer> o = new ArrayList<>();
        o.add(new Offer("Cashvia Personal Loan", "Personal Loan · Best approval rate", "4.00%",
                "https://cashvia.in/?utm_source=GMCV009&utm_medium=GMCV009_ONUS294__Agent07&utm_campaign=GMCV"));
        o.add(new Offer("Hero Fincorp Personal Loan", "Personal Loan · Up to ₹5 Lakh", "2.25%",
                "https://hipl.onelink.me/1OrE?af_ios_url=https%3A%2F%2Floans.apps.herofincorp.com%2Fen%2Fpersonal-loan&af_android_url=https%3A%2F%2Floans.apps.herofincorp.com%2Fen%2Fpersonal-loan&af_web_dp=https%3A%2F%2Floans.apps.herofincorp.com%2Fen%2Fpersonal-loan&af_xp=custom&pid=partnership_marcadeo&is_retargeting=true&af_reengagement_window=30d&c=marcadeo&utm_source=partnership_marcadeo&utm_campaign=marcadeo&utm_content=marcadeo_int&af_siteid=ONUS344_Agent07&af_sub_siteid=Agent07&af_click_lookback=7d&clickid=ONUS344_Agent07&source=ONUS344_Agent07&af_prt=trackopiain553&utm_medium=ONUS344_Agent07&campaignid=Agent07"));
        o.add(new Offer("Jupiter Personal Loan", "Personal Loan", "2.25%",
                "https://app-web.jupiter.money/loans/start?utm_source=Technika&utm_medium=DSA&utm_campaign=Technica_Jupiter_Loans_WebOB&utm_content=ONUS442_Agent07"));
        o.add(new Offer("Aditya Birla Personal Loan", "Personal Loan · Up to ₹5 Lakh", "2.50%",
                "https://abcd.adityabirlacapital.com/PersonalLoan/?utm_source=Affiliate_DR&utm_medium=ABCD_DR0317&utm_campaign=ABCD_DR0317&utm_term=ONUS255_Agent07"));
        o.add(new Offer("DigiCredit Personal Loan", "Personal Loan · Best approval rate", "4.50%",
                "https://digicredit.in/?utm_source={Tenicaa}&utm_medium=ONUS371_Agent07&utm_campaign=basic_referral"));
        o.add(new Offer("MyMoneyBazaar Personal Loan", "Personal Loan · Best approval rate", "3.50%",
                "https://web.mymoneybazaar.com/?referrer=J7GG6KTI&partner_id=ONUS353_Agent07"));
        o.add(new Offer("Tap4Credit Personal Loan", "Personal Loan · Best approval rate", "3.50%",
                "https://tap4credit.in/?utm_source=Technika&utm_medium=Technika_ONUS393_Agent07&utm_campaign=basic_ONUS393_Agent07_Technika"));
        o.add(new Offer("MyFloat Personal Loan", "Personal Loan · Best approval rate", "3.50%",
                "https://myflot.com/?utm_source=technica&utm_medium=ONUS289_{click_id}&utm_campaign=Agent07"));
        o.add(new Offer("Salary On Time", "Personal Loan", "3.50%",
                "https://salaryontime.com/apply-now?utm_source=Marcadeo&utm_medium=ONUS448_Agent07&utm_campaign=keywords&utm_content=keywords&utm_term=keywords"));
        o.add(new Offer("CreditSea Personal Loan", "Personal Loan · CIBIL 500+", "3.50%",
                "https://www.creditsea.com/onboarding/sign-up/enter-mobile?source=00490537&medium=ONUS454_Agent07&campaign=Agent07"));
        o.add(new Offer("Dhancash", "Personal Loan · Short term", "3.50%",
                "https://www.dhancash.com/short-term-loan/?utm_source=technika&utm_medium=ONUS464_Agent07&utm_campaign=technika"));
        o.add(new Offer("Pappapay", "Personal Loan · Low income", "₹300",
                "https://web.paapapay.in/onboard/#/login/borrower?utm_source=Partners&utm_medium=Marcadeo&utm_campaign=ONUS474_Agent07"));
        o.add(new Offer("Poonawalla Fincorp", "Personal Loan · Up to ₹20 Lakh", "2.00%",
                "https://instant-pocket-loan.poonawallafincorp.com/?redirectto=stpl-v1&UTM_Partner_Name=affiliate_tecvolo_marcadeo&UTM_Partner_AgentCode=affiliate_tecvolo_marcadeo&UTM_Partner_ReferenceID=affiliate_tecvolo_marcadeo&Initial_UTM_Partner_Name=affiliate_tecvolo_marcadeo&utm_DSA_Code=PMP00475&Initial_UTM_DSA_Code=PMP00475&Initial_UTM_Partner_Medium=CPC&UTM_Partner_Medium=CPC&Initial_UTM_Partner_ReferenceID=ONUS379_Agent07&Initial_UTM_Partner_AgentCode=Agent07"));
        o.add(new Offer("Airtel Payments Bank Savings", "Savings account · On open + VKYC", "₹100",
                "https://gh0hi.app.link/vmafWdLb74b?%243p=a_custom_1516281425887551275&~click_id=ONUS120_Agent07"));
        return o;
    }

    /** Open the offer link with a VIEW intent. */
    private void openUrl(View anchor, String url) {
        try {
            // An implicit VIEW intent lets the system choose a browser or a matching app for the
            // link's scheme and host.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            anchor.getContext().startActivity(i);
        } catch (Exception e) {
            // Any failure, such as no installed app being able to handle the link, ends here with
            // a short toast instead of crashing the screen.
            Toast.makeText(anchor.getContext(), "Could not open the offer link", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A non-static inner class, so that row taps can call the activity's openUrl. It keeps the
     * list reference it is given rather than a copy, so the list must not be changed after the
     * adapter is set.
     */
    private class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.VH> {
        private final List<Offer> items;

        OfferAdapter(List<Offer> items) { this.items = items; }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent and attachToRoot false gives the row its RecyclerView
            // layout params while leaving attachment to the RecyclerView.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_loan_offer, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull VH h, int position) {
            Offer o = items.get(position);
            h.name.setText(o.name);
            h.category.setText(o.category);
            h.payout.setText(o.payout);
            // The listener is set again on every bind and captures this position's Offer, so a
            // recycled row view opens the offer it currently shows, not the one it showed before.
            h.itemView.setOnClickListener(v -> openUrl(v, o.url));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class VH extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView category;
            final TextView payout;

            /**
             * The three views are looked up once per holder and reused across binds, so the row
             * layout must define all three ids or binding fails on a null view.
             */
            VH(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tvOfferName);
                category = itemView.findViewById(R.id.tvOfferCategory);
                payout = itemView.findViewById(R.id.tvOfferPayout);
            }
        }
    }
}
