package id.obtatra.dam;

import android.content.Context;

import app.context.ContextTypeToken;
import app.net.connectivity.ConnectivityInterceptor;

import org.kodein.di.TypesKt;
import org.kodein.di.DKodeinAware;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConnectivityInterceptorProvider extends Lambda implements Function1 {

    public static final ConnectivityInterceptorProvider INSTANCE = new ConnectivityInterceptorProvider();

    public ConnectivityInterceptorProvider() {
        super(1);
    }

    /**
     * Looks up the bound Context by its type (ContextTypeToken) with no tag, then wraps it in a new
     * ConnectivityInterceptor.
     */
    @Override
    public Object invoke(Object o) {
        DKodeinAware receiver = (org.kodein.di.bindings.NoArgSimpleBindingKodein<?>) o;
        Context context = receiver.getDkodein().Instance(TypesKt.TT(new ContextTypeToken()), null);
        return new ConnectivityInterceptor(context);
    }
}
