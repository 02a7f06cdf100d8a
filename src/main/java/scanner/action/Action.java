/*
 * Base class for named actions; each nested subclass fixes its own name string and offers one
 * shared instance.
 */
package scanner.action;

public abstract class Action {

	public final String name;

	public Action(String name) {
		this.name = name;
	}

	public static final class DocumentCaptured extends Action {
		/**
		 * Constructor stays public, so separate instances can exist, and with equals not
		 * overridden they compare by identity.
		 */
		public static final DocumentCaptured INSTANCE = new DocumentCaptured();

		public DocumentCaptured() {
			super("com.example.documentscanner.ACTION_DOCUMENT_CAPTURED");
		}
	}

	public static final class DocumentCancelled extends Action {

		public static final DocumentCancelled INSTANCE = new DocumentCancelled();

		public DocumentCancelled() {
			super("com.example.documentscanner.ACTION_DOCUMENT_CANCELLED");
		}
	}
}
