/*
 * One completion listener that serves two cases, chosen by value. With value 0, the payload is an
 * error type string, and a successful task logs the result and sends report_parser_error_success
 * with that string as error_value. With any other value, the payload is a ScheduledFuture that is
 * cancelled when the task completes, whatever the outcome.
 */
package app.soldedex;

import android.app.Application;
import android.os.Bundle;

import app.embed.EmbedConfig;

import com.applovin.exoplayer2.l.b0_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;

import java.util.concurrent.ScheduledFuture;

import logging.AppLogger;

import kotlin.jvm.internal.Intrinsics;

public final class ReportTaskListener implements OnCompleteListener {
    public final int value;
    /**
     * Typed as Comparable so that both a String and a ScheduledFuture fit; the branch casts it
     * back.
     */
    public final Comparable payload;

    public ReportTaskListener(int value, Comparable payload) {
        this.value = value;
        this.payload = payload;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.value) {
            case 0:
                String variableCode = (String) this.payload;
                Intrinsics.checkNotNullParameter(variableCode, "$type");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    AppLogger.INSTANCE.e(new ParserErrorReporter.ReportTaskLog(task));
                    Application application = EmbedConfig.application;
                    Bundle bundle = b0_2.e("error_value", variableCode);
                    Unit unit = Unit.INSTANCE;
                    EmbedConfig.EventReporter.sendEvent(application, "report_parser_error_success", bundle);
                    return;
                }
                // A failed report sends no event.
                return;
            default:
                ScheduledFuture scheduledFuture = (ScheduledFuture) this.payload;
                // Passing false lets a run already in progress finish; only later runs are
                // prevented.
                scheduledFuture.cancel(false);
                return;
        }
    }
}
