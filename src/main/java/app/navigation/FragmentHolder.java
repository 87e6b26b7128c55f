/*
 * Back stack listener that BaseSingleActivity registers in onCreate; it keeps the activity, and
 * onBackStackChanged does nothing.
 */
package app.navigation;

public final class FragmentHolder implements androidx.fragment.app.FragmentManager.OnBackStackChangedListener {
   public final BaseSingleActivity target;

   public FragmentHolder(BaseSingleActivity target) {
      this.target = target;
   }

   @Override
   public void onBackStackChanged() {
   }
}
