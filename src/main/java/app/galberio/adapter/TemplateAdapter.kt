package app.galberio.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.databinding.FaceTemplateItemBinding
import coil.load
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.specific_templates.SpecificTemplate
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.template_category.FaceTemplateCategoryFragment

/**
 * A category's template grid. showList holds what is shown (a blank entry first, unless the
 * config hides it, then the server's templates); globalList is kept for the fragment. A tap
 * goes to [listener].
 */
class TemplateAdapter(
    private val context: Context,
    val globalList: ArrayList<Any>,
    val showList: ArrayList<SpecificTemplate?>,
    val listener: TemplateClickListener
) : RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder>() {

    class TemplateViewHolder(val binding: FaceTemplateItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A tap on a template: the template becomes the swap's choice (the blank entry clears it, so
     * the editor asks for both photos) and the owner asks for the face photo.
     */
    class TemplateClickListener(val owner: FaceTemplateCategoryFragment) {
        fun onTemplateClick(template: SpecificTemplate?) {
            val viewModel = owner.viewModel
            viewModel.specificTemplate = if (template?.file != null) template else null
            viewModel.faceTemplate = null
            viewModel.categoryName = owner.categoryName
            owner.showImageSourceDialog()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder =
        TemplateViewHolder(FaceTemplateItemBinding.inflate(LayoutInflater.from(context), parent))

    override fun getItemCount(): Int = showList.size

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val template = showList[position]
        val thumbnail = template?.thumbnail
        if (thumbnail != null) {
            holder.binding.tvBlankTemplate.visibility = View.GONE
            holder.binding.ivTemplate.load(AppConfig.templateBaseUrl + thumbnail)
        } else {
            holder.binding.ivTemplate.setImageDrawable(null)
            holder.binding.tvBlankTemplate.visibility = View.VISIBLE
        }
        holder.itemView.setOnClickListener { listener.onTemplateClick(template) }
    }
}
