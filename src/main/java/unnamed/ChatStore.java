/*
 * Chat screen view model in which a ReducerStore folds ChatAction values into immutable ChatState
 * snapshots. Actions come from one merged stream: the observed order and the view bindings for
 * clearing, sending, failed sends and sent messages. createSendEffect sends a text message through
 * a request that depends on the profile mode. Its result is turned into MessageSent or
 * MessageFailed, and those actions update the message status in the list. The constructor also
 * clears the transport on debounced view source() events, and onBind passes debounced view events
 * to a RenderHandler.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageState.SendableItem;
import unnamed.MessageState.SendableItem.SendStatus;
import unnamed.MessageState.SendableItem.SendableTextMessage;

public final class ChatStore extends BaseViewModel<ChatStore.ChatState, ChatStore.ChatAction, ChatStateView> {
    public static int lastIndex = -1;
    public final ChatArgs args;
    public final AppConfig session;
    public final BookingRepository repository;
    public final EventChannel transport;
    public final NavigatorHolder router;
    public final ReducerStore<ChatState, ChatAction> store;

    /**
     * The merged action sources are these. First, the order observed for this project and order
     * id, filtered by IsSettledPredicate, cast by AcceptedOrderCast, mapped by OrderStateMapper,
     * prefixed with Idle and delivered on the main scheduler. Second, the ClearMapper binding
     * mapped by ClearScheduler. Third and fourth, the message and failed-message bindings, each
     * debounced by 500 ms and passed to SendMessageMapper or FailureSendMapper. Fifth, the sent
     * binding passed to SentMapperHandler.
     */
    public ChatStore(ChatArgs args, AppConfig session, BookingRepository repository, EventChannel transport, NavigatorHolder router) {
        this.args = args;
        this.session = session;
        this.repository = repository;
        this.transport = transport;
        this.router = router;
        // The initial state uses flags 31, so title and phone are null, loading is false,
        // chatItems is an empty list and message is "". The reducer then picks one branch per
        // action type.
        this.store = new ReducerStore<>(new ChatState(null, null, false, null, null, 31), (current, action) -> {
            ChatState state = (ChatState) current;
            ChatState chatState;
            if (Intrinsics.areEqual(action, ChatAction.Idle.instance)) {
                // Flags 27 set bits 1, 2, 8 and 16, so every field is kept except loading, which
                // becomes true.
                chatState = ChatState.copy(state, null, null, true, null, null, 27);
            } else if (action instanceof ChatAction.ReceivedMessage) {
                // Mode ordinal 0 takes the driver's full name and phone, and ordinal 1 takes the
                // client's nickname and phone; any other ordinal throws.
                int ordinal = session.requireProfile().mode.ordinal();
                String title;
                if (ordinal == 0) {
                    title = ((ChatAction.ReceivedMessage) action).contact.driver.getFullName();
                } else if (ordinal == 1) {
                    title = ((ChatAction.ReceivedMessage) action).contact.client.nickname;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                int phoneOrdinal = session.requireProfile().mode.ordinal();
                String phone;
                if (phoneOrdinal == 0) {
                    phone = ((ChatAction.ReceivedMessage) action).contact.driver.phone;
                } else if (phoneOrdinal == 1) {
                    phone = ((ChatAction.ReceivedMessage) action).contact.client.phone;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // Flags 28 set bits 4, 8 and 16, so only title and phone are replaced; loading
                // keeps its current value, and the false passed here is ignored.
                chatState = ChatState.copy(
                        state,
                        title,
                        phone,
                        false,
                        null,
                        null,
                        28);
            } else if (action instanceof ChatAction.TitleChanged) {
                // Flags 15 keep the first four fields, so the action's title goes into the message
                // field and nowhere else.
                chatState = ChatState.copy(
                        state,
                        null,
                        null,
                        false,
                        null,
                        ((ChatAction.TitleChanged) action).title,
                        15);
            } else if (action instanceof ChatAction.ChatItemsLoaded) {
                // Flags 19 keep title, phone and message, set loading to false and replace
                // chatItems with the loaded items followed by the old failed ones.
                List<MessageState> items = ((ChatAction.ChatItemsLoaded) action).items;
                // Messages that failed to send are kept after the loaded items
                List<MessageState> failedItems = new ArrayList<>();
                // Only SendableItems with status ERROR_SENDING survive a reload; for example,
                // loaded [a, b] with a failed x in the old list gives [a, b, x].
                for (MessageState listItem : state.chatItems) {
                    if (listItem instanceof SendableItem && ((SendableItem) listItem).status() == SendStatus.ERROR_SENDING) {
                        failedItems.add(listItem);
                    }
                }
                chatState = ChatState.copy(
                        state,
                        null,
                        null,
                        false,
                        CollectionUtils.plus(items, failedItems),
                        null,
                        19);
            } else if (action instanceof ChatAction.MessageSent) {
                // Rebuilds the list in its original order and swaps every item whose id matches
                // for a copy with status SENT. Flags 23 then replace only chatItems. The capacity
                // argument is a size hint only.
                List<MessageState> items = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(state.chatItems, 10));
                for (MessageState messageItem : state.chatItems) {
                    if (messageItem instanceof SendableItem && ((SendableItem) messageItem).id() == ((ChatAction.MessageSent) action).chatId) {
                        // A matching item that is not a SendableTextMessage throws instead of
                        // being updated.
                        if (!(messageItem instanceof SendableTextMessage)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        messageItem = SendableTextMessage.copy$default((SendableTextMessage) messageItem, 0, false, null, SendStatus.SENT, null, 23);
                    }
                    items.add(messageItem);
                }
                chatState = ChatState.copy(
                        state,
                        null,
                        null,
                        false,
                        items,
                        null,
                        23);
            } else if (action instanceof ChatAction.MessageFailed) {
                // Same rebuild as for MessageSent, but matching items get status ERROR_SENDING, so
                // they are kept on the next ChatItemsLoaded.
                List<MessageState> items = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(state.chatItems, 10));
                for (MessageState messageItem : state.chatItems) {
                    if (messageItem instanceof SendableItem && ((SendableItem) messageItem).id() == ((ChatAction.MessageFailed) action).messageId) {
                        if (!(messageItem instanceof SendableTextMessage)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        messageItem = SendableTextMessage.copy$default((SendableTextMessage) messageItem, 0, false, null, SendStatus.ERROR_SENDING, null, 23);
                    }
                    items.add(messageItem);
                }
                chatState = ChatState.copy(
                        state,
                        null,
                        null,
                        false,
                        items,
                        null,
                        23);
            } else if (action instanceof ChatAction.ClearMessage) {
                // Flags 7 keep title, phone and loading, remove the given message from chatItems
                // and reset the message text to "".
                chatState = ChatState.copy(
                        state,
                        null,
                        null,
                        false,
                        CollectionUtils.without(state.chatItems, ((ChatAction.ClearMessage) action).message),
                        "",
                        7);
            } else if (action instanceof ChatAction.MessageSending) {
                // Same rebuild, marking matching items as SENDING.
                List<MessageState> items = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(state.chatItems, 10));
                for (MessageState messageItem : state.chatItems) {
                    if (messageItem instanceof SendableItem && ((SendableItem) messageItem).id() == ((ChatAction.MessageSending) action).messageId) {
                        if (!(messageItem instanceof SendableTextMessage)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        messageItem = SendableTextMessage.copy$default((SendableTextMessage) messageItem, 0, false, null, SendStatus.SENDING, null, 23);
                    }
                    items.add(messageItem);
                }
                chatState = ChatState.copy(
                        state,
                        null,
                        null,
                        false,
                        items,
                        null,
                        23);
            } else {
                // Any other ChatAction subclass fails loudly rather than leaving the state
                // unchanged.
                throw new NoWhenBranchMatchedException();
            }
            return chatState;
        }, FlowKt.mergeArray(
                new ScheduledSource(
                        FlowKt.share(
                                (
                                        FlowKt.startWith(
                                                new TransformedSource(
                                                        FlowKt.share(
                                                                new MappedObservable(
                                                                        new FilteredSource(repository.observeOrder(new Booking(args.projectId, args.orderId)), IsSettledPredicate.INSTANCE),
                                                                        AcceptedOrderCast.INSTANCE)),
                                                        new OrderStateMapper(ChatStore.this)),
                                                ChatAction.Idle.instance))),
                        SchedulerProvider.main()),
                new MappedObservable(addBinding(ClearMapper.INSTANCE), ClearScheduler.INSTANCE),
                new TransformedSource(Rx.debounce(addBinding(MessageMapper.INSTANCE), 500L), new SendMessageMapper(this)),
                new TransformedSource(Rx.debounce(addBinding(FailedMessageMapper.INSTANCE), 500L), new FailureSendMapper(this)),
                new TransformedSource(addBinding(SentMapper.INSTANCE), new SentMapperHandler(this))
        ));

        // This subscription is added to the view model's own disposables; each source() event from
        // the view, debounced by 500 ms, triggers ClearHandler.
        disposables.addChild(AsyncUtils.subscribeNext(
                Rx.debounce(addBinding(ChatSourceMapper.instance), 500L),
                false,
                null,
                null,
                null,
                new ClearHandler(),
                15));
    }

    /**
     * Returns the store's current state through getState.
     */
    public static final ChatState stateOf(ChatStore chat) {
        return chat.getState();
    }

    /**
     * Clears the transport once for each event it receives and returns Unit.
     */
    final class ClearHandler extends Lambda implements Function1<Unit, Unit> {
        ClearHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            ChatStore.this.transport.clear();
            return Unit.INSTANCE;
        }
    }

    /**
     * Mode ordinal 0 sends through OrderMessageSender and ordinal 1 through ChatMessageRequest,
     * each with the repository, order id and message text; both run on the session dispatcher and
     * are mapped by OrderResponseMapper. The returned stream emits nextAction first, then
     * MessageSent(id) on success or MessageFailed(id) on error, on the main scheduler. For
     * example, with message id 7 and nextAction MessageSending(7), the item goes to SENDING and
     * then to SENT or ERROR_SENDING.
     */
    public static final Observable createSendEffect(ChatStore chat, SendableTextMessage message, ChatAction nextAction) {
        int ordinal = chat.session.requireProfile().mode.ordinal();
        SingleSubscription source;
        if (ordinal == 0) {
            source = new SingleSubscription(new TransformedSingle(
                    ModelMappersKt.toDataFlow(chat.session.dispatcher, new OrderMessageSender(chat.repository, chat.args.orderId, message.text)),
                    OrderResponseMapper.INSTANCE));
        } else if (ordinal == 1) {
            source = new SingleSubscription(new TransformedSingle(
                    ModelMappersKt.toDataFlow(chat.session.dispatcher, new ChatMessageRequest(chat.repository, chat.args.orderId, message.text)),
                    OrderResponseMapper.INSTANCE));
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return new ScheduledSource(
                FlowKt.startWith(
                        FlowKt.defaultIfError(
                                AsyncUtils.andThen(
                                        source,
                                        new ResultWrapper(new ChatAction.MessageSent(message.id))),
                                new ChatAction.MessageFailed(message.id)),
                        nextAction),
                SchedulerProvider.main());
    }

    @Override
    public ReducerStore<ChatState, ChatAction> getStore() {
        return store;
    }

    /**
     * The view's events, debounced by 500 ms, go to a RenderHandler for this model and view. The
     * subscription is added to the supplied cancellable, so it ends with that binding.
     */
    @Override
    public void onBind(ChatStateView stateview, CompositeDisposable cancellable) {
        cancellable.addChild(AsyncUtils.subscribeNext(
                Rx.debounce(stateview.events(), 500L),
                false,
                null,
                null,
                null,
                new RenderHandler(this, stateview),
                15));
    }

    /**
     * Immutable snapshot of the chat screen: contact title and phone, a loading flag, the message
     * list and the text held in message.
     */
    public static final class ChatState {
        public final String title;
        public final String phone;
        public final boolean loading;
        public final List<MessageState> chatItems;
        public final String message;

        @SuppressWarnings("unchecked")
        public ChatState(String title, String phone, boolean loading, List<? extends MessageState> chatItems, String message) {
            this.title = title;
            this.phone = phone;
            this.loading = loading;
            this.chatItems = (List<MessageState>) chatItems;
            this.message = message;
        }

        /**
         * Each flag bit that is set keeps the field from state, and each clear bit takes the
         * argument: 1 is title, 2 phone, 4 loading, 8 chatItems and 16 message. For example, 23
         * (1+2+4+16) replaces only chatItems.
         */
        public static ChatState copy(ChatState state, String title, String phone, boolean loading, List list, String message, int flags) {
            return new ChatState(
                    (flags & 1) != 0 ? state.title : title,
                    (flags & 2) != 0 ? state.phone : phone,
                    (flags & 4) != 0 ? state.loading : loading,
                    (flags & 8) != 0 ? state.chatItems : list,
                    (flags & 16) != 0 ? state.message : message
            );
        }

        /**
         * Builds a default state that ignores its title, phone, list and message arguments.
         * chatItems is an empty list if bit 8 is set and null otherwise, loading is false if bit 4
         * is set, and message is "" if bit 16 is set and null otherwise.
         */
        public ChatState(String title, String phone, boolean loading, List list, String message, int flags) {
            list = (flags & 8) != 0 ? kotlin.collections.CollectionsKt.emptyList() : null;
            loading = (flags & 4) != 0 ? false : loading;
            message = (flags & 16) != 0 ? "" : null;
            this.title = null;
            this.phone = null;
            this.loading = loading;
            this.chatItems = list;
            this.message = message;
        }

        public ChatState() {
            this(null, null, false, null, null, 31);
        }

        /**
         * Two states are equal when all five fields match; null-safe comparison treats two nulls
         * as equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof ChatState)) {
                    return false;
                }

                ChatState that = (ChatState) other;
                if (!Intrinsics.areEqual(this.title, that.title) || !Intrinsics.areEqual(this.phone, that.phone)) {
                    return false;
                }

                if (this.loading != that.loading) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.chatItems, that.chatItems)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.message, that.message)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Combines the fields with multiplier 31; null fields add 0 and loading adds 1 or 0,
            // which keeps the result consistent with equals.
            int result = this.title != null ? this.title.hashCode() : 0;
            result = 31 * result + (this.phone != null ? this.phone.hashCode() : 0);
            result = 31 * result + (this.loading ? 1 : 0);
            result = 31 * result + (this.chatItems != null ? this.chatItems.hashCode() : 0);
            result = 31 * result + (this.message != null ? this.message.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("State(title=").append(this.title);
            sb.append(", phone=").append(this.phone);
            sb.append(", loading=").append(this.loading);
            sb.append(", chatItems=").append(this.chatItems);
            sb.append(", message=").append(this.message);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Inputs to the reducer; each subclass carries only the data its branch reads. The marker
     * constructor only delegates.
     */
    public static abstract class ChatAction {

        public ChatAction() {
        }

        public ChatAction(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * message is removed from chatItems by equality.
         */
        public static final class ClearMessage extends ChatAction {
            public final SendableTextMessage message;

            public ClearMessage(SendableTextMessage message) {
                super(null);
                this.message = message;
            }
        }

        public static final class MessageSending extends ChatAction {
            /**
             * Matched against SendableItem.id() to mark that item as SENDING.
             */
            public final int messageId;

            public MessageSending(int messageId) {
                super(null);
                this.messageId = messageId;
            }
        }

        public static final class MessageFailed extends ChatAction {
            public final int messageId;

            public MessageFailed(int messageId) {
                super(null);
                this.messageId = messageId;
            }
        }

        public static final class MessageSent extends ChatAction {
            /**
             * Holds a message id, matched against SendableItem.id(); createSendEffect fills it
             * from message.id.
             */
            public final int chatId;

            public MessageSent(int chatId) {
                super(null);
                this.chatId = chatId;
            }
        }

        public static final class ChatItemsLoaded extends ChatAction {
            /**
             * Replaces the list; the old failed sends are appended after these items.
             */
            public final List<MessageState> items;

            @SuppressWarnings("unchecked")
            public ChatItemsLoaded(List<? extends MessageState> items) {
                super(null);
                this.items = (List<MessageState>) items;
            }
        }

        public static final class TitleChanged extends ChatAction {
            /**
             * The reducer writes this value into ChatState.message, not into ChatState.title.
             */
            public final String title;

            public TitleChanged(String title) {
                super(null);
                this.title = title;
            }
        }

        public static final class ReceivedMessage extends ChatAction {
            /**
             * Supplies the title and phone of the driver or client, chosen by the profile mode.
             */
            public final AcceptedOrder contact;

            public ReceivedMessage(AcceptedOrder contact) {
                super(null);
                this.contact = contact;
            }
        }

        public static final class Idle extends ChatAction {
            /**
             * Shared instance; the reducer matches it by equality and sets loading to true. The
             * order stream also emits it first.
             */
            public static final Idle instance = new Idle();

            public Idle() {
                super(null);
            }
        }
    }
}
