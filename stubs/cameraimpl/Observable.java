// Stand-in for a LiveData-backed observable (CameraX LiveDataObservable): each posted value reaches every active
// observer on its executor.
package cameraimpl;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.support.CallbackTask;
import app.support.DispatchTask2;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class Observable {
    public final MutableLiveData<Result> liveData = new MutableLiveData<>();

    public void postValue(Object value) {
        liveData.postValue(new Result(value, null));
    }

    /** Registers on the main thread, as LiveData requires. */
    public ObserverWrapper addObserver(Executor executor, ObservableSource.Observer observer) {
        // Adding an already registered observer again makes a second wrapper and leaves the first
        // active in this stub; CameraX disables and removes the earlier one.
        ObserverWrapper wrapper = new ObserverWrapper(observer, executor);
        new Handler(Looper.getMainLooper()).post(new CallbackTask(this, wrapper, 4));
        return wrapper;
    }

    public static final class ObserverWrapper implements Observer<Result> {
        public final AtomicBoolean active = new AtomicBoolean(true);
        public final ObservableSource.Observer observer;
        public final Executor executor;

        public ObserverWrapper(ObservableSource.Observer observer, Executor executor) {
            this.observer = observer;
            this.executor = executor;
        }

        @Override
        public void onChanged(Result result) {
            if (active.get()) {
                executor.execute(new DispatchTask2(this, result, 3));
            }
        }
    }

    public static final class Result {
        public final Object value;
        public final Throwable error;

        public Result(Object value, Throwable error) {
            this.value = value;
            this.error = error;
        }

        public boolean hasValue() {
            return error == null;
        }
    }
}
