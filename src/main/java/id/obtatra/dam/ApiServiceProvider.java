package id.obtatra.dam;

import app.context.ConnectivityInterceptorTypeToken;
import app.context.ContextTypeToken;
import app.network.ApiService;

import org.kodein.di.TypesKt;
import org.kodein.di.DKodeinAware;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceProvider extends Lambda implements Function1 {


    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(1);
    }

    /**
     * Looks up the bound Context and ConnectivityInterceptor by type, with no tag. Passes them to
     * ApiService.FACTORY in that order: Context first.
     */
    @Override
    public Object invoke(Object o) {
        DKodeinAware receiver = (org.kodein.di.bindings.NoArgSimpleBindingKodein<?>) o;
        return ApiService.FACTORY.invoke(receiver.getDkodein().Instance(TypesKt.TT(new ContextTypeToken()), null),
                receiver.getDkodein().Instance(TypesKt.TT(new ConnectivityInterceptorTypeToken()), null));
    }
}
