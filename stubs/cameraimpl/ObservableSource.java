// Stand-in for the camera library's observable contract; the observer is handed values by Observable.
package cameraimpl;

public interface ObservableSource {
    interface Observer {
    }
}
