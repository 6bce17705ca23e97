/*
 * Reducer that derives the next registration ViewState from the current state and one Action,
 * building new page and cell lists instead of changing the ones it is given. Each branch calls
 * ViewState.copy with a mask whose set bits keep the old fields, so only the cleared bits take the
 * values passed. For example, 2043 differs from the full 2047 only in bit 4, so it replaces just
 * pages. Cell edits match cells by id across every page, so one change rebuilds all page and cell
 * lists. An action that no branch handles ends in UnreachableStateException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RegistrationStateReducer extends Lambda implements Function2<RegistrationViewModel.ViewState, RegistrationViewModel.Action, RegistrationViewModel.ViewState> {

  /**
   * The shared instance is what the view model hands to its ReducerStore.
   */
  public static final RegistrationStateReducer instance = new RegistrationStateReducer();

  public RegistrationViewModel.ViewState invoke(RegistrationViewModel.ViewState state, RegistrationViewModel.Action action) {
    // Mask 1279 leaves only error (0x100) and loading (0x200) open, so starting a load clears any
    // earlier error and sets loading to true.
    if (Equality.areEqual(action, RegistrationViewModel.Action.Idle.instance)) {
      return RegistrationViewModel.ViewState.copy(state, null, null, null, null, 0, null, null, false, null, true, null, 1279);
    } else if (action instanceof RegistrationViewModel.Action.PagesLoaded) {
      // Mask 1273 opens oldPages, pages, error and loading. Both lists get the loaded pages, which
      // makes oldPages the snapshot that DisplayModeChanged restores later; error is cleared and
      // loading ends.
      return RegistrationViewModel.ViewState.copy(state, null, ((RegistrationViewModel.Action.PagesLoaded) action).pages, ((RegistrationViewModel.Action.PagesLoaded) action).pages, null, 0, null, null, false, null, false, null, 1273);
    } else if (action instanceof RegistrationViewModel.Action.VehicleTypeSelected) {
      // Mask 1943 opens vehicleTypesPage, vehicleType and oldVehicleType. Giving both types the
      // same value makes vehicleTypeChanged false until a later VehicleTypeSet.
      return RegistrationViewModel.ViewState.copy(state, null, null, null, ((RegistrationViewModel.Action.VehicleTypeSelected) action).page, 0, ((RegistrationViewModel.Action.VehicleTypeSelected) action).vehicleType, ((RegistrationViewModel.Action.VehicleTypeSelected) action).vehicleType, false, null, false, null, 1943);
    } else if (action instanceof RegistrationViewModel.Action.LoadFailed) {
      // Same mask as Idle, but it stores the failure and sets loading to false.
      return RegistrationViewModel.ViewState.copy(state, null, null, null, null, 0, null, null, false, ((RegistrationViewModel.Action.LoadFailed) action).error, false, null, 1279);
    } else if (action instanceof RegistrationViewModel.Action.DisplayModeChanged) {
      // Mask 2042 opens type and pages. Switching the mode replaces pages with the oldPages
      // snapshot, so edits made since that snapshot are dropped.
      return RegistrationViewModel.ViewState.copy(state, ((RegistrationViewModel.Action.DisplayModeChanged) action).type, null, state.oldPages, null, 0, null, null, false, null, false, null, 2042);
    } else if (action instanceof RegistrationViewModel.Action.PageIndexChanged) {
      int index = ((RegistrationViewModel.Action.PageIndexChanged) action).index;
      // Mask 1903 opens currentPageIndex and isPageVehicleType. The flag is true only when the new
      // page has pageId 3 and a vehicle-type page exists; for example, pageId 3 with a null
      // vehicleTypesPage gives false. An index outside pages throws from get.
      return RegistrationViewModel.ViewState.copy(state, null, null, null, null, index, null, null, state.pages.get(index).pageId == 3 && state.vehicleTypesPage != null, null, false, null, 1903);
    } else if (action instanceof RegistrationViewModel.Action.VehicleTypeToggled) {
      // The toggled id is compared with the cell ids on every page, not only the current one, and
      // each matching cell is replaced by its cleared form.
      List<RegistrationPage> newPages = new ArrayList<>(CollectionUtils.sizeOrDefault(state.pages, 10));
      for (RegistrationPage page : state.pages) {
        List<Cell> newCells = new ArrayList<>(CollectionUtils.sizeOrDefault(page.cells, 10));
        for (Cell cell : page.cells) {
          newCells.add(cell.getId() == ((RegistrationViewModel.Action.VehicleTypeToggled) action).vehicleTypeId ? cell.cleared() : cell);
        }
        // Every page is rebuilt with its new cell list, even when none of its cells matched.
        newPages.add(RegistrationPage.copy(page, 0, null, newCells, 3));
      }
      return RegistrationViewModel.ViewState.copy(state, null, null, newPages, null, 0, null, null, false, null, false, null, 2043);
    } else if (action instanceof RegistrationViewModel.Action.TextChanged) {
      List<RegistrationPage> newPages = new ArrayList<>(CollectionUtils.sizeOrDefault(state.pages, 10));
      for (RegistrationPage page : state.pages) {
        List<Cell> newCells = new ArrayList<>(CollectionUtils.sizeOrDefault(page.cells, 10));
        for (Cell cell : page.cells) {
          // The action's index is compared with cell ids, not with list positions. The text is
          // stored as a Local value, with null as the second argument.
          newCells.add(!(cell.getId() == ((RegistrationViewModel.Action.TextChanged) action).index) ? cell : cell.withValue(new Either.Local<>(((RegistrationViewModel.Action.TextChanged) action).text), null));
        }
        newPages.add(RegistrationPage.copy(page, 0, null, newCells, 3));
      }
      return RegistrationViewModel.ViewState.copy(state, null, null, newPages, null, 0, null, null, false, null, false, null, 2043);
    } else if (action instanceof RegistrationViewModel.Action.ImageCaptured) {
      List<RegistrationPage> newPages = new ArrayList<>(CollectionUtils.sizeOrDefault(state.pages, 10));
      for (RegistrationPage page : state.pages) {
        List<Cell> newCells = new ArrayList<>(CollectionUtils.sizeOrDefault(page.cells, 10));
        for (Cell cell : page.cells) {
          // The captured file goes into LocalStorage, which keeps it distinct from the
          // RemoteStorage value that FieldEdited stores.
          newCells.add(!(cell.getId() == ((RegistrationViewModel.Action.ImageCaptured) action).index) ? cell : cell.withValue(new Either.Local<>(new Storage.LocalStorage(((RegistrationViewModel.Action.ImageCaptured) action).file)), null));
        }
        newPages.add(RegistrationPage.copy(page, 0, null, newCells, 3));
      }
      return RegistrationViewModel.ViewState.copy(state, null, null, newPages, null, 0, null, null, false, null, false, null, 2043);
    } else if (action instanceof RegistrationViewModel.Action.ItemChanged) {
      List<RegistrationPage> newPages = new ArrayList<>(CollectionUtils.sizeOrDefault(state.pages, 10));
      for (RegistrationPage page : state.pages) {
        List<Cell> newCells = new ArrayList<>(CollectionUtils.sizeOrDefault(page.cells, 10));
        for (Cell cell : page.cells) {
          // There is no id check here: every CarValue cell on every page receives the chosen pair
          // as a Local value.
          newCells.add(!(cell instanceof CarValue) ? cell : CarValue.copy((CarValue) cell, 0, false, new Either.Local<>(((RegistrationViewModel.Action.ItemChanged) action).value), null, null, 19));
        }
        newPages.add(RegistrationPage.copy(page, 0, null, newCells, 3));
      }
      return RegistrationViewModel.ViewState.copy(state, null, null, newPages, null, 0, null, null, false, null, false, null, 2043);
    } else if (Equality.areEqual(action, RegistrationViewModel.Action.Refresh.instance)) {
      List<RegistrationPage> newPages = new ArrayList<>(CollectionUtils.sizeOrDefault(state.pages, 10));
      int index = 0;
      for (RegistrationPage page : state.pages) {
        // Post-increment makes i this page's position for the comparison with currentPageIndex.
        // With the default of -1, no page matches and nothing is cleared.
        int i = index++;
        if (i == state.currentPageIndex) {
          List<Cell> newCells = new ArrayList<>(CollectionUtils.sizeOrDefault(page.cells, 10));
          for (Cell cell : page.cells) {
            // Only the current page has its cells cleared; the other pages are added unchanged.
            newCells.add(cell.cleared());
          }
          page = RegistrationPage.copy(page, 0, null, newCells, 3);
        }
        newPages.add(page);
      }
      return RegistrationViewModel.ViewState.copy(state, null, null, newPages, null, 0, null, null, false, null, false, null, 2043);
    } else if (action instanceof RegistrationViewModel.Action.FieldEdited) {
      List<RegistrationPage> newPages = new ArrayList<>(CollectionUtils.sizeOrDefault(state.pages, 10));
      for (RegistrationPage page : state.pages) {
        List<Cell> newCells = new ArrayList<>(CollectionUtils.sizeOrDefault(page.cells, 10));
        for (Cell cell : page.cells) {
          // The key and value are stored together as RemoteStorage, wrapped in a Local value.
          newCells.add(!(cell.getId() == ((RegistrationViewModel.Action.FieldEdited) action).index) ? cell : cell.withValue(new Either.Local<>(new Storage.RemoteStorage(((RegistrationViewModel.Action.FieldEdited) action).key, ((RegistrationViewModel.Action.FieldEdited) action).value)), null));
        }
        newPages.add(RegistrationPage.copy(page, 0, null, newCells, 3));
      }
      return RegistrationViewModel.ViewState.copy(state, null, null, newPages, null, 0, null, null, false, null, false, null, 2043);
    } else if (action instanceof RegistrationViewModel.Action.UploadingImages) {
      // Mask 1023 opens only syncStatus. Here it becomes a string resource formatted with the
      // upload position and total, for example index 2 and count 5.
      return RegistrationViewModel.ViewState.copy(state, null, null, null, null, 0, null, null, false, null, false, new UiText.ResourceText(com.vtaxi.app.R.string.registration_uploading_images, new Object[]{((RegistrationViewModel.Action.UploadingImages) action).index, ((RegistrationViewModel.Action.UploadingImages) action).count}), 1023);
    } else if (action instanceof RegistrationViewModel.Action.Failure) {
      // Clears syncStatus and leaves every other field as it was.
      return RegistrationViewModel.ViewState.copy(state, null, null, null, null, 0, null, null, false, null, false, null, 1023);
    } else if (Equality.areEqual(action, RegistrationViewModel.Action.UpdatingCells.instance)) {
      // Status text that takes no format arguments.
      return RegistrationViewModel.ViewState.copy(state, null, null, null, null, 0, null, null, false, null, false, new UiText.ResourceText(com.vtaxi.app.R.string.registration_updating_cells, new Object[0]), 1023);
    } else if (action instanceof RegistrationViewModel.Action.ListModeSet) {
      // Mask 1020 opens type, oldPages and syncStatus. The mode becomes LIST, the current pages
      // become the snapshot that DisplayModeChanged restores, and the status is cleared.
      return RegistrationViewModel.ViewState.copy(state, RegistrationViewModel.ViewState.DisplayMode.LIST, state.pages, null, null, 0, null, null, false, null, false, null, 1020);
    } else if (action instanceof RegistrationViewModel.Action.ErrorsReceived) {
      List<RegistrationPage> newPages = new ArrayList<>(CollectionUtils.sizeOrDefault(state.pages, 10));
      for (RegistrationPage page : state.pages) {
        List<Cell> newCells = new ArrayList<>(CollectionUtils.sizeOrDefault(page.cells, 10));
        for (Cell cell : page.cells) {
          TaggedValue error = null;
          // The first error whose code equals the cell id wins; the search is a linear scan for
          // each cell.
          for (TaggedValue candidate : ((RegistrationViewModel.Action.ErrorsReceived) action).errors) {
            if (candidate.code == cell.getId()) {
              error = candidate;
              break;
            }
          }
          // A cell with no matching error loses any earlier error, so each ErrorsReceived replaces
          // the previous set rather than adding to it. Mask 1019 then opens pages and syncStatus.
          newCells.add(error != null ? Cell.withValue$default(cell, null, new UiText.PlainText(error.message), 1, null) : cell.withoutError());
        }
        newPages.add(RegistrationPage.copy(page, 0, null, newCells, 3));
      }
      return RegistrationViewModel.ViewState.copy(state, null, null, newPages, null, 0, null, null, false, null, false, null, 1019);
    } else if (action instanceof RegistrationViewModel.Action.VehicleTypeSet) {

      VehicleType vehicleType = ((RegistrationViewModel.Action.VehicleTypeSet) action).vehicleType;
      // This page may be null, as in the default state or when only the AUTO cell was built; in
      // that case no cell is touched and null is stored back.
      RegistrationPage page = state.vehicleTypesPage;

      if (page != null) {
        List<Cell> newCells = new ArrayList<>(CollectionUtils.sizeOrDefault(page.cells, 10));
        for (Cell cell : page.cells) {
          if (cell instanceof VehicleFieldState) {
            if (cell.getId() == vehicleType.code) {
              // Every vehicle cell takes the new type's name as its value. Only the cell whose id
              // equals the type's code gets true as its last flag.
              cell = VehicleFieldState.copy((VehicleFieldState) cell, 0, false, new Either.Local<>(vehicleType.name()), null, true, 3);
            } else {
              cell = VehicleFieldState.copy((VehicleFieldState) cell, 0, false, new Either.Local<>(vehicleType.name()), null, false, 3);
            }
          }
          newCells.add(cell);
        }
        page = RegistrationPage.copy(page, 0, null, newCells, 3);
      }

      // Mask 2007 opens vehicleTypesPage and vehicleType but keeps oldVehicleType, so picking a
      // type other than the old one makes vehicleTypeChanged true.
      return RegistrationViewModel.ViewState.copy(state, null, null, null, page, 0, vehicleType, null, false, null, false, null, 2007);
    } else if (action instanceof RegistrationViewModel.Action.ClearSelection) {
      List pages;
      // After a type change, the cells of pages with pageId 3 are reset through withValue$default;
      // otherwise pages fall back to the oldPages snapshot.
      if (state.vehicleTypeChanged) {
        List<RegistrationPage> newPages = new ArrayList<>(CollectionUtils.sizeOrDefault(state.pages, 10));
        for (RegistrationPage page : state.pages) {
          if (page.pageId == 3) {
            List<Cell> newCells = new ArrayList<>(CollectionUtils.sizeOrDefault(page.cells, 10));
            for (Cell cell : page.cells) {
              newCells.add(Cell.withValue$default(cell, null, null, 2, null));
            }
            page = RegistrationPage.copy(page, 0, null, newCells, 3);
          }
          newPages.add(page);
        }
        pages = newPages;
      } else {
        pages = state.oldPages;
      }
      // Mask 1915 opens pages and isPageVehicleType, so the flag ends up false.
      return RegistrationViewModel.ViewState.copy(state, null, null, pages, null, 0, null, null, false, null, false, null, 1915);
    } else if (action instanceof RegistrationViewModel.Action.ValidationError) {

      RegistrationViewModel.Action.ValidationError validationError = (RegistrationViewModel.Action.ValidationError) action;
      List<RegistrationPage> newPages = new ArrayList<>(CollectionUtils.sizeOrDefault(state.pages, 10));
      for (RegistrationPage page : state.pages) {
        List<Cell> newCells = new ArrayList<>(CollectionUtils.sizeOrDefault(page.cells, 10));
        for (Cell cell : page.cells) {
          // The raw value is read from every cell before the id test. Any cell holding an Either
          // that is neither Remote nor Local therefore throws, and a null value gives null.
          Either value = (Either) cell.getValue();
          Object rawValue;
          if (value instanceof Either.Remote) {
            rawValue = ((Either.Remote) value).remote;
          } else if (value instanceof Either.Local) {
            rawValue = ((Either.Local) value).local;
          } else {
            if (value != null) {
              throw new UnreachableStateException();
            }
            rawValue = null;
          }
          if (cell.getId() == validationError.index) {
            Either newValue;
            // If the cell already holds the message, its existing Either is kept; otherwise the
            // message becomes a new Local value. In both cases the second argument is null.
            if (rawValue != null && Equality.areEqual(rawValue, validationError.message)) {
              newValue = (Either) cell.getValue();
            } else {
              newValue = new Either.Local<>(validationError.message);
            }
            cell = cell.withValue(newValue, null);
          }
          newCells.add(cell);
        }
        newPages.add(RegistrationPage.copy(page, 0, null, newCells, 3));
      }
      return RegistrationViewModel.ViewState.copy(state, null, null, newPages, null, 0, null, null, false, null, false, null, 2043);
    }

    // Reached only when no branch above matches the action.
    throw new UnreachableStateException();
  }

  public RegistrationStateReducer() {
    // Arity 2, for the state and the action.
    super(2);
  }
}
