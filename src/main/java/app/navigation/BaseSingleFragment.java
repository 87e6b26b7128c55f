package app.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Reflection;

public final class BaseSingleFragment extends DialogHost {
   public static final int $stable;
   public Navigator pendingFragment;

   static {
      $stable = 0;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The container id must match the one the wrapped fragment's transaction targets.
      View view = new FrameLayout(this.requireContext());
      view.setId(2131361902);
      // Only add the wrapped fragment on first creation; after a restore the manager brings it back.
      if (savedInstanceState == null && this.pendingFragment != null) {
         FragmentManager manager = this.getChildFragmentManager();
         FragmentTransaction transaction = manager.beginTransaction();
         Navigator fragment = this.pendingFragment;
         Navigator tagSource = this.pendingFragment;
         transaction.replace(2131361902, fragment, Reflection.getOrCreateKotlinClass(tagSource.getClass()).getSimpleName());
         // This transaction must never join the back stack.
         transaction.disallowAddToBackStack();
         transaction.commitAllowingStateLoss();
      }

      return view;
   }

   @Override
   public final void show(FragmentManager manager, String tag) {
      // pendingFragment must be set first. When the manager is destroyed or has saved its state, show is skipped
      // without error.
      if (this.pendingFragment == null) {
         throw new IllegalArgumentException("Fragment needs to be set before calling show".toString());
      }

      if (!manager.isDestroyed() && !manager.isStateSaved()) {
         super.show(manager, tag);
      }
   }
}
