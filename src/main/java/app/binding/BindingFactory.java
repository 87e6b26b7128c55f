/*
 * Implements a one-argument function whose behaviour is fixed by the integer kind given at
 * construction. Some kinds null-check the argument and return a fixed or trivial result, some
 * narrow a KDeclarationContainer, some look up kotlinx.serialization serializers, some format map
 * entries as text, and many build view bindings by finding required child views by resource ID.
 * invoke is the single entry point; for bindings, serializers and entries it hands off to
 * bindViews, findIcon or describeEntry, which switch on kind a second time. Binding branches throw
 * NullPointerException naming the resource of the first missing view, and kind 14 throws
 * IllegalStateException when the activity content view has the wrong shape.
 */
package app.binding;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandlesVM;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.serialization.internal.PrimitivesKt;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.KDeclarationContainer;
import runtime.NullChecks;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;

import kotlin.collections.CollectionsKt;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.PackageReference;

import kotlin.Unit;

import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import java.util.Map;

import kotlinx.serialization.json.JsonElement;

import kotlinx.serialization.json.internal.StringOpsKt;

import kotlin.jvm.internal.Lambda;


import androidx.datastore.preferences.core.Preferences;

import se.obrotra.refill.presentation.view.LoadingButton;
import se.obrotra.refill.presentation.view.UnderlineTextField;

import kotlinx.serialization.KSerializer;

import app.ui.binding.ActionRecyclerBinding;
import uibinding.ButtonGridBinding;
import app.ui.binding.ButtonRowBinding;
import uibinding.CheckboxFormBinding;
import app.ui.binding.DualButtonBinding;
import app.ui.binding.FeedBinding;
import app.ui.binding.FormBinding;
import app.ui.binding.FrameRecyclerBinding;
import uibinding.ImageNoticeBinding;
import uibinding.ImageTextsBinding;
import app.ui.binding.ProfileBinding;
import app.ui.binding.RecyclerBinding;
import app.ui.binding.ScrollActionBinding;
import app.ui.binding.SimpleBinding;
import app.ui.binding.ToolbarBinding;

import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBindings;

/**
 * Several one-argument lambdas merged into one class; {@code kind} selects which body runs.
 */
public final class BindingFactory extends Lambda implements Function1 {
    /**
     * Shared instances for kinds 0 to 9 and 12. kind is final and invoke keeps no other state, so
     * one instance per kind can be reused for every call. Every other kind needs an instance built
     * with new.
     */
    public static final BindingFactory FACTORY_0 = new BindingFactory(0);
    public static final BindingFactory FACTORY_1 = new BindingFactory(1);
    public static final BindingFactory FACTORY_2 = new BindingFactory(2);
    public static final BindingFactory FACTORY_3 = new BindingFactory(3);
    public static final BindingFactory FACTORY_4 = new BindingFactory(4);
    public static final BindingFactory FACTORY_5 = new BindingFactory(5);
    public static final BindingFactory FACTORY_6 = new BindingFactory(6);
    public static final BindingFactory FACTORY_7 = new BindingFactory(7);
    public static final BindingFactory FACTORY_8 = new BindingFactory(8);
    public static final BindingFactory FACTORY_9 = new BindingFactory(9);
    /**
     * Kind 12 reaches the default branch of describeEntry, which prints a String key and a
     * JsonElement value as JSON member text.
     */
    public static final BindingFactory FACTORY_12 = new BindingFactory(12);
    /**
     * Read by invoke and again by bindViews, findIcon and describeEntry, so each of those must see
     * the same value. Values with no case of their own, such as 10, 11, 13 or 23, reach the
     * default branch of invoke and then the default branch of bindViews, which builds a
     * ButtonRowBinding.
     */
    public final int kind;

    public BindingFactory(int kind) {
        // Lambda takes the function arity; 1 matches the single parameter of invoke.
        super(1);
        this.kind = kind;
    }

    /**
     * Casts obj to the type the selected branch expects, so a wrong argument type fails with
     * ClassCastException before any null check runs. Kinds that delegate cast here and leave
     * validation to the helper.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        return switch (i) {
            // Kind 0 uses the context only for the null check and returns an empty list on every
            // call.
            case 0 -> {
                NullChecks.checkNotNullParameter("it", (Context) obj);
                yield CollectionsKt.emptyList();
            }
            // Kind 1 formats a preferences entry. The key must be a Preferences.Key, or
            // describeEntry fails on its cast.
            case 1 -> describeEntry((Map.Entry) obj);
            // Kind 2 serves as a view-model initializer. The extras are only null-checked, and
            // each call returns a new SavedStateHandlesVM rather than a shared one.
            case 2 -> {
                CreationExtras extras = (CreationExtras) obj;
                NullChecks.checkNotNullParameter("$this$initializer", extras);
                yield new SavedStateHandlesVM();
            }
            // Kind 3 accepts a binding, checks it is not null, and has no other effect; Unit is
            // the function's required return value.
            case 3 -> {
                NullChecks.checkNotNullParameter("$noName_0", (ViewBinding) obj);
                yield Unit.INSTANCE;
            }
            // Kind 4 is an identity mapping for non-null strings: "abc" in gives the same "abc"
            // out, and null throws from the check.
            case 4 -> {
                String line = (String) obj;
                NullChecks.checkNotNullParameter("line", line);
                yield line;
            }
            // Kind 5 keeps the container only when it is a KClass. A PackageReference or any other
            // container yields null.
            case 5 -> {
                KDeclarationContainer container = (KDeclarationContainer) obj;
                yield container instanceof KClass ? (KClass) container : null;
            }
            // Kind 6 is the mirror of kind 5: it passes a PackageReference through and maps a
            // KClass to null.
            case 6 -> {
                KDeclarationContainer container = (KDeclarationContainer) obj;
                yield container instanceof PackageReference ? (PackageReference) container : null;
            }
            // Kind 7 never reads the throwable and performs no null check, so every input, null
            // included, yields null.
            case 7 -> {
                Throwable th = (Throwable) obj;
                yield null;
            }
            // Kinds 8 and 9 share findIcon, which branches on kind again to decide whether the
            // found serializer is passed through getNullable.
            case 8 -> findIcon((KClass) obj);
            case 9 -> findIcon((KClass) obj);
            // Kind 12 shares describeEntry with kind 1 but reaches its default branch, which
            // prints a quoted key, a colon and the value.
            case 12 -> describeEntry((Map.Entry) obj);
            // Kind 14 binds from an activity, not a fragment. The argument must be a
            // ComponentActivity, or the cast fails before the null check.
            case 14 -> {
                Activity activity = (ComponentActivity) obj;
                NullChecks.checkNotNullParameter("activity", activity);
                // The platform content container; findViewById returns null when no view carries
                // that ID, and that case is reported on its own.
                ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
                if (contentView == null) {
                    throw new IllegalStateException("Activity has no content view".toString());
                }
                // Exactly one child is required. Zero children and two or more children each raise
                // a different IllegalStateException, so the root is never chosen by guessing.
                int childCount = contentView.getChildCount();
                if (childCount == 0) {
                    throw new IllegalStateException("Content view has no children. Provide root view explicitly".toString());
                }
                if (childCount != 1) {
                    throw new IllegalStateException("More than one child view found in Activity content view".toString());
                }
                View childAt = contentView.getChildAt(0);
                // getChildAt(0) cannot return null once childCount is 1, so this check passes
                // whenever the previous checks did.
                NullChecks.checkNotNullExpressionValue("contentView.getChildAt(0)", childAt);
                // missingId always holds the ID being looked up, so the single throw at the end names
                // whichever view was missing first.
                int missingId = 2131361864;
                // Each lookup in the nested chain runs only when the previous view was found, so
                // no further IDs are searched after the first miss.
                AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(childAt, 2131361864);
                if (appBarLayout != null) {
                    missingId = 2131361866;
                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(childAt, 2131361866);
                    if (materialToolbar != null) {
                        missingId = 2131362064;
                        // The FrameLayout must exist for the binding to be built, but it is not
                        // stored in ToolbarBinding.
                        if (((FrameLayout) ViewBindings.findChildViewById(childAt, 2131362064)) != null) {
                            missingId = 2131362106;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(childAt, 2131362106);
                            if (imageView != null) {
                                // The root is cast only after all four children are found. A root
                                // that is not a CoordinatorLayout therefore throws
                                // ClassCastException, not the missing-view exception.
                                CoordinatorLayout root = (CoordinatorLayout) childAt;
                                yield new ToolbarBinding(root, appBarLayout, materialToolbar, imageView);
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null. getResourceName turns the stored ID
                // into its full resource name for the message, and throws
                // Resources.NotFoundException if the ID is unknown.
                throw new NullPointerException("Missing required view with ID: ".concat(childAt.getResources().getResourceName(missingId)));
            }
            // Kinds 15 to 28, except 23, each route here explicitly. bindViews switches on kind
            // again to choose the layout, so the cast to Fragment is the only work done in invoke.
            case 15 -> bindViews((Fragment) obj);
            case 16 -> bindViews((Fragment) obj);
            case 17 -> bindViews((Fragment) obj);
            case 18 -> bindViews((Fragment) obj);
            case 19 -> bindViews((Fragment) obj);
            case 20 -> bindViews((Fragment) obj);
            case 21 -> bindViews((Fragment) obj);
            case 22 -> bindViews((Fragment) obj);
            case 24 -> bindViews((Fragment) obj);
            case 25 -> bindViews((Fragment) obj);
            case 26 -> bindViews((Fragment) obj);
            case 27 -> bindViews((Fragment) obj);
            case 28 -> bindViews((Fragment) obj);
            // Any kind not matched above, including 10, 11, 13, 23 and values over 28, is treated
            // as a fragment binding and ends in the default branch of bindViews.
            default -> bindViews((Fragment) obj);
        };
    }

    /**
     * Binds the fragment's root view to the layout selected by {@code kind}.
     */
    public final ViewBinding bindViews(Fragment fragment) {
        // Every branch calls requireView, which throws IllegalStateException when the fragment has
        // no view. Binding must therefore happen while the fragment's view exists. Early IDs use
        // immediate throws and the last ones are nested, but both shapes report the ID held in
        // missingId.
        return switch (this.kind) {
            // Kind 15 expects a LinearLayout root holding two buttons and two text views. The
            // default branch looks up the same two button IDs but builds ButtonRowBinding.
            case 15 -> {
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view = fragment.requireView();
                // missingId is set before each lookup, so the shared throw at the end names the
                // view whose lookup failed.
                int missingId = 2131361930;
                Button confirmButton = (Button) ViewBindings.findChildViewById(view, 2131361930);
                if (confirmButton == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131361940;
                Button cancelButton = (Button) ViewBindings.findChildViewById(view, 2131361940);
                if (cancelButton == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131362443;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362443);
                if (titleText != null) {
                    missingId = 2131362444;
                    TextView messageText = (TextView) ViewBindings.findChildViewById(view, 2131362444);
                    if (messageText != null) {
                        // The root cast follows the child lookups. A root of another type fails
                        // with ClassCastException even when every child exists.
                        LinearLayout root = (LinearLayout) view;
                        yield new DualButtonBinding(root, confirmButton, cancelButton, titleText, messageText);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Kind 16 needs eight children under a ConstraintLayout root. Lookups follow a fixed
            // order, so if both the checkbox and the icon are absent, the error names the
            // checkbox's ID because it is searched first.
            case 16 -> {
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view = fragment.requireView();
                int missingId = 2131361916;
                Button confirmButton = (Button) ViewBindings.findChildViewById(view, 2131361916);
                if (confirmButton == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131361919;
                Button declineButton = (Button) ViewBindings.findChildViewById(view, 2131361919);
                if (declineButton == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131361961;
                MaterialCheckBox checkbox = (MaterialCheckBox) ViewBindings.findChildViewById(view, 2131361961);
                if (checkbox != null) {
                    missingId = 2131361981;
                    // This LinearLayout and the one at the next ID are distinct views; both are
                    // passed to CheckboxFormBinding in lookup order.
                    LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131361981);
                    if (formContainer != null) {
                        missingId = 2131362108;
                        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131362108);
                        if (icon != null) {
                            missingId = 2131362115;
                            LinearLayout bottomContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131362115);
                            if (bottomContainer != null) {
                                missingId = 2131362392;
                                TextView header = (TextView) ViewBindings.findChildViewById(view, 2131362392);
                                if (header != null) {
                                    missingId = 2131362410;
                                    TextView title = (TextView) ViewBindings.findChildViewById(view, 2131362410);
                                    if (title != null) {
                                        missingId = 2131362436;
                                        TextView message = (TextView) ViewBindings.findChildViewById(view, 2131362436);
                                        if (message != null) {
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            // The constructor argument order matches the lookup
                                            // order, with the root first. Changing either order
                                            // shifts which view each binding field refers to.
                                            yield new CheckboxFormBinding(root, confirmButton, declineButton, checkbox, formContainer, icon, bottomContainer, header, title, message);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Kind 17 is a form layout that mixes custom view types, LoadingButton and
            // UnderlineTextField, with platform views. Every lookup's cast must match the layout's
            // declared view class.
            case 17 -> {
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view = fragment.requireView();
                int missingId = 2131361913;
                LoadingButton submitButton = (LoadingButton) ViewBindings.findChildViewById(view, 2131361913);
                if (submitButton == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131361935;
                Button cancelButton = (Button) ViewBindings.findChildViewById(view, 2131361935);
                if (cancelButton == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131361980;
                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, 2131361980);
                if (container == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131362276;
                // The ScrollView must be present but is not kept; only its existence is checked
                // before the text fields are searched.
                if (((ScrollView) ViewBindings.findChildViewById(view, 2131362276)) == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131362365;
                UnderlineTextField emailField = (UnderlineTextField) ViewBindings.findChildViewById(view, 2131362365);
                if (emailField == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131362370;
                // The two UnderlineTextField lookups use different IDs. FormBinding receives them
                // in this order, after the container.
                UnderlineTextField passwordField = (UnderlineTextField) ViewBindings.findChildViewById(view, 2131362370);
                if (passwordField != null) {
                    missingId = 2131362391;
                    TextView errorText = (TextView) ViewBindings.findChildViewById(view, 2131362391);
                    if (errorText != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        yield new FormBinding(root, submitButton, cancelButton, container, emailField, passwordField, errorText);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Kind 18 casts the root to ConstraintLayout before the last three lookups, unlike
            // most branches. A root of another type fails here even if later views are missing.
            case 18 -> {
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view = fragment.requireView();
                int missingId = 2131361942;
                Button button = (Button) ViewBindings.findChildViewById(view, 2131361942);
                if (button == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131362005;
                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, 2131362005);
                if (container == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                ConstraintLayout root = (ConstraintLayout) view;
                missingId = 2131362095;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131362095);
                if (icon == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131362417;
                TextView noticeText = (TextView) ViewBindings.findChildViewById(view, 2131362417);
                if (noticeText != null) {
                    // This ID is also the message text ID in kind 16, so the two layouts share
                    // that resource name.
                    missingId = 2131362436;
                    TextView bodyText = (TextView) ViewBindings.findChildViewById(view, 2131362436);
                    if (bodyText != null) {
                        yield new ImageNoticeBinding(root, button, container, icon, noticeText, bodyText);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Kind 19 has no child lookups: the fragment's root view itself must be the
            // RecyclerView, or the cast throws ClassCastException.
            case 19 -> {
                NullChecks.checkNotNullParameter("fragment", fragment);
                yield new RecyclerBinding((RecyclerView) fragment.requireView());
            }
            // Kind 20 needs a frame, a list and a text view under a ConstraintLayout root. The
            // frame is found first, so a layout missing both the frame and the list reports the
            // frame.
            case 20 -> {
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view = fragment.requireView();
                int missingId = 2131362093;
                FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, 2131362093);
                if (frame == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131362266;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362266);
                if (recyclerView == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131362434;
                TextView emptyText = (TextView) ViewBindings.findChildViewById(view, 2131362434);
                if (emptyText != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    // Binding order is root, frame, recycler, text. The root cast must succeed first.
                    yield new FrameRecyclerBinding(root, frame, recyclerView, emptyText);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Kind 21 looks up six buttons one at a time, each with its own immediate throw, and
            // then one title. The binding keeps all seven children plus the LinearLayout root.
            case 21 -> {
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view = fragment.requireView();
                int missingId = 2131361915;
                Button btnCancel = (Button) ViewBindings.findChildViewById(view, 2131361915);
                if (btnCancel == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131361921;
                Button btnDeleteAccount = (Button) ViewBindings.findChildViewById(view, 2131361921);
                if (btnDeleteAccount == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131361927;
                Button btnLogOut = (Button) ViewBindings.findChildViewById(view, 2131361927);
                if (btnLogOut == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131361932;
                Button btnPaymentCard = (Button) ViewBindings.findChildViewById(view, 2131361932);
                if (btnPaymentCard == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131361933;
                Button btnPrivacyPolicy = (Button) ViewBindings.findChildViewById(view, 2131361933);
                if (btnPrivacyPolicy == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131361934;
                Button btnReceipt = (Button) ViewBindings.findChildViewById(view, 2131361934);
                if (btnReceipt == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131362433;
                TextView title = (TextView) ViewBindings.findChildViewById(view, 2131362433);
                if (title != null) {
                    LinearLayout root = (LinearLayout) view;
                    yield new ButtonGridBinding(root, btnCancel, btnDeleteAccount, btnLogOut, btnPaymentCard, btnPrivacyPolicy, btnReceipt, title);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Kind 22 uses the same first three IDs as kind 16 (a button, an image and a linear
            // layout) but a different text set, and builds ImageTextsBinding.
            case 22 -> {
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view = fragment.requireView();
                int missingId = 2131361916;
                Button actionButton = (Button) ViewBindings.findChildViewById(view, 2131361916);
                if (actionButton == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131362108;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131362108);
                if (icon == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131362115;
                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, 2131362115);
                if (container == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131362396;
                TextView infoText = (TextView) ViewBindings.findChildViewById(view, 2131362396);
                if (infoText == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131362415;
                TextView pointsText = (TextView) ViewBindings.findChildViewById(view, 2131362415);
                if (pointsText == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131362435;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362435);
                if (titleText != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    yield new ImageTextsBinding(root, actionButton, icon, container, infoText, pointsText, titleText);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Kind 24 shares its container ID with kind 17 and the default branch. A fragment's
            // layout must define all five of these IDs.
            case 24 -> {
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view = fragment.requireView();
                int missingId = 2131361912;
                Button actionButton = (Button) ViewBindings.findChildViewById(view, 2131361912);
                if (actionButton == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131361980;
                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, 2131361980);
                if (container == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131362094;
                // The ImageView is required but not stored, like the ScrollView check in kind 17.
                if (((ImageView) ViewBindings.findChildViewById(view, 2131362094)) == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131362275;
                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, 2131362275);
                if (scrollView == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131362393;
                TextView footerText = (TextView) ViewBindings.findChildViewById(view, 2131362393);
                if (footerText != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    yield new ScrollActionBinding(root, actionButton, container, scrollView, footerText);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Kind 25 is the only fragment branch with a FrameLayout root; its content holder is a
            // nested ConstraintLayout found by ID.
            case 25 -> {
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view = fragment.requireView();
                int missingId = 2131361931;
                Button actionButton = (Button) ViewBindings.findChildViewById(view, 2131361931);
                if (actionButton == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131361984;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131361984);
                if (contentLayout == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131362264;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362264);
                if (recyclerView != null) {
                    FrameLayout root = (FrameLayout) view;
                    yield new ActionRecyclerBinding(root, actionButton, contentLayout, recyclerView);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Kinds 26, 27 and 28 hand the fragment's root view to the binding class's own static
            // bind method instead of doing the lookups here.
            case 26 -> {
                NullChecks.checkNotNullParameter("fragment", fragment);
                yield FeedBinding.bind(fragment.requireView());
            }
            case 27 -> {
                NullChecks.checkNotNullParameter("fragment", fragment);
                yield SimpleBinding.bind(fragment.requireView());
            }
            case 28 -> {
                NullChecks.checkNotNullParameter("fragment", fragment);
                yield ProfileBinding.bind(fragment.requireView());
            }
            // Serves kind 29 and every kind with no case of its own, so unrecognised kinds still
            // attempt this two-button layout and fail with ClassCastException or a missing-view
            // error if it does not match.
            default -> {
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view = fragment.requireView();
                int missingId = 2131361930;
                Button firstButton = (Button) ViewBindings.findChildViewById(view, 2131361930);
                if (firstButton == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131361940;
                Button secondButton = (Button) ViewBindings.findChildViewById(view, 2131361940);
                if (secondButton == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131361980;
                // This container ID matches the one in kinds 17 and 24; only the root type and the
                // last text ID distinguish this layout's checks.
                LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131361980);
                if (buttonContainer == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                missingId = 2131362432;
                TextView statusText = (TextView) ViewBindings.findChildViewById(view, 2131362432);
                if (statusText != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    yield new ButtonRowBinding(root, firstButton, secondButton, buttonContainer, statusText);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        };
    }

    /**
     * Tries serializerOrNull first and falls back to the built-in serializer lookup, so a class
     * with a generated or registered serializer takes priority over the built-in table. Kind 8
     * returns the serializer as found; every other kind returns its nullable form.
     */
    public final KSerializer findIcon(KClass classRef) {
        switch (this.kind) {
            case 8:
                NullChecks.checkNotNullParameter("it", classRef);
                KSerializer serializer = SerializersKt.serializerOrNull(classRef);
                // Kind 8 returns null only when both lookups fail; otherwise it returns the first
                // serializer found, unwrapped.
                return serializer == null ? PrimitivesKt.builtinSerializerOrNull(classRef) : serializer;
            default:
                NullChecks.checkNotNullParameter("it", classRef);
                // Same two-step lookup as kind 8; only the handling of a found result differs.
                KSerializer found = SerializersKt.serializerOrNull(classRef);
                if (found == null) {
                    found = PrimitivesKt.builtinSerializerOrNull(classRef);
                }
                if (found != null) {
                    // Other kinds wrap a found serializer with getNullable and return null unchanged
                    // when no serializer exists.
                    return BuiltinSerializersKt.getNullable(found);
                }
                // A class with no serializer from either lookup yields null for both kinds, not an
                // exception.
                return null;
        }
    }

    /**
     * The key and value casts depend on kind: kind 1 expects a Preferences.Key key, and other
     * kinds expect a String key with a JsonElement value. A mismatched entry fails with
     * ClassCastException.
     */
    public final String describeEntry(Map.Entry entry) {
        switch (this.kind) {
            case 1:
                NullChecks.checkNotNullParameter("entry", entry);
                // Produces an indented "name = value" line. For example, a key named theme with
                // value dark gives "  theme = dark". String concatenation prints a null value as
                // the text null.
                return "  " + ((Preferences.Key) entry.getKey()).getName() + " = " + entry.getValue();
            default:
                // The quoted text is the message used when entry is null; it names the entry's
                // destructuring parameter.
                NullChecks.checkNotNullParameter("<name for destructuring parameter 0>", entry);
                String key = (String) entry.getKey();
                JsonElement value = (JsonElement) entry.getValue();
                StringBuilder builder = new StringBuilder();
                // printQuoted writes the key in JSON double quotes, escaping characters as JSON
                // requires, so a key a becomes "a".
                StringOpsKt.printQuoted(builder, key);
                // The value's toString supplies its JSON text. Key a with the primitive 1 gives
                // "a":1, the form of one member of a JSON object.
                String s = builder.append(':').append(value).toString();
                // StringBuilder.toString never returns null, so this check always passes.
                NullChecks.checkNotNullExpressionValue("StringBuilder().apply(builderAction).toString()", s);
                return s;
        }
    }
}
