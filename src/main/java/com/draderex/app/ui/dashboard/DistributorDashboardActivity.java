/*
 * Shows a distributor's home screen with the business name, avatar, an animated key balance,
 * network counts from the report overview API, and cards that open other screens or bottom sheets.
 * onCreate binds the views once, then loadUserData starts both network loads. onResume and the
 * refresh button run loadUserData again, so the values refresh each time the screen comes back to
 * the front. Both loads are asynchronous and write straight into the bound views. The balance
 * animates from the number currently on screen, so a refresh counts up or down from the last value
 * rather than from zero.
 */
package com.draderex.app.ui.dashboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.models.response.ReportOverviewResponse;
import com.draderex.app.ui.bottom_sheet.DistributorReportsBottomSheet;
import com.draderex.app.ui.bottom_sheet.RegisterUserBottomSheet;
import com.draderex.app.ui.profile.ProfileActivity;
import com.draderex.app.ui.recent_activity.LogActivity;
import com.draderex.app.ui.register_user_list.ListOfRegisterUsers;
import com.draderex.app.ui.transfer_key_for_up_lines.TransferKeysHistory;
import com.draderex.app.utils.ProfileImageLoader;
import com.draderex.app.utils.SharedPrefsManager;
import com.draderex.app.utils.WalletHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DistributorDashboardActivity extends AppCompatActivity {

	private AppBarLayout appBarLayout;
	private TextView tvUserName, tvKeyBalance;

	private ImageView profilePic;
	private FrameLayout btnRefresh;
	private MaterialCardView cardKeyBalance, cardTransferKeys, cardViewDistributors, cardRegisterUser, cardReports;
	private SharedPrefsManager prefsManager;

	// Report stats (overview API)
	private TextView tvKeysUsed;
	/**
	 * The count views and their rows are null-checked before use, so a layout that leaves any of
	 * them out still works.
	 */
	private TextView tvNetSubDistributors, tvNetRetailers, tvNetCustomers;
	private View rowNetSubDistributors, rowNetRetailers, rowNetCustomers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EdgeToEdge.enable(this);
		setContentView(R.layout.activity_distributor_dashboard);

		// The preferences manager must be set before loadUserData, which reads the business name
		// and photo from it.
		prefsManager = SharedPrefsManager.getInstance(this);

		initViews();
		loadUserData();
		setupClickListeners();
		setupAppBarScroll();
		animateCardsOnLoad();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refresh user data and key balance
		loadUserData();
	}

	private void initViews() {
		appBarLayout = findViewById(R.id.appBarLayout);
		tvUserName = findViewById(R.id.tvUserName);
		tvKeyBalance = findViewById(R.id.tvKeyBalance);
		profilePic = findViewById(R.id.profilePic);
		btnRefresh = findViewById(R.id.btnBack);

		cardKeyBalance = findViewById(R.id.cardKeyBalance);
		cardTransferKeys = findViewById(R.id.cardTransferKeys);
		cardViewDistributors = findViewById(R.id.cardViewDistributors);
		cardRegisterUser = findViewById(R.id.cardTransactions);
		cardReports = findViewById(R.id.cardReports);

		tvKeysUsed = findViewById(R.id.tvKeysUsed);
		tvNetSubDistributors = findViewById(R.id.tvNetSubDistributors);
		tvNetRetailers = findViewById(R.id.tvNetRetailers);
		tvNetCustomers = findViewById(R.id.tvNetCustomers);
		rowNetSubDistributors = findViewById(R.id.rowNetSubDistributors);
		rowNetRetailers = findViewById(R.id.rowNetRetailers);
		rowNetCustomers = findViewById(R.id.rowNetCustomers);
	}

	private void loadUserData() {
		// Load saved business name from SharedPreferences
		String userName = prefsManager.getBusinessName();
		// An empty or missing business name falls back to the fixed label.
		tvUserName.setText((userName != null && !userName.isEmpty()) ? userName : "Distributor");

		// Load profile image into the avatar slot
		ProfileImageLoader.load(profilePic, prefsManager.getUserPhoto(), R.drawable.ic_person_outline);

		// Load key balance from API with animation
		loadKeyBalance();

		// Fill report stats
		loadOverview();
		// The row listeners are set again on every reload, and each call replaces the previous
		// listener rather than adding another.
		wireNetworkRows();
	}

	private void loadOverview() {
		ApiClient.getApiService(this).getReportOverview().enqueue(new Callback<ReportOverviewResponse>() {
			@Override
			public void onResponse(Call<ReportOverviewResponse> call, Response<ReportOverviewResponse> response) {
				// The response can arrive after the screen has closed, so the callback stops
				// before touching any views.
				if (isFinishing() || isDestroyed()) return;
				// An error response, an empty body or null data leaves the counts showing their
				// previous text.
				if (!response.isSuccessful() || response.body() == null) return;
				ReportOverviewResponse.ReportData d = response.body().getData();
				if (d == null) return;

				setCount(tvNetSubDistributors, count(d.getSubDistributors()));
				setCount(tvNetRetailers, count(d.getRetailers()));
				// Customers come as a plain int, while the other two roles are RoleCount objects
				// that go through count.
				setCount(tvNetCustomers, d.getTotalCustomers());

				if (tvKeysUsed != null) {
					// For example, a unified used-key count of 12 shows as "12 SENT".
					tvKeysUsed.setText(d.getUsedKeysUnified() + " SENT");
				}
			}
			@Override
			public void onFailure(Call<ReportOverviewResponse> call, Throwable t) { }
		});
	}

	private int count(ReportOverviewResponse.RoleCount rc) {
		// A role missing from the response counts as zero instead of failing.
		return rc == null ? 0 : rc.getTotal();
	}

	private void setCount(TextView view, int value) {
		if (view != null) view.setText(String.valueOf(value));
	}

	private void wireNetworkRows() {
		if (rowNetSubDistributors != null) {
			// All three network rows open the same registered-users list, with no extras to filter
			// by role.
			rowNetSubDistributors.setOnClickListener(v ->
					startActivity(new Intent(getApplicationContext(), ListOfRegisterUsers.class)));
		}
		if (rowNetRetailers != null) {
			rowNetRetailers.setOnClickListener(v ->
					startActivity(new Intent(getApplicationContext(), ListOfRegisterUsers.class)));
		}
		if (rowNetCustomers != null) {
			rowNetCustomers.setOnClickListener(v ->
					startActivity(new Intent(getApplicationContext(), ListOfRegisterUsers.class)));
		}
	}

	private void loadKeyBalance() {
		WalletHelper.getBalance(this, new WalletHelper.WalletBalanceCallback() {
			@Override
			public void onSuccess(int balance) {
				// The start value is read back from the text view, so the animation continues from
				// the balance already shown; errors leave that text unchanged.
				animateNumberChange(getDisplayedBalance(), balance);
				Log.d("test", "loadKeyBalance: "+balance);
			}

			@Override
			public void onError(String message) {
			}
		});
	}

	private void animateNumberChange(int from, int to) {
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		// For example, going from 1,200 to 1,500 counts through the values in between over 1.5
		// seconds, easing in and out.
		animator.setDuration(1500);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());

		animator.addUpdateListener(animation -> {
			int value = (int) animation.getAnimatedValue();
			tvKeyBalance.setText(formatNumber(value));
		});

		animator.start();
	}

	private String formatNumber(int number) {
		// The "%,d" format adds grouping separators, so 12345 shows as "12,345" in a locale that
		// uses commas.
		return String.format("%,d", number);
	}

	private int getDisplayedBalance() {
		String currentValue = tvKeyBalance.getText() != null ? tvKeyBalance.getText().toString() : "";
		// Every non-digit is stripped, so "1,234" parses as 1234. A digit string too long for an
		// int throws NumberFormatException and falls back to 0.
		String normalized = currentValue.replace(",", "").replaceAll("[^0-9]", "");
		if (normalized.isEmpty()) {
			return 0;
		}
		try {
			return Integer.parseInt(normalized);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private void animateCardsOnLoad() {
		// The key balance card is not in this list, so it appears at once while the other four
		// animate in.
		MaterialCardView[] cards = {
				cardTransferKeys, cardViewDistributors, cardRegisterUser, cardReports
		};

		for (MaterialCardView card : cards) {
			card.setAlpha(0f);
			card.setScaleX(0.8f);
			// Cards start hidden and shrunk to 80%, so they are invisible until their delayed
			// animation runs.
			card.setScaleY(0.8f);
		}

		Handler handler = new Handler(Looper.getMainLooper());
		for (int i = 0; i < cards.length; i++) {
			final MaterialCardView card = cards[i];
			handler.postDelayed(() -> {
				card.animate()
						.alpha(1f)
						.scaleX(1f)
						.scaleY(1f)
						.setDuration(400)
						.setInterpolator(new OvershootInterpolator())
						.start();
			}, i * 100L);
		}
	}

	private void setupClickListeners() {
		profilePic.setOnClickListener(v -> {
			animateClick(profilePic);
			startActivity(new Intent(getApplicationContext(), ProfileActivity.class));
		});

		findViewById(R.id.seeAll).setOnClickListener(v -> {
			animateClick(findViewById(R.id.seeAll));

			startActivity(new Intent(getApplicationContext(), LogActivity.class));
		});

		btnRefresh.setOnClickListener(v -> {
			animateClick(btnRefresh);


			// Refreshing only reloads data; the card entrance animation does not run again.
			loadUserData();
		});

		// Card clicks
		cardKeyBalance.setOnClickListener(v -> {
			// The key balance card only plays the press animation and opens nothing.
			animateCardClick(cardKeyBalance);
		});

		cardTransferKeys.setOnClickListener(v -> {
			animateCardClick(cardTransferKeys);

			// Navigate to transfer keys history
			startActivity(new Intent(getApplicationContext(),TransferKeysHistory.class));
		});

		cardRegisterUser.setOnClickListener(v -> {
			animateCardClick(cardRegisterUser);

			// Show the register user sheet
			RegisterUserBottomSheet registerUserBottomSheet = new RegisterUserBottomSheet();
			// The string is the fragment-manager tag for the sheet.
			registerUserBottomSheet.show(getSupportFragmentManager(), "AddRetailers");
		});

		cardViewDistributors.setOnClickListener(v -> {
			animateCardClick(cardViewDistributors);


			startActivity(new Intent(getApplicationContext(),ListOfRegisterUsers.class));
		});


		cardReports.setOnClickListener(v -> {
			animateCardClick(cardReports);

			// Navigate to reports
			DistributorReportsBottomSheet distributorReportsBottomSheet = new DistributorReportsBottomSheet();
			distributorReportsBottomSheet.show(getSupportFragmentManager(), "DistributorReports");
		});
	}

	private void animateClick(View view) {
		// Shrinks the view to 90% over 100 ms, then the end action restores full size over another
		// 100 ms, giving a 200 ms press effect.
		view.animate()
				.scaleX(0.9f)
				.scaleY(0.9f)
				.setDuration(100)
				.withEndAction(() -> {
					view.animate()
							.scaleX(1f)
							.scaleY(1f)
							.setDuration(100)
							.start();
				})
				.start();
	}

	private void animateCardClick(MaterialCardView card) {
		// Animating only to a target value makes each animator start from the card's current
		// scale, so a quick double tap continues smoothly instead of jumping.
		ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(card, "scaleX", 0.95f);
		ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(card, "scaleY", 0.95f);
		scaleDownX.setDuration(100);
		scaleDownY.setDuration(100);

		AnimatorSet scaleDown = new AnimatorSet();
		scaleDown.play(scaleDownX).with(scaleDownY);
		scaleDown.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(card, "scaleX", 1f);
				ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(card, "scaleY", 1f);
				scaleUpX.setDuration(100);
				scaleUpY.setDuration(100);

				AnimatorSet scaleUp = new AnimatorSet();
				scaleUp.play(scaleUpX).with(scaleUpY);
				scaleUp.start();
			}
		});
		scaleDown.start();
	}

	private void setupAppBarScroll() {
		appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
			float totalScrollRange = appBarLayout.getTotalScrollRange();
			// The offset is zero or negative, so its absolute value over the scroll range gives 0
			// when expanded and 1 when fully collapsed.
			float percentage = Math.abs(verticalOffset) / totalScrollRange;

			// Fade the avatar as the app bar collapses
			float alpha = 1f - (percentage * 0.5f);
			profilePic.setAlpha(alpha);
		});
	}

	@Override
	public void onBackPressed() {
		// Back always asks for confirmation instead of closing this screen directly.
		new AlertDialog.Builder(this)
				.setTitle("Exit App")
				.setMessage("Do you want to exit?")
				.setPositiveButton("Yes", (dialog, which) -> {

					// finishAffinity closes this activity and every activity below it in the same
					// task, so the app leaves the screen entirely; choosing No just dismisses the
					// dialog.
					finishAffinity();
				})
				.setNegativeButton("No", null)
				.show();
	}
}
