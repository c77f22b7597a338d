package id.obtatra.dam;

import app.ui.dokumen.DocumentViewModelFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfileFactory extends Lambda implements Function1 {


    public static final ProfileFactory INSTANCE = new ProfileFactory();

    public ProfileFactory() {
        super(1);
    }

    /**
     * Ignores its argument and returns a new DocumentViewModelFactory on every call.
     */
    @Override
    public Object invoke(Object o) {
        DocumentViewModelFactory documentViewModelFactory = new DocumentViewModelFactory();
        return documentViewModelFactory;
    }


}
