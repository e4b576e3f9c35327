/*
 * Supplies a CsmRemoteSource whose loadAd ignores all its arguments and returns at once, so
 * neither the success nor the error callback is ever invoked.
 */
package app.ads;

import com.smaato.sdk.core.mvvm.model.csm.CsmParameters;
import com.smaato.sdk.core.mvvm.model.csm.CsmRemoteSource;
import com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest;
import com.smaato.sdk.core.util.fi.Consumer;

public final class EmptyCsmRemoteSource extends CsmRemoteSource {

	@Override
	public final void loadAd(String adSpaceId, SomaAdRequest request, Consumer successCallback, Consumer errorCallback, CsmParameters parameters) {
	}
}
