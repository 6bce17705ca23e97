package unnamed;

public interface SessionProvider extends Startable {

  StatisticsViewModel getScope();

}
