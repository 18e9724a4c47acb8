/*
 * A single hook that listeners call, when it is set, before dismissing their dialog.
 */
package app.dialog;

public interface DeleteCallback {

    void onDeleted();

}
