/*
 * Shows customer cards in a RecyclerView and keeps two lists: customerListFull holds every
 * customer last supplied, and customerList holds what is on screen after filtering or sorting.
 * updateList replaces both lists, filter rebuilds the visible list from the full one, and the sort
 * methods reorder only the visible list; each then calls notifyDataSetChanged so every card is
 * bound again. Each ViewHolder fills its views from one Customer, works out a status colour,
 * banner and lock-button mode from the lock and kit state, and forwards taps to an
 * OnCustomerClickListener that the caller supplies.
 */
package com.draderex.app.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.chip.Chip;
import com.draderex.app.R;
import com.draderex.app.data.models.DataClass.Customer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder> {

    private Context context;
    private List<Customer> customerList;
    /**
     * Unfiltered copy that filter reads from; only the constructor and updateList change its
     * contents.
     */
    private List<Customer> customerListFull;
    private OnCustomerClickListener listener;

    /**
     * Callbacks for taps on a card: the whole card, the call icon (which goes to onEditClick), and
     * the lock icon, which calls onQrClick or onLockClick depending on kit status.
     */
    public interface OnCustomerClickListener {
        void onCustomerClick(Customer customer, int position);

        void onEditClick(Customer customer);

        void onLockClick(Customer customer);

        void onQrClick(Customer customer);
    }

    public CustomerAdapter(Context context, List<Customer> customerList, OnCustomerClickListener listener) {
        this.context = context;
        this.customerList = new ArrayList<>();
        if (customerList != null)
            this.customerList.addAll(customerList);
        // The input is copied into new lists, so later changes to the caller's list don't reach
        // the adapter; a null input gives an empty adapter.
        this.customerListFull = new ArrayList<>(this.customerList);
        this.listener = listener;
    }

    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customer, parent, false);
        return new CustomerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder holder, int position) {
        // The position comes from customerList, so it indexes the filtered and sorted view, not
        // customerListFull.
        Customer customer = customerList.get(position);
        holder.bind(customer, position);
    }

    @Override
    public int getItemCount() {
        return customerList != null ? customerList.size() : 0;
    }

    /**
     * A recycled holder is bound to many customers in turn, so bind and its helpers must set every
     * changeable property in each branch, or values from an earlier customer stay visible.
     */
    public class CustomerViewHolder extends RecyclerView.ViewHolder {
        // Card and Status
        View cardCustomer, statusIndicator, statusBadge;
        LinearLayout layoutStatusBanner;

        // Header
        ImageView imgProfile, imgCall, imgLock;
        TextView tvName, tvPhone, tvCustomerId, tvStatusBadge;

        // Key Security Information
        TextView tvEmiProgress, tvDueDate, tvOverdueWarning;
        ColorStateList defaultDueDateColors;
        ProgressBar progressEmi;

        // Details Section
        Chip chipEmiAmount, chipDevice, chipKeyType, chipFinancePartner;
        TextView tvCreatedAt;

        public CustomerViewHolder(@NonNull View itemView) {
            super(itemView);

            // Cards & Status
            cardCustomer = itemView.findViewById(R.id.cardCustomer);
            statusIndicator = itemView.findViewById(R.id.statusIndicator);
            statusBadge = itemView.findViewById(R.id.statusBadge);
            layoutStatusBanner = itemView.findViewById(R.id.layoutStatusBanner);

            // Header
            imgProfile = itemView.findViewById(R.id.imgProfile);
            tvName = itemView.findViewById(R.id.tvName);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            imgCall = itemView.findViewById(R.id.imgCall);
            imgLock = itemView.findViewById(R.id.imgLock);

            tvCustomerId = itemView.findViewById(R.id.tvCustomerId);
            tvStatusBadge = itemView.findViewById(R.id.tvStatusBadge);

            // Key Security Information
            tvEmiProgress = itemView.findViewById(R.id.tvEmiProgress);
            tvDueDate = itemView.findViewById(R.id.tvDueDate);
            // Saved once when the holder is created, so a holder last drawn green as "Completed"
            // can get its normal due-date colour back when rebound.
            defaultDueDateColors = tvDueDate.getTextColors();
            tvOverdueWarning = itemView.findViewById(R.id.tvOverdueWarning);
            progressEmi = itemView.findViewById(R.id.progressEmi);

            // Details
            chipEmiAmount = itemView.findViewById(R.id.chipEmiAmount);
            chipDevice = itemView.findViewById(R.id.chipDevice);
            chipKeyType = itemView.findViewById(R.id.chipFinance);
            chipFinancePartner = itemView.findViewById(R.id.chipf);
            tvCreatedAt = itemView.findViewById(R.id.tvCreatedAt);
        }


        /**
         * The position is captured in the click lambda; this holds because every list change here
         * calls notifyDataSetChanged, which rebinds all visible holders.
         */
        public void bind(final Customer customer, final int position) {
            //  Header Information
            tvName.setText(customer.getName() != null ? customer.getName() : "N/A");
            tvPhone.setText(customer.getPhone() != null ? "Mobile no : " + customer.getPhone() : "N/A");
            tvCustomerId.setText(customer.getCustomerId() != null ? "Key ID : " + customer.getCustomerId() : "N/A");

            // EMI Amount
            String amount = formatCurrency(customer.getEmiAmount()) + "/month";
            chipEmiAmount.setText(amount);

            // Progress Bar
            int progressPercent = customer.getProgressPercentage();
            progressEmi.setProgress(progressPercent);


            // Detailed Information
            String deviceName = customer.getDeviceName() != null ? customer.getDeviceName() : "Unknown";
            chipDevice.setText(deviceName);

// Key type shown as the purpose label
            String keyType = customer.getKeyType() != null ? customer.getKeyType() : "";

// Set purpose text
            switch (keyType) {
                case "New":
                    chipKeyType.setText("New Key");
                    break;
                case "Running":
                    chipKeyType.setText("Running");
                    break;
                case "TV":
                    chipKeyType.setText("TV");
                    break;
                case "iPhone":
                    chipKeyType.setText("iPhone");
                    break;
                default:
                    chipKeyType.setText(keyType);
                    break;
            }
            chipFinancePartner.setText(customer.getFinancePartner());

            // Created date
            if (tvCreatedAt != null) {
                String createdAt = formatDateTime(customer.getCreatedAt());
                tvCreatedAt.setText(createdAt);
            }

            // Next Due Date
            String nextDueDate = customer.getNextDueDate();
            if (nextDueDate != null) {
                tvDueDate.setText("Due: " + formatDate(nextDueDate));
                tvDueDate.setTextColor(defaultDueDateColors);
            } else {
                tvDueDate.setText("Completed");
                tvDueDate.setTextColor(ContextCompat.getColor(context, R.color.state_ok));
            }

            // Status Indicators
            setupStatusVisuals(customer);

            // Profile Image
            loadProfileImage(customer);

            // === Click Listeners ===

            cardCustomer.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCustomerClick(customer, position);
                }
            });

            // Both "REMOVE" and "REMOVED" hide the call icon, ignoring case, and the click check
            // repeats the same test.
            boolean isRemoved = isRemoved(customer.getKitStatus());
            imgCall.setVisibility(isRemoved ? View.GONE : View.VISIBLE);
            
            imgCall.setOnClickListener(v -> {
                if (listener != null && !isRemoved) {
                    listener.onEditClick(customer);
                }
            });
            // The choice is made at tap time from the customer captured by this bind: a pending
            // kit reopens the setup QR, and any other status asks to lock or unlock.
            imgLock.setOnClickListener(v -> {
                if (listener == null)
                    return;
                if (isPending(customer.getKitStatus())) {
                    listener.onQrClick(customer);
                } else {
                    listener.onLockClick(customer);
                }
            });
        }

        /**
         * Order matters: applyLockIcon sets the lock or unlock image first, then applyRemoveIcon
         * may replace it with the bin or QR image for REMOVE or pending kits.
         */
        private void setupStatusVisuals(Customer customer) {
            boolean isLocked = customer.getLockStatus();
            String kitStatus = customer.getKitStatus();

            // An iPhone key with iOS enrollment pending always shows the amber "Pending install"
            // banner, whatever its lock or kit status.
            StatusConfig config = "iPhone".equalsIgnoreCase(customer.getKeyType()) && customer.isIosEnrollmentPending()
                    ? new StatusConfig("#F0A93B", "Pending install", true)
                    : resolveStatusConfig(isLocked, kitStatus);

            applyStatusColors(config.color);
            applyLockIcon(isLocked);
            applyRemoveIcon(kitStatus);
            applyStatusBanner(config, kitStatus);
        }

        /**
         * The strip and the badge share one colour, parsed from the hex string each time a card is
         * bound.
         */
        private void applyStatusColors(String color) {
            int parsedColor = Color.parseColor(color);
            statusIndicator.setBackgroundColor(parsedColor);
            statusBadge.setBackgroundColor(parsedColor);
        }

        private void applyLockIcon(boolean isLocked) {
            imgLock.setImageResource(isLocked ? R.drawable.ic_lock : R.drawable.ic_unlock);
            imgLock.setBackgroundResource(isLocked ? R.drawable.bg_circle_red : R.drawable.bg_circle_green);
        }

        private boolean isPending(String kitStatus) {
            return "PENDING".equalsIgnoreCase(kitStatus);
        }

        /**
         * Case-insensitive test, unlike the exact "REMOVE" check in applyRemoveIcon and
         * resolveStatusConfig.
         */
        private boolean isRemoved(String kitStatus) {
            return "REMOVE".equalsIgnoreCase(kitStatus) || "REMOVED".equalsIgnoreCase(kitStatus);
        }

        /**
         * Three modes: an exact "REMOVE" shows a white bin and disables the button, a pending kit
         * shows a white QR icon on yellow, and any other status clears the tint so the lock or
         * unlock image keeps its own colours.
         */
        private void applyRemoveIcon(String kitStatus) {
            if (kitStatus != null && kitStatus.equals("REMOVE")) {
                imgLock.setImageResource(R.drawable.dusbin);
                imgLock.setColorFilter(android.graphics.Color.WHITE);
                imgLock.setBackgroundResource(R.drawable.bg_form_card);
                imgLock.setClickable(false);
                imgLock.setEnabled(false);
                return;
            }

            if (isPending(kitStatus)) {
                imgLock.setImageResource(R.drawable.ic_qr_code);
                imgLock.setColorFilter(android.graphics.Color.WHITE);
                imgLock.setBackgroundResource(R.drawable.bg_circle_yellow);
                imgLock.setClickable(true);
                imgLock.setEnabled(true);
                imgLock.setContentDescription("Show the setup QR again");
                return;
            }

            // Clearing the tint and turning the button back on undoes a bin or QR state left over
            // from an earlier binding of this holder.
            imgLock.clearColorFilter();
            imgLock.setClickable(true);
            imgLock.setEnabled(true);
            imgLock.setContentDescription("Lock or unlock this device");
        }

        /**
         * Checked in order: pending, then locked, then kit status. For example, a locked customer
         * with kit "REMOVE" gets the red "Locked" banner, because the lock test comes before the
         * switch.
         */
        private StatusConfig resolveStatusConfig(boolean isLocked, String kitStatus) {
            if (isPending(kitStatus)) {
                return new StatusConfig("#F0A93B", "Pending setup", true);
            }
            if (isLocked) {
                return new StatusConfig("#F2555A", "Locked", true);
            }

            if (kitStatus == null) {
                return new StatusConfig("#2ED08A", "Active", false);
            }

            // The match is exact and case-sensitive: "active" or "REMOVED" fall to the default,
            // showing green with no banner.
            switch (kitStatus) {
                case "ACTIVE":
                    return new StatusConfig("#2ED08A", "Active", true);
                case "REMOVE":
                    return new StatusConfig("#5C6880", "Removed", true);
                default:
                    return new StatusConfig("#2ED08A", "Active", false);
            }
        }

        /**
         * When the banner is shown, only the badge text changes; its colour is set earlier by
         * applyStatusColors.
         */
        private void applyStatusBanner(StatusConfig config, String kitStatus) {
            if (!config.showBanner) {
                layoutStatusBanner.setVisibility(View.GONE);
                return;
            }

            String statusText = config.statusText;

            layoutStatusBanner.setVisibility(View.VISIBLE);

            tvStatusBadge.setText(statusText);
        }

        /**
         * Both branches set the image, so a recycled holder never keeps another customer's photo
         * when the URL is missing.
         */
        private void loadProfileImage(Customer customer) {
            if (customer.getProfilePhoto() != null && customer.getProfilePhoto().getUrl() != null) {
                // The application context ties the request to the app rather than to an activity.
                // The placeholder is used both while loading and when loading fails, and
                // circleCrop makes the image round.
                Glide.with(context.getApplicationContext())
                        .load(customer.getProfilePhoto().getUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_person_placeholder)
                                .error(R.drawable.ic_person_placeholder)
                                .circleCrop())
                        .into(imgProfile);
            } else {
                imgProfile.setImageResource(R.drawable.ic_person_placeholder);
            }
        }

        /**
         * Describes how a card shows its status: a hex colour for Color.parseColor, the banner
         * text, and whether the banner is visible.
         */
        private static class StatusConfig {
            final String color;
            final String statusText;
            final boolean showBanner;

            StatusConfig(String color, String statusText, boolean showBanner) {
                this.color = color;
                this.statusText = statusText;
                this.showBanner = showBanner;
            }
        }
    }

    /**
     * "%,.0f" rounds to whole rupees and adds the default locale's grouping separators; for
     * example 1234.5 becomes "₹1,235" in English.
     */
    private String formatCurrency(double amount) {
        return "₹" + String.format(Locale.getDefault(), "%,.0f", amount);
    }

    /**
     * Tries to parse a full ISO-8601 timestamp.
     * Falls back to the date-only formatter if parsing fails.
     *
     * Output examples:  "07 Mar, 02:30 PM"  /  "07 Mar, 09:05 AM"
     */
    private String formatDateTime(String isoDate) {
        // Null or empty input shows a dash, while formatDate shows "N/A" for the same input.
        if (isoDate == null || isoDate.isEmpty())
            return "—";
        // The patterns are tried in order and the first that parses wins; for example
        // "2024-01-15T14:30:00Z" fails the first pattern (it has no milliseconds) and matches the
        // second.
        String[] patterns = {
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", // 2024-01-15T14:30:00.000Z
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                "yyyy-MM-dd HH:mm:ss",
        };
        for (String pattern : patterns) {
            try {
                SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.getDefault());
                // A quoted 'Z' is only a literal letter, so UTC is set here to read the time as
                // UTC. The XXX pattern reads the offset from the text, and the space pattern uses
                // the device time zone.
                if (pattern.endsWith("'Z'")) {
                    in.setTimeZone(TimeZone.getTimeZone("UTC"));
                }
                Date d = in.parse(isoDate);
                if (d != null) {
                    // The output uses the device time zone: 14:30 UTC shows as "15 Jan, 08:00 PM"
                    // on a device at UTC+5:30.
                    SimpleDateFormat out = new SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault());
                    return out.format(d);
                }
            } catch (ParseException ignored) {
            }
        }
        // Fallback: date-only
        return formatDate(isoDate);
    }

    /**
     * Gives day and month only, e.g. "15 Jan", or "N/A" when nothing can be parsed; bind uses it
     * for due dates and formatDateTime uses it as a fallback.
     */
    private String formatDate(String isoDate) {
        if (isoDate == null || isoDate.isEmpty())
            return "N/A";

        try {
            // No time zone is set, so the 'Z' time is read in the device zone and the day shown is
            // the date in the text.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
            Date date = inputFormat.parse(isoDate);
            return date != null ? outputFormat.format(date) : "N/A";
        } catch (ParseException e) {
            try {
                // Falls back to the first ten characters, the yyyy-MM-dd part; "2024-01-15 10:00"
                // becomes "15 Jan". A shorter string is parsed whole.
                String datePart = isoDate.length() > 10 ? isoDate.substring(0, 10) : isoDate;
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
                Date date = inputFormat.parse(datePart);
                return date != null ? outputFormat.format(date) : "N/A";
            } catch (Exception ex) {
                return "N/A";
            }
        }
    }

    // === Filter & Sort Methods ===

    public void updateList(List<Customer> newList) {
        // Both lists get the new contents and any active filter or sort is dropped; a null list
        // empties the adapter.
        customerList.clear();
        if (newList != null) {
            customerList.addAll(newList);
        }
        customerListFull.clear();
        customerListFull.addAll(customerList);
        notifyDataSetChanged();
    }

    /**
     * Each call starts again from customerListFull, so narrowing a query doesn't depend on earlier
     * results. The query is lower-cased and trimmed, and an empty or null query shows everyone.
     */
    public void filter(String query) {
        customerList.clear();
        if (query == null || query.isEmpty()) {
            customerList.addAll(customerListFull);
        } else {
            String lowerQuery = query.toLowerCase().trim();
            for (Customer customer : customerListFull) {
                if (matchesQuery(customer, lowerQuery)) {
                    customerList.add(customer);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns on the first field that matches. Name, key ID and device name are compared
     * lower-cased; phone and IMEI are compared as stored, which suits digit queries.
     */
    private boolean matchesQuery(Customer customer, String query) {
        // Search in name
        if (customer.getName() != null && customer.getName().toLowerCase().contains(query)) {
            return true;
        }
        // Search in phone
        if (customer.getPhone() != null && customer.getPhone().contains(query)) {
            return true;
        }

        // Search in customer ID
        if (customer.getCustomerId() != null && customer.getCustomerId().toLowerCase().contains(query)) {
            return true;
        }
        // Search in IMEI
        if (customer.getImei1() != null && customer.getImei1().contains(query)) {
            return true;
        }
        // Search in device name
        if (customer.getDeviceName() != null && customer.getDeviceName().toLowerCase().contains(query)) {
            return true;
        }
        return false;
    }

    /**
     * A null name is treated as empty, so it sorts first when ascending and last when descending.
     */
    public void sortByName(boolean ascending) {
        customerList.sort((c1, c2) -> {
            String name1 = c1.getName() != null ? c1.getName() : "";
            String name2 = c2.getName() != null ? c2.getName() : "";
            return ascending ? name1.compareToIgnoreCase(name2) : name2.compareToIgnoreCase(name1);
        });
        notifyDataSetChanged();
    }

    /**
     * Double.compare gives a full ordering, including for NaN amounts.
     */
    public void sortByAmount(boolean ascending) {
        customerList.sort((c1, c2) -> {
            double amt1 = c1.getEmiAmount();
            double amt2 = c2.getEmiAmount();
            return ascending ? Double.compare(amt1, amt2) : Double.compare(amt2, amt1);
        });
        notifyDataSetChanged();
    }

    /**
     * Only customerList is reordered, so a later filter call rebuilds the list in the order of
     * customerListFull.
     */
    public void sortByDueDate() {
        customerList.sort((c1, c2) -> {
            String date1 = c1.getNextDueDate();
            String date2 = c2.getNextDueDate();

            // Customers with no due date (shown as "Completed") always sort after those with one.
            if (date1 == null)
                return date2 == null ? 0 : 1;
            if (date2 == null)
                return -1;

            // Compares the strings as text, which matches date order only while all dates share
            // the same ISO layout, e.g. "2024-01-09" before "2024-01-15".
            return date1.compareTo(date2);
        });
        notifyDataSetChanged();
    }
}
