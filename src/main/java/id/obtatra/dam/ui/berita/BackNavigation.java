package id.obtatra.dam.ui.berita;

/**
 * Hook the detail screens call before they finish on back. There is nothing to do before that.
 */
public final class BackNavigation {
    public static void beforeFinish() {
    }
}
