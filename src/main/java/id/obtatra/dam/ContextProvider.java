package id.obtatra.dam;

import android.content.Context;

import app.client.core.ContextType;
import app.net.connectivity.ConnectivityInterceptor;

import h.a.a.a;
import h.a.a.g_2;

import n.r.b.l_2;
import n.r.c.j_2;

public final class ContextProvider extends j_2 implements l_2 {

    public static final ContextProvider INSTANCE = new ContextProvider();

    public ContextProvider() {
        super(1);
    }

    /**
     * Looks up the bound Context by the ContextType key with no tag, then wraps it in a new
     * ConnectivityInterceptor.
     */
    @Override
    public Object a(Object o) {
        g_2 receiver = (h.a.a.k0.l_2) o;
        Context context = receiver.a().a(a.a(new ContextType()), null);
        return new ConnectivityInterceptor(context);
    }
}
