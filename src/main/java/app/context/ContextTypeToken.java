package app.context;

import android.content.Context;

import org.kodein.di.TypeReference;

/**
 * Empty subclass whose only content is the type argument Context for TypeReference.
 */
public final class ContextTypeToken extends TypeReference<Context> {
}
