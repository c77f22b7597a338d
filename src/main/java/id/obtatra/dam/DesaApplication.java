/*
 * Sets up the app-wide Kodein container and Hawk storage. The constructor builds the container
 * from the AndroidX module plus six bindings and stores it in di, which getKodein returns to
 * Kodein-aware classes; onCreate then initializes Hawk. The two Singleton bindings build a
 * ConnectivityInterceptor and an ApiService, the second reading the first from the container,
 * while the four Provider bindings build a fresh view-model factory on each lookup.
 */
package id.obtatra.dam;

import android.app.Application;

import org.kodein.di.TypesKt;
import org.kodein.di.Kodein;
import org.kodein.di.bindings.Provider;
import org.kodein.di.bindings.Singleton;
import org.kodein.di.KodeinAware;
import org.kodein.di.internal.KodeinBuilderImpl;
import org.kodein.di.KodeinContext;
import org.kodein.di.KodeinTrigger;

import com.orhanobut.hawk.Hawk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DesaApplication extends Application implements KodeinAware {

    @Override
    public void onCreate() {
        super.onCreate();
        // Hawk must be initialized before any code reads or writes through it; init gets the
        // Application as its context.
        Hawk.init(this).build();
    }


    /**
     * Built in the constructor, before onCreate runs, and returned by getKodein().
     */
    public final Kodein di;

    public DesaApplication() {
        // Kodein bindings of the application
        final class Bindings extends Lambda implements Function1 {

            public Bindings() {
                super(1);
            }

            public final void invoke(Kodein.MainBuilder builder) {
                // The AndroidX module is bound to this Application and supplies the Context that
                // ConnectivityInterceptorProvider and ApiServiceProvider look up.
                builder.importAll(new Kodein.Module[]{org.kodein.di.android.x.ModuleKt.androidXModule(DesaApplication.this)}, false);
                // Each entry is keyed by an instance of one of the BindingType classes. The first two
                // take providers that look up other bindings. The last four take factories that
                // use no inputs. The key class and the factory's product must name the same type.
                KodeinBuilderImpl builderImpl = (KodeinBuilderImpl) builder;
                // Singleton bindings run their provider once, on first retrieval, and hand the
                // same instance to later lookups.
                builderImpl.Bind(null, null).from(new Singleton(builderImpl.getScope(), builderImpl.getContextType(), TypesKt.TT(new ConnectivityInterceptorBindingType()),
                        null, true, ConnectivityInterceptorProvider.INSTANCE));
                builderImpl.Bind(null, null).from(new Singleton(builderImpl.getScope(), builderImpl.getContextType(), TypesKt.TT(new ApiServiceBindingType()),
                        null, true, ApiServiceProvider.INSTANCE));
                // Provider bindings call their lambda on each retrieval, so every lookup gets a
                // new factory.
                builderImpl.Bind(null, null).from(new Provider(builderImpl.getContextType(),
                        TypesKt.TT(new HomeViewModelFactoryBindingType()), HomeViewModelFactoryProvider.INSTANCE));
                builderImpl.Bind(null, null).from(new Provider(builderImpl.getContextType(),
                        TypesKt.TT(new ProfileViewModelFactoryBindingType()), ProfileViewModelFactoryProvider.INSTANCE));
                builderImpl.Bind(null, null).from(new Provider(builderImpl.getContextType(),
                        TypesKt.TT(new InfoViewModelFactoryBindingType()), InfoViewModelFactoryProvider.INSTANCE));
                builderImpl.Bind(null, null).from(new Provider(builderImpl.getContextType(),
                        TypesKt.TT(new DocumentViewModelFactoryBindingType()), DocumentViewModelFactoryProvider.INSTANCE));
            }

            @Override
            public Object invoke(Object o) {
                // Function1 entry point: the builder is cast and the typed invoke runs, with Unit
                // returned as the lambda result.
                invoke((Kodein.MainBuilder) o);
                return kotlin.Unit.INSTANCE;
            }
        }
        di = Kodein.Companion.invoke(false, new Bindings());
    }

    @Override
    public Kodein getKodein() {
        return this.di;
    }


    @Override
    public KodeinTrigger getKodeinTrigger() {
        return null;
    }

    @Override
    public KodeinContext<?> getKodeinContext() {

        return org.kodein.di.KodeinAwareKt.getAnyKodeinContext();
    }
}
