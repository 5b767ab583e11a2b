package messaging;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;

/**
 * A queue of strings kept in shared preferences under queueName, each item followed by the
 * separator. The stored items are read back when the queue is made; writers hold the items lock.
 */
public final class PreferenceQueue {
    public final SharedPreferences preferences;
    public final String queueName;
    public final String separator;
    public final ArrayDeque<String> items = new ArrayDeque<>();

    public PreferenceQueue(SharedPreferences preferences, String queueName, String separator) {
        this.preferences = preferences;
        this.queueName = queueName;
        this.separator = separator;
        synchronized (items) {
            String stored = preferences.getString(queueName, "");
            if (!TextUtils.isEmpty(stored) && stored.contains(separator)) {
                for (String item : stored.split(java.util.regex.Pattern.quote(separator), -1)) {
                    // The trailing separator leaves one empty piece at the end; it is no item.
                    if (!TextUtils.isEmpty(item)) {
                        items.add(item);
                    }
                }
            }
        }
    }
}
