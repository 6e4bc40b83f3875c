/*
 * Rx observer that stores the received list with setV1Coupons and marks the member check done. It
 * then lets the presenter decide on the first-download dialog; the flag is set first so that check
 * sees it.
 */
package app.shophome;

import app.rx.ResultObserver;

import java.util.List;

public final class MemberCheckedObserver extends ResultObserver<List> {
    public MemberCheckedObserver(CyteRoPresenter viewModel) {
        this.viewModel = viewModel;
    }

    public final CyteRoPresenter viewModel;

    @Override
    public void onNext(List response) {
        viewModel.setV1Coupons(response);
        viewModel.memberChecked = true;
        viewModel.checkFirstDownloadDialog();
    }
}
