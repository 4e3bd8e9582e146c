package v4;

/**
 * The result of a call that returns nothing.
 */
public final class NoValue {
    public static final NoValue INSTANCE = new NoValue();

    private NoValue() {
    }
}
