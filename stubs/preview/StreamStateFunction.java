// Stand-in for the preview stream chain's last step: kind 0 marks the stream STREAMING.
package preview;

import androidx.camera.view.PreviewView;
import androidx.camera.view.a_2;

import java.util.function.Function;

public class StreamStateFunction implements Function<Void, Void> {
    private final a_2 view;
    private final int kind;

    public StreamStateFunction(a_2 view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Void apply(Void input) {
        if (kind == 0) {
            view.a(PreviewView.h.STREAMING);
        }
        return null;
    }
}
