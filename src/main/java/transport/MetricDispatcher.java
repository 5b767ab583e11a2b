package transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;

/**
 * Sends one built performance metric, tagged with the app state it was recorded in.
 */
public interface MetricDispatcher {

    void dispatch(PerfMetric.Builder builder, ApplicationProcessState state);
}
