/*
 * Keeps one row per retailer conversation, newest first, showing the name, last message, local
 * time and an unread badge. setAll loads a full list. upsert creates or updates a retailer's
 * thread as messages arrive and can count one as unread. clearUnread zeroes a badge. Both setAll
 * and upsert re-sort by the last-message timestamp. Thread objects are mutable, and the click
 * listener receives the same instance the row displays.
 */
package com.draderex.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draderex.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatThreadAdapter extends RecyclerView.Adapter<ChatThreadAdapter.VH> {

    public interface OnThreadClick { void onThreadClick(Thread t); }

    /**
     * Inside this file the name Thread refers to this class, not java.lang.Thread.
     */
    public static class Thread {
        public final String retailerId;
        public String name;
        public String lastMessage;
        public String lastAt;
        public int unread;

        public Thread(String retailerId, String name, String lastMessage, String lastAt, int unread) {
            this.retailerId = retailerId;
            this.name = name;
            this.lastMessage = lastMessage;
            this.lastAt = lastAt;
            this.unread = unread;
        }
    }

    private final List<Thread> items = new ArrayList<>();
    private final OnThreadClick listener;

    public ChatThreadAdapter(OnThreadClick listener) {
        this.listener = listener;
    }

    public int size() { return items.size(); }

    public void setAll(List<Thread> threads) {
        items.clear();
        items.addAll(threads);
        sort();
        notifyDataSetChanged();
    }

    public void upsert(String retailerId, String name, String lastMessage, String lastAt, boolean bumpUnreadForIncoming) {
        Thread found = null;
        // This is a linear search by retailer id; the first match is updated in place.
        for (Thread t : items) if (t.retailerId.equals(retailerId)) { found = t; break; }
        if (found == null) {
            // A new thread starts at 0 unread, so with bumpUnreadForIncoming it ends up at 1.
            found = new Thread(retailerId, name != null ? name : "Retailer", lastMessage, lastAt, 0);
            items.add(found);
        } else {
            // A null or empty name keeps the stored one, but the message and time are overwritten
            // even when null.
            if (name != null && !name.isEmpty()) found.name = name;
            found.lastMessage = lastMessage;
            found.lastAt = lastAt;
        }
        if (bumpUnreadForIncoming) found.unread += 1;
        // An update can move the thread to another index, so the whole list is refreshed rather
        // than a single item.
        sort();
        notifyDataSetChanged();
    }

    public void clearUnread(String retailerId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).retailerId.equals(retailerId)) {
                items.get(i).unread = 0;
                // Clearing unread does not change the sort key, so only this row needs redrawing.
                notifyItemChanged(i);
                break;
            }
        }
    }

    private void sort() {
        Collections.sort(items, new Comparator<Thread>() {
            @Override
            public int compare(Thread a, Thread b) {
                // Sorts by lastAt as strings in descending order, which matches time order when
                // all timestamps share one fixed format. A null lastAt becomes the text "null",
                // which sorts ahead of any timestamp that starts with a digit.
                return String.valueOf(b.lastAt).compareTo(String.valueOf(a.lastAt));
            }
        });
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int vt) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_thread, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int pos) {
        final Thread t = items.get(pos);
        h.name.setText(t.name != null ? t.name : "Retailer");
        h.last.setText(t.lastMessage != null ? t.lastMessage : "");
        h.time.setText(ChatAdapter.formatTime(t.lastAt));

        // Falls back to R when the name is null or blank, so charAt(0) always has a character to
        // read.
        String nm = (t.name != null && !t.name.trim().isEmpty()) ? t.name.trim() : "R";
        h.initial.setText(String.valueOf(nm.charAt(0)).toUpperCase());

        // A count of 0 hides the badge entirely instead of showing a zero.
        if (t.unread > 0) {
            h.unread.setVisibility(View.VISIBLE);
            h.unread.setText(String.valueOf(t.unread));
        } else {
            h.unread.setVisibility(View.GONE);
        }

        // t is final, so the lambda captures the thread bound here. A recycled row gets a new
        // listener on its next bind.
        h.itemView.setOnClickListener(v -> { if (listener != null) listener.onThreadClick(t); });
    }

    @Override
    public int getItemCount() { return items.size(); }

    static class VH extends RecyclerView.ViewHolder {
        final TextView initial, name, last, time, unread;
        VH(@NonNull View v) {
            super(v);
            initial = v.findViewById(R.id.tvThreadInitial);
            name = v.findViewById(R.id.tvThreadName);
            last = v.findViewById(R.id.tvThreadLast);
            time = v.findViewById(R.id.tvThreadTime);
            unread = v.findViewById(R.id.tvThreadUnread);
        }
    }
}
