/*
 * Holds typed references to a form's submit button, its detail and email fields and a loading
 * progress bar, each stored once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

public abstract class EmailFormBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText detailEditText;
    @NonNull
    public final EditText emailEditText;
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    public EmailFormBaseBinding(Object dragKit, View view, Button id, EditText objectId, EditText emailEditText, ContentLoadingProgressBar fragment) {
        // Fields are filled by position: id becomes submitButton, objectId becomes detailEditText
        // and fragment becomes progressBar, while dragKit goes up as the binding component.
        super(dragKit, view, 0);
        this.submitButton = id;
        this.detailEditText = objectId;
        this.emailEditText = emailEditText;
        this.progressBar = fragment;
    }
}
