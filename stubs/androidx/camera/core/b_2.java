// Stand-in for the camera library's surface request result (code 4 = surface will not be provided), shrunk name.
package androidx.camera.core;

import android.view.Surface;

public class b_2 {
    public final int resultCode;
    public final Surface surface;

    public b_2(int resultCode, Surface surface) {
        this.resultCode = resultCode;
        this.surface = surface;
    }
}
