package unnamed;

import android.content.Context;

import h.a.a.k0.a0;
import h.a.a.k0.i_2;

import n.r.b.Function1;
import n.r.c.Lambda;

/**
 * Resolves one of the context's directories; {@code kind} selects which.
 */
public final class DirectoryResolver extends Lambda implements Function1 {
    public static final DirectoryResolver CACHE_DIR = new DirectoryResolver(0);
    public static final DirectoryResolver EXTERNAL_CACHE_DIR = new DirectoryResolver(1);
    public static final DirectoryResolver FILES_DIR = new DirectoryResolver(2);
    public static final DirectoryResolver OBB_DIR = new DirectoryResolver(3);
    public final int kind;

    @Override
    public final Object invoke(Object receiver) {
        switch (kind) {
            case 0: {
                // The receiver must be an i_2 whose b() returns a Context, or a ClassCastException
                // is thrown.
                a0 source = (i_2) receiver;
                return ((Context) source.b()).getCacheDir();
            }
            case 1: {
                a0 source = (i_2) receiver;
                // getExternalCacheDir can return null when shared storage is unavailable, so
                // callers may get null here.
                return ((Context) source.b()).getExternalCacheDir();
            }
            case 2: {
                a0 source = (i_2) receiver;
                return ((Context) source.b()).getFilesDir();
            }
            case 3: {
                a0 source = (i_2) receiver;
                return ((Context) source.b()).getObbDir();
            }
            default:
                // Any other kind throws NullPointerException.
                throw null;
        }
    }

    public DirectoryResolver(int kind) {
        // Arity 1, matching the single receiver invoke takes.
        super(1);
        this.kind = kind;
    }
}
