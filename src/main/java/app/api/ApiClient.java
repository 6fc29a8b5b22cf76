/*
 * Builds the shared HTTP client and Retrofit instance that API services run on, and turns JSON
 * objects, plain values and files into request bodies or multipart parts. createHttpClient sets
 * timeouts and adds an interceptor that puts the current language on each request. getRetrofit
 * wraps one such client and reuses it until setLanguage clears the cache. All state is static, so
 * the language, base URL and cached instances are shared by every caller.
 */
package app.api;

import android.content.Context;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.google.gson.Gson;
import com.ridery.R;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Retrofit;

import app.util.LogUtil;

/**
 * Process-wide holder for the shared HTTP client, the cached Retrofit instance and helpers that
 * build request parts. Every field is static, so all callers share one language, socket URL and base
 * URL.
 */
public class ApiClient {
  public static final String TAG = "b";

  private static Retrofit retrofit;
  private static Context context;
  private static String language;
  private static Gson gson;
  public static String socketUrl = "";
  /**
   * Read only when getRetrofit builds a new instance, so a change here reaches requests only after
   * the cached instance is cleared.
   */
  public static String baseUrl = "";
  public static String defaultBaseUrl = "https://leopardus-pardalis.ridery.app/";

  public static MediaType placeholderMediaType = MediaType.parse("placeholder/*");
  private static MediaType multipartMediaType = MediaType.parse("multipart/form-data");

  public static OkHttpClient createHttpClient() {
    return new OkHttpClient().newBuilder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(50, TimeUnit.SECONDS)
        .writeTimeout(50, TimeUnit.SECONDS)
        .addInterceptor(ApiClient::addLanguageParam)
        .build();
  }

  public static Retrofit getRetrofit() {
    if (retrofit == null) {
      // Factory order matters because Retrofit asks each one in turn: scalars takes String and
      // primitive types, and Gson, which accepts any type, handles the rest.
      retrofit = new Retrofit.Builder().client(createHttpClient())
          .addConverterFactory(ScalarsConverterFactory.create())
          .addConverterFactory(GsonConverterFactory.create())
          .baseUrl(getBaseUrl())
          .build();
    }
    return retrofit;
  }

  public static Gson getGson() {
    if (gson == null) {
      gson = new Gson();
    }
    return gson;
  }

  private static String getBaseUrl() {
    // Empty means defaultBaseUrl is used as given. Otherwise a slash is appended, because Retrofit
    // requires a base URL that ends in one, so "x" becomes "x/".
    if (baseUrl.isEmpty()) {
      return defaultBaseUrl;
    }
    return baseUrl + "/";
  }

  // adds the current language as a "lang" header to every request
  private static Response addLanguageParam(Interceptor.Chain chain) throws IOException {
    // language is read from the static field on every request, so a new value applies from the
    // next request on.
    return chain.proceed(chain.request().newBuilder().addHeader("lang", language).build());
  }

  public static RequestBody toJsonRequestBody(JSONObject js) {
    return RequestBody.create(multipartMediaType, js.toString());
  }

  public static MultipartBody.Part createFilePart(Context context, String filePath,
                                                  String partName) {

    File file = null;
    try {
      file = new File(filePath);
    } catch (NullPointerException e) {
      LogUtil.logException(TAG, e);
    }
    /*
     * create RequestBody instance from file
     * */
    final RequestBody requestFile = RequestBody.create(placeholderMediaType, file);

    /*
     * MultipartBody.Part sends the app name as the file name
     * */
    return MultipartBody.Part.createFormData(
        partName, context.getResources().getString(R.string.app_name), requestFile);
  }

  public static RequestBody toPlainRequestBody(Object data) {
    // String.valueOf gives the text form of any value: 42 becomes "42" and null becomes "null".
    return RequestBody.create(multipartMediaType, String.valueOf(data));
  }

  /**
   * Builds a fresh, uncached instance on each call and registers only Gson, so unlike
   * getRetrofit's instance it has no scalars converter for String types.
   */
  public Retrofit createRetrofitWithBaseUrl(String baseUrl) {
    return new Retrofit.Builder().client(createHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(baseUrl)
        .build();
  }

  public static void setContext(Context c) {
    context = c;
  }

  public static void setLanguage(String lang) {
    language = lang;
    // drop the cached retrofit instance so it is rebuilt on next use
    retrofit = null;
  }
}
