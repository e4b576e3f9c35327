// Stand-in for a Smaato video player listener that the shrinker moved into app.videoplayer.
package app.videoplayer;

public interface PlayerEventListener {
}
