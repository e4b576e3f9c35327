// Stand-in for ML Kit's detector input, which the shrinker moved into app.vision (the served
// vision-common carries it under other shrunk names): the image a detector task is run on. The
// merged DAO task only hands it on to the detector.
package app.vision;

public class DetectorInput {
}
