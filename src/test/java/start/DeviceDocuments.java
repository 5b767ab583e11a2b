package start;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsProvider;
import android.webkit.MimeTypeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContentProvider;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

/**
 * Stands in for the device's external storage documents provider (authority
 * com.android.externalstorage.documents), which Robolectric lacks: its documents are the files of
 * an SD card's folder, with document ids "<volume uuid>:<path in the folder>", as the tree URI of
 * a folder picked on the card names them. It answers what the app calls: a document created in a
 * folder, opened to write and read, its name, size and type queried, and deleted (through
 * DocumentsContract; as on a device, the provider refuses a plain ContentResolver delete).
 * Registered by testing.Device.sdCard, so the tests and ./start have the same device; its
 * Queries are named in robolectric.properties.
 */
public class DeviceDocuments extends DocumentsProvider {
    private static final String AUTHORITY = "com.android.externalstorage.documents";
    private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_SIZE, Document.COLUMN_MIME_TYPE};
    private final String uuid;
    private final File card;

    private DeviceDocuments(String uuid, File card) {
        this.uuid = uuid;
        this.card = card;
    }

    /** The device's provider of the card of that uuid, mounted at folder. */
    public static void register(Context context, String uuid, File folder) {
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        DeviceDocuments provider = new DeviceDocuments(uuid, folder);
        provider.attachInfo(context, info);
        ShadowContentResolver.registerProviderInternal(AUTHORITY, provider);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private File file(String documentId) throws FileNotFoundException {
        if (!documentId.startsWith(uuid + ":")) throw new FileNotFoundException("No root for " + documentId);
        return new File(card, documentId.substring(uuid.length() + 1));
    }

    @Override
    public boolean isChildDocument(String parentDocumentId, String documentId) {
        try {
            return file(documentId).toPath().normalize().startsWith(file(parentDocumentId).toPath().normalize());
        } catch (FileNotFoundException e) {
            return false;
        }
    }

    @Override
    public String createDocument(String parentDocumentId, String mimeType, String displayName) throws FileNotFoundException {
        File parent = file(parentDocumentId);
        if (!parent.isDirectory()) throw new IllegalArgumentException("Parent document isn't a directory");
        File file = new File(parent, displayName);
        try {
            if (Document.MIME_TYPE_DIR.equals(mimeType) ? !file.mkdir() : !file.createNewFile())
                throw new IllegalStateException("Failed to create " + file);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to create " + file, e);
        }
        return parentDocumentId + (parentDocumentId.endsWith(":") ? "" : "/") + displayName;
    }

    @Override
    public void deleteDocument(String documentId) throws FileNotFoundException {
        File file = file(documentId);
        if (!file.delete()) throw new IllegalStateException("Failed to delete " + file);
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
        File file = file(documentId);
        if (!file.exists()) throw new FileNotFoundException("Missing file for " + documentId + " at " + file);
        String name = file.getName();
        String type = file.isDirectory() ? Document.MIME_TYPE_DIR
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, documentId).add(Document.COLUMN_DISPLAY_NAME, name)
                .add(Document.COLUMN_SIZE, file.length()).add(Document.COLUMN_MIME_TYPE, type != null ? type : "application/octet-stream");
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.parseMode(mode));
    }

    /** The app lists no roots of the device. */
    @Override
    public Cursor queryRoots(String[] projection) {
        throw new UnsupportedOperationException("Roots not listed");
    }

    /** The app lists no folder's documents. */
    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
        throw new UnsupportedOperationException("Children not listed");
    }

    /**
     * A device's resolver hands each query to a provider in the Bundle form, which a documents
     * provider answers; Robolectric's hands the selection form on, which a documents provider refuses.
     */
    @Implements(DocumentsProvider.class)
    public static class Queries extends ShadowContentProvider {
        @RealObject
        private DocumentsProvider provider;

        @Implementation
        protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return query(uri, projection, selection, selectionArgs, sortOrder, null);
        }

        @Implementation
        protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal signal) {
            return provider.query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), signal);
        }
    }
}
