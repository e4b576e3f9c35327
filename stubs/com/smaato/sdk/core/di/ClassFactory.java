// Stand-in for Smaato's ClassFactory: a provider of one dependency.
package com.smaato.sdk.core.di;

public interface ClassFactory<T> {
    T get(DiConstructor diConstructor);
}
