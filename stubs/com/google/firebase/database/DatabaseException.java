// Stand-in for Firebase Realtime Database's DatabaseException: the unchecked exception for invalid paths,
// failed value conversions and DatabaseError.toException().
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    DatabaseException(String message) {
        super(message);
    }

    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
