/*
 * Builds view bindings for fragments or, in one variant, sets options on a kotlinx.serialization
 * JSON builder; an integer chosen at construction decides which. invoke is the Function1 entry
 * point. For variants 0 to 15 it casts its argument to a Fragment and delegates to createBinding;
 * otherwise it treats the argument as a JsonBuilder. createBinding reads the fragment's root view
 * through requireView, so it only works while the fragment has a view. Some variants hand off to
 * the binding class's static bind method. The rest look up each child by id and assemble the
 * binding themselves, throwing when a required child is absent.
 */
package app.refill.product;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import runtime.NullChecks;

import kotlin.Unit;

import app.ui.binding.ActionListBinding;
import app.ui.binding.CardListBinding;
import app.ui.binding.CheckoutFormBinding;
import app.ui.binding.DialogBinding;
import databinding.ExtendedInfoBinding;
import app.ui.binding.FeedBinding;
import app.ui.binding.InputActionsBinding;
import app.ui.binding.LoginFormBinding;
import app.ui.binding.ProfileBinding;
import app.ui.binding.PromptBinding;
import app.ui.binding.FragmentLoginBinding;
import app.ui.binding.ScrollTextBinding;
import app.ui.binding.SignUpBinding;
import app.ui.binding.SimpleBinding;


import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

import kotlin.jvm.internal.Lambda;

import se.obrotra.refill.presentation.view.LoadingButton;
import se.obrotra.refill.presentation.view.UnderlineTextField;

// Variants 0 to 15 bind a fragment's view; any other variant configures the JSON settings.
public final class BindingFactory extends Lambda implements Function1 {
    /**
     * Shared instance used as the JSON settings block. 16 falls outside the fragment range of
     * invoke, so invoking it sets the builder options instead of binding a view.
     */
    public static final BindingFactory JSON_CONFIG = new BindingFactory(16);
    /**
     * Selects the behaviour in both createBinding and invoke. It is final, so one instance always
     * produces the same kind of result.
     */
    public final int variant;

    public BindingFactory(int variant) {
        // Arity 1 matches Function1, so invoke takes exactly one argument.
        super(1);
        this.variant = variant;
    }

    /**
     * Returns a binding for the fragment's current root view, and the hand-assembled branches
     * build a new binding object on each call. Fragment.requireView throws IllegalStateException
     * when the fragment has no view yet or its view is destroyed, so calls belong between view
     * creation and destruction. Variants 15 and up all take the default branch, so a variant of 16
     * passed here directly would build the last binding type.
     */
    public final ViewBinding createBinding(Fragment fragment) {
        switch (this.variant) {
            // Variants 0 and 4 produce the same binding type, as do variants 12 and 14.
            case 0:
                NullChecks.checkNotNullParameter("fragment", fragment);
                // The id lookups are left to the binding class's own bind method rather than done
                // here.
                return ScrollTextBinding.bind(fragment.requireView());
            case 1:
                NullChecks.checkNotNullParameter("fragment", fragment);
                return SimpleBinding.bind(fragment.requireView());
            case 2:
                NullChecks.checkNotNullParameter("fragment", fragment);
                return ProfileBinding.bind(fragment.requireView());
            case 3: {
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view = fragment.requireView();
                // missingId is set just before each lookup, so when a lookup returns null the
                // throw below names that id. The ids are checked in order and the first absent one
                // ends the search. Example: if the card view is present but the frame is not,
                // missingId holds the second id when the throw runs.
                int missingId = 2131362249;
                // ViewBindings.findChildViewById searches below the root and returns null when no
                // descendant has the id. If the view it finds has a different class, the cast
                // fails with ClassCastException instead of yielding null.
                MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362249);
                if (cardView != null) {
                    missingId = 2131362262;
                    FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(view, 2131362262);
                    if (contentFrame != null) {
                        missingId = 2131362263;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362263);
                        if (recyclerView != null) {
                            // The root itself is cast to ConstraintLayout, so a layout whose root
                            // is another type throws ClassCastException here even when every child
                            // was found.
                            return new CardListBinding((ConstraintLayout) view, cardView, contentFrame, recyclerView);
                        }
                    }
                }
                // Reached only when one of the three lookups returned null. getResourceName turns
                // the id into its resource name for the message, and it throws
                // Resources.NotFoundException itself if the view's resources don't know the id.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 4:
                NullChecks.checkNotNullParameter("fragment", fragment);
                return ScrollTextBinding.bind(fragment.requireView());
            case 5: {
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view = fragment.requireView();
                // Same pattern as variant 3: three required children, each id recorded before it
                // is searched.
                int missingId = 2131361931;
                Button actionButton = (Button) ViewBindings.findChildViewById(view, 2131361931);
                if (actionButton != null) {
                    missingId = 2131361984;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131361984);
                    if (contentLayout != null) {
                        missingId = 2131362264;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362264);
                        if (recyclerView != null) {
                            // The root is cast to FrameLayout, which throws if the layout root is
                            // any other type.
                            FrameLayout rootView = (FrameLayout) view;
                            return new ActionListBinding(rootView, actionButton, contentLayout, recyclerView);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 6:
                NullChecks.checkNotNullParameter("fragment", fragment);
                return FeedBinding.bind(fragment.requireView());
            case 7: {
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view = fragment.requireView();
                int missingId = 2131361915;
                // The same id, 2131361915, is looked up as the confirm button here, as the
                // negative button in variant 9 and as the cancel button in variant 10.
                Button confirmButton = (Button) ViewBindings.findChildViewById(view, 2131361915);
                if (confirmButton != null) {
                    missingId = 2131361920;
                    Button cancelButton = (Button) ViewBindings.findChildViewById(view, 2131361920);
                    if (cancelButton != null) {
                        missingId = 2131362409;
                        TextView messageText = (TextView) ViewBindings.findChildViewById(view, 2131362409);
                        if (messageText != null) {
                            // As in variants 8, 9, 10 and 13, the root is cast to ConstraintLayout
                            // only after all children are found, so a missing child is reported
                            // before a wrong root type.
                            ConstraintLayout rootView = (ConstraintLayout) view;
                            return new PromptBinding(rootView, confirmButton, cancelButton, messageText);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 8: {
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view = fragment.requireView();
                int missingId = 2131361914;
                // Four children are required here. The error text is checked last, so a missing
                // input field is reported before a missing error text.
                Button confirmButton = (Button) ViewBindings.findChildViewById(view, 2131361914);
                if (confirmButton != null) {
                    missingId = 2131361937;
                    Button cancelButton = (Button) ViewBindings.findChildViewById(view, 2131361937);
                    if (cancelButton != null) {
                        missingId = 2131362367;
                        UnderlineTextField inputField = (UnderlineTextField) ViewBindings.findChildViewById(view, 2131362367);
                        if (inputField != null) {
                            missingId = 2131362410;
                            TextView errorText = (TextView) ViewBindings.findChildViewById(view, 2131362410);
                            if (errorText != null) {
                                ConstraintLayout rootView = (ConstraintLayout) view;
                                return new InputActionsBinding(rootView, confirmButton, cancelButton, inputField, errorText);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 9: {
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view = fragment.requireView();
                int missingId = 2131361912;
                Button positiveButton = (Button) ViewBindings.findChildViewById(view, 2131361912);
                if (positiveButton != null) {
                    missingId = 2131361915;
                    Button negativeButton = (Button) ViewBindings.findChildViewById(view, 2131361915);
                    if (negativeButton != null) {
                        missingId = 2131362390;
                        TextView messageText = (TextView) ViewBindings.findChildViewById(view, 2131362390);
                        if (messageText != null) {
                            ConstraintLayout rootView = (ConstraintLayout) view;
                            return new DialogBinding(rootView, positiveButton, negativeButton, messageText);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 10: {
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view = fragment.requireView();
                int missingId = 2131361915;
                Button cancelButton = (Button) ViewBindings.findChildViewById(view, 2131361915);
                if (cancelButton != null) {
                    missingId = 2131361936;
                    LoadingButton submitButton = (LoadingButton) ViewBindings.findChildViewById(view, 2131361936);
                    if (submitButton != null) {
                        missingId = 2131361980;
                        // The LinearLayout is stored in the binding together with the input field.
                        // The submit control is cast to LoadingButton rather than plain Button, so
                        // the layout must use that view class.
                        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, 2131361980);
                        if (container != null) {
                            missingId = 2131362366;
                            UnderlineTextField inputField = (UnderlineTextField) ViewBindings.findChildViewById(view, 2131362366);
                            if (inputField != null) {
                                ConstraintLayout rootView = (ConstraintLayout) view;
                                return new LoginFormBinding(rootView, cancelButton, submitButton, container, inputField);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 11: {
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view = fragment.requireView();
                // missingId starts at the first button's id, so when no children are found at all
                // the message names that button.
                int missingId = 2131361918;
                Button forgotPinButton = (Button) ViewBindings.findChildViewById(view, 2131361918);
                if (forgotPinButton != null) {
                    missingId = 2131361925;
                    Button registerButton = (Button) ViewBindings.findChildViewById(view, 2131361925);
                    if (registerButton != null) {
                        missingId = 2131361928;
                        LoadingButton loginButton = (LoadingButton) ViewBindings.findChildViewById(view, 2131361928);
                        if (loginButton != null) {
                            missingId = 2131361979;
                            // This container must exist for the binding to be built, but the found
                            // view is not kept; FragmentLoginBinding receives only the buttons,
                            // fields and texts.
                            if (((LinearLayout) ViewBindings.findChildViewById(view, 2131361979)) != null) {
                                missingId = 2131362370;
                                UnderlineTextField mobileNumberField = (UnderlineTextField) ViewBindings.findChildViewById(view, 2131362370);
                                if (mobileNumberField != null) {
                                    missingId = 2131362371;
                                    UnderlineTextField pinField = (UnderlineTextField) ViewBindings.findChildViewById(view, 2131362371);
                                    if (pinField != null) {
                                        missingId = 2131362405;
                                        TextView infoAlreadyAccount = (TextView) ViewBindings.findChildViewById(view, 2131362405);
                                        if (infoAlreadyAccount != null) {
                                            missingId = 2131362439;
                                            TextView infoRegisterAccount = (TextView) ViewBindings.findChildViewById(view, 2131362439);
                                            if (infoRegisterAccount != null) {
                                                // Unlike the other hand-built cases, the root is
                                                // expected to be a ScrollView, and all eight child
                                                // lookups must succeed before it is cast.
                                                ScrollView scrollView = (ScrollView) view;
                                                return new FragmentLoginBinding(scrollView, forgotPinButton, registerButton, loginButton, mobileNumberField, pinField, infoAlreadyAccount, infoRegisterAccount);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 12:
                NullChecks.checkNotNullParameter("fragment", fragment);
                return CheckoutFormBinding.bind(fragment.requireView());
            case 13: {
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view = fragment.requireView();
                int missingId = 2131361917;
                // The submit control must be a LoadingButton and both text fields must be
                // UnderlineTextField instances for the casts to pass.
                LoadingButton submitButton = (LoadingButton) ViewBindings.findChildViewById(view, 2131361917);
                if (submitButton != null) {
                    missingId = 2131362368;
                    UnderlineTextField firstField = (UnderlineTextField) ViewBindings.findChildViewById(view, 2131362368);
                    if (firstField != null) {
                        missingId = 2131362372;
                        UnderlineTextField secondField = (UnderlineTextField) ViewBindings.findChildViewById(view, 2131362372);
                        if (secondField != null) {
                            missingId = 2131362431;
                            TextView errorText = (TextView) ViewBindings.findChildViewById(view, 2131362431);
                            if (errorText != null) {
                                ConstraintLayout rootView = (ConstraintLayout) view;
                                return new SignUpBinding(rootView, submitButton, firstField, secondField, errorText);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 14:
                NullChecks.checkNotNullParameter("fragment", fragment);
                return CheckoutFormBinding.bind(fragment.requireView());
            // Handles variant 15 and, being the default, any other value that reaches
            // createBinding. Seven lookups run in order, and six of the found views go into the
            // binding.
            default: {
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view = fragment.requireView();
                int missingId = 2131361938;
                Button button = (Button) ViewBindings.findChildViewById(view, 2131361938);
                if (button != null) {
                    missingId = 2131362109;
                    ImageView image = (ImageView) ViewBindings.findChildViewById(view, 2131362109);
                    if (image != null) {
                        missingId = 2131362116;
                        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, 2131362116);
                        if (container != null) {
                            missingId = 2131362403;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362403);
                            if (titleText != null) {
                                missingId = 2131362414;
                                // Like the container in variant 11, this text view is required but
                                // only tested for presence; it is not passed to
                                // ExtendedInfoBinding.
                                if (((TextView) ViewBindings.findChildViewById(view, 2131362414)) != null) {
                                    missingId = 2131362421;
                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131362421);
                                    if (subtitleText != null) {
                                        missingId = 2131362422;
                                        TextView bodyText = (TextView) ViewBindings.findChildViewById(view, 2131362422);
                                        if (bodyText != null) {
                                            return new ExtendedInfoBinding((ConstraintLayout) view, button, image, container, titleText, subtitleText, bodyText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }
    }

    /**
     * Each of the sixteen fragment cases makes the same call, and the variant is checked again
     * inside createBinding to pick the binding type. An argument of the wrong type fails with
     * ClassCastException at the cast.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return createBinding((Fragment) obj);
            case 1:
                return createBinding((Fragment) obj);
            case 2:
                return createBinding((Fragment) obj);
            case 3:
                return createBinding((Fragment) obj);
            case 4:
                return createBinding((Fragment) obj);
            case 5:
                return createBinding((Fragment) obj);
            case 6:
                return createBinding((Fragment) obj);
            case 7:
                return createBinding((Fragment) obj);
            case 8:
                return createBinding((Fragment) obj);
            case 9:
                return createBinding((Fragment) obj);
            case 10:
                return createBinding((Fragment) obj);
            case 11:
                return createBinding((Fragment) obj);
            case 12:
                return createBinding((Fragment) obj);
            case 13:
                return createBinding((Fragment) obj);
            case 14:
                return createBinding((Fragment) obj);
            case 15:
                return createBinding((Fragment) obj);
            // Any variant outside 0 to 15, negative ones included, lands here and expects a
            // JsonBuilder. The call acts only through its effects on the builder and returns Unit.
            default:
                JsonBuilder jsonSettings = (JsonBuilder) obj;
                NullChecks.checkNotNullParameter("$this$Json", jsonSettings);
                // Encoded output is compact, with no indentation or line breaks.
                jsonSettings.setPrettyPrint(false);
                // Lenient mode makes decoding accept input that strict JSON parsing rejects, such
                // as unquoted keys or string values.
                jsonSettings.setLenient(true);
                return Unit.INSTANCE;
        }
    }
}
