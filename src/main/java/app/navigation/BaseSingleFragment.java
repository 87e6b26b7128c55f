package app.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.q0_2;

import reflection.Reflection;

import java.util.ArrayList;

import dialogs.DialogFragmentBase;

public final class BaseSingleFragment extends DialogFragmentBase {
   public static final int $stable;
   public Navigator pendingFragment;

   static {
      $stable = 0;
   }

   @Override
   public final View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The container id must match the one the wrapped fragment's transaction targets.
      View view = new FrameLayout(this.P());
      view.setId(2131361902);
      // Only add the wrapped fragment on first creation; after a restore the manager brings it back.
      if (savedInstanceState == null && this.pendingFragment != null) {
         q0_2 manager = this.p();
         androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
         Navigator fragment = this.pendingFragment;
         Navigator tagSource = this.pendingFragment;
         transaction.e(2131361902, fragment, Reflection.classOf(tagSource.getClass()).getName(), 2);
         androidx.activity.d_2 commitAction = new androidx.activity.d_2(16, this);
         if (transaction.g) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
         }

         // This transaction must never join the back stack. commitAction is queued to run with it.
         transaction.h = false;
         if (transaction.q == null) {
            transaction.q = new ArrayList<>();
         }

         transaction.q.add(commitAction);
         transaction.d(true);
      }

      return view;
   }

   @Override
   public final void a0(q0_2 manager, String tag) {
      // pendingFragment must be set first. When the manager's H or O() is true, show is skipped
      // without error.
      if (this.pendingFragment == null) {
         throw new IllegalArgumentException("Fragment needs to be set before calling show".toString());
      }

      if (!manager.H && !manager.O()) {
         super.a0(manager, tag);
      }
   }
}
