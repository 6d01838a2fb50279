/*
 * Lists support complaints in a RecyclerView. Each row shows the ticket id, subject, a date cut
 * from the creation timestamp, and a status chip coloured by state. setList swaps in a new list
 * and redraws everything. Tapping a row passes the complaint's id, not the object, to the listener
 * given at construction.
 */
package com.draderex.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.draderex.app.R;
import com.draderex.app.data.models.DataClass.Complaint;

import java.util.ArrayList;
import java.util.List;

public class ComplaintAdapter extends RecyclerView.Adapter<ComplaintAdapter.ViewHolder> {

    private Context context;
    /**
     * The list starts empty. setList stores the caller's list reference itself rather than a copy
     * of its entries.
     */
    private List<Complaint> list;
    private OnComplaintClickListener listener;

    public interface OnComplaintClickListener {
        void onComplaintClick(String complaintId);
    }

    public ComplaintAdapter(Context context, OnComplaintClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.list = new ArrayList<>();
    }

    public void setList(List<Complaint> list) {
        this.list = list;
        // The list is replaced wholesale, so a full refresh is signalled rather than per-item
        // changes.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the context passed to the constructor, with parent supplying only the
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_complaint, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Complaint model = list.get(position);

        // Display Ticket #ID
        holder.tvTicketId.setText(model.getTicketId());

        // Display Subject
        holder.tvSubject.setText(model.getSubject());

        // Display Date (first 10 characters if available, otherwise empty)
        String dateRaw = model.getCreatedAt();
        if (dateRaw != null && dateRaw.length() >= 10) {
            holder.tvDate.setText(dateRaw.substring(0, 10));
        } else {
            holder.tvDate.setText("");
        }

        // Configure Chip Status styling based on ticket state
        String status = model.getStatus().toUpperCase();
        // Upper-casing makes the checks below ignore case, so "open" and "Open" also get the
        // orange style. Any status other than the four named ones gets the grey style.
        holder.chipStatus.setText(status);

        // Every branch sets both background and text colour, because a recycled chip would
        // otherwise keep its previous styling.
        if ("OPEN".equals(status) || "PENDING".equals(status)) {
            holder.chipStatus.setChipBackgroundColorResource(android.R.color.holo_orange_light);
            holder.chipStatus.setTextColor(Color.parseColor("#E65100"));
        } else if ("RESOLVED".equals(status) || "CLOSED".equals(status)) {
            holder.chipStatus.setChipBackgroundColorResource(android.R.color.holo_green_light);
            holder.chipStatus.setTextColor(Color.parseColor("#1B5E20"));
        } else {
            holder.chipStatus.setChipBackgroundColorResource(android.R.color.darker_gray);
            holder.chipStatus.setTextColor(Color.WHITE);
        }

        // Handle click event
        holder.itemView.setOnClickListener(v -> listener.onComplaintClick(model.getId()));
    }

    @Override
    public int getItemCount() {
        // A null list is counted as zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTicketId, tvSubject, tvDate;
        Chip chipStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTicketId = itemView.findViewById(R.id.tvTicketId);
            tvSubject = itemView.findViewById(R.id.tvSubject);
            tvDate = itemView.findViewById(R.id.tvDate);
            chipStatus = itemView.findViewById(R.id.chipStatus);
        }
    }
}
