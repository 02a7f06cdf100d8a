// Stand-in for a handler of received broadcast intents.
package receivers;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}
