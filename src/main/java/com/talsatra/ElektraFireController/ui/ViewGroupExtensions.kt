/*
 * Finds descendant views of a given type by walking a ViewGroup tree depth first. A private lazy
 * sequence reads children by index until getChildAt returns null, and getViews copies them into a
 * list. Each public finder flat-maps over that list, keeping matching views and recursing into
 * nested ViewGroups, so results come back in layout order.
 */
package com.talsatra.ElektraFireController.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.talsatra.ElektraFireController.ui.view.ColourSettingView
import com.talsatra.ElektraFireController.ui.view.MainSettingView
import com.talsatra.ElektraFireController.ui.view.SeekBarSettingView
import com.talsatra.ElektraFireController.ui.view.UserProfileItemView

import java.util.NoSuchElementException

/**
 * Extension to iterate over the layout.
 * It provides a lazy traversal of views' children.
 */
private fun ViewGroup.asSequence(): Sequence<View> = object : Sequence<View> {
    // Each call to iterator makes a fresh cursor, so the sequence can be walked more than once,
    // and children are read during traversal rather than when the sequence is created.
    override fun iterator(): Iterator<View> = object : Iterator<View> {
        // Set once getChildAt has returned null; after that hasNext stops reading children.
        private var done = false
        // Holds a child read by hasNext but not yet handed out by next, so repeated hasNext calls
        // do not skip children.
        private var nextValue: View? = null
        // Index of the next child to read; with three children it reads 0, 1 and 2, then 3, which
        // yields null and ends the walk.
        private var position = 0

        override fun hasNext(): Boolean {
            // Fetch the next child lazily; a null child marks the end of the children.
            if (nextValue == null && !done) {
                // getChildAt returns null for an index past the last child, so no child count
                // check is needed.
                nextValue = getChildAt(position)
                position++
                if (nextValue == null) {
                    done = true
                }
            }
            return nextValue != null
        }

        // Throws NoSuchElementException once the children are used up, as the Iterator contract
        // requires.
        override fun next(): View {
            if (!hasNext()) {
                throw NoSuchElementException()
            }
            val next = nextValue
            // Clearing the cache makes the following hasNext read the next index.
            nextValue = null
            return next!!
        }
    }
}


/**
 * Get list of view children of parent.
 */
private fun ViewGroup.getViews() = asSequence().toList()


/**
 * Recursively go through the layout and get all imageViews.
 */
fun ViewGroup.getImageViews(): List<ImageView> {
    // The type test comes before the ViewGroup test, so a matching view is collected without its
    // own children being searched. Other groups are searched recursively, and an empty group
    // contributes an empty list.
    return getViews().flatMap { child ->
        when (child) {
            // The actual 'function' - collect ImageView and recursively process children.
            is ImageView -> (listOf(child))
            is ViewGroup -> child.getImageViews()
            // Skip unsupported views (you can process more of course).
            else -> listOf()
        }
    }
}


/**
 * Recursively go through the layout and get all switches.
 */
fun ViewGroup.getSwitchViews(): List<MainSettingView> {
    // Same walk as getImageViews; a MainSettingView is collected without its children being
    // searched.
    return getViews().flatMap { child ->
        when (child) {
            is MainSettingView -> listOf(child)
            is ViewGroup -> child.getSwitchViews()
            else -> listOf()
        }
    }
}


/**
 * Recursively go through the layout and get all received profile item view.
 */
fun ViewGroup.getUserProfileItemViews(): List<UserProfileItemView> {
    // Same walk, collecting UserProfileItemView instances.
    return getViews().flatMap { child ->
        when (child) {
            is UserProfileItemView -> listOf(child)
            is ViewGroup -> child.getUserProfileItemViews()
            else -> listOf()
        }
    }
}


/**
 * Recursively go through the layout and get all ColourSettingView
 */
fun ViewGroup.getColourSettingViews(): List<ColourSettingView> {
    return getViews().flatMap { child ->
        when (child) {
            is ColourSettingView -> listOf(child)
            is ViewGroup -> child.getColourSettingViews()
            else -> listOf()
        }
    }
}


/**
 * Recursively go through the layout and get all SeekBarSettingView
 */
fun ViewGroup.getSliderSettingViews(): List<SeekBarSettingView> {
    // Same walk, collecting SeekBarSettingView instances.
    return getViews().flatMap { child ->
        when (child) {
            is SeekBarSettingView -> listOf(child)
            is ViewGroup -> child.getSliderSettingViews()
            else -> listOf()
        }
    }
}


/**
 * Recursively go through the layout and get all textViews.
 */
fun ViewGroup.getTextViews(): List<TextView> {
    // Same walk as getImageViews; subclasses of TextView match too, because the test is by type.
    return getViews().flatMap { child ->
        when (child) {
            // The actual 'function' - collect TextView and recursively process children.
            is TextView -> (listOf(child))
            is ViewGroup -> child.getTextViews()
            // Skip unsupported views (you can process more of course).
            else -> listOf()
        }
    }
}
