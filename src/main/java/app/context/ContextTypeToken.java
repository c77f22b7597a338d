package app.context;

import android.content.Context;

import h.a.a.b0;

/**
 * Empty subclass whose only content is the type argument Context for b0.
 */
public final class ContextTypeToken extends b0<Context> {
}
