/*
 * Declares the server routes as Retrofit calls, each returning a Call that the caller executes or
 * enqueues. Four routes send multipart forms made of one file part plus named text fields. Most
 * others POST a prebuilt JSON RequestBody, and the GET routes take query maps, single query values
 * or path segments. Replies decode through Gson into model classes, into JsonObject trees read by
 * field name, or stay raw as ResponseBody. Two routes start with a slash and take their auth
 * values as per-call headers.
 */
package app.api;

import com.jalnoria.eber.models.datamodels.CredicardData;
import com.jalnoria.eber.models.datamodels.Document;
import com.jalnoria.eber.models.datamodels.PagoAccountResponse;
import com.jalnoria.eber.models.datamodels.SaveUserCustomerId;
import com.jalnoria.eber.models.responsemodels.AddWalletResponse;
import com.jalnoria.eber.models.responsemodels.AddWalletWithPagoMovilResponse;
import com.jalnoria.eber.models.responsemodels.AllEmergencyContactsResponse;
import com.jalnoria.eber.models.responsemodels.BolivaresCurrencyForWalletResponse;
import com.jalnoria.eber.models.responsemodels.CancelTripResponse;
import com.jalnoria.eber.models.responsemodels.CardsResponse;
import com.jalnoria.eber.models.responsemodels.CityResponse;
import com.jalnoria.eber.models.responsemodels.CountriesResponse;
import com.jalnoria.eber.models.responsemodels.DefaultMessageResponse;
import com.jalnoria.eber.models.responsemodels.DistanceResponse;
import com.jalnoria.eber.models.responsemodels.DocumentResponse;
import com.jalnoria.eber.models.responsemodels.EmergencyContactResponse;
import com.jalnoria.eber.models.responsemodels.FavouriteDriverResponse;
import com.jalnoria.eber.models.responsemodels.GetTripEstimateResponse;
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.models.responsemodels.PagoAccountDeleteResponse;
import com.jalnoria.eber.models.responsemodels.PagoTransactionResponse;
import com.jalnoria.eber.models.responsemodels.ReferralCreditResponse;
import com.jalnoria.eber.models.responsemodels.SchedulesTripResponse;
import com.jalnoria.eber.models.responsemodels.SettingsDetailsResponse;
import com.jalnoria.eber.models.responsemodels.SkipAutomaticPaymentResponse;
import com.jalnoria.eber.models.responsemodels.TripHistoryDetailResponse;
import com.jalnoria.eber.models.responsemodels.TripHistoryResponse;
import com.jalnoria.eber.models.responsemodels.TripResponse;
import com.jalnoria.eber.models.responsemodels.UploadPaymentPhotoResponse;
import com.jalnoria.eber.models.responsemodels.UserDataResponse;
import com.jalnoria.eber.models.responsemodels.VerificationResponse;
import com.jalnoria.eber.models.responsemodels.WalletHistoryResponse;
import com.jalnoria.eber.refactor.modules.near_provider.data.models.ProviderDetailResponse;

import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;

/**
 * Retrofit endpoint declarations. Relative paths resolve against the base URL of whichever
 * Retrofit instance creates this service. Most POSTs send a prebuilt RequestBody as the raw body
 * and declare the JSON content type in a fixed header.
 */
public interface ApiService {

  /**
   * One of three routes with no parameters; the other two are the city and country list POSTs, for
   * which Retrofit sends an empty body.
   */
  @GET("healthCheck")
  Call<IsSuccessResponse> healthCheck();

  @Multipart
  @POST("userregister")
  Call<UserDataResponse> registerUser(@Part MultipartBody.Part file,
                                      @PartMap Map<String, RequestBody> data);

  /**
   * Decodes into Document itself, while getUserDocument decodes into DocumentResponse.
   */
  @Multipart
  @POST("uploaduserdocument")
  Call<Document> uploadUserDocument(@Part MultipartBody.Part file,
                                    @PartMap Map<String, RequestBody> data);

  @Multipart
  @POST("upload_payment_photo")
  Call<UploadPaymentPhotoResponse> uploadPaymentPhoto(@Part MultipartBody.Part file,
                                                      @PartMap Map<String, RequestBody> data);

  /**
   * Same userupdate path as updateEmail, which sends a JSON body instead of a multipart form.
   */
  @Multipart
  @POST("userupdate")
  Call<UserDataResponse> updateUser(@Part MultipartBody.Part file,
                                    @PartMap Map<String, RequestBody> data);

  /**
   * Content-Type is fixed here rather than taken from the RequestBody, so callers must pass JSON
   * text.
   */
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("userslogin")
  Call<UserDataResponse> loginUser(@Body RequestBody requestBody);

  /**
   * ApiClient.toJsonRequestBody builds these bodies from a JSONObject; the multipart media type it
   * sets is replaced on the wire by this header's JSON type.
   */
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("logout")
  Call<IsSuccessResponse> logoutUser(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("get_provider_info")
  Call<ProviderDetailResponse> getProviderInfo(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("get_tickets")
  Call<IsSuccessResponse> getTickets(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("get_all_city_list")
  Call<CityResponse> getCity();

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("user_city_associate")
  Call<IsSuccessResponse> associateUserCity(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("get_country_city_list")
  Call<CountriesResponse> getCountryCityList();

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("apply_referral_code")
  Call<IsSuccessResponse> applyReferralCode(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("forgotpassword")
  Call<IsSuccessResponse> forgotPassword(@Body RequestBody requestBody);

  /**
   * Add and update both decode into EmergencyContactResponse, delete returns only
   * IsSuccessResponse, and the list comes back as AllEmergencyContactsResponse.
   */
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("add_emergency_contact")
  Call<EmergencyContactResponse> addEmergencyContact(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("delete_emergency_contact")
  Call<IsSuccessResponse> deleteEmergencyContact(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("get_emergency_contact_list")
  Call<AllEmergencyContactsResponse> getEmergencyContactList(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("update_emergency_contact")
  Call<EmergencyContactResponse> updateEmergencyContact(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("verification")
  Call<VerificationResponse> verifyUser(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("update_password")
  Call<IsSuccessResponse> updatePassword(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("getuserdocument")
  Call<DocumentResponse> getUserDocument(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("updateuserdevicetoken")
  Call<IsSuccessResponse> updateUserDeviceToken(@Body RequestBody requestBody);

  /**
   * Sets the user's email: user_id, token and email in a JSON body, on the profile update route.
   */
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("userupdate")
  Call<IsSuccessResponse> updateEmail(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("get_user_setting_detail")
  Call<SettingsDetailsResponse> getActualSettingDetail(@Body RequestBody requestBody);

  /**
   * The history list and the single-trip detail use separate models, TripHistoryResponse and
   * TripHistoryDetailResponse.
   */
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("userhistory")
  Call<TripHistoryResponse> getUserHistory(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("usertripdetail")
  Call<TripHistoryDetailResponse> getUserTripDetail(@Body RequestBody requestBody);

  /**
   * The reply stays a raw ResponseBody for the caller to parse. Each map entry becomes one query
   * parameter on this relative path.
   */
  @GET("api/directions/json")
  Call<ResponseBody> getDirections(@QueryMap Map<String, String> params);

  @GET("api/distancematrix/json")
  Call<ResponseBody> getDistanceMatrix(@QueryMap Map<String, String> params);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("get_trip_estimate")
  Call<GetTripEstimateResponse> getTripEstimate(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("usergettripstatus")
  Call<TripResponse> getUserTripStatus(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("usergiverating")
  Call<IsSuccessResponse> submitUserRating(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("set_home_address")
  Call<IsSuccessResponse> setHomeAddress(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("getfuturetrip")
  Call<SchedulesTripResponse> getFutureTrips(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("setgooglemappath")
  Call<IsSuccessResponse> setGoogleMapPath(@Body RequestBody requestBody);

  @GET("last/notification?userType=1")
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  Call<JsonObject> getLastNotification(@Query("cityId") String cityId,
                                       @Query("user_id") String user_id,
                                       @Query("token") String token);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("chat_push_notification")
  Call<IsSuccessResponse> sendChatPushNotification(@Body RequestBody requestBody);

  /**
   * Decodes into CardsResponse, the same model as the next route and refreshCards.
   */
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("get_stripe_payment_intent")
  Call<CardsResponse> getStripePaymentIntent(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("get_stripe_add_card_intent")
  Call<CardsResponse> getStripeAddCardIntent(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("addcard")
  Call<IsSuccessResponse> addCard(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("cards")
  Call<CardsResponse> refreshCards(@Body RequestBody requestBody);

  /**
   * A GET with a JSON Content-Type header but no body: the three strings go in the query, and any
   * that are null are skipped.
   */
  @GET("default_messages_trip")
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  Call<DefaultMessageResponse> getDefaultTripMessages(@Query("user_type") String user_type,
                                                      @Query("trip_id") String trip_id,
                                                      @Query("token") String token);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("card_selection")
  Call<IsSuccessResponse> selectCard(@Body RequestBody requestBody);

  /**
   * longLat fills the {longLat} path segment, and the three flags go out as true or false query
   * values.
   */
  @GET("driving/{longLat}")
  Call<DistanceResponse> getDistanceRoute(@Path("longLat") String longLat,
                                          @Query("overview") boolean overview,
                                          @Query("alternatives") boolean alternatives,
                                          @Query("steps") boolean steps);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("get_favourite_driver")
  Call<FavouriteDriverResponse> getFavouriteDrivers(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("add_favourite_driver")
  Call<IsSuccessResponse> addFavouriteDriver(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("remove_favourite_driver")
  Call<IsSuccessResponse> removeFavouriteDriver(@Body RequestBody requestBody);

  /**
   * Decodes into the same FavouriteDriverResponse model as getFavouriteDrivers.
   */
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("get_all_driver_list")
  Call<FavouriteDriverResponse> getAllDriverList(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("twilio_voice_call")
  Call<IsSuccessResponse> makeTwilioVoiceCall(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("get_bolivares_currency_for_wallet")
  Call<BolivaresCurrencyForWalletResponse> getBolivaresCurrencyForWallet(
      @Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("user_accept_reject_corporate_request")
  Call<IsSuccessResponse> respondCorporateRequest(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("pay_stripe_intent_payment")
  Call<IsSuccessResponse> payStripeIntent(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("pay_payment")
  Call<IsSuccessResponse> payPayment(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("add_wallet_amount")
  Call<AddWalletResponse> addWalletAmount(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("get_wallet_history")
  Call<WalletHistoryResponse> getWalletHistory(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("get_user_referal_credit")
  Call<ReferralCreditResponse> getUserReferralCredit(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("pago_movil_transactions")
  Call<PagoTransactionResponse> getPagoMovilTransactions(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("change_user_wallet_status")
  Call<IsSuccessResponse> changeUserWalletStatus(@Body RequestBody requestBody);

  /**
   * Account list and account delete decode into separate models, PagoAccountResponse and
   * PagoAccountDeleteResponse.
   */
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("pago_movil_accounts")
  Call<PagoAccountResponse> getPagoMovilAccounts(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("pago_movil_account_delete")
  Call<PagoAccountDeleteResponse> deletePagoMovilAccount(@Body RequestBody requestBody);

  /**
   * Decodes into SaveUserCustomerId, a class from the datamodels package rather than
   * responsemodels.
   */
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("save_user_customer_id")
  Call<SaveUserCustomerId> saveUserCustomerId(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("skip_automatic_pago_movil")
  Call<SkipAutomaticPaymentResponse> skipAutomaticPagoMovil(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("zelle_payment")
  Call<IsSuccessResponse> payZelle(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("/v2/trip/cancel/user")
  Call<CancelTripResponse> cancelUserTrip(
      @Header("Authorization") String token,
      @Header("token") String sessionToken,
      @Header("user-id") String userId,
      @Body RequestBody requestBody);

  /**
   * JsonObject replies are not bound to a model: Gson parses them into a tree that the caller
   * reads by field name.
   */
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("get_yuno_checkout_session")
  Call<JsonObject> getYunoCheckoutSession(@Body RequestBody requestBody);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("get_yuno_customer_session")
  Call<JsonObject> getYunoCustomerSession(@Body RequestBody requestBody);

  /**
   * Each map entry becomes a query parameter; Retrofit throws if the map holds a null key or
   * value.
   */
  @GET("yuno/payment-methods")
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  Call<JsonObject> getYunoPaymentMethods(@QueryMap Map<String, String> params);
  /**
   * cancel, enrollment, unenrollment and payment under the yuno/ prefix all POST a RequestBody and
   * return an untyped JsonObject.
   */
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("yuno/cancel")
  Call<JsonObject> cancelYuno(@Body RequestBody body);
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("yuno/enrollment")
  Call<JsonObject> enrollYuno(@Body RequestBody body);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("yuno/unenrollment")
  Call<JsonObject> unenrollYuno(@Body RequestBody body);
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("yuno/payment")
  Call<JsonObject> payYuno(@Body RequestBody body);
  /**
   * The only JSON route whose body is a model object instead of a RequestBody: the Gson converter
   * serializes CredicardData into the request body.
   */
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("credicard/payment")
  Call<JsonObject> creditCardPayment(@Body CredicardData body);
  /**
   * Sends a prebuilt RequestBody, unlike creditCardPayment just above, which takes CredicardData.
   */
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("credicard/sendtoken")
  Call<JsonObject> sendCreditCardToken(@Body RequestBody body);

  /**
   * card fills the path segment between credicard/ and /info.
   */
  @GET("credicard/{card}/info")
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  Call<JsonObject> getCreditCardInfo(@Path("card") String card);

  /**
   * Decodes into VerificationResponse, the same model as verifyUser and checkUserRegistered.
   */
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("get_otp")
  Call<VerificationResponse> getOtp(@Body RequestBody body);

  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @POST("check_user_registered")
  Call<VerificationResponse> checkUserRegistered(@Body RequestBody requestBody);

  /**
   * Same pattern as cancelUserTrip: an absolute path that drops any path in the base URL, plus
   * Authorization, token and user-id headers supplied by the caller.
   */
  @Headers("Content-Type: application/json;charset=UTF-8")
  @POST("/V2/bank-transaction/add-km-pago-movil")
  Call<AddWalletWithPagoMovilResponse> addKmPagoMovilWallet(
      @Header("Authorization") String token,
      @Header("token") String sessionToken,
      @Header("user-id") String userId,
      @Body RequestBody requestBody);



}
