// Stand-in for the camera library's use-case attach registry: which use cases are attached, which are active, and
// their latest configs.
package cameraimpl;

import camera.SessionConfig;
import camera.UseCaseConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UseCaseAttachState {
    public final Map<String, Info> attachInfo = new LinkedHashMap<>();

    public static final class Info {
        public final Object useCase;
        public boolean active;
        public SessionConfig sessionConfig;
        public UseCaseConfig useCaseConfig;

        Info(Object useCase) {
            this.useCase = useCase;
        }
    }

    public void setUseCaseAttached(String name, Object useCase, boolean active) {
        attachInfo.computeIfAbsent(name, key -> new Info(useCase)).active = active;
    }

    public boolean isAttached(String name) {
        return attachInfo.containsKey(name);
    }

    /** Keeps the new configs of an attached use case; others are ignored. */
    public void update(String name, SessionConfig sessionConfig, UseCaseConfig useCaseConfig) {
        Info info = attachInfo.get(name);
        if (info != null) {
            info.sessionConfig = sessionConfig;
            info.useCaseConfig = useCaseConfig;
        }
    }

    public Collection<Object> getAttachedUseCases() {
        List<Object> useCases = new ArrayList<>();
        attachInfo.values().forEach(info -> useCases.add(info.useCase));
        return useCases;
    }

    public Collection<Object> getActiveUseCases() {
        List<Object> useCases = new ArrayList<>();
        attachInfo.values().forEach(info -> {
            if (info.active) {
                useCases.add(info.useCase);
            }
        });
        return useCases;
    }
}
