/*
 * Holds one segment of an animated value: start and end values, the frames they span, an optional
 * interpolator and optional path control points. getStartProgress and getEndProgress turn the
 * frames into fractions of the whole composition on first request and cache them in startProgress
 * and endProgress. getEndProgress calls getStartProgress, so either call may fill the start cache.
 * A keyframe built from a single value has no composition and always reports progress 0 to 1.
 */
package animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

public class Keyframe<T> {

    @Nullable
    public final com.airbnb.lottie.LottieComposition composition;
    @Nullable
    public final T startValue;
    @Nullable
    public T endValue;
    @Nullable
    public final Interpolator interpolator;
    public final float startFrame;
    @Nullable
    public Float endFrame;

    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;
    /**
     * Float.MIN_VALUE marks a progress not yet computed. After the first call the cached value is
     * returned, so later changes to endFrame do not change it.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF pathCp1 = null;
    public PointF pathCp2 = null;

    public Keyframe(com.airbnb.lottie.LottieComposition composition, @Nullable T startValue, @Nullable T endValue, @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Holds one value for all frames. There is no composition, so the progress getters return 0
     * and 1 without reading the frames, and the null interpolator makes isHold true.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Whether this keyframe is a hold. This will be true when there is no interpolator on this
     * keyframe.
     */
    public final boolean isHold() {
        return interpolator == null;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else if (endProgress == Float.MIN_VALUE) {
            // A null endFrame means the segment runs to the end of the composition, so its end
            // progress is 1.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Example: composition frames 0 to 100, startFrame 25 and endFrame 50 give a start
                // of 0.25 and an end of 0.25 + 25/100 = 0.5. The local endValue is this frame
                // span, not the field of that name.
                float startProgress = getStartProgress();
                float endValue = endFrame - startFrame;
                float durationFrames = composition.getEndFrame() - composition.getStartFrame();
                endProgress = startProgress + (endValue / durationFrames);
            }
        }
        return endProgress;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else if (startProgress == Float.MIN_VALUE) {
            // This is float division, so a composition whose end frame equals its start frame
            // gives infinity or NaN here instead of throwing.
            startProgress = (startFrame - composition.getStartFrame()) / (composition.getEndFrame() - composition.getStartFrame());
        }
        return startProgress;
    }

    @Override
    public final String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
