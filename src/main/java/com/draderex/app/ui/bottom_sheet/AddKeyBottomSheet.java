/*
 * Collects a new customer's details in a full-height bottom sheet and submits them to the backend:
 * identity, device identifiers, finance terms, photos and a signature. The static show methods
 * pass arguments that choose one of three modes, and the mode sets the key type, which identifier
 * fields appear and what validation requires; every mode hides the key-picker step and opens
 * straight on the form. Text watchers on the price, down payment and interest fields recompute the
 * balance and installment amount, and the summary totals follow the installment field. Submitting
 * first validates the form, then runs a chain of asynchronous calls: fetch a retailer code, upload
 * images one at a time, then post the create request. Every callback returns early once the
 * fragment is no longer added, and every failure goes through one handler that restores the UI.
 */
package com.draderex.app.ui.bottom_sheet;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.request.CreateCustomerRequest;
import com.draderex.app.data.models.response.CreateCustomerResponse;
import com.draderex.app.data.models.response.DeviceKeysResponse;
import com.draderex.app.ui.common.ImeiScanActivity;
import com.draderex.app.utils.ImageUploadHelper;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Apart from the views, the only state is the picked bitmaps, the chosen partner, date and
 * installment count, and the mode and EMI-edit flags. All of it is read at submit time.
 */
public class AddKeyBottomSheet extends BaseBottomSheet {

    /**
     * Serves both as the log tag and as the fragment tag passed to show() by the static factory
     * methods.
     */
    private static final String TAG = "AddKeyBottomSheet";
    /**
     * Argument keys read in onViewCreated; a missing key reads as false, which selects the Android
     * flow.
     */
    private static final String ARG_IOS_MODE = "ios_mode";
    private static final String ARG_RUNNING_MODE = "running_mode";

    /** Scans a barcode into whichever IMEI box was tapped. */
    private final ActivityResultLauncher<ScanOptions> imeiScanner =
            registerForActivityResult(new ScanContract(), result -> {
                // A result without contents leaves the target field untouched.
                if (result == null || result.getContents() == null) return;
                // Keeps only digits, so a scan of "35-12 34" becomes "351234".
                String digits = result.getContents().replaceAll("\\D", "");
                // scanTarget is set by scanImeiInto just before launch; an all-non-digit scan does
                // not wipe what the field already holds.
                if (this.scanTarget != null && !digits.isEmpty()) this.scanTarget.setText(digits);
            });

    // iOS mode: form is serial-based, no key picker, no IMEIs.
    private boolean iosMode = false;
    // Running mode: HOME key, IMEI 1 optional.
    private boolean runningMode = false;
    private LinearLayout llAndroidImei;
    private TextInputLayout tilImei1;
    /**
     * scanTarget is not a layout view of its own; it points at etImei1 or etImei2, whichever scan
     * button was pressed last.
     */
    private TextInputEditText etImei1, etImei2, scanTarget;
    private LinearLayout llIosDeviceInfo;
    private TextInputEditText etDeviceName, etModelNumber;
    private TextInputLayout tilDeviceName, tilModelNumber;

    /**
     * Starts empty and is set to HOME, SUPER or IOS by the mode setup or a key card click;
     * validateForm rejects the empty value. The request's keyType is derived from the mode flags,
     * not from this field.
     */
    private String selectedKeyType = "";

    /**
     * Step 1 is the key picker and step 2 is the customer form; only one is visible at a time.
     */
    private LinearLayout layoutStep1, layoutStep2;
    private MaterialCardView cardHomeKey, cardSuperKey;
    private MaterialButton btnContinueKey;

    /**
     * Tapping one of these cards sets photoTarget and opens the camera/gallery chooser.
     */
    private CardView cardProfilePicker, cardAadhaarFront, cardAadhaarBack;

    // Picked images held here to feed the aadhaarFront/back upload.
    private Bitmap aadhaarFrontBitmap, aadhaarBackBitmap;
    private ImageView imgProfile, imgAadhaarFront, imgAadhaarBack;

    /**
     * Only etSerialNumber is submitted in iOS mode; the IMEI fields are submitted in the other
     * modes.
     */
    private TextInputEditText etCustomerName, etPhone, etSerialNumber;
    private TextInputLayout tilSerialNumber, tilCustomerName, tilPhone;
    /**
     * 500x500 square crop of the chosen photo; validateForm requires it before submit.
     */
    private Bitmap profileBitmap;

    // Signature state caching
    private Bitmap cachedSignatureBitmap = null;

    private CardView cardFinancePartner;
    private TextView tvFinancePartner;
    /**
     * etBalance is filled by calculateTotalLoan; etEMIAmount is filled either by the calculation
     * or by the user.
     */
    private TextInputEditText etProductPrice, etDownPayment, etBalance, etInterest,
            etEMIAmount;
    private TextInputLayout tilProductPrice, tilDownPayment, tilEMIAmount;
    /**
     * Drop-down of 1–24 months; the picked position is mirrored into selectedInstallments.
     */
    private AutoCompleteTextView spinnerInstallments;
    /**
     * Summary labels rewritten by updateTotalsFromEmi on every price, down payment, interest or
     * EMI change.
     */
    private TextView tvLoanAmount, tvBreakdownDown, tvBreakdownEMI, tvBreakdownInterest,
            tvTotalAmount;

    /**
     * Opens the date picker; the chosen day is kept in collectionCalendar and shown in
     * tvCollectionDate.
     */
    private CardView cardCollectionDate;
    private TextView tvCollectionDate;

    private SignaturePad signaturePad;
    private Button btnClearSignature;

    private MaterialButton btnBack, btnSubmit;
    private FrameLayout btnClose;
    private ProgressBar progressBar;
    private TextView tvSheetTitle;

    /**
     * Overlay shown by showSubmitProgress while the submit chain runs; tvLoadingMessage names the
     * current step.
     */
    private View loadingOverlay;
    private TextView tvLoadingMessage;

    private ActivityResultLauncher<String> galleryLauncher;
    private ActivityResultLauncher<Intent> cameraLauncher;

    // Holds the content:// URI of the in-progress camera capture, served by FileProvider.
    private Uri cameraPhotoUri;

    // Which slot the picked/captured image should populate.
    private static final int TARGET_PROFILE = 0;
    /**
     * Values of photoTarget, selecting which image slot and bitmap field a loaded picture fills.
     */
    private static final int TARGET_AADHAAR_FRONT = 1;
    private static final int TARGET_AADHAAR_BACK = 2;
    /**
     * Set when a picker card is tapped and read when the image result arrives, so it must not
     * change between opening the chooser and the result.
     */
    private int photoTarget = TARGET_PROFILE;

    /**
     * Stays empty until the user picks from the partner dialog; validateForm treats empty as not
     * chosen.
     */
    private String selectedFinancePartner = "";
    private String selectedCollectionDate = "";
    /**
     * Holds the picked collection day. Its initial value is the current time, but
     * selectedCollectionDate stays empty until a pick, so validation blocks submitting without a
     * chosen date.
     */
    private Calendar collectionCalendar = Calendar.getInstance();

    /**
     * 0 means nothing picked yet; otherwise 1 to 24, matching the spinner position plus one.
     */
    private int selectedInstallments = 0;

    /**
     * Set to true by the first user edit of the EMI field and never cleared in this class; from
     * then on the calculation no longer overwrites the EMI.
     */
    private boolean emiManuallyEdited = false;
    /**
     * Raised around programmatic setText on the EMI field so the EMI watcher can tell those writes
     * from user typing.
     */
    private boolean settingEmiProgrammatically = false;

    /**
     * Options shown in the partner picker; the tapped string is stored and sent unchanged as the
     * finance partner.
     */
    private static final String[] FINANCE_PARTNERS = {
            "AXIS BANK",
            "BAJAJ FINANCE",
            "BANDHAN BANK",
            "BANK OF BARODA",
            "BANK OF INDIA",
            "CANARA BANK",
            "HDB FINANCE",
            "HDFC",
            "HDFC BANK",
            "HOME CREDIT",
            "ICICI BANK",
            "IDFC FIRST BANK",
            "INDIAN BANK",
            "INDUSIND BANK",
            "KOTAK MAHINDRA",
            "PUNJAB NATIONAL BANK",
            "PRIVATE FINANCE",
            "RBL BANK",
            "STATE BANK OF INDIA",
            "TVS CREDIT",
            "UNION BANK",
            "YES BANK",
            "TATA CAPITAL",
            "MUTHOOT FINANCE",
            "SHRIRAM FINANCE",
            "L&T FINANCE",
            "MAHINDRA FINANCE",
            "OTHER"
    };

    /**
     * Inflates the shared form layout; onViewCreated does all view lookup and wiring.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_emi, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // Arguments are null when the sheet is created through show(), which leaves both flags
        // false. If both flags were set, iOS mode would win because it is checked first below.
        iosMode = args != null && args.getBoolean(ARG_IOS_MODE, false);
        runningMode = args != null && args.getBoolean(ARG_RUNNING_MODE, false);

        // Must run first, since every setup method dereferences the view fields it assigns.
        initViews(view);
        setupBottomSheet();
        setupKeySelection();
        setupImagePicker();
        setupFinancePartner();
        setupInstallmentsSpinner();
        setupCollectionDate();
        setupSignaturePad();
        // Attaches the watchers that drive the EMI and totals calculation.
        setupLoanCalculation();
        setupNavigation();
        setupSubmit();

        // Runs after setupNavigation so the mode's Cancel handler replaces the back-to-step-1
        // listener set there.
        if (iosMode) applyIosMode();
        else if (runningMode) applyRunningMode();
        else applyAndroidMode();
    }

    /** Android customer flow: key type fixed to SUPER, start on the form with the IMEI fields. */
    private void applyAndroidMode() {
        // SUPER is fixed here, so the key cards on step 1 are never shown in this flow.
        selectedKeyType = "SUPER";
        if (tvSheetTitle != null) tvSheetTitle.setText("Create Customer");
        if (llAndroidImei != null) llAndroidImei.setVisibility(View.VISIBLE);
        // Skips the key picker and opens directly on the form.
        layoutStep1.setVisibility(View.GONE);
        layoutStep2.setVisibility(View.VISIBLE);
        if (btnBack != null) {
            btnBack.setText("Cancel");
            // The back button becomes Cancel and closes the sheet instead of returning to the
            // hidden key picker.
            btnBack.setOnClickListener(v -> dismiss());
        }
    }

    /** Running flow: key type fixed to HOME, IMEI 1 optional. */
    private void applyRunningMode() {
        selectedKeyType = "HOME";
        if (tvSheetTitle != null) tvSheetTitle.setText("Create Running Customer");
        if (llAndroidImei != null) llAndroidImei.setVisibility(View.VISIBLE);
        // Only the hint changes; validateForm separately lets IMEI 1 be empty when runningMode is
        // set.
        if (tilImei1 != null) tilImei1.setHint("IMEI 1 (optional)");
        layoutStep1.setVisibility(View.GONE);
        layoutStep2.setVisibility(View.VISIBLE);
        if (btnBack != null) {
            btnBack.setText("Cancel");
            btnBack.setOnClickListener(v -> dismiss());
        }
    }

    /** Opens the shared barcode scanner and writes the digits into the given field. */
    private void scanImeiInto(TextInputEditText target) {
        // Stored before launch so the scan callback knows which field to fill.
        scanTarget = target;
        // Limits scanning to three linear barcode formats, with a custom capture screen and locked
        // orientation.
        ScanOptions options = new ScanOptions()
                .setDesiredBarcodeFormats("CODE_128", "CODE_39", "EAN_13")
                .setBeepEnabled(true)
                .setCaptureActivity(ImeiScanActivity.class)
                .setOrientationLocked(true);
        imeiScanner.launch(options);
    }

    /** iOS flow: serial-based, key type fixed to IOS, no key picker. */
    private void applyIosMode() {
        selectedKeyType = "IOS";
        if (tvSheetTitle != null) tvSheetTitle.setText("Create iOS Customer");
        // Shows the serial and device name/model fields that iOS validation requires, and hides
        // the IMEI block.
        if (tilSerialNumber != null) tilSerialNumber.setVisibility(View.VISIBLE);
        if (llIosDeviceInfo != null) llIosDeviceInfo.setVisibility(View.VISIBLE);
        if (llAndroidImei != null) llAndroidImei.setVisibility(View.GONE);
        layoutStep1.setVisibility(View.GONE);
        layoutStep2.setVisibility(View.VISIBLE);
        if (btnBack != null) {
            btnBack.setText("Cancel");
            btnBack.setOnClickListener(v -> dismiss());
        }
    }

    /**
     * Every id looked up here must exist in the layout; the listener calls on the scan buttons and
     * btnClose would throw if any of them were missing.
     */
    private void initViews(View v) {
        layoutStep1 = v.findViewById(R.id.layoutStep1);
        layoutStep2 = v.findViewById(R.id.layoutStep2);
        tvSheetTitle = v.findViewById(R.id.tvSheetTitle);
        btnClose = v.findViewById(R.id.btnClose);
        progressBar = v.findViewById(R.id.progressBar);

        tilSerialNumber = v.findViewById(R.id.tilSerialNumber);
        etSerialNumber = v.findViewById(R.id.etSerialNumber);
        llAndroidImei = v.findViewById(R.id.llAndroidImei);
        tilImei1 = v.findViewById(R.id.tilImei1);
        etImei1 = v.findViewById(R.id.etImei1);
        etImei2 = v.findViewById(R.id.etImei2);
        // Each scan button passes its own field, so one launcher serves both IMEI boxes.
        v.findViewById(R.id.btnScanImei1).setOnClickListener(x -> scanImeiInto(etImei1));
        v.findViewById(R.id.btnScanImei2).setOnClickListener(x -> scanImeiInto(etImei2));
        llIosDeviceInfo = v.findViewById(R.id.llIosDeviceInfo);
        tilDeviceName = v.findViewById(R.id.tilDeviceName);
        etDeviceName = v.findViewById(R.id.etDeviceName);
        tilModelNumber = v.findViewById(R.id.tilModelNumber);
        etModelNumber = v.findViewById(R.id.etModelNumber);

        loadingOverlay = v.findViewById(R.id.loadingOverlay);
        tvLoadingMessage = v.findViewById(R.id.tvLoadingMessage);

        cardHomeKey = v.findViewById(R.id.cardHomeKey);
        cardSuperKey = v.findViewById(R.id.cardSuperKey);
        btnContinueKey = v.findViewById(R.id.btnContinueKey);

        cardProfilePicker = v.findViewById(R.id.cardProfilePicker);
        cardAadhaarFront = v.findViewById(R.id.cardAadhaarFront);
        cardAadhaarBack = v.findViewById(R.id.cardAadhaarBack);
        imgAadhaarFront = v.findViewById(R.id.imgAadhaarFront);
        imgAadhaarBack = v.findViewById(R.id.imgAadhaarBack);
        imgProfile = v.findViewById(R.id.imgProfile);
        signaturePad = v.findViewById(R.id.signature_pad);
        btnClearSignature = v.findViewById(R.id.btnClearSignature);

        etCustomerName = v.findViewById(R.id.etCustomerName);
        etPhone = v.findViewById(R.id.etPhone);
        tilCustomerName = v.findViewById(R.id.tilCustomerName);
        tilPhone = v.findViewById(R.id.tilPhone);

        cardFinancePartner = v.findViewById(R.id.cardFinancePartner);
        tvFinancePartner = v.findViewById(R.id.tvFinancePartner);
        etProductPrice = v.findViewById(R.id.etProductPrice);
        etDownPayment = v.findViewById(R.id.etDownPayment);
        etEMIAmount = v.findViewById(R.id.etEMIAmount);
        etBalance = v.findViewById(R.id.etBalance);
        etInterest = v.findViewById(R.id.etInterest);
        tilProductPrice = v.findViewById(R.id.tilProductPrice);
        tilDownPayment = v.findViewById(R.id.tilDownPayment);
        tilEMIAmount = v.findViewById(R.id.tilEMIAmount);
        spinnerInstallments = v.findViewById(R.id.spinnerInstallments);

        tvLoanAmount = v.findViewById(R.id.tvLoanAmount);
        tvBreakdownDown = v.findViewById(R.id.tvBreakdownDown);
        tvBreakdownEMI = v.findViewById(R.id.tvBreakdownEMI);
        tvBreakdownInterest = v.findViewById(R.id.tvBreakdownInterest);
        tvTotalAmount = v.findViewById(R.id.tvTotalAmount);

        cardCollectionDate = v.findViewById(R.id.cardCollectionDate);
        tvCollectionDate = v.findViewById(R.id.tvCollectionDate);

        btnBack = v.findViewById(R.id.btnBack);
        btnSubmit = v.findViewById(R.id.btnSubmit);

        // Step 2 starts hidden; whichever mode method runs afterwards makes it visible again.
        layoutStep2.setVisibility(View.GONE);

        btnClose.setOnClickListener(v2 -> dismiss());
    }

    private void setupBottomSheet() {
        // The listener runs when the dialog appears; it forces the sheet container to full height
        // and the expanded state instead of the default partial height.
        requireDialog().setOnShowListener(d -> {
            BottomSheetDialog dialog = (BottomSheetDialog) d;
            FrameLayout sheet = dialog.findViewById(
                    com.google.android.material.R.id.design_bottom_sheet);
            // The container is looked up by the Material library's own sheet id and may be absent,
            // so the resize is skipped in that case.
            if (sheet != null) {
                sheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    private void setupKeySelection() {
        // One listener serves both cards; any click that is not on the home card counts as SUPER.
        View.OnClickListener onKeySelect = v -> {
            if (v == cardHomeKey) {
                selectedKeyType = "HOME";
                animateSelect(cardHomeKey, cardSuperKey);
            } else {
                selectedKeyType = "SUPER";
                animateSelect(cardSuperKey, cardHomeKey);
            }
            // The continue button is enabled only once a key type has been chosen.
            btnContinueKey.setEnabled(true);
        };

        cardHomeKey.setOnClickListener(onKeySelect);
        cardSuperKey.setOnClickListener(onKeySelect);

        btnContinueKey.setOnClickListener(v -> goToStep2());
    }

    /**
     * Swaps the stroke colors between the two cards and pulses the chosen one to 1.08x scale over
     * 150 ms and back over another 150 ms.
     */
    private void animateSelect(MaterialCardView selected, MaterialCardView other) {
        selected.setStrokeColor(android.graphics.Color.parseColor("#6200EE"));
        other.setStrokeColor(android.graphics.Color.parseColor("#E0E0E0"));

        selected.animate()
                .scaleX(1.08f).scaleY(1.08f)
                .setDuration(150)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(() ->
                        selected.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
                ).start();
    }

    private void setupImagePicker() {
        // The gallery returns a content URI, or null when the user backs out without choosing.
        galleryLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                uri -> {
                    if (uri != null) loadAndCropImage(uri);
                }
        );

        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // The camera writes straight to cameraPhotoUri, so the file is read only when
                    // the capture reports RESULT_OK.
                    if (result.getResultCode() == Activity.RESULT_OK && cameraPhotoUri != null) {
                        loadAndCropImage(cameraPhotoUri);
                    }
                }
        );

        // photoTarget is set before the chooser opens so the eventual result lands in the right
        // slot.
        cardProfilePicker.setOnClickListener(v -> {
            photoTarget = TARGET_PROFILE;
            showImageSourceDialog("Customer Photo");
        });
        cardAadhaarFront.setOnClickListener(v -> {
            photoTarget = TARGET_AADHAAR_FRONT;
            showImageSourceDialog("Aadhaar — front");
        });
        cardAadhaarBack.setOnClickListener(v -> {
            photoTarget = TARGET_AADHAAR_BACK;
            showImageSourceDialog("Aadhaar — back");
        });
    }

    private void showImageSourceDialog(String title) {
        // Item 0 opens the camera; any other index opens the gallery for image types.
        String[] options = {"📷 Take Photo", "🖼️ Choose from Gallery"};
        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setItems(options, (d, which) -> {
                    if (which == 0) openCamera();
                    else galleryLauncher.launch("image/*");
                })
                .show();
    }

    /**
     * Creates a uniquely named file in an images folder of the app cache and exposes it through
     * FileProvider. getUriForFile throws if the authority or path isn't configured for the
     * provider, and the catch turns that into a toast.
     */
    private void openCamera() {
        try {
            final java.io.File imageDir =
                    new java.io.File(requireContext().getCacheDir(), "images");
            // If the folder neither exists nor can be created, the camera is not launched.
            if (!imageDir.exists() && !imageDir.mkdirs()) {
                Toast.makeText(getContext(), "Unable to open camera", Toast.LENGTH_SHORT).show();
                return;
            }
            final java.io.File photoFile =
                    new java.io.File(imageDir, "customer_" + System.currentTimeMillis() + ".jpg");
            cameraPhotoUri = FileProvider.getUriForFile(requireContext(),
                    requireContext().getPackageName() + ".provider", photoFile);

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera app save the full-size image into the provided URI
            // instead of returning a thumbnail.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri);
            cameraLauncher.launch(cameraIntent);
        } catch (Exception e) {
            Toast.makeText(getContext(), "Unable to open camera: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decodes the whole image from the URI; try-with-resources closes the stream before any
     * processing. decodeStream returns null for data it cannot decode, which gets a toast.
     */
    private void loadAndCropImage(Uri uri) {
        try {
            Bitmap bitmap;
            try (InputStream is = requireContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(is);
            }
            if (bitmap == null) {
                Toast.makeText(getContext(), "Failed to load image", Toast.LENGTH_SHORT).show();
                return;
            }
            // Aadhaar slots keep the full scaled image; only the profile photo goes on to the
            // square crop below.
            if (photoTarget != TARGET_PROFILE) {
                // Aadhaar images keep their aspect ratio and are only scaled down to at
                // most 1400px on the longest edge, instead of the square profile crop.
                Bitmap upload = scaleToFit(bitmap, 1400);
                // The target view and the bitmap field are both chosen from photoTarget, so the
                // preview and the uploaded image always match.
                ImageView target = (photoTarget == TARGET_AADHAAR_FRONT) ? imgAadhaarFront : imgAadhaarBack;
                if (photoTarget == TARGET_AADHAAR_FRONT) aadhaarFrontBitmap = upload;
                else aadhaarBackBitmap = upload;
                target.setImageBitmap(upload);
                // Clearing the tint and padding removes the placeholder styling so the photo fills
                // the card.
                target.setImageTintList(null);
                target.setPadding(0, 0, 0, 0);
                target.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return;
            }
            // Center square crop: a 4000x3000 image gives size 3000, x 500, y 0, and the crop is
            // then scaled to 500x500.
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            int x = (bitmap.getWidth() - size) / 2;
            int y = (bitmap.getHeight() - size) / 2;
            Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, size, size);
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, 500, 500, true);
            profileBitmap = scaled;
            imgProfile.setImageBitmap(scaled);
            imgProfile.setImageTintList(null);
            imgProfile.setPadding(0, 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Failed to load image", Toast.LENGTH_SHORT).show();
        }
    }

    private void setupFinancePartner() {
        cardFinancePartner.setOnClickListener(v -> showFinancePartnerDialog());
    }

    /**
     * A separate picker sheet whose list narrows as the user types in the search box.
     */
    private void showFinancePartnerDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        View view = LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_finance_partner_picker, null);
        dialog.setContentView(view);

        EditText etSearch = view.findViewById(R.id.etSearchPartner);
        android.widget.ListView lvPartners = view.findViewById(R.id.lvPartners);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_list_item_1, FINANCE_PARTNERS);
        lvPartners.setAdapter(adapter);

        etSearch.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter changes the adapter's visible items, and getItem later reads from
                // that filtered list, so a tapped position maps to the shown partner.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {}
        });

        lvPartners.setOnItemClickListener((parent, itemView, position, id) -> {
            String partner = adapter.getItem(position);
            if (partner != null) {
                selectedFinancePartner = partner;
                tvFinancePartner.setText(partner);
                // Switches the label from placeholder styling to normal text once a partner is
                // chosen.
                tvFinancePartner.setTextColor(android.graphics.Color.parseColor("#212121"));
            }
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Builds 24 labels ("1 Month", "2 Months", …); position 5 is "6 Months", giving
     * selectedInstallments 6.
     */
    private void setupInstallmentsSpinner() {
        List<String> installmentsList = new ArrayList<>();
        for (int i = 1; i <= 24; i++) {
            installmentsList.add(i + " Month" + (i > 1 ? "s" : ""));
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                installmentsList
        );
        spinnerInstallments.setAdapter(adapter);

        spinnerInstallments.setOnItemClickListener((parent, view, position, id) -> {
            selectedInstallments = position + 1;
            // Changing the tenure recomputes the EMI unless it has been edited by hand.
            calculateTotalLoan();
        });
    }

    private void setupCollectionDate() {
        cardCollectionDate.setOnClickListener(v -> showDatePicker());
    }

    /**
     * Opens on today's date; the minimum date is the current moment, so past days cannot be
     * picked.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(
                requireContext(),
                (view, year, month, dayOfMonth) -> {
                    // Only year, month and day are replaced; the time of day left over from
                    // creation does not affect either formatted date.
                    collectionCalendar.set(year, month, dayOfMonth);
                    // Display format follows the device locale; postCustomer formats the same
                    // calendar separately for the API.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                    selectedCollectionDate = sdf.format(collectionCalendar.getTime());
                    tvCollectionDate.setText(selectedCollectionDate);
                    tvCollectionDate.setTextColor(android.graphics.Color.parseColor("#212121"));
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        picker.getDatePicker().setMinDate(System.currentTimeMillis());
        picker.show();
    }

    /**
     * Turns off the pad's own state saving; the signature survives through cachedSignatureBitmap
     * instead.
     */
    private void setupSignaturePad() {
        if (signaturePad != null) {
            signaturePad.setSaveEnabled(false);
        }

        // Clears both the pad and the cache so a cleared signature cannot come back through the
        // fallback.
        btnClearSignature.setOnClickListener(v -> {
            if (signaturePad != null) {
                signaturePad.clear();
                cachedSignatureBitmap = null;
            }
        });

        if (signaturePad != null) {
            signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                @Override
                public void onStartSigning() { }

                @Override
                public void onSigned() {
                    cacheSignature();
                }

                @Override
                public void onClear() {
                    cachedSignatureBitmap = null;
                }
            });
        }
    }

    /**
     * Copies the pad's bitmap only when it has strokes and a laid-out, non-zero size, since a
     * zero-sized view cannot produce a bitmap. A failure keeps the previous cache.
     */
    private void cacheSignature() {
        try {
            if (signaturePad != null && !signaturePad.isEmpty()
                    && signaturePad.getWidth() > 0 && signaturePad.getHeight() > 0) {
                cachedSignatureBitmap = signaturePad.getSignatureBitmap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers a fresh bitmap from the live pad and falls back to the cache when the pad is empty,
     * unsized or throws. Returns null only when neither is available.
     */
    private Bitmap getSignatureBitmapSafely() {
        try {
            if (signaturePad != null && !signaturePad.isEmpty()
                    && signaturePad.getWidth() > 0 && signaturePad.getHeight() > 0) {
                return signaturePad.getSignatureBitmap();
            }
            if (cachedSignatureBitmap != null) {
                return cachedSignatureBitmap;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return cachedSignatureBitmap;
        }
    }

    private void setupLoanCalculation() {
        // One watcher is shared by price, down payment and interest and recalculates on every
        // keystroke.
        TextWatcher watcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateTotalLoan();
            }
            public void afterTextChanged(Editable s) { }
        };

        etProductPrice.addTextChangedListener(watcher);
        etDownPayment.addTextChangedListener(watcher);
        etInterest.addTextChangedListener(watcher);

        // A user edit here marks the EMI as manual, shows "Manual" as helper text and recomputes
        // only the totals from the typed value.
        etEMIAmount.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips writes made by calculateTotalLoan so they don't switch the field into
                // manual mode.
                if (settingEmiProgrammatically) return;
                emiManuallyEdited = true;
                if (tilEMIAmount != null) tilEMIAmount.setHelperText("Manual");
                updateTotalsFromEmi();
            }
            public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * Example: price 12000, down payment 2000, 10 months at 0% gives balance 10000 and EMI 1000.
     * At 12% the monthly rate is 0.01, 1.01^10 ≈ 1.1046, and EMI ≈ 10000×0.01×1.1046/0.1046 ≈
     * 1056.
     */
    private void calculateTotalLoan() {
        try {
            String priceStr = etProductPrice.getText().toString().trim();
            String downPaymentStr = etDownPayment.getText().toString().trim();

            double productPrice = priceStr.isEmpty() ? 0 : Double.parseDouble(priceStr);
            double downPayment = downPaymentStr.isEmpty() ? 0 : Double.parseDouble(downPaymentStr);

            String interestStr = etInterest.getText().toString().trim();
            double interestRate = interestStr.isEmpty() ? 0 : Double.parseDouble(interestStr);

            // Clamped at zero when the down payment exceeds the price.
            double balance = Math.max(productPrice - downPayment, 0);
            etBalance.setText(String.format(Locale.getDefault(), "%.0f", balance));

            int months = selectedInstallments;
            if (!emiManuallyEdited) {
                double emi;
                // No tenure or nothing to finance gives EMI 0, which avoids dividing by zero
                // months.
                if (months <= 0 || balance <= 0) {
                    emi = 0;
                } else if (interestRate <= 0) {
                    emi = balance / months;
                } else {
                    // Turns the annual percentage into a monthly fraction: 12 becomes 0.01.
                    double monthlyRate = interestRate / 12 / 100;
                    double powerTerm = Math.pow(1 + monthlyRate, months);
                    // Standard amortising installment formula for a fixed monthly rate.
                    emi = (balance * monthlyRate * powerTerm) / (powerTerm - 1);
                }

                settingEmiProgrammatically = true;
                // Rounded to whole rupees; a zero EMI clears the field, which validateForm then
                // reports as incomplete input.
                etEMIAmount.setText(emi <= 0 ? "" : String.valueOf(Math.round(emi)));
                settingEmiProgrammatically = false;
            }

            // Totals are refreshed on every pass, including when the EMI is manual and was not
            // recalculated.
            updateTotalsFromEmi();

        } catch (NumberFormatException e) {
            etBalance.setText("");
            if (!emiManuallyEdited) {
                settingEmiProgrammatically = true;
                etEMIAmount.setText("");
                settingEmiProgrammatically = false;
            }
            tvLoanAmount.setText("₹0");
            tvBreakdownDown.setText("₹0");
            tvBreakdownEMI.setText("₹0");
            tvBreakdownInterest.setText("₹0");
            tvTotalAmount.setText("₹0");
        }
    }

    /**
     * Totals come from the EMI field as it stands. With price 12000, down payment 2000, EMI 1056
     * and 10 months: EMI total 10560, total paid 12560, interest 560, loan shown as 10000.
     */
    private void updateTotalsFromEmi() {
        try {
            double productPrice = parseOrZero(etProductPrice);
            double downPayment = parseOrZero(etDownPayment);
            int months = selectedInstallments;

            double balance = Math.max(productPrice - downPayment, 0);

            double emi = parseOrZero(etEMIAmount);

            double totalEmiPaid = emi * months;
            double totalPaid = downPayment + totalEmiPaid;
            // Turns negative when the installments don't cover the balance; for example, a manual
            // EMI of 900 over 10 months plus 2000 down is 11000, giving −1000.
            double interestCharged = totalPaid - productPrice;

            tvLoanAmount.setText(String.format(Locale.getDefault(), "₹%.0f", balance));
            tvBreakdownDown.setText(String.format(Locale.getDefault(), "₹%.0f", downPayment));
            tvBreakdownEMI.setText(String.format(Locale.getDefault(), "₹%.0f", totalEmiPaid));
            tvBreakdownInterest.setText(String.format(Locale.getDefault(), "₹%.0f", interestCharged));
            tvTotalAmount.setText(String.format(Locale.getDefault(), "₹%.0f", totalPaid));

            // Colors the interest and total labels by the sign of interestCharged: negative, zero
            // or positive.
            if (interestCharged < 0) {
                tvBreakdownInterest.setTextColor(android.graphics.Color.parseColor("#F44336"));
                tvTotalAmount.setTextColor(android.graphics.Color.parseColor("#F44336"));
            } else if (interestCharged == 0) {
                tvBreakdownInterest.setTextColor(android.graphics.Color.parseColor("#4CAF50"));
                tvTotalAmount.setTextColor(android.graphics.Color.parseColor("#4CAF50"));
            } else {
                tvBreakdownInterest.setTextColor(android.graphics.Color.parseColor("#FF5722"));
                tvTotalAmount.setTextColor(android.graphics.Color.parseColor("#6200EE"));
            }

        } catch (NumberFormatException e) {
            // Unparsable input: leave the totals as they are.
        }
    }

    /**
     * A null Editable or blank text counts as zero; other non-numeric text throws
     * NumberFormatException for the caller to catch.
     */
    private double parseOrZero(TextInputEditText et) {
        String s = et.getText() == null ? "" : et.getText().toString().trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /**
     * This listener is overwritten by the mode methods, which onViewCreated always calls
     * afterwards.
     */
    private void setupNavigation() {
        btnBack.setOnClickListener(v -> goToStep1());
    }

    /**
     * Fades step 1 out over 200 ms, then fades step 2 in over 300 ms starting from alpha 0 so it
     * doesn't appear at full opacity first.
     */
    private void goToStep2() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(50);
        layoutStep1.animate()
                .alpha(0f).setDuration(200)
                .withEndAction(() -> {
                    layoutStep1.setVisibility(View.GONE);
                    layoutStep2.setAlpha(0f);
                    layoutStep2.setVisibility(View.VISIBLE);
                    layoutStep2.animate().alpha(1f).setDuration(300).start();
                }).start();
    }

    /**
     * Mirror of goToStep2; it also hides the step progress bar.
     */
    private void goToStep1() {
        progressBar.setVisibility(View.GONE);
        layoutStep2.animate()
                .alpha(0f).setDuration(200)
                .withEndAction(() -> {
                    layoutStep2.setVisibility(View.GONE);
                    layoutStep1.setAlpha(0f);
                    layoutStep1.setVisibility(View.VISIBLE);
                    layoutStep1.animate().alpha(1f).setDuration(300).start();
                }).start();
    }

    private void setupSubmit() {
        btnSubmit.setOnClickListener(v -> {
            // Refreshes the signature cache before validation so the later fallback holds the
            // latest strokes.
            cacheSignature();
            if (validateForm()) {
                submitForm();
            }
        });
    }

    /**
     * Checks every field and marks all failing ones at once instead of stopping at the first; only
     * a missing key type returns early. Fields without an input layout report through toasts.
     */
    private boolean validateForm() {
        boolean valid = true;

        if (selectedKeyType.isEmpty()) {
            Toast.makeText(getContext(), "Please select key type", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (etCustomerName.getText().toString().trim().isEmpty()) {
            tilCustomerName.setError("Name is required");
            valid = false;
        } else {
            tilCustomerName.setError(null);
        }

        String phone = etPhone.getText().toString().trim();
        // Requires exactly 10 characters after trimming.
        if (phone.length() != 10) {
            tilPhone.setError("Enter valid 10-digit phone number");
            valid = false;
        } else {
            tilPhone.setError(null);
        }

        // Checks IMEI 1 in this order: empty, wrong length, same as IMEI 2. A 14-digit entry shows
        // "this is 14".
        if (!iosMode) {
            // An IMEI is 15 digits; IMEI 1 may be left empty only in running mode.
            String imei1 = etImei1.getText().toString().trim();
            String imei2 = etImei2.getText().toString().trim();
            if (imei1.isEmpty()) {
                if (!runningMode) {
                    tilImei1.setError("Scan or enter IMEI 1");
                    valid = false;
                } else {
                    tilImei1.setError(null);
                }
            } else if (imei1.length() != 15) {
                tilImei1.setError("An IMEI is 15 digits — this is " + imei1.length());
                valid = false;
            } else if (!imei2.isEmpty() && imei2.equals(imei1)) {
                tilImei1.setError("IMEI 1 and IMEI 2 are the same");
                valid = false;
            } else {
                tilImei1.setError(null);
            }
        }

        // iOS customers need a serial number, a device name and a model number.
        if (iosMode) {
            if (etSerialNumber.getText().toString().trim().isEmpty()) {
                tilSerialNumber.setError("Serial number is required");
                valid = false;
            } else {
                tilSerialNumber.setError(null);
            }
            if (etDeviceName.getText().toString().trim().isEmpty()) {
                tilDeviceName.setError("Required");
                valid = false;
            } else {
                tilDeviceName.setError(null);
            }
            if (etModelNumber.getText().toString().trim().isEmpty()) {
                tilModelNumber.setError("Required");
                valid = false;
            } else {
                tilModelNumber.setError(null);
            }
        }

        if (selectedFinancePartner.isEmpty()) {
            Toast.makeText(getContext(), "Please select finance partner", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        if (etProductPrice.getText().toString().trim().isEmpty()) {
            tilProductPrice.setError("Required");
            valid = false;
        } else {
            tilProductPrice.setError(null);
        }

        if (etDownPayment.getText().toString().trim().isEmpty()) {
            tilDownPayment.setError("Required");
            valid = false;
        } else {
            tilDownPayment.setError(null);
        }

        // An empty installment amount means price, down payment or tenure is missing.
        if (etEMIAmount.getText().toString().trim().isEmpty()) {
            tilEMIAmount.setError("Fill price, down payment and tenure");
            valid = false;
        } else {
            tilEMIAmount.setError(null);
        }

        // Stays 0 until a spinner item has been picked.
        if (selectedInstallments == 0) {
            Toast.makeText(getContext(), "Please select number of installments",
                    Toast.LENGTH_SHORT).show();
            valid = false;
        }

        if (selectedCollectionDate.isEmpty()) {
            Toast.makeText(getContext(), "Please select collection start date",
                    Toast.LENGTH_SHORT).show();
            valid = false;
        }

        // Only the profile photo is required; Aadhaar images are uploaded only when present.
        if (profileBitmap == null) {
            Toast.makeText(getContext(), "Please upload profile photo", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        // With no pad view the check is skipped, and submitCustomer later relies on
        // getSignatureBitmapSafely.
        if (signaturePad != null && signaturePad.isEmpty()) {
            Toast.makeText(getContext(), "Please add customer signature", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        return valid;
    }

    private void submitForm() {
        submitCustomer();
    }

    /**
     * Takes the signature once, before any network call, so later changes to the pad during the
     * upload cannot change what is sent.
     */
    private void submitCustomer() {
        // Capture the signature once and reuse it for the check and the upload.
        final Bitmap signatureBitmap = getSignatureBitmapSafely();
        // Null only when the pad is empty or unusable and nothing was cached.
        if (signatureBitmap == null) {
            Toast.makeText(getContext(), "Failed to capture signature. Please try again.",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Disables submit and makes the sheet non-cancelable until the chain ends in success or
        // onSubmitError.
        showSubmitProgress("Fetching retailer code...", 10);

        // The retailer code comes from the SUPERKEY device keys response.
        ApiService apiService = ApiClient.getClient(requireContext()).create(ApiService.class);
        // The same key query is sent in every mode; only its retailer code is used.
        Call<DeviceKeysResponse> call = apiService.getDeviceKeys("SUPERKEY");

        call.enqueue(new Callback<DeviceKeysResponse>() {
            @Override
            public void onResponse(Call<DeviceKeysResponse> c,
                                   Response<DeviceKeysResponse> response) {
                // The response can arrive after the sheet is dismissed; returning early avoids
                // touching views or requireContext on a detached fragment.
                if (!isAdded()) return;

                // A non-2xx response, an empty body or a body reporting failure all count as
                // failure.
                if (!response.isSuccessful() || response.body() == null
                        || !response.body().isSuccess()) {
                    onSubmitError("Failed to load device keys");
                    return;
                }

                DeviceKeysResponse.Data data = response.body().getData();
                if (data == null || TextUtils.isEmpty(data.getRetailerCode())) {
                    onSubmitError("No key data available");
                    return;
                }

                // Hands the signature captured before the request into the upload chain.
                uploadImages(apiService, data.getRetailerCode(), signatureBitmap);
            }

            @Override
            public void onFailure(Call<DeviceKeysResponse> c, Throwable t) {
                if (!isAdded()) return;
                onSubmitError("Network error: " + t.getMessage());
            }
        });
    }

    /** Callback that receives the uploaded image URL for one step (null = skipped). */
    private interface UrlThen { void run(String url); }

    /**
     * Uploads a single bitmap and hands the URL to {@code then}. Reports failures with
     * {@code failurePrefix} so the caller knows which image broke. A null bitmap
     * short-circuits straight to {@code then(null)}.
     */
    private void uploadOptional(Bitmap bitmap, String fileLabel, String failurePrefix, UrlThen then) {
        // A null bitmap skips the upload and continues at once with a null URL, as when no Aadhaar
        // back image was picked.
        if (bitmap == null) {
            then.run(null);
            return;
        }
        ImageUploadHelper.uploadBitmap(requireContext(), bitmap, fileLabel,
                new ImageUploadHelper.UploadCallback() {
                    @Override
                    public void onSuccess(String url) {
                        // A callback that arrives after detach ends the chain silently without
                        // calling the next step.
                        if (!isAdded()) return;
                        then.run(url);
                    }

                    @Override
                    public void onError(String message) {
                        if (!isAdded()) return;
                        // The prefix names the failing image, and the chain stops here.
                        onSubmitError(failurePrefix + ": " + message);
                    }
                });
    }

    /**
     * Uploads profile, signature, Aadhaar front, then Aadhaar back in sequence (each step
     * only runs after the previous succeeds), then posts the customer.
     */
    private void uploadImages(ApiService apiService, String retailerCode, Bitmap signatureBitmap) {
        // Each upload starts inside the previous one's success callback, so they run strictly in
        // order and the first failure stops the rest. The profile and signature bitmaps are
        // non-null by now, so only the Aadhaar steps can skip.
        showSubmitProgress("Uploading profile photo...", 30);
        uploadOptional(profileBitmap, "profile", "Profile photo upload failed", profileUrl -> {
            showSubmitProgress("Uploading signature...", 50);
            uploadOptional(signatureBitmap, "signature", "Signature upload failed", signatureUrl -> {
                showSubmitProgress("Uploading Aadhaar...", 70);
                uploadOptional(aadhaarFrontBitmap, "aadhaar_front", "Aadhaar front upload failed", aadhaarFrontUrl ->
                        uploadOptional(aadhaarBackBitmap, "aadhaar_back", "Aadhaar back upload failed", aadhaarBackUrl ->
                                postCustomer(apiService, retailerCode, profileUrl, signatureUrl, aadhaarFrontUrl, aadhaarBackUrl)));
            });
        });
    }

    /**
     * Builds and posts the create request with the uploaded URLs; null Aadhaar URLs leave those
     * fields null.
     */
    private void postCustomer(ApiService apiService, String retailerCode,
                              String profileUrl, String signatureUrl,
                              String aadhaarFrontUrl, String aadhaarBackUrl) {
        showSubmitProgress("Creating customer...", 80);

        // Casting truncates fractions, so "1999.9" is sent as 1999.
        int productPrice = (int) Double.parseDouble(etProductPrice.getText().toString().trim());
        int downPayment = (int) Double.parseDouble(etDownPayment.getText().toString().trim());
        int emiAmount = (int) Double.parseDouble(etEMIAmount.getText().toString().trim());
        // Example: 10 months × 1056 + 2000 = 12560, matching tvTotalAmount whenever the EMI is a
        // whole number.
        int totalAmount = (selectedInstallments * emiAmount) + downPayment;

        // The API takes the collection start date as yyyy-MM-dd.
        String collectionDateApi = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(collectionCalendar.getTime());

        // In iOS mode the serial goes into imei1 and imei2 is empty. Device name and model are
        // read in every mode and are empty when their fields were hidden. keyType comes from the
        // mode flags.
        CreateCustomerRequest request = new CreateCustomerRequest.Builder()
                .retailerCode(retailerCode)
                .name(etCustomerName.getText().toString().trim())
                .phone(etPhone.getText().toString().trim())
                .financePartner(selectedFinancePartner)
                .deviceName(etDeviceName.getText().toString().trim())
                .modelNumber(etModelNumber.getText().toString().trim())
                .imei1((iosMode ? etSerialNumber : etImei1).getText().toString().trim())
                .imei2(iosMode ? "" : etImei2.getText().toString().trim())
                .productPrice(productPrice)
                .downPayment(downPayment)
                .emiAmount(emiAmount)
                .installmentMonths(selectedInstallments)
                .totalAmount(totalAmount)
                .collectionStartDate(collectionDateApi)
                .keyType(iosMode ? "iPhone" : runningMode ? "Running" : "New")
                .fcmToken(null)
                .profilePhoto(new CreateCustomerRequest.ImageData(
                        extractPublicId(profileUrl, "profile_photo"), profileUrl))
                .signature(new CreateCustomerRequest.ImageData(
                        extractPublicId(signatureUrl, "signature"), signatureUrl))
                .aadhaarFront(aadhaarFrontUrl == null ? null : new CreateCustomerRequest.ImageData(
                        extractPublicId(aadhaarFrontUrl, "aadhaar_front"), aadhaarFrontUrl))
                .aadhaarBack(aadhaarBackUrl == null ? null : new CreateCustomerRequest.ImageData(
                        extractPublicId(aadhaarBackUrl, "aadhaar_back"), aadhaarBackUrl))
                .kitStatus("PENDING")
                .restrictionStatus("ACTIVE")
                .build();

        Call<CreateCustomerResponse> call = apiService.createCustomer(request);
        call.enqueue(new Callback<CreateCustomerResponse>() {
            @Override
            public void onResponse(Call<CreateCustomerResponse> c,
                                   Response<CreateCustomerResponse> response) {
                // Same detach guard as the key request.
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body() != null
                        && response.body().isSuccess()) {
                    CreateCustomerResponse.CustomerData data = response.body().getData();
                    // Ends the progress state before the toast and dismissal.
                    hideSubmitProgress();

                    StringBuilder msg = new StringBuilder(iosMode
                            ? "✓ iPhone customer created"
                            : "✓ Customer created — now set up the phone");
                    // The remaining key count is added to the success message only when the server
                    // returns it.
                    if (data != null && data.getRemainingKeys() != null) {
                        msg.append("\nRemaining Keys: ").append(data.getRemainingKeys());
                    }
                    Toast.makeText(getContext(), msg.toString(), Toast.LENGTH_LONG).show();

                    // Android customers continue to the key display (home key for running
                    // mode, super key otherwise); iPhone customers don't.
                    androidx.fragment.app.FragmentManager fm = getParentFragmentManager();
                    // The mode flags and fragment manager are read before dismiss() so the
                    // follow-up key sheet can still be shown after this sheet is removed.
                    boolean showKeyDisplay = !iosMode;
                    boolean runningFlow = runningMode;
                    dismiss();
                    if (showKeyDisplay) {
                        if (runningFlow) KeyDisplayBottomSheet.showHomeKey(fm);
                        else KeyDisplayBottomSheet.showSuperKey(fm);
                    }
                } else {
                    // Retrofit leaves body() null for non-2xx responses, so those fall back to the
                    // status code, as in "(500)".
                    String error = response.body() != null && !TextUtils.isEmpty(response.body().getMessage())
                            ? response.body().getMessage()
                            : "Failed to create customer (" + response.code() + ")";
                    onSubmitError(error);
                }
            }

            @Override
            public void onFailure(Call<CreateCustomerResponse> c, Throwable t) {
                if (!isAdded()) return;
                onSubmitError("Network error: " + t.getMessage());
            }
        });
    }

    /**
     * Shared failure path for every step: logs, restores the submit button and cancelability, and
     * shows the message.
     */
    private void onSubmitError(String message) {
        Log.e(TAG, "iOS customer create failed: " + message);
        hideSubmitProgress();
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Updates the overlay text and the progress percentage for each step, disables submit and
     * blocks dismissal so the chain cannot be abandoned halfway.
     */
    private void showSubmitProgress(String message, int percent) {
        if (loadingOverlay != null) loadingOverlay.setVisibility(View.VISIBLE);
        if (tvLoadingMessage != null) tvLoadingMessage.setText(message);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(percent);
        }
        if (btnSubmit != null) btnSubmit.setEnabled(false);
        setCancelable(false);
    }

    /**
     * Undoes showSubmitProgress; it is called on success before dismissal and on every error.
     */
    private void hideSubmitProgress() {
        if (loadingOverlay != null) loadingOverlay.setVisibility(View.GONE);
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (btnSubmit != null) btnSubmit.setEnabled(true);
        setCancelable(true);
    }

    /** Scales a bitmap down so its longest edge is {@code maxEdge}px (never upscales). */
    private static Bitmap scaleToFit(Bitmap source, int maxEdge) {
        int w = source.getWidth();
        int h = source.getHeight();
        int longest = Math.max(w, h);
        if (longest <= maxEdge) return source;
        // A 4000x3000 image with maxEdge 1400 gives ratio 0.35 and a 1400x1050 result; smaller
        // images are returned as they are.
        float ratio = (float) maxEdge / longest;
        return Bitmap.createScaledBitmap(source, Math.round(w * ratio), Math.round(h * ratio), true);
    }

    /**
     * Takes the path after "/upload/", drops a leading segment that starts with "v", and strips
     * the extension. For example, "…/upload/v12/cust/abc.jpg" gives "cust/abc". Any other URL, or
     * an exception such as one from a null URL, returns the fallback.
     */
    private static String extractPublicId(String url, String fallback) {
        try {
            int uploadIndex = url.indexOf("/upload/");
            if (uploadIndex != -1) {
                // 8 is the length of "/upload/".
                String afterUpload = url.substring(uploadIndex + 8);
                // Removes a leading version-style segment such as "v12/".
                if (afterUpload.startsWith("v") && afterUpload.contains("/")) {
                    afterUpload = afterUpload.substring(afterUpload.indexOf("/") + 1);
                }
                // Only the text after the last dot is removed, so "a.b.jpg" becomes "a.b".
                int dotIndex = afterUpload.lastIndexOf(".");
                if (dotIndex != -1) afterUpload = afterUpload.substring(0, dotIndex);
                return afterUpload;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error extracting publicId", e);
        }
        return fallback;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the latest strokes into the cache before state is saved, while the pad's own state
        // saving stays off.
        cacheSignature();
        if (signaturePad != null) {
            try { signaturePad.setSaveEnabled(false); } catch (Exception e) { e.printStackTrace(); }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Caches the signature whenever the sheet leaves the foreground, so a later rebuild of the
        // view can still fall back to it.
        cacheSignature();
    }

    @Override
    public void onDestroyView() {
        // Keeps the pad out of view state saving as the view is torn down.
        if (signaturePad != null) signaturePad.setSaveEnabled(false);
        super.onDestroyView();
    }

    /**
     * No arguments, so the sheet opens in the Android flow with the SUPER key type.
     */
    public static void show(androidx.fragment.app.FragmentManager fm) {
        new AddKeyBottomSheet().show(fm, TAG);
    }

    /**
     * Sets only the iOS flag, which selects the serial-based flow.
     */
    public static void showIos(androidx.fragment.app.FragmentManager fm) {
        AddKeyBottomSheet s = new AddKeyBottomSheet();
        Bundle b = new Bundle();
        b.putBoolean(ARG_IOS_MODE, true);
        s.setArguments(b);
        s.show(fm, TAG);
    }

    /** Running mode: HOME key, IMEI 1 optional. */
    public static void showRunning(androidx.fragment.app.FragmentManager fm) {
        AddKeyBottomSheet s = new AddKeyBottomSheet();
        Bundle b = new Bundle();
        b.putBoolean(ARG_RUNNING_MODE, true);
        s.setArguments(b);
        s.show(fm, TAG);
    }
}
