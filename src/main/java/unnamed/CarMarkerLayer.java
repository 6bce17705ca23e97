/*
 * Keeps one map marker per car id in step with the latest list of car locations. onItems compares
 * the new list with the previous one by id. New cars get a centred marker with a random heading,
 * and cars that have gone lose their marker. Cars whose location changed turn to face their travel
 * bearing over 1 s, then glide to the new spot over 9 s. onItems and clear share the id-to-marker
 * map and the list of running animators, and each update cancels the animations still running from
 * the one before.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.location.Location;
import android.os.RemoteException;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class CarMarkerLayer implements ListListener {
     public final Context context;
     public final MapWrapper markerFactory;
     public List<CarLocation> markers;
     /**
      * Car id to marker on the map; moved cars are looked up here, so an id present in the
      * previous list must still have its entry.
      */
     public final Map<Integer, MapMarker> animations;
     /**
      * Animators started by the last update, kept so the next update or clear can cancel them.
      */
     public final List<Animator> runningAnimators;

     public CarMarkerLayer(CarouselView view, Context context) {
          this.context = context;
          this.markerFactory = ((GoogleMapHolder) view).map;
          this.markers = java.util.Collections.emptyList();
          this.animations = new LinkedHashMap<>();
          this.runningAnimators = new ArrayList<>();
     }

     @Override
     public void onItems(List<CarLocation> newMarkers) {
          // Only a check on the same list instance; an equal but new list still goes through the
          // full comparison.
          if (this.markers == newMarkers) {
               return;
          }
          // A cancelled animator leaves its marker wherever the last frame put it, and the move
          // below reads the start position back from the marker, so an interrupted car continues
          // from where it stopped.
          Iterator<Animator> animatorIterator = this.runningAnimators.iterator();
          while (animatorIterator.hasNext()) {
               animatorIterator.next().cancel();
          }
          this.runningAnimators.clear();

          // cars that appear for the first time get a new marker
          List<CarLocation> added = new ArrayList<>(newMarkers);
          // The copy of the new list is filtered once for each previous car, so only the cars left
          // over get markers.
          for (CarLocation old : this.markers) {
               CollectionUtils.clearWith(added, new ExistingCarFilter(old), true);
          }
          for (CarLocation car : added) {
               MarkerOptionsCompat options = new MarkerOptionsCompat();
               options.icon = ParcelReader.iconFromBitmap(TaxiUtils.createCarBitmap(this.context, car.vehicleType, car.colorRgb));
               // An anchor of 0.5/0.5 centres the icon on the position, so rotation turns the car
               // about its middle.
               options.anchorU = 0.5F;
               options.anchorV = 0.5F;
               // A first sighting has no known direction, so the heading is random from 0 to 359;
               // the upper bound 360 is exclusive.
               options.rotation = kotlin.random.Random.Default.nextInt(0, 360);
               options.setPosition(Preconditions.toLatLng(car.location));
               options.zIndex = 1.0F;
               options.flat = false;
               this.animations.put(car.id, this.markerFactory.addMarker(options));
          }

          // cars that are gone lose their marker
          List<CarLocation> removed = new ArrayList<>(this.markers);
          for (CarLocation car : newMarkers) {
               CollectionUtils.clearWith(removed, new RemainingCarFilter(car), true);
          }
          for (CarLocation car : removed) {
               // A missing entry is skipped, so an id with no marker is tolerated here.
               MapMarker marker = this.animations.remove(Integer.valueOf(car.id));
               if (marker != null) {
                    marker.remove();
               }
          }

          // cars whose location changed are animated to the new position
          LinkedHashSet<CarLocation> moved = new LinkedHashSet<>();
          // The previous entry is found by id with a linear scan, which costs each new car one
          // pass over the old list; a car with no previous entry is never treated as moved.
          for (CarLocation car : newMarkers) {
               CarLocation previous = null;
               for (CarLocation old : this.markers) {
                    if (old.id == car.id) {
                         previous = old;
                         break;
                    }
               }
               if (previous != null && !Equality.areEqual(previous.location, car.location)) {
                    moved.add(car);
               }
          }

          for (CarLocation car : moved) {
               MapMarker marker = this.animations.get(car.id);
               if (marker == null) {
                    // Unlike removal, a moved car with no stored marker is an error.
                    throw new IllegalArgumentException("Required value was null.");
               }
               LatLng fromPosition;
               try {
                    fromPosition = marker.delegate.getPosition();
               } catch (RemoteException e) {
                    // The unchecked RemoteException from the map delegate is wrapped so it
                    // propagates out of onItems.
                    throw new MapRuntimeException(e);
               }
               LatLng toPosition = Preconditions.toLatLng(car.location);
               float fromRotation;
               try {
                    fromRotation = marker.delegate.getRotation();
               } catch (RemoteException e) {
                    throw new MapRuntimeException(e);
               }
               float[] results = new float[3];
               Location.distanceBetween(fromPosition.latitude, fromPosition.longitude, toPosition.latitude, toPosition.longitude, results);
               // distanceBetween fills in distance, initial bearing and final bearing; the initial
               // bearing in degrees becomes the target rotation, for example 90 for a move due
               // east.
               float bearing = results[1];
               ValueAnimator rotationAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
               rotationAnimator.setDuration(1000L);
               rotationAnimator.setInterpolator(new LinearInterpolator());
               rotationAnimator.addUpdateListener(new RotationUpdateListener(bearing, fromRotation, marker));
               ValueAnimator moveAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
               moveAnimator.setDuration(9000L);
               moveAnimator.setInterpolator(new LinearInterpolator());
               moveAnimator.addUpdateListener(new PositionUpdateListener(toPosition, fromPosition, marker));
               AnimatorSet markerAnimator = new AnimatorSet();
               // The turn finishes before the move starts, so each car takes 10 s in all, unless
               // the next update cancels it first.
               markerAnimator.playSequentially(rotationAnimator, moveAnimator);
               markerAnimator.start();
               this.runningAnimators.add(markerAnimator);
          }

          // The list is stored only after all diffing, so the next call compares against this one.
          this.markers = newMarkers;
     }

     @Override
     public void clear() {
          // Resetting to an empty list makes the next onItems treat every car as new.
          this.markers = java.util.Collections.emptyList();
          Iterator<MapMarker> markerIterator = this.animations.values().iterator();

          while (markerIterator.hasNext()) {
               markerIterator.next().remove();
          }

          this.animations.clear();
          Iterator<Animator> animatorIterator = this.runningAnimators.iterator();

          while (animatorIterator.hasNext()) {
               animatorIterator.next().cancel();
          }

          this.runningAnimators.clear();
     }
}
