// Stand-in for the AndroidX data-binding runtime (androidx.databinding), not served by any reachable
// registry: an int value that tells its observers when set() changes it.
package androidx.databinding;

public class ObservableInt extends BaseObservable {
    private int value;

    public int get() {
        return value;
    }

    public void set(int value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
