// Stand-in for the camera library's preview stream state observer, shrunk name: a = camera info, e = pending
// stream future, f = streaming started.
package androidx.camera.view;

import androidx.lifecycle.MutableLiveData;

import cameraimpl.CameraInfoInternal;
import cameraimpl.ObservableSource;
import futures.FutureChain;

public class a_2 implements ObservableSource.Observer {
    public final CameraInfoInternal a;
    public final MutableLiveData<PreviewView.h> streamState;
    public FutureChain e;
    public boolean f;
    private PreviewView.h current;

    public a_2(CameraInfoInternal cameraInfo, MutableLiveData<PreviewView.h> streamState) {
        this.a = cameraInfo;
        this.streamState = streamState;
    }

    /** Posts the stream state when it changes. */
    public void a(PreviewView.h state) {
        synchronized (this) {
            if (current == state) {
                return;
            }
            current = state;
        }
        streamState.postValue(state);
    }
}
