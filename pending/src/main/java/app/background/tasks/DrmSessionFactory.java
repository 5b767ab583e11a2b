package app.background.tasks;

import com.google.android.exoplayer2.r_2;

/**
 * Has a single abstract method, so it can be implemented with a lambda.
 */
public interface DrmSessionFactory {

    com.google.android.exoplayer2.drm.c_2 createDrmSession(r_2 format);
}
