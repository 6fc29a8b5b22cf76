package com.jalnoria.eber;

// A stand-in for Facebook's sign-in service: its log-in hands the app an access token for a
// Facebook account, and its Graph host (graph.facebook.com, not reachable here) answers the "me"
// request made with that token from the account's profile. A Robolectric shadow of GraphRequest
// (registered in src/test/resources/robolectric.properties, so for the tests only) answers a "me"
// request on the main thread, as the SDK delivers its answers, with the fields it asks for (an
// unknown token gets Graph's error 190); every other request goes to the SDK as it is.

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Handler;
import android.os.Looper;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.LoginClient;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(GraphRequest.class)
public class FacebookGraph {
  /** Facebook's accounts by the access token its log-in handed out for them. */
  private static final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();

  @RealObject private GraphRequest request;

  /**
   * A Facebook account with this profile, signed in on Facebook's log-in for the app's request:
   * the access token that the log-in hands back, with the permissions the app asked for.
   */
  public static AccessToken signIn(LoginClient.Request login, String id, String firstName, String lastName, String email)
      throws JSONException {
    String token = "fb-token-" + id + "-" + System.nanoTime();
    accounts.put(token, new JSONObject().put("id", id).put("first_name", firstName).put("last_name", lastName)
        .put("name", firstName + " " + lastName).put("email", email));
    Date expires = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60));
    return new AccessToken(token, login.getApplicationId(), id, login.getPermissions(), new ArrayList<>(), new ArrayList<>(),
        AccessTokenSource.WEB_VIEW, expires, new Date(), expires);
  }

  @Implementation
  protected GraphRequestAsyncTask executeAsync() throws JSONException {
    if (!"me".equals(request.getGraphPath())) {
      return reflector(Sdk.class, request).executeAsync();
    }
    String token = request.getAccessToken() != null
        ? request.getAccessToken().getToken() : request.getParameters().getString("access_token");
    JSONObject account = token == null ? null : accounts.get(token);
    GraphResponse answer;
    if (account == null) {
      answer = new GraphResponse(request, null, new FacebookRequestError(190, "OAuthException", "Invalid OAuth access token."));
    } else {
      // the fields asked for (id, name when none is named), those the profile holds
      String fields = request.getParameters().getString("fields", "id,name");
      JSONObject me = new JSONObject();
      for (String field : fields.split(",")) {
        if (account.has(field.trim())) {
          me.put(field.trim(), account.get(field.trim()));
        }
      }
      answer = new GraphResponse(request, null, me.toString(), me);
    }
    GraphRequest.Callback callback = request.getCallback();
    if (callback != null) {
      new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(answer));
    }
    return null;
  }

  @ForType(GraphRequest.class)
  interface Sdk {
    @Direct
    GraphRequestAsyncTask executeAsync();
  }
}
