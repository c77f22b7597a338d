/*
 * A single shared INSTANCE of this one-argument lambda creates DocumentViewModelFactory objects.
 * invoke makes a new factory on each call, so nothing is cached here.
 */
package id.obtatra.dam;

import app.ui.dokumen.DocumentViewModelFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DocumentViewModelFactoryProvider extends Lambda implements Function1 {


    /**
     * The lambda holds no state, so one shared instance is enough.
     */
    public static final DocumentViewModelFactoryProvider INSTANCE = new DocumentViewModelFactoryProvider();

    public DocumentViewModelFactoryProvider() {
        super(1);
    }

    /**
     * Ignores its argument and returns a new DocumentViewModelFactory on every call.
     */
    @Override
    public Object invoke(Object o) {
        return new DocumentViewModelFactory();
    }


}
