/*
 * Immutable wrapper around a string whose equality and hash code follow the wrapped value.
 */
package util.text;

public final class Text {

	public static final Text EMPTY = new Text("");

	public final String value;

	public Text(String value) {
		this.value = value;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// Text is final, so the exact-class check gives the same result as instanceof.
		if (other == null || Text.class != other.getClass()) {
			return false;
		}

		Text text = (Text) other;
		return value.equals(text.value);
	}

	@Override
	public final int hashCode() {
		return value.hashCode();
	}
}
