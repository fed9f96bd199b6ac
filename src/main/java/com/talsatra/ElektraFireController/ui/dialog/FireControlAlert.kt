/*
 * A dialog with a title, a message and up to three buttons (positive, negative, other), laid out
 * side by side or, when vertical is true, one above the other. A button shows only when it has a
 * label; pressing it runs its action, if any, then closes the dialog.
 */
package com.talsatra.ElektraFireController.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.talsatra.ElektraFireController.databinding.AlertDialogHorizontalBinding
import com.talsatra.ElektraFireController.databinding.AlertDialogVerticalBinding

class FireControlAlert(
    context: Context,
    title: String? = null,
    message: String? = null,
    description: String? = null,
    vertical: Boolean? = null,
    otherAction: (() -> Unit)? = null,
    positiveAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
    otherActionLabel: String? = null,
    positiveActionLabel: String? = null,
    negativeActionLabel: String? = null,
) {
    private val dialog = Dialog(context)

    init {
        val inflater = LayoutInflater.from(context)
        val (root, texts, buttons) = if (vertical == true) {
            AlertDialogVerticalBinding.inflate(inflater).run {
                Triple(root, listOf(verticalDialogTitle, verticalDialogMessage),
                    listOf(verticalPositiveButton, verticalNegativeButton, verticalOtherButton))
            }
        } else {
            AlertDialogHorizontalBinding.inflate(inflater).run {
                Triple(root, listOf(horizontalDialogTitle, horizontalDialogMessage),
                    listOf(horizontalPositiveButton, horizontalNegativeButton, horizontalOtherButton))
            }
        }
        show(texts[0], title)
        show(texts[1], listOfNotNull(message, description).joinToString("\n").ifEmpty { null })
        listOf(
            positiveActionLabel to positiveAction,
            negativeActionLabel to negativeAction,
            otherActionLabel to otherAction,
        ).forEachIndexed { index, (label, action) ->
            val button: Button = buttons[index]
            show(button, label)
            button.setOnClickListener {
                action?.invoke()
                dismiss()
            }
        }
        dialog.setContentView(root)
    }

    private fun show(view: TextView, text: String?) {
        view.text = text
        view.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    fun display() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
