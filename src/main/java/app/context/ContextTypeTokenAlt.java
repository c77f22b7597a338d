package app.context;

import android.content.Context;

import h.a.a.b0;

/**
 * Same shape as ContextTypeToken: an empty b0 subclass fixing Context.
 */
public final class ContextTypeTokenAlt extends b0<Context> {
}
