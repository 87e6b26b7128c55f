package app.adapter

import android.view.View
import app.ui.base.BaseRecyclerFragment
import app.ui.binding.FeedBinding
import coil.request.ImageRequest

/**
 * Shows a group's icon once it has loaded (kind 1: the products screen's header icon); a failed
 * load leaves it hidden.
 */
class ImageLoadListener(
    val binding: FeedBinding,
    val fragment: BaseRecyclerFragment,
    val kind: Int
) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, metadata: coil.request.ImageResult.Metadata) {
        // The load can end after the screen has gone, so the avatar is shown only while its
        // activity is alive.
        if (fragment.isActivityAlive()) binding.avatar.visibility = View.VISIBLE
    }
}
