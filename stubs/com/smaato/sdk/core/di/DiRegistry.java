// Stand-in for Smaato's DiRegistry: the registry a module's providers are added to.
package com.smaato.sdk.core.di;

public final class DiRegistry {
}
