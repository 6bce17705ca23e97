/*
 * Reducer that turns each booster action into a new State through State.copy, whose mask bits keep
 * fields of the old state. Load results replace the package list and restyle each item with the
 * project's currency symbol and needDiv flag. Purchase results restyle the current list and set a
 * flag on the bought package. Loading and purchase-start actions only change flags. Any other
 * action, or an Outcome that is neither Failure nor Success, throws UnreachableStateException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class PackagesReducer extends Lambda implements Function2<BoosterPackagesStore.State, BoosterPackagesStore.Action, BoosterPackagesStore.State> {

  public static final PackagesReducer INSTANCE = new PackagesReducer();

  public PackagesReducer() {
    super(2);
  }

  public BoosterPackagesStore.State invoke(BoosterPackagesStore.State state, BoosterPackagesStore.Action action) {
    if (action instanceof BoosterPackagesStore.Action.PackagesResult) {
      Outcome result = ((BoosterPackagesStore.Action.PackagesResult) action).result;
      if (result instanceof Outcome.Failure) {
        // Mask 21 (1+4+16) keeps packages, purchaseLoading and project. packagesLoading becomes
        // false and the error is the failure's.
        return BoosterPackagesStore.State.copy(
            state,
            null,
            false,
            false,
            (Throwable) ((Outcome.Failure) result).error,
            null,
            21
        );
      }
      if (!(result instanceof Outcome.Success)) {
        throw new UnreachableStateException();
      }
      Iterable<ImageMetrics.Item> list = (Iterable<ImageMetrics.Item>) ((Outcome.Success) result).value;

      // Initial capacity is the list's size, or 10 when collectionSizeOrDefault cannot tell it.
      ArrayList<ImageMetrics.Item> arrayList = new ArrayList<>(Preconditions.collectionSizeOrDefault(list, 10));
      for (final ImageMetrics.Item item : list) {
        final Project project = state.project;

        // Uses the fixed symbol literal when there is no project or the project's symbol is null.
        String str = project != null ? project.currencySymbol : null;
        if (str == null) {
          str = "\u20bd";
        }
        // Mask 1663 leaves bits 128 and 256 clear, the positions of the symbol and needDiv
        // arguments; every other position has its bit set.
        arrayList.add(
            ImageMetrics.Item.copy$default(
                item,
                0,
                null,
                null,
                0,
                0,
                false,
                false,
                str,
                project != null ? project.needDiv : false,
                null,
                0,
                1663
            )
        );
      }
      // Mask 20 (4+16) keeps purchaseLoading and project. It stores the new list and clears
      // packagesLoading and the error.
      return BoosterPackagesStore.State.copy(
          state,
          arrayList,
          false,
          false,
          null,
          null,
          20
      );
    }

    if (action instanceof BoosterPackagesStore.Action.PurchaseResult) {
      Outcome result2 = ((BoosterPackagesStore.Action.PurchaseResult) action).result;
      if (result2 instanceof Outcome.Failure) {
        // Mask 27 (1+2+8+16) keeps everything except purchaseLoading, which becomes false.
        return BoosterPackagesStore.State.copy(
            state,
            null,
            false,
            false,
            null,
            null,
            27
        );
      }
      if (!(result2 instanceof Outcome.Success)) {
        throw new UnreachableStateException();
      }
      // Iterated directly, so packages must not be null. The initial state supplies an empty list,
      // and every mask here either keeps packages or sets a built list.
      Iterable packages = state.packages;
      ArrayList<ImageMetrics.Item> arrayList2 = new ArrayList<>(Preconditions.collectionSizeOrDefault(packages, 10));
      Iterator packageIterator = packages.iterator();
      while (packageIterator.hasNext()) {
        ImageMetrics.Item pkg = (ImageMetrics.Item) packageIterator.next();
        // For a Success value of 7, only the item with id 7 takes the first branch.
        boolean purchased = pkg.id == ((Number) ((Outcome.Success) result2).value).intValue();
        Project project = state.project;
        String currencySymbol = project != null ? project.currencySymbol : null;
        if (currencySymbol == null) {
          currencySymbol = "\u20bd";
        }
        if (purchased) {
          // Mask 1599 is 1663 with bit 64 also clear, so the true argument in that position
          // applies only to the purchased item.
          arrayList2.add(
              ImageMetrics.Item.copy$default(
                  pkg,
                  0,
                  null,
                  null,
                  0,
                  0,
                  false,
                  true,
                  currencySymbol,
                  project != null ? project.needDiv : false,
                  null,
                  0,
                  1599
              )
          );
        } else {
          arrayList2.add(
              ImageMetrics.Item.copy$default(
                  pkg,
                  0,
                  null,
                  null,
                  0,
                  0,
                  false,
                  false,
                  currencySymbol,
                  project != null ? project.needDiv : false,
                  null,
                  0,
                  1663
              )
          );
        }
      }
      // Mask 26 (2+8+16) keeps packagesLoading, the error and project. It stores the new list and
      // clears purchaseLoading.
      return BoosterPackagesStore.State.copy(
          state,
          arrayList2,
          false,
          false,
          null,
          null,
          26
      );
    }
    if (Equality.areEqual(action, BoosterPackagesStore.Action.PackagesLoading.instance)) {
      // Mask 21 keeps packages, purchaseLoading and project. It sets packagesLoading true and
      // clears any previous error.
      return BoosterPackagesStore.State.copy(
          state,
          null,
          true,
          false,
          null,
          null,
          21
      );
    }
    if (Equality.areEqual(action, BoosterPackagesStore.Action.PurchaseStarted.instance)) {
      // Mask 27 keeps all fields except purchaseLoading, which becomes true.
      return BoosterPackagesStore.State.copy(
          state,
          null,
          false,
          true,
          null,
          null,
          27
      );
    }
    throw new UnreachableStateException();
  }
}
