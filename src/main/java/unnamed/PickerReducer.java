/*
 * Computes the next picker State from the current State and an action without changing the current
 * one. Each branch calls State.copy with a mask whose cleared bits mark the fields it replaces;
 * all other fields are kept. Selections and query edits replace one field, Loaded actions store a
 * list or an error and end loading, Loading starts loading, and PrevStep and NextStep move between
 * pages. An action it doesn't recognise, or an Outcome that is neither Success nor Failure, throws
 * UnreachableStateException.
 */
package unnamed;

import java.util.List;

import unnamed.CarPickerViewModel.Action;

public final class PickerReducer extends Lambda implements Function2<CarPickerViewModel.State, Action, CarPickerViewModel.State> {
  public static final PickerReducer INSTANCE = new PickerReducer();

  public PickerReducer() {
    super(2);
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    CarPickerViewModel.State state = (CarPickerViewModel.State) p1;
    Action action = (Action) p2;
    CarPickerViewModel.State newState = state;
    CarPickerViewModel.State.Step models = CarPickerViewModel.State.Step.MODELS;
    if (action instanceof Action.QueryChanged) {
      // 2045 clears only bit 2, so query is replaced and everything else, including the loaded
      // lists, is kept.
      newState = CarPickerViewModel.State.copy(state, (CarPickerViewModel.State.Step)null, ((Action.QueryChanged)action).query, (ColorItem)null, (ModelItem)null, (BrandItem)null, (List)null, (List)null, (List)null, (Throwable)null, false, false, 2045);
    } else if (action instanceof Action.ColorSelected) {
      // 2043 clears only bit 4, replacing color.
      newState = CarPickerViewModel.State.copy(state, (CarPickerViewModel.State.Step)null, (String)null, ((Action.ColorSelected)action).color, (ModelItem)null, (BrandItem)null, (List)null, (List)null, (List)null, (Throwable)null, false, false, 2043);
    } else if (action instanceof Action.BrandSelected) {
      // 2023 clears bits 8 and 16: brand takes the new value and model becomes null, so picking a
      // brand drops any earlier model choice.
      newState = CarPickerViewModel.State.copy(state, (CarPickerViewModel.State.Step)null, (String)null, (ColorItem)null, (ModelItem)null, ((Action.BrandSelected)action).brand, (List)null, (List)null, (List)null, (Throwable)null, false, false, 2023);
    } else if (action instanceof Action.ModelSelected) {
      // 2039 clears only bit 8, replacing model.
      newState = CarPickerViewModel.State.copy(state, (CarPickerViewModel.State.Step)null, (String)null, (ColorItem)null, ((Action.ModelSelected)action).model, (BrandItem)null, (List)null, (List)null, (List)null, (Throwable)null, false, false, 2039);
    } else {
      Outcome result;
      if (action instanceof Action.ColorsLoaded) {
        result = ((Action.ColorsLoaded)action).colors;
        if (result instanceof Outcome.Failure) {
          // 1279 clears bits 256 and 512: error becomes the thrown value and loading becomes
          // false, while the lists loaded earlier stay. All three Failure branches use this mask.
          newState = CarPickerViewModel.State.copy(state, (CarPickerViewModel.State.Step)null, (String)null, (ColorItem)null, (ModelItem)null, (BrandItem)null, (List)null, (List)null, (List)null, (Throwable)((Outcome.Failure)result).error, false, false, 1279);
        } else {
          if (!(result instanceof Outcome.Success)) {
            throw new UnreachableStateException();
          }

          // 1503 clears bits 32 and 512: colors takes the loaded list and loading ends. error is
          // kept, so an earlier failure is still present after a success.
          newState = CarPickerViewModel.State.copy(state, (CarPickerViewModel.State.Step)null, (String)null, (ColorItem)null, (ModelItem)null, (BrandItem)null, (List)((Outcome.Success)result).value, (List)null, (List)null, (Throwable)null, false, false, 1503);
        }
      } else if (action instanceof Action.ModelsLoaded) {
        result = ((Action.ModelsLoaded)action).models;
        if (result instanceof Outcome.Failure) {
          newState = CarPickerViewModel.State.copy(state, (CarPickerViewModel.State.Step)null, (String)null, (ColorItem)null, (ModelItem)null, (BrandItem)null, (List)null, (List)null, (List)null, (Throwable)((Outcome.Failure)result).error, false, false, 1279);
        } else {
          if (!(result instanceof Outcome.Success)) {
            throw new UnreachableStateException();
          }

          // 1407 clears bits 128 and 512, replacing models and ending loading.
          newState = CarPickerViewModel.State.copy(state, (CarPickerViewModel.State.Step)null, (String)null, (ColorItem)null, (ModelItem)null, (BrandItem)null, (List)null, (List)null, (List)((Outcome.Success)result).value, (Throwable)null, false, false, 1407);
        }
      } else if (action instanceof Action.BrandsLoaded) {
        result = ((Action.BrandsLoaded)action).brands;
        if (result instanceof Outcome.Failure) {
          newState = CarPickerViewModel.State.copy(state, (CarPickerViewModel.State.Step)null, (String)null, (ColorItem)null, (ModelItem)null, (BrandItem)null, (List)null, (List)null, (List)null, (Throwable)((Outcome.Failure)result).error, false, false, 1279);
        } else {
          if (!(result instanceof Outcome.Success)) {
            throw new UnreachableStateException();
          }

          // 1471 clears bits 64 and 512, replacing brands and ending loading.
          newState = CarPickerViewModel.State.copy(state, (CarPickerViewModel.State.Step)null, (String)null, (ColorItem)null, (ModelItem)null, (BrandItem)null, (List)null, (List)((Outcome.Success)result).value, (List)null, (Throwable)null, false, false, 1471);
        }
      } else if (Equality.areEqual(action, Action.Loading.INSTANCE)) {
        // 1277 clears bits 2 and 512: loading becomes true and query is reset to null.
        newState = CarPickerViewModel.State.copy(state, (CarPickerViewModel.State.Step)null, (String)null, (ColorItem)null, (ModelItem)null, (BrandItem)null, (List)null, (List)null, (List)null, (Throwable)null, true, false, 1277);
      } else if (Equality.areEqual(action, Action.PrevStep.INSTANCE)) {
        // Going back: COLORS -> MODELS -> BRANDS; BRANDS stays.
        switch(state.page.ordinal()) {
        // Ordinals follow the enum: 0 COLORS, 1 BRANDS, 2 MODELS. page must be non-null here, or
        // ordinal() throws. Mask 1788 clears bits 1, 2 and 256, so the page changes and query and
        // error are cleared, while lists, selections and loading are kept.
        case 0:
          newState = CarPickerViewModel.State.copy(state, models, (String)null, (ColorItem)null, (ModelItem)null, (BrandItem)null, (List)null, (List)null, (List)null, (Throwable)null, false, false, 1788);
          break;
        case 1:
          break;
        case 2:
          newState = CarPickerViewModel.State.copy(state, CarPickerViewModel.State.Step.BRANDS, (String)null, (ColorItem)null, (ModelItem)null, (BrandItem)null, (List)null, (List)null, (List)null, (Throwable)null, false, false, 1788);
          break;
        default:
          throw new UnreachableStateException();
        }
      } else {
        // Any action not matched above reaches this check and throws unless it is NextStep.
        if (!Equality.areEqual(action, Action.NextStep.INSTANCE)) {
          throw new UnreachableStateException();
        }

        // Going forward: BRANDS -> MODELS -> COLORS; COLORS stays.
        switch(state.page.ordinal()) {
        case 0:
          break;
        case 1:
          // 2044 clears bits 1 and 2: the page changes and query resets, but unlike PrevStep this
          // keeps the error.
          newState = CarPickerViewModel.State.copy(state, models, (String)null, (ColorItem)null, (ModelItem)null, (BrandItem)null, (List)null, (List)null, (List)null, (Throwable)null, false, false, 2044);
          break;
        case 2:
          newState = CarPickerViewModel.State.copy(state, CarPickerViewModel.State.Step.COLORS, (String)null, (ColorItem)null, (ModelItem)null, (BrandItem)null, (List)null, (List)null, (List)null, (Throwable)null, false, false, 2044);
          break;
        default:
          throw new UnreachableStateException();
        }
      }
    }

    return newState;
  }
}
