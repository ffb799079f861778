/*
 * Marks the view of each tab the TabLayoutMediator configures as not clickable.
 */
package app.practice

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class NonClickableTabStrategy :
  TabLayoutMediator.TabConfigurationStrategy {
  
  override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    tab.view.isClickable = false
  }
  
}
