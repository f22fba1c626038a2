/*
 * checkState throws an IllegalStateException, with no message, when its argument is false.
 */
package unnamed;

public final class Checks {

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
