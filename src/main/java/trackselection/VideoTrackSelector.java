package trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.common.collect.Ordering;

import java.util.List;

/**
 * The parts of video track selection that the merged factory lambdas use: the candidate factory
 * contract, the value ordering and the per-format video candidate.
 */
public final class VideoTrackSelector {

    /**
     * Orders format values with NO_VALUE (-1) below every real value; real values compare by size.
     */
    public static final Ordering<Integer> ORDERING = Ordering.from((first, second) -> {
        if (first == Format.NO_VALUE) {
            return second == Format.NO_VALUE ? 0 : -1;
        }
        if (second == Format.NO_VALUE) {
            return 1;
        }
        return first - second;
    });

    private VideoTrackSelector() {
    }

    public interface TrackCandidate {

        /** Builds one candidate for each format of a track group. */
        interface Factory {
            List create(int groupIndex, TrackGroup trackGroup, int[] trackSupport);
        }
    }

    /**
     * One video format of a group, with the support flags it was offered with and whether it fits
     * the viewport.
     */
    public static final class VideoTrackCandidate implements TrackCandidate {
        public final int groupIndex;
        public final TrackGroup trackGroup;
        public final int trackIndex;
        public final Format format;
        public final DefaultTrackSelector.Parameters parameters;
        public final int support;
        public final int groupSupport;
        public final boolean withinViewport;

        public VideoTrackCandidate(int groupIndex, TrackGroup trackGroup, int trackIndex, DefaultTrackSelector.Parameters parameters,
                int support, int groupSupport, boolean withinViewport) {
            this.groupIndex = groupIndex;
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
            this.format = trackGroup.getFormat(trackIndex);
            this.parameters = parameters;
            this.support = support;
            this.groupSupport = groupSupport;
            this.withinViewport = withinViewport;
        }
    }
}
