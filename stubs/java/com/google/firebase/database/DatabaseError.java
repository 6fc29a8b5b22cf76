// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here serves.
package com.google.firebase.database;

/**
 * Of Firebase's error codes, only DISCONNECTED is defined here.
 */
public class DatabaseError {
    public static final int DISCONNECTED = -4;

    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
