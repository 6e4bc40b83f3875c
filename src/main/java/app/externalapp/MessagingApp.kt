/*
 * Holds only data: each constant ties an Android package name to a list of link hosts and,
 * optionally, URL schemes. Nothing here matches links against these lists.
 */
package app.externalapp

enum class MessagingApp(
    val packageName: String,
    val domain: List<String>,
    val scheme: List<String> = emptyList(),
) {
	Line(
		packageName = "jp.naver.line.android",
		domain = listOf(
			"access.line.me",
			"channel.line.navar.jp",
			"line.me",
			"line.naver.jp",
			"liff.line.me",
		),
		scheme = listOf(
			"line",
		),
	),
	Messenger(
		packageName = "com.facebook.orca",
		domain = listOf(
			"m.me",
			"www.m.me",
			"fb.me",
			"www.messenger.com",
			"www.fb.me",
			"messenger.com",
		),
	),
	Telegram(
		packageName = "org.telegram.messenger",
		domain = listOf(
			"t.me",
			"telegram.dog",
			"telegram.me",
		),
	),
	WhatsApp(
		packageName = "com.whatsapp",
		domain = listOf(
			"api.whatsapp.com",
			"pay",
			"send",
			"wa.me",
			"v.whatsapp.com",
			"chat.whatsapp.com",
		),
	),
	DownloadAPK(
		packageName = "com.android.chrome",
		domain = listOf(
			"files.cdn.storevendor.example",
			"cdn1.qa6.storedev.example",
		),
	),
}
