package animation.keyframe;

import androidx.annotation.Nullable;

import com.airbnb.lottie.w_2;

import m1.f_2;

public final class ValueCallbackWrapper<T> {

    public final f_2 frameInfo = new f_2();
    @Nullable
    public final T value;

    public ValueCallbackWrapper(@Nullable w_2 callback) {
        value = (T) callback;
    }

    /**
     * Each call overwrites the frame pair held in frameInfo. The returned value does not depend on
     * either argument.
     */
    @Nullable
    public final Object getValue(Object startFrame, Object endFrame) {
        frameInfo.c = startFrame;
        frameInfo.d = endFrame;
        return value;
    }
}
