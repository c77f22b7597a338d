/*
 * Lets Kodein match bindings on HomeViewModelFactory as a full generic type.
 */
package app.home;

import org.kodein.di.TypeReference;

public final class HomeViewModelFactoryTypeToken extends TypeReference<HomeViewModelFactory> {
}
