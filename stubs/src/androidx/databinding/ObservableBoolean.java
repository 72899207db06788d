// Stand-in for the AndroidX data-binding runtime (androidx.databinding), not served by any reachable
// registry: a boolean value that tells its observers when set() changes it.
package androidx.databinding;

public class ObservableBoolean extends BaseObservable {
    private boolean value;

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
