/*
 * Provides four shared single-argument functions that map a Kodein no-arg binding context to one
 * directory of its Android Context. Each instance fixes kind at construction. invoke switches on
 * kind, casts the receiver, and returns the matching directory as a File.
 */
package app.context;

import android.content.Context;

import org.kodein.di.bindings.WithContext;
import org.kodein.di.bindings.NoArgBindingKodein;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves one of the context's directories; {@code kind} selects which.
 */
public final class DirectoryResolver extends Lambda implements Function1 {
    public static final DirectoryResolver CACHE_DIR = new DirectoryResolver(0);
    public static final DirectoryResolver EXTERNAL_CACHE_DIR = new DirectoryResolver(1);
    public static final DirectoryResolver FILES_DIR = new DirectoryResolver(2);
    public static final DirectoryResolver OBB_DIR = new DirectoryResolver(3);
    /**
     * 0 is the cache directory, 1 the external cache, 2 the files directory and 3 the OBB
     * directory; any other value makes invoke throw NullPointerException.
     */
    public final int kind;

    @Override
    public final Object invoke(Object receiver) {
        switch (kind) {
            case 0: {
                // The receiver must be a NoArgBindingKodein whose getContext() returns a Context, or a ClassCastException
                // is thrown.
                WithContext source = (NoArgBindingKodein) receiver;
                return ((Context) source.getContext()).getCacheDir();
            }
            case 1: {
                WithContext source = (NoArgBindingKodein) receiver;
                // Android's getExternalCacheDir returns null when shared storage is not available,
                // so EXTERNAL_CACHE_DIR can yield null.
                return ((Context) source.getContext()).getExternalCacheDir();
            }
            case 2: {
                WithContext source = (NoArgBindingKodein) receiver;
                return ((Context) source.getContext()).getFilesDir();
            }
            case 3: {
                WithContext source = (NoArgBindingKodein) receiver;
                return ((Context) source.getContext()).getObbDir();
            }
            default:
                throw null;
        }
    }

    public DirectoryResolver(int kind) {
        // Passes arity 1 to Lambda to match the single argument of Function1.
        super(1);
        this.kind = kind;
    }
}
