/*
 * Keeps its own copy of the user list, replaced as a whole by setUserList, which then redraws
 * every row. onCreateViewHolder inflates rows with the context given to the constructor. bind()
 * fills one row from one User, falling back to placeholders for missing fields, and formats role
 * and join date through the two static helpers. Click listeners are set again on every bind, so a
 * recycled row always acts on the user it currently shows.
 */
package com.draderex.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draderex.app.R;
import com.draderex.app.data.models.DataClass.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Rows of registered users (ListOfRegisterUsers, NetworkUsersActivity): name, business, contact,
 * role, status, key balance and join date, with call and transfer actions.
 */
public class RegisteredUsersAdapter extends RecyclerView.Adapter<RegisteredUsersAdapter.ViewHolder> {

    public interface OnUserClickListener {
        void onUserClick(User user);
        void onCallClick(User user);
        void onTransferClick(User user);
    }

    private final Context context;
    private final OnUserClickListener listener;
    /**
     * Starts empty, so the list shows no rows until setUserList is called.
     */
    private List<User> userList = new ArrayList<>();

    public RegisteredUsersAdapter(Context context, OnUserClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The list is copied, so the caller may clear or refill its own list afterwards. */
    public void setUserList(List<User> users) {
        // A null list gives an empty adapter rather than an error.
        this.userList = users != null ? new ArrayList<>(users) : new ArrayList<>();
        // Redraws all rows without item animations.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_registered_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(userList.get(position));
    }

    @Override
    public int getItemCount() { return userList.size(); }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivProfile;
        View statusIndicator, ivCall, ivTransfer;
        TextView tvName, tvBusinessName, tvEmail, tvPhone, tvRole, tvStatus, tvBalance, tvJoinDate;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivProfile = itemView.findViewById(R.id.ivProfile);
            statusIndicator = itemView.findViewById(R.id.statusIndicator);
            ivCall = itemView.findViewById(R.id.ivCall);
            ivTransfer = itemView.findViewById(R.id.ivTransfer);
            tvName = itemView.findViewById(R.id.tvName);
            tvBusinessName = itemView.findViewById(R.id.tvBusinessName);
            tvEmail = itemView.findViewById(R.id.tvEmail);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            tvRole = itemView.findViewById(R.id.tvRole);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvBalance = itemView.findViewById(R.id.tvBalance);
            tvJoinDate = itemView.findViewById(R.id.tvJoinDate);
        }

        void bind(User user) {
            // ── Identity ──
            tvName.setText(user.getName() != null ? user.getName() : "N/A");
            // A missing business name leaves the line blank, unlike name, email and phone, which
            // show N/A.
            tvBusinessName.setText(user.getBusinessName() != null ? user.getBusinessName() : "");
            tvEmail.setText(user.getEmail() != null ? user.getEmail() : "N/A");
            tvPhone.setText(user.getPhone() != null ? user.getPhone() : "N/A");
            tvRole.setText(formatRole(user.getRole()));

            // ── Status ── (anything but ACTIVE counts as inactive, as on the list's counters)
            boolean active = "ACTIVE".equalsIgnoreCase(user.getStatus());
            // The match ignores case, so "active" also counts, and a null status counts as
            // inactive.
            tvStatus.setText(active ? "Active" : "Inactive");
            tvStatus.setTextColor(context.getColor(active ? R.color.status_active : R.color.status_inactive));
            statusIndicator.setBackgroundResource(active ? R.drawable.circle_green_solid : R.drawable.circle_red_solid);

            // ── Wallet & join date ──
            tvBalance.setText(String.format(Locale.getDefault(), "%.0f Keys", user.getWalletBalance()));
            // formatDate turns a missing or unparseable timestamp into N/A, so this line always
            // has text.
            tvJoinDate.setText("Joined: " + formatDate(user.getCreatedAt()));

            // ── Photo ──
            if (user.getProfilePhoto() != null && !user.getProfilePhoto().isEmpty()) {
                // The placeholder shows while loading and the error drawable when the load fails;
                // circleCrop gives the round avatar.
                Glide.with(context).load(user.getProfilePhoto())
                        .placeholder(R.drawable.ic_person).error(R.drawable.ic_person)
                        .circleCrop().into(ivProfile);
            } else {
                // Without a photo URL the default icon replaces whatever image the recycled row
                // showed before.
                ivProfile.setImageResource(R.drawable.ic_person);
            }

            // ── Actions ──
            itemView.setOnClickListener(v -> listener.onUserClick(user));
            // Each lambda captures this bind's user, so taps follow the row's current content.
            ivCall.setOnClickListener(v -> listener.onCallClick(user));
            ivTransfer.setOnClickListener(v -> listener.onTransferClick(user));
        }
    }

    /**
     * Null gives an empty role; unknown codes are shown as sent, for example "ADMIN" stays
     * "ADMIN".
     */
    private static String formatRole(String role) {
        if (role == null) return "";
        switch (role) {
            case "SUPER_DISTRIBUTOR": return "Super Distributor";
            case "DISTRIBUTOR": return "Distributor";
            case "SUB_DISTRIBUTOR": return "Sub Distributor";
            case "RETAILER": return "Retailer";
            default: return role;
        }
    }

    /** Server timestamps (UTC, with milliseconds) as "dd MMM yyyy"; anything else shows N/A. */
    private static String formatDate(String iso) {
        // The pattern needs both the milliseconds and the literal Z; a timestamp without
        // milliseconds fails at the dot and shows N/A.
        if (iso == null || iso.isEmpty()) return "N/A";
        // A new formatter is built on each call, since SimpleDateFormat instances are not
        // thread-safe.
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The literal Z is only text to the parser, so UTC is set here; the output formatter uses
        // the device's default time zone.
        in.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = in.parse(iso);
            return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return "N/A";
        }
    }
}
