/*
 * Binds a list of campaigns to rows that show a title, a running or stopped chip, an audience and
 * end-date line, and the sent, seen and opened counts. The caller supplies the list and an
 * optional click callback, and a row tap passes that row's campaign back through it. Each view
 * holder looks up its views once, and bind rewrites every one of them, so a recycled row keeps
 * nothing from an earlier campaign.
 */
package com.draderex.app.ui.marketing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.draderex.app.R;
import com.draderex.app.data.models.response.CampaignListResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Campaign rows for the agent's marketing list.
 *
 * The running/stopped state is shown as a labelled chip, and the sent, seen
 * and opened counts sit on one line.
 */
public class CampaignAdapter extends RecyclerView.Adapter<CampaignAdapter.VH> {

    /**
     * The owning screen supplies this to react to a row tap; it receives the bound campaign object
     * itself.
     */
    public interface OnCampaignClick {
        void onClick(CampaignListResponse.Campaign campaign);
    }

    private final List<CampaignListResponse.Campaign> items;
    /**
     * May be null, in which case taps are ignored instead of failing.
     */
    private final OnCampaignClick listener;

    public CampaignAdapter(List<CampaignListResponse.Campaign> items, OnCampaignClick listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campaign, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return items == null ? 0 : items.size();
    }

    class VH extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvState;
        private final TextView tvMeta;
        private final TextView tvSent;
        private final TextView tvSeen;
        private final TextView tvOpened;

        VH(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvCampaignTitle);
            tvState = itemView.findViewById(R.id.tvCampaignState);
            tvMeta = itemView.findViewById(R.id.tvCampaignMeta);
            tvSent = itemView.findViewById(R.id.tvCampaignSent);
            tvSeen = itemView.findViewById(R.id.tvCampaignSeen);
            tvOpened = itemView.findViewById(R.id.tvCampaignOpened);
        }

        void bind(final CampaignListResponse.Campaign c) {
            // A null title shows a placeholder, but an empty title is set as is and shows blank.
            tvTitle.setText(c.getTitle() != null ? c.getTitle() : "Untitled");

            // Text, background and colour are all switched from this one flag, so a recycled row
            // never mixes chip styles from two states.
            boolean live = c.isLive();
            tvState.setText(live ? "RUNNING" : "STOPPED");
            tvState.setBackgroundResource(live ? R.drawable.bg_chip_ok : R.drawable.bg_chip_idle);
            tvState.setTextColor(ContextCompat.getColor(itemView.getContext(),
                    live ? R.color.state_ok : R.color.state_idle));

            // The constant sits on the left, so a null audience compares false. Any value other
            // than exactly ALL, including null or a different casing, is labelled as active
            // customers.
            String audience = "ALL".equals(c.getAudience()) ? "All customers" : "Active customers";
            String ends = formatDate(c.getEndsAt());
            // When the end date is missing or cannot be parsed, the separator and date are dropped
            // and only the audience label remains.
            tvMeta.setText(ends == null ? audience : audience + "  ·  ends " + ends);

            tvSent.setText(String.valueOf(c.getTargeted()));
            tvSeen.setText(String.valueOf(c.getSeen()));
            tvOpened.setText(String.valueOf(c.getOpened()));

            // The lambda captures this bind's campaign, so a tap on a recycled row reports the
            // campaign that row shows now.
            itemView.setOnClickListener(v -> {
                if (listener != null) listener.onClick(c);
            });
        }

        private String formatDate(String iso) {
            if (iso == null || iso.isEmpty()) return null;
            try {
                // A new formatter is built on every call, so no SimpleDateFormat instance is
                // shared. The 'Z' is a literal, so UTC is set for it and the day shown is the
                // device's local day. Input without the .SSS milliseconds fails to parse and
                // yields null.
                SimpleDateFormat in =
                        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                in.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = in.parse(iso);
                if (date == null) return null;
                // The output is the day without a leading zero plus a three-letter English month
                // name.
                return new SimpleDateFormat("d MMM", Locale.US).format(date);
            } catch (ParseException e) {
                return null;
            }
        }
    }
}
