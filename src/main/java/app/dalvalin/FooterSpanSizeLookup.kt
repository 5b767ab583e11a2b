package app.dalvalin

import androidx.recyclerview.widget.GridLayoutManager

class FooterSpanSizeLookup(private val controller: RecommendPostController)
  : GridLayoutManager.SpanSizeLookup() {

  // the last item spans the full row
  override fun getSpanSize(position: Int): Int {
    // The 3 must equal the span count given to the GridLayoutManager.
    return if (position == controller.adapter.itemCount - 1) 3 else 1
  }
}
