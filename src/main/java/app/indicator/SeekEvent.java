package app.indicator;

/**
 * What SeekListener.onProgressChanged receives.
 */
public class SeekEvent {
}
