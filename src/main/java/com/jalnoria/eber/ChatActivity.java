/*
 * Runs a trip chat screen in which the rider and the provider exchange messages under a Firebase
 * Realtime Database node keyed by the trip id. onCreate reads the trip and provider from intent
 * extras, falling back to stored values. It builds the database reference, sets up up to three
 * quick-reply buttons from a preference group, and binds a Firebase-backed adapter to a list that
 * keeps new messages in view. Sending typed text or a quick reply may first write a
 * provider-changed entry, then pushes the message and asks the server to send a push notification.
 * A database value listener tracks which provider spoke last, and a socket listener on the trip
 * channel closes the screen when the trip is reported updated.
 */
package com.jalnoria.eber;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChatAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.util.AnalyticsFacade;
import util.LocationHelper;
import app.util.LogUtil;
import app.util.PreferenceHelper;
import app.util.PushNotificationManager;

import com.jalnoria.eber.models.datamodels.Message;
import com.jalnoria.eber.models.datamodels.ProviderChangedMessage;
import com.jalnoria.eber.models.datamodels.TripDetailOnSocket;
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.firebase.ui.database.SnapshotParser;
import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.ridery.R;

import io.socket.emitter.Emitter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity extends BaseActivity implements LocationHelper.Listener, ValueEventListener {

    /**
     * Set when an insertion lands at list position 0. After that, typing non-blank text hides the
     * quick-reply row.
     */
    private boolean hasNewMessage = false;
    /**
     * Once true, clearing the text field no longer brings the quick-reply row back. Set when every
     * reply is used up, or when the last visible quick-reply button is tapped.
     */
    private boolean defaultsHidden = false;
    /**
     * Quick-reply texts for the three buttons. An empty string means that reply is not offered,
     * and its button is hidden by updateDefaultButtonTexts.
     */
    private String defaultMessage1 = "";
    private String defaultMessage2 = "";
    private String defaultMessage3 = "";
    /**
     * True when all three used slots of the group are filled, or when the group number is not 1, 2
     * or 4. It blocks re-showing the row in the text watcher.
     */
    private boolean shouldHideDefaults = false;
    /**
     * Zero disables the provider-changed entry in sendProviderChangedMessage. Bundle.getInt yields
     * zero when the extra is missing.
     */
    private int providerUniqueId;
    private String providerId;
    /**
     * Provider id most recently announced in the chat. It is compared with providerId to decide
     * whether a provider-changed entry must be written first.
     */
    private String lastNotifiedProviderId;
    /**
     * Set to the screen's creation time. onDataChange only adopts a provider from a message
     * stamped later than this, then advances it.
     */
    private Date lastMessageTime;
    private boolean shouldHideProviderLabels;
    private String providerName;
    private EditText messageEditText;
    private Button defaultMessage1Button;
    private Button defaultMessage2Button;
    private Button defaultMessage3Button;
    private LinearLayout layoutMessageDefault;
    /**
     * Formats in UTC with millis and a literal Z. The same instance stamps outgoing messages and
     * parses stored times in onDataChange, so both sides agree.
     */
    private SimpleDateFormat dateFormat;
    private String tripId;
    private ChatAdapter chatAdapter;
    private Button sendButton;
    private RecyclerView recyclerView;
    private DatabaseReference chatReference;
    /**
     * Kept so onDestroy can detach the listener from the exact channel it was attached to.
     */
    private String tripDetailChannel;
    /**
     * Socket callbacks do not arrive on the main thread. Only the first argument is read,
     * converted through its JSON text with Gson, and handling is posted to the UI thread.
     */
    Emitter.Listener tripDetailListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args != null) {
                JSONObject data = (JSONObject) args[0];
                final TripDetailOnSocket tripDetailOnSocket = ApiClient.getGson().fromJson(data.toString(), TripDetailOnSocket.class);
                LogUtil.logInfo(ChatActivity.class.getSimpleName(), "onTripDetail " + data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleTripDetail(tripDetailOnSocket);
                    }
                });
            }
        }
    };

    /**
     * Writes a marker entry announcing the current provider, but only when the unique id is
     * non-zero and the provider differs from the last one announced. For example, with last
     * announced "a" and current "b", one entry is written and last announced becomes "b". The next
     * send then writes none.
     */
    private void sendProviderChangedMessage() {
        if (providerUniqueId != 0 && !Objects.equals(lastNotifiedProviderId, providerId)) {
            String messageId = chatReference.push().getKey();
            // Without a key nothing is written and lastNotifiedProviderId stays unchanged, so the
            // next send tries the announcement again.
            if (TextUtils.isEmpty(messageId)) return;
            ProviderChangedMessage message = new ProviderChangedMessage(
                    messageId,
                    dateFormat.format(new Date()),
                    providerId,
                    providerUniqueId,
                    providerName
            );
            chatReference.child(messageId).setValue(message);
            lastNotifiedProviderId = providerId;
        }
    }

    /**
     * The arguments are the replies already used from the group. If all three are non-empty, it
     * returns true so the caller hides the row, and the reply fields are left as they were.
     * Otherwise it loads the three stored defaults and blanks each one that equals any used reply.
     * For example, used "B","","" with defaults A,B,C leaves A,"",C. It returns false, after
     * setting defaultsHidden if all three ended up blank.
     */
    private boolean updateDefaultMessages(String msg1, String msg2, String msg3) {
        if (!msg1.isEmpty() && !msg2.isEmpty() && !msg3.isEmpty()) {
            return true;
        }
        defaultMessage1 = preferenceHelper.getDefaultMessage1();
        defaultMessage2 = preferenceHelper.getDefaultMessage2();
        defaultMessage3 = preferenceHelper.getDefaultMessage3();
        if (msg1.equals(preferenceHelper.getDefaultMessage1())
                || Objects.equals(msg2, preferenceHelper.getDefaultMessage1())
                || Objects.equals(msg3, preferenceHelper.getDefaultMessage1())) {
            defaultMessage1 = "";
        }
        if (msg1.equals(preferenceHelper.getDefaultMessage2())
                || Objects.equals(msg2, preferenceHelper.getDefaultMessage2())
                || Objects.equals(msg3, preferenceHelper.getDefaultMessage2())) {
            defaultMessage2 = "";
        }
        if (msg1.equals(preferenceHelper.getDefaultMessage3())
                || Objects.equals(msg2, preferenceHelper.getDefaultMessage3())
                || Objects.equals(msg3, preferenceHelper.getDefaultMessage3())) {
            defaultMessage3 = "";
        }
        if (defaultMessage1.isEmpty() && defaultMessage2.isEmpty() && defaultMessage3.isEmpty()) {
            defaultsHidden = true;
        }
        return false;
    }

    /**
     * Stacking from the end makes the list fill from the bottom, like a conversation. Each
     * database child is turned into a Message by parseMessage.
     */
    private void setupChatList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        SnapshotParser<Message> parser = snapshot -> parseMessage(snapshot);
        FirebaseRecyclerOptions<Message> options = new FirebaseRecyclerOptions.Builder<Message>()
                .setQuery(chatReference, parser).build();
        chatAdapter = new ChatAdapter(ChatActivity.this, options);
        chatAdapter.setProviderChanged(shouldHideProviderLabels);
        // The observer keeps the newest message in view after insertions.
        chatAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                int count = chatAdapter.getItemCount();
                // lastPosition is -1 when no item is fully visible yet, as during the first load.
                // In that case the list jumps to the start of the inserted range.
                int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (positionStart == 0) hasNewMessage = true;
                boolean loading = lastPosition == -1;
                // atBottom means the insertion is at the end and the item just before it was the
                // last fully visible one. Example: count 10, insert at 9, last visible 8 scrolls
                // to 9. With last visible 3, the else branch also scrolls to 9, the last item.
                boolean atBottom = positionStart >= count - 1 && lastPosition == positionStart - 1;
                if (loading || atBottom) recyclerView.scrollToPosition(positionStart);
                else recyclerView.scrollToPosition(count - 1);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(chatAdapter);
    }

    /**
     * Both this and onNewIntent call this. On a repeat call, removeEventListener(this) runs on the
     * old reference before it is replaced, and addValueEventListener(this) runs on the new one. The
     * observer is added only on the first call. It reads the field when it runs, so it always acts
     * on the current reference.
     */
    private void initDatabase() {
        boolean hasReference = chatReference != null;
        // The formatter is rebuilt on every call, so it exists before any send or onDataChange
        // uses it.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (hasReference) chatReference.removeEventListener(this);
        // The trip id is the child key, so each trip keeps its own message list. readIntentExtras
        // must have set tripId first.
        chatReference = FirebaseDatabase.getInstance().getReference().child(this.tripId);
        if (hasReference) chatReference.addValueEventListener(this);
        else {
            getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onPause(@NonNull LifecycleOwner owner) {
                    chatReference.removeEventListener(ChatActivity.this);
                }

                @Override
                public void onResume(@NonNull LifecycleOwner owner) {
                    chatReference.addValueEventListener(ChatActivity.this);
                }
            });
        }
    }

    /**
     * Used as the adapter's snapshot parser; all parsing rules live in Message.parse.
     */
    private static Message parseMessage(DataSnapshot snapshot) {
        return Message.parse(snapshot);
    }

    /**
     * Records a tapped quick reply in the first empty used slot of the current group (1, 2 or 4).
     * For example, slots "X","","" store the reply in slot 2. With all three filled, or for any
     * other group, nothing is stored. updateDefaultMessages later reads these slots to blank
     * replies already used.
     */
    private void saveDefaultMessage(String defaultMessage) {
        switch (preferenceHelper.getDefaultMessageGroup()) {
            case 4: {
                if (preferenceHelper.getGroup4UsedMessage1().isEmpty()) {
                    preferenceHelper.setGroup4UsedMessage1(defaultMessage);
                } else if (preferenceHelper.getGroup4UsedMessage2().isEmpty()) {
                    preferenceHelper.setGroup4UsedMessage2(defaultMessage);
                } else if (preferenceHelper.getGroup4UsedMessage3().isEmpty()) {
                    preferenceHelper.setGroup4UsedMessage3(defaultMessage);
                }
                break;
            }
            case 2: {
                if (preferenceHelper.getGroup2UsedMessage1().isEmpty()) {
                    preferenceHelper.setGroup2UsedMessage1(defaultMessage);
                } else if (preferenceHelper.getGroup2UsedMessage2().isEmpty()) {
                    preferenceHelper.setGroup2UsedMessage2(defaultMessage);
                } else if (preferenceHelper.getGroup2UsedMessage3().isEmpty()) {
                    preferenceHelper.setGroup2UsedMessage3(defaultMessage);
                }
                break;
            }
            case 1: {
                if (preferenceHelper.getGroup1UsedMessage1().isEmpty()) {
                    preferenceHelper.setGroup1UsedMessage1(defaultMessage);
                } else if (preferenceHelper.getGroup1UsedMessage2().isEmpty()) {
                    preferenceHelper.setGroup1UsedMessage2(defaultMessage);
                } else if (preferenceHelper.getGroup1UsedMessage3().isEmpty()) {
                    preferenceHelper.setGroup1UsedMessage3(defaultMessage);
                }
                break;
            }
        }

    }

    /**
     * Accepts two shapes: a JSON string under extraParam, or separate plain extras. In the JSON
     * shape the labels flag is the inverse of is_schedule_trip. Missing name, trip id and provider
     * id fall back to preferences or the current-trip singleton. A missing plain boolean extra
     * reads as false.
     */
    private void readIntentExtras(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle.containsKey("extraParam")) {
            String extraParam = bundle.getString("extraParam");
            JsonObject jsonObject = ApiClient.getGson().fromJson(extraParam, JsonObject.class);
            this.tripId = jsonObject.get("trip_id").getAsString();
            this.providerId = jsonObject.get("user_id").getAsString();
            this.providerName = jsonObject.get("user_name").getAsString();
            this.providerUniqueId = jsonObject.get("user_unique_id").getAsInt();
            this.shouldHideProviderLabels = !jsonObject.get("is_schedule_trip").getAsBoolean();
        } else {
            this.tripId = bundle.getString("tripId");
            this.providerId = bundle.getString("providerId");
            this.providerName = bundle.getString("providerName");
            this.providerUniqueId = bundle.getInt("providerUniqueId");
            this.shouldHideProviderLabels = bundle.getBoolean("shouldHideProviderLabels");
        }
        if (this.providerName == null) {
            this.providerName = preferenceHelper.getProviderName();
        }
        if (this.tripId == null) {
            this.tripId = preferenceHelper.getTripId();
        }
        if (this.providerId == null) {
            this.providerId = CurrentTrip.getInstance().getProviderId();
        }
    }

    /**
     * Asks the server to push a chat notification of type 10 for this trip. The call is enqueued
     * asynchronously and neither callback acts on the outcome, so a failed request leaves the
     * already written message as it is.
     */
    private void sendChatNotification() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 10);
            jsonObject.put("trip_id", tripId);
            ApiClient.getRetrofit()
                    .create(ApiService.class)
                    .sendChatPushNotification(ApiClient.toJsonRequestBody(jsonObject))
                    .enqueue(new Callback<IsSuccessResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<IsSuccessResponse> call, @NonNull Response<IsSuccessResponse> response) {

                        }

                        @Override
                        public void onFailure(@NonNull Call<IsSuccessResponse> call, @NonNull Throwable t) {

                        }
                    });
        } catch (JSONException e) {
            LogUtil.logException("FcmMessagingService", e);
        }
    }

    /**
     * The provider-changed entry is written before the message key is generated. Firebase push
     * keys sort by creation time, so the marker appears before the message. The text is trimmed
     * and stored as a Sent message with its read flag false.
     */
    private void sendTypedMessage() {
        if (chatReference != null) {
            sendProviderChangedMessage();
            String messageId = chatReference.push().getKey();
            // With no message id nothing is sent, and the typed text stays in the field.
            if (TextUtils.isEmpty(messageId)) return;
            Message msg = new Message(
                    messageId,
                    Message.MessageType.Sent.getUniqueNumber(),
                    dateFormat.format(new Date()),
                    messageEditText.getText().toString().trim(),
                    providerId,
                    false);
            LogUtil.logInfo(ChatActivity.class.getSimpleName(), msg + "");
            chatReference.child(messageId).setValue(msg);
            // Clearing the field fires the text watcher, which disables the send button again.
            messageEditText.setText("");
            sendChatNotification();
        }
    }

    /**
     * onClick hides the tapped button before calling this. If that was the last visible one, the
     * whole row is hidden and stays hidden, because defaultsHidden is set.
     */
    private void sendDefaultMessage(String defaultMessage) {
        if (defaultMessage1Button.getVisibility() == View.GONE
                && defaultMessage2Button.getVisibility() == View.GONE
                && defaultMessage3Button.getVisibility() == View.GONE) {
            layoutMessageDefault.setVisibility(View.GONE);
            defaultsHidden = true;
        }
        // From here on the steps match sendTypedMessage, with the quick-reply text in place of the
        // typed text.
        if (chatReference != null) {
            sendProviderChangedMessage();
            String messageId = chatReference.push().getKey();
            if (TextUtils.isEmpty(messageId)) return;
            Message msg = new Message(
                    messageId,
                    Message.MessageType.Sent.getUniqueNumber(),
                    dateFormat.format(new Date()),
                    defaultMessage,
                    providerId,
                    false
            );
            LogUtil.logInfo(ChatActivity.class.getSimpleName(), msg + "");
            chatReference.child(messageId).setValue(msg);
            messageEditText.setText("");
            sendChatNotification();
        }
    }

    /**
     * Groups 1, 2 and 4 read their own three used slots. Any other group value hides the row
     * outright. The row is hidden as well when all three replies have been used.
     */
    private void setupDefaultMessages() {
        shouldHideDefaults = false;
        switch (preferenceHelper.getDefaultMessageGroup()) {
            case 4: {
                String msg1 = preferenceHelper.getGroup4UsedMessage1();
                String msg2 = preferenceHelper.getGroup4UsedMessage2();
                String msg3 = preferenceHelper.getGroup4UsedMessage3();
                shouldHideDefaults = updateDefaultMessages(msg1, msg2, msg3);
                updateDefaultButtonTexts();
                break;
            }
            case 2: {
                String msg1 = preferenceHelper.getGroup2UsedMessage1();
                String msg2 = preferenceHelper.getGroup2UsedMessage2();
                String msg3 = preferenceHelper.getGroup2UsedMessage3();
                shouldHideDefaults = updateDefaultMessages(msg1, msg2, msg3);
                updateDefaultButtonTexts();
                break;
            }
            case 1: {
                String msg1 = preferenceHelper.getGroup1UsedMessage1();
                String msg2 = preferenceHelper.getGroup1UsedMessage2();
                String msg3 = preferenceHelper.getGroup1UsedMessage3();
                shouldHideDefaults = updateDefaultMessages(msg1, msg2, msg3);
                updateDefaultButtonTexts();
                break;
            }
            default:
                layoutMessageDefault.setVisibility(View.GONE);
                shouldHideDefaults = true;
        }
        if (shouldHideDefaults) {
            layoutMessageDefault.setVisibility(View.GONE);
            defaultsHidden = true;
        }
    }

    /**
     * Maps non-empty replies onto the buttons and hides the buttons whose reply is empty. Button 3
     * gets its text only on the paths that reach the end. For example, A,"",C gives button 1 "A",
     * button 2 hidden and button 3 "C". With all three empty the whole row is hidden instead.
     */
    private void updateDefaultButtonTexts() {
        if (defaultMessage1.isEmpty() || defaultMessage2.isEmpty() || defaultMessage3.isEmpty()) {
            if (!defaultMessage1.isEmpty() && !defaultMessage2.isEmpty()) {
                defaultMessage1Button.setText(defaultMessage1);
                defaultMessage2Button.setText(defaultMessage2);
                defaultMessage3Button.setVisibility(View.GONE);
                return;
            } else if (!defaultMessage2.isEmpty() && !defaultMessage3.isEmpty()) {
                defaultMessage1Button.setVisibility(View.GONE);
                defaultMessage2Button.setText(defaultMessage2);
            } else if (!defaultMessage1.isEmpty() && !defaultMessage3.isEmpty()) {
                defaultMessage1Button.setText(defaultMessage1);
                defaultMessage2Button.setVisibility(View.GONE);
            } else if (!defaultMessage1.isEmpty()) {
                defaultMessage1Button.setText(defaultMessage1);
                defaultMessage2Button.setVisibility(View.GONE);
                defaultMessage3Button.setVisibility(View.GONE);
                return;
            } else if (!defaultMessage2.isEmpty()) {
                defaultMessage1Button.setVisibility(View.GONE);
                defaultMessage2Button.setText(defaultMessage2);
                defaultMessage3Button.setVisibility(View.GONE);
                return;
            } else if (!defaultMessage3.isEmpty()) {
                defaultMessage1Button.setVisibility(View.GONE);
                defaultMessage2Button.setVisibility(View.GONE);
            } else {
                layoutMessageDefault.setVisibility(View.GONE);
                return;
            }
        } else {
            defaultMessage1Button.setText(defaultMessage1);
            defaultMessage2Button.setText(defaultMessage2);
        }
        defaultMessage3Button.setText(defaultMessage3);
    }

    /**
     * Closes the chat when the socket payload reports the trip as updated.
     */
    public void handleTripDetail(TripDetailOnSocket tripDetailOnSocket) {
        if (tripDetailOnSocket.isTripUpdated()) {
            finish();
            if (PreferenceHelper.getInstance(this).getTripId().equals(PreferenceHelper.getInstance(this).getLastTripId())) {
            }
        }
    }

    /**
     * The channel name is the stored trip id wrapped in single quotes, so trip id T becomes 'T'.
     * It runs before readIntentExtras in onCreate, so it uses the trip id from preferences, not
     * from the intent. Nothing is subscribed when there is no manager or no stored trip id.
     */
    public void listenToTripDetail() {
        PushNotificationManager pushNotificationManager = PushNotificationManager.getInstance();
        if (pushNotificationManager != null && !TextUtils.isEmpty(preferenceHelper.getTripId())) {
            String currentOrderChannel = String.format("'%s'", preferenceHelper.getTripId());
            pushNotificationManager.getSocket().connect();
            pushNotificationManager.getSocket().on(currentOrderChannel, tripDetailListener);
            tripDetailChannel = currentOrderChannel;

        }
    }

    /**
     * Sets the read flag on one message under the current trip's node. chatReference must already
     * be built by initDatabase.
     */
    public void markAsRead(String key) {
        chatReference.child(key).child("is_read").setValue(true);
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    protected boolean isValidate() {
        return false;
    }

    @Override
    public void onAdminApproved() {

    }

    @Override
    public void onAdminDeclined() {

    }

    /**
     * When this is the only activity in its task, it opens the main drawer screen instead of
     * closing, so there is somewhere to return to. The slide animation applies on both paths.
     */
    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainDrawerActivity.class);
            startActivity(intent);
        } else {
            messageEditText.clearFocus();
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }

    /**
     * For a quick reply the order matters. The reply is saved as used, then its button is hidden,
     * so sendDefaultMessage's all-hidden check counts it, and only then is the reply sent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSend:
                sendTypedMessage();
                break;
            case R.id.messageDefault1:
                saveDefaultMessage(defaultMessage1);
                defaultMessage1Button.setVisibility(View.GONE);
                sendDefaultMessage(defaultMessage1);
                break;
            case R.id.messageDefault2:
                saveDefaultMessage(defaultMessage2);
                defaultMessage2Button.setVisibility(View.GONE);
                sendDefaultMessage(defaultMessage2);
                break;
            case R.id.messageDefault3:
                saveDefaultMessage(defaultMessage3);
                defaultMessage3Button.setVisibility(View.GONE);
                sendDefaultMessage(defaultMessage3);
                break;
        }
    }

    @Override
    public void onConnected(@Nullable Bundle connectionHint) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    /**
     * The socket subscription is made first. Intent extras must be read before initDatabase, which
     * needs tripId. setupChatList comes last because it needs both the list view and the database
     * reference. setupDefaultMessages runs before messageEditText is looked up, and it does not
     * use that field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listenToTripDetail();
        readIntentExtras(getIntent());
        lastMessageTime = new Date();
        setContentView(R.layout.activity_chat);
        initToolBar();
        setTitleToolbarChat(providerName, preferenceHelper.getToolbarChatSubtitle());
        initDatabase();
        recyclerView = findViewById(R.id.rcvChat);
        sendButton = findViewById(R.id.btnSend);
        sendButton.setOnClickListener(this);
        // The send button starts disabled at half opacity until non-blank text is typed.
        sendButton.setEnabled(false);
        sendButton.setAlpha(0.5f);
        defaultMessage1Button = findViewById(R.id.messageDefault1);
        defaultMessage2Button = findViewById(R.id.messageDefault2);
        defaultMessage3Button = findViewById(R.id.messageDefault3);
        layoutMessageDefault = findViewById(R.id.layoutMessageDefault);
        defaultMessage1Button.setOnClickListener(this);
        defaultMessage2Button.setOnClickListener(this);
        defaultMessage3Button.setOnClickListener(this);
        setupDefaultMessages();
        messageEditText = findViewById(R.id.messageEditText);
        messageEditText.setLongClickable(false);
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty, matching the trim applied when sending.
                if (s.toString().trim().length() > 0) {
                    sendButton.setEnabled(true);
                    sendButton.setAlpha(1f);
                    if (hasNewMessage)
                        layoutMessageDefault.setVisibility(View.GONE);
                } else {
                    sendButton.setEnabled(false);
                    sendButton.setAlpha(0.5f);
                    // Clearing the field shows the row again only if shouldHideDefaults and
                    // defaultsHidden are both false.
                    if (defaultsHidden || shouldHideDefaults)
                        return;
                    layoutMessageDefault.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Built after every view it touches has been looked up.
        setupChatList();
    }

    /**
     * Walks the chat in stored order and skips entries with no provider id. Within a run of
     * consecutive entries from the same provider, only the first is considered. A run's time is
     * kept only if it is later than the previous kept time. Example: providers a,a,b at t1,t2,t3
     * give runs a@t1 and b@t3. lastNotifiedProviderId becomes b, and providerId becomes b only if
     * t3 is after lastMessageTime.
     */
    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        String lastProviderId = null;
        Date lastMessageDateTime = null;
        for (DataSnapshot child : snapshot.getChildren()) {
            Message message = Message.parse(child);
            if (message == null || TextUtils.isEmpty(message.pid))
                continue;
            if (Objects.equals(message.pid, lastProviderId))
                continue;
            // Updated before the time check, so a run whose time fails to parse or is not later
            // still counts as the latest provider.
            lastProviderId = message.pid;
            try {
                Date messageDateTime = dateFormat.parse(message.time);
                if (lastMessageDateTime != null && lastMessageDateTime.getTime() >= messageDateTime.getTime())
                    continue;
                lastMessageDateTime = messageDateTime;
            } catch (ParseException ignore) {
            }
        }
        // The announced provider always follows the chat. The provider for new messages changes
        // only when a later message arrived after the last one seen.
        if (lastProviderId != null) {
            lastNotifiedProviderId = lastProviderId;
            if (lastMessageDateTime != null &&
                    lastMessageDateTime.getTime() > lastMessageTime.getTime()) {
                lastMessageTime = lastMessageDateTime;
                providerId = lastProviderId;
            }
        }
    }

    @Override
    public void onGpsConnectionChanged(boolean connected) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onNetworkConnectionChanged(boolean connected) {

    }

    /**
     * Switches the screen to the trip in the new intent. initDatabase moves the value listener to
     * the new node, and a new adapter replaces the old one. onResume, which follows, starts the
     * new adapter listening.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);
        initDatabase();
        setupChatList();
    }

    /**
     * The adapter only listens while the screen is in the foreground. The value listener is paused
     * separately by the lifecycle observer from initDatabase.
     */
    @Override
    public void onPause() {
        if (chatAdapter != null)
            chatAdapter.stopListening();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsFacade.trackScreen("chat_withDriver_screen", TAG, mFirebaseAnalytics);
        if (chatAdapter != null)
            chatAdapter.startListening();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects the push socket each time the screen becomes visible.
        PushNotificationManager.getInstance().connect();
    }

    @Override
    protected void onDestroy() {
        // Detaches the trip listener from the stored channel. If listenToTripDetail never
        // subscribed, the channel is null and nothing is done.
        PushNotificationManager pushNotificationManager = PushNotificationManager.getInstance();
        if (pushNotificationManager != null && tripDetailChannel != null) {
            pushNotificationManager.getSocket().off(tripDetailChannel, tripDetailListener);
        }
        super.onDestroy();
    }
}
