// Stand-in for the AndroidX data-binding runtime (androidx.databinding), not served by any reachable
// registry: a T value that tells its observers when set() changes it.
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
