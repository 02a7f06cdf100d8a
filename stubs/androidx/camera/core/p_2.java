// Stand-in for a camera library owner whose b() does the work to finish before its future completes, shrunk name.
package androidx.camera.core;

public class p_2 {
    private final Runnable work;

    public p_2(Runnable work) {
        this.work = work;
    }

    public void b() {
        work.run();
    }
}
