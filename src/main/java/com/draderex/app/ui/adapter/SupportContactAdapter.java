/*
 * Displays a list owned by the caller, who must notify the adapter after changing it. Each bind
 * writes name, phone, optional tag and an availability label with a matching dot colour. The three
 * action views forward the bound contact to the listener: both call buttons through onCallClicked
 * with different call types, the chat button through its own method.
 */
package com.draderex.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.draderex.app.R;
import com.draderex.app.data.models.response.SupportContactResponse;

import java.util.List;

/**
 * Support contact rows for the help sheet: name, phone, tag, availability, and three actions
 * (normal phone call, WhatsApp call, chat) handed to the listener.
 */
public class SupportContactAdapter extends RecyclerView.Adapter<SupportContactAdapter.ViewHolder> {

    public interface OnSupportActionListener {
        /** callType: "VOICE" for a normal phone call, "NORMAL" for a WhatsApp (data) call. */
        void onCallClicked(SupportContactResponse.Data contact, String callType);

        void onWhatsAppChatClicked(SupportContactResponse.Data contact);
    }

    /**
     * The caller's list is kept by reference, not copied, and may be null.
     */
    private final List<SupportContactResponse.Data> contacts;
    private final OnSupportActionListener listener;

    public SupportContactAdapter(List<SupportContactResponse.Data> contacts, OnSupportActionListener listener) {
        this.contacts = contacts;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_support_contact, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder h, int position) {
        SupportContactResponse.Data c = contacts.get(position);
        h.tvAgentName.setText(c.getName());
        h.tvAgentPhone.setText(c.getPhone());
        h.tvAgentTag.setText(c.getTag());
        // Text is set first, then the tag view is hidden when the tag is null or empty, so empty
        // tags take no space.
        h.tvAgentTag.setVisibility(c.getTag() == null || c.getTag().isEmpty() ? View.GONE : View.VISIBLE);
        h.tvAvailability.setText(c.isAvailable() ? "Available" : "Offline");
        // The colour is resolved through the row's own context, since the adapter holds none.
        h.dotAvailable.setBackgroundColor(ContextCompat.getColor(h.itemView.getContext(),
                c.isAvailable() ? R.color.green_500 : R.color.grey_400));

        // Listeners are reassigned on every bind, so a recycled row calls back with the contact it
        // now shows.
        h.btnNormalCall.setOnClickListener(v -> listener.onCallClicked(c, "VOICE"));
        h.btnWhatsAppCall.setOnClickListener(v -> listener.onCallClicked(c, "NORMAL"));
        h.btnWhatsAppChat.setOnClickListener(v -> listener.onWhatsAppChatClicked(c));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked for an item.
        return contacts == null ? 0 : contacts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvAgentName, tvAgentPhone, tvAgentTag, tvAvailability;
        final View dotAvailable, btnNormalCall, btnWhatsAppCall, btnWhatsAppChat;

        ViewHolder(@NonNull View v) {
            super(v);
            tvAgentName = v.findViewById(R.id.tvAgentName);
            tvAgentPhone = v.findViewById(R.id.tvAgentPhone);
            tvAgentTag = v.findViewById(R.id.tvAgentTag);
            tvAvailability = v.findViewById(R.id.tvAvailability);
            dotAvailable = v.findViewById(R.id.dotAvailable);
            btnNormalCall = v.findViewById(R.id.btnNormalCall);
            btnWhatsAppCall = v.findViewById(R.id.btnWhatsAppCall);
            btnWhatsAppChat = v.findViewById(R.id.btnWhatsAppChat);
        }
    }
}
