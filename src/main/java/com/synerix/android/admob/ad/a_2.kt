package com.synerix.android.admob.ad

import app.ads5.AdCreator

/**
 * The AdMob ad factory registered under "admob-ad"; it creates the ads as [AdFactory] does.
 */
class a_2 : AdCreator by AdFactory()
