/*
 * Stand-in for the Play Store's in-app review service: test support, NOT part of the app.
 * Under Robolectric there is no Play Store to bind to, so this Robolectric shadow of
 * ReviewManagerFactory hands the app the review library's own FakeReviewManager (whose flow
 * completes at once without showing anything) and counts the review flows the app requests.
 * A test or the launcher turns it on with @Config(shadows = [ReviewServiceStandIn::class]).
 */
package standin

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(ReviewManagerFactory::class)
class ReviewServiceStandIn {
    companion object {
        /** How many review flows the app has requested since the last reset. */
        @JvmStatic
        var requests = 0

        @JvmStatic
        @Implementation
        fun create(context: Context): ReviewManager {
            val fake = FakeReviewManager(context)
            return object : ReviewManager by fake {
                override fun requestReviewFlow(): Task<ReviewInfo> {
                    requests++
                    return fake.requestReviewFlow()
                }
            }
        }
    }
}
