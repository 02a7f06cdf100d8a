/*
 * Feeds camera states to a_2 through an Observable and its ObserverWrapper, then reads back the
 * PreviewView.h values left in streamState and the chain held in e. States sent with postValue
 * only arrive after the looper idles, while direct onChanged calls take effect at once. The test
 * then checks that CallbackTask code 3 passes info to the listener and that DispatchTask2 code 2
 * gives the consumer a reply with resultCode 4.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import androidx.camera.core.b_2;
import androidx.camera.core.t_2;
import androidx.camera.view.PreviewView;
import androidx.camera.view.a_2;
import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;

import cameraimpl.CameraInfoImpl;
import cameraimpl.CameraInternal;
import cameraimpl.Observable;
import futures.FutureChain;
import preview.PreviewTransformationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreviewStreamTest {
    @Test
    public void streamGoesStreamingAfterTheFirstResultAndCloseOrErrorStopsIt() {
        CameraInfoImpl cameraInfo = new CameraInfoImpl();
        MutableLiveData<PreviewView.h> streamState = new MutableLiveData<>();
        a_2 view = new a_2(cameraInfo, streamState);
        Observable cameraState = new Observable();
        Observable.ObserverWrapper observer = cameraState.addObserver(Runnable::run, view);
        cameraState.postValue(CameraInternal.State.OPEN);
        CameraTesting.idle();
        // An OPEN state alone leaves the stream IDLE. It only becomes STREAMING once a capture has
        // completed.
        assertEquals(PreviewView.h.IDLE, streamState.getValue());
        cameraInfo.onCaptureCompleted(null, null, null);
        CameraTesting.idle();
        assertEquals(PreviewView.h.STREAMING, streamState.getValue());

        // These calls go to the observer wrapper directly, so they take effect without idling.
        observer.onChanged(new Observable.Result(CameraInternal.State.CLOSING, null));
        observer.onChanged(new Observable.Result(CameraInternal.State.OPEN, null));
        // e is read after OPEN so that the check below applies to that chain, which CLOSED then
        // cancels.
        FutureChain chain = view.e;
        observer.onChanged(new Observable.Result(CameraInternal.State.CLOSED, null));
        assertTrue(chain.isCancelled());
        observer.onChanged(new Observable.Result(CameraInternal.State.OPEN, null));
        chain = view.e;
        observer.onChanged(new Observable.Result(null, new IllegalStateException("camera error")));
        assertTrue(chain.isCancelled());
        // A camera error both cancels the chain and clears e.
        assertNull(view.e);
        CameraTesting.idle();
        // The reset to IDLE is posted, so it is only visible after this idle.
        assertEquals(PreviewView.h.IDLE, streamState.getValue());

        PreviewTransformationListener listener = new PreviewTransformationListener();
        t_2.d_2 info = new t_2.d_2();
        // CallbackTask code 3 passes info to the listener, which keeps it as latest.
        new CallbackTask(listener, info, 3).run();
        assertSame(info, listener.latest);
        List<b_2> replies = new ArrayList<>();
        new DispatchTask2((Consumer<b_2>) replies::add, null, 2).run();
        assertEquals(4, replies.get(0).resultCode);
    }
}
