package id.obtatra.dam;

import android.app.Application;

import h.a.a.a;
import h.a.a.i_2;
import h.a.a.k0.n_2;
import h.a.a.k0.v;
import h.a.a.k_2;
import h.a.a.l0.c;
import h.a.a.o_2;
import h.a.a.t;

import k.h.a.g_2;

import n.r.b.l_2;
import n.r.c.j_2;

public final class DesaApplication extends Application implements k_2 {

    @Override
    public void onCreate() {
        super.onCreate();
        g_2.a(this).a();
    }


    /**
     * Built in the constructor, before onCreate runs, and returned by f().
     */
    public final i_2 di;

    public DesaApplication() {
        // Kodein bindings of the application
        final class Bindings extends j_2 implements l_2 {

            public Bindings() {
                super(1);
            }

            public final void a(i_2.f builder) {
                n.o.i_2.a(builder, n.o.i_2.a(DesaApplication.this), false, 2, null);
                // Each entry is keyed by an instance of one of the Model classes. The first two
                // take providers that look up other bindings. The last four take factories that
                // use no inputs. The key class and the factory's product must name the same type.
                c builderImpl = (c) builder;
                ((c.a) builderImpl.a(null, null)).a(new v(builderImpl.b(), builderImpl.a(), a.a(new CartModel()),
                        null, true, ContextProvider.INSTANCE));
                ((c.a) builderImpl.a(null, null)).a(new v(builderImpl.b(), builderImpl.a(), a.a(new OrderModel()),
                        null, true, ServiceProvider.INSTANCE));
                ((c.a) builderImpl.a(null, null)).a(new n_2(builderImpl.a(),
                        a.a(new OwnerModel()), OwnerFactory.INSTANCE));
                ((c.a) builderImpl.a(null, null)).a(new n_2(builderImpl.a(),
                        a.a(new ProductModel()), ProductFactory.INSTANCE));
                ((c.a) builderImpl.a(null, null)).a(new n_2(builderImpl.a(),
                        a.a(new CatalogModel()), CatalogFactory.INSTANCE));
                ((c.a) builderImpl.a(null, null)).a(new n_2(builderImpl.a(),
                        a.a(new ProfileModel()), ProfileFactory.INSTANCE));
            }

            @Override
            public Object a(Object o) {
                a((i_2.f) o);
                return n.n_2.a;
            }
        }
        di = i_2.e_3.a(false, new Bindings());
    }

    @Override
    public i_2 f() {
        return this.di;
    }


    @Override
    public t d() {
        return null;
    }

    @Override
    public o_2<?> e() {

        return n.o.i_2.b();
    }
}
