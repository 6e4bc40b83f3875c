package prilavik.ui;

import app.rx.CompositeDisposableHelper;

/**
 * Holds a disposable helper and an int request code.
 */
public final class ReturnCodeInfo
{
    public final CompositeDisposableHelper response;

    public final int requestCode;

    public ReturnCodeInfo(CompositeDisposableHelper response, int requestCode) {
        super();
        this.response = response;
        this.requestCode = requestCode;
    }
}
