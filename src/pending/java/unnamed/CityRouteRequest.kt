/*
 * A MaskFormatter built from the mask after convertFormat. It reads text through CharCursorImpl
 * and returns format results whose extracted value has been passed through p74.y.
 */
package unnamed

import java.util.HashMap

class CityRouteRequest(
    mask: String,
    notations: List<Notation>
) : MaskFormatter(convertFormat(mask), notations) {

    override fun openCursor(tr: FormattedText): CharCursor {
        return CharCursorImpl(tr)
    }

    override fun format(tr: FormattedText): MaskFormatter.FormatResult {
        // The superclass formats tr.copy() instead of tr, and the result carries a copy of the
        // formatted text.
        val formatResult = super.format(tr.copy())
        return MaskFormatter.FormatResult(
            formatResult.formattedText.copy(),
            p74.y(formatResult.extractedValue as CharSequence).toString(),
            formatResult.affinity,
            formatResult.complete
        )
    }

    /**
     * NONE is always null. cache starts empty as a plain HashMap keyed by string, and nothing here
     * adds to it.
     */
    companion object {
        @JvmField
        val NONE: CityRouteRequest? = null

        @JvmField
        val cache: MutableMap<String, CityRouteRequest> = HashMap()
    }
}
