/*
 * Retrofit asks get() about each service method's return type, and only a parameterized Call gets
 * an adapter, whose adapt() wraps the call in CallbackCall. CallbackCall hands every member except
 * enqueue straight to the delegate. enqueue wraps the caller's callback in DelegateCallback, so
 * the delegate's results reach the caller only after a hop onto the shared callbackExecutor.
 */
package calls;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import app.background.tasks.BatchTaskRunnable;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Call adapter that delivers Retrofit callbacks on the given executor instead of OkHttp's thread.
 * A call cancelled before delivery reports onFailure with IOException("Canceled").
 */
public final class CallbackCallFactory extends CallAdapter.Factory {
    public final Executor callbackExecutor;

    public CallbackCallFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try its next registered factory; a raw Call is declined
        // because it has no response type to read.
        if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        // The upper bound of the type argument, so Call<? extends List<Item>> gives List<Item>,
        // which the converter then parses the body into.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Call<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<?> adapt(Call<Object> call) {
                return new CallbackCall<>(callbackExecutor, call);
            }
        };
    }

    public static final class CallbackCall<T> implements Call<T> {
        public final Executor callbackExecutor;
        public final Call<T> delegate;

        public CallbackCall(Executor callbackExecutor, Call<T> delegate) {
            this.callbackExecutor = callbackExecutor;
            this.delegate = delegate;
        }

        @Override
        public void enqueue(Callback<T> callback) {
            // Only enqueue is wrapped, so execute() still returns its result on the calling
            // thread.
            delegate.enqueue(new DelegateCallback<>(this, callback));
        }

        @Override
        public Response<T> execute() throws IOException {
            return delegate.execute();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<T> clone() {
            // The clone keeps the same executor so the copy delivers its results the same way, and
            // it wraps a fresh delegate because a Retrofit Call can run only once.
            return new CallbackCall<>(callbackExecutor, delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }

        /** Hands the delegate's results to the executor; BatchTaskRunnable's default branch delivers them. */
        public static final class DelegateCallback<T> implements Callback<T> {
            public final CallbackCall<T> this$0;
            public final Callback<T> callback;

            public DelegateCallback(CallbackCall<T> call, Callback<T> callback) {
                this.this$0 = call;
                this.callback = callback;
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                this$0.callbackExecutor.execute(new BatchTaskRunnable(3, this, callback, response));
            }

            @Override
            public void onFailure(Call<T> call, final Throwable t) {
                // The wrapper, not the delegate, is passed back, so the callback sees the same
                // Call object it was enqueued on.
                this$0.callbackExecutor.execute(() -> callback.onFailure(this$0, t));
            }
        }
    }
}
