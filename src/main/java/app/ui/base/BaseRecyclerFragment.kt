/*
 * Hosts a screen whose content is a RecyclerView, either inflated from layoutResId or built in
 * code, and sets up the host activity around it. onCreate installs transitions from overridable
 * factories. onViewCreated makes the window draw behind the system bars, calls setupWindow,
 * configures the action bar, header colour and header image, then calls notifyRecyclerReady, which
 * hands the recycler to RecyclerSupport. requestRefresh later forwards refreshes to
 * RecyclerSupport, either at once, on the view's next post, or after a delay. recyclerView is
 * cleared in onDestroyView, so refreshes that arrive after that do nothing.
 */
package app.ui.base

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.phone.ElmeLinFragment

import content.ContentType
import content.RecyclerContentHost
import content.RefreshType

import coil.Coil
import coil.request.ImageRequest

import fi.cyvalor.refill.android.R

import fullscreen.FullscreenFragment


import image.BackgroundImageListener

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

import app.navigation.FragmentType as NavigationLevel
import app.navigation.Navigator

import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition

import recycler.RecyclerSupport

import se.obrotra.refill.presentation.activity.MainActivity



abstract class BaseRecyclerFragment(
    val layoutResId: Int? = null
) : Navigator(), RecyclerContentHost {

    /**
     * Runs from onViewCreated right after edge-to-edge drawing is enabled, and only when the host
     * is a MainActivity with a window.
     */
    abstract fun setupWindow()

    override var recyclerView: RecyclerView? = null

    open fun getBackgroundResId(): Int? = null

    open fun getBackgroundUrl(): String? = null

    open fun getTitle(): String? = null

    /**
     * The default returns the same list instance it was given, unchanged, for every content type.
     */
    override fun processData(type: ContentType, data: MutableList<Any>): MutableList<Any> {
        return data
    }

    open fun createEnterTransition(): Transition? = Slide(Gravity.END)

    /**
     * Worked number: a decelerate factor of 3 gives progress 1-(1-t)^6, so halfway through, at 325
     * ms, the fade is already about 98% done.
     */
    open fun createDecelerateTransition(): Transition? = Fade().apply {
        duration = 650L
        interpolator = DecelerateInterpolator(3f)
    }

    open fun createReturnTransition(): Transition? = null

    /**
     * The header is transparent only for ElmeLinFragment instances; every other screen gets the
     * primary theme colour.
     */
    open fun isTransparentHeader(): Boolean {
        return this is ElmeLinFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A factory that returns null leaves the fragment's current transition of that kind in
        // place instead of clearing it.
        createEnterTransition()?.let { enterTransition = it }
        createDecelerateTransition()?.let { exitTransition = it }
        createReturnTransition()?.let { returnTransition = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return if (layoutResId != null) {
            inflater.inflate(layoutResId, container, false)
        } else {
            // -1 is MATCH_PARENT in both directions. Turning off change animations makes item
            // updates rebind in place rather than cross-fade.
            RecyclerView(requireContext()).apply {
                clipToPadding = false
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                setHasFixedSize(true)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                recyclerView = this
            }
        }
    }

    /**
     * Kept final so no subclass can skip dropping the reference. Once it is null, requestRefresh
     * and notifyRecyclerReady stop touching the destroyed view.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainActivity?.window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
            } else {
                @Suppress("DEPRECATION")
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }
            setupWindow()
        }

        // The Up arrow is hidden only at the ROOT navigation level. A null title becomes an empty
        // string, so the previous screen's title is overwritten.
        mainActivity?.apply activity@{
            supportActionBar?.setDisplayHomeAsUpEnabled(isNotRootLevel())
            if (this@BaseRecyclerFragment !is FullscreenFragment) {
                supportActionBar?.show()
            } else {
                supportActionBar?.hide()
            }
            val title = this@BaseRecyclerFragment.getTitle()
            supportActionBar?.title = title ?: ""

            val isTransparent = isTransparentHeader()
            getBinding().appBar.setBackgroundColor(
                ContextCompat.getColor(this, if (isTransparent) R.color.transparent else R.color.theme_primary)
            )

            val url = getBackgroundUrl()
            val resId = getBackgroundResId()

            // A URL takes precedence over a resource id. Each branch loads only when its value
            // differs from the last one recorded, and it clears the other record. Returning to the
            // same URL skips the request, while going URL, then resource, then URL loads three
            // times.
            if (url != null) {
                // If building or enqueuing the request throws, the logo only gets a theme-colour
                // background. pendingTitle is not updated in that case, so the next screen with
                // this URL tries again.
                try {
                    if (url != pendingTitle) {
                        getBinding().logo.visibility = View.VISIBLE
                        val request = ImageRequest.Builder(applicationContext).apply {
                            data(url)
                            target(getBinding().logo)
                            placeholder(R.color.theme_primary)
                            crossfade(500)
                            allowHardware(false)
                            listener(BackgroundImageListener(this@activity))
                        }.build()
                        Coil.imageLoader(this@activity).enqueue(request)
                        pendingTitle = url
                        pendingCount = null
                    }
                } catch (e: Exception) {
                    getBinding().logo.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_primary))
                }
            } else if (resId != null) {
                if (resId != pendingCount) {
                    getBinding().logo.visibility = View.VISIBLE
                    val request = ImageRequest.Builder(this@activity).apply {
                        data(resId)
                        target(getBinding().logo)
                        placeholder(R.color.theme_primary)
                        crossfade(200)
                        allowHardware(false)
                    }.build()
                    Coil.imageLoader(this@activity).enqueue(request)
                    pendingCount = resId
                    pendingTitle = null
                }
            } else {
                // With neither source, both records are forgotten, so any later image is loaded
                // afresh, and the logo takes no space.
                pendingTitle = null
                pendingCount = null
                getBinding().logo.visibility = View.GONE
            }
        }

        // Inflated layouts and the self-built recycler alike are reported ready here.
        notifyRecyclerReady()
    }

    /**
     * This is null when the fragment is detached or hosted by another activity type. Every
     * activity step in onViewCreated is then skipped.
     */
    val mainActivity: MainActivity?
        get() = activity as? MainActivity

    open fun isNotRootLevel(): Boolean {
        return navigationLevel !== NavigationLevel.ROOT
    }

    fun applyWindowInsets(
        topView: View? = null,
        bottomView: View? = null,
        applyTopToTopView: Boolean = false,
        applyBottomToBottomView: Boolean = false
    ) {
        // Returns early only when both views are null.
        topView ?: bottomView ?: return
        val listener = InsetsPaddingListener(this, applyTopToTopView, topView, applyBottomToBottomView, bottomView)
        // The listener is attached to the top view, or to the bottom view when there is no top view
        ViewCompat.setOnApplyWindowInsetsListener(topView ?: bottomView!!, listener)
    }

    /**
     * This delegates only when recyclerView is set. A subclass with an inflated layout must
     * therefore assign recyclerView before this runs at the end of onViewCreated.
     */
    open fun notifyRecyclerReady() {
        val view = recyclerView
        if (view != null) {
            RecyclerSupport.prepareRecycler(this)
        }
    }

    /**
     * When activity is null, the first two checks pass because null != true, and isAdded decides
     * the result.
     */
    fun isActivityAlive(): Boolean {
        return activity?.isDestroyed != true &&
            activity?.isFinishing != true &&
            isAdded
    }

    fun requestRefresh(
        refreshType: RefreshType,
        deferred: Boolean,
        delayMs: Long?
    ) {
        if (!isActivityAlive()) return

        // A delayed request reposts itself with deferred false and no delay. For example, a
        // request with delayMs 300 and deferred true runs a direct refresh after 300 ms, once
        // aliveness and recyclerView have been checked again.
        if (delayMs != null) {
            val delayHandler = Handler(Looper.getMainLooper())
            delayHandler.postDelayed({ requestRefresh(refreshType, false, null) }, delayMs)
            return
        }

        val view = recyclerView ?: return
        if (deferred) {
            // Posting runs the refresh on the UI thread after the view's already queued work.
            view.post {
                RecyclerSupport.refresh(this@BaseRecyclerFragment, view, refreshType)
            }
        } else {
            RecyclerSupport.refresh(this@BaseRecyclerFragment, view, refreshType)
        }
    }

    companion object {
        const val INITIAL_STATE: Int = 0

        /**
         * applyWindowInsets as the Java screens call it: (screen, top view, apply to the top view,
         * bottom view, apply to the bottom view, mask). The mask marks the arguments left at their
         * defaults (null or false), which the callers pass as such.
         */
        @JvmStatic
        fun applyWindowInsets(fragment: BaseRecyclerFragment, topView: View?, applyTopToTopView: Boolean, bottomView: View?, applyBottomToBottomView: Boolean, mask: Int) {
            // Reorders the arguments into the instance method's order: top view, bottom view, then
            // the two flags.
            fragment.applyWindowInsets(topView, bottomView, applyTopToTopView, applyBottomToBottomView)
        }
    }
}
