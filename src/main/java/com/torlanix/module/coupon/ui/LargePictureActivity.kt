/*
 * Shows a single image full screen. The image URL arrives as an intent extra, is prefixed with the
 * https scheme and loaded into the image view, and a tap anywhere on the layout closes the screen.
 * The views are looked up lazily, so they are only touched after setContentView.
 */
package com.torlanix.module.coupon.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import app.image.ImageLoader
import app.image.lazyFindViewInActivity

class LargePictureActivity : AppCompatActivity() {

    private val pictureImage: ImageView by lazyFindViewInActivity(this, CouponIds.large_picture_image)
    private val pictureLayout: ConstraintLayout by lazyFindViewInActivity(this, CouponIds.large_picture_layout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(CouponLayoutResources.large_picture_layout)

        // A missing extras bundle or a missing key both become an empty string through orEmpty.
        val strPictureUrl = intent.extras?.getString("com.torlanix.base.utils.navigator.argument.provider.LargePictureArgumentProvider.ImageUrl").orEmpty()

        if (strPictureUrl.isEmpty()) {
            // finish only schedules the close, so onCreate still continues and still sets the
            // click listener below.
            finish()
        } else {
            ImageLoader.getInstance(this)
                .loadImage(
                    pictureImage,
                    "https:$strPictureUrl"
                )
        }

        pictureLayout.setOnClickListener {
            finish()
        }
    }
}
