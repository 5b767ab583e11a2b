package animation.keyframe;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

public final class ValueCallbackWrapper<T> {

    public final LottieFrameInfo frameInfo = new LottieFrameInfo();
    @Nullable
    public final T value;

    public ValueCallbackWrapper(@Nullable LottieValueCallback callback) {
        value = (T) callback;
    }

    /**
     * Each call overwrites the value pair held in frameInfo, then asks the callback for the value
     * with it; without a callback the value is null.
     */
    @Nullable
    public final Object getValue(Object startFrame, Object endFrame) {
        frameInfo.set(0f, 0f, startFrame, endFrame, 0f, 0f, 0f);
        return value == null ? null : ((LottieValueCallback) value).getValue(frameInfo);
    }
}
