/*
 * Runs one of four delivery-form actions on its owner, chosen by kind. Kind 0 submits the current
 * route and door-to-door choice, kind 1 finishes the form, and kinds 2 and 3 open an address input
 * screen for the from or to point. Kinds 0, 2 and 3 read state through
 * DeliveryFormViewModel.stateOf, and an unknown kind throws a NullPointerException.
 */
package unnamed;

public final class WorkerActionHandler extends Lambda implements Function1<UnitValue, UnitValue> {
  public final int kind;
  public final Object owner;

  public final UnitValue invoke(UnitValue it) {
    switch (this.kind) {
      case 0 : {
        // Builds a DeliveryInfo from the current state and pushes it to the tariffs subject
        // before closing the navigator.
        DeliveryInput
            param = new DeliveryInput(DeliveryFormViewModel.stateOf((DeliveryFormViewModel) this.owner).project, DeliveryFormViewModel.stateOf((DeliveryFormViewModel) this.owner).from, DeliveryFormViewModel.stateOf((DeliveryFormViewModel) this.owner).to);
        DeliveryInfo option =
            new DeliveryInfo(false, param, DeliveryFormViewModel.stateOf((DeliveryFormViewModel) this.owner).doorToDoorSelected);
        ((DeliveryFormViewModel) this.owner).tariffs.getUpdates().onResult(option);
        ((DeliveryFormViewModel) this.owner).navigator.close();
        return UnitValue.INSTANCE;
      }
      // Kind 1 only needs the owner to be a BaseFormViewModel.
      case 1 : {
        ((BaseFormViewModel) this.owner).finish();
        return UnitValue.INSTANCE;
      }
      case 2 : {
        // The AddressInputFragment instance is handed to analytics.cancelTask, not to the
        // navigator.
        Project project = DeliveryFormViewModel.stateOf((DeliveryFormViewModel) this.owner).project;
        GeoPoint selectedPoint = DeliveryFormViewModel.stateOf((DeliveryFormViewModel) this.owner).from.address.point;
        // When the from address has no point, the project's location is used instead.
        GeoPoint projectPoint = selectedPoint == null ? project.location : selectedPoint;
        ((DeliveryFormViewModel) this.owner).analytics.cancelTask(AddressInputFragment.Factory.newInstance(-2, project.id, projectPoint, true, false));
        return UnitValue.INSTANCE;
      }
      case 3 : {
        Project project = DeliveryFormViewModel.stateOf((DeliveryFormViewModel) this.owner).project;
        GeoPoint selectedPoint = DeliveryFormViewModel.stateOf((DeliveryFormViewModel) this.owner).to.address.point;
        // Mirrors kind 2 with the to address, -1 instead of -2, and true as the last argument.
        GeoPoint projectPoint = selectedPoint == null ? project.location : selectedPoint;
        ((DeliveryFormViewModel) this.owner).analytics.cancelTask(AddressInputFragment.Factory.newInstance(-1, project.id, projectPoint, true, true));
        return UnitValue.INSTANCE;
      }

      default : {
        throw null;
      }
    }
  }

  public WorkerActionHandler(int kind, Object owner) {
    super(1);
    this.kind = kind;
    this.owner = owner;
  }
}
