/*
 * Lays out a 30-row list with a header at row 3 under Robolectric, draws it scrolled past that
 * header and again back at the top, then checks that a tap at the top reaches row 0, so that once
 * no header sits above the rows, StickyHeaderDecoration takes no touch.
 */
package recycler

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sticky header of a list (StickyHeaderDecoration): what it draws and which touches it takes. */
@RunWith(RobolectricTestRunner::class)
class StickyHeaderTest {

    @Test
    fun backAtTheTopAboveTheFirstHeaderTheRowsGetTheirTouches() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val touched = mutableListOf<Int>()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 30
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Records each touched position; returning false leaves the touch unconsumed.
                holder.itemView.setOnTouchListener { _, _ -> touched.add(position); false }
            }
        }
        // rows 0 to 2 come before the first header, row 3
        list.addItemDecoration(StickyHeaderDecoration(list) { it == 3 })
        // At 100 pixels a row in a 1000-pixel list, rows 0 to 9 show at first.
        activity.setContentView(list, ViewGroup.LayoutParams(400, 1000))
        shadowOf(Looper.getMainLooper()).idle()
        val canvas = Canvas(Bitmap.createBitmap(400, 1000, Bitmap.Config.ARGB_8888))
        // Scrolling 500 pixels down puts row 5 at the top, past header row 3; drawing there and
        // again after scrolling back gives the decoration both states before the tap.
        list.scrollBy(0, 500)
        list.draw(canvas)
        list.scrollBy(0, -500)
        list.draw(canvas)

        val now = SystemClock.uptimeMillis()
        // y 50 lies in row 0, which spans pixels 0 to 100.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50f, 50f, 0))
        assertEquals(listOf(0), touched)
    }
}
