/*
 * Models the items of a chat list as a closed set of immutable value types: a date separator
 * carrying a day and a language, received text messages with an unread flag, and sent text
 * messages that also track their send status. Each concrete type implements equality, hash code
 * and toString over its stored fields, so lists of them can be compared by content. The abstract
 * TextItem and SendableItem layers expose id with unread or status, so callers can handle either
 * kind without knowing the concrete class. SendableTextMessage.copy$default rebuilds a message
 * with selected fields kept from the old one, driven by a bit mask.
 */
package unnamed;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Objects;

public abstract class MessageState {

    /**
     * Separator item for one calendar day. Equality needs both the date and the language to match,
     * so the same day in another language is a different item.
     */
    public static final class DateItem extends MessageState {
        public final LocalDate createdAt;
        public final Language language;

        public DateItem(LocalDate createdAt, Language language) {
            super(null);
            this.createdAt = createdAt;
            this.language = language;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof DateItem) {
                    DateItem dateItem = (DateItem) obj;
                    return Equality.areEqual(this.createdAt, dateItem.createdAt) && Equality.areEqual(this.language, dateItem.language);
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            LocalDate date = this.createdAt;
            // Combines the fields with the multiplier 31, and a null field contributes 0, so an
            // item with both fields null hashes to 0.
            int hashCode = (date != null ? date.hashCode() : 0) * 31;
            Language language = this.language;
            return hashCode + (language != null ? language.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder builder = TextUtils2.newBuilder("Date(createdAt=");
            builder.append(this.createdAt);
            builder.append(", language=");
            builder.append(this.language);
            builder.append(")");
            return builder.toString();
        }
    }

    public static abstract class TextItem extends MessageState {

        /**
         * Text message received in the chat. It is equal to another only when id, unread,
         * createdAt and text all match.
         */
        public static final class TextMessage extends TextItem {
            public final int id;
            public final Instant createdAt;
            public final boolean unread;
            public final String text;
            /** createdAt in this device's zone, as the chat shows it (RideInfoBinder). */
            public final ZonedDateTime time;

            public TextMessage(int id, boolean unread, Instant createdAt, String text) {
                super(null);
                this.id = id;
                this.unread = unread;
                this.createdAt = createdAt;
                this.text = text;
                // Derived once at construction, so a later change of the default zone does not
                // update it; a null createdAt leaves time null rather than throwing.
                this.time = createdAt != null ? createdAt.atZone(ZoneId.systemDefault()) : null;
            }

            @Override
            public Integer id() {
                return Integer.valueOf(this.id);
            }

            @Override
            public boolean isUnread() {
                return this.unread;
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof TextMessage) {
                        TextMessage textMessage = (TextMessage) obj;
                        // time is left out because it derives from createdAt, so two messages with
                        // equal createdAt match even if they were built under different default
                        // zones.
                        return id().intValue() == textMessage.id().intValue() && this.unread == textMessage.unread && Equality.areEqual(this.createdAt, textMessage.createdAt) && Equality.areEqual(this.text, textMessage.text);
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Folds the fields in the same order as equals. For id 2, unread true, and null
                // createdAt and text, the result is ((2*31+1)*31+0)*31+0 = 60543.
                int idHash = id().intValue() * 31;
                int unreadHash = this.unread ? 1 : 0;
                int withUnread = (idHash + unreadHash) * 31;
                Instant instant = this.createdAt;
                int withCreatedAt = (withUnread + (instant != null ? instant.hashCode() : 0)) * 31;
                String text = this.text;
                return withCreatedAt + (text != null ? text.hashCode() : 0);
            }

            @Override
            public String toString() {
                // Uses the same "Text(" prefix as SendableTextMessage, so the two kinds are told
                // apart in logs only by the status part.
                StringBuilder builder = TextUtils2.newBuilder("Text(id=");
                builder.append(id());
                builder.append(", unread=");
                builder.append(this.unread);
                builder.append(", createdAt=");
                builder.append(this.createdAt);
                builder.append(", text=");
                return TextUtils2.appendTwo(builder, this.text, ")");
            }
        }

        public TextItem() {
            super(null);
        }

        /**
         * Subclasses reach this overload by passing null; the marker argument is ignored.
         */
        public TextItem(DefaultConstructorMarker marker) {
            super(null);
        }

        /**
         * Boxed here, unlike SendableItem's primitive int id.
         */
        public abstract Integer id();

        public abstract boolean isUnread();
    }

    public MessageState() {
    }

    /**
     * Reached by the nested types' super(null) calls; the marker is ignored.
     */
    public MessageState(DefaultConstructorMarker marker) {
    }

    public static abstract class SendableItem extends MessageState {

        /**
         * Text message sent from this device. Unlike a received message, it carries a send status.
         */
        public static final class SendableTextMessage extends SendableItem {
            public final int id;
            public final Instant createdAt;
            public final SendStatus status;
            public final String text;
            public final boolean unread;

            public SendableTextMessage(int id, boolean unread, Instant createdAt, SendStatus status, String text) {
                super(null);
                this.id = id;
                this.unread = unread;
                this.createdAt = createdAt;
                this.status = status;
                this.text = text;
            }

            /**
             * Each set bit keeps the message's own value for one parameter and ignores the passed
             * one: 1 id, 2 unread, 4 createdAt, 8 status, 16 text. For example, mask 23 (1+2+4+16)
             * keeps everything except status, giving the same message with only its status
             * replaced.
             */
            public static SendableTextMessage copy$default(SendableTextMessage message, int id, boolean unread, Instant createdAt, SendStatus status, String text, int mask) {
                if ((mask & 1) != 0) {
                    id = message.id;
                }
                if ((mask & 2) != 0) {
                    unread = message.unread;
                }
                Instant newCreatedAt = createdAt;
                if ((mask & 4) != 0) {
                    newCreatedAt = message.createdAt;
                }
                if ((mask & 8) != 0) {
                    status = message.status;
                }
                String newText = text;
                if ((mask & 16) != 0) {
                    newText = message.text;
                }
                // With mask 0 no field of message is read above, so this is the only point that
                // rejects a null message in that case.
                Objects.requireNonNull(message);
                return new SendableTextMessage(id, unread, newCreatedAt, status, newText);
            }

            @Override
            public int id() {
                return this.id;
            }

            @Override
            public SendStatus status() {
                return this.status;
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof SendableTextMessage) {
                        SendableTextMessage sendableTextMessage = (SendableTextMessage) obj;
                        // status takes part in equality, so a change from SENDING to SENT yields
                        // an unequal item.
                        return this.id == sendableTextMessage.id && this.unread == sendableTextMessage.unread && Equality.areEqual(this.createdAt, sendableTextMessage.createdAt) && Equality.areEqual(this.status, sendableTextMessage.status) && Equality.areEqual(this.text, sendableTextMessage.text);
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Same 31-multiplier fold as TextMessage, with status mixed in before text, so
                // items that differ only in status usually hash differently.
                int idHash = this.id * 31;
                int unreadHash = this.unread ? 1 : 0;
                int withUnread = (idHash + unreadHash) * 31;
                Instant instant = this.createdAt;
                int withCreatedAt = (withUnread + (instant != null ? instant.hashCode() : 0)) * 31;
                SendStatus sendStatus = this.status;
                int withStatus = (withCreatedAt + (sendStatus != null ? sendStatus.hashCode() : 0)) * 31;
                String text = this.text;
                return withStatus + (text != null ? text.hashCode() : 0);
            }

            @Override
            public String toString() {
                StringBuilder builder = TextUtils2.newBuilder("Text(id=");
                builder.append(this.id);
                builder.append(", unread=");
                builder.append(this.unread);
                builder.append(", createdAt=");
                builder.append(this.createdAt);
                builder.append(", status=");
                builder.append(this.status);
                builder.append(", text=");
                return TextUtils2.appendTwo(builder, this.text, ")");
            }
        }

        public SendableItem() {
            super(null);
        }

        public SendableItem(DefaultConstructorMarker marker) {
            super(null);
        }

        /**
         * Primitive here, unlike TextItem's boxed id.
         */
        public abstract int id();

        public abstract SendStatus status();

        /**
         * The three stages of sending one message; ERROR_SENDING marks a failed attempt.
         */
        public enum SendStatus {
            SENDING,
            ERROR_SENDING,
            SENT
        }
    }
}
