/*
 * Bottom navigation bar whose icons map by position to MenuItem ordinals, so the image views in
 * menuContainer must appear in MenuItem declaration order. The ViewModel's currentMenuItem drives
 * the highlight. A tap changes the item locally, tells the host activity, and retints only the old
 * and new icons.
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.databinding.FragmentButtonMenuBinding
import com.talsatra.ElektraFireController.ui.MenuItem
import com.talsatra.ElektraFireController.ui.MenuListener
import com.talsatra.ElektraFireController.ui.getImageViews
import com.talsatra.ElektraFireController.ui.showToast
import com.talsatra.ElektraFireController.ui.tint

class BottomMenuFragment : BaseFragment() {
    private var _binding: FragmentButtonMenuBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private var currentItem = MenuItem.MAIN

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentButtonMenuBinding.inflate(inflater, container, false)

        val imageViews = binding.menuContainer.getImageViews()

        fireControlViewModel.currentMenuItem.observe(viewLifecycleOwner) { menuItem ->
            currentItem = menuItem
            imageViews.forEachIndexed { index, imageView ->
                val colorResId =
                    if (currentItem.ordinal == index)
                        R.color.menu_item_active
                    else
                        R.color.menu_item_inactive
                imageView.tint(colorResId)
            }
        }

        imageViews.forEachIndexed { index, imageView ->
            imageView.setOnClickListener {
                // Tapping the icon that is already active does nothing. A tap while the ViewModel
                // reports unsaved changes shows a toast and keeps the current item.
                if (currentItem != MenuItem.values()[index]) {
                    if (fireControlViewModel.isDirty) {
                        showToast(R.string.dirty)
                    } else {
                        imageViews[currentItem.ordinal].tint(R.color.menu_item_inactive)
                        currentItem = MenuItem.values()[index]
                        (activity as MenuListener).onMenuItemClicked(currentItem)
                        imageViews[currentItem.ordinal].tint(R.color.menu_item_active)
                    }
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
