package unnamed;

import android.os.Binder;

import ru.syrelio.services.driver.DriverService;

/**
 * Binder whose only content is the DriverService it is built with, for callers to read.
 */
public final class DriverServiceBinder extends Binder {

  public final DriverService service;

  public DriverServiceBinder(DriverService service) {
    this.service = service;
  }
}
