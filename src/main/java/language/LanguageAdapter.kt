/*
 * Lists the given languages and highlights at most one row, the one whose adapter position equals
 * selectedPosition. The highlighted row gets a checked radio button, white text and a
 * primarySwatch tint, and every other row gets an unchecked button, primary text color and a
 * transparent tint. The initial selection is the first language whose code equals the app locales'
 * tag string, or none when defaultSelected is true or nothing matches. Each row's card gets a
 * SubscriptionClickListener holding the adapter, the holder, the onSelect callback and that row's
 * language.
 */
package language

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.ResourceManager
import app.premium.callbacks.SubscriptionClickListener
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.models.Language
import contextutil.DrawableLoader
import theme.ThemeManager

class LanguageAdapter (
    val languages: List<Language>,
    defaultSelected: Boolean,
    val onSelect: (Language) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means no row is highlighted, since no bound row has that adapter position.
     */
    var selectedPosition: Int = -1


    init {
        // toLanguageTags() joins all app locales, so with locales "de" the language coded "de" is
        // selected, but with "de,en" no single code matches and selectedPosition stays -1.
        if (!defaultSelected) {
            // First language matching the app locales
            selectedPosition = languages.indexOfFirst { item ->
                item.languageCode == ThemeManager.getApplicationLocales().toLanguageTags()
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        // bindViews wraps the inflated item_language view. Its extra, reference, store and primary
        // fields are cast below to the view types they must have.
        val binding1 = ResourceManager.bindViews(
            LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        )

        return LanguageViewHolder(this, binding1)
    }

    override fun getItemCount() = languages.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LanguageViewHolder

        val language = languages[position]

        with(viewHolder.binding) {
            (extra as TextView).text = language.flag
            val nameView = reference as TextView
            nameView.text = language.languageName

            val isSelected = viewHolder.adapterPosition == this@LanguageAdapter.selectedPosition

            val radioButton = store as RadioButton
            val card = primary as ConstraintLayout
            // Both branches set the check state, text color and tint, so a recycled row never
            // keeps another row's highlight.
            if (isSelected) {
                radioButton.isChecked = true
                nameView.setTextColor(Color.WHITE)
                card.backgroundTintList =
                    ColorStateList.valueOf(
                        DrawableLoader.getColor(
                            card.context,
                            R.color.primarySwatch
                        )
                    )

            } else {
                radioButton.isChecked = false
                nameView.setTextColor(DrawableLoader.getColor(card.context, R.color.colorTextPrimary))
                card.backgroundTintList =
                    ColorStateList.valueOf(Color.TRANSPARENT)
            }

            card.setOnClickListener(
                SubscriptionClickListener(viewHolder.adapter, viewHolder, onSelect, language, 6)
            )
        }
    }
}
