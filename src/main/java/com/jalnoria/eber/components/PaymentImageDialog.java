/*
 * Shows a dialog where the user attaches a photo as proof of a trip payment and uploads it. The
 * constructor inflates the layout, picks which payment-details section to show and writes the
 * formatted amounts, and onCreate then wires the buttons. The camera and gallery buttons launch
 * activities through the hosting MainDrawerActivity, so their results arrive at that activity, and
 * this dialog only learns of an image when handleGalleryResult or showSelectedImage is called.
 * Both of those read the shared imageUri and set imagePath. Submitting is refused until imagePath
 * is set; a successful upload replaces this dialog with a confirmation that restarts the app.
 */
package com.jalnoria.eber.components;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.models.responsemodels.UploadPaymentPhotoResponse;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.ridery.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseHandler;
import app.util.AppUtils;
import app.util.CurrencyFormatter;
import app.util.FileHelper;
import app.util.LogUtil;
import okhttp3.RequestBody;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentImageDialog extends Dialog {

    public CurrencyFormatter currencyFormatter;
    public MainDrawerActivity activity;
    MyFontButton addPaymentButton;
    MyFontTextView tripAmountText;
    MyFontTextView phoneNumberText;
    MyFontTextView bankNameText;
    MyFontTextView pagoAmountText;
    public LinearLayout uploadImageLayout;
    public CircleImageView imagePreview;
    ImageView closeImage;
    public FileHelper fileHelper;
    /**
     * Empty string means no image chosen yet; submitPayment checks it with TextUtils.isEmpty, and
     * only showSelectedImage sets it.
     */
    public String imagePath = "";
    ImageView galleryButton;
    ImageView cameraButton;
    /**
     * Shared between the pickers and showSelectedImage: openCamera stores the target file's URI
     * before the camera runs, and handleGalleryResult stores the picked content URI.
     */
    private Uri imageUri;
    private final NumberFormat amountFormat ;
    private final int paymentType;
    public LinearLayout zelleLayout;
    public LinearLayout pagoMovilLayout;
    private PaymentDetailDialog acceptDialog;

    public PaymentImageDialog(MainDrawerActivity activity, Double tripAmount, int detailsPaymentType, int paymentType) {
        super(activity);
        this.activity = activity;
        this.paymentType = paymentType;
        setContentView(R.layout.dialog_add_payment_image);
        currencyFormatter = CurrencyFormatter.getInstance(activity);
        fileHelper = new FileHelper(activity);
        // Formats tripAmount in the current trip's currency, through the activity's
        // currencyHelper.
        amountFormat=activity.currencyHelper.getCurrencyFormat(
                CurrentTrip.getInstance().getCurrencyCode());
        addPaymentButton = findViewById(R.id.btnAddPayment);
        tripAmountText = findViewById(R.id.tvTripAmount);
        phoneNumberText = findViewById(R.id.tvPhNumber);
        bankNameText = findViewById(R.id.tvBankName);
        uploadImageLayout = findViewById(R.id.llUploadImage);
        pagoAmountText = findViewById(R.id.tvTripAmountPago);
        closeImage = findViewById(R.id.ivClose);
        imagePreview = findViewById(R.id.ivImage);
        cameraButton = findViewById(R.id.ivCamera);
        galleryButton = findViewById(R.id.ivGallery);
        zelleLayout=findViewById(R.id.llzelle);
        pagoMovilLayout=findViewById(R.id.llPagoMovil);

        // Show the payment details section matching the payment type
        if(detailsPaymentType == 3||detailsPaymentType == 8){
            zelleLayout.setVisibility(View.VISIBLE);
            pagoMovilLayout.setVisibility(View.GONE);
        }else if(detailsPaymentType == 4 || detailsPaymentType == 9){
            pagoMovilLayout.setVisibility(View.VISIBLE);
            zelleLayout.setVisibility(View.GONE);
        }

        // When tripAmount is null, neither amount line gets text.
        if (tripAmount != null) {
            String stringTripAmount = getContext().getResources().getString(R.string.text_amount_to_paid) + amountFormat.format(tripAmount)  + ".";
            tripAmountText.setText(stringTripAmount);
            // Dots group thousands and a comma separates the fraction, whatever the default locale,
            // so 1234567 shows as 1.234.567. At most two fraction digits are kept, and none when they
            // are zero.
            DecimalFormatSymbols pagoSymbols = new DecimalFormatSymbols(Locale.ROOT);
            pagoSymbols.setGroupingSeparator('.');
            pagoSymbols.setDecimalSeparator(',');
            // With this pattern and these symbols, 1234.5 gives "1.234,5" and 1234.567 rounds to
            // "1.234,57" under DecimalFormat's default half-even rounding.
            DecimalFormat decimalFormat = new DecimalFormat("###,###,###.##", pagoSymbols);
            String amountPago = decimalFormat.format(tripAmount);
            String stringTripAmountPago = getContext().getResources().getString(R.string.text_amount_to_paid) +"BS."+ amountPago + ".";
            pagoAmountText.setText(stringTripAmountPago);
        }
        String stringPhNumber = getContext().getResources().getString(R.string.text_ph_number) + "04125550100" + ".";
        phoneNumberText.setText(stringPhNumber);
        String stringBankName = getContext().getResources().getString(R.string.text_bank_name) + "Bancamiga" + ".";
        bankNameText.setText(stringBankName);
        // The window fills the screen width and wraps its height, and the window background is
        // cleared so only the layout's own background shows.
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    private void submitPayment() {
        if (TextUtils.isEmpty(imagePath)) {
            AppUtils.showToast(activity.getResources().getString(R.string.msg_upload_image), activity);
            return;
        } else {
            // Runs only once an image has been chosen; the else adds nothing beyond the early
            // return.
            uploadPaymentPhoto();
        }
    }

    private void checkCameraPermission() {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (result != PackageManager.PERMISSION_GRANTED) {
            // The camera is not opened on this path; the grant result goes to the activity's
            // permission callback under request code 8, and this method does nothing more.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 8);
        } else {
            openCamera();
        }
    }

    private void checkStoragePermission() {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            // As with the camera, the gallery opens only if permission is already granted;
            // otherwise the request goes to the activity under request code 9.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 9);
        } else {
            openGallery();
        }
    }

    private void uploadPaymentPhoto() {
        AppUtils.showProgressDialog(activity, activity.getResources().getString(R.string.msg_waiting_for_ratting), false, null);
        HashMap<String, RequestBody> map = new HashMap<>();
        // Text parts sent next to the file part named "payment_photo"; both ids come from the
        // activity's preference helper.
        map.put("user_id", ApiClient.toPlainRequestBody(activity.preferenceHelper.getUserId()));
        map.put("trip_id", ApiClient.toPlainRequestBody(activity.preferenceHelper.getTripId()));
        ApiClient.getRetrofit().create(ApiService.class)
                .uploadPaymentPhoto(ApiClient.createFilePart(activity, imagePath, "payment_photo"), map)
                .enqueue(new Callback<UploadPaymentPhotoResponse>() {
                    @Override
                    public void onResponse(Call<UploadPaymentPhotoResponse> call, Response<UploadPaymentPhotoResponse> response) {
                        // The progress dialog is hidden before the response is checked, so it
                        // closes even when the reply is invalid.
                        AppUtils.hideProgressDialog();
                        if (ResponseHandler.getInstance().isResponseValid(response)) {
                            // If the response is invalid or success is false, nothing is shown and
                            // this dialog stays open, so the user can try again.
                            if (response.body().getSuccess()) {
                                // The anonymous subclass refers to the acceptDialog field, because
                                // the confirmation dismisses itself before restarting the app.
                                acceptDialog = new PaymentDetailDialog(activity, activity.getResources().getString(R.string.msg_payment_done), null, activity.getResources().getString(R.string.text_accept)) {
                                    @Override
                                    protected void goWithAccept() {
                                        acceptDialog.dismiss();
                                        AppUtils.restartApp();
                                    }

                                };
                                acceptDialog.show();
                                // This dialog closes right after the confirmation appears, leaving
                                // only the confirmation on screen.
                                PaymentImageDialog.this.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UploadPaymentPhotoResponse> call, Throwable t) {
                        AppUtils.hideProgressDialog();
                        // On a network failure the error is only logged; imagePath stays as it
                        // was, so pressing the button again resends the same photo.
                        LogUtil.logThrowable(PaymentImageDialog.class.getSimpleName(), t);
                    }
                });
    }

    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The picked image returns to the activity's onActivityResult with request code 4, and its
        // Intent has to be passed to handleGalleryResult.
        activity.startActivityForResult(intent, 4);
    }

    public void showSelectedImage() {
        File file = FileHelper.getFileFromUri(activity, activity.getContentResolver(), imageUri);
        // If the URI can't be turned into a file, imagePath keeps its previous value and the
        // preview is left as it was.
        if (file == null) {
            return;
        }
        imagePath = file.getPath();
        // The preview is loaded by the activity's loadProfileImage from the URI, not from the
        // copied file path.
        activity.loadProfileImage(imageUri);
        uploadImageLayout.setVisibility(View.GONE);
        imagePreview.setVisibility(View.VISIBLE);
    }

    public void handleGalleryResult(Intent data) {
        // A null Intent, for example when the picker is cancelled, leaves imageUri and imagePath
        // unchanged.
        if (data != null) {
            imageUri = data.getData();
            showSelectedImage();
        }
    }

    public void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (AppUtils.isAboveOrEqualNougat()) {
            imageUri = FileProvider.getUriForFile(activity, activity.getPackageName(),
                    fileHelper.createImageFile());
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(fileHelper.createImageFile());
        }
        // The camera writes the full image to imageUri, and the dialog reads that file only when
        // showSelectedImage is called after the result with request code 5.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(takePictureIntent, 5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views were found in the constructor after setContentView, so they are not null when
        // onCreate runs on the first show.
        addPaymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPayment();
            }
        });
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCameraPermission();
            }
        });
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStoragePermission();
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
