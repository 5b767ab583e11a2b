/*
 * Declares the three buttons and seven text views of the parse test page and keeps each as a final
 * field, set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the developer parse test page (activity_test_parse): the start, stop and exit buttons
 * and the counters. DownloadProgressBinding hands them over in the order of their ids.
 */
public abstract class ActivityTestParseBinding extends ViewDataBinding {
    @NonNull
    public final Button pasteButton;

    @NonNull
    public final Button clearButton;

    @NonNull
    public final Button parseButton;

    @NonNull
    public final TextView retryText;

    @NonNull
    public final TextView skippedText;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView ratioText;

    @NonNull
    public final TextView successText;

    @NonNull
    public final TextView durationText;

    /**
     * Each argument lands in the field of the same name, so a caller that passes views in the
     * wrong order binds them to the wrong fields, with no check beyond their types.
     */
    public ActivityTestParseBinding(Object _bindingComponent, View _root, Button pasteButton, Button clearButton, Button parseButton, TextView retryText, TextView skippedText, TextView totalText, TextView statusText, TextView ratioText, TextView successText, TextView durationText) {
        // Zero tracked local fields: the counters are not driven by observable values here.
        super(_bindingComponent, _root, 0);
        this.pasteButton = pasteButton;
        this.clearButton = clearButton;
        this.parseButton = parseButton;
        this.retryText = retryText;
        this.skippedText = skippedText;
        this.totalText = totalText;
        this.statusText = statusText;
        this.ratioText = ratioText;
        this.successText = successText;
        this.durationText = durationText;
    }
}
