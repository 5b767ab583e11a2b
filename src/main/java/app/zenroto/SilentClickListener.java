/*
 * Handles a click by reading ZenroToAdapter.ImageViewHolder.typeId, with no other effect.
 */
package app.zenroto;

import android.view.View;

public final class SilentClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int id = ZenroToAdapter.ImageViewHolder.typeId;
    }
}
