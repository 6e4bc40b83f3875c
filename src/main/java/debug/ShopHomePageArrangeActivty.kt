package debug

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.promotion.StringRes2

/**
 * Debug screen for the shop home page configuration, opened from the debug menu's "shop home page
 * config" item; it is started with no extras.
 */
class ShopHomePageArrangeActivty : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(StringRes2.shop_home_page_config)
    }
}
