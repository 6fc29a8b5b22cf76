/*
 * Records a mobile bank transfer into the wallet and has the server verify it. The user picks a
 * bank from a list parsed from a raw JSON resource, a phone prefix plus a seven-digit number, a
 * payment date and a four-digit reference; the check-payment button validates these, opens a
 * non-cancelable confirmation dialog and calls submitPayment. The dialog must exist first, because
 * submitPayment's callbacks write the outcome into its views. The bank dialog and date picker set
 * selectedBankCode and selectedDate, which are the values actually sent. A success stores the new
 * wallet amount, error 706 schedules a timed retry, and other refusals show a rejection message.
 */
package com.jalnoria.eber;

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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BankListAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseHandler;
import app.util.AppUtils;
import app.util.GlideUtil;
import app.util.LogUtil;

import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontEdittextView;
import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.datamodels.BankList;
import com.jalnoria.eber.models.responsemodels.AddWalletWithPagoMovilResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ridery.R;

import app.listener.ClickListener;
import app.listener.RecyclerTouchListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddDetailWalletPagoMovilActivity extends BaseActivity {

    /**
     * bankNameField and dateField are tapped to open pickers rather than typed into; their text is
     * only shown and validated, while the request uses selectedBankCode and selectedDate.
     */
    private MyFontEdittextView bankNameField, referenceNumberField, dateField,phoneNumberField;
    private MyFontButton checkPaymentButton, continueButton;
    private Spinner phoneCodeSpinner;
    private MyFontEdittextView phoneSuffixField;
    /**
     * Parsed once in onCreate and shared with each bank dialog; a tapped row position indexes
     * straight into this list.
     */
    private ArrayList<BankList> bankList;
    /**
     * Replaced by a new dialog each time the check-payment button passes validation; the network
     * callbacks and timed retries check whether it is still showing.
     */
    private Dialog confirmDialog;
    private BankListAdapter bankListAdapter;
    /**
     * selectedBankCode stays null until a bank row is tapped; selectedDate holds yyyy-MM-dd while
     * dateField shows dd/MM/yyyy, so 5 March 2022 is sent as 2022-03-05 and shown as 05/03/2022.
     */
    private String selectedBankCode, selectedDate,selectedBankName;
    /**
     * Reused by showDatePicker, which resets it to the current moment on each opening.
     */
    private Calendar calendar;
    private DatePickerDialog datePickerDialog;
    private String errorMessage;
    /**
     * Read from the is_from_map intent extra; decides where the continue button leads after a
     * successful top-up.
     */
    private boolean isFromMap=false;

    /**
     * Point into the latest confirmation dialog; showConfirmDialog reassigns them, so
     * submitPayment's callbacks update whichever dialog is currently shown.
     */
    MyAppTitleFontTextView titleText;
    MyFontTextView subTitleText;
    ImageView statusImage, loadingImage;
    private Dialog bankListDialog;

    /**
     * Posts bank code, date, reference, retry flag and phone; isRetry is false for the first check
     * and true for the timed follow-ups after error 706.
     */
    private void submitPayment(boolean isRetry) {
        Call<AddWalletWithPagoMovilResponse> addWalletWithPagoMovilResponseCall;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bank", selectedBankCode);
            jsonObject.put("date", selectedDate);
            jsonObject.put("reference", referenceNumberField.getText().toString().trim());
            jsonObject.put("is_retry", isRetry);
            // The prefix and seven digits are joined and the first character dropped: prefix 0414
            // with number 1234567 gives 04141234567, which is sent as 4141234567.
            String number = (phoneCodeSpinner.getSelectedItem().toString() + phoneNumberField.getText());
            jsonObject.put("phone",  number.substring(1));

            // A stored auth token goes out as a Bearer header with null session token and user id;
            // without a token, the session token and user id are sent instead.
            String token = preferenceHelper.getAuthToken();
            if (token != null && !token.isEmpty()) {
                addWalletWithPagoMovilResponseCall = ApiClient.getRetrofit().create(ApiService
                        .class).addKmPagoMovilWallet("Bearer " + token, null, null,
                        ApiClient.toJsonRequestBody(jsonObject));
            } else {
                addWalletWithPagoMovilResponseCall = ApiClient.getRetrofit().create(ApiService
                        .class).addKmPagoMovilWallet(null, preferenceHelper.getSessionToken(),
                        preferenceHelper.getUserId(),
                        ApiClient.toJsonRequestBody(jsonObject));
            }
            addWalletWithPagoMovilResponseCall
                    .enqueue(new Callback<AddWalletWithPagoMovilResponse>() {
                        // A network failure only logs and closes the dialog; no message is shown
                        // and no retry is scheduled.
                        @Override
                        public void onFailure(Call<AddWalletWithPagoMovilResponse> call, Throwable t) {
                            LogUtil.logThrowable(AddDetailWalletPagoMovilActivity.class.getSimpleName(), t);
                            if (confirmDialog != null && confirmDialog.isShowing()) {
                                confirmDialog.dismiss();
                            }
                        }

                        @Override
                        public void onResponse(Call<AddWalletWithPagoMovilResponse> call,
                                               Response<AddWalletWithPagoMovilResponse> response) {
                            // A response that isValid rejects just closes the dialog if it is
                            // still showing.
                            if (ResponseHandler.getInstance().isResponseValid(response)) {
                                if (response.body().getSuccess()) {
                                    // The returned wallet amount is stored, then shown in the
                                    // title formatted with priceFormat and the code from
                                    // getCurrencyCode.
                                    preferenceHelper.putWalletAmount(response.body().getWalletAmount());
                                    titleText.setText(Html.fromHtml(getResources().getString(R.string.text_payment_approval, getCurrencyCode(), parseContent.priceFormat.format(response.body().getWalletAmount()))));
                                    loadingImage.setVisibility(View.GONE);
                                    statusImage.setVisibility(View.VISIBLE);
                                    continueButton.setVisibility(View.VISIBLE);
                                    continueButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Arriving from the map returns to the main drawer;
                                            // otherwise the user goes on to the add-payment
                                            // screen.
                                            if (isFromMap){
                                                goToMainDrawerActivity();
                                            }else{
                                                goToAddPaymentActivity(true,false);
                                            }
                                        }
                                    });
                                    GlideUtil.with(getApplicationContext())
                                            .load(R.drawable.ic_check)
                                            .error(R.drawable.ic_defult_logo)
                                            .into(statusImage);
                                } else {
                                    // Error 706 leaves the loading state on screen and asks again
                                    // 30 s later with is_retry set. Each further 706 schedules
                                    // another try, so checking continues until another answer, a
                                    // network failure or the screen is gone.
                                    if (response.body().getErrorCode() == 706) {
                                        // Retry the verification after 30 seconds
                                        Timer timer = new Timer();
                                        timer.schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                // Cancelling inside the task ends this timer's
                                                // thread after its single run; each retry that gets
                                                // 706 again creates its own timer.
                                                timer.cancel();
                                                // The retry goes out only while the activity is
                                                // alive and the dialog is still showing, so
                                                // dismissing the dialog ends the polling.
                                                if (!isFinishing() && confirmDialog.isShowing()) {
                                                    submitPayment(true);
                                                }
                                            }
                                        }, 30000);
                                    } else {
                                        // 705 and every other code share the rejection layout
                                        // below and differ only in the title string.
                                        if (response.body().getErrorCode() == 705) {
                                            subTitleText.setVisibility(View.VISIBLE);
                                            titleText.setText(getResources().getString(R.string.text_payment_reject_705_1));
                                        } else {
                                            subTitleText.setVisibility(View.VISIBLE);
                                            titleText.setText(getResources().getString(R.string.text_payment_reject_704_1));
                                        }
                                        // The subtitle shows the shared rejection text as HTML,
                                        // with its links made clickable and tinted in the app
                                        // button colour.
                                        String htmlText = getResources().getString(R.string.text_payment_reject);
                                        subTitleText.setText(AppUtils.fromHtml(htmlText));
                                        subTitleText.setLinkTextColor(getResources().getColor(R.color.color_app_button));
                                        subTitleText.setMovementMethod(LinkMovementMethod.getInstance());
                                        statusImage.setVisibility(View.VISIBLE);
                                        loadingImage.setVisibility(View.GONE);
                                        continueButton.setText(getResources().getString(R.string.text_accept));
                                        continueButton.setVisibility(View.VISIBLE);
                                        GlideUtil.with(AddDetailWalletPagoMovilActivity.this)
                                                .load(R.drawable.error)
                                                .error(R.drawable.ic_defult_logo)
                                                .into(statusImage);
                                    }
                                    // For every unsuccessful answer, including 706 where the
                                    // button stays hidden, continue only closes the dialog and
                                    // leaves the filled-in form on screen.
                                    continueButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            confirmDialog.dismiss();
                                        }
                                    });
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
     * A "$" currency on currentTrip is shown as KM, and any other value is returned unchanged.
     */
    private String getCurrencyCode() {
        if (Objects.equals(currentTrip.getCurrency(), "$")) {
            return "KM";
        } else {
            return currentTrip.getCurrency();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_detail_wallet_pago_movil);
        initToolBar();
        setTitleOnToolbar(getResources().getString(R.string.text_reload_my_wallet));
        if(getIntent()!=null){
            isFromMap=getIntent().getExtras().getBoolean("is_from_map");
        }
        bankList = loadBankList();
        bankNameField = findViewById(R.id.tvBankName);
        bankNameField.setOnClickListener(this);
        phoneNumberField = findViewById(R.id.etContactNumber);
        dateField = findViewById(R.id.etDate);
        // Today is preset so the form can pass validation without opening the picker; the shown
        // text uses the device locale while selectedDate uses Locale.US for the request.
        Date currentDate = Calendar.getInstance().getTime();
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String strCurrentDate = df.format(currentDate);
        dateField.setText(strCurrentDate);
        selectedDate =simpleDateFormat.format(currentDate);
        dateField.setOnClickListener(this);
        referenceNumberField = findViewById(R.id.etReferenceNumber);
        phoneSuffixField = findViewById(R.id.etPhNumberSufixList);
        phoneSuffixField.setOnClickListener(this);
        // The first entry is a placeholder hint that onClick rejects, so the user has to pick one
        // of the listed prefixes.
        String[] arrSpinner = {getResources().getString(R.string.ph_number_code), "0412", "0414", "0416", "0424", "0426"};
        phoneCodeSpinner = findViewById(R.id.spinnerPhNumberSufixList);
        checkPaymentButton = findViewById(R.id.btnCheckPayment);
        checkPaymentButton.setOnClickListener(this);
        calendar = Calendar.getInstance();
        setupPhoneCodeSpinner(arrSpinner);
    }

    private void setupPhoneCodeSpinner(String[] arrSpinner) {
        // The small spinner layout shows the current selection, and item_spinner is used for the
        // dropdown rows.
        ArrayAdapter<String[]> stringArrayAdapter = new ArrayAdapter(this, R.layout.spiner_view_small, arrSpinner);
        stringArrayAdapter.setDropDownViewResource(R.layout.item_spinner);
        phoneCodeSpinner.setAdapter(stringArrayAdapter);
    }

    /**
     * Builds a fresh, full-width dialog with a transparent background each time; tapping a row
     * stores that bank's name and code, shows the name and dismisses the dialog.
     */
    private void showBankListDialog() {
        bankListDialog = new Dialog(this);
        bankListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bankListDialog.setContentView(R.layout.dialog_bank_list);
        RecyclerView rcvBankCode = bankListDialog.findViewById(R.id.rcvBankCode);
        rcvBankCode.setLayoutManager(new LinearLayoutManager(AddDetailWalletPagoMovilActivity.this));
        bankListAdapter = new BankListAdapter(bankList);
        rcvBankCode.setAdapter(bankListAdapter);
        rcvBankCode.addOnItemTouchListener(new RecyclerTouchListener(this, rcvBankCode, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                selectedBankName = bankList.get(position).getBankName();
                selectedBankCode = bankList.get(position).getBankCode();
                bankNameField.setText(selectedBankName);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput hides the keyboard if it is shown and shows it if it is hidden,
                // so the result depends on its state when the bank is chosen.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                bankListDialog.dismiss();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        WindowManager.LayoutParams layoutParams = bankListDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        bankListDialog.getWindow().setAttributes(layoutParams);
        bankListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bankListDialog.show();
    }

    private void showDatePicker() {
        // Resetting the calendar to the current moment makes the picker open on today each time,
        // not on the last chosen date.
        calendar.clear();
        Date currentDate = new Date();
        calendar.setTime(currentDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // A second tap while the picker is open is ignored, so no second dialog is stacked on the
        // first.
        if ((datePickerDialog != null && datePickerDialog.isShowing())) {
            return;
        }

        // Left empty because the positive button's own handler below reads the date straight from
        // the picker.
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

            }
        };
        datePickerDialog = new DatePickerDialog(this,
                R.style.DateDialogTheme,
                dateSetListener,
                year,
                month,
                day);
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getResources().getString(R.string.text_select),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only year, month and day are set, so the calendar keeps the current time
                        // of day; both formats below drop the time.
                        calendar.set(Calendar.YEAR, datePickerDialog.getDatePicker().getYear());
                        calendar.set(Calendar.MONTH, datePickerDialog.getDatePicker().getMonth());
                        calendar.set(Calendar.DATE,
                                datePickerDialog.getDatePicker().getDayOfMonth());
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        selectedDate=df.format(calendar.getTime());
                        dateField.setText(simpleDateFormat.format(calendar.getTime()));
                    }
                });

        Calendar endCal = Calendar.getInstance();

        endCal.add(Calendar.DATE, 0);

        // Selectable range: from 27 September 2021 up to today
        Calendar startCal = Calendar.getInstance();
        startCal.set(2021, Calendar.SEPTEMBER, 27);
        long startDateInMillis = startCal.getTimeInMillis();
        long endDateInMillis = endCal.getTimeInMillis();
        datePickerDialog.getDatePicker().setMinDate(startDateInMillis);
        datePickerDialog.getDatePicker().setMaxDate(endDateInMillis);
        datePickerDialog.show();
    }

    @Override
    public void onClick(View view) {
        // This screen validates in the check-payment branch below, while isValidate always returns
        // false.
        switch (view.getId()) {
            case R.id.btnCheckPayment:
                Objects.requireNonNull(bankNameField.getText());
                // Rejected when the bank is still the hint or empty, the prefix is the
                // placeholder, the number is not exactly seven characters, the date is empty or
                // the reference is not exactly four characters; one message covers every case.
                if (TextUtils.equals(bankNameField.getText().toString(), getResources().getString(R.string.hint_select_bank)) ||
                        TextUtils.equals(phoneCodeSpinner.getSelectedItem().toString(), getResources().getString(R.string.ph_number_code)) ||
                        TextUtils.isEmpty(bankNameField.getText().toString()) ||
                        TextUtils.isEmpty(phoneNumberField.getText().toString()) || phoneNumberField.getText().length()!=7||
                        TextUtils.isEmpty(dateField.getText()) || referenceNumberField.getText().length() != 4) {
                    errorMessage = getString(R.string.msg_fill_all_detail);
                    AppUtils.showToast(errorMessage, this);
                } else {
                    // The dialog is shown before the request because submitPayment's callbacks
                    // write into its views.
                    showConfirmDialog();
                    submitPayment(false);
                    break;
                }
                break;
            case R.id.tvBankName:
                showBankListDialog();
                break;
            case R.id.etDate:
                showDatePicker();
                break;
        }
    }


    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    protected boolean isValidate() {
        return false;
    }

    /**
     * Shows the internet dialog while offline and closes it once connectivity returns;
     * onGpsConnectionChanged does the same for GPS.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            closedEnableDialogInternet();
        } else {
            openInternetDialog();
        }
    }

    @Override
    public void onGpsConnectionChanged(boolean isGpsEnable) {
        if (isGpsEnable) {
            closedEnableDialogGps();
        } else {
            openGpsDialog();
        }
    }

    public ArrayList<BankList> loadBankList() {
        // Reads the raw resource into memory one byte at a time, then Gson parses the text as a
        // JSON array of BankList.
        InputStream is = getResources().openRawResource(R.raw.bank_list);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            int n;
            while ((n = is.read()) != -1) {
                outputStream.write(n);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        Type arrayBankType = new TypeToken<List<BankList>>() {
        }.getType();
        return gson.fromJson(outputStream.toString(), arrayBankType);
    }

    /**
     * Creates a new dialog each time, binds the view fields that submitPayment uses and starts the
     * animated loading image, which stays until a result replaces it.
     */
    public void showConfirmDialog() {
        confirmDialog = new Dialog(AddDetailWalletPagoMovilActivity.this);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.dialog_confirm_pago_movil_payment);
        titleText = confirmDialog.findViewById(R.id.tvTitle);
        subTitleText = confirmDialog.findViewById(R.id.tvSubTitle);
        statusImage = confirmDialog.findViewById(R.id.ivStatus);
        loadingImage = confirmDialog.findViewById(R.id.ivLoading);
        continueButton = confirmDialog.findViewById(R.id.btnContinue);
        GlideUtil.with(this).asGif().load(R.raw.loading).into(loadingImage);
        WindowManager.LayoutParams layoutParams = confirmDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        confirmDialog.getWindow().setAttributes(layoutParams);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so it can only be closed through the continue button once a result has
        // been shown, or by a failed or refused request.
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Adds the slide-out transition to the normal back behaviour; goWithBackArrow also ends up
        // here.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
