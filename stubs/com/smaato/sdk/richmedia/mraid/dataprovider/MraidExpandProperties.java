// Stand-in for Smaato's MraidExpandProperties: how an MRAID ad expands.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public final class MraidExpandProperties {
}
