/*
 * Displays chat messages from a Firebase query and picks a row layout for each message type.
 * getItemViewType turns each message's MessageType into its unique number, and onCreateViewHolder
 * resolves that number back to one of four holders: sent, received, provider-changed, or an empty
 * unknown row for anything else. Each holder's bind fills its own views. Unread received messages
 * are reported to the owning ChatActivity through markAsRead. Sent and received times are parsed
 * from ISO UTC strings and shown in one shared display format.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ResponseHandler;

import com.jalnoria.eber.ChatActivity;
import com.jalnoria.eber.models.datamodels.Message;
import com.jalnoria.eber.models.datamodels.Message.MessageType;
import com.jalnoria.eber.models.datamodels.ProviderChangedMessage;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.ridery.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ChatAdapter extends FirebaseRecyclerAdapter<Message, ChatAdapter.MessageViewHolder<?>> {

    private ResponseHandler dateFormats;
    private SimpleDateFormat timeFormat;
    private SimpleDateFormat dateFormat;
    private ChatActivity chatActivity;
    /**
     * When true, provider-changed messages are drawn as empty unknown rows. Only getItemViewType
     * reads it, so it affects only rows whose view type is computed after it is set.
     */
    private boolean providerChanged;

    public ChatAdapter(ChatActivity chatActivity, FirebaseRecyclerOptions<Message> options) {
        super(options);
        // Parses the timestamp text of sent messages. The pattern treats Z as a literal character,
        // so the UTC zone has to be set explicitly for the instant to be read correctly.
        timeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Display format for both sent and received rows. It keeps the default time zone, so UTC
        // instants are shown as local day and 12-hour clock time.
        dateFormat = new SimpleDateFormat("dd-MM-yyyy   hh:mm a", Locale.US);
        // Shared instance whose isoUtcFormat parses the times of received messages.
        dateFormats = ResponseHandler.getInstance();
        this.chatActivity = chatActivity;
    }

    @Override
    public int getItemViewType(int position) {
        MessageType type = getItem(position).getMessageType();

        // Provider-changed messages are shown as unknown (empty) items once the flag is set
        if (type == MessageType.ProviderChanged && providerChanged) {
            type = MessageType.Unknown;
        }

        return type.getUniqueNumber();
    }

    @Override
    protected void onBindViewHolder(MessageViewHolder viewHolder, int position, Message message) {
        viewHolder.bind(message);
    }

    @NonNull
    @Override
    public MessageViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View view;

        // viewType is the number produced by getItemViewType, so both methods must use the same
        // MessageType numbering.
        switch (MessageType.resolve(viewType)) {
            case Sent: {
                view = layoutInflater.inflate(R.layout.item_message_sent, parent, false);
                return new SentMessageViewHolder(view);
            }

            case Received: {
                view = layoutInflater.inflate(R.layout.item_message_received, parent, false);
                return new ReceivedMessageViewHolder(view);
            }

            case ProviderChanged: {
                view = layoutInflater.inflate(R.layout.item_provider_changed_message, parent, false);
                return new ProviderChangedViewHolder(view);
            }

            // Covers Unknown and every other unmatched type, including provider-changed messages
            // that the flag turned into Unknown.
            default: {
                view = layoutInflater.inflate(R.layout.item_unknown_message, parent, false);
                return new UnknownMessageViewHolder(view);
            }
        }
    }

    public void setProviderChanged(boolean providerChanged) {
        this.providerChanged = providerChanged;
    }

    protected class UnknownMessageViewHolder extends MessageViewHolder<Message> {

        public UnknownMessageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Message message) {

        }
    }

    protected class ProviderChangedViewHolder extends MessageViewHolder<ProviderChangedMessage> {

        TextView providerText;

        public ProviderChangedViewHolder(View itemView) {
            super(itemView);
            // The whole inflated layout is used as the text view, so item_provider_changed_message
            // must have a TextView as its root.
            providerText = (TextView) itemView;
        }

        @Override
        public void bind(ProviderChangedMessage message) {
            // Fills the chat-with string with the provider's id and name as its two format
            // arguments.
            providerText.setText(getContext().getString(R.string.text_chat_with, message.provider_id, message.provider_name));
        }
    }

    protected class ReceivedMessageViewHolder extends MessageViewHolder<Message> {

        TextView messageText;
        TextView timeText;

        public ReceivedMessageViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.tvMessage);
            timeText = itemView.findViewById(R.id.tvTime);
        }

        @Override
        public void bind(Message message) {
            messageText.setText(message.message);
            try {
                Date date = dateFormats.isoUtcFormat.parse(message.time);
                timeText.setText(dateFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Runs on every bind of an unread message, so markAsRead is called again each time
            // until the stored message's is_read becomes true.
            if (!message.is_read) {
                chatActivity.markAsRead(message.id);
            }
        }
    }

    protected class SentMessageViewHolder extends MessageViewHolder<Message> {

        TextView messageText;
        TextView readText;
        TextView timeText;
        ImageView statusIcon;

        public SentMessageViewHolder(View itemView) {
            super(itemView);

            messageText = itemView.findViewById(R.id.tvMessage);
            readText = itemView.findViewById(R.id.tvRead);
            timeText = itemView.findViewById(R.id.tvTime);
            statusIcon = itemView.findViewById(R.id.logo);
        }

        @Override
        public void bind(Message message) {
            messageText.setText(message.message);
            try {
                Date date = timeFormat.parse(message.time);
                timeText.setText(dateFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Both branches set the label and the icon, so a recycled row never shows the previous
            // message's read state.
            if (message.is_read) {
                readText.setText(R.string.redesigned_chat_read);
                statusIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_redesigned_read));
            } else {
                readText.setText(R.string.redesigned_chat_sent);
                statusIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_send_1));
            }
        }
    }

    /**
     * Base holder, typed by message class; each subclass fills its views in bind, and getContext
     * supplies the row view's context for strings and drawables.
     */
    protected abstract class MessageViewHolder<T extends Message> extends RecyclerView.ViewHolder {

        public MessageViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(T message);

        protected Context getContext() {
            return itemView.getContext();
        }
    }
}
