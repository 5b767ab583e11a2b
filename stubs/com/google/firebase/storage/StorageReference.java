// Stand-in for Firebase Storage (firebase-storage is not served here): only what the app calls.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class StorageReference {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    /** Writes the bytes to the object's place in the bucket, in the background. */
    public Task<File> putBytes(byte[] bytes) {
        return Tasks.call(EXECUTOR, () -> {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return file;
        });
    }
}
