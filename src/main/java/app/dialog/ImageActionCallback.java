/*
 * These are the three outcomes the dialog listeners report: images ready, retry or skip.
 */
package app.dialog;

public interface ImageActionCallback
{
	void onImagesReady();

	void onRetry();

	void onSkip();
}
