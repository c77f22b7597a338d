package id.obtatra.dam;

import app.ui.dokumen.DocumentViewModelFactory;

import n.r.b.l_2;
import n.r.c.j_2;

public final class ProfileFactory extends j_2 implements l_2 {


    public static final ProfileFactory INSTANCE = new ProfileFactory();

    public ProfileFactory() {
        super(1);
    }

    /**
     * Ignores its argument and returns a new DocumentViewModelFactory on every call.
     */
    @Override
    public Object a(Object o) {
        DocumentViewModelFactory documentViewModelFactory = new DocumentViewModelFactory();
        return documentViewModelFactory;
    }


}
