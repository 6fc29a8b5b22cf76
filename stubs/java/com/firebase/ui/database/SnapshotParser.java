// Stand-in for FirebaseUI Database (com.firebaseui:firebase-ui-database), which no registry here serves
// (its POM and its Firebase Realtime Database dependency are not).
package com.firebase.ui.database;

import com.google.firebase.database.DataSnapshot;

/** Turns one child's snapshot into the adapter's model. */
public interface SnapshotParser<T> {
    T parseSnapshot(DataSnapshot snapshot);
}
