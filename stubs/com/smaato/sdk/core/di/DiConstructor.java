// Stand-in for Smaato's DiConstructor: the dependency container a provider is handed.
package com.smaato.sdk.core.di;

public final class DiConstructor {
}
