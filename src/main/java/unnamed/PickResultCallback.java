/*
 * Receives the activity results for ImagePicker's two launchers. On a result code of -1, it
 * restores any saved pending request, clears it, and passes a File with the request code to the
 * picker's listener. Any other result code clears the pending fields. Failures reach the user as
 * an ImageException and are logged.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;

// kind 0 handles camera results, kind 1 gallery results
public final class PickResultCallback<O> implements ActivityResultCallback<ActivityResult> {

   public final int kind;
   /**
    * The owner must be an ImagePicker; it is cast at each use.
    */
   public final Object owner;

   public PickResultCallback(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onActivityResult(ActivityResult result) {
      int kind = this.kind;
      if(kind != 0) {
         if(kind == 1) {
            // -1 is Activity.RESULT_OK.
            if(result.getResultCode() == -1) {
               // If the fragment was recreated while the picker app ran, the fields are null, and
               // this refills them from saved state.
               ImagePicker.restoreState((ImagePicker)this.owner);
               Integer requestCode = ((ImagePicker)this.owner).requestCode;
               if(requestCode != null) {
                  int intValue = requestCode.intValue();
                  ((ImagePicker)this.owner).requestCode = null;
                  ImagePicker picker = (ImagePicker)this.owner;
                  try {
                     Intent intent = result.getData();
                     Uri uri;
                     // A missing data intent and a missing URI are both reported as an
                     // ImageException without a cause.
                     if(intent != null) {
                        uri = intent.getData();
                     } else {
                        uri = null;
                     }

                     if(uri != null) {
                        // The chosen content is copied into a file, and the listener receives that
                        // copy rather than the URI.
                        File file = TaxiUtils.copyUriToFile(picker.fragment.requireContext(), uri);
                        ((ImagePicker)this.owner).listener.onFilePicked(intValue, file);
                     } else {
                        ((ImagePicker)this.owner).dialogContract.showError(new ImageException());
                     }
                  } catch (Throwable t) {
                     ((ImagePicker)this.owner).dialogContract.showError(new ImageException(t));
                     Analytics.log(t);
                  }
               }
            } else {
               ((ImagePicker)this.owner).requestCode = null;
            }

         } else {
            throw null;
         }
      } else {
         // The camera wrote into the file created before launch, so the stored path is what gets
         // delivered.
         if(result.getResultCode() == -1) {
            ImagePicker.restoreState((ImagePicker)this.owner);
            Integer requestCode = ((ImagePicker)this.owner).requestCode;
            if(requestCode != null) {
               int intValue = requestCode.intValue();
               String filePath = ((ImagePicker)this.owner).filePath;
               // Without a stored path, nothing is delivered.
               if(filePath != null) {
                  ((ImagePicker)this.owner).requestCode = null;
                  ((ImagePicker)this.owner).filePath = null;

                  // Errors thrown by the listener are shown as an ImageException that wraps the
                  // cause.
                  try {
                     ((ImagePicker)this.owner).listener.onFilePicked(intValue, new File(filePath));
                  } catch (Throwable t) {
                     ((ImagePicker)this.owner).dialogContract.showError(new ImageException(t));
                     Analytics.log(t);
                  }
               }
            }
         } else {
            ((ImagePicker)this.owner).requestCode = null;
            ((ImagePicker)this.owner).filePath = null;
         }

      }
   }
}
