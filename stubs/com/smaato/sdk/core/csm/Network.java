// Stand-in for Smaato's CSM Network: one mediated network of a client-side mediation response.
package com.smaato.sdk.core.csm;

public final class Network {
}
