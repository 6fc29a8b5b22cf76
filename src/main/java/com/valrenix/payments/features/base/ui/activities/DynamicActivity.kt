/*
 * Renders a form described by JSON that the user pastes from the clipboard. Paste hides the render
 * container and shows the text field filled with the clipboard's first item. Done parses that text
 * as a ScreenDto, maps it to a DynamicForm and replaces the container's contents with a
 * DynamicRequestView, then swaps the field back out. bindViews must run after setContentView
 * because it looks up the layout's views and attaches both click listeners.
 */
package com.valrenix.payments.features.base.ui.activities

import com.ridery.R

import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.google.gson.JsonParseException
import sollevik.DynamicRequestView
import app.screen.model.ScreenDto
import app.ui.mapper.toScreen
import app.form.DynamicForm

class DynamicActivity : AppCompatActivity() {

    private lateinit var textViewPaste: TextView
    private lateinit var textViewDone: TextView
    private lateinit var editTextJson: EditText
    private lateinit var layoutViewJson: LinearLayout

    private val defaultValues: Map<String, Any> = mapOf(
        "action_visibility" to false,
        "visibility" to false,
        "name" to "Alex",
        "lastname" to ""
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic)
        bindViews()

    }

    private fun bindViews() {
        textViewPaste = findViewById(R.id.button_paste_json)
        textViewDone = findViewById(R.id.button_done)
        editTextJson = findViewById(R.id.editText_input_json)
        layoutViewJson = findViewById(R.id.linear_layout_view)
        // The render container is shown first. Only the paste handler hides it and reveals the
        // JSON input.
        layoutViewJson.visibility = View.VISIBLE
        bindClickListeners()
    }

    private fun bindClickListeners() {
        textViewPaste.setOnClickListener { pasteFromClipboard() }
        textViewDone.setOnClickListener { onDoneClicked() }
    }

    private fun pasteFromClipboard() {
        layoutViewJson.visibility = View.GONE
        editTextJson.visibility = View.VISIBLE
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clipboardData = clipboard.primaryClip
        // With no clip, the input is still revealed but its text is left unchanged.
        if (clipboardData != null) {
            val textToPaste = clipboardData.getItemAt(0).text
            editTextJson.setText(textToPaste)
        }
    }

    private fun onDoneClicked() {
        val json = editTextJson.text.toString()
        // Empty input does nothing, so the JSON field stays on screen.
        if(json.isNotEmpty()) {
            renderFromJson(json)
            editTextJson.visibility = View.GONE
            layoutViewJson.visibility = View.VISIBLE
        }
    }

    private fun clearLayout() {
        layoutViewJson.removeAllViews()
    }

    private fun renderFromJson(json: String) {
        val gson = Gson()
        // Only JsonParseException is caught. Malformed JSON becomes null and returns early, as
        // does a null result from Gson, so the previously rendered form stays in place.
        val data = try {
            gson.fromJson(json, ScreenDto::class.java)
        } catch (e: JsonParseException) {
            null
        } ?: return
        renderModel(data.toScreen())
    }

    private fun renderModel( model: DynamicForm) {
        // The new view is built before the container is cleared, then added so it fills the
        // container in both directions.
        val view = DynamicRequestView(this, lifecycle, model)
        clearLayout()
        layoutViewJson.addView(view.view, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
    }
}
