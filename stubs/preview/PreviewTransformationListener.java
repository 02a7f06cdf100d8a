// Stand-in for the preview's transformation listener: keeps the latest transformation info for the preview.
package preview;

public class PreviewTransformationListener implements androidx.camera.core.t_2.e_2 {
    public androidx.camera.core.t_2.d_2 latest;

    @Override
    public void a(androidx.camera.core.t_2.d_2 info) {
        latest = info;
    }
}
