package coupon.exchange

/**
 * Presenter of the point-exchange entry; ValleLorPresenterImpl holds what the visibility observer
 * reads, and the entry view keeps it through setPresenter.
 */
interface ValleLorEntryPresenter
