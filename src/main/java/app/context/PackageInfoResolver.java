/*
 * Provides three shared single-argument functions that map a Kodein no-arg binding context to a
 * String about its Android Context's package: the code path, the package name or the resource
 * path. invoke switches on the fixed kind and casts the receiver before reading the value.
 */
package app.context;

import android.content.Context;

import org.kodein.di.bindings.WithContext;
import org.kodein.di.bindings.NoArgBindingKodein;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves one of the context's package paths or its package name; {@code kind} selects which.
 */
public final class PackageInfoResolver extends Lambda implements Function1 {
    public static final PackageInfoResolver CODE_PATH = new PackageInfoResolver(0);
    public static final PackageInfoResolver PACKAGE_NAME = new PackageInfoResolver(1);
    public static final PackageInfoResolver RESOURCE_PATH = new PackageInfoResolver(2);
    /**
     * 0 is the code path, 1 the package name and 2 the resource path; any other value makes invoke
     * throw NullPointerException.
     */
    public final int kind;

    @Override
    public final Object invoke(Object receiver) {
        switch (kind) {
            case 0: {
                // The receiver must be a NoArgBindingKodein whose getContext() returns a Context, else
                // ClassCastException.
                WithContext source = (NoArgBindingKodein) receiver;
                return ((Context) source.getContext()).getPackageCodePath();
            }
            case 1: {
                WithContext source = (NoArgBindingKodein) receiver;
                return ((Context) source.getContext()).getPackageName();
            }
            case 2: {
                WithContext source = (NoArgBindingKodein) receiver;
                return ((Context) source.getContext()).getPackageResourcePath();
            }
            default:
                throw null;
        }
    }

    public PackageInfoResolver(int kind) {
        // Arity 1 for Lambda matches the single receiver argument of Function1.
        super(1);
        this.kind = kind;
    }
}
