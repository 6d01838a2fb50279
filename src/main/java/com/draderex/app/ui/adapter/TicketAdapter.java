/*
 * Holds its own ticket list, refilled in place by setList. Each bind formats the creation time
 * with the public static formatDate, fills retailer and topic with fallbacks, and shows the status
 * upper-cased with one colour for RESOLVED and another for everything else. A row tap passes the
 * ticket to the optional listener.
 */
package com.draderex.app.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draderex.app.R;
import com.draderex.app.data.models.DataClass.Ticket;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Support ticket rows (item_ticket): date, retailer, phone, status and topic. */
public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.ViewHolder> {

    public interface OnTicketClickListener {
        void onTicketClick(Ticket ticket);
    }

    /**
     * Owned by the adapter: setList copies entries in, so later changes to the caller's list are
     * not seen.
     */
    private final List<Ticket> list = new ArrayList<>();
    private final OnTicketClickListener listener;

    public TicketAdapter(OnTicketClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<Ticket> tickets) {
        list.clear();
        // tickets must not be null, since addAll would throw.
        list.addAll(tickets);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Ticket t = list.get(position);
        holder.tvDate.setText(formatDate(t.getCreatedAt()));
        holder.tvRetailerName.setText(t.getRetailerName() != null ? t.getRetailerName() : "Retailer");
        holder.tvRetailerPhone.setText(t.getRetailerPhone() != null ? t.getRetailerPhone() : "");
        String topic = t.getTopic();
        holder.tvTopic.setText(topic != null && !topic.isEmpty() ? topic : "No topic yet");

        // A missing status shows as PENDING; Locale.ROOT keeps upper-casing independent of the
        // device language, so "resolved" becomes "RESOLVED".
        String status = t.getStatus() != null ? t.getStatus().toUpperCase(Locale.ROOT) : "PENDING";
        holder.tvStatus.setText(status);
        // Only an exact RESOLVED gets the first colour; PENDING and any other value get the
        // second.
        holder.tvStatus.setTextColor("RESOLVED".equals(status)
                ? Color.parseColor("#1B5E20") : Color.parseColor("#E65100"));

        // With no listener a tap does nothing.
        holder.itemView.setOnClickListener(v -> { if (listener != null) listener.onTicketClick(t); });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** UTC ISO time -> device-local "dd MMM yyyy, HH:mm"; anything unreadable shows as given. */
    public static String formatDate(String iso) {
        // Null becomes an empty string; anything shorter than the 19 characters of
        // "yyyy-MM-ddTHH:mm:ss" is returned unchanged.
        if (iso == null || iso.length() < 19) return iso != null ? iso : "";
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            in.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat out = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault());
            // Only the first 19 characters are parsed, so a value ending in ".123Z" loses the
            // milliseconds and the Z suffix and parses like one without them; the result is shown
            // in the device's time zone.
            return out.format(in.parse(iso.substring(0, 19)));
        } catch (Exception e) {
            // Any parse failure shows the raw input instead of throwing.
            return iso;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvDate, tvRetailerName, tvRetailerPhone, tvStatus, tvTopic;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvRetailerName = itemView.findViewById(R.id.tvRetailerName);
            tvRetailerPhone = itemView.findViewById(R.id.tvRetailerPhone);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvTopic = itemView.findViewById(R.id.tvTopic);
        }
    }
}
