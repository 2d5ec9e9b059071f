// Stand-in for Firebase Realtime Database's DatabaseError (firebase-database, not served). The in-memory database
// refuses no read, so none is made; listeners still declare onCancelled with it.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public RuntimeException toException() {
        return new RuntimeException(message);
    }
}
