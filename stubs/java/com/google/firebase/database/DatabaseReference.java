// Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database, not served; Google's servers
// are not on these machines): a path in FirebaseDatabase's in-memory tree.
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public FirebaseDatabase getDatabase() {
        return database;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.join(path, pathString));
    }

    /**
     * Writes at once and returns nothing, where Firebase's setValue returns a Task.
     */
    public void setValue(Object value) {
        database.write(path, value);
    }

    public void removeValue() {
        database.write(path, null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }

    @Override
    public String toString() {
        return "/" + path;
    }
}
