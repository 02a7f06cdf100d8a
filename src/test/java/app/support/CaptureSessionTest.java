/*
 * Tests capture-session callbacks and the session lifecycle. CaptureSessionCallbackList passes
 * each session event to its callbacks in list order, and StateCallbackAdapter lets camera2
 * StateCallbacks join such a list. CaptureSessionTracker closes and finishes its sessions when the
 * device disconnects or closes, and ZslControl keeps a captured image. Every callback appends
 * "name event" to the shared events list, so one equality check fixes both which callbacks ran and
 * in what order.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraCaptureSession;
import android.media.ImageReader;

import cameraimpl.AndroidImageReaderProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaptureSessionTest {
    private final List<Object> events = new ArrayList<>();

    /**
     * Records only configured, closed and finished. The other session events are not recorded.
     */
    private CaptureSession.StateCallback recorder(String name) {
        return new CaptureSession.StateCallback() {
            @Override
            public void onConfigured(CaptureSession session) {
                events.add(name + " configured");
            }

            @Override
            public void onClosed(CaptureSession session) {
                events.add(name + " closed");
            }

            @Override
            public void onSessionFinished(CaptureSession session) {
                events.add(name + " finished");
            }
        };
    }

    @Test
    public void sessionEventsFanOutInOrderAndAdaptToCamera2() throws Exception {
        CameraController camera = CameraTesting.openCamera();
        CameraCaptureSession.StateCallback single = CameraTesting.sessionRecorder(events, "single");
        // A single camera2 callback is used as it is rather than wrapped, and an empty list yields
        // a NoOpSessionCallback.
        assertSame(single, new CaptureSessionCallbackList.StateCallbackAdapter(List.of(single)).callback);
        assertTrue(new CaptureSessionCallbackList.StateCallbackAdapter(List.of()).callback
                instanceof NoOpSessionCallback);

        CaptureSessionCallbackList callbacks = new CaptureSessionCallbackList(List.of(recorder("first"),
                new CaptureSessionCallbackList.StateCallbackAdapter(
                        List.of(CameraTesting.sessionRecorder(events, "a"), CameraTesting.sessionRecorder(events, "b"))), recorder("last")));
        CaptureSessionBase session = new CaptureSessionBase(camera.tracker, callbacks);
        session.open(camera.cameraDevice, List.of(CameraTesting.useCase("x", Object.class).surface), camera.handler);
        CameraTesting.idle();
        // close acts without another idle: the closed and finished events are already in the list
        // when the assertion runs.
        session.close();

        // The camera2 callbacks a and b only see configured. The closed and finished events reach
        // first and last but not them.
        assertEquals(List.of("first configured", "a configured", "b configured", "last configured",
                "first closed", "last closed", "first finished", "last finished"), events);
    }

    @Test
    public void trackerClosesSessionsWhenTheDeviceIsLost() {
        CaptureSessionTracker tracker = new CaptureSessionTracker(Runnable::run);
        CaptureSessionBase older = new CaptureSessionBase(tracker, recorder("older"));
        CaptureSessionBase active = new CaptureSessionBase(tracker, recorder("active"));
        CaptureSessionBase pending = new CaptureSessionBase(tracker, recorder("pending"));
        tracker.activeSessions.add(older);
        tracker.activeSessions.add(active);
        tracker.pendingSessions.add(pending);
        // Active sessions come first, in the order they were added, followed by pending sessions.
        assertEquals(List.of(older, active, pending), tracker.snapshotSessions());

        // Only older, which was added before active, is finished here, so "older finished" is the
        // first event below.
        tracker.abortSessionsBefore(active);
        // On disconnect, the pending session is closed and then the active one. After that, active
        // is finished, then pending, and the tracker ends up empty.
        tracker.stateCallback.onDisconnected(null);
        assertEquals(List.of("older finished", "pending closed", "active closed", "active finished",
                "pending finished"), events);
        assertTrue(tracker.snapshotSessions().isEmpty());

        events.clear();
        tracker.activeSessions.add(new CaptureSessionBase(tracker, recorder("closing")));
        // onClosed only finishes the session, with no closed event, unlike onDisconnected.
        tracker.stateCallback.onClosed(null);
        assertEquals(List.of("closing finished"), events);
    }

    @Test
    public void zslKeepsTheLatestImageAndReprocessNeedsAnInputSurface() throws Exception {
        ImageReader reader = ImageReader.newInstance(4, 4, PixelFormat.RGBA_8888, 2);
        ZslControl zsl = new ZslControl();
        ZslImageListener listener = new ZslImageListener(zsl);
        // Locking and posting a canvas queues one frame in the reader, so the listener has an
        // image to take.
        Canvas canvas = reader.getSurface().lockCanvas(null);
        reader.getSurface().unlockCanvasAndPost(canvas);
        listener.onImageAvailable(new AndroidImageReaderProxy(reader));
        assertNotNull(zsl.imageBuffer.dequeue());
        reader.close();
        // After the reader is closed there is no image to acquire. The buffer stays empty and the
        // call does not throw.
        listener.onImageAvailable(new AndroidImageReaderProxy(reader));
        assertNull(zsl.imageBuffer.dequeue());

        CameraController camera = CameraTesting.openCamera();
        // This session comes from a camera opened without a reprocess input surface, so no image
        // writer is created.
        zsl.sessionStateCallback().onConfigured(camera.captureSession.toCompat().toCameraCaptureSession());
        assertNull(zsl.imageWriter);
    }
}
