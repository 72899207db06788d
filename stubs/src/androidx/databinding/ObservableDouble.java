// Stand-in for the AndroidX data-binding runtime (androidx.databinding), not served by any reachable
// registry: a double value that tells its observers when set() changes it.
package androidx.databinding;

public class ObservableDouble extends BaseObservable {
    private double value;

    public double get() {
        return value;
    }

    public void set(double value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
