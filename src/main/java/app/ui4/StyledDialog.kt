/*
 * Plain Dialog subclass built with a given context and theme resource.
 */
package app.ui4

import android.app.Dialog
import android.content.Context

class StyledDialog(context: Context?, themeResId: Int) : Dialog(context, themeResId)
