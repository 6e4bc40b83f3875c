package app.countdown

object CountdownFormatter {
    /**
     * Formats the elapsed time between the two timestamps (in milliseconds) as "HH : MM : SS".
     * Returns all zeros when [time] is before [giftCodeExpDate].
     */
    fun formatCountdown(time: Long, giftCodeExpDate: Long): String {
        var hours = 0
        var minutes = 0
        var seconds = 0
        if (time >= giftCodeExpDate) {
            // Whole seconds only: 3,725,999 ms elapsed gives 3725 s, shown as "01 : 02 : 05", with
            // the leftover 999 ms dropped.
            val totalSeconds = (time - giftCodeExpDate) / 1000
            val totalMinutes = totalSeconds / 60
            // Hours are not wrapped at 24, so two days elapsed shows "48 : 00 : 00".
            hours = (totalMinutes / 60).toInt()
            minutes = (totalMinutes % 60).toInt()
            seconds = (totalSeconds % 60).toInt()
        }
        return String.format("%02d : %02d : %02d", hours, minutes, seconds)
    }
}
