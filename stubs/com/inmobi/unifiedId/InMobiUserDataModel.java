// Stand-in for InMobi's InMobiUserDataModel: the user data the unified-id service is given.
package com.inmobi.unifiedId;

public final class InMobiUserDataModel {
}
