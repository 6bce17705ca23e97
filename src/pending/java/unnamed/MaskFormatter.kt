/*
 * Turns a bracketed mask format into a tree of pattern nodes and formats user text by walking that
 * tree. The constructor rejects nested blocks and splits the format into literal text and [ ] or {
 * } blocks. It then separates square blocks that mix digits, letters and -/_ characters, sorts
 * each square block's characters, and compiles the result with MaskParser into root. format feeds
 * the text's characters through node transitions, building the displayed and extracted strings and
 * moving the caret. Depending on the edit direction, it then completes or trims the mask's own
 * characters. isComplete and the slot counters inspect the node chain reached through parent
 * links.
 */
package unnamed

import java.util.HashMap
import java.util.Stack

open class MaskFormatter(airportService: String, parts: List<Notation>) {

    val root: PatternNode
    val parts: List<Notation> = parts

    init {
        val parser = MaskParser(parts)
        // reject nested [ ] and { } blocks; a backslash escapes the next character
        var longTemplate = false
        var slashLay = false
        var braceOpen = false
        airportService.toCharArray().forEach {
            when (it) {
                '\\' -> {
                    longTemplate = !longTemplate
                }
                else -> {
                    if (it == '[') {
                        if (slashLay)
                            throw MaskParser.FormatError()
                        slashLay = !longTemplate
                    }
                    if (it == ']' && !longTemplate) {
                        slashLay = false
                    }
                    if (it == '{') {
                        if (braceOpen)
                            throw MaskParser.FormatError()
                        braceOpen = !longTemplate
                    }
                    if (it == '}' && !longTemplate) {
                        braceOpen = false
                    }
                    longTemplate = false
                }
            }
        }

        // split the format into bracketed blocks and the text between them
        val fxChainInit = ArrayList<String>()
        // slashLay is reused here to mean the previous character was an unescaped backslash. The
        // backslash stays in the text, and the character after it is never treated as a bracket.
        slashLay = false
        var strategyRef = ""
        airportService.toCharArray().forEach {
            when {
                '\\' == it && !slashLay -> {
                    strategyRef += it
                    slashLay = true
                }
                else -> {
                    // An unescaped opening bracket flushes pending literal text, and an unescaped
                    // closing bracket ends the entry. So "+7 [000] {x}" becomes "+7 ", "[000]", "
                    // ", "{x}".
                    if (('[' == it || '{' == it) && !slashLay) {
                        if (strategyRef.isNotEmpty())
                            fxChainInit.add(strategyRef)
                        strategyRef = ""
                    }
                    strategyRef += it
                    if ((']' == it || '}' == it) && !slashLay) {
                        fxChainInit.add(strategyRef)
                        strategyRef = ""
                    }
                    slashLay = false
                }
            }
        }

        // Without this flush, literal text after the last block would be lost.
        if (strategyRef.isNotEmpty()) {
            fxChainInit.add(strategyRef)
        }

        // split square blocks that mix digits, letters and -/_ into separate blocks
        val fxChain = ArrayList<String>()
        fxChainInit.forEach {
            if (it.startsWith("[")) {
                var repetitiveLogChunk = ""
                // For "[00AA]" the chunk grows to "[00". Then 'A' meets a digit, so "[00]" is
                // emitted and a new chunk "[A" starts, and the closing ']' emits "[AA]". A ']'
                // preceded by a backslash does not close the chunk.
                chars@ for (ch in it) {
                    when {
                        ch == '[' -> repetitiveLogChunk += ch
                        ch == ']' && !repetitiveLogChunk.endsWith("\\") -> {
                            fxChain.add("$repetitiveLogChunk$ch")
                            break@chars
                        }
                        (ch == '0' || ch == '9') && (repetitiveLogChunk.contains("A") || repetitiveLogChunk.contains("a") || repetitiveLogChunk.contains("-") || repetitiveLogChunk.contains("_")) -> {
                            fxChain.add("$repetitiveLogChunk]")
                            repetitiveLogChunk = "[$ch"
                        }
                        (ch == 'A' || ch == 'a') && (repetitiveLogChunk.contains("0") || repetitiveLogChunk.contains("9") || repetitiveLogChunk.contains("-") || repetitiveLogChunk.contains("_")) -> {
                            fxChain.add("$repetitiveLogChunk]")
                            repetitiveLogChunk = "[$ch"
                        }
                        (ch == '-' || ch == '_') && (repetitiveLogChunk.contains("0") || repetitiveLogChunk.contains("9") || repetitiveLogChunk.contains("A") || repetitiveLogChunk.contains("a")) -> {
                            fxChain.add("$repetitiveLogChunk]")
                            repetitiveLogChunk = "[$ch"
                        }
                        else -> repetitiveLogChunk += ch
                    }
                }
            } else {
                // Curly blocks and literal text are copied unchanged.
                fxChain.add(it)
            }
        }

        // sort the characters inside each square block
        val fxc = ArrayList<String>()
        fxChain.forEach {
            when {
                it.startsWith("[") -> {
                    when {
                        // Digits sort '0' before '9' and letters sort 'A' before 'a', so "[909]"
                        // becomes "[099]" and "[aA]" becomes "[Aa]".
                        it.contains("0") || it.contains("9") -> {
                            fxc.add("[" + it.replace("[", "").replace("]", "").toCharArray().sorted().joinToString("") + "]")
                        }
                        it.contains("a") || it.contains("A") -> {
                            fxc.add("[" + it.replace("[", "").replace("]", "").toCharArray().sorted().joinToString("") + "]")
                        }
                        else -> {
                            // Blocks without digits or letters swap _ and - for A and a before
                            // sorting, then swap back. This puts '_' before '-', where plain
                            // character order would put '-' first: "[-_]" becomes "[_-]".
                            fxc.add(("[" + it.replace("[", "").replace("]", "").replace("_", "A").replace("-", "a").toCharArray().sorted().joinToString("") + "]").replace("A", "_").replace("a", "-"))
                        }
                    }
                }
                else -> {
                    fxc.add(it)
                }
            }
        }
        root = parser.compile(fxc.joinToString(""), false, false, null)
    }

    /**
     * Open so a subclass can supply its own cursor; format gets its cursor only through this
     * method.
     */
    open fun openCursor(text: FormattedText): CharCursor {
        return CharCursor(text)
    }

    /**
     * Pushing null clears the stack instead of storing null, so the stack only ever holds non-null
     * nodes; the pop()!! in format relies on that.
     */
    class NodeStack : Stack<PatternNode?>() {

        override fun push(item: PatternNode?): PatternNode? {
            return if (item != null) {
                super.push(item)
            } else {
                removeAllElements()
                null
            }
        }

        fun pushOrReset(node: PatternNode?): PatternNode? {
            return if (node != null) {
                super.push(node)
            } else {
                removeAllElements()
                null
            }
        }
    }

    /**
     * Each cursor character is offered to the current node. A repeating transition consumes the
     * character and reads the next one. A non-repeating transition keeps the same character for
     * the next node, which lets the mask insert its own characters. With no transition the
     * character is dropped. total rises by one per consumed character, falls by one per other
     * step, and is returned as affinity.
     */
    open fun format(tr: FormattedText): Result {
        val cursor = openCursor(tr)
        var curPos = tr.caretPosition
        var curNode: PatternNode = root
        val stack = NodeStack()
        var lay = cursor.isSkippable()
        var next = cursor.hasNext()
        var terminateReplacement = cursor.next()
        var total = 0
        var neutral = ""
        var formatted = ""
        while (terminateReplacement != null) {
            val trans = curNode.transition(terminateReplacement)
            when {
                trans != null -> {
                    if (next)
                        // The node's output is recorded only when hasNext was true before the
                        // read; a null output clears the recorded trail.
                        stack.pushOrReset(curNode.getOutput())
                    curNode = trans.next
                    formatted = "$formatted${trans.value ?: ""}"
                    neutral = "$neutral${trans.extractedValue ?: ""}"
                    if (trans.repeat) {
                        lay = cursor.isSkippable()
                        next = cursor.hasNext()
                        terminateReplacement = cursor.next()
                        total++
                        continue
                    }
                    // The caret moves right for each character the mask emits while the current
                    // input character was skippable.
                    if (lay && trans.value != null) {
                        curPos++
                    }
                }
                else -> {
                    // A dropped character moves the caret back by one when the cursor had a
                    // following character.
                    if (next) {
                        curPos--
                    }
                    lay = cursor.isSkippable()
                    next = cursor.hasNext()
                    terminateReplacement = cursor.next()
                }
            }
            total--
        }

        // append what the mask can add on its own after the input
        while ((tr.direction as? FormattedText.Direction.Forward)?.autocomplete == true && lay) {
            val transition = curNode.getOutput()
            val value = transition?.value
            if (transition != null) {
                curNode = transition.next
                formatted = "$formatted${transition.value ?: ""}"
                neutral = "$neutral${transition.extractedValue ?: ""}"
                if (value != null)
                    curPos++
                continue
            }
            break
        }

        // drop trailing characters the mask added on its own
        while ((tr.direction as? FormattedText.Direction.Backward)?.autoskip == true && stack.isNotEmpty()) {
            val element = stack.pop()!!
            if (formatted.length == curPos) {
                val value = element.value
                if (value != null && value == formatted.last()) {
                    formatted = formatted.dropLast(1)
                    curPos--
                }
                val extractedValue = element.extractedValue
                if (extractedValue != null && extractedValue == neutral.last()) {
                    neutral = neutral.dropLast(1)
                }
            } else
                if (element.value != null) {
                    curPos--
                }
        }
        return Result(FormattedText(formatted, curPos, tr.direction), neutral, total, isComplete(curNode))
    }

    /**
     * Follows parent links until a deciding node. EndOfLine means complete and a RequiredNode
     * means not complete. A ValueNode counts as complete only when repeating, and any other node
     * defers to its parent.
     */
    fun isComplete(node: PatternNode): Boolean {
        return when (node) {
            is EndOfLine -> true
            is ValueNode -> node.kind is ValueNode.Kind.Repeating
            is RequiredNode -> false
            else -> isComplete(node.requireParent())
        }
    }

    /**
     * affinity carries the total counted in format.
     */
    data class Result(val formattedText: FormattedText, val extractedValue: String, val affinity: Int, val complete: Boolean)

    /**
     * Counts optional, required, literal and value nodes on the chain from root to EndOfLine.
     * countVisibleSlots differs only in not listing LiteralNode.
     */
    fun countSlots(): Int {
        var count = 0
        var node: PatternNode? = root
        while (node != null && node !is EndOfLine) {
            when (node) {
                is OptionalValueNode -> count++
                is RequiredNode -> count++
                is LiteralNode -> count++
                is ValueNode -> count++
                else -> {}
            }
            node = node.parent
        }
        return count
    }

    fun countVisibleSlots(): Int {
        var count = 0
        var node: PatternNode? = root
        while (node != null && node !is EndOfLine) {
            when (node) {
                is OptionalValueNode -> count++
                is RequiredNode -> count++
                is ValueNode -> count++
                else -> {}
            }
            node = node.parent
        }
        return count
    }

    companion object {
        /**
         * Shared by every caller in the process. It is a plain HashMap, so use from several
         * threads needs outside locking.
         */
        @JvmField
        val cache: MutableMap<String, MaskFormatter> = HashMap()
    }
}
