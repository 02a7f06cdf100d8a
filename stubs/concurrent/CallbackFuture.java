// Stand-in: the same callback-to-future adapter under a second name.
package concurrent;

public class CallbackFuture extends CallbackFutures {
}
