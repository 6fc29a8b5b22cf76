// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here serves.
// The database lives in this process's memory: one tree per instance, kept while the process runs.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final MemoryTree tree = new MemoryTree();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    /** The root of the database. */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, MemoryTree.ROOT);
    }

    /** The location at the given slash-separated path. */
    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
