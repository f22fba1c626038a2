package unnamed;

public final class Strings {

    /** Gives the string back as it is. */
    public static String get(String s) {
        return s;
    }
}
