// Stand-in for InMobi's AdConfig (com.inmobi.commons.core.configs): only its type is used here.
package com.inmobi.commons.core.configs;

public final class AdConfig {
}
