/*
 * Collects the details for a digital change payout: phone prefix and number, ID prefix and number,
 * bank, and an optional saved-account name. Every edit goes to DigitalChangeViewModel as a
 * DigitalChangeFormEvent, and the screen reacts to the view model's validity and UI-state
 * LiveData. The caller passes amount, rate, fee, trip id and document data as extras built by
 * getIntent; onCreate reads them, seeds the form and wires the listeners. Picking a saved account
 * through SavedAccountActivity locks and refills the form in onActivityResult. Tapping continue
 * shows a progress dialog and calls sendDigitalChange; the UI-state observer hides it and shows a
 * dialog, a toast or a field error, and a success finishes with RESULT_SUCCESS_CODE.
 */
package com.jalnoria.eber.refactor.modules.digitalchange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ActivityDigitalChangeBinding;

import app.util.AppUtils;

import com.jalnoria.eber.models.datamodels.BankList;
import com.jalnoria.eber.refactor.modules.digitalchange.DigitalChangeViewModel.DigitalChangeUiState;
import com.jalnoria.eber.refactor.modules.digitalchange.domain.DigitalChangeFormEvent;
import com.jalnoria.eber.refactor.modules.digitalchange.view.adapter.DigitalChangeDialogFragment;
import com.jalnoria.eber.refactor.utils.Event;
import com.jalnoria.eber.refactor.utils.ExtensionsKt;
import com.jalnoria.eber.refactor.utils.dialog.BankDialog;
import com.jalnoria.eber.refactor.utils.dialog.SimpleDialog;
import com.jalnoria.eber.refactor.utils.dialog.invoice_change.IconMessageDialogFragment;
import com.ridery.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DigitalChangeActivity extends Hilt_DigitalChangeActivity {

    /**
     * Boolean result extra set on success: false after ShowDigitalChangeSuccess and true after
     * ShowDigitalChangeSuccessInWallet.
     */
    public static final String CHANGE_BY_WALLET = "CHANGE_BY_WALLET";
    /**
     * Result code given to setResult on either success; both cancel paths use
     * Activity.RESULT_CANCELED instead.
     */
    public static final int RESULT_SUCCESS_CODE = 1020;
    public static final int RESULT_ERROR_CODE = 1030;
    public static final int REQUEST_CODE = 1040;
    public static final String INVALID_DOCUMENT_CODE = "825";
    public static final String DOCUMENT_TYPE = "DOCUMENT_TYPE";
    public static final String DOCUMENT_NUMBER = "DOCUMENT_NUMBER";
    public static final String NEED_ADD_DOCUMENT = "NEED_ADD_DOCUMENT";
    /**
     * Private extra keys that getIntent writes and onCreate reads back; the two sides must use the
     * same keys.
     */
    private static final String AMOUNT = "AMOUNT";

    private static final String TRIP_ID = "TRIP_ID";
    private static final String RATE = "RATE";
    private static final String FEE = "FEE";
    private static final String IS_MULTIPLE_DIGITAL_CHANGE = "IS_MULTIPLE_DIGITAL_CHANGE";

    private ActivityDigitalChangeBinding binding;
    private DigitalChangeViewModel viewModel;
    private ArrayAdapter<String> adapter;
    private ArrayAdapter<String> idAdapter;
    /**
     * Net amount formatted by getAmountToShow, kept so the Pago Movil success dialog shows the
     * same figure as tvAmount.
     */
    private String amountToShow;
    /**
     * Read from the intent in onCreate; when true, enableFields reopens the ID fields after a
     * ShowError.
     */
    private boolean needAddDocument;
    /**
     * When true, a technical error offers a wallet fallback as well as a retry
     * (showChangePaymentMethodDialog); otherwise only a retry is offered.
     */
    private boolean isMultipleDigitalChange;
    /**
     * Phone prefixes offered in the dropdown. The first is preselected in onCreate, and
     * onActivityResult matches saved numbers against this list.
     */
    private String[] phonePrefixList = {"0424", "0414", "0412", "0416", "0426"};
    /**
     * ID prefixes; the dropdown's item position indexes this array directly.
     */
    private String[] idList = {"V", "E", "J", "P"};
    /**
     * Loaded in onCreate and searched by name when the form is filled from a saved account.
     */
    private ArrayList<BankList> bankList;


    /**
     * Subtracts a percentage fee and formats the rest with two decimals and digit grouping, using
     * the default locale's symbols. For example, amount 10000.0 with fee 2.5 gives feeAmount = 2.5
     * * 10000 / 100 = 250.0, so the result is "9,750.00" under English-style separators.
     */
    private String getAmountToShow(Double amount, float fee) {
        DecimalFormat format = new DecimalFormat("###,###,##0.00");
        Double tripAmount = amount;
        Double feeAmount = fee * tripAmount / 100;
        return format.format(tripAmount - feeAmount);
    }

    /**
     * Builds the launch intent; each argument goes into the extra that onCreate reads. The amount
     * is multiplied by the rate for the displayed figure, and the fee is a percentage taken from
     * that product.
     */
    public static Intent getIntent(Context context, Double amount, Double rate, String tripId,
            float fee, boolean isMultipleDigitalChange, String documentType, String documentNumber, boolean needAddDocument) {
        Intent intent = new Intent(context, DigitalChangeActivity.class);
        intent.putExtra(AMOUNT, amount);
        intent.putExtra(RATE, rate);
        intent.putExtra(TRIP_ID, tripId);
        intent.putExtra(FEE, fee);
        intent.putExtra(IS_MULTIPLE_DIGITAL_CHANGE, isMultipleDigitalChange);
        intent.putExtra(DOCUMENT_TYPE, documentType);
        intent.putExtra(DOCUMENT_NUMBER, documentNumber);
        intent.putExtra(NEED_ADD_DOCUMENT, needAddDocument);
        return intent;
    }

    /**
     * Shows the bank picker. The chosen bank's name and code go to the view model and its name
     * goes to tvBankInput. The callback returns null because its type expects a return value.
     */
    private void openBankSelection() {
        new BankDialog(bank -> {
            viewModel.onFormChanged(new DigitalChangeFormEvent.BankChanged(bank.getBankName(), bank.getBankCode()));
            binding.tvBankInput.setText(bank.getBankName());
            return null;
        }).show(getSupportFragmentManager(), null);
    }

    /**
     * Reopens the ID number, its prefix and the prefix underline only when the caller asked for a
     * document to be added. Otherwise they stay locked as set in onCreate.
     */
    public void enableFields() {
        if (needAddDocument) {
            binding.etIdNumber.setEnabled(true);
            binding.actvIdNumberPrefix.setEnabled(true);
            binding.idNumberPrefixLine.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A saved account was picked: lock the form and fill it with the account's data
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // The saved account supplies every field, so the name and save-account controls are
            // hidden. Continue is enabled here directly, but later isValid emissions can still
            // change it.
            binding.tilName.setVisibility(View.GONE);
            binding.switchSaveAccount.setVisibility(View.GONE);
            binding.tvSaveAccount.setVisibility(View.GONE);
            binding.actvPhonePrefix.setEnabled(false);
            binding.tilPhone.setEnabled(false);
            binding.actvIdNumberPrefix.setEnabled(false);
            binding.tilIdNumber.setEnabled(false);
            binding.tvBankInput.setEnabled(false);
            binding.tvContinue.setEnabled(true);
            // Extras are applied in this order: account id, phone, ID number, then phone prefix,
            // ID prefix and bank matched against the local lists. A value with no match leaves
            // that field as it was.
            if (data.getExtras() != null) {
                Log.i("alias", " : " + data.getStringExtra("alias"));
                Log.i("bank_name", " : " + data.getStringExtra("bank_name"));
                Log.i("id", " : " + data.getStringExtra("id"));
                Log.i("ph_number", " : " + data.getStringExtra("ph_number"));
                Log.i("id_prefix", " : " + data.getStringExtra("id_prefix"));
                Log.i("mobile_account_id", " : " + data.getStringExtra("mobile_account_id"));
                viewModel.onFormChanged(new DigitalChangeFormEvent.MobileAccountID(data.getStringExtra("mobile_account_id")));
                // ph_number is split after its third character. For example, "4141234567" gives
                // the phone "1234567" and, with a leading zero added, the prefix "0414".
                binding.etPhone.setText(data.getStringExtra("ph_number").substring(3));
                binding.etIdNumber.setText(data.getStringExtra("id"));
                String contact = "0" + data.getStringExtra("ph_number").substring(0, 3);
                for (int i = 0; i < phonePrefixList.length; i++) {
                    if (phonePrefixList[i].equals(contact)) {
                        viewModel.onFormChanged(new DigitalChangeFormEvent.PhonePrefixChanged(phonePrefixList[i]));
                        binding.actvPhonePrefix.setText(phonePrefixList[i], false);
                        break;
                    }
                }
                for (int i = 0; i < idList.length; i++) {
                    if (idList[i].equals(data.getStringExtra("id_prefix"))) {
                        viewModel.onFormChanged(new DigitalChangeFormEvent.IdNumberPrefix(idList[i]));
                        binding.actvIdNumberPrefix.setText(idList[i], false);
                        break;
                    }
                }
                // The bank is matched by exact name against the local list, so the view model also
                // receives its bank code.
                for (int i = 0; i < bankList.size(); i++) {
                    if (bankList.get(i).getBankName().equals(data.getStringExtra("bank_name"))) {
                        viewModel.onFormChanged(
                                new DigitalChangeFormEvent.BankChanged(bankList.get(i).getBankName(), bankList.get(i).getBankCode()));
                        binding.tvBankInput.setText(bankList.get(i).getBankName());
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // System back always cancels with an empty result intent, the same as the on-screen back
        // button set up in onCreate.
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityDigitalChangeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(DigitalChangeViewModel.class);


        // Missing numeric extras default to zero, so the amount and rate then display as 0.00.
        Double amount = getIntent().getDoubleExtra(AMOUNT, 0.0);
        String tripId = getIntent().getStringExtra(TRIP_ID);
        Double rate = getIntent().getDoubleExtra(RATE, 0.0);
        float fee = getIntent().getFloatExtra(FEE, 0f);
        needAddDocument =
                getIntent().getBooleanExtra(NEED_ADD_DOCUMENT, false);
        isMultipleDigitalChange =
                getIntent().getBooleanExtra(IS_MULTIPLE_DIGITAL_CHANGE, false);
        // The document number is locked in its field and sent to the view model. The etIdNumber
        // watcher is added later, so this explicit IdNumber event is the only one sent for the
        // initial value.
        String documentNumber = getIntent().getStringExtra(DOCUMENT_NUMBER);
        binding.etIdNumber.setText(documentNumber);
        viewModel.onFormChanged(new DigitalChangeFormEvent.IdNumber(documentNumber));
        binding.etIdNumber.setEnabled(false);

        viewModel.onFormChanged(new DigitalChangeFormEvent.TripIdChanged(tripId));

        viewModel.onFormChanged(new DigitalChangeFormEvent.AmountChanged(amount));

        DecimalFormat format = new DecimalFormat("###,###,##0.00");
        // The displayed amount is converted with the rate and net of the fee, while the view model
        // received the raw amount just above.
        amountToShow = getAmountToShow(amount * rate, fee);
        binding.tvAmount.setText(getString(R.string.currency_bs_value, amountToShow));
        binding.tvCurrencyRateValue.setText(getString(R.string.currency_bs_value, format.format(rate)));

        adapter = new ArrayAdapter<>(this, R.layout.spinner_item, phonePrefixList);
        binding.actvPhonePrefix.setAdapter(adapter);

        // Preselects the first prefix without filtering (false) and reports it, since no item
        // click fires for a value set in code.
        String prePrefixNumber = phonePrefixList[0];
        binding.actvPhonePrefix.setText(prePrefixNumber, false);
        viewModel.onFormChanged(new DigitalChangeFormEvent.PhonePrefixChanged(prePrefixNumber));

        idAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, idList);
        binding.actvIdNumberPrefix.setAdapter(idAdapter);

        // The caller's document type fills the prefix field, which starts disabled along with its
        // underline; only enableFields reopens them.
        String idNumberPrefix =
                getIntent().getStringExtra(DOCUMENT_TYPE);
        binding.actvIdNumberPrefix.setText(idNumberPrefix, false);
        binding.actvIdNumberPrefix.setEnabled(false);
        binding.idNumberPrefixLine.setEnabled(false);
        viewModel.onFormChanged(new DigitalChangeFormEvent.IdNumberPrefix(idNumberPrefix));

        // onActivityResult relies on this list being loaded before a saved account comes back.
        bankList = ExtensionsKt.getRawBankList(this);

        binding.tvBankInput.setOnClickListener(view -> {
            openBankSelection();
        });

        binding.back.setOnClickListener(view -> {
            Intent intent = new Intent();
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        });

        binding.actvPhonePrefix.setOnClickListener(view -> {
            binding.actvPhonePrefix.showDropDown();
        });

        // Focus is cleared as soon as it is gained, and the dropdown opens on every focus change,
        // so the field works as a picker rather than a text input.
        binding.actvPhonePrefix.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.actvPhonePrefix.clearFocus();
            }
            binding.actvPhonePrefix.showDropDown();
        });

        // The position indexes phonePrefixList directly because the adapter was built from the
        // same array.
        binding.actvPhonePrefix.setOnItemClickListener((adapterView, view, position, id) -> {
            viewModel.onFormChanged(new DigitalChangeFormEvent.PhonePrefixChanged(phonePrefixList[position]));
        });

        binding.actvIdNumberPrefix.setOnClickListener(view -> {
            binding.actvIdNumberPrefix.showDropDown();
        });

        binding.actvIdNumberPrefix.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.actvIdNumberPrefix.clearFocus();
            }
            binding.actvIdNumberPrefix.showDropDown();
        });

        binding.actvIdNumberPrefix.setOnItemClickListener((adapterView, view, position, id) -> {
            viewModel.onFormChanged(new DigitalChangeFormEvent.IdNumberPrefix(idList[position]));
        });

        // Each text watcher reports only the final text, in afterTextChanged; the view model
        // recomputes validity, which is observed below.
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.onFormChanged(new DigitalChangeFormEvent.PhoneChanged(editable.toString()));
            }
        });

        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.onFormChanged(new DigitalChangeFormEvent.SaveAccountName(editable.toString()));
            }
        });

        binding.etIdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.onFormChanged(new DigitalChangeFormEvent.IdNumber(editable.toString()));
            }
        });

        // Continue stays enabled only while the view model reports the form as valid.
        viewModel.isValid().observe(this, isValid -> {
            binding.tvContinue.setEnabled(isValid);
        });

        // The switch state is sent again just before submitting, so the request uses its current
        // value. The progress dialog stays up until the UI-state observer hides it.
        binding.tvContinue.setOnClickListener(view -> {
            AppUtils.showProgressDialog(this, "", false, null);
            viewModel.onFormChanged(new DigitalChangeFormEvent.SaveAccountToggleChanged(binding.switchSaveAccount.isChecked()));
            viewModel.sendDigitalChange();
        });

        binding.tvAddContact.setOnClickListener(view -> {
            // onActivityResult checks request code 1001 to detect a picked saved account.
            startActivityForResult(new Intent(this, SavedAccountActivity.class), 1001);
        });

        // Turning saving on shows the name field. Turning it off only hides the field: no event
        // clears a name that was already sent.
        binding.switchSaveAccount.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            viewModel.onFormChanged(new DigitalChangeFormEvent.SaveAccountToggleChanged(isChecked));
            binding.tilName.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });


        viewModel.getUiState().observe(this, new Observer<Event<DigitalChangeUiState>>() {
            @Override
            public void onChanged(Event<DigitalChangeUiState> event) {
                // The progress dialog is hidden on every emission, and the state is handled only
                // when the event still yields content.
                DigitalChangeUiState digitalChangeUiState = event.getContentIfNotHandled();
                AppUtils.hideProgressDialog();
                if (digitalChangeUiState != null) {
                    SimpleDialog simpleDialog;
                    if (digitalChangeUiState instanceof DigitalChangeUiState.ShowError) {
                        // Error codes map to string resources by name at runtime; for example,
                        // code 3 looks up error_code_change_3.
                        int code = ((DigitalChangeUiState.ShowError) digitalChangeUiState).getCode();
                        binding.tilIdNumber.setErrorEnabled(false);
                        String errorCode = "error_code_change_" + code;
                        IconMessageDialogFragment dialogFragment =
                                IconMessageDialogFragment.newInstance(R.drawable.ic_error_red_x,
                                        getString(getResources().getIdentifier(errorCode, "string",
                                                getPackageName())));
                        dialogFragment.show(getSupportFragmentManager(), null);
                        enableFields();
                    } else if (digitalChangeUiState instanceof DigitalChangeUiState.ShowTechnicalError) {
                        binding.tilIdNumber.setErrorEnabled(false);
                        // With multiple digital change, the user can retry or switch to the
                        // wallet; otherwise a retry is the only option.
                        if (isMultipleDigitalChange) {
                            showChangePaymentMethodDialog();
                        } else {
                            showRetryDialog();
                        }
                    } else if (digitalChangeUiState instanceof DigitalChangeUiState.ShowDigitalChangeSuccess) {
                        binding.tilIdNumber.setErrorEnabled(false);
                        // The screen finishes only when the dialog's accept action runs, returning
                        // RESULT_SUCCESS_CODE with CHANGE_BY_WALLET set to false.
                        simpleDialog = SimpleDialog.Companion.successWithTitle(getString(R.string.text_digital_change_pago_movil_success, amountToShow), getString(R.string.text_accept),
                                () -> {
                                    Intent intent = new Intent();
                                    intent.putExtra(CHANGE_BY_WALLET, false);
                                    setResult(RESULT_SUCCESS_CODE, intent);
                                    finish();
                                    return null;
                                });
                        simpleDialog.show(getSupportFragmentManager(), null);
                    } else if (digitalChangeUiState instanceof DigitalChangeUiState.ShowDigitalChangeSuccessInWallet) {
                        // The wallet amount comes from the state rather than from amountToShow,
                        // and String.format uses the default locale for it.
                        Double walletAmount = ((DigitalChangeUiState.ShowDigitalChangeSuccessInWallet) digitalChangeUiState).getAmount();
                        binding.tilIdNumber.setErrorEnabled(false);
                        simpleDialog = SimpleDialog.Companion.successWithTitle(getString(R.string.text_digital_change_km_success, String.format("%.2f",
                                walletAmount)),
                                getString(R.string.text_accept),
                                () -> {
                                    Intent intent = new Intent();
                                    intent.putExtra(CHANGE_BY_WALLET, true);
                                    setResult(RESULT_SUCCESS_CODE, intent);
                                    finish();
                                    return null;
                                });
                        simpleDialog.show(getSupportFragmentManager(), null);

                    } else if (digitalChangeUiState instanceof DigitalChangeUiState.ShowGeneralError) {
                        binding.tilIdNumber.setErrorEnabled(false);
                        AppUtils.showToast(getString(R.string.text_try_again_error),
                                DigitalChangeActivity.this);
                    } else if (digitalChangeUiState instanceof DigitalChangeUiState.ShowInvalidDocumentError) {
                        // Invalid document is the only state that turns the ID field error on;
                        // every other handled state turns it off.
                        binding.tilIdNumber.setErrorEnabled(true);
                        binding.tilIdNumber.setError(getString(R.string.text_invalid_document));
                    }
                }
            }
        });
    }

    /**
     * Offers two actions, and each shows the progress dialog again. Retry calls sendDigitalChange
     * and the other action calls getDigitalChangeInWallet; both results come back through the
     * UI-state observer.
     */
    public void showChangePaymentMethodDialog() {
        SimpleDialog.Companion.errorWithTitleProblems(getString(R.string.error_change_payment_method), getString(R.string.text_re_try),
                () -> {
                    AppUtils.showProgressDialog(this, "", false, null);
                    viewModel.sendDigitalChange();
                    return null;
                },
                getString(R.string.text_problems_km),
                () -> {
                    AppUtils.showProgressDialog(this, "", false, null);
                    viewModel.getDigitalChangeInWallet();
                    return null;
                }).show(getSupportFragmentManager(), null);
    }

    /**
     * A retry-only dialog with the fixed error_code_change_3 message; retrying resends the current
     * form through sendDigitalChange.
     */
    public void showRetryDialog() {
        DigitalChangeDialogFragment simpleDialog = DigitalChangeDialogFragment.newInstance(
                getString(R.string.error_code_change_3),
                R.drawable.ic_error_red_x,
                0,
                getString(R.string.text_re_try), () -> {
                    AppUtils.showProgressDialog(this, "", false, null);
                    viewModel.sendDigitalChange();
                    return null;
                });
        simpleDialog.show(getSupportFragmentManager(), null);
    }

    class Dog {
        String name;

        public Dog(String name) {
            this.name = name;
        }
    }
}
