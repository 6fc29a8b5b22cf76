/*
 * Runs the post-trip rating screen: it shows the trip's time, distance and driver, takes a star
 * rating and a comment, offers preset tips and a favourite-driver toggle, and sends each choice
 * through FeedbackViewModel. Click handlers start the requests, and the results come back as UI
 * states to a single LiveData observer that chains the next step. A rating of three or more with
 * wallet balance fetches tip amounts for a TipDialog, a sent tip shows a local tip page for four
 * seconds, and a sent, skipped or failed tip send ends by submitting the rating. A successful
 * rating clears the stored trip id and asks for a poll answer, after which the screen goes home,
 * opening a poll activity first when the backend flags one. The isLoaderShowing flag is shared by
 * every step so that only one progress loader is shown at a time, and a local broadcast receiver,
 * registered between onStart and onStop, leaves the screen when a new trip starts.
 */
package com.jalnoria.eber.refactor.modules.feedback.presentation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.Ridery;
import com.jalnoria.eber.models.datamodels.Trip;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.feedback.data.models.AddFavouriteDriverResponse;
import com.jalnoria.eber.refactor.modules.feedback.data.models.CountryTipsAmountResponse;
import com.jalnoria.eber.refactor.modules.feedback.data.models.PollAnswerResponse;
import com.jalnoria.eber.refactor.modules.feedback.data.models.RemoveFavouriteDriverResponse;
import com.jalnoria.eber.refactor.modules.feedback.data.models.TipsSendResponse;
import com.jalnoria.eber.refactor.modules.feedback.data.models.UserGiveRatingResponse;
import com.jalnoria.eber.refactor.modules.feedback.presentation.viewmodel.FeedbackViewModel;
import com.jalnoria.eber.refactor.modules.polls.presentation.PollActivity;
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper;
import com.jalnoria.eber.refactor.utils.dialog.TipDialog;
import com.ridery.R;

import app.ui.binding.FragmentFeedbackBinding;

import app.util.AmplitudeEventHelper;
import app.util.AnalyticsFacade;
import app.util.AppUtils;
import app.util.GlideUtil;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.listener.ToolbarListener;

import com.amplitude.android.Amplitude;

import androidx.appcompat.content.res.AppCompatResources;

import com.amplitude.core.events.EventOptions;
import com.amplitude.core.events.Identify;
import com.amplitude.core.events.Plan;
import com.amplitude.core.events.Revenue;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Hilt injects through the generated base class. The fragment is also the click listener for the
 * done button, the favourite row and the five tip buttons, and onClick tells them apart by view
 * id.
 */
@AndroidEntryPoint
public class FeedbackFragment extends Hilt_FeedbackFragment implements View.OnFocusChangeListener {

    /**
     * View binding, set in onCreateView and cleared only in onDestroy. Every UI helper below reads
     * through it.
     */
    private FragmentFeedbackBinding binding;
    private String className = getClass().getSimpleName();
    private ToolbarListener toolbarListener;
    private IntentFilter intentFilter;
    private TripStatusReceiver tripStatusReceiver;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Local asset page picked by language code in onActivityCreated, for example tip_es.html for
     * code "es". loadWebView loads it after a tip is sent.
     */
    private String webviewUrl;
    private NumberFormat currencyFormat;
    /**
     * Trip passed in through setCurrentTrip. logFinishTripEvent reads it, so it must be set before
     * a rating succeeds.
     */
    private Trip trip;
    private SoundPool soundPool;
    /**
     * Sample id returned by SoundPool.load. It is only playable once the load listener has set
     * loaded.
     */
    private int tipNotificationSoundId;
    /**
     * Stream id returned by play. stopSound needs it to stop that exact playback.
     */
    private int tipNotificationStreamId;
    /**
     * Drives the four-second delay between the tip page finishing and the rating being submitted.
     * It is cancelled on view destruction so the pending task is dropped.
     */
    private Timer timer;
    /**
     * True from the moment playNotificationSound starts a stream until stopSound or onDestroyView.
     * It keeps the sound from overlapping itself and guards the stop call.
     */
    private boolean plays;
    /**
     * Written from the SoundPool load-complete callback: true only when the load reported status
     * 0.
     */
    boolean loaded;
    /**
     * Last tip dialog shown. It is kept so that a second country-tips result does not stack
     * another dialog on a visible one.
     */
    private TipDialog tipDialog;
    private FeedbackViewModel viewModel;
    private AmplitudeEventHelper amplitudeEventHelper;

    // Track whether progress dialog is currently visible
    private boolean isLoaderShowing = false;

    /**
     * Tip actually sent, parsed in getTipsSend. It stays 0.0 when no tip was given and is reported
     * in the finish_trip event.
     */
    private double tipAmount = 0.0;

    @Override
    public void onAttach(@NonNull Context context) {
        // onCreate calls setupToolbar on this listener, so the fragment expects to be attached to
        // MainDrawerActivity.
        super.onAttach(context);
        if (context instanceof MainDrawerActivity) {
            toolbarListener = (ToolbarListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarListener.setupToolbar();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before the sound pool and listeners are set up. The pool is built
        // here so a tip sent later finds its sample already loading.
        binding = FragmentFeedbackBinding.inflate(inflater, container, false);
        binding.clFavorite.setOnClickListener(this);
        binding.etComment.setOnFocusChangeListener(this);
        initializeSoundPool();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cancelling the Timer discards the pending rating task. The task also checks getView, for
        // the case where it already posted before this point.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // Reset so that stopSound, which only checks this flag, never calls stop on the released,
        // now null pool.
        plays = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The currency format must be set before loadTipData, which reads its currency symbol for
        // the tip button labels.
        currencyFormat = drawerActivity.currencyHelper.getCurrencyFormat(CurrentTrip.getInstance().getCurrencyCode());
        drawerActivity.setToolbarBackgroundWithElevation(true, R.color.color_white, 0);
        drawerActivity.dismissSearchingDialog();
        drawerActivity.preferenceHelper.setOnFeedbackScreen(true);
        drawerActivity.setTitleOnToolbar("");
        // Time and distance come from the CurrentTrip singleton, formatted with the shared price
        // format plus a unit label, for example "12 mins".
        binding.tvTripTime.setText(String.format("%s %s", drawerActivity.parseContent.priceFormat.format(CurrentTrip.getInstance().getTime()), drawerActivity.getResources().getString(R.string.text_unit_mins)));
        binding.tvTripDistance.setText(String.format("%s %s", drawerActivity.parseContent.priceFormat.format(CurrentTrip.getInstance().getDistance()), AppUtils.getUnitText(drawerActivity, CurrentTrip.getInstance().getUnit())));
        binding.btnFeedBackDone.setOnClickListener(this);
        GlideUtil.with(drawerActivity).load(drawerActivity.currentTrip.getProviderProfileImage()).override(200, 200).placeholder(R.drawable.default_profile).error(R.drawable.default_profile).circleCrop().into(binding.ivDriverImage);
        binding.tvDriverFullName.setText(String.format("%s %s", drawerActivity.currentTrip.getProviderFirstName(), drawerActivity.currentTrip.getProviderLastName()));
        updateUiFavourite();
        // This creates the filter and receiver that onStart registers. It has to run before
        // onStart, which it does as part of activity creation.
        initTripStatusReceiver();
        loadTipData();
        webviewUrl = String.format("file:///android_asset/webviews/tip_%1$s.html",
                drawerActivity.preferenceHelper.getLanguageCode());
        // A zero rating greys out the done button and makes it unclickable. Any other value
        // records the rating for the Amplitude review event and enables the button.
        binding.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (ratingBar.getRating() == 0) {
                binding.btnFeedBackDone.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.selector_round_rect_shape_gray, null));
                binding.btnFeedBackDone.setClickable(false);
            } else {
                amplitudeEventHelper.setTripRating(ratingBar.getRating());
                binding.btnFeedBackDone.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.selector_round_rect_shape_green, null));
                binding.btnFeedBackDone.setClickable(true);
            }
        });
        String tripId = drawerActivity.preferenceHelper.getTripId();
        // Copies the active trip id aside, because a successful rating clears the active id while
        // onFeedbackCompleted still needs it for the poll lookup.
        drawerActivity.preferenceHelper.setLastTripId(tripId);
        viewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);
        // Observation is bound to the view lifecycle owner, so states stop arriving once the view
        // is destroyed.
        initObserved();
        amplitudeEventHelper = new AmplitudeEventHelper();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsFacade.trackScreen("rating_Driver_screen", className, drawerActivity.mFirebaseAnalytics);
    }

    @Override
    public void onClick(View view) {

        // Tip buttons have no case here. They fall through to onClickTipAmount, which runs after
        // the switch for every clicked view.
        switch (view.getId()) {
            case R.id.btnFeedBackDone:
                // Example: a rating of 4 with wallet "12.50" fetches country tip amounts for the
                // dialog. A rating of 2, or a wallet of "0.00", submits the rating directly.
                // Double.parseDouble throws if the stored wallet text is not a number.
                if (binding.ratingBar.getRating() != 0.0) {
                    if (binding.ratingBar.getRating() >= 3 && Double.parseDouble(drawerActivity.preferenceHelper.getWalletAmount()) >= 0.01) {
                        // Sends the trip total and the country id. No loader is shown for this
                        // request; the result arrives as a SuccessCountryTipsAmount or
                        // ErrorCountryTipsAmount state.
                        getCountryTipsAmount(drawerActivity.currentTrip.getTotal(), drawerActivity.preferenceHelper.getCountryId());
                    } else {
                        getUserGiveRating();
                    }
                } else {
                    AppUtils.showToast(drawerActivity.getResources().getString(R.string.msg_give_ratting), drawerActivity);
                }
                break;
            case R.id.clFavorite:
                onClickFavoriteButton();
                break;

        }
        onClickTipAmount(view);
    }

    private void onClickFavoriteButton() {
        // The singleton's favourite flag picks add or remove. The matching success handler flips
        // the flag and redraws the heart icon.
        if (CurrentTrip.getInstance().isFavouriteProvider()) {
            getRemoveFavouriteDriver(CurrentTrip.getInstance().getProviderId());
        } else {
            getAddFavouriteDriver(CurrentTrip.getInstance().getProviderId());
        }
    }

    private void onClickTipAmount(View view) {
        // Only the tip buttons carry Integer tags (5 to 25, set in loadTipData). A clicked tip
        // button copies its number into the tip field when tips are enabled for the trip. A tag of
        // 0 is ignored.
        if (view.getTag() != null && (int) view.getTag() != 0 && CurrentTrip.getInstance().isTip()) {
            binding.etTip.setText(String.valueOf(view.getTag()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so navigation broadcasts are handled only while the
        // fragment is started.
        localBroadcastManager.registerReceiver(tripStatusReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        localBroadcastManager.unregisterReceiver(tripStatusReceiver);
    }

    public void stopSound() {
        // The plays guard makes this a no-op when nothing is playing or the pool has been
        // released.
        if (plays) {
            soundPool.stop(tipNotificationStreamId);
            plays = false;
        }
    }

    private void loadWebView() {
        // If a tip send already showed the loader, this call changes nothing. The loader stays up
        // until the page finishes.
        setLoaderShowing(true);
        // The feedback form and the done button are hidden, so the tip page is the only content
        // until the rating goes out.
        binding.sv.setVisibility(View.GONE);
        binding.btnFeedBackDone.setVisibility(View.GONE);
        binding.webview.setVisibility(View.VISIBLE);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setLoadWithOverviewMode(true);
        binding.webview.getSettings().setUseWideViewPort(true);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                setLoaderShowing(false);
                playNotificationSound();
                // onPageFinished can fire more than once. Cancelling the old timer keeps only one
                // pending rating submission.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on a background thread. Posting to the main looper lets
                        // the task touch views and the ViewModel, and the getView check skips it
                        // when the view is gone.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (getView() == null) return;
                            stopSound();
                            getUserGiveRating();

                        });
                    }
                }, 4000);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps any link inside this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        binding.webview.loadUrl(webviewUrl);
    }


    private void onFeedbackCompleted() {
        // The rated trip (kept as the last trip when this screen opened): the backend tells
        // whether a poll applies to it.
        String tripId = drawerActivity.preferenceHelper.getLastTripId();

        // With a trip, hiding the loader and going home wait for the poll response. Both its
        // success and error paths end at the home screen.
        if (!TextUtils.isEmpty(tripId)) {
            getPollAnswer(tripId);
        } else {
            setLoaderShowing(false);
            drawerActivity.goToHomeActivity(false);
        }

    }

    private void getUserGiveRating() {
        // The loader is hidden first because a show call is ignored while one is already visible.
        // Without this, the "waiting for rating" message would not replace a loader left over from
        // the tip steps.
        setLoaderShowing(false);
        // An empty trip id means the rating was already accepted, since onSuccessUserGiveRating
        // clears it. The screen then moves straight on to completion instead of rating twice.
        if (TextUtils.isEmpty(drawerActivity.preferenceHelper.getTripId())) {
            onFeedbackCompleted();
        } else {
            setLoaderShowing(R.string.msg_waiting_for_ratting);
            viewModel.getUserGiveRating(binding.etComment.getText().toString(), binding.ratingBar.getRating());
        }
    }

    private void getTipsSend(String amount, Double maxAmount) {
        setLoaderShowing(true);
        // The amount must be decimal text, since parseDouble throws otherwise. It is kept for the
        // finish_trip event before the request goes out.
        tipAmount = Double.parseDouble(amount);
        viewModel.getTipsSend(Double.parseDouble(amount), maxAmount);
    }

    private void getCountryTipsAmount(double total, String wallet) {
        viewModel.getCountryTipsAmount(total, wallet);
    }

    private void getAddFavouriteDriver(String providerId) {
        setLoaderShowing(R.string.msg_waiting_for_ratting);
        viewModel.getAddFavouriteDriver(providerId);
    }

    private void getRemoveFavouriteDriver(String providerId) {
        setLoaderShowing(R.string.msg_waiting_for_ratting);
        viewModel.getRemoveFavouriteDriver(providerId);
    }

    private void getPollAnswer(String tripId) {
        setLoaderShowing(true);
        viewModel.getPollAnswer(tripId);

    }

    public void logFinishTripEvent() {
        Bundle params = new Bundle();
        CurrentTrip currentTrip = CurrentTrip.getInstance();
        // Mixes the Trip passed through setCurrentTrip (addresses, promo, fleet, payment mode)
        // with the CurrentTrip singleton (fare totals, driver details). Both must be populated
        // when a rating succeeds.
        PaymentMethodHelper.PaymentMethod paymentMethod = PaymentMethodHelper.resolve(trip.getPaymentMode());

        params.putString("is_multi_stop", trip.isMultiStop() ? "true" : "false");
        params.putDouble("distance", trip.getEstimatedDistance());
        params.putString("pickup_address", trip.getSourceAddress());
        params.putString("destination_address", trip.getDestinationAddress());
        params.putString("third_party_name", trip.isThirdPartyTrip() ? trip.getThirdPartyUsername() : "");
        params.putDouble("price", currentTrip.getEstimatedFareTotal());
        params.putDouble("price_with_discount", currentTrip.getEstimatedFareTotalWithPromo());
        params.putString("cupon_name", trip.getPromoCode());
        params.putString("fleet", trip.getTypename());
        params.putString("payment_type", paymentMethod.getText(requireContext()));
        params.putString("driver_id", trip.getProviderId());
        params.putString("vehicle_detail", drawerActivity.currentTrip.getProviderCarModal());
        params.putString("driver_rating", drawerActivity.currentTrip.getRating());
        params.putDouble("surge_ammount", trip.getSurgeMultiplier());
        // Both the tip and the on-screen rating and comment are read at logging time, which is
        // right after the server accepts the rating.
        params.putDouble("tip_amount", tipAmount);
        params.putDouble("trip_rating", binding.ratingBar.getRating());
        params.putString("comment", binding.etComment.getText().toString());

        AnalyticsFacade.logFirebaseEvent("finish_trip", drawerActivity.mFirebaseAnalytics,
                params);
    }

    private void initializeSoundPool() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .build();
        // One stream at most, so a new play can never overlap an old one.
        soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(audioAttributes).build();
        // Loading is asynchronous. playNotificationSound does nothing until this callback has
        // reported success.
        soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> loaded = status == 0);
        tipNotificationSoundId = soundPool.load(drawerActivity, R.raw.driver_arrived_at_pickup, 1);
    }

    private void initTripStatusReceiver() {
        intentFilter = new IntentFilter();
        // These three actions are the only ones TripStatusReceiver switches on, so any intent it
        // gets carries one of them.
        intentFilter.addAction("eber.client.ACCEPTED");
        intentFilter.addAction("eber.client.ACTION_DRIVER_SENT_TRIP_REQUEST");
        intentFilter.addAction("eber.client.PROVIDER_CREATE_INITIAL_TRIP");
        tripStatusReceiver = new TripStatusReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(drawerActivity);
    }

    private void loadTipData() {
        // Tip buttons appear only for trips with tips enabled and payment mode 0. Otherwise the
        // tip header, row and input are all hidden.
        if (CurrentTrip.getInstance().isTip() && CurrentTrip.getInstance().getPaymentMode() == 0) {
            // Each label is the currency symbol followed by the amount, for example "$5" when the
            // symbol is "$". The tag holds the same number, and onClickTipAmount copies it into
            // the tip field.
            binding.tvFive.setText(
                    String.format(Locale.ENGLISH, "%s%d", currencyFormat.getCurrency().getSymbol(), 5));
            binding.tvFive.setTag(5);

            binding.tvTen.setText(
                    String.format(Locale.getDefault(), "%s%d", currencyFormat.getCurrency().getSymbol(), 10));
            binding.tvTen.setTag(10);

            binding.tvFifteen.setText(
                    String.format(Locale.getDefault(), "%s%d", currencyFormat.getCurrency().getSymbol(), 15));
            binding.tvFifteen.setTag(15);

            binding.tvTwenty.setText(
                    String.format(Locale.getDefault(), "%s%d", currencyFormat.getCurrency().getSymbol(), 20));
            binding.tvTwenty.setTag(20);

            binding.tvTwentyFive.setText(
                    String.format(Locale.getDefault(), "%s%d", currencyFormat.getCurrency().getSymbol(), 25));
            binding.tvTwentyFive.setTag(25);

            // These listeners route tip taps to onClick, whose switch has no case for them. Only
            // onClickTipAmount acts on them.
            binding.tvFive.setOnClickListener(this);
            binding.tvTen.setOnClickListener(this);
            binding.tvFifteen.setOnClickListener(this);
            binding.tvTwenty.setOnClickListener(this);
            binding.tvTwentyFive.setOnClickListener(this);

            binding.llTip.setVisibility(View.VISIBLE);
            binding.etTip.setVisibility(View.VISIBLE);
        } else {
            binding.tvGiveTipYourDriver.setVisibility(View.GONE);
            binding.llTip.setVisibility(View.GONE);
            binding.etTip.setVisibility(View.GONE);
        }
    }

    private void updateUiFavourite() {
        // The icon always follows the singleton's favourite flag. The favourite success handlers
        // call this after flipping the flag.
        if (CurrentTrip.getInstance().isFavouriteProvider()) {
            binding.imgFavorite.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_favorite_green));
        } else {
            binding.imgFavorite.setImageDrawable(
                    AppCompatResources.getDrawable(drawerActivity, R.drawable.ic_favorite_empty));
        }
    }

    private void onGoToMapFragment() {
        drawerActivity.showMapFragment();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Tints the comment underline green while the comment field has focus and dark grey
        // otherwise.
        binding.lineComment.setColorFilter(ContextCompat.getColor(requireContext(), hasFocus ? R.color.ridery_green : R.color.ridery_dark_grey));
    }

    public void setCurrentTrip(Trip trip) {
        this.trip = trip;
    }

    private void initObserved() {
        // Each response type has its own if chain, so a single state matches at most one branch.
        // Every handler either moves the flow on or hides the loader.
        viewModel.getUiState().observe(getViewLifecycleOwner(), uiState -> {

            if (uiState instanceof FeedbackViewModel.FeedbackUiState.SuccessCountryTipsAmount) {
                CountryTipsAmountResponse successResponse = ((FeedbackViewModel.FeedbackUiState.SuccessCountryTipsAmount) uiState).getData();
                if (successResponse.getSuccess()) {
                    onSuccessCountryTipsAmount(successResponse);
                } else {
                    AppUtils.showErrorCodeToast(successResponse.getErrorCode(), drawerActivity);
                }
            } else if (uiState instanceof FeedbackViewModel.FeedbackUiState.ErrorCountryTipsAmount) {
                // If the tip amounts cannot be fetched, the tip step is skipped and the rating is
                // submitted anyway.
                getUserGiveRating();
            }

            if (uiState instanceof FeedbackViewModel.FeedbackUiState.SuccessUserGiveRating) {
                UserGiveRatingResponse successResponse = ((FeedbackViewModel.FeedbackUiState.SuccessUserGiveRating) uiState).getData();
                if (successResponse.getSuccess()) {
                    onSuccessUserGiveRating();
                } else {
                    AppUtils.showErrorCodeToast(successResponse.getErrorCode(), drawerActivity);
                    // A rejected rating leaves the user on the screen with the loader hidden, so
                    // they can press done again.
                    setLoaderShowing(false);
                }
            } else if (uiState instanceof FeedbackViewModel.FeedbackUiState.ErrorUserGiveRating) {
                AppUtils.showErrorCodeToast(((FeedbackViewModel.FeedbackUiState.ErrorUserGiveRating) uiState).getErrorCode(), drawerActivity);
                setLoaderShowing(false);
            }

            if (uiState instanceof FeedbackViewModel.FeedbackUiState.SuccessTipsSend) {
                TipsSendResponse successResponse = ((FeedbackViewModel.FeedbackUiState.SuccessTipsSend) uiState).getData();
                if (successResponse.getSuccess()) {
                    onSuccessTipsSend();
                } else {
                    // A rejected tip still lets the rating go out. The error code arrives as text
                    // here and is parsed to an int, and requireNonNull throws if it is absent.
                    getUserGiveRating();
                    AppUtils.showErrorCodeToast(Integer.parseInt(Objects.requireNonNull(successResponse.getErrorCode())), drawerActivity);
                }
            } else if (uiState instanceof FeedbackViewModel.FeedbackUiState.ErrorTipsSend) {
                getUserGiveRating();
                AppUtils.showErrorCodeToast(((FeedbackViewModel.FeedbackUiState.ErrorTipsSend) uiState).getErrorCode(), drawerActivity);
            }

            if (uiState instanceof FeedbackViewModel.FeedbackUiState.SuccessPollAnswer) {
                onSuccessPollAnswer(((FeedbackViewModel.FeedbackUiState.SuccessPollAnswer) uiState).getData());
            } else if (uiState instanceof FeedbackViewModel.FeedbackUiState.ErrorPollAnswer) {
                // When the poll lookup fails, the screen goes home the same way as after a
                // successful lookup.
                setLoaderShowing(false);
                drawerActivity.goToHomeActivity(false);
            }

            if (uiState instanceof FeedbackViewModel.FeedbackUiState.SuccessAddFavouriteDriver) {
                AddFavouriteDriverResponse successResponse = ((FeedbackViewModel.FeedbackUiState.SuccessAddFavouriteDriver) uiState).getData();
                if (successResponse.getSuccess()) {
                    onSuccessAddFavouriteDriver(successResponse);
                } else {
                    AppUtils.showErrorCodeToast(successResponse.getErrorCode(), drawerActivity);
                }
            } else if (uiState instanceof FeedbackViewModel.FeedbackUiState.ErrorAddFavouriteDriver) {
                // Favourite failures only hide the loader. The icon and the singleton flag keep
                // their old value.
                setLoaderShowing(false);
            }

            if (uiState instanceof FeedbackViewModel.FeedbackUiState.SuccessRemoveFavouriteDriver) {
                RemoveFavouriteDriverResponse successResponse = ((FeedbackViewModel.FeedbackUiState.SuccessRemoveFavouriteDriver) uiState).getData();
                if (successResponse.getSuccess()) {
                    onSuccessRemoveFavouriteDriver();
                } else {
                    AppUtils.showErrorCodeToast(successResponse.getErrorCode(), drawerActivity);
                }
            } else if (uiState instanceof FeedbackViewModel.FeedbackUiState.ErrorRemoveFavouriteDriver) {
                setLoaderShowing(false);
            }

        });
    }

    private void onSuccessRemoveFavouriteDriver() {
        setLoaderShowing(false);
        // The local flag is flipped only after the server confirms, so the icon never shows a
        // state the backend rejected.
        CurrentTrip.getInstance().setFavouriteProvider(false);
        updateUiFavourite();
    }

    private void onSuccessAddFavouriteDriver(AddFavouriteDriverResponse successResponse) {
        setLoaderShowing(false);
        Bundle data = new Bundle();
        data.putString("User id", drawerActivity.preferenceHelper.getUserId());
        data.putString("Driver id", CurrentTrip.getInstance().getProviderId());
        // Records which user favourited which driver before the flag flips and the server's
        // message is shown.
        drawerActivity.mFirebaseAnalytics.logEvent("Android_fav_driver", data);
        CurrentTrip.getInstance().setFavouriteProvider(true);
        updateUiFavourite();

        // update successResponse message to the ui.
        AppUtils.showMessageToast(successResponse.getMessage(), drawerActivity);
    }

    private void onSuccessPollAnswer(PollAnswerResponse pollAnswerResponse) {

        // if successResponse true then start poll activity
        if (pollAnswerResponse.getSuccess() && pollAnswerResponse.getData().isAnswerPollTriggered()) {

            // The poll screen gets the poll and trip ids from the response. It is started before
            // going home, so it opens on top of the home screen.
            Intent intent = new Intent(requireContext(), PollActivity.class);
            intent.putExtra("pollId", pollAnswerResponse.getData().getPollId());
            intent.putExtra("tripId", pollAnswerResponse.getData().getTripId());
            startActivity(intent);
        }

        // Send the trip review event
        Amplitude sdk = Ridery.getTracker();
        // Sends a platform and plan identify, a group assignment and a product revenue event to
        // the shared Amplitude tracker before the Trip_Review event.
        Identify userProperties = new Identify();
        userProperties.set("user-platform", "android");
        userProperties.set("custom-properties","Trip_Review");
        EventOptions config = new EventOptions();
        Plan plan = new Plan("Trip_Review");
        config.setPlan(plan);
        sdk.identify(userProperties, config);
        sdk.setGroup("group-TRIP_REVIEW", "android-kotlin-TRIP_REVIEW");
        Identify properties = new Identify();
        properties.set("key", "Trip_Review");
        sdk.groupIdentify("group-TRIP_REVIEW", "android-kotlin-TRIP_REVIEW", properties);
        Revenue event = new Revenue();
        event.setProductId("com.company.TRIP_REVIEW");
        sdk.revenue(event);

        try {
            // The map is built with an anonymous HashMap subclass. trip_rating was recorded by the
            // rating bar listener, and trip_review is set only when a comment was entered.
            sdk.track("Trip_Review", new HashMap(){{
                put("screen_name", "FeedbackFragment" + ".java");
                put("city",drawerActivity.preferenceHelper.getCity());
                put("user_id",drawerActivity.preferenceHelper.getUserId());
                put("trip_id",drawerActivity.preferenceHelper.getTripId());
                put("pickup",drawerActivity.getCurrentLocationString());
                put("driver_id",CurrentTrip.getInstance().getProviderId());
                put("trip_rating",amplitudeEventHelper.getTripRating());
                put("driver_rating",drawerActivity.currentTrip.getRating());
                put("price", drawerActivity.currentTrip.getEstimatedFareTotal());
                put("payment_method", PaymentMethodHelper.resolvePaymentMethodText(requireContext(),drawerActivity.currentTrip.getPaymentMode()));
                put("trip_review",amplitudeEventHelper.getTripReview());
            }});
        } catch (Exception e) {
            e.printStackTrace();
        }

        setLoaderShowing(false);
        drawerActivity.goToHomeActivity(false);
    }

    private void onSuccessTipsSend() {
        loadWebView();
    }

    private void onSuccessUserGiveRating() {
        // Clearing the trip id makes any later getUserGiveRating call skip the request and go
        // straight to completion. The last trip id saved earlier remains for the poll lookup.
        drawerActivity.preferenceHelper.setTripId("");
        drawerActivity.preferenceHelper.setTripReference("");
        drawerActivity.currentTrip.setIsProviderAccepted(2);
        logFinishTripEvent();
        setLoaderShowing(false);
        // onFeedbackCompleted uses the host activity and may start the poll request, so it is
        // skipped once the fragment is detached.
        if (isAdded()) {
            onFeedbackCompleted();
        }
        Bundle data = new Bundle();
        data.putString("unique_id", drawerActivity.preferenceHelper.getUniqueId());
        data.putFloat("ratting", binding.ratingBar.getRating());
        drawerActivity.mFirebaseAnalytics.logEvent("Android_driver_feedback", data);

        if (!TextUtils.isEmpty(binding.etComment.getText().toString())) {
            Bundle dataComent = new Bundle();
            dataComent.putString("unique_id", drawerActivity.preferenceHelper.getUniqueId());
            dataComent.putString("review", binding.etComment.getText().toString());
            drawerActivity.mFirebaseAnalytics.logEvent("Android_trip_feedback", dataComent);
            // Stored so the Trip_Review Amplitude event sent after the poll answer can include the
            // comment.
            amplitudeEventHelper.setTripReview(binding.etComment.getText().toString());
        }
    }

    private void onSuccessCountryTipsAmount(CountryTipsAmountResponse successResponse) {
        // Hide any loader
        setLoaderShowing(false);

        // If tip dialog is already visible, do nothing
        if (tipDialog != null && tipDialog.isVisible()) {
            // Guards against stacking dialogs when the done button is pressed again while a tip
            // dialog is still open.
            return;
        }

        // Fourth tip amount plus 20%
        Double fourthTip = successResponse.getData().getTips().get(3);
        // Example: with tips [2, 4, 6, 10, 15] the fourth value is 10, so the cap is 10 + 10 * 20
        // / 100 = 12.0. The tips list must hold at least four entries for get(3).
        Double maxTipAmount = (fourthTip + ((fourthTip * 20) / 100));

        // Update wallet amount in prefs from API response
        drawerActivity.preferenceHelper.setWalletAmount(String.valueOf(successResponse.getData().getWallet()));

        // Pass amounts and callbacks to the tip dialog
        tipDialog =
                new TipDialog(drawerActivity, successResponse.getData().getTips(),
                        amount -> getTipsSend(amount, maxTipAmount),
                        () -> getUserGiveRating());

        // Show dialog using child fragment manager
        tipDialog.show(getChildFragmentManager(), "FeedbackFragment");
    }


    private void setLoaderShowing(@StringRes int message) {
        // Always shows the loader with a string resource message. Callers pass
        // R.string.msg_waiting_for_ratting for the rating and favourite requests.
        setLoaderShowing(true, drawerActivity.getResources().getString(message));
    }

    private void setLoaderShowing(boolean show) {
        // Used to show a loader without a message, or to hide it.
        setLoaderShowing(show, "");
    }

    // Shows or hides the loader only when the state changes
    private void setLoaderShowing(boolean show, String message) {
        // The flag tracks only loaders shown through these methods. A second show with a different
        // message is ignored until a hide happens.
        if (isLoaderShowing == show) return;
        isLoaderShowing = show;
        if (show) {
            AppUtils.showLoader(requireActivity(), message, false, null);
        } else {
            AppUtils.hideLoader();
        }
    }


    public void playNotificationSound() {
        // Plays only after the sample has loaded, when no stream is already playing and the user
        // has sound enabled. Arguments: volume 1 on both channels, priority 1, no loop, normal
        // rate.
        if (loaded && !plays && drawerActivity.preferenceHelper.isSoundEnabled()) {
            tipNotificationStreamId = soundPool.play(tipNotificationSoundId, 1, 1, 1, 0, 1f);
            plays = true;
        }
    }

    public class TripStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only while the host activity is alive and the fragment is attached. Otherwise
            // the navigation calls below would have no screen to act on.
            if (!drawerActivity.isFinishing()) {
                if (isAdded()) {
                    switch (intent.getAction()) {
                        // A trip request sent by a driver ends feedback and returns home. An
                        // initial trip created by a provider, or an accepted trip, opens the trip
                        // screen instead.
                        case "eber.client.ACTION_DRIVER_SENT_TRIP_REQUEST":
                            setLoaderShowing(false);
                            drawerActivity.goToHomeActivity(false);
                            break;
                        case "eber.client.PROVIDER_CREATE_INITIAL_TRIP":
                        case "eber.client.ACCEPTED":
                            setLoaderShowing(false);
                            drawerActivity.goToTripFragment();
                            break;
                    }
                }
            }
        }
    }
}
