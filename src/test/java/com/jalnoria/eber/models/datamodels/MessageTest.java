/*
 * Checks how message kinds map to their numbers and how Firebase snapshots become messages. Two
 * entries are written to a local database path, and a value listener copies that path's children
 * into a list. The main looper is then drained so the list is filled before anything is parsed.
 * The plain entry must come back as a base message, and the provider-changed entry as its subclass
 * with its extra fields.
 */
package com.jalnoria.eber.models.datamodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void messageTypeNumbersRoundTripAndOthersAreUnknown() {
        // Each kind's number must resolve back to that same kind, so no two kinds may share a
        // number.
        for (Message.MessageType type : Message.MessageType.values()) {
            assertEquals(type, Message.MessageType.resolve(type.getUniqueNumber()));
        }
        // 42 is not the number of any kind, so resolve falls back to Unknown rather than returning
        // null or throwing.
        assertEquals(Message.MessageType.Unknown, Message.MessageType.resolve(42));
        assertEquals(Message.MessageType.Sent, new Message("m1", 10, "t", "hi", "p1", false).getMessageType());
    }

    @Test
    public void parseBuildsTheProviderChangedKindOnlyForItsType() {
        DatabaseReference chat = FirebaseDatabase.getInstance().getReference("chat-test");
        chat.child("a").setValue(new Message("a", 20, "2026-01-01 10:00:00", "on my way", "p1", true));
        chat.child("b").setValue(new ProviderChangedMessage("b", "2026-01-01 10:05:00", "p2", 77L, "Ana"));

        List<DataSnapshot> children = new ArrayList<>();
        chat.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // onDataChange can run again after each later write, so the list is emptied first
                // to avoid holding each child twice.
                children.clear();
                for (DataSnapshot child : snapshot.getChildren()) children.add(child);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Listener callbacks are posted to the main looper, so without draining it the list would
        // still be empty and get(0) would throw.
        shadowOf(Looper.getMainLooper()).idle();

        // Snapshot children come in key order, so index 0 is "a" and index 1 is "b".
        Message received = Message.parse(children.get(0));
        assertFalse(received instanceof ProviderChangedMessage);
        assertEquals(Message.MessageType.Received, received.getMessageType());
        assertEquals("on my way", received.message);
        assertTrue(received.is_read);

        Message changed = Message.parse(children.get(1));
        assertTrue(changed instanceof ProviderChangedMessage);
        assertEquals("Ana", ((ProviderChangedMessage) changed).provider_name);
        assertEquals(77L, ((ProviderChangedMessage) changed).provider_id);
        assertEquals("p2", changed.pid);

        // A place holding no entry gives no message.
        assertNull(Message.parse(children.get(0).child("nothing-here")));
    }
}
