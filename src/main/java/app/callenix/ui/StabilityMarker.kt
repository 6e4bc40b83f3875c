package app.callenix.ui

// Event that closes the popup.
object StabilityMarker
