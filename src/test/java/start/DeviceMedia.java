package start;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stands in for the device's media framework, which Robolectric lacks (it knows only media that a
 * test registers): a video file the app opens holds one audio track whose samples are the file's
 * own bytes, its frames are one plain solid picture of the video's size, a closed file
 * descriptor closes, and its media store records the size of a file written through it. Named in
 * robolectric.properties (the store through ManifestProvidersShadow), so the tests and ./start
 * have the same device.
 */
public final class DeviceMedia {
    private DeviceMedia() {
    }

    /** The device's demuxer: one audio track, the file's bytes as its samples. */
    @Implements(MediaExtractor.class)
    public static class Extractor {
        private byte[] samples = new byte[0];
        private int read;
        private int lastRead;
        private boolean selected;

        @Implementation
        protected void setDataSource(String path) throws IOException {
            samples = Files.readAllBytes(Paths.get(path));
        }

        @Implementation
        protected int getTrackCount() {
            return 1;
        }

        @Implementation
        protected MediaFormat getTrackFormat(int index) {
            return MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1);
        }

        @Implementation
        protected void selectTrack(int index) {
            selected = true;
        }

        @Implementation
        protected void unselectTrack(int index) {
            selected = false;
        }

        /** As the device does, the sample is written from offset, whatever the buffer's position. */
        @Implementation
        protected int readSampleData(ByteBuffer buffer, int offset) {
            if (!selected || read >= samples.length) return -1;
            lastRead = Math.min(buffer.capacity() - offset, samples.length - read);
            buffer.clear();
            buffer.position(offset);
            buffer.put(samples, read, lastRead);
            buffer.flip().position(offset);
            return lastRead;
        }

        @Implementation
        protected boolean advance() {
            read += lastRead;
            lastRead = 0;
            return read < samples.length;
        }
    }

    /**
     * The device's frame retriever: each frame is a plain grey picture of the video's size, which
     * an MP4 file's track header gives (a file without one is taken as 640 x 360).
     */
    @Implements(MediaMetadataRetriever.class)
    public static class FrameRetriever {
        private int width;
        private int height;

        @Implementation
        protected void setDataSource(String path) throws IOException {
            size(Files.readAllBytes(Paths.get(path)));
        }

        /** Reads the descriptor's file, leaving its position and its closing to its owner. */
        @Implementation
        protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
            FileChannel channel = new FileInputStream(fd).getChannel();
            ByteBuffer bytes = ByteBuffer.allocate((int) Math.min(length, channel.size() - offset));
            while (bytes.hasRemaining() && channel.read(bytes, offset + bytes.position()) > 0) ;
            size(bytes.array());
        }

        private void size(byte[] file) {
            width = 640;
            height = 360;
            ByteBuffer b = ByteBuffer.wrap(file);
            // A track header box: size, "tkhd", ..., width and height (16.16 fixed point) last.
            for (int at = 4; at + 4 <= file.length; at++) {
                if (file[at] != 't' || file[at + 1] != 'k' || file[at + 2] != 'h' || file[at + 3] != 'd') continue;
                int end = at - 4 + b.getInt(at - 4);
                if (end > file.length || end < at + 8 || b.getInt(end - 8) == 0) continue;
                width = b.getInt(end - 8) >>> 16;
                height = b.getInt(end - 4) >>> 16;
                return;
            }
        }

        @Implementation
        protected String extractMetadata(int key) {
            switch (key) {
                case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH: return String.valueOf(width);
                case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT: return String.valueOf(height);
                case MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION: return "0";
                default: return null;
            }
        }

        @Implementation
        protected Bitmap getFrameAtTime(long timeUs, int option) {
            return getScaledFrameAtTime(timeUs, option, width, height);
        }

        @Implementation
        protected Bitmap getScaledFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight) {
            Bitmap frame = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
            frame.eraseColor(0xFF808080);
            return frame;
        }
    }

    /**
     * The device's media store: Robolectric's own (the table of the media's rows), which it hands
     * on to, and which, as the device's store scans a file written through it once it is closed,
     * records the file's size then. Registered for the media authority as the app starts.
     */
    public static class Store extends ContentProvider {
        private ContentProvider media;

        @Override
        public boolean onCreate() {
            try (ContentProviderClient client = getContext().getContentResolver().acquireContentProviderClient(MediaStore.AUTHORITY)) {
                media = client.getLocalContentProvider();
            }
            return true;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            if (!mode.contains("w")) return media.openFile(uri, mode);
            File file;
            try (Cursor c = media.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
                file = new File(c.getString(0));
            }
            file.getParentFile().mkdirs();
            try {
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode), new Handler(Looper.getMainLooper()), e -> {
                    ContentValues size = new ContentValues();
                    size.put(MediaStore.MediaColumns.SIZE, file.length());
                    media.update(uri, size, null, null);
                });
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            return media.query(uri, projection, args, signal);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return media.query(uri, projection, selection, args, order);
        }

        @Override
        public String getType(Uri uri) {
            return media.getType(uri);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return media.insert(uri, values);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return media.delete(uri, selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return media.update(uri, values, selection, args);
        }
    }

    /**
     * libcore's close of a descriptor (a ParcelFileDescriptor's, as a media store stream or a
     * frame retriever's descriptor is closed) closes it, as on the device. Robolectric's own close
     * moves the descriptor's private field by reflection, which needs java.io opened.
     */
    @Implements(className = "libcore.io.IoBridge", isInAndroidSdk = false)
    public static class Descriptors {
        @Implementation
        protected static void closeAndSignalBlockedThreads(FileDescriptor fd) throws IOException {
            if (fd != null && fd.valid()) new FileInputStream(fd).close();
        }
    }
}
