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
     * Shared instance for configuring JSON settings; 16 falls outside 0 to 15, so it reaches the
     * default branch of invoke.
     */
    public static final BindingFactory JSON_CONFIG = new BindingFactory(16);
    public final int variant;

    public BindingFactory(int i) {
        super(1);
        this.variant = i;
    }

    /**
     * Binds a fragment's root view for variants 0 to 15. The default branch here covers 15 and any
     * other value, so a variant of 16 or above would also build the extended-info binding.
     */
    public final ViewBinding createBinding(Fragment fragment) {
        switch (this.variant) {
            case 0:
                // Every branch rejects a null fragment before reading its view.
                NullChecks.checkNotNullParameter("fragment", fragment);
                return ScrollTextBinding.bind(fragment.requireView());
            case 1:
                NullChecks.checkNotNullParameter("fragment", fragment);
                return SimpleBinding.bind(fragment.requireView());
            case 2:
                NullChecks.checkNotNullParameter("fragment", fragment);
                return ProfileBinding.bind(fragment.requireView());
            case 3:
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view = fragment.requireView();
                // The id variable is kept in step with each lookup, so the exception names the
                // first required view that is missing.
                int i = 2131362249;
                MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362249);
                if (materialCardView != null) {
                    i = 2131362262;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362262);
                    if (frameLayout != null) {
                        i = 2131362263;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362263);
                        if (recyclerView != null) {
                            return new CardListBinding((ConstraintLayout) view, materialCardView, frameLayout, recyclerView);
                        }
                    }
                }
                // A missing child fails at once with the resource name, not later as a null field
                // in the binding.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            case 4:
                NullChecks.checkNotNullParameter("fragment", fragment);
                return ScrollTextBinding.bind(fragment.requireView());
            case 5:
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view2 = fragment.requireView();
                int i2 = 2131361931;
                Button button = (Button) ViewBindings.findChildViewById(view2, 2131361931);
                if (button != null) {
                    i2 = 2131361984;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view2, 2131361984);
                    if (constraintLayout != null) {
                        i2 = 2131362264;
                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view2, 2131362264);
                        if (recyclerView2 != null) {
                            // The root is cast to FrameLayout, which throws if the layout root is
                            // any other type.
                            FrameLayout rootLayout = (FrameLayout) view2;
                            return new ActionListBinding(rootLayout, button, constraintLayout, recyclerView2);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(i2)));
            case 6:
                NullChecks.checkNotNullParameter("fragment", fragment);
                return FeedBinding.bind(fragment.requireView());
            case 7:
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view3 = fragment.requireView();
                int i3 = 2131361915;
                Button button2 = (Button) ViewBindings.findChildViewById(view3, 2131361915);
                if (button2 != null) {
                    i3 = 2131361920;
                    Button button3 = (Button) ViewBindings.findChildViewById(view3, 2131361920);
                    if (button3 != null) {
                        i3 = 2131362409;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view3, 2131362409);
                        if (textView != null) {
                            // The root is cast to ConstraintLayout, which throws if the layout
                            // root changes type.
                            ConstraintLayout rootLayout2 = (ConstraintLayout) view3;
                            return new PromptBinding(rootLayout2, button2, button3, textView);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view3.getResources().getResourceName(i3)));
            case 8:
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view4 = fragment.requireView();
                int i4 = 2131361914;
                Button button4 = (Button) ViewBindings.findChildViewById(view4, 2131361914);
                if (button4 != null) {
                    i4 = 2131361937;
                    Button button5 = (Button) ViewBindings.findChildViewById(view4, 2131361937);
                    if (button5 != null) {
                        i4 = 2131362367;
                        UnderlineTextField underlineTextField = (UnderlineTextField) ViewBindings.findChildViewById(view4, 2131362367);
                        if (underlineTextField != null) {
                            i4 = 2131362410;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view4, 2131362410);
                            if (textView2 != null) {
                                ConstraintLayout rootLayout3 = (ConstraintLayout) view4;
                                return new InputActionsBinding(rootLayout3, button4, button5, underlineTextField, textView2);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view4.getResources().getResourceName(i4)));
            case 9:
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view5 = fragment.requireView();
                int i5 = 2131361912;
                Button button6 = (Button) ViewBindings.findChildViewById(view5, 2131361912);
                if (button6 != null) {
                    i5 = 2131361915;
                    Button button7 = (Button) ViewBindings.findChildViewById(view5, 2131361915);
                    if (button7 != null) {
                        i5 = 2131362390;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view5, 2131362390);
                        if (textView3 != null) {
                            ConstraintLayout rootLayout4 = (ConstraintLayout) view5;
                            return new DialogBinding(rootLayout4, button6, button7, textView3);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view5.getResources().getResourceName(i5)));
            case 10:
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view6 = fragment.requireView();
                int i6 = 2131361915;
                Button button8 = (Button) ViewBindings.findChildViewById(view6, 2131361915);
                if (button8 != null) {
                    i6 = 2131361936;
                    LoadingButton loadingButton = (LoadingButton) ViewBindings.findChildViewById(view6, 2131361936);
                    if (loadingButton != null) {
                        i6 = 2131361980;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view6, 2131361980);
                        if (linearLayout != null) {
                            i6 = 2131362366;
                            UnderlineTextField underlineTextField2 = (UnderlineTextField) ViewBindings.findChildViewById(view6, 2131362366);
                            if (underlineTextField2 != null) {
                                ConstraintLayout rootLayout5 = (ConstraintLayout) view6;
                                return new LoginFormBinding(rootLayout5, button8, loadingButton, linearLayout, underlineTextField2);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view6.getResources().getResourceName(i6)));
            case 11:
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view7 = fragment.requireView();
                int i7 = 2131361918;
                Button button9 = (Button) ViewBindings.findChildViewById(view7, 2131361918);
                if (button9 != null) {
                    i7 = 2131361925;
                    Button button10 = (Button) ViewBindings.findChildViewById(view7, 2131361925);
                    if (button10 != null) {
                        i7 = 2131361928;
                        LoadingButton loadingButton2 = (LoadingButton) ViewBindings.findChildViewById(view7, 2131361928);
                        if (loadingButton2 != null) {
                            i7 = 2131361979;
                            // This view is required but not stored in the binding; removing it
                            // from the layout still makes binding fail.
                            if (((LinearLayout) ViewBindings.findChildViewById(view7, 2131361979)) != null) {
                                i7 = 2131362370;
                                UnderlineTextField underlineTextField3 = (UnderlineTextField) ViewBindings.findChildViewById(view7, 2131362370);
                                if (underlineTextField3 != null) {
                                    i7 = 2131362371;
                                    UnderlineTextField underlineTextField4 = (UnderlineTextField) ViewBindings.findChildViewById(view7, 2131362371);
                                    if (underlineTextField4 != null) {
                                        i7 = 2131362405;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view7, 2131362405);
                                        if (textView4 != null) {
                                            i7 = 2131362439;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view7, 2131362439);
                                            if (textView5 != null) {
                                                // The root is cast to ScrollView, which throws if
                                                // the layout root changes type.
                                                ScrollView scrollView = (ScrollView) view7;
                                                return new FragmentLoginBinding(scrollView, button9, button10, loadingButton2, underlineTextField3, underlineTextField4, textView4, textView5);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view7.getResources().getResourceName(i7)));
            case 12:
                NullChecks.checkNotNullParameter("fragment", fragment);
                return CheckoutFormBinding.bind(fragment.requireView());
            case 13:
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view8 = fragment.requireView();
                int i8 = 2131361917;
                LoadingButton loadingButton3 = (LoadingButton) ViewBindings.findChildViewById(view8, 2131361917);
                if (loadingButton3 != null) {
                    i8 = 2131362368;
                    UnderlineTextField underlineTextField5 = (UnderlineTextField) ViewBindings.findChildViewById(view8, 2131362368);
                    if (underlineTextField5 != null) {
                        i8 = 2131362372;
                        UnderlineTextField underlineTextField6 = (UnderlineTextField) ViewBindings.findChildViewById(view8, 2131362372);
                        if (underlineTextField6 != null) {
                            i8 = 2131362431;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view8, 2131362431);
                            if (textView6 != null) {
                                ConstraintLayout rootLayout6 = (ConstraintLayout) view8;
                                return new SignUpBinding(rootLayout6, loadingButton3, underlineTextField5, underlineTextField6, textView6);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view8.getResources().getResourceName(i8)));
            // Same binding as variant 12; both lead to CheckoutFormBinding.
            case 14:
                NullChecks.checkNotNullParameter("fragment", fragment);
                return CheckoutFormBinding.bind(fragment.requireView());
            default:
                NullChecks.checkNotNullParameter("fragment", fragment);
                View view9 = fragment.requireView();
                int i9 = 2131361938;
                Button button11 = (Button) ViewBindings.findChildViewById(view9, 2131361938);
                if (button11 != null) {
                    i9 = 2131362109;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view9, 2131362109);
                    if (imageView != null) {
                        i9 = 2131362116;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view9, 2131362116);
                        if (linearLayout2 != null) {
                            i9 = 2131362403;
                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view9, 2131362403);
                            if (textView7 != null) {
                                i9 = 2131362414;
                                // Required but not stored in the binding, so the layout must still
                                // contain it.
                                if (((TextView) ViewBindings.findChildViewById(view9, 2131362414)) != null) {
                                    i9 = 2131362421;
                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view9, 2131362421);
                                    if (textView8 != null) {
                                        i9 = 2131362422;
                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view9, 2131362422);
                                        if (textView9 != null) {
                                            return new ExtendedInfoBinding((ConstraintLayout) view9, button11, imageView, linearLayout2, textView7, textView8, textView9);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view9.getResources().getResourceName(i9)));
        }
    }

    /**
     * Variants 0 to 15 go to createBinding; the object passed in must then be a fragment, or the
     * cast throws.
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
            // Turns off pretty printing and turns on lenient parsing; returns the unit value
            // because the callback expects a result.
            default:
                JsonBuilder jsonSettings = (JsonBuilder) obj;
                NullChecks.checkNotNullParameter("$this$Json", jsonSettings);
                jsonSettings.setPrettyPrint(false);
                jsonSettings.setLenient(true);
                return Unit.INSTANCE;
        }
    }
}
