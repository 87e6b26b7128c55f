/*
 * Drives navigation for one fragment container through the support FragmentManager. addFragment
 * replaces the container's content, optionally as a back stack entry, while popBack,
 * popBackStackTo and setupNavigation first dismiss any resumed single-fragment wrapper or dialog
 * host. The finder methods return the last listed fragment of a kind, and findTopFragment searches
 * inside those hosts before the activity's own fragments. The animations object and the
 * dismiss-on-navigate flag survive recreation through the saved-state bundle.
 */
package app.navigation;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.base.BaseRecyclerFragment;

import kotlin.jvm.internal.Reflection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import runtime.NullChecks;

public abstract class BaseSingleActivity extends AppCompatActivity {
   /**
    * When false, popDialogsIfAny does nothing, so navigation leaves open dialogs in place;
    * restored from saved state, defaulting to true.
    */
   public boolean closeDialogsOnNav = true;
   /**
    * Replaced on restore; a missing or wrongly typed saved value falls back to a fresh instance.
    */
   public CustomAnimations customAnimations = new CustomAnimations();

   /**
    * Resets to a root screen. It dismisses dialogs, pops each back stack entry above the first one
    * named with the empty string (all of them if none has that name), marks the fragment ROOT and
    * installs it without a back stack entry.
    */
   public static void setupNavigation(BaseSingleActivity activity, BaseRecyclerFragment fragment) {
      activity.popDialogsIfAny();
      activity.popBackStackTo("");
      fragment.setFragmentType(FragmentType.ROOT);
      activity.addFragment(fragment, false);
   }

   /**
    * Returns the last BaseSingleFragment in the manager's list, or null when there is none.
    */
   public final BaseSingleFragment getSingleFragment() {
      List fragments = this.getSupportFragmentManager().getFragments();
      ArrayList matches = new ArrayList<>();
      for (Object fragment : fragments) {
         if (fragment instanceof BaseSingleFragment) {
            matches.add(fragment);
         }
      }
      return (BaseSingleFragment) CollectionsKt.lastOrNull(matches);
   }

   /**
    * Because BaseSingleFragment extends DialogHost, a single fragment also counts here, so this
    * can return the same fragment as getSingleFragment.
    */
   public final DialogHost getDialogFragment() {
      List fragments = this.getSupportFragmentManager().getFragments();
      ArrayList matches = new ArrayList<>();
      for (Object fragment : fragments) {
         if (fragment instanceof DialogHost) {
            matches.add(fragment);
         }
      }
      return (DialogHost) CollectionsKt.lastOrNull(matches);
   }

   // Looks for the top navigator inside the single fragment, then the dialog, then the activity itself.
   public final Navigator findTopFragment() {
      Fragment singleFragment = this.getSingleFragment();
      if (singleFragment != null) {
         List fragments = singleFragment.getChildFragmentManager().getFragments();
         ArrayList matches = new ArrayList<>();
         for (Object fragment : fragments) {
            if (fragment instanceof Navigator) {
               matches.add(fragment);
            }
         }
         Navigator navigator = (Navigator) CollectionsKt.lastOrNull(matches);
         if (navigator != null) {
            return navigator;
         }
      }

      Fragment dialogFragment = this.getDialogFragment();
      if (dialogFragment != null) {
         List fragments = dialogFragment.getChildFragmentManager().getFragments();
         ArrayList matches = new ArrayList<>();
         for (Object fragment : fragments) {
            if (fragment instanceof Navigator) {
               matches.add(fragment);
            }
         }
         Navigator navigator = (Navigator) CollectionsKt.lastOrNull(matches);
         if (navigator != null) {
            return navigator;
         }
      }

      // Reached when neither host exists or neither holds a Navigator; returns null if the
      // activity has none either.
      List fragments = this.getSupportFragmentManager().getFragments();
      ArrayList matches = new ArrayList<>();
      for (Object fragment : fragments) {
         if (fragment instanceof Navigator) {
            matches.add(fragment);
         }
      }
      return (Navigator) CollectionsKt.lastOrNull(matches);
   }

   /**
    * Returns false and touches nothing while closeDialogsOnNav is off. The top single fragment and
    * the dialog are each dismissed only if the state check passes and their manager is null or
    * isStateSaved() is false. Returns true if either was dismissed.
    */
   public final boolean popDialogsIfAny() {
      boolean dismissedAny = false;
      if (this.closeDialogsOnNav) {
         BaseSingleFragment singleFragment = this.getSingleFragment();
         boolean singleDismissed;
         // State 7 and above means the fragment is resumed.
         if (singleFragment != null && singleFragment.isResumed()) {
            FragmentManager manager = singleFragment.getParentFragmentManager();
            if (manager == null || !manager.isStateSaved()) {
               singleFragment.dismiss();
               singleDismissed = true;
            } else {
               singleDismissed = false;
            }
         } else {
            singleDismissed = false;
         }

         // The dialog host is checked even after the single fragment was dismissed, so one call
         // can close both.
         DialogHost dialogFragment = this.getDialogFragment();
         boolean dialogDismissed;
         if (dialogFragment != null && dialogFragment.isResumed()) {
            FragmentManager manager = dialogFragment.getParentFragmentManager();
            if (manager == null || !manager.isStateSaved()) {
               dialogFragment.dismiss();
               dialogDismissed = true;
            } else {
               dialogDismissed = false;
            }
         } else {
            dialogDismissed = false;
         }

         if (singleDismissed || dialogDismissed) {
            dismissedAny = true;
         }
      }
      return dismissedAny;
   }

   /**
    * An open dialog consumes the back action. With an empty back stack the call goes to the
    * back dispatcher's onBackPressed(); otherwise one popBackStack request is queued unless
    * isStateSaved() reports true.
    */
   public final void popBack() {
      if (this.popDialogsIfAny()) {
         return;
      }
      FragmentManager manager = this.getSupportFragmentManager();
      if (manager.getBackStackEntryCount() == 0) {
         // With nothing to pop, handling passes to callbacks registered on the dispatcher or to
         // its fallback.
         this.getOnBackPressedDispatcher().onBackPressed();
      } else if (!manager.isStateSaved()) {
         manager.popBackStack();
      }
   }

   /**
    * Walks from the top entry down and stops at the first entry whose name equals tag. Each entry
    * above it gets one popBackStack request, and if none matches, every entry gets one.
    */
   public final void popBackStackTo(String tag) {
      this.popDialogsIfAny();
      FragmentManager manager = this.getSupportFragmentManager();
      // popBackStack only queues a request, so the count and the entries read by index stay the
      // same during the walk. Example: with entries A, B and C (top) and tag A, C and B each get
      // one request, then A matches and the loop stops. A saved state skips each request but the
      // walk goes on.
      for (int index = manager.getBackStackEntryCount() - 1; -1 < index; index--) {
         if (NullChecks.areEqual(manager.getBackStackEntryAt(index).getName(), tag)) {
            return;
         }

         if (!manager.isStateSaved()) {
            manager.popBackStack();
         }
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FragmentManager manager = this.getSupportFragmentManager();
      FragmentHolder holder = new FragmentHolder(this);
      manager.addOnBackStackChangedListener(holder);
   }

   @Override
   public final void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      Serializable serializable;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         serializable = BundleCompat.getSerializable(savedInstanceState, "BaseSingleActivity.ARG_CUSTOM_ANIMATIONS", CustomAnimations.class);
      } else {
         Serializable stored = savedInstanceState.getSerializable("BaseSingleActivity.ARG_CUSTOM_ANIMATIONS");
         serializable = (CustomAnimations) (!(stored instanceof CustomAnimations) ? null : stored);
      }

      CustomAnimations animations = (CustomAnimations) serializable;
      this.customAnimations = animations == null ? new CustomAnimations() : animations;
      this.closeDialogsOnNav = savedInstanceState.getBoolean("BaseSingleActivity.ARG_CLOSE_DIALOGS_WHILE_NAV", true);
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putSerializable("BaseSingleActivity.ARG_CUSTOM_ANIMATIONS", this.customAnimations);
      outState.putBoolean("BaseSingleActivity.ARG_CLOSE_DIALOGS_WHILE_NAV", this.closeDialogsOnNav);
   }

   /**
    * Replaces the container's content with the fragment, tagged with its class's simple name, and
    * commits allowing state loss, so the change can be lost if state was already saved. With
    * addToBackStack it also records the entry under that same name, which popBackStackTo matches,
    * and sets the translation Z to depth plus one: with 2 entries, Z is 3.0.
    */
   public final void addFragment(Navigator fragment, boolean addToBackStack) {
      if (addToBackStack) {
         // Stack fragments above each other by their back stack depth.
         float translationZ = this.getSupportFragmentManager().getBackStackEntryCount() + 1.0F;
         Bundle arguments = fragment.getArguments();
         if (arguments == null) {
            arguments = new Bundle();
         }

         arguments.putFloat("BaseSingleFragment.ARG_TRANSLATION_Z", translationZ);
         fragment.setArguments(arguments);
      }

      FragmentManager manager = this.getSupportFragmentManager();
      FragmentTransaction transaction = manager.beginTransaction();

      if (addToBackStack) {
         String tag = Reflection.getOrCreateKotlinClass(fragment.getClass()).getSimpleName();
         if (!transaction.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
         }

         transaction.addToBackStack(tag);
      }

      transaction.replace(2131362064, fragment, Reflection.getOrCreateKotlinClass(fragment.getClass()).getSimpleName());
      transaction.commitAllowingStateLoss();
   }
}
