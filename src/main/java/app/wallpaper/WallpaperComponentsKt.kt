/*
 * Builds the wallpaper picker UI: a horizontal row of thumbnails and a row of one or two action
 * buttons, all reading one view model from WallpaperStateHolder. Tapping a thumbnail calls
 * selectWallpaper on that view model. The action row collects the selectedWallpaper flow and
 * passes the current selection to the caller's callbacks. WallpaperButton draws each action, and
 * WallpaperThumbnail draws each item, loading a frame through a video decoder for video items.
 */
package app.wallpaper

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.w0_2

import app.home.MediaWallpaperViewModel
import app.home.WallpaperStateHolder

import coil.compose.AsyncImage
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition

import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.model.MediaWallpaperModel

@Composable
fun WallpaperRow() {
    // The thumbnails and the action row both take the view model from
    // WallpaperStateHolder.current, so the wallpaper chosen by a tap here is the one the buttons
    // later pass on.
    val wallpaperViewModel: MediaWallpaperViewModel = WallpaperStateHolder.current
    val items: List<MediaWallpaperModel> = wallpaperViewModel.wallpapers
    val listState = rememberLazyListState()

    LazyRow(
        state = listState,
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) { // this: LazyListScope
        // Keys are list positions, so an item's identity in the row follows its index rather than
        // its content.
        itemsIndexed(
            items = items,
            key = { index, _ -> index }
        ) { index, model -> // this: LazyItemScope
            WallpaperThumbnail(
                index = index,
                model = model
            )
        }
    }
}

@Composable
fun WallpaperActions(
    isVideoDownload: Boolean,
    homeClick: (MediaWallpaperModel?) -> Unit,
    onLockKey: ((MediaWallpaperModel?) -> Unit)?
) {
    val wallpaperViewModel: MediaWallpaperViewModel = WallpaperStateHolder.current
    // collectAsStateWithLifecycle recomposes this row whenever the flow emits, so the callbacks
    // always capture the latest selection, which may be null before any tap.
    val selectedWallpaper: MediaWallpaperModel? = wallpaperViewModel.selectedWallpaper.collectAsStateWithLifecycle().value

    // True only when isVideoDownload is set and the selection is either absent or not a video. For
    // example, isVideoDownload true with a selected image gives two buttons, while a selected
    // video gives one.
    val isVideo = isVideoDownload && (selectedWallpaper == null || !selectedWallpaper.isVideo)

    val configuration = LocalConfiguration.current
    val buttonSpace = 16.dp
    // Width in dp: two buttons share the row when the lock button is shown, otherwise one button fills it
    val buttonWidth: Int = if (isVideo) (configuration.screenWidthDp - 48) / 2 else configuration.screenWidthDp - 40

    // On a 360dp screen with two buttons, each is (360 - 48) / 2 = 156dp, and 32dp of padding plus
    // 312 + 16dp of spacer fill the 360dp exactly. A single button gets 320dp, and SpaceEvenly
    // spreads the 8dp left over.
    Row(
        modifier = Modifier.height(48.dp).fillMaxWidth().padding(horizontal = buttonSpace),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        WallpaperButton(
            width = buttonWidth,
            height = 48,
            text = stringResource(if (isVideo) R.string.button_photo_wallpaper_system else R.string.set_wallpaper_tips),
            onClick = {
                homeClick(selectedWallpaper)
            }
        )

        if (isVideo) {
            Spacer(modifier = Modifier.width(buttonSpace))
            // When onLockKey is null, this button still shows but a tap does nothing.
            WallpaperButton(
                width = buttonWidth,
                height = 48,
                text = stringResource(R.string.button_photo_wallpaper_lock),
                onClick = {
                    onLockKey?.invoke(selectedWallpaper)
                }
            )
        }
    }
}

@Composable
fun WallpaperButton(
    width: Int,
    height: Int,
    text: String,
    onClick: () -> Unit
) {
    val textColor = Color.Black

    // The white background and click handling come after the 2dp padding, so both cover only the
    // inner area, inset from the width and height given.
    Box(
        modifier = w0_2.k(Modifier, 4.dp, Color(0x26000000), Color(0x26000000))
            .width(width.dp)
            .height(height.dp)
            .padding(2.dp)
            .background(Color(0xFFFFFFFF), RoundedCornerShape(12.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) { // this: BoxScope
        Text(
            text = text,
            color = textColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun WallpaperThumbnail(
    // Position of the item in the row; not used for drawing
    index: Int,
    model: MediaWallpaperModel
) {
    val thumbnailWidth = 80.dp
    val thumbnailHeight = 100.dp
    val wallpaperViewModel: MediaWallpaperViewModel = WallpaperStateHolder.current

    val shadowedModifier = w0_2.k(
        Modifier.size(thumbnailWidth, thumbnailHeight).clip(RoundedCornerShape(12.dp)),
        6.dp,
        Color(0x26000000),
        Color(0x26000000)
    )

    // The white border is added only while model.isSelect is true. A tap only asks the view model
    // to select this model, so the highlight changes only if the model's isSelect later changes.
    Box(
        modifier = (if (model.isSelect) shadowedModifier.border(2.dp, Color.White, RoundedCornerShape(12.dp)) else shadowedModifier)
            .clickable { wallpaperViewModel.selectWallpaper(model) }
    ) { // this: BoxScope
        // Videos are loaded through a frame decoder, images by their uri directly
        val imageData: Any? = if (model.isVideo) {
            // The decoder lets Coil draw a still frame from the video file, and the 100ms
            // crossfade applies only to this video path.
            ImageRequest.Builder(LocalContext.current)
                .data(model.localUri)
                .decoderFactory(VideoFrameDecoder.Factory())
                .transitionFactory(CrossfadeTransition.Factory(100))
                .build()
        } else {
            model.localUri
        }
        // Crop scales the image to fill the 80 by 100dp box and trims whatever overflows, so
        // images of any aspect ratio keep the same thumbnail shape.
        AsyncImage(
            model = imageData,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
