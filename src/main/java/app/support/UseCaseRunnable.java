/*
 * Runnable whose two constructors each fix kind and fill the same three untyped slots plus a name,
 * which run casts back by kind. Kind 0 logs and stores an updated use-case config on a
 * CameraController and refreshes its session. Kind 1 passes all four values to the static sp.b
 * helper.
 */
package app.support;

import android.widget.ImageView;

import camera.SessionConfig;
import camera.UseCaseConfig;

import com.yandex.mobile.ads.impl.sp;

import images.ImageLoader;

import java.util.Objects;

public final class UseCaseRunnable implements Runnable {
    /**
     * Typing depends on the constructor used: for kind 0 the slots hold the controller, session
     * config and use-case config, and for kind 1 the loader, the sp value and the image view.
     */
    public final Object owner;
    public final Object settings;
    public final Object target;
    public final String  useCaseName;
    public final int     kind;

    public UseCaseRunnable(CameraController owner, String useCaseName, SessionConfig settings, UseCaseConfig target) {
        this.owner       = owner;
        this.useCaseName = useCaseName;
        this.settings    = settings;
        this.target      = target;
        this.kind        = 0;
    }

    /**
     * Takes settings before the name, unlike the other constructor.
     */
    public UseCaseRunnable(ImageLoader owner, sp settings, String useCaseName, ImageView target) {
        this.owner       = owner;
        this.settings    = settings;
        this.useCaseName = useCaseName;
        this.target      = target;
        this.kind        = 1;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                CameraController controller = (CameraController) owner;
                String useCaseName = this.useCaseName;
                SessionConfig config = (SessionConfig) settings;
                UseCaseConfig useCaseConfig = (UseCaseConfig) target;
                Objects.requireNonNull(controller);

                controller.debugLog("Use case " + useCaseName + " UPDATED", null);

                controller.useCases.update(useCaseName, config, useCaseConfig);
                // Called only after update returns, so anything it reads from useCases already
                // holds the new configs.
                controller.refreshSession();
            }
            default -> {
                sp.b((ImageLoader) owner, (sp) settings, useCaseName, (ImageView) target);
            }
        }
    }
}
