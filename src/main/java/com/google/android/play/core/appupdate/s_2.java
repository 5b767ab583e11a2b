package com.google.android.play.core.appupdate;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.view.ViewGroupKt;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's own static helpers that R8 merged into this package: showing and dismissing dialogs
 * and toasts without letting a window error reach the caller, and a few collection and scope
 * shortcuts.
 */
public final class s_2 {

    private s_2() {
    }

    /**
     * Shows the dialog. A failure to add the window (for example when its activity is already
     * gone) is swallowed, so the caller goes on as if nothing was shown.
     */
    public static void T(Dialog dialog) {
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the toast; a failure to show it is swallowed. */
    public static void U(Toast toast) {
        try {
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Dismisses the dialog; a failure (its window already detached) is swallowed. */
    public static void n(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A new mutable ArrayList holding the given elements in order. */
    public static <T> ArrayList<T> i(T[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    /** A read-only list holding the one element. */
    public static <T> List<T> I(T element) {
        return Collections.singletonList(element);
    }

    /** The coroutine scope tied to the owner's lifecycle. */
    public static LifecycleCoroutineScope x(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** The child at index; throws IndexOutOfBoundsException when there is none. */
    public static View s(ViewGroup group, int index) {
        return ViewGroupKt.get(group, index);
    }
}
