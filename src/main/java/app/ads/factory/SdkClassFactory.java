/*
 * Implements the DI ClassFactory by passing each get call to one static factory method, picked by
 * an integer fixed at construction. Modes 0–3 go to MvvmCommonInterface, 4–13 to
 * DiDataCollectorLayer, 14–16 to DiDns, 17–22 to DiLocationAware, 23–26 to OMViewabilityPlugin,
 * and 27, 28 and every other value to UbCommonInterface. Many factories can therefore share one
 * class and differ only in their mode.
 */
package app.ads.factory;

import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.ub.UbCommonInterface;

public final class SdkClassFactory implements ClassFactory {

    /**
     * Chooses the branch in get. The field is final, so a given instance always dispatches to the
     * same factory method.
     */
    public final int mode;

    public SdkClassFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // The diConstructor is passed on unchanged, so the chosen method resolves its own
        // dependencies from it. For example, mode 17 calls DiLocationAware.a with the same
        // constructor.
        switch (this.mode) {
            case 0:

                return MvvmCommonInterface.c(diConstructor);
            case 1:

                return MvvmCommonInterface.g(diConstructor);
            case 2:

                return MvvmCommonInterface.b(diConstructor);
            case 3:

                return MvvmCommonInterface.h(diConstructor);
            case 4:

                return DiDataCollectorLayer.i(diConstructor);
            case 5:

                return DiDataCollectorLayer.e(diConstructor);
            case 6:

                return DiDataCollectorLayer.g(diConstructor);
            case 7:

                return DiDataCollectorLayer.k(diConstructor);
            case 8:

                return DiDataCollectorLayer.b(diConstructor);
            case 9:

                return DiDataCollectorLayer.h(diConstructor);
            case 10:

                return DiDataCollectorLayer.d(diConstructor);
            case 11:

                return DiDataCollectorLayer.f(diConstructor);
            case 12:

                return DiDataCollectorLayer.c(diConstructor);
            case 13:

                return DiDataCollectorLayer.j(diConstructor);
            case 14:

                return DiDns.e(diConstructor);
            case 15:

                return DiDns.b(diConstructor);
            case 16:

                return DiDns.a(diConstructor);
            case 17:

                return DiLocationAware.a(diConstructor);
            case 18:

                return DiLocationAware.f(diConstructor);
            case 19:

                return DiLocationAware.d(diConstructor);
            case 20:

                return DiLocationAware.g(diConstructor);
            case 21:

                return DiLocationAware.c(diConstructor);
            case 22:

                return DiLocationAware.e(diConstructor);
            case 23:

                return OMViewabilityPlugin.a(diConstructor);
            case 24:

                return OMViewabilityPlugin.b(diConstructor);
            case 25:

                return OMViewabilityPlugin.d(diConstructor);
            case 26:

                return OMViewabilityPlugin.f(diConstructor);
            case 27:

                return UbCommonInterface.g(diConstructor);
            case 28:

                return UbCommonInterface.d(diConstructor);
            // Any mode not listed falls through to here, including negative values and values
            // above 28. An out-of-range mode therefore returns the UbCommonInterface.a result
            // instead of throwing.
            default:

                return UbCommonInterface.a(diConstructor);
        }
    }

}
