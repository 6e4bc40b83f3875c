/*
 * Shows a photo with a crop overlay and returns the user's choice to the caller. onCreate reads
 * the photo URI from the intent, shows the image, sets the overlay bounds after layout, and wires
 * three views to handleResultAction. handleResultAction sets a result and then finishes the
 * activity. Only Ok saves the overlay bitmap as a JPEG through MediaStore and returns its URI
 * under arg_photo_uri. Retake and Cancel return only their result code.
 */
package com.torlanix.brivanor.v3.photoedit

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.activity.NyActionBarActivity
import app.binding2.PhotoEditBinding
import zenmetix.PhotoUriExtractor
import zenmetix.PhotoUriFinder

@StabilityInferred(parameters = 0)
class PhotoEditActivity : NyActionBarActivity() {

    lateinit var binding: PhotoEditBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhotoEditBinding.inflate(this.layoutInflater)
        setContentView(binding.rootLayout)

        val photoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PhotoUriExtractor.getPhotoUri(intent) as Uri?
        } else {
            intent.getParcelableExtra<Uri>("arg_photo_uri")
        }
        // With no photo URI the activity finishes. The listeners below are still attached.
        photoUri?.let { uri ->
            binding.captionText.visibility = if (intent.getBooleanExtra("arg_is_from_camera", false)) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            binding.imageView.setImageURI(uri)
            // Posted so that top and left are read after layout. Before layout they would still be
            // zero.
            binding.photoEditorOverlay.post {
                binding.photoEditorOverlay.setCropBounds(
                    binding.photoEditorOverlay.top + binding.imageView.top,
                    binding.photoEditorOverlay.bottom + binding.imageView.top,
                    binding.photoEditorOverlay.left + binding.imageView.left,
                    binding.photoEditorOverlay.right + binding.imageView.left
                )
            }
        } ?: finish()

        binding.iconText.setOnClickListener {
            this@PhotoEditActivity.handleResultAction(ResultAction.Cancel)
        }

        // Retake is offered only for camera photos. Otherwise any click listener on the caption is
        // removed.
        if (intent.getBooleanExtra("arg_is_from_camera", false)) {
            binding.captionText.setOnClickListener {
                this@PhotoEditActivity.handleResultAction(ResultAction.Retake)
            }
        } else {
            binding.captionText.setOnClickListener(null)
        }

        binding.titleText.setOnClickListener {
            this@PhotoEditActivity.handleResultAction(ResultAction.Ok)
        }
    }

    /**
     * value is used as the activity result code, so callers tell the actions apart by 100, 101 or
     * 102, not by RESULT_OK.
     */
    enum class ResultAction(val value: Int) {
        Ok(100),
        Retake(101),
        Cancel(102);

        companion object
    }

    internal fun handleResultAction(action: ResultAction) {
        when (action) {
            ResultAction.Ok -> {
                val result = Intent()
                var uri: Uri? = null
                try {
                    val displayName = "my_photo_crop.jpeg"
                    val contentValues: ContentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, PhotoUriFinder.getPhotoFolderPath())
                    }
                    // Reuses an existing entry with the same display name and updates its
                    // metadata. A new entry is inserted only when none is found, so repeated saves
                    // target one file name.
                    uri = (PhotoUriFinder.findPhotoUri(
                        this.contentResolver,
                        displayName
                        )?.also { photoUri ->
                            contentResolver.update(photoUri, contentValues, null, null)
                        } ?: contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues))
                        ?.also { photoUri ->
                            contentResolver.openOutputStream(photoUri)?.use { outputStream ->
                                val bitmap = binding.photoEditorOverlay.getBitmap()
                                // Lower the JPEG quality for bitmaps larger than 4 MB
                                val quality = (bitmap.byteCount / 1024)
                                    .takeIf { it > 4096 }
                                    ?.let { (4096 * 100) / it } ?: 100
                                // A 16 MB bitmap is 16384 KB, which gives quality 409600 / 16384 =
                                // 25. At 4096 KB or less, quality stays 100.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                            }
                        }
                } catch (e: Exception) {
                    /* no-ops */
                }
                // uri is assigned only after the whole chain, writing included, finishes. An
                // exception anywhere in the try block therefore leaves the extra null.
                result.putExtra("arg_photo_uri", uri)
                setResult(action.value, result)
            }

            ResultAction.Retake,
            ResultAction.Cancel -> {
                setResult(action.value)
            }
        }.also {
            // Runs after every branch, so each action closes the screen.
            this.finish()
        }
    }
}
