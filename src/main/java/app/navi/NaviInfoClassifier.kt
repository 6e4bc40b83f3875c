package app.navi

import app.app.navi.NyNaviInfoClassifier

/**
 * The app's link and push-message resolver under the name these callers cast to.
 */
typealias NaviInfoClassifier = NyNaviInfoClassifier
