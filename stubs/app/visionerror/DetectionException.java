// Stand-in for ML Kit's checked detection failure, which the shrinker moved into app.visionerror:
// what a detector task throws when detection fails.
package app.visionerror;

public class DetectionException extends Exception {
}
