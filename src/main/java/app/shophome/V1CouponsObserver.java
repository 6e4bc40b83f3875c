/*
 * Rx observer that stores the received list with setCyteRoDetails and sets cyteRoChecked before
 * asking the presenter to check the first-download dialog, so that check sees the updated flag.
 */
package app.shophome;

import app.rx.ResultObserver;

import java.util.List;

public final class V1CouponsObserver extends ResultObserver<List> {
    public V1CouponsObserver(CyteRoPresenter viewModel) {
        this.viewModel = viewModel;
    }

    public final CyteRoPresenter viewModel;

    @Override
    public void onNext(List response) {
        viewModel.setCyteRoDetails(response);
        viewModel.cyteRoChecked = true;
        viewModel.checkFirstDownloadDialog();
    }
}
