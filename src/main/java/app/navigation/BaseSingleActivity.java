package app.navigation;

import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.p0_2;
import androidx.fragment.app.q0_2;
import androidx.fragment.app.x_2;

import app.CompatActivity;

import app.ui.base.BaseRecyclerFragment;

import reflection.Reflection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import collections.ListUtils;

import checks.NullChecks;

public abstract class BaseSingleActivity extends CompatActivity {
   public boolean closeDialogsOnNav = true;
   public CustomAnimations customAnimations = new CustomAnimations();

   /**
    * Dismisses open dialogs, pops the back stack down to an entry named by the tag, then adds the
    * fragment as root without a back stack entry.
    */
   public static void setupNavigation(BaseSingleActivity activity, BaseRecyclerFragment fragment) {
      activity.popDialogsIfAny();
      activity.popBackStackTo("");
      fragment.setFragmentType(FragmentType.ROOT);
      activity.addFragment(fragment, false);
   }

   /**
    * Returns the last matching fragment in the manager's list, or null when there is none.
    */
   public final BaseSingleFragment getSingleFragment() {
      List fragments = this.u().G();
      ArrayList matches = new ArrayList<>();
      for (Object fragment : fragments) {
         if (fragment instanceof BaseSingleFragment) {
            matches.add(fragment);
         }
      }
      return (BaseSingleFragment) ListUtils.lastOrNull(matches);
   }

   public final DialogHost getDialogFragment() {
      List fragments = this.u().G();
      ArrayList matches = new ArrayList<>();
      for (Object fragment : fragments) {
         if (fragment instanceof DialogHost) {
            matches.add(fragment);
         }
      }
      return (DialogHost) ListUtils.lastOrNull(matches);
   }

   // Looks for the top navigator inside the single fragment, then the dialog, then the activity itself.
   public final Navigator findTopFragment() {
      x_2 singleFragment = this.getSingleFragment();
      if (singleFragment != null) {
         List fragments = singleFragment.p().G();
         ArrayList matches = new ArrayList<>();
         for (Object fragment : fragments) {
            if (fragment instanceof Navigator) {
               matches.add(fragment);
            }
         }
         Navigator navigator = (Navigator) ListUtils.lastOrNull(matches);
         if (navigator != null) {
            return navigator;
         }
      }

      x_2 dialogFragment = this.getDialogFragment();
      if (dialogFragment != null) {
         List fragments = dialogFragment.p().G();
         ArrayList matches = new ArrayList<>();
         for (Object fragment : fragments) {
            if (fragment instanceof Navigator) {
               matches.add(fragment);
            }
         }
         Navigator navigator = (Navigator) ListUtils.lastOrNull(matches);
         if (navigator != null) {
            return navigator;
         }
      }

      List fragments = this.u().G();
      ArrayList matches = new ArrayList<>();
      for (Object fragment : fragments) {
         if (fragment instanceof Navigator) {
            matches.add(fragment);
         }
      }
      return (Navigator) ListUtils.lastOrNull(matches);
   }

   /**
    * Returns false and touches nothing while closeDialogsOnNav is off. The top single fragment and
    * the dialog are each dismissed only if the state check passes and their manager is null or O()
    * is false. Returns true if either was dismissed.
    */
   public final boolean popDialogsIfAny() {
      boolean dismissedAny = false;
      if (this.closeDialogsOnNav) {
         BaseSingleFragment singleFragment = this.getSingleFragment();
         boolean singleDismissed;
         // State 7 and above means the fragment is resumed.
         if (singleFragment != null && singleFragment.q >= 7) {
            q0_2 manager = singleFragment.H;
            if (manager == null || !manager.O()) {
               singleFragment.U();
               singleDismissed = true;
            } else {
               singleDismissed = false;
            }
         } else {
            singleDismissed = false;
         }

         DialogHost dialogFragment = this.getDialogFragment();
         boolean dialogDismissed;
         if (dialogFragment != null && dialogFragment.q >= 7) {
            q0_2 manager = dialogFragment.H;
            if (manager == null || !manager.O()) {
               dialogFragment.U();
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
    * An open dialog consumes the back action. With an empty back stack the call goes to o().b();
    * otherwise one p0_2 request is queued unless O() reports true.
    */
   public final void popBack() {
      if (this.popDialogsIfAny()) {
         return;
      }
      q0_2 manager = this.u();
      if (manager.D() == 0) {
         this.o().b();
      } else if (!manager.O()) {
         manager.w(new p0_2(manager, -1, 0), false);
      }
   }

   /**
    * Walks from the top entry down and stops at the first entry whose name equals tag. Each entry
    * above it gets one p0_2 request, and if none matches, every entry gets one.
    */
   public final void popBackStackTo(String tag) {
      this.popDialogsIfAny();
      q0_2 manager = this.u();
      for (int index = manager.D() - 1; -1 < index; index--) {
         if (NullChecks.areEqual(((androidx.fragment.app.a_2) manager.d.get(index)).i, tag)) {
            return;
         }

         if (!manager.O()) {
            manager.w(new p0_2(manager, -1, 0), false);
         }
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      q0_2 manager = this.u();
      FragmentHolder holder = new FragmentHolder(this);
      // The list is created lazily, so it may be null the first time.
      if (manager.l == null) {
         manager.l = new ArrayList<>();
      }

      manager.l.add(holder);
   }

   @Override
   public final void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      // Keys must match onSaveInstanceState. A missing or wrongly typed animations value becomes a
      // new CustomAnimations, and closeDialogsOnNav defaults to true.
      Serializable serializable;
      if (Build.VERSION.SDK_INT >= 33) {
         serializable = androidx.activity.n_2.g(savedInstanceState);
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

   public final void addFragment(Navigator fragment, boolean addToBackStack) {
      if (addToBackStack) {
         // Stack fragments above each other by their back stack depth.
         float translationZ = this.u().D() + 1.0F;
         // For example, with two entries on the back stack the new fragment gets translation Z
         // 3.0.
         Bundle arguments = fragment.v;
         if (arguments == null) {
            arguments = new Bundle();
         }

         arguments.putFloat("BaseSingleFragment.ARG_TRANSLATION_Z", translationZ);
         fragment.T(arguments);
      }

      q0_2 manager = this.u();
      androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
      transaction.g();

      if (addToBackStack) {
         // Entries are named by the fragment's class name, which popBackStackTo compares against.
         String tag = Reflection.classOf(fragment.getClass()).getName();
         // Throws when the transaction has been marked as not allowed on the back stack.
         if (!transaction.h) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
         }

         transaction.g = true;
         transaction.i = tag;
      }

      transaction.e(2131362064, fragment, Reflection.classOf(fragment.getClass()).getName(), 2);
      transaction.d(true);
   }
}
