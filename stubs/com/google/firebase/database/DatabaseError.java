// Stand-in for Firebase Realtime Database's DatabaseError: the error a ValueEventListener's onCancelled
// receives (a code and a message), convertible to a DatabaseException.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class DatabaseError {

    private final int code;
    private final String message;

    DatabaseError(int code, @NonNull String message) {
        this.code = code;
        this.message = message;
    }

    @NonNull
    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message + " (code " + code + ")";
    }
}
