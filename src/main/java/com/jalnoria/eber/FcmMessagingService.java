/*
 * Receives Firebase Cloud Messaging pushes, passes Braze pushes to the Braze SDK, and turns every
 * other push into system notifications and app broadcasts. onMessageReceived copies the message's
 * data map and its parsed "extraParam" JSON into instance fields. It then offers the message to
 * handleDataMessage (ids 382 and 383), and if that does not consume it, dispatches the "id"
 * through handlePushAction. Each case there pairs a localized text from getPushMessage with a
 * notification and a local or global broadcast. showNotification, handleNotificationMessage and
 * the broadcast helpers read those shared fields, so they are only valid after onMessageReceived
 * has filled them for the current message. onNewToken stores a refreshed device token and, when a
 * session token exists, posts it to the server.
 */
package com.jalnoria.eber;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ResourcesCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.braze.push.BrazeFirebaseMessagingService;
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.refactor.modules.main.presentation.NewMainActivity;
import com.jalnoria.eber.refactor.modules.message_center.MessageCenterActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.ridery.R;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseHandler;
import app.util.AppUtils;
import app.locale.LocaleContextWrapper;
import app.util.LogUtil;
import app.util.PreferenceHelper;

public class FcmMessagingService extends FirebaseMessagingService {

    /**
     * Heading text for the current push, taken from the data "title". showNotification overwrites
     * it with the trip-booked title for booking targets and upcoming scheduled trips.
     */
    String title;
    String userName;
    /**
     * Filled with optString from the extra JSON, so they are empty strings when the keys are
     * missing and null when there was no parsable "extraParam"; only the 318 and 319 texts use
     * them.
     */
    String tripCount;
    /**
     * Data map of the message being handled; handleDataMessage and sendLocalBroadcastWithExtra
     * read it.
     */
    private Map<String, String> dataPayload;
    /**
     * Parsed "extraParam" of the current message, reset to null for each message and left null
     * when the value is absent or not valid JSON.
     */
    private JSONObject extraPayload;
    /**
     * Assigned in onMessageReceived before any dispatch; the local broadcast helpers depend on
     * that assignment having happened.
     */
    private LocalBroadcastManager broadcaster;

    /**
     * Looks up the string resource named "PUSH_MESSAGE_" plus the id, so "203" resolves
     * PUSH_MESSAGE_203 in the wrapped locale. When no such resource exists, getIdentifier yields
     * 0, getString throws NotFoundException, and the raw id becomes the text.
     */
    private String getPushMessage(String id) {
        String message;
        try {
            int identifier = getResources().getIdentifier(
                    "PUSH_MESSAGE_" + id, "string", getPackageName()
            );
            message = getResources().getString(identifier);
        } catch (Resources.NotFoundException ex) {
            message = id;
        }

        return message;
    }

    private int getNotificationIcon() {
        // small icon drawable resource
        return R.drawable.ic_notification;
    }

    /**
     * Returns true when the message is fully handled and onMessageReceived must stop. 382 is
     * swallowed silently, 383 is shown as a message-center notification, and every other id
     * returns false so handlePushAction runs. For 383 the result is handleNotificationMessage's,
     * so a false there sends "383" on to handlePushAction's default case.
     */
    private boolean handleDataMessage(RemoteMessage m) {
        switch (dataPayload.get("id")) {
            case "382":
                // consumed without showing anything
                return true;

            case "383":
                // message center notification
                break;

            default:
                return false;
        }

        // Records the FCM send time, in epoch milliseconds, as the last message date before the
        // notification is built.
        PreferenceHelper.getInstance(this).putLastMessageDate(new Date(m.getSentTime()), true);
        String titleText = dataPayload.get("title");
        String bodyText = dataPayload.get("body");
        LogUtil.logInfo("FcmMessagingService", String.format("title: %s; body: %s", titleText, bodyText));
        return handleNotificationMessage(m, titleText, bodyText);
    }

    /**
     * Fills any title or body the data map lacked. When extraPayload exists, the text comes from
     * its "title" and "body", and a missing key makes the method return false without notifying.
     * Otherwise it reads the FCM notification block, also taking its priority, visibility and
     * count; the count becomes the numeric notification id. With neither source, the values passed
     * in are kept.
     */
    private boolean handleNotificationMessage(RemoteMessage m, String titleText, String bodyText) {
        int priority = NotificationCompat.PRIORITY_DEFAULT;
        int visibility = NotificationCompat.VISIBILITY_PUBLIC;
        // Default numeric id; the tag passed to notify below keeps separate messages from
        // replacing each other even when they share this id.
        int notificationId = 2688;
        if (extraPayload != null) {
            if (titleText == null) {
                try {
                    titleText = extraPayload.getString("title");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            if (bodyText == null) {
                try {
                    bodyText = extraPayload.getString("body");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            LogUtil.logInfo("FcmMessagingService", String.format("A; title: %s; body: %s", titleText, bodyText));
        } else {
            RemoteMessage.Notification n = m.getNotification();
            if (n != null) {
                titleText = n.getTitle();
                bodyText = n.getBody();
                LogUtil.logInfo("FcmMessagingService", String.format("B; title: %s; body: %s", titleText, bodyText));
                if (n.getNotificationPriority() != null) {
                    priority = n.getNotificationPriority();
                }
                if (n.getVisibility() != null) {
                    visibility = n.getVisibility();
                }
                if (n.getNotificationCount() != null) {
                    notificationId = n.getNotificationCount();
                }
            }
        }

        // Users without a session token are sent to the splash screen instead of the message
        // center.
        Class<?> targetActivity = TextUtils.isEmpty(PreferenceHelper.getInstance(getApplicationContext()).getSessionToken()) ? SplashScreenActivity.class : MessageCenterActivity.class;
        Intent intent = new Intent(getApplicationContext(), targetActivity);
        // Clears the existing task so the target activity opens on a fresh stack instead of on top
        // of earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Puts SplashScreenActivity's manifest parents under the target, so Back from the opened
        // screen walks up that chain.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(SplashScreenActivity.class);
        stackBuilder.addNextIntent(intent);
        // From Android 12 a PendingIntent must declare mutability. Here S and above get
        // FLAG_MUTABLE alone, while older versions get FLAG_UPDATE_CURRENT; request code 0 is the
        // same one showNotification uses.
        int desiredFlags = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S
            ? PendingIntent.FLAG_MUTABLE
            : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, desiredFlags);

        // Priority and visibility only matter below Android O; from O on, the channel's importance
        // governs how the notification appears.
        Notification.Builder builder = new Notification.Builder(this)
                .setColor(ResourcesCompat.getColor(getResources(), R.color.color_app_theme_dark, null))
                .setContentTitle(titleText)
                .setContentText(bodyText)
                .setAutoCancel(true)
                .setSmallIcon(getNotificationIcon())
                .setContentIntent(pendingIntent)
                .setPriority(priority)
                .setVisibility(visibility)
                .setCategory(Notification.CATEGORY_MESSAGE);

        NotificationManagerCompat nmc = NotificationManagerCompat.from(this);

        // From Android O a channel is required. Creating one whose id already exists only updates
        // its name, so repeating this for each message is harmless. Below O, the user's sound
        // preference adds default sound and lights instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelId = "RideryMessages";

            NotificationChannel notificationChannel =
                    new NotificationChannel(channelId, "Messages", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(true);
            notificationChannel.enableLights(true);
            nmc.createNotificationChannel(notificationChannel);
            builder.setChannelId(channelId);
        } else {
            if (PreferenceHelper.getInstance(this).isSoundEnabled()) {
                builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
            }
        }

        // The FCM message id is the tag, so the pair (tag, notificationId) identifies this entry.
        nmc.notify(m.getMessageId(), notificationId, builder.build());
        LogUtil.logInfo("FcmMessagingService", String.format("Message sent; title: %s; body: %s", titleText, bodyText));
        return true;
    }

    /**
     * True only when extraPayload holds "is_partially_completed" as true; a missing key, a
     * non-boolean value or no extra payload all count as false.
     */
    private boolean isPartiallyCompleted() {
        if (extraPayload == null) {
            return false;
        }
        try {
            boolean isPartiallyCompleted = extraPayload.getBoolean(
                    "is_partially_completed"
            );
            if (isPartiallyCompleted) {
                return true;
            }
        } catch (Exception e) {
            // missing or malformed flag counts as not partially completed
        }

        return false;
    }

    /**
     * In-process broadcast through LocalBroadcastManager; only receivers registered with it inside
     * this app receive it.
     */
    private void sendLocalBroadcast(String action) {
        Intent local = new Intent(action);
        broadcaster.sendBroadcast(local);
    }

    /**
     * Forwards the raw "extraParam" string, unparsed, as the "extraParam" extra; it is null when
     * the push had none.
     */
    private void sendLocalBroadcastWithExtra(String action) {
        Intent local = new Intent(action);
        local.putExtra(
                "extraParam",
                dataPayload.get("extraParam")
        );
        broadcaster.sendBroadcast(local);
    }

    /**
     * System-wide broadcast through the Context, used for the client approval and decline actions
     * so receivers registered with the platform get them.
     */
    private void sendGlobalBroadcast(String action) {
        sendBroadcast(new Intent(action));
    }

    /**
     * Builds a trip-status notification on its own high-importance channel and opens
     * request.targetActivity. Chat targets get extras from extraPayload, and booking targets
     * always use the trip-booked title. Every other target opens on a cleared task. The fixed id
     * 2688 with no tag means each new notification from here replaces the previous one.
     */
    private void showNotification(NotificationRequest request) {
        NotificationManager nm =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String channelId = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            channelId = "Riderydriver2019";

            NotificationChannel notificationChannel =
                    new NotificationChannel(channelId, "Trip Status", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(true);
            notificationChannel.enableLights(true);
            nm.createNotificationChannel(notificationChannel);
        }

        Intent targetIntent = new Intent(getApplicationContext(), request.targetActivity);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(SplashScreenActivity.class);
        // Chat gets MainDrawerActivity as an extra parent for Back navigation. Each extra is read
        // in its own try, so a missing key, or a null extraPayload, only drops that one extra.
        if (request.targetActivity == ChatActivity.class) {
            stackBuilder.addParentStack(MainDrawerActivity.class);
            targetIntent.putExtra("fromTrip", false);

            try {
                targetIntent.putExtra("tripId", extraPayload.getString("trip_id"));
            } catch (Throwable ignored) {
            }

            try {
                targetIntent.putExtra("providerName", extraPayload.getString("user_name"));
            } catch (Throwable ignored) {
            }

            try {
                targetIntent.putExtra("providerId", extraPayload.getString("user_id"));
            } catch (Throwable ignored) {
            }

            try {
                targetIntent.putExtra("providerUniqueId", extraPayload.getInt("user_unique_id"));
            } catch (Throwable ignored) {
            }

            // Both keys must be readable, or nothing below applies. A non-scheduled trip hides the
            // provider labels. A scheduled trip with provider status below 6 switches to the
            // trip-booked title: status 4 gives the booked title, while status 6 keeps the app
            // name for chat pushes.
            try {
                int providerStatus = extraPayload.getInt("is_provider_status");
                boolean isScheduledTrip = extraPayload.getBoolean("is_schedule_trip");
                if (!isScheduledTrip) {
                    targetIntent.putExtra("shouldHideProviderLabels", true);
                }
                if (isScheduledTrip && providerStatus < 6) {
                    request.setUseTripTitle(true);
                    title = getString(R.string.text_trip_booked_title);
                }
            } catch (Throwable ignored) {
            }
        } else if (request.targetActivity == BookingActivity.class) {
            request.setUseTripTitle(true);
            title = getString(R.string.text_trip_booked_title);
        } else {
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        // Unlike the other builder calls, this also adds the target's own manifest parents, on top
        // of the splash parents added above.
        stackBuilder.addNextIntentWithParentStack(targetIntent);
        // Here Android 12 and above combine FLAG_MUTABLE with FLAG_UPDATE_CURRENT, so the extras
        // set above replace those of an earlier pending intent with the same request code.
        int desiredFlags = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S
            ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
            : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pending = stackBuilder.getPendingIntent(0, desiredFlags);

        // The heading is the shared title field when useTripTitle is set, and the app name
        // otherwise.
        Notification.Builder builder = new Notification.Builder(this)
                .setColor(ResourcesCompat.getColor(getResources(), R.color.color_app_theme_dark, null))
                .setContentTitle(request.useTripTitle ? title : getResources().getString(R.string.app_name))
                .setContentText(request.message)
                .setAutoCancel(true)
                .setSmallIcon(getNotificationIcon())
                .setContentIntent(pending)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setCategory(Notification.CATEGORY_MESSAGE);

        // channelId is only non-null from Android O, matching the guard where the channel was
        // created.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }

        // Sound and lights defaults are applied only below Android O, because on newer versions
        // the channel controls them.
        if (PreferenceHelper.getInstance(this).isSoundEnabled() &&
                (android.os.Build.VERSION.SDK_INT <
                        android.os.Build.VERSION_CODES.O)) {
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
        }

        nm.notify(2688, builder.build());
    }

    /**
     * Wraps showNotification. fallbackTitle turns on the shared title field as heading, and toChat
     * routes the tap to ChatActivity instead of the splash screen.
     */
    @Deprecated
    private void showPushNotification(String message, boolean fallbackTitle, boolean toChat) {
        NotificationRequest request = new NotificationRequest(message)
                .setUseTripTitle(fallbackTitle);

        if (toChat) {
            request.setTarget(ChatActivity.class);
        }

        showNotification(request);
    }

    /**
     * Maps a push id to its notification text and broadcast. The order varies: 199 and 213
     * broadcast before notifying, and most others notify first. Ids 240, 251, 420 and 455 only
     * broadcast. An id with no case shows the id itself as text, under the data title.
     */
    private void handlePushAction(String id) {
        switch (id) {
            case "199":
                sendLocalBroadcast("eber.client.NO_PROVIDER_FOUND_TOWING");
                String pushMsg199 = getPushMessage(id);
                showPushNotification(pushMsg199, false, false);
                break;

            case "200":
                showPushNotification(getPushMessage(id), false, false);
                sendLocalBroadcast("eber.client.PROVIDER_STARTED");
                break;

            case "203":
                showPushNotification(getPushMessage(id), false, false);
                sendLocalBroadcast("eber.client.ACCEPTED");
                break;

            case "204":
                showPushNotification(getPushMessage(id), false, false);
                sendLocalBroadcast("eber.client.PROVIDER_ARRIVED");
                break;

            case "206":
                showPushNotification(getPushMessage(id), false, false);
                sendLocalBroadcast("eber.client.TRIP_START");
                break;

            case "209":
            {
                // A partially completed trip reuses the text of id 312 instead of this id's own
                // text.
                String message;
                if (isPartiallyCompleted()) {
                    message = getPushMessage("312");
                } else {
                    message = getPushMessage(id);
                }
                showPushNotification(message, false, false);
                sendLocalBroadcast("eber.client.TRIP_END");
                break;
            }

            case "213":
                sendLocalBroadcastWithExtra("eber.client.NO_PROVIDER_FOUND");
                showPushNotification(getPushMessage(id), false, false);
                break;

            case "214":
                showPushNotification(getPushMessage(id), false, false);
                sendLocalBroadcastWithExtra("eber.client.TRIP_CANCEL_BY_PROVIDER");
                break;

            case "215":
                showPushNotification(getPushMessage(id), false, false);
                sendGlobalBroadcast("eber.client.CLIENT_APPROVED");
                break;

            case "216":
                showPushNotification(getPushMessage(id), false, false);
                sendGlobalBroadcast("eber.client.CLIENT_DECLINE");
                break;

            case "217":
                showPushNotification(getPushMessage(id), false, false);
                sendLocalBroadcastWithExtra("eber.client.ACTION_TRIP_CANCEL_BY_PROVIDER_PAGO_AUTO");
                break;

            case "220":
                showPushNotification(getPushMessage(id), false, false);
                // Besides notifying, this clears the session and restarts the main screen through
                // openMainActivity.
                openMainActivity();
                break;

            case "222":
                // The only id whose notification opens the chat screen.
                showPushNotification(getPushMessage(id), false, true);
                break;

            case "231":
                showPushNotification(getPushMessage(id), false, false);
                sendLocalBroadcastWithExtra("eber.client.ACTION_NEW_CORPORATE_REQUEST");
                break;

            case "240":
                sendLocalBroadcast("eber.client.WAITING_FOR_TIP");
                break;

            case "251":
                sendLocalBroadcast("eber.provider.ACTION_PAYMENT_MOBILE_AUTO");
                break;

            case "301":
                showPushNotification(getPushMessage(id), false, false);
                sendLocalBroadcast("eber.client.PAYMENT_ACCEPT");
                break;

            case "302":
                showPushNotification(getPushMessage(id), false, false);
                sendLocalBroadcast("eber.client.PAYMENT_REJECT");
                break;

            case "305":
                showPushNotification(getPushMessage(id), false, false);
                sendLocalBroadcast("eber.client.PAYMENT_PHOTO_UPLOADED_ADMIN");
                break;

            case "311":
                showPushNotification(getPushMessage(id), false, false);
                sendLocalBroadcast("eber.client.PROVIDER_CREATE_INITIAL_TRIP");
                break;

            case "312":
                showPushNotification(getPushMessage(id), false, false);
                sendLocalBroadcast("eber.client.TRIP_CANCELLED_BY_ADMIN");
                break;

            case "318":
                // MessageFormat fills placeholder {0} with userName and, for 319, {1} with
                // tripCount.
                String str318 = MessageFormat.format(
                        getResources().getString(R.string.PUSH_MESSAGE_318),
                        userName
                );
                showPushNotification(str318, false, false);
                break;

            case "319":
                String str319 = MessageFormat.format(
                        getResources().getString(R.string.PUSH_MESSAGE_319),
                        userName,
                        tripCount
                );
                showPushNotification(str319, false, false);
                break;

            case "320":
                sendLocalBroadcastWithExtra("eber.client.ADMIN_ASSIGN_TRIP");
                // Uses the booking target, so showNotification shows the trip-booked title and
                // opens BookingActivity.
                showNotification(NotificationRequest.forBooking(getPushMessage(id)));
                break;

            case "323":
                showPushNotification(getPushMessage(id), false, false);
                sendLocalBroadcastWithExtra("eber.client.ACTION_DRIVER_SENT_TRIP_REQUEST");
                break;

            case "353":
                showPushNotification(getPushMessage(id), false, false);
                sendLocalBroadcast("eber.provider.ACTION_PAYMENT_APPROVED");
                break;

            case "354":
                showPushNotification(getPushMessage(id), false, false);
                sendLocalBroadcast("eber.provider.ACTION_PAYMENT_REJECTED");
                break;

            case "355":
                showPushNotification(getPushMessage(id), false, false);
                break;

            case "400":
                // Only an "arrived" route status notifies. The zero-based index is shown
                // one-based, so index 0 becomes stop 1. Any read failure is logged, and the code
                // still falls through to the broadcast below.
                try {
                    String routeStatus = extraPayload.getString("updated_route_status");
                    if ("arrived".equals(routeStatus)) {
                        int updatedIndex = extraPayload.getInt("updated_route_index");
                        String message = getResources().getString(R.string.PUSH_MESSAGE_400, updatedIndex + 1);
                        showPushNotification(message, false, false);
                    }
                } catch (Exception e) {
                    LogUtil.logException("FCM PROVIDER_TRIP_UPDATED", e);
                }
                // falls through: both route updates notify TRIP_UPDATED
            case "401":
                sendLocalBroadcast("eber.client.TRIP_UPDATED");
                break;

            case "420":
                sendLocalBroadcastWithExtra("eber.client.ADMIN_UNASSIGN_TRIP");
                break;

            case "430":
                showPushNotification(getPushMessage(id), false, false);
                sendLocalBroadcast("eber.client.TRIP_RETRY");
                break;

            case "455":
                sendLocalBroadcastWithExtra("eber.client.ACTION_RESPONSE_INSTANT_DEBIT_OTP");
                break;

            default:
                showPushNotification(id, true, false);
        }
    }

    /**
     * Sends the session token, user id and new device token as a JSON body through an asynchronous
     * Retrofit call. A network failure is only logged. A response that ResponseHandler accepts
     * shows a toast with either the server message or its error code.
     */
    private void sendTokenToServer(String token) {
        JSONObject tokenObj = new JSONObject();
        try {
            tokenObj.put("token", PreferenceHelper.getInstance(this).getSessionToken());
            tokenObj.put("user_id", PreferenceHelper.getInstance(this).getUserId());
            tokenObj.put("device_token", token);
            ApiClient.getRetrofit()
                    .create(ApiService.class)
                    .updateUserDeviceToken(ApiClient.toJsonRequestBody(tokenObj))
                    .enqueue(new Callback<IsSuccessResponse>() {
                        @Override
                        public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                            LogUtil.logThrowable(FcmMessagingService.class.getSimpleName(), t);
                        }

                        @Override
                        public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                            if (ResponseHandler.getInstance().isResponseValid(response)) {
                                if (response.body().isSuccess()) {
                                    AppUtils.showMessageToast(response.body().getMessage(), FcmMessagingService.this);
                                } else {
                                    AppUtils.showErrorToast(response.body().getErrorCode(), FcmMessagingService.this);
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            LogUtil.logException("FCM Token Refresh", e);
        }
    }

    /**
     * Wraps the base context in the saved language's locale, so every getString here, including
     * getPushMessage, resolves in the user's chosen language rather than the system one.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        String language = PreferenceHelper.getInstance(newBase).getLanguage();
        newBase = LocaleContextWrapper.Companion.wrapContext(newBase, new java.util.Locale(language));
        super.attachBaseContext(newBase);
    }

    /**
     * Clears the stored session and restarts MainActivity on a fresh task.
     */
    public void openMainActivity() {
        PreferenceHelper.getInstance(this).clearSession();
        Intent mainIntent = new Intent(this, NewMainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Required because this starts an activity from a Service context, where the platform
        // rejects startActivity without FLAG_ACTIVITY_NEW_TASK.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
    }

    /**
     * Braze pushes go only to the Braze handler; all others follow the data-map dispatch. Any
     * exception thrown anywhere in handling is caught and logged under the "BRAZE" tag, so one bad
     * message does not crash the service.
     */
    @Override
    public void onMessageReceived(RemoteMessage m) {
        try {
            if (!BrazeFirebaseMessagingService.isBrazePushNotification(m)) {
                broadcaster = LocalBroadcastManager.getInstance(this);
                if (m != null) {
                    LogUtil.logInfo("FcmMessagingService",
                            "From:" + m.getFrom());
                    LogUtil.logInfo("FcmMessagingService",
                            "Data:" + m.getData());

                    LogUtil.logInfo("FcmMessagingService", "onMessageReceived: " + new Gson().toJson(m.getData()));

                    dataPayload = m.getData();
                    String pushAction = m.getData().get("id");
                    title = m.getData().get("title");
                    // Resets the per-message fields before parsing, so an extra payload or names
                    // from an earlier message on this same service instance cannot leak into this
                    // one.
                    extraPayload = null;
                    userName = null;
                    tripCount = null;
                    if (null != m.getData().get("extraParam")) {
                        try {
                            extraPayload = new JSONObject(m.getData().get("extraParam"));
                            userName = extraPayload.optString("user_name");
                            tripCount = extraPayload.optString("trip_count");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Must run after the fields above are set, because handleDataMessage and its
                    // helpers read dataPayload and extraPayload.
                    if (handleDataMessage(m)) {
                        return;
                    }

                    if (pushAction != null && !pushAction.isEmpty()) {
                        handlePushAction(pushAction);
                        LogUtil.logInfo("message", pushAction);
                    }
                }

            } else {
                BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this
                        , m);
                LogUtil.logInfo("BRAZE",
                        "Braze: handleBrazeRemoteMessage");
            }
        } catch (Exception e) {
            LogUtil.logInfo("BRAZE", "Braze catch");
            LogUtil.logException("BRAZE", e);
        }
    }

    /**
     * The token is always stored locally, but it is only sent when a session token is non-null; an
     * empty session token still counts as present here.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtil.logInfo(FcmMessagingService.class.getSimpleName(), "FCM Token Refresh");
        PreferenceHelper.getInstance(this).putDeviceToken(token);
        if (PreferenceHelper.getInstance(this).getSessionToken() != null) {
            sendTokenToServer(token);
        }
    }

    /**
     * Fluent description of one showNotification call. It defaults to the splash screen target and
     * the app-name heading, and its setters return the same instance for chaining.
     */
    private static class NotificationRequest {
        private Class<?> targetActivity;
        private String message;
        private boolean useTripTitle;

        public NotificationRequest(String message) {
            this.targetActivity = SplashScreenActivity.class;
            this.useTripTitle = false;
            this.message = message;
        }

        public static NotificationRequest create(String message) {
            return new NotificationRequest(message);
        }

        /**
         * Booking requests target BookingActivity; showNotification then forces the trip-booked
         * heading regardless of useTripTitle.
         */
        public static NotificationRequest forBooking(String message) {
            return create(message).setTarget(BookingActivity.class);
        }

        public NotificationRequest setTarget(Class<?> targetActivity) {
            this.targetActivity = targetActivity;

            return this;
        }

        public NotificationRequest setUseTripTitle(boolean use) {
            this.useTripTitle = use;

            return this;
        }
    }
}
