/*
 * A Dagger module with no bindings of its own; including it brings in the bindings
 * HomeLocationModule declares.
 */
package com.ixtetra.feature.home.di;

@dagger.Module(
    includes = {
        HomeLocationModule.class
    }
)
public final class HiltWrapper_HomeLocationModule {
}
