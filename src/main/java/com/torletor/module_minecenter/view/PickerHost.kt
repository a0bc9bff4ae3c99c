package com.torletor.module_minecenter.view

import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView

/**
 * The views of the profile-editing step dialog (dialog_compile_step) that CompileSelfInfoActivity
 * keeps while it is open: the text input, the previous and next controls, up to three pickers
 * (for example province and city), and the title, step count, hint, skip and confirm texts.
 */
class PickerHost(
    val text: EditText,
    val prev: View,
    val next: View,
    val picker: NumberPicker,
    val picker2: NumberPicker,
    val picker3: NumberPicker,
    val title: TextView,
    val count: TextView,
    val hint: TextView,
    val skip: TextView,
    val confirm: TextView
)
