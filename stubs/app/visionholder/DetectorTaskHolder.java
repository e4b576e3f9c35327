// Stand-in for ML Kit's detector base, which the shrinker moved into app.visionholder: it holds the
// detector that the merged DAO task (kind 2) runs on an input.
package app.visionholder;

import app.vision.DetectorInput;
import app.visionerror.DetectionException;

import java.util.List;

public class DetectorTaskHolder {
    /** The detection work: the results found in one input. */
    public interface Detector {
        List detect(DetectorInput input) throws DetectionException;
    }

    public final Detector detector;

    public DetectorTaskHolder(Detector detector) {
        this.detector = detector;
    }
}
