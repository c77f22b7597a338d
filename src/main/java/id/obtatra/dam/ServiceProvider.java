package id.obtatra.dam;

import app.client.core.ServiceClientType;
import app.client.core.ServiceConfigType;
import app.client.core.data.ApiService;

import h.a.a.a;
import h.a.a.g_2;

import n.r.b.l_2;
import n.r.c.j_2;

public final class ServiceProvider extends j_2 implements l_2 {


    public static final ServiceProvider INSTANCE = new ServiceProvider();

    public ServiceProvider() {
        super(1);
    }

    /**
     * Looks up the bound config and client by type, with no tag. Passes them to ApiService.FACTORY
     * in that order: config first.
     */
    @Override
    public Object a(Object o) {
        g_2 receiver = (h.a.a.k0.l_2) o;
        return ApiService.FACTORY.a(receiver.a().a(a.a(new ServiceConfigType()), null),
                receiver.a().a(a.a(new ServiceClientType()), null));
    }
}
