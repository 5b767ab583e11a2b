package com.synerix.android.purchase.data

import androidx.annotation.Keep

/**
 * Body of the purchase backend's answer to a posted user alias; the app reads nothing from it.
 */
@Keep
class AliasBean
