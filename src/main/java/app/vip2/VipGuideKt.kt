/*
 * Builds the premium upgrade screen with Jetpack Compose: a top image with a back bar and an
 * optional restore bar, a heading, a fixed list of features, a plan area and the policy text. The
 * plan area is either a loader, the list of plans with a continue button, or an error card with a
 * refresh button. Which one shows depends on the `skuWrapList` and `isLoading` flows of
 * `LocalVipState`, which are collected as Compose state so that new values recompose the screen.
 * Colors and some drawables come from `LocalMemberColorScheme`, so a caller must provide both
 * locals. Clicks leave this code only through the callbacks passed in. `VipSkuPanel` is the
 * exception: it writes the chosen plan to `vipUiState.selectedSku` itself.
 */
package app.vip2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.member.VipCompositionLocals.LocalVipState
import selnevia.instagram.video.downloader.photo.member.model.SkuEqualsBean
import selnevia.instagram.video.downloader.photo.member.model.VipFeatureBean
import selnevia.instagram.video.downloader.photo.member.model.VipSkuWrapBean
import app.membercenter.MemberLocals.LocalMemberColorScheme
import app.common.PolicyText
import app.common.annotatedStringResource
import java.util.Locale

/**
 * Shared spacing. It is the horizontal inset of the plan list, the buttons and the error card, and
 * the vertical gap between sections in both `VipSkuPanel` and `VipGuideContent`.
 */
val SectionPadding = 24.dp

/**
 * Draws one plan as a 56dp rounded row and hands the bean to `onSelect` when tapped. It never
 * changes `isSelected` itself, so the highlight follows whatever the list state says after the
 * callback.
 */
@Composable
private fun SkuItem(
    bean: VipSkuWrapBean,
    onSelect: (VipSkuWrapBean) -> Unit
) {
    val colorScheme = LocalMemberColorScheme.current
    val preValue = bean.sku.price
    // The border and the background use the same 12dp shape, so the outline matches the filled
    // area. `then(Modifier)` leaves the chain unchanged when the plan is not selected. A selected
    // row is white with a border in the scheme color; the others are light grey.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .then(
                if (bean.isSelected) (Modifier.border(
                    width = 2.dp,
                    color = colorScheme.vipGuidSkuSelectedColor,
                    shape = RoundedCornerShape(12.dp)
                )) else Modifier
            )
            .clip(RoundedCornerShape(12.dp))
            .background(
                color = if (bean.isSelected) Color.White else Color(0xFFF6F8FA),
                shape = RoundedCornerShape(12.dp)
            )
            .clickable { onSelect(bean) },
    ) {
        val (checkboxRef, periodRef, priceRef, discountRef) = createRefs()
        // This painter is the badge background. It is loaded on every composition, even when the
        // badge is hidden.
        val discountBackground = painterResource(id = R.drawable.ic_saved_item_un_select)

        // Discount badge in the top end corner, only drawn for the highlighted sku
        Box(
            modifier = Modifier.constrainAs(discountRef) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                // `Visibility.Gone` takes the badge out of layout when `showTypeValue` is false.
                // The check inside the box also skips the text, so the box stays empty.
                visibility = if (bean.showTypeValue) Visibility.Visible else Visibility.Gone
            },
            contentAlignment = Alignment.Center
        ) {
            if (bean.showTypeValue) {
                // Formats the discount string with a fixed "50%" argument. The wider 32dp end
                // padding gives the painted background extra room past the text on the right.
                Text(
                    text = stringResource(R.string.text_discount_rate, "50%"),
                    modifier = Modifier
                        .paint(discountBackground, contentScale = ContentScale.Crop)
                        .padding(start = 12.dp, end = 32.dp),
                    style = TextStyle(
                        color = Color(0xFF1A1A1A),
                        fontSize = 10.sp,
                        fontWeight = FontWeight(500)
                    )
                )
            }
        }
        // The selected checkbox drawable comes from the color scheme, so a scheme can swap it; the
        // unselected drawable is always `ic_sku_un_select`.
        Image(
            painter = painterResource(
                id = if (bean.isSelected) { colorScheme.vipGuidSkuSelectedCheckbox }
                else { R.drawable.ic_sku_un_select }
            ),
            contentDescription = null,
            modifier = Modifier.constrainAs(checkboxRef) {
                start.linkTo(parent.start, 12.dp)
                centerVerticallyTo(parent)
            },
            contentScale = ContentScale.FillBounds
        )
        // Chooses the period label from the sku id. For example, "no_ads_lifetime" shows the
        // `life_time` string. Any other id gives an empty label, so the row shows only the
        // checkbox and the price.
        Text(
            text = when(bean.sku.sku) {
                "remove_ads_weekly" -> { stringResource(R.string.weekly) }
                "remove_ads_monthly" -> { stringResource(R.string.monthly) }
                "remove_ads_half_yearly" -> { stringResource(R.string.semiannually) }
                "remove_ads_yearly" -> { stringResource(R.string.yearly) }
                "no_ads_lifetime" -> { stringResource(R.string.life_time) }
                else -> ""
            },
            modifier = Modifier.constrainAs(periodRef) {
                // The label sits 8dp after the checkbox, so it moves with the checkbox if the
                // checkbox changes size.
                start.linkTo(checkboxRef.end, 8.dp)
                centerVerticallyTo(parent)
            },
            style = if (bean.isSelected) {
                TextStyle(
                    color = colorScheme.vipGuidSkuSelectedColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(700)
                )
            } else {
                TextStyle(
                    color = Color(0xFF19191A),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400)
                )
            }
        )

        // The price block is pinned 12dp from the end and centred vertically. The arguments are
        // positional: price, selected flag, `equalsValue`, sku id, then `fakeOriginPrice`.
        PriceItem(
            Modifier.constrainAs(priceRef) {
                end.linkTo(parent.end, 12.dp)
                centerVerticallyTo(parent)
            },
            preValue,
            bean.isSelected,
            bean.equalsValue,
            bean.sku.sku,
            bean.fakeOriginPrice
        )
    }
}


/**
 * Lays out the price block aligned to the end. The first line holds an optional original price and
 * then the current price. A second, smaller line appears only when a `SkuEqualsBean` is given.
 */
@Composable
private fun PriceItem(
    modifier: Modifier = Modifier,
    price: String,
    selected: Boolean,
    bean: SkuEqualsBean?,
    skuId: String,
    fakeOriginPrice: String?
) {
    val colorScheme = LocalMemberColorScheme.current
    Column(modifier = modifier, horizontalAlignment = Alignment.End) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null or empty `fakeOriginPrice` drops both the struck-out price and its 5dp
            // spacer, leaving the current price alone against the end.
            if (!fakeOriginPrice.isNullOrEmpty()) {
                // Original price, struck through by the line drawable
                Box(contentAlignment = Alignment.Center) {
                    // The line drawable is painted behind the text with `FillBounds`, so it
                    // stretches across the text's full width and reads as a strike-through.
                    Text(
                        text = fakeOriginPrice,
                        modifier = Modifier.paint(
                            painterResource(id = R.drawable.ic_fake_price_line),
                            contentScale = ContentScale.FillBounds
                        ),
                        style = TextStyle(
                            color = Color(0xFF999999),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center
                        )
                    )
                }
                Spacer(modifier = Modifier.width(5.dp))
            }
            Text(
                text = price,
                style = TextStyle(
                    color = if (selected) colorScheme.vipGuidSkuSelectedColor else Color(0xFF19191A),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(if (selected) 700 else 400),
                    textAlign = TextAlign.Right
                )
            )
        }
        // `preValueInt` is used as a string resource id, with `placeholderContent` as its format
        // argument. When the bean is null, this line and its 4dp spacer are left out.
        if (bean != null) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(bean.preValueInt, bean.placeholderContent),
                style = TextStyle(
                    color = Color(0xFF999999),
                    fontSize = 11.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Right
                )
            )
        }
    }
}

/**
 * Stacks one `SkuItem` per entry of `skuWrapList`, inset by `SectionPadding`. Each tap is recorded
 * locally and then forwarded to `onSelect`.
 */
@Composable
private fun SkuList(
    modifier: Modifier = Modifier,
    onSelect: (VipSkuWrapBean) -> Unit,
) {
    // `remember` keeps this value across recompositions but not when the list leaves composition,
    // for example when loading starts again.
    var selectedSku by remember { mutableStateOf<VipSkuWrapBean?>(null) }
    val vipUiState = LocalVipState.current
    val skuList by vipUiState.skuWrapList.collectAsState()
    Column(modifier = modifier.padding(horizontal = SectionPadding)) {
        // A null list gives a size of 0 and the loop does nothing, so the column is empty.
        val size = skuList?.size ?: 0
        skuList?.forEachIndexed { index, bean ->
            SkuItem(bean = bean, onSelect = {
                selectedSku = it
                onSelect(it)
            })
            // Spacers go only between rows. With 3 plans, `size - 1` is 2, so a spacer follows
            // index 0 and index 1 but not index 2.
            if (index < size - 1) {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
    // Until the user picks one, remember the sku that is marked as selected
    LaunchedEffect(selectedSku) {
        if (selectedSku == null) {
            selectedSku = skuList?.firstOrNull { it.isSelected }
        }
    }
}

/**
 * Error card shown when plans could not be loaded. It has a message and a full-width refresh
 * button that calls `onRefresh`.
 */
@Composable
private fun LoadErrorView(
    modifier: Modifier,
    onRefresh: () -> Unit,
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(id = R.color.colorAccentLight), RoundedCornerShape(12.dp))
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 46.dp, top = 24.dp, end = 46.dp, bottom = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // Two string resources are joined with one space into a single centred text, so they
            // wrap together as one paragraph.
            Text(
                text = "${stringResource(R.string.subcription_retrieval_fail)} ${stringResource(R.string.refresh_and_try_again)}",
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = colorResource(id = R.color.black_1),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp
                )
            )
        }
        // Padding comes after `height(76.dp)`, so the 24dp bottom padding is taken from those
        // 76dp. The coloured, clickable area is therefore 52dp tall and inset 24dp from each side.
        Box(
            modifier = Modifier
                .height(76.dp)
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(colorResource(id = R.color.colorAccent), RoundedCornerShape(12.dp))
                .fillMaxWidth()
                .clickable { onRefresh() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.refresh).replaceFirstChar {
                    // Capitalises only a lowercase first letter, using the default locale. For
                    // example, "refresh" becomes "Refresh"; text that already starts with a
                    // capital is unchanged.
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                },
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp
                )
            )
        }
    }
}

/**
 * The button sets no height or width of its own. Its size comes from the caller's modifier and the
 * 22sp text line. It is clipped and filled with the scheme's continue color.
 */
@Composable
private fun ContinueButton(
    modifier: Modifier,
    onClick: () -> Unit
) {
    val colorScheme = LocalMemberColorScheme.current
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(colorScheme.vipGuidContinueButtonColor, RoundedCornerShape(12.dp))
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.continue_text).replaceFirstChar {
                // The same first-letter capitalisation as the refresh button, applied to the
                // continue text.
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            },
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
        )
    }
}

/**
 * The plans part of the guide on its own: a loader while billing answers, then the plans with the
 * continue button (onPrimaryClick), or the error view whose refresh calls onSecondaryClick. A
 * picked plan goes to the view model.
 */
@Composable
internal fun VipSkuPanel(
    modifier: Modifier,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    val vipUiState = LocalVipState.current
    val skuList by vipUiState.skuWrapList.collectAsState()
    val loading by vipUiState.isLoading.collectAsState()
    Column(modifier = modifier) {
        // The branch order matters. Loading wins even when an older list is present; a non-empty
        // list shows the plans; an empty list after loading shows the error card.
        when {
            loading -> LoadingIndicator(Modifier.fillMaxWidth())
            skuList.isNotEmpty() -> {
                // Here the picked plan goes straight into `vipUiState.selectedSku`, not to a
                // callback.
                SkuList(onSelect = { vipUiState.selectedSku = it })
                Spacer(modifier = Modifier.height(SectionPadding))
                ContinueButton(Modifier.fillMaxWidth().padding(horizontal = SectionPadding), onPrimaryClick)
            }
            else -> LoadErrorView(Modifier.fillMaxWidth().padding(horizontal = SectionPadding), onRefresh = onSecondaryClick)
        }
    }
}

/**
 * A 36dp-wide accent spinner, centred in whatever area the caller's modifier gives.
 */
@Composable
internal fun LoadingIndicator(
    modifier: Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.width(36.dp),
            color = colorResource(id = R.color.colorAccent),
            trackColor = colorResource(id = R.color.colorAccentLight)
        )
    }
}

/**
 * Two centred lines of text, a 24sp bold title and a 14sp detail line, 6dp apart.
 */
@Composable
private fun UpgradeHeader(
    modifier: Modifier,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(id = R.string.upgrade_premium),
            style = TextStyle(
                color = Color(0xFF000000),
                fontSize = 24.sp,
                fontWeight = FontWeight(700)
            )
        )
        Spacer(modifier = Modifier.height(6.dp))

        Text(
            text = stringResource(id = R.string.text_guid_vip_detail),
            style = TextStyle(
                color = Color(0xFF000000),
                fontSize = 14.sp,
                fontWeight = FontWeight(400)
            )
        )
    }
}

@Composable
private fun FeatureList(
    modifier: Modifier,
) {
    // The six features are fixed and wrapped in remembered state that nothing here reassigns. As a
    // result, the list is built once per composition of `FeatureList`.
    val features = remember {
        mutableStateOf(
            listOf(
                VipFeatureBean(icon = R.drawable.ic_vip_guid_remove_ads, textResId = R.string.text_member_feature_ad),
                VipFeatureBean(icon = R.drawable.ic_vip_guid_bulk_download, textResId = R.string.text_member_feature_bulk),
                VipFeatureBean(icon = R.drawable.ic_wallpaper_vip, textResId = R.string.unlimited_wallpaper_vip),
                VipFeatureBean(icon = R.drawable.ic_ringtone_vip, textResId = R.string.unlimited_ringtone_vip),
                VipFeatureBean(icon = R.drawable.ic_vip_guid_multi_account, textResId = R.string.text_member_feature_account),
                VipFeatureBean(icon = R.drawable.ic_vip_guid_without_login, textResId = R.string.text_member_feature_no_login),
            )
        )
    }
    Column(modifier = modifier) {
        features.value.forEach {
            FeatureRow(
                icon = it.icon,
                text = annotatedStringResource(it.textResId)
            )
        }
    }
}

/**
 * One 40dp-high feature line: a 24dp icon tinted by the scheme, a 12dp gap, then the text.
 */
@Composable
private fun FeatureRow(
    @DrawableRes icon: Int,
    text: AnnotatedString
) {
    val colorScheme = LocalMemberColorScheme.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorScheme.vipGuidIconTintColor
        )
        Spacer(modifier = Modifier.width(12.dp))

        Text(
            text = text,
            style = TextStyle(
                color = Color(0xFF1A1A1A),
                fontSize = 14.sp,
                fontWeight = FontWeight(400)
            )
        )
    }
}

@Composable
private fun TopBar(
    modifier: Modifier,
    onBack: () -> Unit,
    onRestore: () -> Unit,
) {
    val vipUiState = LocalVipState.current
    // Collecting `showRestore` makes the bar recompose when the flow changes, so the restore
    // button appears or disappears without a rebuild from the caller.
    val showRestore by vipUiState.showRestore.collectAsState()
    ConstraintLayout(modifier = modifier) {
        val (backRef, restoreRef) = createRefs()
        IconButton(
            onClick = onBack,
            modifier = Modifier.constrainAs(backRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }
        ) {
            Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
        }
        // The back button is always shown at the top start. The restore button appears at the top
        // end only while `showRestore` is true.
        if (showRestore) {
            IconButton(
                onClick = onRestore,
                modifier = Modifier.constrainAs(restoreRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
            ) {
                Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
            }
        }
    }
}


@Composable
internal fun VipGuideContent(
    backCallback: () -> Unit,
    policyCallback: (String) -> Unit,
    restoreCallback: () -> Unit,
    buyVipCallback: () -> Unit,
    refreshCallback: () -> Unit,
    selectedSkuCallback: (VipSkuWrapBean) -> Unit,
) {
    // The configuration gives the screen size in dp. The root is sized to exactly one screen and
    // scrolls vertically for content that is taller.
    val state = LocalConfiguration.current
    val vipUiState = LocalVipState.current
    val skuList by vipUiState.skuWrapList.collectAsState()
    val loading by vipUiState.isLoading.collectAsState()
    val scrollState = rememberScrollState()

    ConstraintLayout(
        modifier = Modifier
            .size(width = state.screenWidthDp.dp, height = state.screenHeightDp.dp)
            .verticalScroll(scrollState)
    ) {
        val (image, topBar, header, features, skuListRef, actionRef, bottom) = createRefs()

        // 顶层图片
        val screenWidthDp = state.screenWidthDp
        // Keeps the top image at a 360:149 ratio to the screen width. A 360dp-wide screen gives
        // 149dp; a 411dp-wide screen gives about 170.1dp.
        val imageHeight = screenWidthDp * 149F / 360
        Image(
            painter = painterResource(id = R.drawable.bg_vip_guid_top),
            contentDescription = null,
            modifier = Modifier.constrainAs(image) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                width = Dimension.value(screenWidthDp.dp)
                height = Dimension.value(imageHeight.dp)
            }
        )

        // The top bar is anchored to the image's top and stretched to full width, so its icons
        // draw over the image.
        TopBar(
            Modifier.constrainAs(topBar) {
                top.linkTo(image.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            backCallback,
            restoreCallback
        )

        UpgradeHeader(
            modifier = Modifier.constrainAs(header) {
                // The heading starts right under the image, centred between the parent's edges.
                top.linkTo(image.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )

        // 特性列表
        FeatureList(modifier = Modifier.constrainAs(features) {
            // The features start one `SectionPadding` below the heading and fill the width between
            // the 24dp insets.
            top.linkTo(header.bottom, SectionPadding)
            start.linkTo(parent.start, SectionPadding)
            end.linkTo(parent.end, SectionPadding)
            width = Dimension.fillToConstraints
        })

        // Uses the same branch order as `VipSkuPanel`. Every branch constrains `actionRef`, so the
        // policy column below always has an anchor. In the plans branch, the continue button is
        // `actionRef`, placed under the list.
        when {
            loading!! -> LoadingIndicator(modifier = Modifier.constrainAs(actionRef) {
                top.linkTo(features.bottom, SectionPadding)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            })
            // Both a null list and an empty list fall through to the error card.
            !skuList.isNullOrEmpty() -> {
                SkuList(modifier = Modifier.constrainAs(skuListRef) {
                    top.linkTo(features.bottom, SectionPadding)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }, onSelect = selectedSkuCallback)
                // The continue button sits one `SectionPadding` under the plans and fills the
                // width between the 24dp insets.
                ContinueButton(Modifier.constrainAs(actionRef) {
                    top.linkTo(skuListRef.bottom, SectionPadding)
                    start.linkTo(parent.start, SectionPadding)
                    end.linkTo(parent.end, SectionPadding)
                    width = Dimension.fillToConstraints
                }, buyVipCallback)
            }
            else -> {
                LoadErrorView(modifier = Modifier.constrainAs(actionRef) {
                    top.linkTo(features.bottom, SectionPadding)
                    start.linkTo(parent.start, SectionPadding)
                    end.linkTo(parent.end, SectionPadding)
                    width = Dimension.fillToConstraints
                }, onRefresh = refreshCallback)
            }
        }

        // The policy text follows `SectionPadding` below whichever action view is shown. The
        // trailing 24dp spacer keeps it off the bottom edge when the screen is scrolled to the
        // end.
        Column(
            modifier = Modifier.constrainAs(bottom) {
                top.linkTo(actionRef.bottom, SectionPadding)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.Center
        ) {
            PolicyText(Modifier.fillMaxWidth(), policyCallback)
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
