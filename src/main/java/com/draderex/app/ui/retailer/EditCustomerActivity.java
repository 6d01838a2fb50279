/*
 * Lets a retailer edit one customer record. onCreate reads the customer keys from the intent,
 * wires the form, and fetches the record; populateFields then fills the form and shows or hides
 * the key, IMEI and KYC parts. For customers whose kit status is PENDING, it also collects phone,
 * IMEI, a signature and both Aadhaar images. Profile and Aadhaar images are uploaded as soon as
 * they are picked, and only their URLs are kept in fields. Save validates the form, uploads a
 * changed signature, builds an UpdateCustomerRequest and sends it after a confirmation dialog.
 */
package com.draderex.app.ui.retailer;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.DataClass.Customer;
import com.draderex.app.data.models.request.UpdateCustomerRequest;
import com.draderex.app.data.models.response.ApiResponse;
import com.draderex.app.data.models.response.CustomerListResponse;
import com.draderex.app.ui.common.ImeiScanActivity;
import com.draderex.app.utils.ImageUploadHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditCustomerActivity extends AppCompatActivity {

    private static final String TAG = "EditCustomerActivity";

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult matches on it to
     * reopen the camera once access is granted.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 100;
    /**
     * The three TARGET values tell handleCapturedImage which slot a picked image belongs to; see
     * photoTarget.
     */
    private static final int TARGET_PROFILE = 0;
    private static final int TARGET_AADHAAR_FRONT = 1;
    private static final int TARGET_AADHAAR_BACK = 2;
    /**
     * Used both as the intent extra key and as the query key in fetchCustomerData, so the lookup
     * sends the record id under the same name.
     */
    private static final String EXTRA_ID = "_id";

    public static final String EXTRA_CUSTOMER_ID = "customer_id";
    public static final String EXTRA_CUSTOMER_NAME = "customer_name";

    /**
     * Neither entry is "iPhone", so picking from this list alone never makes isIphoneCustomer
     * true; that only happens when the field holds that text from the stored key type or from
     * typing.
     */
    private static final String[] KEY_TYPES = { "Running", "New" };
    private static final String[] FINANCE_PARTNERS = {
            "AXIS BANK", "BAJAJ FINANCE", "BANDHAN BANK", "BANK OF BARODA",
            "BANK OF INDIA", "CANARA BANK", "HDB FINANCE", "HDFC",
            "HDFC BANK", "HOME CREDIT", "ICICI BANK", "IDFC FIRST BANK",
            "INDIAN BANK", "INDUSIND BANK", "KOTAK MAHINDRA", "PUNJAB NATIONAL BANK",
            "PRIVATE FINANCE", "RBL BANK", "STATE BANK OF INDIA", "TVS CREDIT",
            "UNION BANK", "YES BANK", "TATA CAPITAL", "MUTHOOT FINANCE",
            "SHRIRAM FINANCE", "L&T FINANCE", "MAHINDRA FINANCE", "OTHER"
    };
    /**
     * Kept as strings for the dropdown; calculateTotalAmount and buildUpdateRequest turn the
     * chosen entry back into a number with Integer.parseInt.
     */
    private static final String[] INSTALLMENT_MONTHS = {
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
            "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
            "21", "22", "23", "24"
    };

    private MaterialToolbar toolbar;
    private FrameLayout layoutLoading;

    private ImageView imgProfile;
    private ImageView btnChangePhoto;
    private TextView tvCustomerId;
    private TextView tvDeviceInfo;

    private TextInputLayout tilName;
    private TextInputEditText etName;

    private TextInputLayout tilFinancePartner;
    private AutoCompleteTextView actvFinancePartner;

    private TextInputLayout tilProductPrice;
    private TextInputLayout tilDownPayment;
    private TextInputLayout tilEmiAmount;
    private TextInputLayout tilInstallmentMonths;
    private TextInputLayout tilTotalAmount;
    private TextInputLayout tilCollectionDate;

    private TextInputEditText etProductPrice;
    private TextInputEditText etDownPayment;
    private TextInputEditText etEmiAmount;
    private AutoCompleteTextView actvInstallmentMonths;
    private TextInputEditText etTotalAmount;
    private TextInputEditText etCollectionDate;

    private TextView lblKeySection;
    private LinearLayout layoutKeySection;
    private TextInputLayout tilKeyType;
    private AutoCompleteTextView actvKeyType;
    private TextInputLayout tilSerialNumber;
    private TextInputEditText etSerialNumber;
    private TextInputLayout tilPhone;
    private TextInputEditText etPhone;

    private LinearLayout layoutPendingImei;
    private TextInputLayout tilImei1;
    private TextInputLayout tilImei2;
    private TextInputEditText etImei1;
    private TextInputEditText etImei2;
    /**
     * The IMEI field that the next scan result is written into. Each end-icon tap in
     * initializeViews sets it just before launching the scanner.
     */
    private TextInputEditText imeiScanTarget;

    /**
     * Registered in a field initializer so registration happens before the activity starts, which
     * registerForActivityResult requires. A cancelled scan gives a null result or null contents,
     * and the callback then returns without touching either field.
     */
    private final ActivityResultLauncher<ScanOptions> imeiScanner = registerForActivityResult(
            new ScanContract(),
            result -> {
                if (result == null || result.getContents() == null) {
                    return;
                }
                // Drops every non-digit, so a scanned "IMEI: 35-12" becomes "3512". A scan with no
                // digits leaves the field unchanged.
                String digits = result.getContents().replaceAll("\\D", "");
                if (imeiScanTarget != null && !digits.isEmpty()) {
                    imeiScanTarget.setText(digits);
                }
            });

    private LinearLayout layoutPendingKyc;
    private SignaturePad signaturePad;
    private Button btnClearSignature;
    private ImageView imgExistingSignature;
    private CardView cardAadhaarFront;
    private CardView cardAadhaarBack;
    private ImageView imgAadhaarFront;
    private ImageView imgAadhaarBack;

    private MaterialButton btnSave;
    private MaterialButton btnCancel;

    private ApiService apiService;
    private Customer customer;
    private String customerId;
    /**
     * Record id from the "_id" extra, as opposed to customerId, the customer number.
     * fetchCustomerDataBySearch may overwrite both with the values of the customer it found.
     */
    private String ID;

    /**
     * Set only after a successful profile upload. buildUpdateRequest sends it only while
     * isPhotoChanged is also true.
     */
    private String uploadedProfilePhotoUrl = null;
    private boolean isPhotoChanged = false;
    /**
     * Shared between the tap handlers and handleCapturedImage. It is set before the picker opens
     * and read when the image returns, so it also survives the camera permission round trip.
     */
    private int photoTarget = TARGET_PROFILE;
    /**
     * Set by the pad's onSigned and reset by the clear button. validateAndSave uploads a signature
     * only while this is true.
     */
    private boolean signatureChanged = false;
    private boolean aadhaarFrontChanged = false;
    private boolean aadhaarBackChanged = false;
    private String uploadedSignatureUrl;
    private String uploadedAadhaarFrontUrl;
    private String uploadedAadhaarBackUrl;

    /**
     * Starts at the current time. formatDateForDisplay moves it to the stored collection date, and
     * the date picker both opens at it and writes back into it.
     */
    private Calendar selectedDate = Calendar.getInstance();

    private ActivityResultLauncher<Intent> cameraLauncher;
    private ActivityResultLauncher<Intent> galleryLauncher;
    /**
     * The camera writes to this URI through EXTRA_OUTPUT instead of returning the image in the
     * result intent, so the camera callback reads it from here.
     */
    private Uri currentPhotoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_customer);

        customerId = getIntent().getStringExtra(EXTRA_CUSTOMER_ID);
        String customerName = getIntent().getStringExtra(EXTRA_CUSTOMER_NAME);
        ID = getIntent().getStringExtra(EXTRA_ID);

        // Either key is enough. fetchCustomerData prefers ID and uses customerId as a search term
        // otherwise.
        if (TextUtils.isEmpty(customerId) && TextUtils.isEmpty(ID)) {
            showToast("Customer ID not provided");
            finish();
            return;
        }

        apiService = ApiClient.getClient(this).create(ApiService.class);

        // The views must be bound before the later setup calls, and fetchCustomerData comes last
        // so populateFields finds the adapters and listeners already in place.
        initializeViews();
        setupToolbar(customerName);
        setupDropdowns();
        setupActivityLaunchers();
        setupClickListeners();
        setupTextWatchers();
        fetchCustomerData();
    }

    private void initializeViews() {
        toolbar = findViewById(R.id.toolbar);
        layoutLoading = findViewById(R.id.layoutLoading);

        imgProfile = findViewById(R.id.imgProfile);
        btnChangePhoto = findViewById(R.id.btnChangePhoto);
        tvCustomerId = findViewById(R.id.tvCustomerId);
        tvDeviceInfo = findViewById(R.id.tvDeviceInfo);

        tilName = findViewById(R.id.tilName);
        etName = findViewById(R.id.etName);

        tilFinancePartner = findViewById(R.id.tilFinancePartner);
        actvFinancePartner = findViewById(R.id.etFinancePartner);

        tilProductPrice = findViewById(R.id.tilProductPrice);
        tilDownPayment = findViewById(R.id.tilDownPayment);
        tilEmiAmount = findViewById(R.id.tilEmiAmount);
        tilInstallmentMonths = findViewById(R.id.tilInstallmentMonths);
        tilTotalAmount = findViewById(R.id.tilTotalAmount);
        tilCollectionDate = findViewById(R.id.tilCollectionDate);

        etProductPrice = findViewById(R.id.etProductPrice);
        etDownPayment = findViewById(R.id.etDownPayment);
        etEmiAmount = findViewById(R.id.etEmiAmount);
        actvInstallmentMonths = findViewById(R.id.etInstallmentMonths);
        etTotalAmount = findViewById(R.id.etTotalAmount);
        etCollectionDate = findViewById(R.id.etCollectionDate);

        lblKeySection = findViewById(R.id.lblKeySection);
        layoutKeySection = findViewById(R.id.layoutKeySection);
        tilKeyType = findViewById(R.id.tilKeyType);
        actvKeyType = findViewById(R.id.actvKeyType);
        tilSerialNumber = findViewById(R.id.tilSerialNumber);
        etSerialNumber = findViewById(R.id.etSerialNumber);
        tilPhone = findViewById(R.id.tilPhone);
        etPhone = findViewById(R.id.etPhone);

        layoutPendingImei = findViewById(R.id.layoutPendingImei);
        tilImei1 = findViewById(R.id.tilImei1);
        tilImei2 = findViewById(R.id.tilImei2);
        etImei1 = findViewById(R.id.etImei1);
        etImei2 = findViewById(R.id.etImei2);
        // The end icon of each IMEI field starts a scan aimed at that field; imeiScanTarget
        // records which one gets the result.
        tilImei1.setEndIconOnClickListener(v -> {
            imeiScanTarget = etImei1;
            launchImeiScan();
        });
        tilImei2.setEndIconOnClickListener(v -> {
            imeiScanTarget = etImei2;
            launchImeiScan();
        });

        layoutPendingKyc = findViewById(R.id.layoutPendingKyc);
        signaturePad = findViewById(R.id.signature_pad);
        btnClearSignature = findViewById(R.id.btnClearSignature);
        imgExistingSignature = findViewById(R.id.imgExistingSignature);
        cardAadhaarFront = findViewById(R.id.cardAadhaarFront);
        cardAadhaarBack = findViewById(R.id.cardAadhaarBack);
        imgAadhaarFront = findViewById(R.id.imgAadhaarFront);
        imgAadhaarBack = findViewById(R.id.imgAadhaarBack);

        // Stops a scrolling parent from taking over while the user draws. Returning false leaves
        // the touch for the pad itself to handle.
        signaturePad.setOnTouchListener((v, event) -> {
            if (v.getParent() != null) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            return false;
        });

        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
                // Any stroke counts as a change, and the previously saved signature image is
                // hidden so only the new drawing is visible.
                signatureChanged = true;
                imgExistingSignature.setVisibility(View.GONE);
            }

            @Override
            public void onClear() {
            }
        });

        // Clearing also drops the change flag, so a save after clearing keeps the stored signature
        // and uploads nothing.
        btnClearSignature.setOnClickListener(v -> {
            signaturePad.clear();
            signatureChanged = false;
        });

        // The Aadhaar cards reuse the profile picker dialog. Only photoTarget differs, and
        // handleCapturedImage branches on it.
        cardAadhaarFront.setOnClickListener(v -> {
            photoTarget = TARGET_AADHAAR_FRONT;
            showImagePickerDialog();
        });

        cardAadhaarBack.setOnClickListener(v -> {
            photoTarget = TARGET_AADHAAR_BACK;
            showImagePickerDialog();
        });

        btnSave = findViewById(R.id.btnSave);
        btnCancel = findViewById(R.id.btnCancel);
    }

    private void setupToolbar(String customerName) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Edit Profile");
        }
        // The up arrow goes through onBackPressed, so it also asks before discarding edits.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void setupDropdowns() {
        ArrayAdapter<String> financePartnerAdapter = new ArrayAdapter<>(
                this, R.layout.item_dropdown, FINANCE_PARTNERS);
        actvFinancePartner.setAdapter(financePartnerAdapter);
        // Suggestions appear after a single typed character.
        actvFinancePartner.setThreshold(1);

        ArrayAdapter<String> keyTypeAdapter = new ArrayAdapter<>(
                this, R.layout.item_dropdown, KEY_TYPES);
        actvKeyType.setAdapter(keyTypeAdapter);

        ArrayAdapter<String> monthsAdapter = new ArrayAdapter<>(
                this, R.layout.item_dropdown, INSTALLMENT_MONTHS);
        actvInstallmentMonths.setAdapter(monthsAdapter);
    }

    private void setupActivityLaunchers() {
        // Called from onCreate, which is early enough for registerForActivityResult.
        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // The camera result carries no image data. A null currentPhotoUri means no
                    // launch set it, so nothing is handled.
                    if (result.getResultCode() == Activity.RESULT_OK && currentPhotoUri != null) {
                        handleCapturedImage(currentPhotoUri);
                    }
                });

        galleryLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Unlike the camera path, the picked image comes back as the data URI of the
                    // result intent.
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        Uri selectedUri = result.getData().getData();
                        if (selectedUri != null) {
                            handleCapturedImage(selectedUri);
                        }
                    }
                });
    }

    private void setupClickListeners() {
        btnChangePhoto.setOnClickListener(v -> {
            photoTarget = TARGET_PROFILE;
            showImagePickerDialog();
        });

        imgProfile.setOnClickListener(v -> {
            photoTarget = TARGET_PROFILE;
            showImagePickerDialog();
        });

        etCollectionDate.setOnClickListener(v -> showDatePicker());
        tilCollectionDate.setEndIconOnClickListener(v -> showDatePicker());

        // Picking a month count recalculates the total. Setting the text in code with filtering
        // off does not fire this listener.
        actvInstallmentMonths.setOnItemClickListener((parent, view, position, id) -> {
            calculateTotalAmount();
        });

        btnSave.setOnClickListener(v -> validateAndSave());
        btnCancel.setOnClickListener(v -> showDiscardDialog());
    }

    /**
     * Only the EMI field is watched. The months field recalculates through its item click listener
     * instead.
     */
    private void setupTextWatchers() {
        TextWatcher calculateWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateTotalAmount();
            }
        };
        etEmiAmount.addTextChangedListener(calculateWatcher);
    }

    /**
     * Total is EMI times months cut to a whole number. For example, EMI 1500.5 with 12 months
     * gives 18006.0, which is shown as "18006". If either field is empty, or the text fails to
     * parse, the total field is left as it was.
     */
    private void calculateTotalAmount() {
        try {
            String emiStr = etEmiAmount.getText().toString().trim();
            String monthsStr = actvInstallmentMonths.getText().toString().trim();

            if (!TextUtils.isEmpty(emiStr) && !TextUtils.isEmpty(monthsStr)) {
                double emi = Double.parseDouble(emiStr);
                int months = Integer.parseInt(monthsStr);
                double total = emi * months;
                etTotalAmount.setText(String.valueOf((int) total));
            }
        } catch (NumberFormatException e) {
            // Partial input: leave the total as it is
        }
    }

    private void showImagePickerDialog() {
        // Index 2, Cancel, falls through the switch and just closes the dialog.
        String[] options = { "📷 Take Photo", "🖼️ Choose from Gallery", "Cancel" };
        new MaterialAlertDialogBuilder(this)
                .setTitle("Change Profile Photo")
                .setItems(options, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            openCamera();
                            break;
                        case 1:
                            openGallery();
                            break;
                    }
                })
                .show();
    }

    private void openCamera() {
        // Without permission the method only asks and returns. onRequestPermissionsResult calls it
        // again once access is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, PERMISSION_REQUEST_CAMERA);
            return;
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle image capture, nothing happens and no message is shown.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = createImageFile();
            if (photoFile != null) {
                // FileProvider throws if no provider is declared under this authority. The URI
                // gives the camera app write access to a file inside this app's storage.
                currentPhotoUri = FileProvider.getUriForFile(
                        this, getPackageName() + ".provider", photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri);
                cameraLauncher.launch(cameraIntent);
            }
        }
    }

    private void openGallery() {
        // ACTION_PICK on the external image collection, narrowed to image types.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");
        galleryLauncher.launch(galleryIntent);
    }

    /**
     * Creates an empty JPEG in the app's external Pictures folder. createTempFile appends a random
     * part to the "PROFILE_" plus timestamp prefix, so two photos taken in the same second still
     * get different names. Aadhaar photos use the same prefix. On any failure it returns null, and
     * openCamera then does not launch.
     */
    private File createImageFile() {
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            String imageFileName = "PROFILE_" + timeStamp + "_";
            File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            return File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (Exception e) {
            Log.e(TAG, "Error creating image file", e);
            return null;
        }
    }

    /**
     * Shows a preview at once and starts the upload. Aadhaar images fill their card tile unstyled;
     * profile images are cropped to a circle.
     */
    private void handleCapturedImage(Uri imageUri) {
        if (photoTarget == TARGET_AADHAAR_FRONT || photoTarget == TARGET_AADHAAR_BACK) {
            boolean front = photoTarget == TARGET_AADHAAR_FRONT;
            ImageView tile = front ? imgAadhaarFront : imgAadhaarBack;
            // Removes the tint and padding that the placeholder icon used, so the photo fills the
            // tile in its real colours.
            tile.setImageTintList(null);
            tile.setPadding(0, 0, 0, 0);
            Glide.with(this).load(imageUri).into(tile);
            uploadAadhaar(imageUri, front);
            return;
        }
        Glide.with(this)
                .load(imageUri)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.ic_person)
                .into(imgProfile);

        uploadProfilePhoto(imageUri);
    }

    /**
     * No loading overlay here, so Save stays enabled. The changed flag is set only in onSuccess,
     * so a save made before the upload ends leaves that image out of the request.
     */
    private void uploadAadhaar(Uri imageUri, boolean front) {
        showToast("Uploading Aadhaar...");
        ImageUploadHelper.uploadImage(this, imageUri, new ImageUploadHelper.UploadCallback() {
            @Override
            public void onSuccess(String imageUrl) {
                // The callback may arrive off the main thread, and the UI fields are only touched
                // on it.
                runOnUiThread(() -> {
                    if (front) {
                        uploadedAadhaarFrontUrl = imageUrl;
                        aadhaarFrontChanged = true;
                    } else {
                        uploadedAadhaarBackUrl = imageUrl;
                        aadhaarBackChanged = true;
                    }
                });
            }

            @Override
            public void onError(String message) {
                runOnUiThread(() -> showToast("Aadhaar upload failed: " + message));
            }
        });
    }

    /**
     * The overlay disables Save until the upload finishes, so a request cannot be built with the
     * photo still missing.
     */
    private void uploadProfilePhoto(Uri imageUri) {
        showLoading(true);
        showToast("Uploading photo...");

        ImageUploadHelper.uploadImage(this, imageUri, new ImageUploadHelper.UploadCallback() {
            @Override
            public void onSuccess(String imageUrl) {
                runOnUiThread(() -> {
                    hideLoading();
                    uploadedProfilePhotoUrl = imageUrl;
                    isPhotoChanged = true;
                    showToast("Photo uploaded successfully!");
                    Log.d(TAG, "Profile photo URL: " + imageUrl);
                });
            }

            @Override
            public void onError(String message) {
                runOnUiThread(() -> {
                    hideLoading();
                    showToast("Upload failed: " + message);
                    Log.e(TAG, "Upload error: " + message);

                    // On failure, the stored photo is shown again if the record has one; otherwise
                    // the preview of the failed image stays.
                    if (customer != null && customer.getProfilePhoto() != null) {
                        Glide.with(EditCustomerActivity.this)
                                .load(customer.getProfilePhoto().getUrl())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .placeholder(R.drawable.ic_person)
                                .into(imgProfile);
                    }
                });
            }
        });
    }

    /**
     * First lookup. It queries by record id when one was given and searches by customer number
     * otherwise, then narrows the list with findRequestedCustomer.
     */
    private void fetchCustomerData() {
        showLoading(true);

        Map<String, String> queryMap = new HashMap<>();
        // ID wins whenever it is set, even if customerId is also present.
        if (!TextUtils.isEmpty(ID)) {
            queryMap.put(EXTRA_ID, ID);
        } else {
            queryMap.put("search", customerId);
        }

        apiService.getCustomers(queryMap).enqueue(new Callback<CustomerListResponse>() {
            @Override
            public void onResponse(Call<CustomerListResponse> call, Response<CustomerListResponse> response) {
                // Stops work on an activity that is already closing, since populateFields and
                // showToast would touch its views.
                if (isFinishing() || isDestroyed()) return;
                hideLoading();

                if (response.isSuccessful() && response.body() != null) {
                    CustomerListResponse listResponse = response.body();
                    if (listResponse.isSuccess() && listResponse.getData() != null && !listResponse.getData().isEmpty()) {

                        // A list can come back that does not hold the requested record. In that
                        // case this returns null unless the list has exactly one entry.
                        customer = findRequestedCustomer(listResponse.getData());

                        if (customer != null) {
                            populateFields();
                        } else if (!TextUtils.isEmpty(ID) && !TextUtils.isEmpty(customerId)) {
                            fetchCustomerDataBySearch();
                        } else {
                            showToast("Customer not found");
                            finish();
                        }
                    } else if (!TextUtils.isEmpty(ID) && !TextUtils.isEmpty(customerId)) {
                        fetchCustomerDataBySearch();
                    } else {
                        showToast("Customer not found");
                        finish();
                    }
                } else {
                    showToast("Failed to load customer data");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<CustomerListResponse> call, Throwable t) {
                hideLoading();
                showToast("Network error: " + t.getMessage());
                finish();
            }
        });
    }

    /**
     * Second lookup, by search term only. hideLoading already ran in the first callback, so the
     * overlay is not shown during this request.
     */
    private void fetchCustomerDataBySearch() {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("search", customerId);

        apiService.getCustomers(queryMap).enqueue(new Callback<CustomerListResponse>() {
            @Override
            public void onResponse(Call<CustomerListResponse> call, Response<CustomerListResponse> response) {
                if (isFinishing() || isDestroyed()) return;
                hideLoading();

                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    List<Customer> customers = response.body().getData();
                    if (customers != null && !customers.isEmpty()) {
                        customer = findRequestedCustomer(customers);

                        if (customer != null) {
                            // Replaces both keys with the server's values, so getUpdateTargetId
                            // and later matching use the record actually found.
                            ID = customer.getId();
                            customerId = customer.getCustomerId();
                            populateFields();
                        } else {
                            showToast("Customer not found");
                            finish();
                        }
                    } else {
                        showToast("Customer not found");
                        finish();
                    }
                } else {
                    showToast("Customer not found");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<CustomerListResponse> call, Throwable t) {
                hideLoading();
                showToast("Network error: " + t.getMessage());
                finish();
            }
        });
    }

    /**
     * Returns the first non-null entry whose record id equals ID or whose customer number equals
     * customerId; both are checked on each entry in list order. Without a match, a list of exactly
     * one entry (null entries count toward the size) is taken as the answer, and anything longer
     * gives null.
     */
    private Customer findRequestedCustomer(List<Customer> customers) {
        for (Customer item : customers) {
            if (item == null) {
                continue;
            }
            if (!TextUtils.isEmpty(ID) && ID.equals(item.getId())) {
                return item;
            }
            if (!TextUtils.isEmpty(customerId) && customerId.equals(item.getCustomerId())) {
                return item;
            }
        }
        // A single search hit is accepted even if neither key matched it.
        return customers.size() == 1 ? customers.get(0) : null;
    }

    /**
     * Fills the form from customer and then sets the visibility of the key, IMEI and KYC sections.
     * Fields are filled before the visibility checks because isIphoneCustomer reads the key type
     * text set here.
     */
    private void populateFields() {
        if (customer == null)
            return;

        tvCustomerId.setText("ID: " + getSafeText(customer.getCustomerId()));
        tvDeviceInfo.setText(getSafeText(customer.getDeviceName()) + " • " +
                getSafeText(customer.getModelNumber()));

        if (customer.getProfilePhoto() != null && !TextUtils.isEmpty(customer.getProfilePhoto().getUrl())) {
            Glide.with(this)
                    .load(customer.getProfilePhoto().getUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.drawable.ic_person)
                    .error(R.drawable.ic_person)
                    .into(imgProfile);
        }

        etName.setText(getSafeText(customer.getName()));

        String financePartner = getSafeText(customer.getFinancePartner());
        actvFinancePartner.setText(financePartner, false);

        // Amounts are shown cut to whole numbers, so 12999.75 is displayed as "12999". Saving
        // sends back the cut value as it appears in the field.
        etProductPrice.setText(String.valueOf((int) customer.getProductPrice()));
        etDownPayment.setText(String.valueOf((int) customer.getDownPayment()));
        // Setting the EMI fires the text watcher while the months field is still unset, so no
        // total is computed then. Two lines later the stored total overwrites the field anyway.
        etEmiAmount.setText(String.valueOf((int) customer.getEmiAmount()));
        actvInstallmentMonths.setText(String.valueOf(customer.getInstallmentMonths()), false);
        etTotalAmount.setText(String.valueOf((int) customer.getTotalAmount()));

        String collectionDate = formatDateForDisplay(customer.getCollectionStartDate());
        etCollectionDate.setText(collectionDate);

        // Setting the text with filtering off shows no suggestion popup and fires no item click.
        // This line must run before isIphoneCustomer, which reads it.
        actvKeyType.setText(getSafeText(customer.getKeyType()), false);
        if (isIphoneCustomer()) {
            etSerialNumber.setText(getSafeText(customer.getImei1()));
        } else {
            etImei1.setText(getSafeText(customer.getImei1()));
            etImei2.setText(getSafeText(customer.getImei2()));
        }
        etPhone.setText(getSafeText(customer.getPhone()));

        // Only pending customers can change the key type. For others the section is hidden, the
        // field is disabled and the listener is removed, so a repeat call leaves no stale handler.
        if (isPendingCustomer()) {
            lblKeySection.setVisibility(View.VISIBLE);
            layoutKeySection.setVisibility(View.VISIBLE);
            actvKeyType.setEnabled(true);
            actvKeyType.setOnItemClickListener((parent, view, pos, id) -> applyKeyTypeVisibility());
        } else {
            lblKeySection.setVisibility(View.GONE);
            layoutKeySection.setVisibility(View.GONE);
            actvKeyType.setEnabled(false);
            actvKeyType.setOnItemClickListener(null);
        }
        // Runs once here for the stored key type; afterwards it runs again on each key type pick.
        applyKeyTypeVisibility();

        if (isPendingCustomer()) {
            layoutPendingKyc.setVisibility(View.VISIBLE);
            // An existing signature is shown until the user draws; onSigned then hides it.
            String sigUrl = customer.getSignature() != null ? customer.getSignature().getUrl() : null;
            if (sigUrl != null && !sigUrl.isEmpty()) {
                imgExistingSignature.setVisibility(View.VISIBLE);
                Glide.with(this).load(sigUrl).into(imgExistingSignature);
            } else {
                imgExistingSignature.setVisibility(View.GONE);
            }
        } else {
            layoutPendingKyc.setVisibility(View.GONE);
        }
    }

    /**
     * Serial number follows the iPhone check alone. Phone follows the pending check alone. The two
     * IMEI fields need pending and not iPhone together.
     */
    private void applyKeyTypeVisibility() {
        boolean pending = isPendingCustomer();
        boolean iphone = isIphoneCustomer();
        tilSerialNumber.setVisibility(iphone ? View.VISIBLE : View.GONE);
        tilPhone.setVisibility(pending ? View.VISIBLE : View.GONE);
        layoutPendingImei.setVisibility(pending && !iphone ? View.VISIBLE : View.GONE);
    }

    /** The text in the key type field wins over the stored key type. */
    private String selectedKeyType() {
        String typedText = actvKeyType != null && actvKeyType.getText() != null
                ? actvKeyType.getText().toString().trim()
                : "";
        if (!typedText.isEmpty()) {
            return typedText;
        }
        return customer != null ? getSafeText(customer.getKeyType()) : "";
    }

    private boolean isIphoneCustomer() {
        // The match ignores case, so "IPHONE" also counts.
        return "iPhone".equalsIgnoreCase(selectedKeyType());
    }

    /**
     * A null or empty kit status counts as not pending.
     */
    private boolean isPendingCustomer() {
        return customer != null && "PENDING".equalsIgnoreCase(getSafeText(customer.getKitStatus()));
    }

    /**
     * The custom capture activity replaces the library's default scanner screen; orientation is
     * locked for the scan.
     */
    private void launchImeiScan() {
        ScanOptions options = new ScanOptions();
        options.setBeepEnabled(true);
        options.setCaptureActivity(ImeiScanActivity.class);
        options.setOrientationLocked(true);
        imeiScanner.launch(options);
    }

    private void showDatePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                (view, year, month, dayOfMonth) -> {
                    // The picker's month is zero based, the same as Calendar.MONTH, so it is
                    // stored without adjusting.
                    selectedDate.set(Calendar.YEAR, year);
                    selectedDate.set(Calendar.MONTH, month);
                    selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // This pattern must match the one formatDateForApi parses, or the chosen date
                    // is dropped from the request.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy", Locale.US);
                    etCollectionDate.setText(sdf.format(selectedDate.getTime()));
                },
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Only name, price, EMI, months and, for iPhone, serial number get field errors. Old errors are
     * cleared first so fields that are now filled lose their message.
     */
    private void validateAndSave() {
        tilName.setError(null);
        tilProductPrice.setError(null);
        tilEmiAmount.setError(null);
        tilInstallmentMonths.setError(null);

        String name = etName.getText().toString().trim();
        String productPriceStr = etProductPrice.getText().toString().trim();
        String emiAmountStr = etEmiAmount.getText().toString().trim();
        String installmentMonthsStr = actvInstallmentMonths.getText().toString().trim();

        boolean isValid = true;

        if (TextUtils.isEmpty(name)) {
            tilName.setError("Name is required");
            isValid = false;
        }

        if (TextUtils.isEmpty(productPriceStr)) {
            tilProductPrice.setError("Product price required");
            isValid = false;
        }

        if (TextUtils.isEmpty(emiAmountStr)) {
            tilEmiAmount.setError("EMI amount required");
            isValid = false;
        }

        if (TextUtils.isEmpty(installmentMonthsStr)) {
            tilInstallmentMonths.setError("Select months");
            isValid = false;
        }

        if (isIphoneCustomer()) {
            // The serial error is cleared only in this branch, so a message left from an earlier
            // iPhone check stays if the key type has changed since.
            tilSerialNumber.setError(null);
            if (TextUtils.isEmpty(etSerialNumber.getText().toString().trim())) {
                tilSerialNumber.setError("Serial number is required");
                isValid = false;
            }
        }

        if (!isValid) {
            showToast("Please fix the errors");
            return;
        }

        // A signature is uploaded only for a pending customer with a changed pad. If the bitmap
        // cannot be captured, the save goes ahead without a new signature.
        Bitmap sig = (isPendingCustomer() && signatureChanged) ? getSignatureBitmapSafely() : null;
        if (sig != null) {
            showLoading(true);
            showToast("Uploading signature...");
            ImageUploadHelper.uploadBitmap(this, sig, "signature", new ImageUploadHelper.UploadCallback() {
                @Override
                public void onSuccess(String imageUrl) {
                    runOnUiThread(() -> {
                        hideLoading();
                        uploadedSignatureUrl = imageUrl;
                        // proceedToSave runs only after the URL is stored, because
                        // buildUpdateRequest reads uploadedSignatureUrl.
                        proceedToSave();
                    });
                }

                @Override
                public void onError(String message) {
                    runOnUiThread(() -> {
                        hideLoading();
                        // A failed signature upload stops the save; the form stays open so the
                        // user can try again.
                        showToast("Signature upload failed: " + message);
                    });
                }
            });
        } else {
            proceedToSave();
        }
    }

    /**
     * Building returns null on bad amounts, and the method then stops before any dialog, since
     * buildUpdateRequest already showed the message.
     */
    private void proceedToSave() {
        UpdateCustomerRequest request = buildUpdateRequest();
        if (request == null) return;
        showSaveConfirmationDialog(request);
    }

    /**
     * Returns the signature bitmap, or null when the pad is missing, empty,
     * not laid out yet, or capturing fails.
     */
    private Bitmap getSignatureBitmapSafely() {
        try {
            // A pad that has not been laid out has zero size. The size check returns null early so
            // getSignatureBitmap is never called on it.
            if (signaturePad == null || signaturePad.isEmpty()
                    || signaturePad.getWidth() <= 0 || signaturePad.getHeight() <= 0) {
                return null;
            }
            return signaturePad.getSignatureBitmap();
        } catch (Exception e) {
            Log.e(TAG, "signature capture failed", e);
            return null;
        }
    }

    /**
     * Collects the form into a request. Optional fields are added only when they have a value,
     * with two exceptions: key type is always sent, and for pending non-iPhone customers so is the
     * second IMEI.
     */
    private UpdateCustomerRequest buildUpdateRequest() {
        UpdateCustomerRequest.Builder builder = new UpdateCustomerRequest.Builder();

        builder.name(etName.getText().toString().trim());
        builder.financePartner(actvFinancePartner.getText().toString().trim());

        // An amount that does not parse, such as an empty down payment, stops the save.
        try {
            builder.productPrice(Double.parseDouble(etProductPrice.getText().toString().trim()));
            builder.downPayment(Double.parseDouble(etDownPayment.getText().toString().trim()));
            builder.emiAmount(Double.parseDouble(etEmiAmount.getText().toString().trim()));
            builder.installmentMonths(Integer.parseInt(actvInstallmentMonths.getText().toString().trim()));
            builder.totalAmount(Double.parseDouble(etTotalAmount.getText().toString().trim()));
        } catch (NumberFormatException e) {
            Log.e(TAG, "Number format error", e);
            showToast("Please enter valid amounts");
            return null;
        }

        // A blank date, or text that does not match the display pattern, gives null, and the date
        // is then left out of the request.
        String collectionDateApi = formatDateForApi(etCollectionDate.getText().toString().trim());
        if (!TextUtils.isEmpty(collectionDateApi)) {
            builder.collectionStartDate(collectionDateApi);
        }

        // Sent as typed, even when the key type field is disabled for non-pending customers.
        builder.keyType(actvKeyType.getText().toString().trim());
        // For iPhone customers the serial number goes in the imei1 slot.
        if (isIphoneCustomer()) {
            String serialNumber = etSerialNumber.getText().toString().trim();
            if (!TextUtils.isEmpty(serialNumber)) {
                builder.imei1(serialNumber);
            }
        }
        if (isPendingCustomer()) {
            String phone = etPhone.getText().toString().trim();
            if (!TextUtils.isEmpty(phone)) {
                builder.phone(phone);
            }
        }
        // The first IMEI is sent only when non-empty. The second is sent even when empty, so it
        // can be cleared.
        if (!isIphoneCustomer() && isPendingCustomer()) {
            String imei1 = etImei1.getText().toString().trim();
            if (!TextUtils.isEmpty(imei1)) {
                builder.imei1(imei1);
            }
            builder.imei2(etImei2.getText().toString().trim());
        }

        // Both the flag and the URL are needed, so a photo whose upload failed is never sent.
        if (isPhotoChanged && !TextUtils.isEmpty(uploadedProfilePhotoUrl)) {
            String uploadedAt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).format(new Date());
            String publicId = extractPublicId(uploadedProfilePhotoUrl);
            UpdateCustomerRequest.MediaFile profilePhoto = new UpdateCustomerRequest.MediaFile(
                    uploadedProfilePhotoUrl,
                    publicId,
                    uploadedAt);
            builder.profilePhoto(profilePhoto);

            Log.d(TAG, "Profile photo added to request: " + uploadedProfilePhotoUrl);
        }

        // KYC media is sent only for pending customers, each item only when it was changed and its
        // upload returned a URL. All items share one timestamp.
        if (isPendingCustomer()) {
            String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).format(new Date());
            if (signatureChanged && !TextUtils.isEmpty(uploadedSignatureUrl)) {
                builder.signature(new UpdateCustomerRequest.MediaFile(
                        uploadedSignatureUrl, extractPublicId(uploadedSignatureUrl), now));
            }
            if (aadhaarFrontChanged && !TextUtils.isEmpty(uploadedAadhaarFrontUrl)) {
                builder.aadhaarFront(new UpdateCustomerRequest.MediaFile(
                        uploadedAadhaarFrontUrl, extractPublicId(uploadedAadhaarFrontUrl), now));
            }
            if (aadhaarBackChanged && !TextUtils.isEmpty(uploadedAadhaarBackUrl)) {
                builder.aadhaarBack(new UpdateCustomerRequest.MediaFile(
                        uploadedAadhaarBackUrl, extractPublicId(uploadedAadhaarBackUrl), now));
            }
        }

        return builder.build();
    }

    /**
     * Takes the path after "/upload/", drops a leading segment starting with "v", and strips the
     * extension. For example, ".../upload/v123/shop/pic.jpg" gives "shop/pic". Without "/upload/",
     * or on any exception, it returns "profile_photo".
     */
    private String extractPublicId(String url) {
        try {
            int uploadIndex = url.indexOf("/upload/");
            if (uploadIndex != -1) {
                // 8 is the length of "/upload/".
                String afterUpload = url.substring(uploadIndex + 8);

                // Skip the version segment, e.g. "v123/"
                if (afterUpload.startsWith("v") && afterUpload.contains("/")) {
                    afterUpload = afterUpload.substring(afterUpload.indexOf("/") + 1);
                }

                // lastIndexOf cuts only the final extension, so "a.b.jpg" becomes "a.b".
                int dotIndex = afterUpload.lastIndexOf(".");
                if (dotIndex != -1) {
                    afterUpload = afterUpload.substring(0, dotIndex);
                }
                return afterUpload;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error extracting publicId", e);
        }
        return "profile_photo";
    }

    /**
     * The request is built before the dialog, so edits made while the dialog is open do not change
     * what SAVE sends.
     */
    private void showSaveConfirmationDialog(UpdateCustomerRequest request) {
        String message = "Are you sure you want to save these changes?";
        if (isPhotoChanged) {
            message += "\n\n📷 Profile photo will be updated.";
        }

        new MaterialAlertDialogBuilder(this)
                .setTitle("Save Changes")
                .setMessage(message)
                .setPositiveButton("SAVE", (dialog, which) -> saveCustomer(request))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /**
     * Sends the update under getUpdateTargetId. Success returns RESULT_OK and closes; any failure
     * keeps the form open for another try.
     */
    private void saveCustomer(UpdateCustomerRequest request) {
        showLoading(true);
        String updateTargetId = getUpdateTargetId();

        Log.d(TAG, "Sending update request for customer: " + updateTargetId);
        // Gson writes the whole request to the debug log, including phone and IMEI fields.
        Log.d(TAG, "Request data: " + new Gson().toJson(request));

        apiService.updateCustomer(updateTargetId, request).enqueue(new Callback<ApiResponse<Customer>>() {
            @Override
            public void onResponse(Call<ApiResponse<Customer>> call, Response<ApiResponse<Customer>> response) {
                hideLoading();
                Log.d(TAG, "Response code: " + response.code());
                Log.d(TAG, "Response message: " + response.message());

                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse<Customer> apiResponse = response.body();
                    Log.d(TAG, "API Success: " + apiResponse.isSuccess());
                    Log.d(TAG, "API Message: " + apiResponse.getMessage());

                    if (apiResponse.isSuccess()) {
                        showToast("Customer updated successfully");
                        // Callers that started this screen through start see RESULT_OK in their
                        // result callback.
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        String errorMsg = apiResponse.getMessage();
                        showToast(TextUtils.isEmpty(errorMsg) ? "Update failed" : errorMsg);
                    }
                } else {
                    // The error body is only logged. The user sees the HTTP status code.
                    if (response.errorBody() != null) {
                        try {
                            String errorBody = response.errorBody().string();
                            Log.e(TAG, "Error response body: " + errorBody);
                        } catch (Exception e) {
                            Log.e(TAG, "Error reading error body", e);
                        }
                    }
                    showToast("Failed to update customer. Error: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Customer>> call, Throwable t) {
                hideLoading();
                Log.e(TAG, "Network failure: " + t.getMessage(), t);
                showToast("Network error. Please check your connection.");
            }
        });
    }

    /**
     * Prefers the record id of the loaded customer, then the "_id" extra, and falls back to the
     * customer number.
     */
    private String getUpdateTargetId() {
        if (customer != null && !TextUtils.isEmpty(customer.getId())) {
            return customer.getId();
        }
        if (!TextUtils.isEmpty(ID)) {
            return ID;
        }
        return customerId;
    }

    /**
     * Only DISCARD closes the screen. An uploaded photo that was never saved is mentioned but not
     * removed.
     */
    private void showDiscardDialog() {
        String message = "Are you sure you want to discard all changes?";
        if (isPhotoChanged) {
            message += "\n\nUploaded photo will not be saved.";
        }

        new MaterialAlertDialogBuilder(this)
                .setTitle("Discard Changes")
                .setMessage(message)
                .setPositiveButton("DISCARD", (dialog, which) -> finish())
                .setNegativeButton("KEEP EDITING", null)
                .show();
    }

    /**
     * Reads the server timestamp as UTC and formats it as "dd MMM, yyyy". A successful parse also
     * moves selectedDate there, so the picker opens on the stored day. If parsing fails, the raw
     * string is returned, and formatDateForApi later cannot read it.
     */
    private String formatDateForDisplay(String dateStr) {
        if (TextUtils.isEmpty(dateStr))
            return "";
        try {
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            input.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat output = new SimpleDateFormat("dd MMM, yyyy", Locale.US);
            Date date = input.parse(dateStr);
            if (date != null) {
                selectedDate.setTime(date);
                return output.format(date);
            }
        } catch (Exception e) {
            Log.e(TAG, "Date parse error", e);
        }
        return dateStr;
    }

    /**
     * Turns the display pattern back into "yyyy-MM-dd". Empty or unparsable text gives null.
     */
    private String formatDateForApi(String displayDate) {
        if (TextUtils.isEmpty(displayDate))
            return null;
        try {
            SimpleDateFormat input = new SimpleDateFormat("dd MMM, yyyy", Locale.US);
            SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date date = input.parse(displayDate);
            return date != null ? output.format(date) : null;
        } catch (Exception e) {
            Log.e(TAG, "Date format error", e);
            return null;
        }
    }

    private String getSafeText(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Save is disabled while the overlay is visible, which blocks a second submit during uploads
     * and the update call.
     */
    private void showLoading(boolean show) {
        layoutLoading.setVisibility(show ? View.VISIBLE : View.GONE);
        btnSave.setEnabled(!show);
    }

    private void hideLoading() {
        showLoading(false);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Back always goes through the discard dialog, so leaving with the system back button also
     * needs confirmation.
     */
    @Override
    public void onBackPressed() {
        showDiscardDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CAMERA) {
            // An empty result array, which can happen when the request is interrupted, is treated
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                showToast("Camera permission required");
            }
        }
    }

    /**
     * Puts both keys and the name into the intent. Either key may be null, but onCreate closes the
     * screen if both are empty. The caller gets RESULT_OK through requestCode after a successful
     * save.
     */
    public static void start(AppCompatActivity activity, String id, String customerId, String customerName,
            int requestCode) {
        Intent intent = new Intent(activity, EditCustomerActivity.class);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerId);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_CUSTOMER_NAME, customerName);
        activity.startActivityForResult(intent, requestCode);
    }
}
