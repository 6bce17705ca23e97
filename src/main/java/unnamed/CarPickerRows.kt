package unnamed

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.vtaxi.app.R

// The car picker's rows: a tap hands the row's element to the screen's click subject; the binders
// show the element and check the chosen one.

class ColorClickListener(
    private val fragment: CarPickerFragment,
    private val holder: ItemViewHolder<Checked<ColorItem>>
) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.colorEvents.onResult(holder.getItem().element)
}

class BrandClickListener(
    private val fragment: CarPickerFragment,
    private val holder: ItemViewHolder<Checked<BrandItem>>
) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.brandEvents.onResult(holder.getItem().element)
}

class ModelClickListener(
    private val fragment: CarPickerFragment,
    private val holder: ItemViewHolder<Checked<ModelItem>>
) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.modelEvents.onResult(holder.getItem().element)
}

/** A brand row: the brand's logo (when it has one), its name and the check. */
class BrandRowBinder(
    private val fragment: CarPickerFragment,
    private val holder: ItemViewHolder<Checked<BrandItem>>
) : OneArgFunction<List<Any?>, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        val row = holder.getItem()
        val image = holder.getView().findViewById<ImageView>(R.id.brandRowImage)
        val url = row.element.imageUrl
        if (url != null) {
            Glide.with(fragment).load(url).centerCrop().into(image)
        } else {
            image.setImageDrawable(null)
        }
        holder.getView().findViewById<TextView>(R.id.brandRowText).text = row.element.name
        holder.getView().findViewById<View>(R.id.brandCheckImage).visibility =
            if (row.checked) View.VISIBLE else View.GONE
        return UnitValue.INSTANCE
    }
}

/** A model row (the vehicle type row's layout): the model's name, with a check at its end. */
class ModelRowBinder(private val holder: ItemViewHolder<Checked<ModelItem>>) : OneArgFunction<List<Any?>, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        val row = holder.getItem()
        val text = holder.getView().findViewById<TextView>(R.id.titleText)
        text.text = row.element.name
        val check = if (row.checked) ContextCompat.getDrawable(text.context, R.drawable.ic_done_24) else null
        text.setCompoundDrawablesWithIntrinsicBounds(null, null, check, null)
        return UnitValue.INSTANCE
    }
}

/** Tints the image (null clears the tint). */
fun ImageView.setTint(tint: ColorStateList?) = Rx.setImageTintList(this, tint)
