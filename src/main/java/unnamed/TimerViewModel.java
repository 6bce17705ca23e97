/*
 * View model built around one news item. Its store starts from an Action made from the news, keeps
 * that first argument through ResultSelector and takes no extra source. The constructor subscribes
 * to the store's state stream through StateValueSelector, throttled to 500 ms, with ResetHandler,
 * which clears the task queue, among its handlers, and puts the subscription into disposables.
 * Each start logs an analytics event with the news id, title and the seconds since construction.
 */
package unnamed;

import org.threeten.bp.Instant;

public final class TimerViewModel extends BaseViewModel<Action, Object, StateStore> {
   public final News news;
   public final TaskQueue2 taskQueue;
   public final ReducerStore store;
   public final Instant createdAt;

   public TimerViewModel(News news, TaskQueue2 taskQueue) {
      super();
      this.news = news;
      this.taskQueue = taskQueue;
      this.store = new ReducerStore<>(new Action(news), ResultSelector.INSTANCE, EmptySource.INSTANCE);
      // createdAt is fixed here, so every start reports time since construction, not since the
      // previous start; built at time t and started 45 seconds later, it logs seconds 45.
      this.createdAt = Instant.now();
      this.disposables.add(Rx.subscribeWithHandlers(Rx.throttle(this.addBinding(StateValueSelector.INSTANCE), 500L), false, null, null, null, new ResetHandler(), 15));
   }

   @Override
   public ReducerStore getStore() {
      return this.store;
   }

   @Override
   public void start() {
      super.start();
      Pair3[] pairs = new Pair3[3];
      Integer id = this.news.id;
      pairs[0] = new Pair3("id", id);
      String title = this.news.title;
      pairs[1] = new Pair3("title", title);
      Long seconds = Duration.between(this.createdAt, Instant.now()).seconds;
      pairs[2] = new Pair3("seconds", seconds);
      // The event name is a fixed string, and the map holds the keys id, title and seconds.
      Analytics.logEvent("\u0412\u0440\u0435\u043c\u044f\u043f\u0440\u043e\u0432\u043e\u0436\u0434\u0435\u043d\u0438\u0435 \u043d\u0430 \u044d\u043a\u0440\u0430\u043d\u0435 \u043d\u043e\u0432\u043e\u0441\u0442\u0438", CollectionUtils.mapOf(pairs));
   }

   final class ResetHandler extends Lambda implements Function1<UnitValue, UnitValue> {
      @Override
      public Object invoke(Object value) {
         UnitValue unit = (UnitValue)value;
         TimerViewModel.this.taskQueue.clear();
         return UnitValue.INSTANCE;
      }

      ResetHandler() {
         super(1);
      }
   }
}
