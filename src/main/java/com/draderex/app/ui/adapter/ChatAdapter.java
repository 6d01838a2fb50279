/*
 * Holds chat messages for a RecyclerView and draws each one as a bubble. The user's own messages
 * align to the end and others align to the start. add appends one message and skips any id it has
 * already seen; setAll replaces the list and rebuilds the known ids. formatTime turns a UTC
 * timestamp string into a device-local hour-and-minute label.
 */
package com.draderex.app.ui.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draderex.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.VH> {

    public static class Msg {
        public final String id;
        public final String text;
        public final boolean mine;
        public final String time;

        public Msg(String id, String text, boolean mine, String time) {
            this.id = id;
            this.text = text;
            this.mine = mine;
            this.time = time;
        }
    }

    private final List<Msg> items = new ArrayList<>();
    /**
     * Holds the ids already shown. A message with a null id is never recorded here, so it is never
     * treated as a duplicate.
     */
    private final Set<String> ids = new HashSet<>();

    public void add(Msg m) {
        if (m.id != null && !ids.add(m.id)) return; // de-dupe by id
        items.add(m);
        // Only the new last row is announced, so RecyclerView can animate just that insertion.
        notifyItemInserted(items.size() - 1);
    }

    public void setAll(List<Msg> all) {
        items.clear();
        ids.clear();
        // setAll keeps every message it is given and records each id, so later add calls reject
        // those ids.
        for (Msg m : all) {
            if (m.id != null) ids.add(m.id);
            items.add(m);
        }
        notifyDataSetChanged();
    }

    public int size() { return items.size(); }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int vt) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int pos) {
        Msg m = items.get(pos);
        h.bubble.setText(m.text);
        h.time.setText(m.time != null ? m.time : "");

        // Rows are recycled, so background, text colour and gravity are set for both sides on
        // every bind.
        h.bubble.setBackgroundResource(m.mine ? R.drawable.bg_chat_bubble_me : R.drawable.bg_chat_bubble_them);
        h.bubble.setTextColor(m.mine ? Color.WHITE : 0xFFEAF0FA);

        int gravity = m.mine ? Gravity.END : Gravity.START;
        LinearLayout.LayoutParams blp = (LinearLayout.LayoutParams) h.bubble.getLayoutParams();
        blp.gravity = gravity;
        LinearLayout.LayoutParams tlp = (LinearLayout.LayoutParams) h.time.getLayoutParams();
        tlp.gravity = gravity;
        // Changing LayoutParams in place does not trigger a layout pass; requestLayout makes the
        // new gravity take effect.
        h.bubble.requestLayout();
    }

    @Override
    public int getItemCount() { return items.size(); }

    static class VH extends RecyclerView.ViewHolder {
        final TextView bubble;
        final TextView time;

        VH(@NonNull View v) {
            super(v);
            bubble = v.findViewById(R.id.tvBubble);
            time = v.findViewById(R.id.tvTime);
        }
    }

    // UTC ISO -> device-local "HH:mm"
    public static String formatTime(String iso) {
        if (iso == null || iso.isEmpty()) return "";
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            in.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Only the first 19 characters, up to the seconds, are parsed, so a trailing fraction,
            // Z or offset is ignored and the time is read as UTC. Shorter or unparseable input
            // lands in the catch and gives an empty string.
            String trimmed = iso.length() >= 19 ? iso.substring(0, 19) : iso;
            SimpleDateFormat out = new SimpleDateFormat("HH:mm", Locale.getDefault());
            return out.format(in.parse(trimmed));
        } catch (Exception e) {
            return "";
        }
    }
}
