package language

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.LanguageItemBinding

class LanguageViewHolder(
    val adapter: LanguageAdapter,
    val binding: LanguageItemBinding
) : RecyclerView.ViewHolder(binding.primary)
