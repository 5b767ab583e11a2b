/*
 * Single-method interface that builds a DRM session for a media format.
 */
package app.background.tasks;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSession;

public interface DrmSessionFactory {

    DrmSession createDrmSession(Format format);
}
