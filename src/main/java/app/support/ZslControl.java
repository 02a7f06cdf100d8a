package app.support;

import cameraimpl.ImageReaderProxy;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Zero-shutter-lag control: keeps the latest frames of its image reader in a ring buffer. */
public class ZslControl extends ReprocessController {
    public final ImageRingBuffer imageBuffer = new ImageRingBuffer(3);

    public void setImageReader(ImageReaderProxy reader, Executor executor) {
        reader.setOnImageAvailableListener(new ZslImageListener(this), executor);
    }

    /** Holds at most capacity images; the oldest is closed and dropped when a new one comes. */
    public static final class ImageRingBuffer {
        private final int capacity;
        private final ArrayDeque<androidx.camera.core.l_2> images = new ArrayDeque<>();

        public ImageRingBuffer(int capacity) {
            this.capacity = capacity;
        }

        public synchronized void enqueue(androidx.camera.core.l_2 image) {
            images.addLast(image);
            if (images.size() > capacity) {
                images.removeFirst().close();
            }
        }

        public synchronized androidx.camera.core.l_2 dequeue() {
            return images.pollFirst();
        }
    }
}
