// Stand-in for FirebaseUI Database (com.firebaseui:firebase-ui-database), which no registry here serves
// (its POM and its Firebase Realtime Database dependency are not).
package com.firebase.ui.database;

import com.google.firebase.database.DatabaseReference;

public final class FirebaseRecyclerOptions<T> {
    private final DatabaseReference query;
    private final SnapshotParser<T> parser;

    private FirebaseRecyclerOptions(DatabaseReference query, SnapshotParser<T> parser) {
        this.query = query;
        this.parser = parser;
    }

    public DatabaseReference getQuery() {
        return query;
    }

    public SnapshotParser<T> getParser() {
        return parser;
    }

    public static final class Builder<T> {
        private DatabaseReference query;
        private SnapshotParser<T> parser;

        /** The list shows the children of this location, in key order, each turned into a model by the parser. */
        public Builder<T> setQuery(DatabaseReference query, SnapshotParser<T> parser) {
            if (query == null || parser == null) throw new NullPointerException("query and parser must not be null");
            this.query = query;
            this.parser = parser;
            return this;
        }

        public FirebaseRecyclerOptions<T> build() {
            if (query == null) throw new IllegalStateException("Query must be set with setQuery");
            return new FirebaseRecyclerOptions<>(query, parser);
        }
    }
}
