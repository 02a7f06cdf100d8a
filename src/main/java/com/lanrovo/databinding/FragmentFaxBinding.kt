package com.lanrovo.databinding

import android.content.Context
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

/** The fax screen's views, built in code: the number field and the Send button. */
class FragmentFaxBinding(context: Context) {
    val faxNumber = EditText(context).apply {
        hint = "Fax number"
        inputType = InputType.TYPE_CLASS_PHONE
    }
    val sendButton = Button(context).apply { text = "Send" }
    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(faxNumber)
        addView(sendButton)
    }
}
