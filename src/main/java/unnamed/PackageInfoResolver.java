package unnamed;

import android.content.Context;

import h.a.a.k0.a0;
import h.a.a.k0.i_2;

import n.r.b.Function1;
import n.r.c.Lambda;

/**
 * Resolves one of the context's package paths or its package name; {@code kind} selects which.
 */
public final class PackageInfoResolver extends Lambda implements Function1 {
    public static final PackageInfoResolver CODE_PATH = new PackageInfoResolver(0);
    public static final PackageInfoResolver PACKAGE_NAME = new PackageInfoResolver(1);
    public static final PackageInfoResolver RESOURCE_PATH = new PackageInfoResolver(2);
    public final int kind;

    @Override
    public final Object invoke(Object receiver) {
        switch (kind) {
            case 0: {
                // The receiver must be an i_2 whose b() returns a Context, else
                // ClassCastException.
                a0 source = (i_2) receiver;
                return ((Context) source.b()).getPackageCodePath();
            }
            case 1: {
                a0 source = (i_2) receiver;
                return ((Context) source.b()).getPackageName();
            }
            case 2: {
                a0 source = (i_2) receiver;
                return ((Context) source.b()).getPackageResourcePath();
            }
            default:
                // Any kind other than 0 to 2 throws NullPointerException.
                throw null;
        }
    }

    public PackageInfoResolver(int kind) {
        // Declares arity 1, matching the single receiver invoke takes.
        super(1);
        this.kind = kind;
    }
}
