package app.download.fragment

import app.ads4.AdManager

/**
 * A constant message, produced only when the logger invokes the lambda.
 */
val InterstitialShowingLog: () -> Any = {
    "$AdManager.PARENT_TAG:: onChanged: 开屏广告正在展示，不展示解析插屏"
}
