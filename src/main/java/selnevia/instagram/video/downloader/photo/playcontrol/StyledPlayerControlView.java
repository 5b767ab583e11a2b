package selnevia.instagram.video.downloader.photo.playcontrol;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.Formatter;
import java.util.Locale;

import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * The preview's player controls: ExoPlayer's StyledPlayerControlView that also drives controls
 * living outside it. attachViews hands it the position text, time bar, duration text, play button
 * and optional full-screen switch of one of the preview's info layouts; while attached they follow
 * the player and the play button plays or pauses it. The player comes from setPlayer, which the
 * enclosing StyledPlayerView calls.
 */
public class StyledPlayerControlView extends com.google.android.exoplayer2.ui.StyledPlayerControlView {

    /** The player set through setPlayer; null when none. */
    @Nullable
    public Player player;

    /** Sub-texts of the settings rows: 0 the speed, 1 the audio track. */
    public final SettingsMenu settingsMenu = new SettingsMenu();

    /** The settings window; the same popup under both names. */
    public final PopupWindow settingsPopup;
    public final PopupWindow settingsWindow;

    private final StringBuilder formatBuilder = new StringBuilder();
    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    private final Player.Listener playerListener = new PlayerListener();
    private final TimeBar.OnScrubListener scrubListener = new ScrubListener();
    private final Runnable progressUpdater = this::updateProgress;

    @Nullable private TextView positionView;
    @Nullable private TimeBar timeBarView;
    @Nullable private TextView durationView;
    @Nullable private ImageView playButton;
    @Nullable private ImageView switchButton;
    private boolean scrubbing;

    private boolean fullScreen;
    @Nullable private OnFullScreenModeChangedListener fullScreenListener;

    public StyledPlayerControlView(Context context) {
        this(context, null);
    }

    public StyledPlayerControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyledPlayerControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingsPopup = new PopupWindow(context);
        settingsWindow = settingsPopup;
    }

    @Override
    public void setPlayer(@Nullable Player player) {
        super.setPlayer(player);
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
        }
        updatePlayerControlView();
    }

    @Override
    public void setOnFullScreenModeChangedListener(@Nullable OnFullScreenModeChangedListener listener) {
        super.setOnFullScreenModeChangedListener(listener);
        fullScreenListener = listener;
    }

    /**
     * Makes the given views show this control view's player: position, time bar and duration follow
     * playback, the play button plays or pauses, and the switch (when given) toggles full screen.
     * With scrubbable, dragging the time bar seeks.
     */
    public void attachViews(@Nullable TextView position, @Nullable TimeBar timeBar, @Nullable TextView duration,
                            @Nullable ImageView playButton, @Nullable ImageView switchButton, boolean scrubbable) {
        positionView = position;
        timeBarView = timeBar;
        durationView = duration;
        this.playButton = playButton;
        this.switchButton = switchButton;
        if (timeBar != null && scrubbable) {
            timeBar.addListener(scrubListener);
        }
        if (playButton != null) {
            playButton.setOnClickListener(view -> {
                if (player != null) {
                    Util.handlePlayPauseButtonAction(player);
                    updatePlayPauseButton();
                }
            });
        }
        if (switchButton != null) {
            switchButton.setOnClickListener(view -> onFullscreenButtonClick(this));
        }
        updatePlayerControlView();
    }

    /**
     * Lets go of the views given to attachViews; they stop following the player. A video page's time
     * bar goes back to the start, while an audio page's keeps the last position shown.
     */
    public void detach(boolean isAudio) {
        removeCallbacks(progressUpdater);
        if (timeBarView != null) {
            timeBarView.removeListener(scrubListener);
            if (!isAudio) {
                timeBarView.setPosition(0);
                timeBarView.setBufferedPosition(0);
            }
        }
        if (playButton != null) {
            playButton.setOnClickListener(null);
        }
        if (switchButton != null) {
            switchButton.setOnClickListener(null);
        }
        positionView = null;
        timeBarView = null;
        durationView = null;
        playButton = null;
        switchButton = null;
    }

    /** True while the player is set to play and neither idle nor ended. */
    public boolean isPlaying() {
        return player != null && !Util.shouldShowPlayButton(player);
    }

    public boolean isPaused() {
        return !isPlaying();
    }

    public boolean isInPause() {
        return !isPlaying();
    }

    /** Shows the pause icon while playing and the play icon otherwise. */
    public void updatePlayPauseButton() {
        if (playButton != null) {
            playButton.setImageResource(isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
        }
    }

    /** Redraws the attached views from the player. */
    public void updatePlayerControlView() {
        updatePlayPauseButton();
        updateProgress();
    }

    private void updateProgress() {
        removeCallbacks(progressUpdater);
        Player player = this.player;
        long position = 0;
        long bufferedPosition = 0;
        long duration = 0;
        if (player != null) {
            position = player.getContentPosition();
            bufferedPosition = player.getContentBufferedPosition();
            duration = Math.max(0, player.getContentDuration());
        }
        if (positionView != null && !scrubbing) {
            positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }
        if (durationView != null) {
            durationView.setText(Util.getStringForTime(formatBuilder, formatter, duration));
        }
        if (timeBarView != null) {
            timeBarView.setDuration(duration);
            if (!scrubbing) {
                timeBarView.setPosition(position);
            }
            timeBarView.setBufferedPosition(bufferedPosition);
        }
        // While playing with views attached, the next refresh follows the time bar's preferred
        // delay (one pixel of progress), kept between 200 ms and one second.
        if (player != null && player.isPlaying() && (positionView != null || timeBarView != null)) {
            long delay = timeBarView != null ? timeBarView.getPreferredUpdateDelay() : 1000;
            postDelayed(progressUpdater, Util.constrainValue(delay, 200, 1000));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progressUpdater);
    }

    /** Starts playback: an idle player is prepared and an ended one starts over. */
    public static void dispatchPlay(@Nullable Player player) {
        if (player != null) {
            Util.handlePlayButtonAction(player);
        }
    }

    /** The controls run on the main thread, so the player must use the main looper. */
    public static void checkPlayer(@NonNull Player player) {
        Assertions.checkArgument(player.getApplicationLooper() == Looper.getMainLooper());
    }

    /** A tap on the controls: hidden controls show, shown ones hide. */
    public static void onControlClick(@NonNull StyledPlayerControlView view) {
        if (view.isFullyVisible()) {
            view.hide();
        } else {
            view.show();
        }
    }

    /** Flips full-screen mode and tells the listener set through setOnFullScreenModeChangedListener. */
    public static void onFullscreenButtonClick(@NonNull StyledPlayerControlView view) {
        view.fullScreen = !view.fullScreen;
        if (view.fullScreenListener != null) {
            view.fullScreenListener.onFullScreenModeChanged(view.fullScreen);
        }
    }

    /** The texts the settings list shows under each row. */
    public static final class SettingsMenu {
        public final String[] labels = new String[2];
    }

    /** Click target of the "auto" row of the audio track list of a control view. */
    public static final class AutoTrackListener {
        public final StyledPlayerControlView playerView;

        public AutoTrackListener(StyledPlayerControlView playerView) {
            this.playerView = playerView;
        }
    }

    /** Click target of the "none" row of the subtitle list of a control view. */
    public static final class ControlHolder {
        public final StyledPlayerControlView owner;

        public ControlHolder(StyledPlayerControlView owner) {
            this.owner = owner;
        }
    }

    private final class PlayerListener implements Player.Listener {
        @Override
        public void onEvents(@NonNull Player player, @NonNull Player.Events events) {
            if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED,
                    Player.EVENT_IS_PLAYING_CHANGED, Player.EVENT_POSITION_DISCONTINUITY, Player.EVENT_TIMELINE_CHANGED)) {
                updatePlayerControlView();
            }
        }
    }

    private final class ScrubListener implements TimeBar.OnScrubListener {
        @Override
        public void onScrubStart(@NonNull TimeBar timeBar, long position) {
            scrubbing = true;
            if (positionView != null) {
                positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
            }
        }

        @Override
        public void onScrubMove(@NonNull TimeBar timeBar, long position) {
            if (positionView != null) {
                positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
            }
        }

        @Override
        public void onScrubStop(@NonNull TimeBar timeBar, long position, boolean canceled) {
            scrubbing = false;
            if (!canceled && player != null) {
                player.seekTo(position);
            }
            updateProgress();
        }
    }
}
