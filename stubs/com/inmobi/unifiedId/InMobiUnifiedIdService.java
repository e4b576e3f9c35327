// Stand-in for InMobi's InMobiUnifiedIdService: the shrunk push (a) its lambda was merged into; there is
// no unified-id service offline, so it does nothing here.
package com.inmobi.unifiedId;

public final class InMobiUnifiedIdService {
    public static void a(InMobiUserDataModel model) {
    }
}
