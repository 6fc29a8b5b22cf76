// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here serves.
package com.google.firebase.database;

import java.util.Arrays;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** The last part of the path, or null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(database, path.subList(0, path.size() - 1));
    }

    public DatabaseReference getRoot() {
        return database.getReference();
    }

    /** The location below this one at the given relative, slash-separated path. */
    public DatabaseReference child(String pathString) {
        if (pathString == null) throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        List<String> parts = MemoryTree.join(path, Arrays.asList(pathString.split("/")));
        return new DatabaseReference(database, parts);
    }

    /** A new child location with a unique key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(PushIds.next());
    }

    /**
     * Writes the value here, replacing what was there; null removes it. Strings, numbers, booleans,
     * maps and lists are stored as they are; any other object is stored as the map of its fields.
     */
    public void setValue(Object value) {
        database.tree.set(path, value);
    }

    public void removeValue() {
        database.tree.set(path, null);
    }

    /** The listener is told the current value at once (on the main thread) and again after each change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.tree.addListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.tree.removeListener(path, listener);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseReference && ((DatabaseReference) o).database == database
                && ((DatabaseReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
