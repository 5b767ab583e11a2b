package messaging;

import com.google.android.datatransport.runtime.AutoProtoEncoderDoNotUseEncoder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

/** Encodes the transport runtime's messages (such as its client metrics) as protocol buffers. */
public final class EventEncoders {
    public static final ProtobufEncoder ENCODER =
            ProtobufEncoder.builder().configureWith(AutoProtoEncoderDoNotUseEncoder.CONFIG).build();

    private EventEncoders() {
    }
}
