/*
 * Listener for the saved-creations tabs. Selecting a tab logs an analytics event chosen by the
 * selected position. Reselecting a tab calls h(1) on the fragment's ad counter. Unselecting does
 * nothing.
 */
package app.syvefen;

import androidx.fragment.app.FragmentActivity;
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import com.gardevex.aiphotoenhancer.ui.fragments.save.SavedFragment;
import app.databinding.SavedTabsBinding;
import com.google.android.material.tabs.TabLayout;

public final class SavedTabListener implements TabLayout.OnTabSelectedListener {
   public final SavedFragment fragment;
   public final SavedTabsBinding binding;

   public SavedTabListener(SavedFragment fragment, SavedTabsBinding binding) {
      this.fragment = fragment;
      this.binding = binding;
   }

   @Override
   public void onTabSelected(TabLayout.Tab tab) {
      // Events are logged only when the fragment is attached to a MainActivity. A null activity
      // fails the instanceof test as well, so a detached fragment logs nothing.
      FragmentActivity activity = this.fragment.getActivity();
      if (activity != null && activity instanceof MainActivity) {
         // The position is read from the binding's TabLayout, not from the tab argument. Positions
         // 0 to 3 map to the enhance, colorize, galberio and talnedor events. Any other value,
         // such as -1 when nothing is selected, logs nothing.
         switch (this.binding.tabLayout.getSelectedTabPosition()) {
            case 0:
               ((MainActivity)activity).logAnalyticsEvent("enhance_collection_tab_selected", true);
               break;
            case 1:
               ((MainActivity)activity).logAnalyticsEvent("colorize_collection_tab_selected", true);
               break;
            case 2:
               ((MainActivity)activity).logAnalyticsEvent("galberio_collection_tab_selected", true);
               break;
            case 3:
               ((MainActivity)activity).logAnalyticsEvent("talnedor_collection_tab_selected", true);
         }
      }

   }

   @Override
   public void onTabReselected(TabLayout.Tab tab) {
      this.fragment.getAdCounter().h(1);
   }

   @Override
   public void onTabUnselected(TabLayout.Tab tab) {
   }
}
