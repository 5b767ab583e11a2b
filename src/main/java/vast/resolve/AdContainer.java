/*
 * Pairs a parsed VAST Ad with a model of any type, rejecting null for either at construction so
 * readers can use both fields unchecked.
 */
package vast.resolve;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.model.Ad;

public final class AdContainer<VastModel> {

    @NonNull
    public final Ad ad;

    @NonNull
    public final VastModel model;

    public AdContainer(@NonNull final Ad ad, @NonNull final VastModel model) {
        // The message names the constructor so a failure points straight here.
        this.ad = Objects.requireNonNull(ad, "Parameter ad cannot be null for AdContainer::new");
        this.model = Objects.requireNonNull(model, "Parameter model cannot be null for AdContainer::new");
    }
}
