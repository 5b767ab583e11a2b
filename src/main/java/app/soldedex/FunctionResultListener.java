/*
 * Completion callback for a cloud function call, paired with a CountDownLatch and a shared
 * ObjectRef. On success it parses the response map into the ObjectRef's element. On failure it
 * sends an error event and writes a log entry. It then counts the latch down so that a thread
 * waiting on the latch can read element.
 */
package app.soldedex;

import android.app.Application;
import android.os.Bundle;

import app.embed.EmbedConfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctionsException;

import kotlin.Unit;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import logging.AppLogger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class FunctionResultListener implements OnCompleteListener {
    /**
     * Shared holder for the result; element is written only when the response parses without
     * throwing.
     */
    public final ObjectRef data;
    /**
     * Counted down once per completion, so a latch made with a count of 1 is released by a single
     * call.
     */
    public final CountDownLatch latch;

    public FunctionResultListener(CountDownLatch latch, ObjectRef data) {
        this.data = data;
        this.latch = latch;
    }

    @Override
    public final void onComplete(Task task) {
        ObjectRef result = this.data;
        Intrinsics.checkNotNullParameter(result, "$data");
        CountDownLatch latch = this.latch;
        Intrinsics.checkNotNullParameter(latch, "$latch");
        Intrinsics.checkNotNullParameter(task, "task");
        // On success the parsed response is written to result.element, and a parse exception is reported
        // instead of being rethrown.
        if (task.isSuccessful()) {
            AppLogger.INSTANCE.e(new InsProxyTaskResultLog(task));
            try {
                kotlin.Lazy functionsLazy = InsProxyClient.functionsLazy;
                Object response = task.getResult();
                // A failed cast or parse leaves result.element unchanged.
                result.element = InsProxyClient.parseMediaResponse((Map) response);
            } catch (Exception e) {
                e.printStackTrace();
                Application application = EmbedConfig.application;
                Bundle bundle = new Bundle();
                // String.valueOf turns a null message into the text "null" instead of failing.
                bundle.putString("real_cause", String.valueOf(e.getMessage()));
                Unit unit = Unit.INSTANCE;
                EmbedConfig.EventReporter.sendEvent(application, "server_proxy_error_data", bundle);
            }
        } else {
            // On failure result.element is never written, so a waiter sees whatever value it held
            // before.
            Exception exception = task.getException();
            if (exception instanceof FirebaseFunctionsException) {
                FirebaseFunctionsException firebaseFunctionsException = (FirebaseFunctionsException) exception;
                FirebaseFunctionsException.Code code = firebaseFunctionsException.code;
                Intrinsics.checkNotNullExpressionValue(code, "e.code");
                String message = firebaseFunctionsException.getMessage();
                Application application = EmbedConfig.application;
                Bundle bundle = new Bundle();
                // Example: a NOT_FOUND error with message "m" and no details is reported as
                // 【NOT_FOUND】【m】【null】.
                bundle.putString("real_cause", "【" + code + "】【" + message + "】【" + firebaseFunctionsException.details + "】");
                Unit unit = Unit.INSTANCE;
                EmbedConfig.EventReporter.sendEvent(application, "server_proxy_error_function", bundle);
                AppLogger.INSTANCE.e(new ParseFailedLog(code, firebaseFunctionsException.details, message));
            } else {
                Application application = EmbedConfig.application;
                Bundle bundle = new Bundle();
                bundle.putString("real_cause", String.valueOf(exception != null ? exception.getMessage() : null));
                Unit unit = Unit.INSTANCE;
                EmbedConfig.EventReporter.sendEvent(application, "server_proxy_error_function", bundle);
                AppLogger.INSTANCE.e(new ExceptionLog(exception));
            }
        }
        // CountDownLatch gives happens-before from countDown to the return of await, so a waiter
        // sees the element written above.
        latch.countDown();
    }
}
