package com.jalnoria.eber.models.datamodels;

import androidx.annotation.Keep;

import com.google.firebase.database.DataSnapshot;

/**
 * One entry of a trip chat as stored in the realtime database. The field names are the database
 * keys. type tells who wrote it: MessageType's numbers (10 the rider, 20 the driver, 30 a
 * provider-changed notice written by the rider app).
 */
public class Message {

    @Keep
    public String id;
    @Keep
    public int type;
    @Keep
    public String time;
    @Keep
    public String message;
    /**
     * Id of the driver the chat was held with when the entry was written.
     */
    @Keep
    public String pid;
    @Keep
    public boolean is_read;

    /**
     * Needed by the database to build entries from their keys.
     */
    public Message() {
    }

    public Message(String id, int type, String time, String message, String pid, boolean is_read) {
        this.id = id;
        this.type = type;
        this.time = time;
        this.message = message;
        this.pid = pid;
        this.is_read = is_read;
    }

    public MessageType getMessageType() {
        return MessageType.resolve(type);
    }

    /**
     * Builds the entry of a database child: a ProviderChangedMessage for the provider-changed
     * type, a plain Message otherwise, or null when the child holds no entry.
     */
    public static Message parse(DataSnapshot snapshot) {
        Integer type = snapshot.child("type").getValue(Integer.class);
        if (type != null && type == MessageType.ProviderChanged.getUniqueNumber()) {
            return snapshot.getValue(ProviderChangedMessage.class);
        }
        return snapshot.getValue(Message.class);
    }

    @Override
    public String toString() {
        return "Message{id='" + id + "', type=" + type + ", time='" + time + "', message='" + message
                + "', pid='" + pid + "', is_read=" + is_read + '}';
    }

    public enum MessageType {
        Sent(10),
        Received(20),
        ProviderChanged(30),
        Unknown(-1);

        private final int uniqueNumber;

        MessageType(int uniqueNumber) {
            this.uniqueNumber = uniqueNumber;
        }

        public int getUniqueNumber() {
            return uniqueNumber;
        }

        /**
         * The type whose number this is; Unknown for any other number.
         */
        public static MessageType resolve(int uniqueNumber) {
            for (MessageType type : values()) {
                if (type.uniqueNumber == uniqueNumber) {
                    return type;
                }
            }
            return Unknown;
        }
    }
}
