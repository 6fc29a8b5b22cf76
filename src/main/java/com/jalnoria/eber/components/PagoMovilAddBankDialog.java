/*
 * Collects a payment report on a form (a bank from a list read from a raw JSON resource, a phone
 * prefix and number, a reference and a date), posts it to the server, and shows the outcome in a
 * second dialog that the user cannot cancel. The constructor builds the form and sets today's
 * date, and onCreate wires the clicks. The accept button validates the form, opens the confirm
 * dialog and only then sends the request. The bank and date pickers write bankCode and isoDate,
 * which the request reads. A 706 reply re-sends after a delay; every other reply ends with a
 * continue button that reports through onPaymentResult.
 */
package com.jalnoria.eber.components;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BankListAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseHandler;
import app.listener.ClickListener;
import app.listener.RecyclerTouchListener;
import app.util.AppUtils;
import app.util.GlideUtil;
import app.util.LogUtil;

import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.models.datamodels.BankList;
import com.jalnoria.eber.models.responsemodels.AddWalletWithPagoMovilResponse;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ridery.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses supply the close, back and result callbacks. This dialog never dismisses itself; it
 * only dismisses the bank list and confirm dialogs it creates.
 */
public abstract class PagoMovilAddBankDialog extends Dialog {

    /**
     * Filled once in the constructor from the raw resource. The bank picker gets this same list,
     * so a tapped row's position indexes straight into it.
     */
    private final ArrayList<BankList> bankList;
    private final Context context;
    private final MainDrawerActivity activity;
    private final MyFontEdittextView phoneInput;
    private final MyFontEdittextView referenceInput;
    private final MyFontEdittextView dateInput;
    private final AutoCompleteTextView prefixInput;
    private final MyFontEdittextView bankNameInput;
    private final Boolean isWalletPayment;
    /**
     * Unboxed when a success reply arrives, so it must not be null. When true, the continue button
     * is labelled for starting the trip.
     */
    private final Boolean isStartTrip;
    /**
     * Base amount for the request. It is unboxed in the surcharge arithmetic, so a null value
     * fails as the request is built.
     */
    private final Double tripAmount;
    /**
     * Shared by every opening of the date picker, which clears it and refills it each time.
     */
    private final Calendar calendar;
    private ImageView closeImage;
    private ImageView backImage;
    private MyFontButton acceptButton;
    /**
     * Replaced on each accepted submit. The response callback and the retry timer read whichever
     * instance is current when they run.
     */
    private Dialog confirmDialog;
    private ImageView statusImage;
    private ImageView loadingImage;
    private MyFontButton continueButton;
    private DatePickerDialog datePickerDialog;
    private BankListAdapter bankListAdapter;
    private MyFontTextView messageView;
    private MyFontTextView subTitleView;
    private MyAppTitleFontTextView titleView;
    private Dialog bankListDialog;
    private String selectedPrefix;
    /**
     * Year-month-day form of the chosen date, sent as "date". It starts as today and changes only
     * when the picker's select button is pressed.
     */
    private String isoDate;
    /**
     * Null until a bank row is picked; sent as "bank".
     */
    private String bankCode;
    private String bankName;

    /**
     * Builds the whole form here, so the fields exist before show(). The context field must be set
     * before loadBankList, which reads resources through it.
     */
    public PagoMovilAddBankDialog(MainDrawerActivity activity, Context context, Boolean isWalletPayment, Boolean isStartTrip,Double tripAmount) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.isWalletPayment=isWalletPayment;
        this.isStartTrip=isStartTrip;
        this.tripAmount=tripAmount;
        // Must come before setContentView, because Android does not allow a window feature to be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pago_movil_payment_add_bank_detail);
        prefixInput = findViewById(R.id.acPhNumberPrefix);
        calendar = Calendar.getInstance();
        bankList = loadBankList();
        bankNameInput = findViewById(R.id.tvBankName);
        dateInput = findViewById(R.id.etDate);
        Date todayDate = Calendar.getInstance().getTime();
        // The shown date uses the device locale and the sent date uses US, so the request gets
        // ASCII digits in year-month-day order whatever the display language.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dateInput.setText(df.format(todayDate));
        isoDate = isoDateFormat.format(todayDate);
        closeImage = findViewById(R.id.ivClose);
        backImage = findViewById(R.id.ivBack);
        acceptButton = findViewById(R.id.btnAccept);
        phoneInput = findViewById(R.id.etContactNumber);
        referenceInput = findViewById(R.id.etReferenceNumber);
        // Fixed list of phone prefixes offered in the dropdown. The field still accepts typed
        // text, and validation only checks that it is not empty.
        String[] prefix = {"0412", "0414", "0416", "0424", "0426"};
        setupPrefixDropdown(prefix);
        // Full-width, content-height window with a transparent background, so only the layout's
        // own drawing shows instead of the default dialog frame.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Builds the JSON body from the form and the stored picker values, chooses how to
     * authenticate, and enqueues the call. isRetry is false when called from the accept button and
     * true when called from the 706 timer.
     */
    private void sendPagoMovilPayment(boolean isRetry) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bank", bankCode);
            jsonObject.put("date", isoDate);
            jsonObject.put("reference", referenceInput.getText().toString().trim());
            jsonObject.put("is_retry", isRetry);
            // Adds a percentage surcharge to the trip amount. For 100.0 and a rate of 3, igtf is
            // 3.0 and trip_amount is 103.0.
            Double igtf = (tripAmount * CurrentTrip.getInstance().getPagoAutoIgtf()) / 100.0;
            jsonObject.put("trip_amount", Double.valueOf(tripAmount + igtf));
            // Joins prefix and number, then drops the first character. Prefix 0414 and number
            // 1234567 give 04141234567, which is sent as 4141234567.
            jsonObject.put("phone", (prefixInput.getText().toString().trim() + phoneInput.getText()).substring(1));

            Call<AddWalletWithPagoMovilResponse> call;
            String token = activity.preferenceHelper.getAccessToken();
            // With an access token, the Bearer header is sent and the user id and session token
            // are null. Without one, those two identify the caller instead.
            if (token != null && !token.isEmpty()) {
                call = ApiClient.getRetrofit().create(ApiService.class).addKmPagoMovilWallet("Bearer " + token, null, null, ApiClient.toJsonRequestBody(jsonObject));
            } else {
                call = ApiClient.getRetrofit().create(ApiService.class).addKmPagoMovilWallet(null, activity.preferenceHelper.getUserId(), activity.preferenceHelper.getSessionToken(), ApiClient.toJsonRequestBody(jsonObject));
            }
            // A network failure is logged and the confirm dialog is closed, so the user is back
            // on the form.
            call.enqueue(new Callback<AddWalletWithPagoMovilResponse>() {
                @Override
                public void onFailure(Call<AddWalletWithPagoMovilResponse> call, Throwable t) {
                    LogUtil.logThrowable(PagoMovilAddBankDialog.class.getSimpleName(), t);
                    if (confirmDialog != null && confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(Call<AddWalletWithPagoMovilResponse> call, Response<AddWalletWithPagoMovilResponse> response) {
                    // If the response is not valid, its error is shown and the confirm dialog
                    // is closed, as on a failure.
                    if (ResponseHandler.getInstance().isResponseValid(response)) {
                        // On success the new wallet totals are stored, the approved amount is
                        // shown, and the loading animation is swapped for a check icon.
                        if (response.body().getSuccess()) {

                            activity.preferenceHelper.putTotalWalletAmount(response.body().getTotalWaletAmount());
                            activity.preferenceHelper.putEstWalletPayment(response.body().getEstWalletPayment());

                            titleView.setText(Html.fromHtml(context.getResources().getString(R.string.text_payment_approval_BS, response.body().getWalletAmountBs())));
                            // The second amount line is filled but hidden here, whereas the 707
                            // branch shows it.
                            messageView.setVisibility(View.GONE);
                            messageView.setText(Html.fromHtml(context.getResources().getString(R.string.text_payment_approval, activity.currentTrip.getCurrency(),
                                    activity.parseContent.priceFormat.format(response.body().getWalletAmount()))));


                            loadingImage.setVisibility(View.GONE);
                            statusImage.setVisibility(View.VISIBLE);

                            // Only the button label depends on isStartTrip. The click always
                            // reports success with code 0.
                            if(isStartTrip){
                                continueButton.setText(context.getResources().getString(R.string.text_start_trip));
                            }else{
                                continueButton.setText(context.getResources().getString(R.string.text_continue_or_next));
                            }
                            continueButton.setVisibility(View.VISIBLE);
                            continueButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Dismisses before reporting. The failure branches do the
                                    // reverse and report first.
                                    confirmDialog.dismiss();
                                    onPaymentResult(true, 0);
                                }
                            });
                            GlideUtil.with(context).load(R.drawable.ic_check).error(R.drawable.default_profile).into(statusImage);

                        } else {
                            // Codes 706, 707 and 705 each have their own branch. Any other failure
                            // code falls through to the last branch, which reports 704.
                            if (response.body().getErrorCode() == 706) {
                                // payment still pending: ask again after 30 seconds
                                Timer timer = new Timer();
                                // Each pending reply schedules exactly one more request, so
                                // polling goes on until the server answers with anything other
                                // than 706 or the screen is gone.
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // Cancelling inside run ends the timer's thread after this
                                        // single task.
                                        timer.cancel();
                                        // The re-send runs on the timer's background thread; only
                                        // building and enqueuing the call happens there.
                                        if (!activity.isFinishing() && confirmDialog.isShowing()) {
                                            sendPagoMovilPayment(true);
                                        }
                                    }
                                }, 30000);
                            } else if (response.body().getErrorCode() == 707) {

                                // Even for this code, the wallet totals and amounts from the reply
                                // are stored and shown, together with a prompt to choose another
                                // payment method.
                                activity.preferenceHelper.putTotalWalletAmount(response.body().getTotalWaletAmount());
                                activity.preferenceHelper.putEstWalletPayment(response.body().getEstWalletPayment());

                                titleView.setText(Html.fromHtml(context.getResources().getString(R.string.text_payment_approval_BS, response.body().getWalletAmountBs())));
                                messageView.setVisibility(View.VISIBLE);
                                messageView.setText(Html.fromHtml(context.getResources().getString(R.string.text_payment_approval, activity.currentTrip.getCurrency(),
                                        activity.parseContent.priceFormat.format(response.body().getWalletAmount()))));

                                subTitleView.setVisibility(View.VISIBLE);
                                subTitleView.setText(context.getResources().getString(R.string.text_select_another_payment_method));
                                statusImage.setVisibility(View.VISIBLE);
                                loadingImage.setVisibility(View.GONE);
                                continueButton.setText(context.getResources().getString(R.string.select_another_payment_method));
                                continueButton.setVisibility(View.VISIBLE);
                                GlideUtil.with(context).load(R.drawable.error).error(R.drawable.default_profile).into(statusImage);
                                continueButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Reports 707 first, then dismisses the confirm dialog.
                                        onPaymentResult(false, 707);
                                        confirmDialog.dismiss();
                                    }
                                });

                            } else if (response.body().getErrorCode() == 705) {
                                // Shows the reject text with a support link. LinkMovementMethod is
                                // what makes the link in the parsed HTML respond to taps.
                                subTitleView.setVisibility(View.VISIBLE);
                                titleView.setText(context.getResources().getString(R.string.text_payment_reject_705_1));
                                String text = context.getResources().getString(R.string.text_payment_reject, "https://support.example/chat");
                                subTitleView.setText(AppUtils.fromHtml(text));
                                subTitleView.setLinkTextColor(context.getResources().getColor(R.color.color_app_button));
                                subTitleView.setMovementMethod(LinkMovementMethod.getInstance());

                                statusImage.setVisibility(View.VISIBLE);
                                loadingImage.setVisibility(View.GONE);
                                continueButton.setText(context.getResources().getString(R.string.text_check_pago_movil_detail));
                                continueButton.setVisibility(View.VISIBLE);
                                GlideUtil.with(context).load(R.drawable.error).error(R.drawable.default_profile).into(statusImage);
                                continueButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Reports 705 first, then dismisses the confirm dialog.
                                        onPaymentResult(false, 705);
                                        confirmDialog.dismiss();
                                    }
                                });
                            } else {
                                // Same layout as the 705 branch but with a different title. Any
                                // unlisted error code lands here and is reported as 704; for
                                // example, 703 is reported as 704.
                                subTitleView.setVisibility(View.VISIBLE);
                                titleView.setText(context.getResources().getString(R.string.text_payment_reject_704_1));
                                String text = context.getResources().getString(R.string.text_payment_reject, "https://support.example/chat");
                                subTitleView.setText(AppUtils.fromHtml(text));
                                subTitleView.setLinkTextColor(context.getResources().getColor(R.color.color_app_button));
                                subTitleView.setMovementMethod(LinkMovementMethod.getInstance());

                                statusImage.setVisibility(View.VISIBLE);
                                loadingImage.setVisibility(View.GONE);
                                continueButton.setText(context.getResources().getString(R.string.text_check_pago_movil_detail));
                                continueButton.setVisibility(View.VISIBLE);
                                GlideUtil.with(context).load(R.drawable.error).error(R.drawable.default_profile).into(statusImage);
                                continueButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        onPaymentResult(false, 704);
                                        confirmDialog.dismiss();
                                    }
                                });
                            }
                        }

                    } else if (confirmDialog != null && confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                }
            });
        } catch (JSONException e) {
            LogUtil.logException("FeedbackFragment", e);
        }
    }

    /**
     * Binds the fixed prefix array to the autocomplete field, with one layout for the field and
     * another for the dropdown rows.
     */
    private void setupPrefixDropdown(String[] prefix) {
        ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.spiner_view_small, prefix);
        adapter.setDropDownViewResource(R.layout.item_spinner);
        prefixInput.setAdapter(adapter);
        prefixInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPrefix = prefix[position];
            }
        });
    }

    /**
     * Builds a new list dialog on each tap. A tapped row copies its name into the form field and
     * its code into bankCode, then closes the list.
     */
    private void showBankListDialog() {
        bankListDialog = new Dialog(context);
        bankListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bankListDialog.setContentView(R.layout.dialog_bank_list);
        RecyclerView bankRecyclerView = bankListDialog.findViewById(R.id.rcvBankCode);
        bankRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bankListAdapter = new BankListAdapter(bankList);
        bankRecyclerView.setAdapter(bankListAdapter);
        // Rows come from the same bankList that was given to the adapter, so the touch position
        // indexes it directly.
        bankRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(activity, bankRecyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                bankName = bankList.get(position).getBankName();
                bankCode = bankList.get(position).getBankCode();
                bankNameInput.setText(bankName);
                bankListDialog.dismiss();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        WindowManager.LayoutParams lp = bankListDialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bankListDialog.getWindow().setAttributes(lp);
        bankListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bankListDialog.show();
    }

    /**
     * Opens one date picker at a time, limited to the range from a fixed earliest date through
     * today. Only the Select button stores a choice.
     */
    private void showDatePicker() {
        // Reset to now before reading year, month and day, so the picker always opens on today
        // rather than on the last choice.
        calendar.clear();
        Date todayDate = new Date();
        calendar.setTime(todayDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // A second tap while the picker is open returns here and leaves the open picker in place.
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            return;
        }
        // Left empty; the chosen date is read from the picker in the positive button's handler
        // instead.
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year,
                                  int month, int dayOfMonth) {

            }
        };
        datePickerDialog = new DatePickerDialog(context, listener, year, month, day);
        // Replacing the positive button makes this handler, not the listener, the place where the
        // date is stored.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getResources().getString(R.string.text_select), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                calendar.set(Calendar.YEAR, datePickerDialog.getDatePicker().getYear());
                calendar.set(Calendar.MONTH, datePickerDialog.getDatePicker().getMonth());
                calendar.set(Calendar.DAY_OF_MONTH, datePickerDialog.getDatePicker().getDayOfMonth());
                // Both formats use US here, while the constructor formats the shown date with the
                // device locale.
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                isoDate = isoDateFormat.format(calendar.getTime());
                dateInput.setText(df.format(calendar.getTime()));
            }
        });
        // Max is now and min is a fixed calendar date. Both are passed to the picker as
        // millisecond times.
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DATE, 0);
        Calendar minDate = Calendar.getInstance();
        minDate.set(2021, Calendar.SEPTEMBER, 27);
        long maxDateTime = maxDate.getTimeInMillis();
        long minDateTime = minDate.getTimeInMillis();
        datePickerDialog.getDatePicker().setMinDate(minDateTime);
        datePickerDialog.getDatePicker().setMaxDate(maxDateTime);
        datePickerDialog.show();
    }

    /**
     * Reads the raw JSON resource one byte at a time into a buffer, then parses it with Gson into
     * BankList objects. On a read error, whatever bytes were read are still parsed.
     */
    public ArrayList<BankList> loadBankList() {
        InputStream is = context.getResources().openRawResource(R.raw.bank_list);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int n;
        try {
            while ((n = is.read()) != -1) {
                baos.write(n);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // For a List type Gson builds an ArrayList, which is what makes returning it as one hold.
        Gson gson = new Gson();
        Type type = new TypeToken<List<BankList>>() {
        }.getType();
        // toString decodes the bytes with the platform's default charset.
        return gson.fromJson(baos.toString(), type);
    }

    protected abstract void onCloseClicked();

    protected abstract void onBackClicked();

    /**
     * Called from the continue button: true with 0 on success, otherwise false with 707, 705 or
     * 704.
     */
    protected abstract void onPaymentResult(boolean isSuccess, int code);

    /**
     * Creates a fresh confirm dialog and points the fields that the response callback writes at
     * its views. If no confirm dialog has been shown yet, those fields are still unset.
     */
    public void showConfirmDialog() {
        confirmDialog = new Dialog(context);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.dialog_confirm_pago_movil_payment);
        titleView = confirmDialog.findViewById(R.id.tvTitle);
        messageView = confirmDialog.findViewById(R.id.tvTitle1);
        subTitleView = confirmDialog.findViewById(R.id.tvSubTitle);
        statusImage = confirmDialog.findViewById(R.id.ivStatus);
        loadingImage = confirmDialog.findViewById(R.id.ivLoading);
        continueButton = confirmDialog.findViewById(R.id.btnContinue);
        // The loading GIF keeps playing until a final reply hides it; a 706 reply leaves it
        // running.
        GlideUtil.with(context).asGif().load(R.raw.loading).into(loadingImage);

        WindowManager.LayoutParams lp = confirmDialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        confirmDialog.getWindow().setAttributes(lp);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Back and outside taps cannot close it. The continue button, shown once a final reply
        // arrives, dismisses it, and so does a failed or refused request.
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    /**
     * Click handlers are attached here, when the dialog is first created on show; the views
     * themselves were found in the constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bankNameInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBankListDialog();
            }
        });

        dateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClicked();
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked();
            }
        });

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rejects the form if the bank field still shows the select-bank hint, if any
                // field is empty, if the number is not exactly 7 characters, or if the reference
                // is not exactly 4. For example, number 123456 fails and 1234567 passes.
                if (TextUtils.equals(bankNameInput.getText().toString(), context.getResources().getString(R.string.hint_select_bank))
                        || TextUtils.isEmpty(prefixInput.getText().toString())
                        || TextUtils.isEmpty(bankNameInput.getText().toString())
                        || TextUtils.isEmpty(phoneInput.getText().toString())
                        || phoneInput.getText().length() != 7 || TextUtils.isEmpty(dateInput.getText())
                        || referenceInput.getText().length() != 4) {
                    AppUtils.showToast(context.getString(R.string.msg_fill_all_detail), context);
                } else {
                    // The confirm dialog is opened first because the request's callback writes
                    // into its views.
                    showConfirmDialog();
                    sendPagoMovilPayment(false);
                }
            }
        });

    }
}
