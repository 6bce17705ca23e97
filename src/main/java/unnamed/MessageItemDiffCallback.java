/*
 * DiffUtil callback for a message list of date items, text items and sendable items.
 * areItemsTheSame decides identity by kind: any date item matches any other date item, and text
 * items match by text. Sendable items match by full equality, except that an old item with a
 * negative id matches a new one with a positive id when both are sendable text messages with equal
 * text. areContentsTheSame then compares date items by createdAt, text items by text and sendable
 * items by id. An old item of any other kind raises UnreachableStateException.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

public final class MessageItemDiffCallback extends DiffUtil.ItemCallback<MessageState> {

    @Override
    public boolean areItemsTheSame(final MessageState oldItem, final MessageState newItem) {
        boolean same = false;
        // Two date items always count as the same item; their dates are compared only in
        // areContentsTheSame.
        if (oldItem instanceof MessageState.DateItem) {
            if (newItem instanceof MessageState.DateItem) {
                same = true;
            }
            return same;
        }
        if (oldItem instanceof MessageState.TextItem) {
            if (!(newItem instanceof MessageState.TextItem) || !Equality.areEqual(((MessageState.TextItem.TextMessage) oldItem).text, ((MessageState.TextItem.TextMessage) newItem).text)) {
                return false;
            }
            return true;
        } else {
            if (!(oldItem instanceof MessageState.SendableItem)) {
                throw new UnreachableStateException();
            }
            if (!(newItem instanceof MessageState.SendableItem)) { return same; }
            // Only the case of a negative old id and a positive new id reaches the text match
            // below. For example, old id -3 and new id 17 with equal text give true, while old id
            // 5 falls back to equals.
            if (!(((MessageState.SendableItem) oldItem).id() < 0)) { return Equality.areEqual(oldItem, newItem); }
            if (!(((MessageState.SendableItem) newItem).id() > 0)) { return Equality.areEqual(oldItem, newItem); }
            if (!(oldItem instanceof MessageState.SendableItem.SendableTextMessage) || !(newItem instanceof MessageState.SendableItem.SendableTextMessage)) { return false; }
            if (!Equality.areEqual(((MessageState.SendableItem.SendableTextMessage) oldItem).text, ((MessageState.SendableItem.SendableTextMessage) newItem).text)) { return false; }
            return true;
        }
    }

    @Override
    public boolean areContentsTheSame(final MessageState oldItem, final MessageState newItem) {
        boolean same = false;
        if (oldItem instanceof MessageState.DateItem) {
            if (!(newItem instanceof MessageState.DateItem) || !Equality.areEqual(((MessageState.DateItem) oldItem).createdAt, ((MessageState.DateItem) newItem).createdAt)) {
                return same;
            }
            return true;
        } else if (oldItem instanceof MessageState.TextItem) {
            if (!(newItem instanceof MessageState.TextItem) || !Equality.areEqual(((MessageState.TextItem.TextMessage) oldItem).text, ((MessageState.TextItem.TextMessage) newItem).text)) {
                return same;
            }
            return true;
        } else {
            if (!(oldItem instanceof MessageState.SendableItem)) {
                throw new UnreachableStateException();
            }
            // Sendable contents are judged only by id, so two sendable items with equal ids count
            // as unchanged even if their other fields differ.
            if (!(newItem instanceof MessageState.SendableItem) || ((MessageState.SendableItem) oldItem).id() != ((MessageState.SendableItem) newItem).id()) {
                return same;
            }
            return true;
        }
    }

}
