// Stand-in for Firebase Storage (firebase-storage is not served here): only what the app calls.
// The bucket is a folder on this machine: the system property "storage.bucket.dir", else
// "storage-bucket" under java.io.tmpdir.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        String dir = System.getProperty("storage.bucket.dir");
        return new StorageReference(dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "storage-bucket"));
    }
}
