/*
 * Holds a language row whose root is the binding's primary view, which must be a ConstraintLayout,
 * and keeps the owning adapter.
 */
package language

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.ResourceManager

class LanguageViewHolder(
    val adapter: LanguageAdapter,
    val binding: ResourceManager
) : RecyclerView.ViewHolder(binding.primary as ConstraintLayout)
