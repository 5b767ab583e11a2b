package app.home

import androidx.lifecycle.m0_2

/**
 * Declares no members; everything comes from the superclass.
 */
class TrendingViewModel : m0_2()
