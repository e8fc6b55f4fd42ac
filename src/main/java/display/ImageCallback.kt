/*
 * Handles the outcome of loading a message's image. On success it sets the drawable and shows the
 * message, with no image it shows the message at once, and on failure it removes the layout
 * listener and logs.
 */
package display

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.ImageView
import binding.BindingWrapper
import com.bumptech.glide.ImageTarget
import util.Logger

class ImageCallback(
    private val display: MessageDisplay,
    private val binding: BindingWrapper,
    private val activity: Activity,
    private val layoutListener: OnGlobalLayoutListener?,
) : ImageTarget {
    /**
     * Set by the caller. While it is null, success still shows the message and failure only logs.
     */
    @JvmField var imageView: ImageView? = null

    fun onNoImage() = display.show(binding, activity)

    override fun onResourceReady(image: Drawable) {
        imageView?.setImageDrawable(image)
        display.show(binding, activity)
    }

    override fun onLoadFailed(error: Exception?) {
        imageView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        Logger.info("Image download failure: $error")
    }
}
