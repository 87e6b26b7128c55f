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

import f2.g_2

import fi.cyvalor.refill.android.R

import fullscreen.FullscreenFragment

import h4.e_2

import image.BackgroundImageListener

import k0.o0_2
import k0.o1_2
import k0.p1

import navigation.NavigationLevel
import navigation.Navigator

import q1.i_2
import q1.v_2

import recycler.RecyclerSupport

import se.obrotra.refill.presentation.activity.MainActivity

import util.ViewUtils

import app.transition.b_2

abstract class BaseRecyclerFragment(
    val layoutResId: Int? = null
) : Navigator(), RecyclerContentHost {

    abstract fun setupWindow()

    override var recyclerView: RecyclerView? = null

    open fun getBackgroundResId(): Int? = null

    open fun getBackgroundUrl(): String? = null

    open fun getTitle(): String? = null

    override fun processData(type: ContentType?, data: List<Any>): List<Any> {
        return data
    }

    open fun createEnterTransition(): v_2? = ViewUtils.slideTransition(Gravity.END)

    open fun createDecelerateTransition(): v_2? = i_2().apply {
        s = 650L
        t = DecelerateInterpolator(3f)
    }

    open fun createReturnTransition(): v_2? = null

    open fun isTransparentHeader(): Boolean {
        return this is ElmeLinFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each transition is set only when its factory returns non-null, so subclasses returning
        // null keep the existing value.
        createEnterTransition()?.let { m().i = it }
        createDecelerateTransition()?.let { m().k = it }
        createReturnTransition()?.let { m().l = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return if (layoutResId != null) {
            inflater.inflate(layoutResId, container, false)
        } else {
            // With no layout resource the fragment builds its own full-size recycler. Clearing
            // clipToPadding lets rows scroll under inset padding added later.
            RecyclerView(requireContext()).apply {
                clipToPadding = false
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                setHasFixedSize(true)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                recyclerView = this
            }
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops later refreshes from reaching a view that no longer exists;
        // requestRefresh returns early when it is null.
        recyclerView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainActivity?.window?.let { window ->
            if (Build.VERSION.SDK_INT >= 30) {
                p1.a(window, false)
            } else {
                @Suppress("DEPRECATION")
                o1_2.a(window, false)
            }
            // setupWindow runs only when a window exists, after the window is made to lay out
            // behind the system bars.
            setupWindow()
        }

        mainActivity?.apply activity@{
            x()?.f1(isNotRootLevel())
            // Fullscreen screens take the other header call, matching the toolbar offset that
            // InsetsPaddingListener skips for them.
            if (this@BaseRecyclerFragment !is FullscreenFragment) {
                x()?.k1()
            } else {
                x()?.g0()
            }
            val title = this@BaseRecyclerFragment.getTitle()
            x()?.h1(title ?: "")

            val isTransparent = isTransparentHeader()
            getBinding9().headerBackground.setBackgroundColor(
                b_2.b(this, if (isTransparent) R.color.transparent else R.color.theme_primary)
            )

            val url = getBackgroundUrl()
            val resId = getBackgroundResId()

            if (url != null) {
                try {
                    // Loading is skipped when this URL was the last one requested, so returning to
                    // a screen does not reload the same background. The stored resource id is
                    // cleared so a later resource load is not skipped.
                    if (url != pendingTitle) {
                        getBinding9().ivBackground.visibility = View.VISIBLE
                        val request = g_2(applicationContext).apply {
                            c = url
                            c(getBinding9().ivBackground)
                            z = R.color.theme_primary
                            A = null
                            b(500)
                            q = false
                            e = BackgroundImageListener(this@activity)
                        }.a()
                        e_2.D(this@activity).b(request)
                        pendingTitle = url
                        pendingCount = null
                    }
                } catch (e: Exception) {
                    getBinding9().ivBackground.setBackgroundColor(b_2.b(this, R.color.theme_primary))
                }
            } else if (resId != null) {
                // Same deduplication as the URL branch, keyed by resource id; a URL, when present,
                // always takes priority.
                if (resId != pendingCount) {
                    getBinding9().ivBackground.visibility = View.VISIBLE
                    val request = g_2(this@activity).apply {
                        c = resId
                        c(getBinding9().ivBackground)
                        z = R.color.theme_primary
                        A = null
                        b(200)
                        q = false
                    }.a()
                    e_2.D(this@activity).b(request)
                    pendingCount = resId
                    pendingTitle = null
                }
            } else {
                // With no background both stored keys are reset, so the next screen with any
                // background loads it again.
                pendingTitle = null
                pendingCount = null
                getBinding9().ivBackground.visibility = View.GONE
            }
        }

        // The self-built recycler is not reported ready here; only inflated layouts call this.
        if (layoutResId != null) {
            notifyRecyclerReady()
        }
    }

    val mainActivity: MainActivity?
        get() = n() as? MainActivity

    open fun isNotRootLevel(): Boolean {
        return navigationLevel !== NavigationLevel.ROOT
    }

    fun applyWindowInsets(
        topView: View? = null,
        bottomView: View? = null,
        applyTopToTopView: Boolean = false,
        applyBottomToBottomView: Boolean = false
    ) {
        // Returns when both views are null; otherwise the non-null check below cannot fail.
        topView ?: bottomView ?: return
        val listener = InsetsPaddingListener(this, applyTopToTopView, topView, applyBottomToBottomView, bottomView)
        // The listener is attached to the top view, or to the bottom view when there is no top view
        o0_2.u(topView ?: bottomView!!, listener)
    }

    open fun notifyRecyclerReady() {
        val view = recyclerView
        if (view != null) {
            RecyclerSupport.prepareRecycler(this)
        }
    }

    fun isActivityAlive(): Boolean {
        // All three checks must pass; a null activity counts as neither destroyed nor finishing.
        return n()?.isDestroyed != true &&
            n()?.isFinishing != true &&
            x()
    }

    fun requestRefresh(
        refreshType: RefreshType,
        deferred: Boolean,
        delayMs: Long?
    ) {
        if (!isActivityAlive()) return

        if (delayMs != null) {
            val delayHandler = Handler(Looper.getMainLooper())
            // The delayed call repeats the alive check and passes deferred as false, so the delay
            // replaces the deferral.
            delayHandler.postDelayed({ requestRefresh(refreshType, false, null) }, delayMs)
            return
        }

        val view = recyclerView ?: return
        // Deferred refreshes wait for the next message on the view's queue; the view is captured
        // now, so a later onDestroyView does not change which view is refreshed.
        if (deferred) {
            view.post {
                RecyclerSupport.refresh(this@BaseRecyclerFragment, view, refreshType)
            }
        } else {
            RecyclerSupport.refresh(this@BaseRecyclerFragment, view, refreshType)
        }
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
