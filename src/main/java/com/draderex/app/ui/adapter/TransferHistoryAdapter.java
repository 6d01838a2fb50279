/*
 * Shows key transfers as cards in a RecyclerView, keeping the full loaded list and a visible
 * subset that the filter methods rebuild. setTransferList replaces both lists. filterByType and
 * filterByNextDue refill the visible list from the full one, and each calls notifyDataSetChanged
 * so the RecyclerView rebinds. ViewHolder.bind fills each card and uses isIncoming to choose the
 * received or sent presentation, balances and colours. Timestamps arrive in UTC and are shown as a
 * date and time in the Asia/Kolkata zone.
 */
package com.draderex.app.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.draderex.app.R;
import com.draderex.app.data.models.response.KeyTransferHistoryResponse;
import com.draderex.app.utils.SharedPrefsManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TransferHistoryAdapter extends RecyclerView.Adapter<TransferHistoryAdapter.ViewHolder> {

    /**
     * Used to inflate rows and, through the inner ViewHolder, for colour lookups, clipboard access
     * and toasts.
     */
    private final Context context;
    /**
     * The list the RecyclerView shows; getItemCount and onBindViewHolder read it, and the filter
     * methods clear and refill it in place.
     */
    private List<KeyTransferHistoryResponse.Transfer> transferList;
    /**
     * Unfiltered copy of the last list given to setTransferList; filters only read it, so
     * switching filters never loses entries.
     */
    private List<KeyTransferHistoryResponse.Transfer> transferListFull;
    /**
     * Read once when the adapter is built, so a user ID stored later is not seen by isIncoming;
     * when null, the ID comparison step is skipped.
     */
    private final String currentUserId;

    public TransferHistoryAdapter(Context context) {
        this.context = context;
        this.transferList = new ArrayList<>();
        this.transferListFull = new ArrayList<>();
        this.currentUserId = SharedPrefsManager.getInstance(context).getUserId();
    }

    /**
     * Replaces the data set, treating a null argument as an empty list. Any filter applied earlier
     * is dropped, because the visible list is reset to every transfer.
     */
    public void setTransferList(List<KeyTransferHistoryResponse.Transfer> transfers) {
        // Defensive: never allow null to reach adapter
        List<KeyTransferHistoryResponse.Transfer> safe = (transfers != null) ? transfers : new ArrayList<>();
        // Two separate copies are made so that clearing the visible list while filtering neither
        // empties the full list nor changes the caller's list.
        this.transferList = new ArrayList<>(safe);
        this.transferListFull = new ArrayList<>(safe);
        notifyDataSetChanged();
    }

    /**
     * A null or empty type shows every transfer. "RECEIVED" in any letter case keeps incoming
     * transfers, and any other non-empty value, such as "SENT", keeps outgoing ones.
     */
    public void filterByType(String type) {
        transferList.clear();
        if (type == null || type.isEmpty()) {
            transferList.addAll(transferListFull);
        } else {
            boolean filterIncoming = "RECEIVED".equalsIgnoreCase(type);
            for (KeyTransferHistoryResponse.Transfer t : transferListFull) {
                if (isIncoming(t) == filterIncoming) {
                    transferList.add(t);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Determine if a transfer is incoming (belongs to "Keys Received" tab).
     */
    private boolean isIncoming(KeyTransferHistoryResponse.Transfer t) {
        // 1. Explicit receiver/sender flags, when they disagree
        if (t.isReceiver() != t.isSender()) {
            // When exactly one flag is set it decides the direction; when both or neither are set,
            // the code falls through to the next check.
            return t.isReceiver();
        }
        // 2. ID comparison fallback
        if (currentUserId != null) {
            KeyTransferHistoryResponse.UserInfo receiver = t.getReceiver();
            // The receiver check runs before the sender check, so a transfer where the current
            // user is both sender and receiver counts as incoming. If neither ID matches, or the
            // user ID is unknown, the transfer is incoming only when its type is "CREDIT",
            // ignoring case.
            if (receiver != null && currentUserId.equals(receiver.getId())) return true;
            KeyTransferHistoryResponse.UserInfo sender = t.getSender();
            if (sender != null && currentUserId.equals(sender.getId())) return false;
        }
        // 3. Type fallback
        return "CREDIT".equalsIgnoreCase(t.getType());
    }

    /**
     * Keeps, in full-list order, only credit-pay transfers that have a non-empty next due date.
     * The date is not parsed here, so one that later fails to format still passes.
     */
    public void filterByNextDue() {
        transferList.clear();
        for (KeyTransferHistoryResponse.Transfer t : transferListFull) {
            if ("CREDIT_PAY".equalsIgnoreCase(t.getPaymentMethod()) &&
                    t.getNextDueDate() != null && !t.getNextDueDate().isEmpty()) {
                transferList.add(t);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_transfer_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes the filtered list, as getItemCount does, so the two stay consistent
        // as long as each filter calls notifyDataSetChanged after changing it.
        KeyTransferHistoryResponse.Transfer transfer = transferList.get(position);
        holder.bind(transfer);
    }

    @Override
    public int getItemCount() { return transferList.size(); }

    /**
     * Non-static, so bind can call the adapter's isIncoming and use its context. Views are looked
     * up once in the constructor and reused whenever the RecyclerView recycles the holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView cardIcon, cardStatus, cardFromRole, cardToRole, cardPaymentMethod;
        ImageView ivTransactionIcon, ivCopy, ivCopyUtr;
        TextView tvTitle, tvStatus, tvDescription, tvKeyCount;
        TextView tvFromName, tvFromRole, tvToName, tvToRole;
        TextView tvDate, tvTime, tvTransferId;
        TextView tvOpeningBalance, tvClosingBalance;
        TextView tvPaymentMethod, tvUtrNumber, tvPaymentDate;
        TextView tvNextDueDate, tvAdvanceAmount;
        LinearLayout layoutFrom, layoutTo, layoutTransferId;
        LinearLayout layoutCashCarry, layoutCredit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardIcon = itemView.findViewById(R.id.cardIcon);
            cardStatus = itemView.findViewById(R.id.cardStatus);
            cardFromRole = itemView.findViewById(R.id.cardFromRole);
            cardToRole = itemView.findViewById(R.id.cardToRole);
            cardPaymentMethod = itemView.findViewById(R.id.cardPaymentMethod);
            ivTransactionIcon = itemView.findViewById(R.id.ivTransactionIcon);
            ivCopy = itemView.findViewById(R.id.ivCopy);
            ivCopyUtr = itemView.findViewById(R.id.ivCopyUtr);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvKeyCount = itemView.findViewById(R.id.tvKeyCount);
            tvFromName = itemView.findViewById(R.id.tvFromName);
            tvFromRole = itemView.findViewById(R.id.tvFromRole);
            tvToName = itemView.findViewById(R.id.tvToName);
            tvToRole = itemView.findViewById(R.id.tvToRole);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTransferId = itemView.findViewById(R.id.tvTransferId);
            tvOpeningBalance = itemView.findViewById(R.id.tvOpeningBalance);
            tvClosingBalance = itemView.findViewById(R.id.tvClosingBalance);
            tvPaymentMethod = itemView.findViewById(R.id.tvPaymentMethod);
            tvUtrNumber = itemView.findViewById(R.id.tvUtrNumber);
            tvPaymentDate = itemView.findViewById(R.id.tvPaymentDate);
            tvNextDueDate = itemView.findViewById(R.id.tvNextDueDate);
            tvAdvanceAmount = itemView.findViewById(R.id.tvAdvanceAmount);
            layoutFrom = itemView.findViewById(R.id.layoutFrom);
            layoutTo = itemView.findViewById(R.id.layoutTo);
            layoutTransferId = itemView.findViewById(R.id.layoutTransferId);
            layoutCashCarry = itemView.findViewById(R.id.layoutCashCarry);
            layoutCredit = itemView.findViewById(R.id.layoutCredit);
        }

        /**
         * Because holders are reused, the branches below set visibility, text and colour
         * explicitly instead of relying on values left by an earlier transfer.
         */
        public void bind(KeyTransferHistoryResponse.Transfer transfer) {
            // The direction drives the title, the sign on the key count, the arrow icon, the
            // colours and which balance pair is shown; an incoming transfer of 5 keys reads "+5"
            // in green.
            boolean isCredit = isIncoming(transfer); // Green = receiver (Credit)

            // ---- Title, count, icon ----
            if (isCredit) {
                tvTitle.setText("Keys Received");
                tvKeyCount.setText("+" + transfer.getKeyCount());
                tvKeyCount.setTextColor(context.getColor(R.color.green_500));
                ivTransactionIcon.setImageResource(R.drawable.ic_arrow_downward);
                ivTransactionIcon.setColorFilter(context.getColor(R.color.green_500));
                cardIcon.setCardBackgroundColor(context.getColor(R.color.green_50));
            } else {
                tvTitle.setText("Keys Sent");
                tvKeyCount.setText("-" + transfer.getKeyCount());
                tvKeyCount.setTextColor(context.getColor(R.color.red_500));
                ivTransactionIcon.setImageResource(R.drawable.ic_arrow_upward);
                ivTransactionIcon.setColorFilter(context.getColor(R.color.red_500));
                cardIcon.setCardBackgroundColor(context.getColor(R.color.red_50));
            }

            // ---- Status ----
            String status = transfer.getStatus();
            // Known statuses are matched ignoring case and mapped to a label and colour pair. Any
            // other status is shown as it is, and a null status shows "N/A", both in grey.
            if ("COMPLETED".equalsIgnoreCase(status)) {
                tvStatus.setText("Completed");
                tvStatus.setTextColor(context.getColor(R.color.green_500));
                cardStatus.setCardBackgroundColor(context.getColor(R.color.green_50));
            } else if ("PENDING".equalsIgnoreCase(status)) {
                tvStatus.setText("Pending");
                tvStatus.setTextColor(context.getColor(R.color.orange_500));
                cardStatus.setCardBackgroundColor(context.getColor(R.color.orange_50));
            } else if ("FAILED".equalsIgnoreCase(status)) {
                tvStatus.setText("Failed");
                tvStatus.setTextColor(context.getColor(R.color.red_500));
                cardStatus.setCardBackgroundColor(context.getColor(R.color.red_50));
            } else {
                tvStatus.setText(status != null ? status : "N/A");
                tvStatus.setTextColor(context.getColor(R.color.grey_700));
                cardStatus.setCardBackgroundColor(context.getColor(R.color.grey_100));
            }

            // ---- Description & ID ----
            tvDescription.setText(transfer.getDescription() != null ? transfer.getDescription() : "Key Transfer");
            // Shows "T_ID_" followed by the ID without its first three characters, so "ABC123"
            // becomes "T_ID_123". The copy button below copies the full, unmodified ID.
            tvTransferId.setText(transfer.getTransferId() != null ?
                    "T_ID_" + transfer.getTransferId().substring(3) : "N/A");

            // ---- Balances ----
            Double openBal, closeBal;
            // Each side of a transfer has its own before and after balances, so the pair shown
            // follows the side chosen by isIncoming.
            if (isCredit) {
                // Receiver sees receiverOpeningBalance / receiverClosingBalance
                openBal = transfer.getReceiverOpeningBalance();
                closeBal = transfer.getReceiverClosingBalance();
            } else {
                // Sender sees senderOpeningBalance / senderClosingBalance
                openBal = transfer.getSenderOpeningBalance();
                closeBal = transfer.getSenderClosingBalance();
            }
            // intValue drops the fraction toward zero, so 150.75 displays as "150"; a missing
            // balance shows "N/A".
            tvOpeningBalance.setText(openBal != null ? String.valueOf(openBal.intValue()) : "N/A");
            tvClosingBalance.setText(closeBal != null ? String.valueOf(closeBal.intValue()) : "N/A");

            // ---- From / To ----
            KeyTransferHistoryResponse.UserInfo sender = transfer.getSender();
            // A null sender shows placeholder text, and the role badge colour is set only when a
            // sender is present. The receiver block below works the same way.
            if (sender != null) {
                tvFromName.setText(sender.getDisplayName());
                tvFromRole.setText(formatRole(sender.getRole()));
                setRoleBadgeColor(cardFromRole, tvFromRole, sender.getRole());
            } else {
                tvFromName.setText("Unknown");
                tvFromRole.setText("-");
            }

            KeyTransferHistoryResponse.UserInfo receiver = transfer.getReceiver();
            if (receiver != null) {
                tvToName.setText(receiver.getDisplayName());
                tvToRole.setText(formatRole(receiver.getRole()));
                setRoleBadgeColor(cardToRole, tvToRole, receiver.getRole());
            } else {
                tvToName.setText("Unknown");
                tvToRole.setText("-");
            }

            // ---- Date & Time ----
            String[] dateTime = formatDateTime(transfer.getCreatedAt());
            // formatDateTime always returns two entries, so both indexes exist even for a missing
            // or unparseable timestamp; the date then reads "N/A" and the time is blank.
            tvDate.setText(dateTime[0]);
            tvTime.setText(dateTime[1]);

            // ---- Payment Method ----
            String payMethod = transfer.getPaymentMethod();
            // The payment method shows one detail section and hides the other; a null or unknown
            // method hides the badge and both sections.
            if ("CASH_AND_CARRY".equalsIgnoreCase(payMethod)) {
                cardPaymentMethod.setVisibility(View.VISIBLE);
                tvPaymentMethod.setText("Cash & Carry");
                tvPaymentMethod.setTextColor(context.getColor(R.color.blue_700));
                cardPaymentMethod.setCardBackgroundColor(context.getColor(R.color.blue_50));
                layoutCashCarry.setVisibility(View.VISIBLE);
                layoutCredit.setVisibility(View.GONE);

                String utr = transfer.getUtrNumber();
                tvUtrNumber.setText(utr != null && !utr.isEmpty() ? utr : "N/A");
                // The listener captures this transfer's UTR and is replaced on every bind, so a
                // recycled card copies the current value; with no UTR, a click does nothing.
                ivCopyUtr.setOnClickListener(v -> {
                    if (utr != null && !utr.isEmpty()) {
                        ClipboardManager cb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cb.setPrimaryClip(ClipData.newPlainText("UTR", utr));
                        Toast.makeText(context, "UTR copied!", Toast.LENGTH_SHORT).show();
                    }
                });
                String[] pd = formatDateTime(transfer.getPaymentDate());
                // Only the date part of the payment timestamp is shown; an empty or unparseable
                // value shows "N/A".
                tvPaymentDate.setText(!pd[0].equals("N/A") ? pd[0] : "N/A");

            } else if ("CREDIT_PAY".equalsIgnoreCase(payMethod)) {
                cardPaymentMethod.setVisibility(View.VISIBLE);
                tvPaymentMethod.setText("Credit Pay");
                tvPaymentMethod.setTextColor(context.getColor(R.color.orange_500));
                cardPaymentMethod.setCardBackgroundColor(context.getColor(R.color.orange_50));
                layoutCredit.setVisibility(View.VISIBLE);
                layoutCashCarry.setVisibility(View.GONE);

                String[] nd = formatDateTime(transfer.getNextDueDate());
                tvNextDueDate.setText(!nd[0].equals("N/A") ? nd[0] : "N/A");
                Double advance = transfer.getAdvanceAmount();
                // A missing advance shows "0" rather than "N/A", and the fraction is dropped as it
                // is for the balances.
                tvAdvanceAmount.setText(advance != null ? String.valueOf(advance.intValue()) : "0");

            } else {
                cardPaymentMethod.setVisibility(View.GONE);
                layoutCashCarry.setVisibility(View.GONE);
                layoutCredit.setVisibility(View.GONE);
            }

            // ---- Copy Transfer ID ----
            ivCopy.setOnClickListener(v -> {
                // Copies the raw transfer ID, not the shortened "T_ID_" form shown on the card; a
                // null ID leaves the clipboard unchanged.
                if (transfer.getTransferId() != null) {
                    ClipboardManager cb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cb.setPrimaryClip(ClipData.newPlainText("Transfer ID", transfer.getTransferId()));
                    Toast.makeText(context, "Transfer ID copied!", Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * Matches the known role codes exactly and case-sensitively, and shows any other code as
         * received. The null check is required because a switch on a null String throws
         * NullPointerException.
         */
        private String formatRole(String role) {
            if (role == null) return "";
            switch (role) {
                case "ADMIN": return "Admin";
                case "SUPER_DISTRIBUTOR": return "Super Dist";
                case "DISTRIBUTOR": return "Distributor";
                case "SUB_DISTRIBUTOR": return "Sub Dist";
                case "RETAILER": return "Retailer";
                default: return role;
            }
        }

        private void setRoleBadgeColor(MaterialCardView card, TextView tv, String role) {
            // The same null guard protects the switch here; with a null role the badge colours are
            // left untouched.
            if (role == null) return;
            int bgColor, textColor;
            // Colour resource IDs are chosen first and resolved with getColor afterwards, so each
            // role needs only one pair of IDs; unknown roles get grey.
            switch (role) {
                case "ADMIN":
                    bgColor = R.color.purple_50; textColor = R.color.purple_500; break;
                case "SUPER_DISTRIBUTOR":
                    bgColor = R.color.blue_50; textColor = R.color.blue_700; break;
                case "DISTRIBUTOR":
                    bgColor = R.color.indigo_50; textColor = R.color.indigo_500; break;
                case "SUB_DISTRIBUTOR":
                    bgColor = R.color.teal_50; textColor = R.color.teal_500; break;
                case "RETAILER":
                    bgColor = R.color.green_50; textColor = R.color.green_700; break;
                default:
                    bgColor = R.color.grey_100; textColor = R.color.grey_700; break;
            }
            card.setCardBackgroundColor(context.getColor(bgColor));
            tv.setTextColor(context.getColor(textColor));
        }

        /**
         * Returns date text and time text. The input must match the pattern exactly, including
         * milliseconds and a trailing literal Z; a value without milliseconds fails to parse and
         * keeps the defaults.
         */
        private String[] formatDateTime(String isoDate) {
            String[] result = {"N/A", ""};
            if (isoDate == null || isoDate.isEmpty()) return result;
            try {
                // New formatters are created on each call, so none is shared between binds. The
                // quoted Z is not read as a zone, so UTC has to be set on the parser explicitly.
                SimpleDateFormat inputFmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                inputFmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                SimpleDateFormat dateFmt = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                SimpleDateFormat timeFmt = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                // Output is shifted to Asia/Kolkata, five and a half hours ahead of UTC, so 18:30
                // UTC reads as 12:00 AM on the next day. Month names and the AM/PM marker follow
                // the device locale.
                dateFmt.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                timeFmt.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                Date date = inputFmt.parse(isoDate);
                if (date != null) { result[0] = dateFmt.format(date); result[1] = timeFmt.format(date); }
            } catch (ParseException e) { e.printStackTrace(); }
            // After a parse error the stack trace is printed, and the initial "N/A" and blank
            // values are returned.
            return result;
        }
    }
}
