/*
 * Maps every playback exception, whatever its cause, to the same generic localized message paired
 * with error code 0 for the player's error display.
 */
package app.error2

import android.content.Context
import android.util.Pair
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.util.ErrorMessageProvider
import selnevia.instagram.video.downloader.photo.ig.R

class PlaybackErrorMessageProvider(private val context: Context) : ErrorMessageProvider<PlaybackException> {
    override fun getErrorMessage(throwable: PlaybackException): Pair<Int, String> {
        return Pair.create(0, context.getString(R.string.error_generic))
    }
}
