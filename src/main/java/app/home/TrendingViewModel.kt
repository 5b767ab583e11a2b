/*
 * An empty ViewModel with no fields or methods beyond those it inherits from androidx.
 */
package app.home

import androidx.lifecycle.ViewModel

class TrendingViewModel : ViewModel()
