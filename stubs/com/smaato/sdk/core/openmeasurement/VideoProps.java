// Stand-in for Smaato's VideoProps: the properties of a video ad told to Open Measurement.
package com.smaato.sdk.core.openmeasurement;

public final class VideoProps {
}
