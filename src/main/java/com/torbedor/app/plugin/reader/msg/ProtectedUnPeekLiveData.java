package com.torbedor.app.plugin.reader.msg;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * LiveData that hands each value to every observer at most once: an observer registered after a
 * value was set does not get that value, and one that becomes active again is not handed it a
 * second time. Values are set only through the protected setValue.
 *
 * @param <T>
 */
public class ProtectedUnPeekLiveData<T> extends LiveData<T> {

    /**
     * False drops null values instead of handing them to observers.
     */
    protected boolean isAllowNullValue;

    /**
     * Counts the values set so far; each wrapper remembers the count it has already seen.
     */
    private int mVersion = 0;

    /**
     * The wrapper registered for each caller's observer, so removeObserver finds it.
     */
    private final Map<Observer<? super T>, Observer<T>> mWrappers = new HashMap<>();

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // LiveData itself removes by the wrapper (owner destroyed), which is not a key here.
        Observer<T> wrapper = mWrappers.remove(observer);
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @Override
    protected void setValue(T value) {
        mVersion++;
        super.setValue(value);
    }

    private Observer<T> wrap(final Observer<? super T> observer) {
        Observer<T> wrapper = mWrappers.get(observer);
        if (wrapper == null) {
            // Starts at the current count, so the value already held is never handed over.
            final int[] seenVersion = {mVersion};
            wrapper = new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    if (seenVersion[0] >= mVersion) {
                        return;
                    }
                    seenVersion[0] = mVersion;
                    if (t != null || isAllowNullValue) {
                        observer.onChanged(t);
                    }
                }
            };
            mWrappers.put(observer, wrapper);
        }
        return wrapper;
    }
}
