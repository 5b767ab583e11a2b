/*
 * Gson model of four event metadata values set by the constructor, with equals comparing all four
 * field by field.
 */
package adinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public final class EventMetadata {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("source")
    private String source;
    @Expose
    @SerializedName("message_version")
    private String messageVersion;
    /**
     * Boxed Long, so a missing timestamp is null, and equals still handles it.
     */
    @Expose
    @SerializedName("timestamp")
    private Long timestamp;


    public EventMetadata(String status, String source, String messageVersion, Long timestamp) {
        this.status = status;
        this.source = source;
        this.messageVersion = messageVersion;
        this.timestamp = timestamp;
    }
    @Override
    public boolean equals(Object o) {
        // The same reference returns true before any field is compared.
        if (this == o)
            return true;
        // The class is final, so getClass equality matches instanceof here; null and every other
        // type give false.
        if (o == null || getClass() != o.getClass())
            return false;
        EventMetadata other = (EventMetadata) o;
        // Fields may be null; each is compared null-safely.
        return Objects.equals(status, other.status) &&
                Objects.equals(source, other.source) &&
                Objects.equals(messageVersion, other.messageVersion) &&
                Objects.equals(timestamp, other.timestamp);
    }
}
