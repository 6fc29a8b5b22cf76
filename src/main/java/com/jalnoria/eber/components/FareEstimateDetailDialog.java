/*
 * Shows a fare estimate for one vehicle type. The constructor inflates the layout and caches its
 * views. A caller then passes all trip figures to showFareEstimate, which fills the breakdown, the
 * fixed-fare or default section, the promo and bolivar amounts, and the service-charge total that
 * updateTaxAndTotal computes from percentages held in the CurrentTrip singleton. Taps on cancel,
 * the main button and the destination text go through onClick to three abstract callbacks that a
 * subclass supplies. The continue flag saved by showFareEstimate is the value onClick later passes
 * on, so showFareEstimate should run before the user can press the main button.
 */
package com.jalnoria.eber.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnoria.eber.models.datamodels.ServiceType;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.ridery.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Objects;

import app.api.ResponseHandler;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.CurrencyFormatter;
import app.util.GlideUtil;
import app.util.PreferenceHelper;

/**
 * Abstract so each caller supplies the reactions to the three taps; the dialog itself only renders
 * values and forwards clicks.
 */
public abstract class FareEstimateDetailDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private final MyFontButton getFareEstimateButton;
    private final MyFontTextViewMedium minFareText, perMileText, fareTimeCostText, maxSizeText, etaText, mainFareEtaText,
            fareWithPromoText, fareBolivaresText, fareBolivaresWithPromoText, taxText, fareDistanceText, cancelFeeText,
            surgePricingText, tripTypeText, fixedRateMaxSizeText, fixedRateAmountText;
    private final LinearLayout maxSizeLayout, taxLayout, cancelFeeLayout, surgePricingLayout, baseFareLayout,
            fixedFareLayout, chargesLayout;
    private final TextView cancelButton, minFareLabel, serviceChargesText, totalText;
    private final MyFontTextView vehicleTypeNameText, fareUnitText, fareDestText, fareSrcText, etaMessageText;
    private final ConstraintLayout shipmentDetailsLayout;
    private final TextView shipmentSizeText, shipmentWeightText, packageSampleText;

    private final ImageView vehicleImage;
    private final CurrencyFormatter currencyFormatter;
    /**
     * Holds the isContinueEnabled value from the latest showFareEstimate call. It stays false
     * until that method runs, and onClick hands it to onContinueClicked.
     */
    private boolean continueEnabled;

    /**
     * Views must be looked up after setContentView, because findViewById searches the inflated
     * layout. The index argument only decides whether the charges row starts visible.
     */
    public FareEstimateDetailDialog(Context context, int index) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fare_est_detail);
        this.context = context;
        getFareEstimateButton = findViewById(R.id.btnGetFareEstimate);
        getFareEstimateButton.setOnClickListener(this);
        shipmentDetailsLayout = findViewById(R.id.shipment_details);
        shipmentSizeText = findViewById(R.id.shipment_size);
        shipmentWeightText = findViewById(R.id.shipment_weight);
        packageSampleText = findViewById(R.id.package_sample);
        minFareText = findViewById(R.id.tvMinFare);
        perMileText = findViewById(R.id.tvPerMile);
        fareTimeCostText = findViewById(R.id.tvFareTimeCost);
        maxSizeText = findViewById(R.id.tvMaxSize);
        maxSizeLayout = findViewById(R.id.llMaxSize);
        etaText = findViewById(R.id.tvEta);
        mainFareEtaText = findViewById(R.id.tvMainFareEta);
        fareWithPromoText = findViewById(R.id.tvFareEstWithPromo);
        fareBolivaresText = findViewById(R.id.tvFareEstofBolivares);
        fareBolivaresWithPromoText = findViewById(R.id.tvFareEstofBolivaresWithPromo);
        fareDestText = findViewById(R.id.tvFareDest);
        fareDestText.setOnClickListener(this);
        fareSrcText = findViewById(R.id.tvFareSrc);
        cancelButton = findViewById(R.id.btnCancel);
        taxText = findViewById(R.id.tvTax);
        etaMessageText = findViewById(R.id.tvEtaMessage);
        cancelButton.setOnClickListener(this);
        vehicleTypeNameText = findViewById(R.id.tvVehicleTypeName);
        fareDistanceText = findViewById(R.id.tvFareDistance);
        fareUnitText = findViewById(R.id.tvFareUnit);
        cancelFeeText = findViewById(R.id.tvCancelFee);
        vehicleImage = findViewById(R.id.ivVehicleImage);
        taxLayout = findViewById(R.id.llTax);
        cancelFeeLayout = findViewById(R.id.llCancelFee);
        surgePricingLayout = findViewById(R.id.llSurgePricing);
        surgePricingText = findViewById(R.id.tvSurgePricing);
        baseFareLayout = findViewById(R.id.llBaseFareLayout);
        fixedFareLayout = findViewById(R.id.llFixedFareLayout);
        tripTypeText = findViewById(R.id.tvTripType);
        fixedRateAmountText = findViewById(R.id.tvFixedRateAmount);
        fixedRateMaxSizeText = findViewById(R.id.tvFixedRateMaxSize);
        minFareLabel = findViewById(R.id.tvLabelMinFare);
        chargesLayout = findViewById(R.id.llcharges);
        serviceChargesText = findViewById(R.id.tvServiceCharges);
        totalText = findViewById(R.id.tvTotal);
        // Any index other than -1 reveals the service-charge row. updateTaxAndTotal may hide it
        // again when the chosen payment method has a zero percentage.
        if (index != -1) {
            chargesLayout.setVisibility(View.VISIBLE);
        }

        // The window is stretched to full width and sized to its content height. The transparent
        // background removes the default dialog frame, so only the layout's own drawing shows.
        // setAttributes applies the edited params.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setAttributes(layoutParams);
        currencyFormatter = CurrencyFormatter.getInstance(context);
    }

    /**
     * Picks the percentage for the payment code from CurrentTrip, computes the service charge, and
     * writes the charge and the total plus charge into the charges row. Unlisted codes leave the
     * percentage at zero, which hides the row. Example: code 1 with a 3 percent cash rate and a
     * total of 20 gives a charge of 0.6 and a shown total of 20.6.
     */
    private void updateTaxAndTotal(int paymentMethod, double total, boolean isPagoAuto, NumberFormat formatterCurrency) {
        double igtfPercentage = 0;
        // cashAmount is the base the percentage is applied to, and it starts as the whole total.
        double cashAmount = total;
        // Code 4 appears twice in this chain, and isPagoAuto decides which of its two percentages
        // applies.
        if (paymentMethod == 0) {
            // Tarjeta
            igtfPercentage = CurrentTrip.getInstance().getCardIgtf();
        } else if (paymentMethod == 1) {
            // Efectivo
            igtfPercentage = CurrentTrip.getInstance().getCashIgtf();
        } else if (paymentMethod == 11) {
            // Tarjeta luka
            igtfPercentage = CurrentTrip.getInstance().getLukaCardIgtf();
        } else if (paymentMethod == 17) {
            // Tarjeta CREDI CARD
            igtfPercentage = CurrentTrip.getInstance().getCredicardIgtf();
        } else if (paymentMethod == 19) {
            // Tarjeta YUNO
            igtfPercentage = CurrentTrip.getInstance().getYunoIgtf();
        } else if (paymentMethod == 3) {
            // Zelle
            igtfPercentage = CurrentTrip.getInstance().getZelleIgtf();
        } else if (paymentMethod == 4 && !isPagoAuto) {
            // PAGO
            igtfPercentage = CurrentTrip.getInstance().getPagoIgtf();
        } else if (paymentMethod == 5) {
            // Wallet
            igtfPercentage = CurrentTrip.getInstance().getWalletIgtf();
        } else if (paymentMethod == 15) {
            // Pos
            igtfPercentage = CurrentTrip.getInstance().getPosIgtf();
        } else if (paymentMethod == 10) {
            // Corporate
            igtfPercentage = CurrentTrip.getInstance().getCorporateIgtf();
        } else if (paymentMethod == 4 && isPagoAuto) {
            // PAGO AUTO
            igtfPercentage = CurrentTrip.getInstance().getPagoAutoIgtf();
        // The methods below charge on the total less the stored exchange rate
        } else if (paymentMethod == 6) {
            // Code 6 reuses the cash percentage. Codes 12, 18, 20, 7, 8, 16 and 9 below likewise
            // reuse the percentage of a method listed above.
            igtfPercentage = CurrentTrip.getInstance().getCashIgtf();
            // Example: a total of 50 with a stored rate of 40 gives a base of 10, so a 3 percent
            // rate charges 0.3 while the shown total is 50.3. parseDouble throws if the stored
            // rate text is not a number.
            cashAmount = total - Double.parseDouble(PreferenceHelper.getInstance(context).getExchangeRate());
        } else if (paymentMethod == 12) {
            igtfPercentage = CurrentTrip.getInstance().getLukaCardIgtf();
            cashAmount = total - Double.parseDouble(PreferenceHelper.getInstance(context).getExchangeRate());
        } else if (paymentMethod == 18) {
            igtfPercentage = CurrentTrip.getInstance().getCredicardIgtf();
            cashAmount = total - Double.parseDouble(PreferenceHelper.getInstance(context).getExchangeRate());
        } else if (paymentMethod == 20) {
            igtfPercentage = CurrentTrip.getInstance().getYunoIgtf();
            cashAmount = total - Double.parseDouble(PreferenceHelper.getInstance(context).getExchangeRate());
        } else if (paymentMethod == 7) {
            igtfPercentage = CurrentTrip.getInstance().getCardIgtf();
            cashAmount = total - Double.parseDouble(PreferenceHelper.getInstance(context).getExchangeRate());
        } else if (paymentMethod == 8) {
            igtfPercentage = CurrentTrip.getInstance().getZelleIgtf();
            cashAmount = total - Double.parseDouble(PreferenceHelper.getInstance(context).getExchangeRate());
        } else if (paymentMethod == 16) {
            igtfPercentage = CurrentTrip.getInstance().getPosIgtf();
            cashAmount = total - Double.parseDouble(PreferenceHelper.getInstance(context).getExchangeRate());
        } else if (paymentMethod == 9) {
            igtfPercentage = CurrentTrip.getInstance().getPagoIgtf();
            cashAmount = total - Double.parseDouble(PreferenceHelper.getInstance(context).getExchangeRate());
        }
        // Only an exact zero hides the row; any other percentage produces a charge.
        if (igtfPercentage == 0) {
            chargesLayout.setVisibility(View.GONE);
        } else {
            // The displayed total adds the charge to the full total, not to cashAmount.
            Double chargesAmt = (cashAmount * igtfPercentage) / 100;
            serviceChargesText.setText(formatterCurrency.format(chargesAmt));
            totalText.setText(formatterCurrency.format(total + chargesAmt));
        }
    }

    /**
     * DecimalFormat rounds half-even by default, so 12.5 shows as 12, 13.5 as 14 and 12.6 as 13.
     */
    private String formatWhole(Double value) {
        return new DecimalFormat("#0").format(value);
    }

    /**
     * Used for trip type 0. It shows the per-distance breakdown, hides the fixed-rate block and
     * switches the message and the minimum-fare label to the estimate wording.
     */
    private void showDefaultFare() {
        baseFareLayout.setVisibility(View.VISIBLE);
        fixedFareLayout.setVisibility(View.GONE);
        surgePricingLayout.setVisibility(View.VISIBLE);
        etaMessageText.setText(context.getResources().getString(R.string.msg_estimate_fare));
        minFareLabel.setText(context.getResources().getString(R.string.text_min_fare_caps));
    }

    /**
     * Used for the fixed-price trip types. It hides the breakdown and shows requiredFare as the
     * fixed amount, with the trip label and seat count. Surge visibility here follows the airport
     * or city-to-city surge flags, but showFareEstimate later sets it again from is_surge.
     */
    private void showFixedFare(NumberFormat formatterCurrency, double requiredFare, int personCapacity, String tripType) {
        baseFareLayout.setVisibility(View.GONE);
        fixedFareLayout.setVisibility(View.VISIBLE);
        tripTypeText.setText(tripType);
        fixedRateMaxSizeText.setText(personCapacity +
                " " + context.getResources().getString(R.string.text_person));
        fixedRateAmountText.setText(formatterCurrency.format(requiredFare));
        boolean isSurgeApplicable =
                CurrentTrip.getInstance().isAirportSurge() || CurrentTrip.getInstance().isCityToCitySurge();
        surgePricingLayout.setVisibility(isSurgeApplicable ? View.VISIBLE : View.GONE);
        etaMessageText.setText(context.getResources().getString(R.string.msg_fixed_fare));
        minFareLabel.setText(context.getResources().getString(R.string.text_fixed_rate));
    }

    /**
     * Fills the views in a fixed order: service charges, fare-type section, breakdown rows, promo
     * and bolivar amounts, then addresses. The address step can overwrite the main fare with 0.00.
     * The tax and cancel-fee rows are only ever made visible here. serviceType is read only when
     * showPkgDetails is true.
     */
    public void showFareEstimate(ServiceType serviceType, Boolean showPkgDetails, String vehicleTypeName, double main_minFare,
                                 double minDistance, double pricePerDistance, double pricePerTime, int personCapacity,
                                 double fare, int eta, String charSequenceSrcAddress, String charSequenceDestinationAddress,
                                 String currency, Double eta_distance, Double tax, String distanceUnit, double cancelFee,
                                 String vehicleImageUrl, boolean isContinueEnabled, double surgePricing, boolean is_surge,
                                 int tripType, double promoApplied, int paymentMethod, double bolivaresFare,
                                 double bolivaresFareWithPromo, boolean promoIsApplied, boolean isPagoAuto) {

        // One formatter for the given currency is reused for every money value, so all amounts are
        // formatted the same way.
        final NumberFormat rateFormatter = currencyFormatter.getCurrencyFormat(currency);
        continueEnabled = isContinueEnabled;
        vehicleTypeNameText.setText(vehicleTypeName);
        // Runs before the fare-type switch and uses fare, not the promo amount, as the total.
        updateTaxAndTotal(paymentMethod, fare, isPagoAuto, rateFormatter);


        // Trip types other than 0, 11, 12 and 13 leave both fare sections as they were.
        switch (tripType) {
            case 0:
                showDefaultFare();
                break;
            case 11:
                showFixedFare(rateFormatter, fare, personCapacity, context.getResources()
                        .getString(R.string.text_airport_trip));
                break;
            case 12:
                showFixedFare(rateFormatter, fare, personCapacity, context.getResources()
                        .getString(R.string.text_zone_trip));
                break;
            case 13:
                showFixedFare(rateFormatter, fare, personCapacity, context.getResources()
                        .getString(R.string.text_city_trip));
                break;
            default:
                break;
        }
        minFareText.setText(rateFormatter.format(main_minFare) +
                AppUtils.formatPriceSuffix(getContext(), minDistance, distanceUnit));
        perMileText.setText(rateFormatter.format(pricePerDistance) +
                context.getResources().getString(R.string.text_unit_per_kms) + distanceUnit);
        fareTimeCostText.setText(rateFormatter.format(pricePerTime) +
                context.getResources().getString(R.string.text_unit_per_min));
        maxSizeText.setText(personCapacity + " " + context.getResources().getString(R.string.text_person));


        // fare with promo
        String promoAppliedText = Double.toString(promoApplied);

        // No grouping, so the replace below only turns a decimal comma into a period: 1234567.891
        // formats as 1234567.89.
        NumberFormat formatter = new DecimalFormat("0.##");
        // Codes 4 and 9 also show bolivar amounts. Whether a promo amount exists is tested by
        // comparing Double.toString output with "0.0". Example: 0.0 gives "0.0" and takes the else
        // path, while 5.25 gives "5.25".
        if (paymentMethod == 4 || paymentMethod == 9) {
            // Pago
            String bolivaresPromoText = Double.toString(bolivaresFareWithPromo);
            // With a promo and a nonzero bolivar promo amount, all three extra lines show. The
            // bolivar promo line is struck through, fare goes into the promo field, and the
            // struck-through main text shows promoApplied.
            if (promoIsApplied) {
                if (!bolivaresPromoText.equals("0.0")) {
                    fareBolivaresWithPromoText.setVisibility(View.VISIBLE);
                    fareBolivaresText.setVisibility(View.VISIBLE);
                    fareWithPromoText.setVisibility(View.VISIBLE);
                    String formatterBolivares = "BS. " + formatter.format(bolivaresFare).replace(",", ".");
                    fareBolivaresText.setText(formatterBolivares);
                    String formatterBolivaresWithPromo = "BS. " + formatter.format(bolivaresFareWithPromo).replace(",", ".");
                    fareBolivaresWithPromoText.setText(formatterBolivaresWithPromo);
                    fareWithPromoText.setText(rateFormatter.format(fare));
                    // The strike flag is ORed into the existing paint flags so any other flags
                    // stay set.
                    mainFareEtaText.setPaintFlags(mainFareEtaText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    mainFareEtaText.setText(rateFormatter.format(promoApplied));
                    fareBolivaresWithPromoText.setPaintFlags(fareBolivaresWithPromoText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                } else {
                    // Without a bolivar promo amount, only the plain bolivar fare and the main
                    // fare appear.
                    fareBolivaresWithPromoText.setVisibility(View.GONE);
                    fareBolivaresText.setVisibility(View.VISIBLE);
                    String formatterBolivares = "BS. " + formatter.format(bolivaresFare).replace(",", ".");
                    fareBolivaresText.setText(formatterBolivares);
                    mainFareEtaText.setText(rateFormatter.format(fare));
                }
            } else {
                // No promo flag but a bolivar promo amount: the bolivar line shows that promo
                // amount, and the main text shows promoApplied with no strike flag added here.
                if (!bolivaresPromoText.equals("0.0")) {
                    fareBolivaresWithPromoText.setVisibility(View.GONE);
                    fareBolivaresText.setVisibility(View.VISIBLE);
                    fareWithPromoText.setVisibility(View.GONE);
                    String formatterBolivares = "BS. " + formatter.format(bolivaresFareWithPromo).replace(",", ".");
                    fareBolivaresText.setText(formatterBolivares);
                    mainFareEtaText.setText(rateFormatter.format(promoApplied));
                } else {
                    String formatterBolivares = "BS. " + formatter.format(bolivaresFare).replace(",", ".");
                    fareBolivaresWithPromoText.setVisibility(View.GONE);
                    fareBolivaresText.setVisibility(View.VISIBLE);
                    fareBolivaresText.setText(formatterBolivares);
                    mainFareEtaText.setText(rateFormatter.format(fare));
                }
            }
        } else {
            // Other methods show no bolivar lines, and here the promo check uses promoApplied.
            // Example: promoApplied 8.0 gives "8.0", so when promoIsApplied is true the main text
            // shows 8.0 struck through and fare appears in the promo field.
            if (promoIsApplied) {
                if (!promoAppliedText.equals("0.0")) {
                    fareBolivaresWithPromoText.setVisibility(View.GONE);
                    fareWithPromoText.setVisibility(View.VISIBLE);
                    fareWithPromoText.setText(rateFormatter.format(fare));
                    mainFareEtaText.setPaintFlags(mainFareEtaText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    mainFareEtaText.setText(rateFormatter.format(promoApplied));
                } else {
                    fareWithPromoText.setVisibility(View.GONE);
                    mainFareEtaText.setText(rateFormatter.format(fare));
                }
            } else {
                // Without the promo flag, a nonzero promoApplied still replaces fare in the main
                // text.
                fareWithPromoText.setVisibility(View.GONE);
                if (!promoAppliedText.equals("0.0")) {
                    mainFareEtaText.setText(rateFormatter.format(promoApplied));
                } else {
                    mainFareEtaText.setText(rateFormatter.format(fare));
                }
            }
        }


        fareSrcText.setText(AppUtils.trimAddress(charSequenceSrcAddress));
        fareDestText.setText(AppUtils.trimAddress(charSequenceDestinationAddress));
        // TextUtils.isEmpty treats null and "" alike. With no destination, the distance, ETA and
        // main fare are zeroed, overriding whatever the promo branches wrote.
        if (TextUtils.isEmpty(charSequenceDestinationAddress)) {
            fareDistanceText.setText("0.00");
            etaText.setText("0");
            mainFareEtaText.setText("0.00");
        } else {
            fareDistanceText.setText(ResponseHandler.getInstance().priceFormat.format(eta_distance));
            etaText.setText(String.valueOf(eta));
        }
        // Tax is shown as a percentage; zero or below leaves the row's visibility untouched.
        if (tax > 0) {
            taxLayout.setVisibility(View.VISIBLE);
            taxText.setText(ResponseHandler.getInstance().priceFormat.format(tax) + " %");
        }
        if (cancelFee > 0) {
            cancelFeeLayout.setVisibility(View.VISIBLE);
            cancelFeeText.setText(rateFormatter.format(cancelFee));
        }
        // When continue is disabled, the button keeps its previous text and the destination text
        // is made non-clickable.
        if (isContinueEnabled) {
            getFareEstimateButton.setText(context.getResources().getString(R.string.text_continue));
            fareDestText.setClickable(true);
        } else {
            fareDestText.setClickable(false);
        }
        // This block decides surge visibility last, overriding what showFixedFare set. The
        // multiplier is shown with a trailing x, and "1.0x" is stored while the row is hidden.
        if (is_surge) {
            surgePricingLayout.setVisibility(View.VISIBLE);
            surgePricingText.setText(ResponseHandler.getInstance().priceFormat.format(surgePricing) + "x");
        } else {
            surgePricingLayout.setVisibility(View.GONE);
            surgePricingText.setText("1.0x");
        }
        fareUnitText.setText(distanceUnit);
        // The image path is appended to the storage base URL. The request is sized to 200 by 200,
        // and car_placeholder is shown if loading fails.
        GlideUtil.with(context)
                .load(AppConstants.storageUrl + vehicleImageUrl)
                .override(200, 200)
                .error(R.drawable.car_placeholder)
                .into(vehicleImage);
        // For package services, the seat row is swapped for shipment limits, each rounded to a
        // whole number by formatWhole. The Spanish description is used only when the
        // text_language_dif resource equals "es"; otherwise the English one is used.
        if (showPkgDetails) {
            maxSizeLayout.setVisibility(View.GONE);
            shipmentDetailsLayout.setVisibility(View.VISIBLE);
            shipmentSizeText.setText(context.getString(R.string.text_package_size_measure,
                    formatWhole(serviceType.getTypeDetails().getMaxPackageDepth()),
                    formatWhole(serviceType.getTypeDetails().getMaxPackageHeight()),
                    formatWhole(serviceType.getTypeDetails().getMaxPackageWidth())));
            shipmentWeightText.setText(context.getString(R.string.text_package_weigth_measure,
                    formatWhole(serviceType.getTypeDetails().getMaxPackageWeight())));
            packageSampleText.setText(
                    (Objects.equals(context.getString(R.string.text_language_dif), "es") ?
                            serviceType.getTypeDetails().getShipmentDescriptionEs() :
                            serviceType.getTypeDetails().getShipmentDescriptionEn()));
        }

    }

    /**
     * Called when the cancel text is tapped; the dialog does not dismiss itself here.
     */
    public abstract void onCancelClicked();

    /**
     * Receives the continueEnabled value saved by the latest showFareEstimate call.
     */
    public abstract void onContinueClicked(boolean isContinueEnabled);

    public abstract void onDestinationClicked();

    @Override
    public void onClick(View v) {
        // Dispatches by view id, and ids not listed do nothing.
        switch (v.getId()) {
            case R.id.btnCancel:
                onCancelClicked();
                break;
            case R.id.btnGetFareEstimate:
                onContinueClicked(continueEnabled);
                break;
            case R.id.tvFareDest:
                onDestinationClicked();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ScrollingMovementMethod lets the ETA message scroll inside its bounds when its text is
        // longer than the view. The view was already found in the constructor.
        etaMessageText.setMovementMethod(new ScrollingMovementMethod());
    }
}
