// Stand-in for Firebase Storage (firebase-storage is not served here): only what the app calls.
// The bucket is a folder on this machine: the system property "storage.bucket.dir", else
// "storage-bucket" under the app's files folder (the running Application's getFilesDir()).
package com.google.firebase.storage;

import android.content.Context;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        String dir = System.getProperty("storage.bucket.dir");
        return new StorageReference(dir != null ? new File(dir) : new File(application().getFilesDir(), "storage-bucket"));
    }

    /** The running Application, as the platform's ActivityThread knows it. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
