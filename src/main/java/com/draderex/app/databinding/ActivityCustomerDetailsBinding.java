/*
 * Binds the views of the activity_customer_details layout to typed fields, so callers reach each
 * view without their own findViewById calls. Control runs from either inflate overload into bind,
 * and bind passes every view it finds to the private constructor. bind looks up one id at a time
 * in a fixed order and stops at the first id it cannot find. It then throws with that id's
 * resource name instead of returning a partly filled binding. Every field is final and set once,
 * so a binding always refers to the single view tree it was built from.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.draderex.app.R;

/**
 * Implements ViewBinding so that getRoot exposes the top of the inflated tree. The constructor is
 * private, so instances come only from inflate or bind. Both routes run the same lookups and the
 * same failure check. A binding holds no state except these view references; it never re-queries
 * the tree, so views added or replaced later are not reflected.
 */
public final class ActivityCustomerDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with the narrower CoordinatorLayout
   * type rather than the View type that ViewBinding declares.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The public fields are final and marked non-null. That promise holds because bind returns a
   * binding only after every lookup has produced a view; no path builds an instance with a null
   * field. Callers can use the fields directly without null checks.
   */
  @NonNull
  public final LinearLayout actionAggrement;

  @NonNull
  public final LinearLayout actionAppLocks;

  @NonNull
  public final LinearLayout actionCall;

  @NonNull
  public final LinearLayout actionCameraLock;

  @NonNull
  public final LinearLayout actionLocation;

  @NonNull
  public final LinearLayout actionNetwork;

  @NonNull
  public final LinearLayout actionRemovePin;

  @NonNull
  public final LinearLayout actionRestart;

  @NonNull
  public final LinearLayout actionSetPin;

  @NonNull
  public final LinearLayout actionSim;

  @NonNull
  public final LinearLayout actionVoiceMessage;

  @NonNull
  public final LinearLayout actionWallpaperLock;

  /**
   * The fields are declared in the same order as the constructor parameters and the bind lookups.
   * When adding a view, keep all three in step so the code stays easy to check.
   */
  @NonNull
  public final MaterialButton btnCommandHistory;

  /**
   * Its declared type is ImageView, not MaterialButton like the other btn fields. Only ImageView
   * methods are available on it without a cast, and bind requires the layout view with this id to
   * be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView btnEditProfile;

  @NonNull
  public final MaterialButton btnHistory;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialButton btnUnlockCodes;

  /**
   * The card fields are typed as CardView. Any subclass of CardView in the layout satisfies the
   * typed lookup in bind and is stored here unchanged.
   */
  @NonNull
  public final CardView cardAutoLock;

  @NonNull
  public final CardView cardEmiStatus;

  @NonNull
  public final CardView cardKitStatus;

  @NonNull
  public final CardView cardLockInfo;

  @NonNull
  public final CardView cardLockStatus;

  @NonNull
  public final CardView cardOfflineLock;

  @NonNull
  public final CardView cardRemoveCustomer;

  @NonNull
  public final CardView cardRestrictionStatus;

  @NonNull
  public final CardView cardRetailer;

  @NonNull
  public final CardView cardSuperKeyControls;

  /**
   * Declared as plain View, so whatever widget carries this id is accepted by bind. Callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View dividerRestriction;

  /**
   * The ImageView fields from here through ivRestrictionIcon each require an ImageView or subclass
   * at the matching id. Otherwise the assignment in bind fails with a ClassCastException before
   * the null check runs.
   */
  @NonNull
  public final ImageView icCopyId;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final ImageView imgStatusBadge;

  @NonNull
  public final ImageView ivCallRetailer;

  @NonNull
  public final ImageView ivCopyImei1;

  @NonNull
  public final ImageView ivCopyImei2;

  @NonNull
  public final ImageView ivEmiIcon;

  @NonNull
  public final ImageView ivKitIcon;

  @NonNull
  public final ImageView ivLockIcon;

  @NonNull
  public final ImageView ivNetworkIcon;

  @NonNull
  public final ImageView ivRestrictionIcon;

  /**
   * Of the four layout fields, three are LinearLayout and layoutLoading is a FrameLayout. Changing
   * a container's tag in the layout means changing its type here, in the constructor, and in bind.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutCustomerRemoved;

  @NonNull
  public final LinearLayout layoutError;

  /**
   * Typed as FrameLayout, unlike the neighbouring layout fields. FrameLayout-specific methods or
   * layout params apply to it but not to them.
   */
  @NonNull
  public final FrameLayout layoutLoading;

  /**
   * The only ProgressBar in the binding.
   */
  @NonNull
  public final ProgressBar progressEmi;

  @NonNull
  public final LinearLayout rowImei1;

  @NonNull
  public final LinearLayout rowImei2;

  @NonNull
  public final LinearLayout rowModelNumber;

  /**
   * Stored like any other field, although in the layout it may wrap other bound views. The
   * recursive lookup in bind finds views nested inside it as well.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Typed as MaterialSwitch, so a plain Switch or SwitchCompat at this id would not pass the typed
   * lookup in bind.
   */
  @NonNull
  public final MaterialSwitch switchAutoLock;

  /**
   * Typed as MaterialToolbar, so MaterialToolbar-specific methods are available on it without a
   * cast.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The TextView fields from here to the end each require a TextView or subclass at their id.
   * Because they all share one type, the compiler cannot catch two of them being swapped in the
   * constructor call.
   */
  @NonNull
  public final TextView tvAppLocksState;

  @NonNull
  public final TextView tvAutoLockHint;

  @NonNull
  public final TextView tvAutoLockOverdue;

  @NonNull
  public final TextView tvCameraState;

  @NonNull
  public final TextView tvCollectionStart;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvCustomerId;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDownPayment;

  @NonNull
  public final TextView tvEmiAmount;

  @NonNull
  public final TextView tvEmiCount;

  @NonNull
  public final TextView tvEmiStatus;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFinancePartner;

  @NonNull
  public final TextView tvFinancePartnerBadge;

  @NonNull
  public final TextView tvImei1;

  /**
   * The label views and the value views are separate fields, so a caller must update each one on
   * its own.
   */
  @NonNull
  public final TextView tvImei1Label;

  @NonNull
  public final TextView tvImei2;

  @NonNull
  public final TextView tvImei2Label;

  @NonNull
  public final TextView tvInstallmentMonths;

  @NonNull
  public final TextView tvKeyType;

  @NonNull
  public final TextView tvKitStatus;

  @NonNull
  public final TextView tvLoanAmount;

  @NonNull
  public final TextView tvLockReason;

  @NonNull
  public final TextView tvLockStatus;

  @NonNull
  public final TextView tvLockedAt;

  @NonNull
  public final TextView tvLockedBy;

  @NonNull
  public final TextView tvModelNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNetworkState;

  @NonNull
  public final TextView tvNextDue;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvRemoveCustomerTitle;

  @NonNull
  public final TextView tvRemovedCustomerId;

  @NonNull
  public final TextView tvRemovedCustomerName;

  @NonNull
  public final TextView tvRemovedDate;

  @NonNull
  public final TextView tvRemovedDevice;

  @NonNull
  public final TextView tvRemovedImei;

  @NonNull
  public final TextView tvRemovedPhone;

  @NonNull
  public final TextView tvRestrictionStatus;

  @NonNull
  public final TextView tvRetailerName;

  @NonNull
  public final TextView tvRetailerPhone;

  @NonNull
  public final TextView tvRetailerRole;

  @NonNull
  public final TextView tvSimStatus;

  @NonNull
  public final TextView tvSuperKeyCommandStatus;

  @NonNull
  public final TextView tvSuperKeyTargetPath;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvUpdatedAt;

  /**
   * Last field; it matches the last constructor parameter and the last lookup in bind. New fields
   * can go anywhere, provided the three orders stay aligned.
   */
  @NonNull
  public final TextView tvWallpaperState;

  /**
   * Private, so only bind calls it, passing views already checked as non-null. Many parameters
   * share a type, dozens of them TextView. If two arguments of the same type are swapped, the code
   * still compiles but wires a field to the wrong view, so the argument list in bind must match
   * this order exactly.
   */
  private ActivityCustomerDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout actionAggrement, @NonNull LinearLayout actionAppLocks,
      @NonNull LinearLayout actionCall, @NonNull LinearLayout actionCameraLock,
      @NonNull LinearLayout actionLocation, @NonNull LinearLayout actionNetwork,
      @NonNull LinearLayout actionRemovePin, @NonNull LinearLayout actionRestart,
      @NonNull LinearLayout actionSetPin, @NonNull LinearLayout actionSim,
      @NonNull LinearLayout actionVoiceMessage, @NonNull LinearLayout actionWallpaperLock,
      @NonNull MaterialButton btnCommandHistory, @NonNull ImageView btnEditProfile,
      @NonNull MaterialButton btnHistory, @NonNull MaterialButton btnRetry,
      @NonNull MaterialButton btnUnlockCodes, @NonNull CardView cardAutoLock,
      @NonNull CardView cardEmiStatus, @NonNull CardView cardKitStatus,
      @NonNull CardView cardLockInfo, @NonNull CardView cardLockStatus,
      @NonNull CardView cardOfflineLock, @NonNull CardView cardRemoveCustomer,
      @NonNull CardView cardRestrictionStatus, @NonNull CardView cardRetailer,
      @NonNull CardView cardSuperKeyControls, @NonNull View dividerRestriction,
      @NonNull ImageView icCopyId, @NonNull ImageView imgProfile,
      @NonNull ImageView imgStatusBadge, @NonNull ImageView ivCallRetailer,
      @NonNull ImageView ivCopyImei1, @NonNull ImageView ivCopyImei2,
      @NonNull ImageView ivEmiIcon, @NonNull ImageView ivKitIcon, @NonNull ImageView ivLockIcon,
      @NonNull ImageView ivNetworkIcon, @NonNull ImageView ivRestrictionIcon,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutCustomerRemoved,
      @NonNull LinearLayout layoutError, @NonNull FrameLayout layoutLoading,
      @NonNull ProgressBar progressEmi, @NonNull LinearLayout rowImei1,
      @NonNull LinearLayout rowImei2, @NonNull LinearLayout rowModelNumber,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialSwitch switchAutoLock,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAppLocksState,
      @NonNull TextView tvAutoLockHint, @NonNull TextView tvAutoLockOverdue,
      @NonNull TextView tvCameraState, @NonNull TextView tvCollectionStart,
      @NonNull TextView tvCreatedAt, @NonNull TextView tvCustomerId,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDownPayment,
      @NonNull TextView tvEmiAmount, @NonNull TextView tvEmiCount, @NonNull TextView tvEmiStatus,
      @NonNull TextView tvError, @NonNull TextView tvFinancePartner,
      @NonNull TextView tvFinancePartnerBadge, @NonNull TextView tvImei1,
      @NonNull TextView tvImei1Label, @NonNull TextView tvImei2, @NonNull TextView tvImei2Label,
      @NonNull TextView tvInstallmentMonths, @NonNull TextView tvKeyType,
      @NonNull TextView tvKitStatus, @NonNull TextView tvLoanAmount,
      @NonNull TextView tvLockReason, @NonNull TextView tvLockStatus, @NonNull TextView tvLockedAt,
      @NonNull TextView tvLockedBy, @NonNull TextView tvModelNumber, @NonNull TextView tvName,
      @NonNull TextView tvNetworkState, @NonNull TextView tvNextDue, @NonNull TextView tvPhone,
      @NonNull TextView tvProductPrice, @NonNull TextView tvProgressPercent,
      @NonNull TextView tvRemoveCustomerTitle, @NonNull TextView tvRemovedCustomerId,
      @NonNull TextView tvRemovedCustomerName, @NonNull TextView tvRemovedDate,
      @NonNull TextView tvRemovedDevice, @NonNull TextView tvRemovedImei,
      @NonNull TextView tvRemovedPhone, @NonNull TextView tvRestrictionStatus,
      @NonNull TextView tvRetailerName, @NonNull TextView tvRetailerPhone,
      @NonNull TextView tvRetailerRole, @NonNull TextView tvSimStatus,
      @NonNull TextView tvSuperKeyCommandStatus, @NonNull TextView tvSuperKeyTargetPath,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvUpdatedAt,
      @NonNull TextView tvWallpaperState) {
    // The constructor only stores references; it performs no lookup or validation and creates no
    // views. The non-null guarantee on each field comes entirely from bind.
    this.rootView = rootView;
    this.actionAggrement = actionAggrement;
    this.actionAppLocks = actionAppLocks;
    this.actionCall = actionCall;
    this.actionCameraLock = actionCameraLock;
    this.actionLocation = actionLocation;
    this.actionNetwork = actionNetwork;
    this.actionRemovePin = actionRemovePin;
    this.actionRestart = actionRestart;
    this.actionSetPin = actionSetPin;
    this.actionSim = actionSim;
    this.actionVoiceMessage = actionVoiceMessage;
    this.actionWallpaperLock = actionWallpaperLock;
    this.btnCommandHistory = btnCommandHistory;
    this.btnEditProfile = btnEditProfile;
    this.btnHistory = btnHistory;
    this.btnRetry = btnRetry;
    this.btnUnlockCodes = btnUnlockCodes;
    this.cardAutoLock = cardAutoLock;
    this.cardEmiStatus = cardEmiStatus;
    this.cardKitStatus = cardKitStatus;
    this.cardLockInfo = cardLockInfo;
    this.cardLockStatus = cardLockStatus;
    this.cardOfflineLock = cardOfflineLock;
    this.cardRemoveCustomer = cardRemoveCustomer;
    this.cardRestrictionStatus = cardRestrictionStatus;
    this.cardRetailer = cardRetailer;
    this.cardSuperKeyControls = cardSuperKeyControls;
    this.dividerRestriction = dividerRestriction;
    this.icCopyId = icCopyId;
    this.imgProfile = imgProfile;
    this.imgStatusBadge = imgStatusBadge;
    this.ivCallRetailer = ivCallRetailer;
    this.ivCopyImei1 = ivCopyImei1;
    this.ivCopyImei2 = ivCopyImei2;
    this.ivEmiIcon = ivEmiIcon;
    this.ivKitIcon = ivKitIcon;
    this.ivLockIcon = ivLockIcon;
    this.ivNetworkIcon = ivNetworkIcon;
    this.ivRestrictionIcon = ivRestrictionIcon;
    this.layoutContent = layoutContent;
    this.layoutCustomerRemoved = layoutCustomerRemoved;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.progressEmi = progressEmi;
    this.rowImei1 = rowImei1;
    this.rowImei2 = rowImei2;
    this.rowModelNumber = rowModelNumber;
    this.swipeRefresh = swipeRefresh;
    this.switchAutoLock = switchAutoLock;
    this.toolbar = toolbar;
    this.tvAppLocksState = tvAppLocksState;
    this.tvAutoLockHint = tvAutoLockHint;
    this.tvAutoLockOverdue = tvAutoLockOverdue;
    this.tvCameraState = tvCameraState;
    this.tvCollectionStart = tvCollectionStart;
    this.tvCreatedAt = tvCreatedAt;
    this.tvCustomerId = tvCustomerId;
    this.tvDeviceName = tvDeviceName;
    this.tvDownPayment = tvDownPayment;
    this.tvEmiAmount = tvEmiAmount;
    this.tvEmiCount = tvEmiCount;
    this.tvEmiStatus = tvEmiStatus;
    this.tvError = tvError;
    this.tvFinancePartner = tvFinancePartner;
    this.tvFinancePartnerBadge = tvFinancePartnerBadge;
    this.tvImei1 = tvImei1;
    this.tvImei1Label = tvImei1Label;
    this.tvImei2 = tvImei2;
    this.tvImei2Label = tvImei2Label;
    this.tvInstallmentMonths = tvInstallmentMonths;
    this.tvKeyType = tvKeyType;
    this.tvKitStatus = tvKitStatus;
    this.tvLoanAmount = tvLoanAmount;
    this.tvLockReason = tvLockReason;
    this.tvLockStatus = tvLockStatus;
    this.tvLockedAt = tvLockedAt;
    this.tvLockedBy = tvLockedBy;
    this.tvModelNumber = tvModelNumber;
    this.tvName = tvName;
    this.tvNetworkState = tvNetworkState;
    this.tvNextDue = tvNextDue;
    this.tvPhone = tvPhone;
    this.tvProductPrice = tvProductPrice;
    this.tvProgressPercent = tvProgressPercent;
    this.tvRemoveCustomerTitle = tvRemoveCustomerTitle;
    this.tvRemovedCustomerId = tvRemovedCustomerId;
    this.tvRemovedCustomerName = tvRemovedCustomerName;
    this.tvRemovedDate = tvRemovedDate;
    this.tvRemovedDevice = tvRemovedDevice;
    this.tvRemovedImei = tvRemovedImei;
    this.tvRemovedPhone = tvRemovedPhone;
    this.tvRestrictionStatus = tvRestrictionStatus;
    this.tvRetailerName = tvRetailerName;
    this.tvRetailerPhone = tvRetailerPhone;
    this.tvRetailerRole = tvRetailerRole;
    this.tvSimStatus = tvSimStatus;
    this.tvSuperKeyCommandStatus = tvSuperKeyCommandStatus;
    this.tvSuperKeyTargetPath = tvSuperKeyTargetPath;
    this.tvTotalAmount = tvTotalAmount;
    this.tvUpdatedAt = tvUpdatedAt;
    this.tvWallpaperState = tvWallpaperState;
  }

  /**
   * Returns the exact view that was passed to bind, already known to be a CoordinatorLayout from
   * the cast there. A caller typically hands this to whatever hosts the layout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, LayoutInflater has
   * nothing to build layout params from, so the layout's root layout_ attributes are not applied.
   * The caller must place getRoot() into a container or window itself.
   */
  @NonNull
  public static ActivityCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, LayoutInflater uses it to build the root's layout params even though
   * attaching is done separately. If attachToParent is true, parent must be non-null, because the
   * addView call dereferences it.
   */
  @NonNull
  public static ActivityCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when the caller asks to attach. With true, LayoutInflater
    // would return the parent instead of the layout's own root, and bind would search the wrong
    // tree and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_customer_details, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation and before bind. A parent therefore already holds
      // the root when bind fails, and the exception does not undo that addView.
      parent.addView(root);
    }
    // Inflation and binding share bind, so a missing view in an inflated layout produces the same
    // exception as binding an existing tree.
    return bind(root);
  }

  /**
   * Accepts any View, but the root must be the CoordinatorLayout at the top of this layout. A
   * different root type passes every lookup and then fails with a ClassCastException in the
   * constructor call. The method has no side effects on the tree; it only reads it.
   */
  @NonNull
  public static ActivityCustomerDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The labeled block is the failure exit. Any break jumps past the return to the code after the
    // block, where id still holds the id that was not found. The only way to leave the block
    // normally is the return of a complete binding.
    missingId: {
      id = R.id.actionAggrement;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. If several views share an id, it returns the first match in that
      // depth-first search and the others are never bound.
      LinearLayout actionAggrement = ViewBindings.findChildViewById(rootView, id);
      if (actionAggrement == null) {
        break missingId;
      }

      // The lookups run in a fixed alphabetical order that matches the fields. The order matters
      // only for which id is reported when several are missing. For example, if both
      // actionAppLocks and tvName are absent, the break here fires first and the message names
      // actionAppLocks.
      id = R.id.actionAppLocks;
      LinearLayout actionAppLocks = ViewBindings.findChildViewById(rootView, id);
      if (actionAppLocks == null) {
        break missingId;
      }

      id = R.id.actionCall;
      LinearLayout actionCall = ViewBindings.findChildViewById(rootView, id);
      if (actionCall == null) {
        break missingId;
      }

      id = R.id.actionCameraLock;
      LinearLayout actionCameraLock = ViewBindings.findChildViewById(rootView, id);
      if (actionCameraLock == null) {
        break missingId;
      }

      id = R.id.actionLocation;
      LinearLayout actionLocation = ViewBindings.findChildViewById(rootView, id);
      if (actionLocation == null) {
        break missingId;
      }

      id = R.id.actionNetwork;
      LinearLayout actionNetwork = ViewBindings.findChildViewById(rootView, id);
      if (actionNetwork == null) {
        break missingId;
      }

      id = R.id.actionRemovePin;
      LinearLayout actionRemovePin = ViewBindings.findChildViewById(rootView, id);
      if (actionRemovePin == null) {
        break missingId;
      }

      id = R.id.actionRestart;
      LinearLayout actionRestart = ViewBindings.findChildViewById(rootView, id);
      if (actionRestart == null) {
        break missingId;
      }

      id = R.id.actionSetPin;
      LinearLayout actionSetPin = ViewBindings.findChildViewById(rootView, id);
      if (actionSetPin == null) {
        break missingId;
      }

      id = R.id.actionSim;
      LinearLayout actionSim = ViewBindings.findChildViewById(rootView, id);
      if (actionSim == null) {
        break missingId;
      }

      id = R.id.actionVoiceMessage;
      LinearLayout actionVoiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (actionVoiceMessage == null) {
        break missingId;
      }

      id = R.id.actionWallpaperLock;
      LinearLayout actionWallpaperLock = ViewBindings.findChildViewById(rootView, id);
      if (actionWallpaperLock == null) {
        break missingId;
      }

      id = R.id.btnCommandHistory;
      // The lookup is generic, so the declared local type decides the cast. A view with this id
      // that is not a MaterialButton raises ClassCastException here instead of taking the null
      // branch.
      MaterialButton btnCommandHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnCommandHistory == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      // Unlike the neighbouring btn lookups, this one expects an ImageView. A MaterialButton at
      // this id would fail the cast, because MaterialButton is not an ImageView.
      ImageView btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      MaterialButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnUnlockCodes;
      MaterialButton btnUnlockCodes = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockCodes == null) {
        break missingId;
      }

      id = R.id.cardAutoLock;
      // Every card lookup has the same pattern; a CardView subclass in the layout still satisfies
      // the typed assignment.
      CardView cardAutoLock = ViewBindings.findChildViewById(rootView, id);
      if (cardAutoLock == null) {
        break missingId;
      }

      id = R.id.cardEmiStatus;
      CardView cardEmiStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardEmiStatus == null) {
        break missingId;
      }

      id = R.id.cardKitStatus;
      CardView cardKitStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardKitStatus == null) {
        break missingId;
      }

      id = R.id.cardLockInfo;
      CardView cardLockInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardLockInfo == null) {
        break missingId;
      }

      id = R.id.cardLockStatus;
      CardView cardLockStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardLockStatus == null) {
        break missingId;
      }

      id = R.id.cardOfflineLock;
      CardView cardOfflineLock = ViewBindings.findChildViewById(rootView, id);
      if (cardOfflineLock == null) {
        break missingId;
      }

      id = R.id.cardRemoveCustomer;
      CardView cardRemoveCustomer = ViewBindings.findChildViewById(rootView, id);
      if (cardRemoveCustomer == null) {
        break missingId;
      }

      id = R.id.cardRestrictionStatus;
      CardView cardRestrictionStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardRestrictionStatus == null) {
        break missingId;
      }

      id = R.id.cardRetailer;
      CardView cardRetailer = ViewBindings.findChildViewById(rootView, id);
      if (cardRetailer == null) {
        break missingId;
      }

      id = R.id.cardSuperKeyControls;
      CardView cardSuperKeyControls = ViewBindings.findChildViewById(rootView, id);
      if (cardSuperKeyControls == null) {
        break missingId;
      }

      id = R.id.dividerRestriction;
      // Typed as View, so this lookup can fail only by returning null; there is no narrower type
      // for a cast to reject.
      View dividerRestriction = ViewBindings.findChildViewById(rootView, id);
      if (dividerRestriction == null) {
        break missingId;
      }

      id = R.id.icCopyId;
      ImageView icCopyId = ViewBindings.findChildViewById(rootView, id);
      if (icCopyId == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.imgStatusBadge;
      ImageView imgStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgStatusBadge == null) {
        break missingId;
      }

      id = R.id.ivCallRetailer;
      ImageView ivCallRetailer = ViewBindings.findChildViewById(rootView, id);
      if (ivCallRetailer == null) {
        break missingId;
      }

      id = R.id.ivCopyImei1;
      ImageView ivCopyImei1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyImei1 == null) {
        break missingId;
      }

      id = R.id.ivCopyImei2;
      ImageView ivCopyImei2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyImei2 == null) {
        break missingId;
      }

      id = R.id.ivEmiIcon;
      ImageView ivEmiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmiIcon == null) {
        break missingId;
      }

      id = R.id.ivKitIcon;
      ImageView ivKitIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivKitIcon == null) {
        break missingId;
      }

      id = R.id.ivLockIcon;
      ImageView ivLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.ivNetworkIcon;
      ImageView ivNetworkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkIcon == null) {
        break missingId;
      }

      id = R.id.ivRestrictionIcon;
      ImageView ivRestrictionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRestrictionIcon == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      // A missing container is reported the same way as a missing leaf view. Views nested inside
      // it are still searched for from rootView, so their own lookups are independent of this one.
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutCustomerRemoved;
      LinearLayout layoutCustomerRemoved = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomerRemoved == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      // Expects a FrameLayout or subclass; the other layout lookups expect LinearLayout. Changing
      // a container tag in the layout without changing this type makes bind throw at this
      // assignment.
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.progressEmi;
      ProgressBar progressEmi = ViewBindings.findChildViewById(rootView, id);
      if (progressEmi == null) {
        break missingId;
      }

      id = R.id.rowImei1;
      LinearLayout rowImei1 = ViewBindings.findChildViewById(rootView, id);
      if (rowImei1 == null) {
        break missingId;
      }

      id = R.id.rowImei2;
      LinearLayout rowImei2 = ViewBindings.findChildViewById(rootView, id);
      if (rowImei2 == null) {
        break missingId;
      }

      id = R.id.rowModelNumber;
      LinearLayout rowModelNumber = ViewBindings.findChildViewById(rootView, id);
      if (rowModelNumber == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // Views placed inside this container are still found by the other lookups, because the
      // search from rootView descends through every ViewGroup, including this one.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.switchAutoLock;
      MaterialSwitch switchAutoLock = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoLock == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAppLocksState;
      // From here on every lookup expects a TextView. Subclasses such as material text views also
      // pass, since they extend TextView.
      TextView tvAppLocksState = ViewBindings.findChildViewById(rootView, id);
      if (tvAppLocksState == null) {
        break missingId;
      }

      id = R.id.tvAutoLockHint;
      TextView tvAutoLockHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoLockHint == null) {
        break missingId;
      }

      id = R.id.tvAutoLockOverdue;
      TextView tvAutoLockOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoLockOverdue == null) {
        break missingId;
      }

      id = R.id.tvCameraState;
      TextView tvCameraState = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraState == null) {
        break missingId;
      }

      id = R.id.tvCollectionStart;
      TextView tvCollectionStart = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionStart == null) {
        break missingId;
      }

      id = R.id.tvCreatedAt;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tvCustomerId;
      TextView tvCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerId == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDownPayment;
      TextView tvDownPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvDownPayment == null) {
        break missingId;
      }

      id = R.id.tvEmiAmount;
      TextView tvEmiAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvEmiAmount == null) {
        break missingId;
      }

      id = R.id.tvEmiCount;
      TextView tvEmiCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEmiCount == null) {
        break missingId;
      }

      id = R.id.tvEmiStatus;
      TextView tvEmiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEmiStatus == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFinancePartner;
      TextView tvFinancePartner = ViewBindings.findChildViewById(rootView, id);
      if (tvFinancePartner == null) {
        break missingId;
      }

      id = R.id.tvFinancePartnerBadge;
      TextView tvFinancePartnerBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvFinancePartnerBadge == null) {
        break missingId;
      }

      id = R.id.tvImei1;
      TextView tvImei1 = ViewBindings.findChildViewById(rootView, id);
      if (tvImei1 == null) {
        break missingId;
      }

      id = R.id.tvImei1Label;
      TextView tvImei1Label = ViewBindings.findChildViewById(rootView, id);
      if (tvImei1Label == null) {
        break missingId;
      }

      id = R.id.tvImei2;
      TextView tvImei2 = ViewBindings.findChildViewById(rootView, id);
      if (tvImei2 == null) {
        break missingId;
      }

      id = R.id.tvImei2Label;
      TextView tvImei2Label = ViewBindings.findChildViewById(rootView, id);
      if (tvImei2Label == null) {
        break missingId;
      }

      id = R.id.tvInstallmentMonths;
      TextView tvInstallmentMonths = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentMonths == null) {
        break missingId;
      }

      id = R.id.tvKeyType;
      TextView tvKeyType = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyType == null) {
        break missingId;
      }

      id = R.id.tvKitStatus;
      TextView tvKitStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvKitStatus == null) {
        break missingId;
      }

      id = R.id.tvLoanAmount;
      TextView tvLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAmount == null) {
        break missingId;
      }

      id = R.id.tvLockReason;
      TextView tvLockReason = ViewBindings.findChildViewById(rootView, id);
      if (tvLockReason == null) {
        break missingId;
      }

      id = R.id.tvLockStatus;
      TextView tvLockStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLockStatus == null) {
        break missingId;
      }

      id = R.id.tvLockedAt;
      TextView tvLockedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvLockedAt == null) {
        break missingId;
      }

      id = R.id.tvLockedBy;
      TextView tvLockedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvLockedBy == null) {
        break missingId;
      }

      id = R.id.tvModelNumber;
      TextView tvModelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvModelNumber == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNetworkState;
      TextView tvNetworkState = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkState == null) {
        break missingId;
      }

      id = R.id.tvNextDue;
      TextView tvNextDue = ViewBindings.findChildViewById(rootView, id);
      if (tvNextDue == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tvProgressPercent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tvRemoveCustomerTitle;
      TextView tvRemoveCustomerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveCustomerTitle == null) {
        break missingId;
      }

      id = R.id.tvRemovedCustomerId;
      TextView tvRemovedCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (tvRemovedCustomerId == null) {
        break missingId;
      }

      id = R.id.tvRemovedCustomerName;
      TextView tvRemovedCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvRemovedCustomerName == null) {
        break missingId;
      }

      id = R.id.tvRemovedDate;
      TextView tvRemovedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRemovedDate == null) {
        break missingId;
      }

      id = R.id.tvRemovedDevice;
      TextView tvRemovedDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvRemovedDevice == null) {
        break missingId;
      }

      id = R.id.tvRemovedImei;
      TextView tvRemovedImei = ViewBindings.findChildViewById(rootView, id);
      if (tvRemovedImei == null) {
        break missingId;
      }

      id = R.id.tvRemovedPhone;
      TextView tvRemovedPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvRemovedPhone == null) {
        break missingId;
      }

      id = R.id.tvRestrictionStatus;
      TextView tvRestrictionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRestrictionStatus == null) {
        break missingId;
      }

      id = R.id.tvRetailerName;
      TextView tvRetailerName = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerName == null) {
        break missingId;
      }

      id = R.id.tvRetailerPhone;
      TextView tvRetailerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerPhone == null) {
        break missingId;
      }

      id = R.id.tvRetailerRole;
      TextView tvRetailerRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerRole == null) {
        break missingId;
      }

      id = R.id.tvSimStatus;
      TextView tvSimStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSimStatus == null) {
        break missingId;
      }

      id = R.id.tvSuperKeyCommandStatus;
      TextView tvSuperKeyCommandStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperKeyCommandStatus == null) {
        break missingId;
      }

      id = R.id.tvSuperKeyTargetPath;
      TextView tvSuperKeyTargetPath = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperKeyTargetPath == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvUpdatedAt;
      TextView tvUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatedAt == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means every id resolved to a non-null view of
      // the declared type.
      id = R.id.tvWallpaperState;
      TextView tvWallpaperState = ViewBindings.findChildViewById(rootView, id);
      if (tvWallpaperState == null) {
        break missingId;
      }

      // The cast happens only here, after all lookups succeed. A wrong root type is therefore
      // reported as a ClassCastException, not as a missing view. The argument order must match the
      // constructor parameters one for one.
      return new ActivityCustomerDetailsBinding((CoordinatorLayout) rootView, actionAggrement,
          actionAppLocks, actionCall, actionCameraLock, actionLocation, actionNetwork,
          actionRemovePin, actionRestart, actionSetPin, actionSim, actionVoiceMessage,
          actionWallpaperLock, btnCommandHistory, btnEditProfile, btnHistory, btnRetry,
          btnUnlockCodes, cardAutoLock, cardEmiStatus, cardKitStatus, cardLockInfo, cardLockStatus,
          cardOfflineLock, cardRemoveCustomer, cardRestrictionStatus, cardRetailer,
          cardSuperKeyControls, dividerRestriction, icCopyId, imgProfile, imgStatusBadge,
          ivCallRetailer, ivCopyImei1, ivCopyImei2, ivEmiIcon, ivKitIcon, ivLockIcon,
          ivNetworkIcon, ivRestrictionIcon, layoutContent, layoutCustomerRemoved, layoutError,
          layoutLoading, progressEmi, rowImei1, rowImei2, rowModelNumber, swipeRefresh,
          switchAutoLock, toolbar, tvAppLocksState, tvAutoLockHint, tvAutoLockOverdue,
          tvCameraState, tvCollectionStart, tvCreatedAt, tvCustomerId, tvDeviceName, tvDownPayment,
          tvEmiAmount, tvEmiCount, tvEmiStatus, tvError, tvFinancePartner, tvFinancePartnerBadge,
          tvImei1, tvImei1Label, tvImei2, tvImei2Label, tvInstallmentMonths, tvKeyType, tvKitStatus,
          tvLoanAmount, tvLockReason, tvLockStatus, tvLockedAt, tvLockedBy, tvModelNumber, tvName,
          tvNetworkState, tvNextDue, tvPhone, tvProductPrice, tvProgressPercent,
          tvRemoveCustomerTitle, tvRemovedCustomerId, tvRemovedCustomerName, tvRemovedDate,
          tvRemovedDevice, tvRemovedImei, tvRemovedPhone, tvRestrictionStatus, tvRetailerName,
          tvRetailerPhone, tvRetailerRole, tvSimStatus, tvSuperKeyCommandStatus,
          tvSuperKeyTargetPath, tvTotalAmount, tvUpdatedAt, tvWallpaperState);
    }
    // Reached only through a break, so id is the first id that was not found. getResourceName
    // gives the package:type/entry form. For example, a missing tvName yields the message "Missing
    // required view with ID: com.draderex.app:id/tvName".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked NullPointerException, so callers of bind and inflate are not forced to
    // catch it. No binding object exists when this is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
