package app.personal.list

import android.graphics.drawable.Drawable
import android.view.View
import ca.f_2

class ImageLoadListener(val holder: PersonalAdapter2.ItemHolder) : f_2<Drawable> {

    /**
     * Hides the failure icon once a drawable is delivered.
     */
    override fun a(drawable: Drawable?) {
        holder.failIcon.setVisibility(View.GONE)
    }

    /**
     * Shows the failure icon over the row's image.
     */
    override fun b() {
        holder.failIcon.setVisibility(View.VISIBLE)
    }
}
