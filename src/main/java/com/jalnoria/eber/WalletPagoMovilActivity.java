/*
 * Screen for topping up the wallet with a mobile payment. It shows the amount passed in the intent
 * and collects the bank (picked from a list read from a raw JSON resource), the phone prefix and
 * number, the payment date and a reference. The check button first opens a confirm sheet that
 * cannot be cancelled, then posts the data. The server's reply drives that sheet: on success it
 * stores the new wallet balance and moves on after five seconds; on error 706 it polls again every
 * 30 seconds; any other error shows a rejection with a support button. bankCode and formattedDate
 * are shared fields, written by the bank sheet and the date picker and read by submitPayment.
 */
package com.jalnoria.eber;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BankListAdapter;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontEdittextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.datamodels.BankList;
import com.jalnoria.eber.models.responsemodels.AddWalletWithPagoMovilResponse;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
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

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseHandler;
import app.util.AnalyticsFacade;
import app.util.AppUtils;
import app.util.GlideUtil;
import app.util.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.listener.ClickListener;
import app.listener.RecyclerTouchListener;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.gson.reflect.TypeToken;

public class WalletPagoMovilActivity extends BaseActivity {
    /**
     * Read from the intent extras in onCreate together with amount.
     */
    private boolean isFromMap = false;
    private String amount;
    private MyAppTitleFontTextView walletAmountText;
    private MyFontEdittextView bankNameField;
    private MyFontEdittextView phoneField, dateField, referenceField, phoneSuffixField;
    private MyFontButton checkPaymentButton;
    private Spinner phoneSuffixSpinner;
    private ImageView copyPhoneIcon, copyRifIcon, backIcon;
    /**
     * Shared with showDatePicker, which clears it and sets it again on each opening.
     */
    private Calendar calendar; // calendar
    private DatePickerDialog datePickerDialog;
    private String errorMessage;
    private String bankName;
    private ArrayList<BankList> bankList;
    private BottomSheetDialog bankListDialog;
    private BankListAdapter bankListAdapter;
    /**
     * Set only when a row is tapped in the bank sheet, alongside bankName and the text of
     * bankNameField.
     */
    private String bankCode;
    /**
     * Server form of the payment date (yyyy-MM-dd). It is set to today in onCreate and replaced
     * when a date is picked, so a submit without opening the picker sends today.
     */
    private String formattedDate;
    /**
     * Recreated by each showConfirmDialog call. The views below are looked up inside it, and the
     * response callbacks write to whichever sheet is current.
     */
    private BottomSheetDialog confirmDialog;
    private MyAppTitleFontTextView dialogTitle;
    private MyFontButton continueButton, whatsappButton;
    private ImageView statusImage;
    private ImageView loadingImage;
    private MyFontTextView subTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_pago_movil);

        // Without extras, amount stays null and the parseDouble call below throws.
        if (getIntent().getExtras() != null) {
            amount = getIntent().getExtras().getString("amount");
            isFromMap = getIntent().getExtras().getBoolean("is_from_map");
        }

        walletAmountText = findViewById(R.id.tvWalletAmountPago);
        // Requires the "amount" extra to be present and parseable as a double, or parseDouble
        // throws. Commas produced by priceFormat are turned into dots before "Bs " is prepended.
        String integerCurrencyValue = "Bs "+parseContent.priceFormat.format(Double.parseDouble(amount)).replace(",", ".");

        walletAmountText.setText(integerCurrencyValue);


        // Loaded once here and reused by every bank sheet opened later.
        bankList = loadBankList();
        bankNameField = findViewById(R.id.tvBankName);
        bankNameField.setOnClickListener(this);
        bankNameField.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(this, R.drawable.ic_down_arrow), null);
        phoneField = findViewById(R.id.etContactNumber);
        dateField = findViewById(R.id.etDate);
        // Today's date is shown to the user as dd/MM/yyyy and kept separately in yyyy-MM-dd for
        // the request.
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat sdfPoster = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String formattedPreviousDate = sdf.format(date);
        dateField.setText(formattedPreviousDate);
        formattedDate = sdfPoster.format(date);
        dateField.setOnClickListener(this);
        referenceField = findViewById(R.id.etReferenceNumber);

        phoneSuffixField = findViewById(R.id.etPhNumberSufixList);
        phoneSuffixField.setOnClickListener(this);
        // Prefixes offered in the spinner. submitPayment prepends the selected one to the typed
        // number.
        String[] values = new String[]{"0412", "0414", "0416", "0424", "0426"};
        phoneSuffixSpinner = findViewById(R.id.spinnerPhNumberSufixList);
        checkPaymentButton = findViewById(R.id.btnCheckPayment);
        checkPaymentButton.setOnClickListener(this);

        // Must be created before showDatePicker runs, because that method calls clear() on it.
        calendar = Calendar.getInstance();
        setPhoneSuffixes(values);
        copyPhoneIcon = findViewById(R.id.ivCopy);
        copyRifIcon = findViewById(R.id.ivCopy1);
        backIcon = findViewById(R.id.icBack);
        backIcon.setOnClickListener(this);
        copyPhoneIcon.setOnClickListener(this);
        copyRifIcon.setOnClickListener(this);


        // Listens on the phone field. The reference field has a matching watcher, so the button
        // state always reflects both lengths, whichever field changed last.
        phoneField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when the phone has at least 7 characters and the
                // reference at least 4. For example, 7 and 3 keeps it disabled, and the lighter
                // green background marks that state.
                if (phoneField.getText().length() >= 7 && referenceField.getText().length() >= 4) {
                    checkPaymentButton.setEnabled(true);
                    checkPaymentButton.setBackground(AppCompatResources.getDrawable(WalletPagoMovilActivity.this,
                            R.drawable.selector_round_rect_shape_green));
                } else {
                    checkPaymentButton.setEnabled(false);
                    checkPaymentButton.setBackground(AppCompatResources.getDrawable(WalletPagoMovilActivity.this,
                            R.drawable.selector_round_rect_shape_light_green));
                }
            }
        });

        referenceField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the phone watcher, with the two conditions in the other order.
                if (referenceField.getText().length() >= 4 && phoneField.getText().length() >= 7) {
                    checkPaymentButton.setEnabled(true);
                    checkPaymentButton.setBackground(AppCompatResources.getDrawable(WalletPagoMovilActivity.this,
                            R.drawable.selector_round_rect_shape_green));
                } else {
                    checkPaymentButton.setEnabled(false);
                    checkPaymentButton.setBackground(AppCompatResources.getDrawable(WalletPagoMovilActivity.this,
                            R.drawable.selector_round_rect_shape_light_green));
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base back handling and plays the slide-right transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected boolean isValidate() {
        return false;
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // One click handler serves every view registered with setOnClickListener(this) in
        // onCreate.
        switch (v.getId()) {
            case R.id.tvBankName:
                showBankListDialog();
                break;
            case R.id.ivCopy: {
                // Copies a fixed phone number to the clipboard with a localized label and confirms
                // with a toast.
                String phoneNumber = "04120000000";
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getResources().getString(R.string.text_ph_number), phoneNumber);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, getResources().getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.ivCopy1: {
                // Copies a fixed RIF value to the clipboard in the same way as the phone copy.
                String RIF = "000000000";
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("RIF", RIF);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, getResources().getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.btnCheckPayment: {
                // A bank counts as chosen when the field's text is neither empty nor the
                // select-bank hint. The bank sheet sets that text together with bankCode.
                if (!(TextUtils.equals(bankNameField.getText().toString(), getResources().getString(R.string.hint_select_bank))
                        || TextUtils.isEmpty(bankNameField.getText().toString()))) {
                    // showConfirmDialog has to run before submitPayment, because the response
                    // callback writes to the sheet's views and reads confirmDialog.
                    showConfirmDialog();
                    submitPayment(false);
                    Bundle bundle = new Bundle();
                    bundle.putString("unique_id", preferenceHelper.getUniqueId());
                    mFirebaseAnalytics.logEvent("Android_proceed_toPagoMovil", bundle);
                } else {
                    errorMessage = getString(R.string.msg_fill_all_detail);
                    AppUtils.showToast(errorMessage, WalletPagoMovilActivity.this);
                }
                break;
            }
            case R.id.icBack: {
                onBackPressed();
                break;
            }
            case R.id.etDate: {
                showDatePicker();
                break;
            }
        }
    }


    /**
     * Builds the JSON body and enqueues the request. isRetry is false on the user's tap and true
     * for the 706 polling. With a non-empty access token, a Bearer header is sent and the session
     * token and user id are passed as null. Otherwise the session token and user id are sent with
     * no Bearer value.
     */
    private void submitPayment(boolean isRetry) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bank", bankCode);
            jsonObject.put("date", formattedDate);
            jsonObject.put("reference", referenceField.getText().toString().trim());
            jsonObject.put("is_retry", isRetry);
            // The number sent drops the leading character of the prefix. For example, "0414" +
            // "1234567" gives "04141234567", and substring(1) sends "4141234567".
            String phoneNumber = phoneSuffixSpinner.getSelectedItem().toString() + phoneField.getText();
            jsonObject.put("phone", phoneNumber.substring(1));
            Call<AddWalletWithPagoMovilResponse> paymentResponseCall;
            String token = preferenceHelper.getAccessToken();
           if(token!=null&&!token.isEmpty()){
               paymentResponseCall = ApiClient.getRetrofit().create(ApiService.class).addKmPagoMovilWallet("Bearer "+token
                      ,null,null, ApiClient.toJsonRequestBody(jsonObject));
           }else {
               paymentResponseCall = ApiClient.getRetrofit().create(ApiService.class).addKmPagoMovilWallet(null,preferenceHelper.getSessionToken()
                       ,preferenceHelper.getUserId(), ApiClient.toJsonRequestBody(jsonObject));
           }

            paymentResponseCall.enqueue(new Callback<AddWalletWithPagoMovilResponse>() {
                @Override
                public void onResponse(@NonNull Call<AddWalletWithPagoMovilResponse> call, @NonNull Response<AddWalletWithPagoMovilResponse> response) {
                    // An invalid response closes the sheet (see the final branch below). A valid
                    // one branches on getSuccess and then on the error code.
                    if (ResponseHandler.getInstance().isResponseValid(response)) {
                        AddWalletWithPagoMovilResponse paymentResponse = response.body();
                        if (response.body().getSuccess()) {
                            // The balance from the response is stored before any UI change, so it
                            // is kept even if the screen goes away.
                            preferenceHelper.putWalletAmount(paymentResponse.getWalletAmount());
                            loadingImage.setVisibility(View.GONE);
                            statusImage.setVisibility(View.VISIBLE);
                            whatsappButton.setVisibility(View.GONE);
                            continueButton.setVisibility(View.GONE);
                            // After 5000 ms, goToAddPaymentActivity(true, false) runs from the
                            // Timer's thread. No button is shown in the meantime, so the sheet
                            // cannot be closed.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    goToAddPaymentActivity(true, false);
                                }
                            }, 5 * 1000);
                            // Replaces the loader with a check icon in statusImage, or
                            // default_profile if loading fails.
                            GlideUtil.with(getApplicationContext()).load(R.drawable.ic_check).error(R.drawable.default_profile).into(statusImage);
                        } else {
                            // For 706 nothing in the UI changes, so the loader stays visible.
                            // Another request with is_retry true goes out after 30 s. This repeats
                            // for as long as the server keeps answering 706 and the screen is
                            // there.
                            if (paymentResponse.getErrorCode() == 706) {
                                // Each 706 reply creates a new Timer. It cancels itself once it
                                // fires, and it resubmits only while the activity is not finishing
                                // and the sheet is still showing.
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        if (!isFinishing() && confirmDialog.isShowing()) {
                                            submitPayment(true);
                                        }
                                    }
                                }, 30 * 1000);
                            } else if (paymentResponse.getErrorCode() == 705) {
                                // Error 705: the title is replaced with the 705 rejection text,
                                // the rejection subtitle is shown, the loader is swapped for a
                                // cancel icon, and both the accept and support buttons appear.
                                dialogTitle.setText(getResources().getString(R.string.text_payment_reject_705_1));
                                subTitleText.setVisibility(View.VISIBLE);
                                subTitleText.setText(getResources().getString(R.string.text_payment_reject));
                                whatsappButton.setVisibility(View.VISIBLE);
                                statusImage.setVisibility(View.VISIBLE);
                                loadingImage.setVisibility(View.GONE);
                                continueButton.setText(getResources().getString(R.string.text_accept));
                                continueButton.setVisibility(View.VISIBLE);
                                GlideUtil.with(WalletPagoMovilActivity.this).load(R.drawable.ic_cancel).error(R.drawable.default_profile).into(statusImage);
                                whatsappButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the support link in a view intent. If no app can
                                        // handle it, a toast is shown instead of a crash.
                                        Uri uri = Uri.parse("https://whatsapp.example/support");
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        try {
                                            startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            AppUtils.showToast("Whatsapp have not been installed.", WalletPagoMovilActivity.this);
                                        }
                                    }
                                });
                            } else {
                                // Every other error code gets the same layout as 705 but with the
                                // 704 rejection title.
                                dialogTitle.setText(getResources().getString(R.string.text_payment_reject_704_1));
                                subTitleText.setVisibility(View.VISIBLE);
                                subTitleText.setText(getResources().getString(R.string.text_payment_reject));
                                statusImage.setVisibility(View.VISIBLE);
                                whatsappButton.setVisibility(View.VISIBLE);
                                loadingImage.setVisibility(View.GONE);
                                continueButton.setText(getResources().getString(R.string.text_accept));
                                continueButton.setVisibility(View.VISIBLE);
                                whatsappButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Uri uri = Uri.parse("https://whatsapp.example/support");
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        try {
                                            startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            AppUtils.showToast("Whatsapp have not been installed.", WalletPagoMovilActivity.this);
                                        }
                                    }
                                });
                                GlideUtil.with(WalletPagoMovilActivity.this).load(R.drawable.ic_cancel).error(R.drawable.default_profile).into(statusImage);
                            }
                            // Set for every unsuccessful reply, 706 included, although the button
                            // only becomes visible in the 705 and other-code branches. Dismissing
                            // the sheet also stops any pending 706 retry, because that check needs
                            // the sheet to be showing.
                            continueButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                }
                            });
                        }
                    } else if (confirmDialog != null && confirmDialog.isShowing()) {
                        // A response that fails the handler's validity check closes the sheet, if
                        // it is open, without a message here.
                        confirmDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AddWalletWithPagoMovilResponse> call, @NonNull Throwable t) {
                    // A network failure is logged and the confirm dialog is closed, with no retry
                    // scheduled, so the user is back on the form.
                    LogUtil.logThrowable(WalletPagoMovilActivity.class.getSimpleName(), t);
                    if (confirmDialog != null && confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                }
            });

        } catch (JSONException e) {
            // JSONObject.put throws JSONException. If that happens, nothing is sent and the
            // confirm sheet stays open with its loader.
            LogUtil.logException("FeedbackFragment", e);
        }
    }

    private void setPhoneSuffixes(String[] values) {

        // The closed spinner uses spiner_view_small and the open list uses item_spinner.
        // getSelectedItem in submitPayment returns one of the strings in values.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(WalletPagoMovilActivity.this, R.layout.spiner_view_small, values);
        adapter.setDropDownViewResource(R.layout.item_spinner);
        phoneSuffixSpinner.setAdapter(adapter);

    }

    private void showBankListDialog() {
        // A new sheet and adapter are built on each open over the same bankList, so the row
        // positions match indexes in bankList.
        bankListDialog = new BottomSheetDialog(this);
        bankListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bankListDialog.setContentView(R.layout.dialog_bank_list);
        RecyclerView rvBankList = bankListDialog.findViewById(R.id.rcvBankCode);
        rvBankList.setLayoutManager(new LinearLayoutManager(this));
        bankListAdapter = new BankListAdapter(bankList);
        rvBankList.setAdapter(bankListAdapter);
        rvBankList.addOnItemTouchListener(new RecyclerTouchListener(this, rvBankList, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The tapped row's name is shown in the field and its code is kept for the
                // request, which is what makes the check button accept the bank.
                bankName = bankList.get(position).getBankName();
                bankCode = bankList.get(position).getBankCode();
                bankNameField.setText(bankName);

                InputMethodManager imm = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                // Toggles the soft keyboard with SHOW_IMPLICIT before the sheet closes.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                bankListDialog.dismiss();


            }

            @Override
            public void onLongClick(View view, int position) {

            }


        }));
        // The window is made full width and given a transparent background, so the layout's own
        // shape is what shows. The window exists after setContentView.
        WindowManager.LayoutParams params = bankListDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        bankListDialog.getWindow().setAttributes(params);
        bankListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bankListDialog.show();
    }

    private void showDatePicker() {

        // Reset all stored values in calendar
        calendar.clear();
        // The calendar is reset to now, and its year, month and day become the picker's initial
        // selection.
        Date date = new Date();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // A second tap while the picker is showing is ignored.
        if (datePickerDialog != null) {
            if (datePickerDialog.isShowing())
                return;
        }
        // The listener does nothing. The chosen date is handled by the custom positive button
        // below, which reads the DatePicker directly.
        DatePickerDialog.OnDateSetListener listner = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

            }
        };

        datePickerDialog = new DatePickerDialog(WalletPagoMovilActivity.this, listner, year, month, day);
        // Replacing BUTTON_POSITIVE makes this click the place where the date is taken. It writes
        // year, month and day into the shared calendar, sets formattedDate in yyyy-MM-dd and shows
        // dd/MM/yyyy in the field.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.text_select),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        calendar.set(Calendar.YEAR, datePickerDialog.getDatePicker().getYear());
                        calendar.set(Calendar.MONTH, datePickerDialog.getDatePicker().getMonth());
                        calendar.set(Calendar.DAY_OF_MONTH, datePickerDialog.getDatePicker().getDayOfMonth());
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        SimpleDateFormat sdfPoster = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        formattedDate = sdfPoster.format(calendar.getTime());
                        dateField.setText(sdf.format(calendar.getTime()));

                    }
                });
        // The latest selectable date is the current moment, so future days cannot be picked.
        Calendar calendarMax = Calendar.getInstance();
        calendarMax.add(Calendar.DATE, 0);
        long maxDate = calendarMax.getTimeInMillis();

        // The earliest selectable date is fixed. Only year, month and day are set, so the time of
        // day stays at the current time.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(2021, Calendar.SEPTEMBER, 27);
        long minDate = minCalendar.getTimeInMillis();

            datePickerDialog.getDatePicker().setMinDate(minDate);

        datePickerDialog.getDatePicker().setMaxDate(maxDate);
        datePickerDialog.show();
    }

    /**
     * Reads the whole raw bank_list resource byte by byte into memory, then parses it as a JSON
     * array of BankList. Gson builds an ArrayList for a List type, which is what lets the result
     * be returned as ArrayList. After an IOException, whatever bytes were read are still parsed.
     * An empty resource makes Gson return null.
     */
    public ArrayList<BankList> loadBankList() {
        InputStream is = getResources().openRawResource(R.raw.bank_list);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = is.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<BankList>>() {
        }.getType();
        return gson.fromJson(byteArrayOutputStream.toString(), type);
    }

    public void showConfirmDialog() {
        // The views looked up here are the ones submitPayment's callbacks update. The loader
        // starts visible and the status image, buttons and subtitle take whatever state the layout
        // gives them until a reply arrives.
        confirmDialog = new BottomSheetDialog(this);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.dialog_confirm_pago_movil_payment);
        dialogTitle = confirmDialog.findViewById(R.id.tvTitle);
        subTitleText = confirmDialog.findViewById(R.id.tvSubTitle);
        statusImage = confirmDialog.findViewById(R.id.ivStatus);
        loadingImage = confirmDialog.findViewById(R.id.ivLoading);

        continueButton = confirmDialog.findViewById(R.id.btnContinue);
        whatsappButton = confirmDialog.findViewById(R.id.btnWhatsapp);
        // Plays the animated loader GIF while the request is pending. Each result branch other
        // than 706 hides it.
        GlideUtil.with(this).asGif()
                .load(R.raw.loading_new)
                .into(loadingImage);

        WindowManager.LayoutParams params = confirmDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        confirmDialog.getWindow().setAttributes(params);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back presses and outside taps do not close it. It closes through
        // continueButton, when the success timer leaves the screen, or on a failed or refused
        // request.
        confirmDialog.setCancelable(false);
        confirmDialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen view on every resume, not only on first creation.
        AnalyticsFacade.trackScreen("recharge_with_pagoMovil_screen", TAG, mFirebaseAnalytics);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Internet availability toggles the base activity's no-connection dialog.
        if (isConnected) {
            closedEnableDialogInternet();
        } else {
            openInternetDialog();
        }
    }

    @Override
    public void onAdminApproved() {
        // Admin approval and decline are handed straight to the base activity's handlers.
        goWithAdminApproved();
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    @Override
    public void onGpsConnectionChanged(boolean isGpsOn) {
        // GPS state toggles the base activity's GPS dialog in the same way.
        if (isGpsOn) {
            closedEnableDialogGps();
        } else {
            openGpsDialog();
        }
    }
}
