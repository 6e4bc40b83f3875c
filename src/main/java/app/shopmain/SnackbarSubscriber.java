/*
 * Contract for receiving a replay subject of snackbar results, which replays earlier results to
 * late subscribers.
 */
package app.shopmain;

import io.reactivex.subjects.ReplaySubject;

public interface SnackbarSubscriber {

    void setSnackbarSubject(ReplaySubject<SnackbarResult> subject);
}
