package app.context;

import android.content.Context;

import org.kodein.di.TypeReference;

/**
 * Same shape as ContextTypeToken: an empty TypeReference subclass fixing Context.
 */
public final class ContextTypeTokenAlt extends TypeReference<Context> {
}
