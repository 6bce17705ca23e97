/*
 * Applies adapter change operations to a RecyclerView by working on its view holders directly.
 * dispatchUpdate forwards an UpdateOp by its cmd code to a_10, and findViewHolder searches the
 * holders by position a_6. markViewHoldersUpdated, offsetPositionsForAdd and
 * offsetPositionsForMove each walk the views reached through a_37, then the holder list a_21.c,
 * and change the holders whose a_6 falls in range. Each then sets a field of the view to true. All
 * state lives in the RecyclerView; this class keeps only a reference to it.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUpdater implements AdapterUpdateHelper.Callback {

   public final RecyclerView recyclerView;


   public RecyclerViewUpdater(RecyclerView var1) {
      this.recyclerView = var1;
   }

   public void dispatchUpdate(AdapterUpdateHelper.UpdateOp update) {
      // Only cmd values 1, 2, 4 and 8 are acted on; any other value is ignored. Code 4 alone
      // passes the payload, and code 8 adds a fixed fourth argument of 1.
      switch(update.cmd) {
      case 1:
         this.recyclerView.a_10.q0(this.recyclerView, update.positionStart, update.itemCount);
         return;
      case 2:
         this.recyclerView.a_10.t0(this.recyclerView, update.positionStart, update.itemCount);
         return;
      case 4:
         this.recyclerView.a_10.v0(this.recyclerView, update.positionStart, update.itemCount, update.payload);
         return;
      case 8:
         this.recyclerView.a_10.s0(this.recyclerView, update.positionStart, update.itemCount, 1);
         return;
      default:
      }
   }

   // a holder that is only found among hidden children counts as not found
   public RecyclerView.b0 findViewHolder(int var1) {
      RecyclerView var2 = this.recyclerView;
      int var3 = var2.a_37.h();
      RecyclerView.b0 var4 = null;

      // A match that a_37.k does not flag stops the scan at once. A flagged match is only
      // remembered, and a later match replaces it.
      for(int var5 = 0; var5 < var3; ++var5) {
         RecyclerView.b0 var6 = RecyclerView.L(var2.a_37.g(var5));
         if(var6 != null && !var6.m() && var6.a_6 == var1) {
            if(!var2.a_37.k(var6.a_12)) {
               var4 = var6;
               break;
            }

            var4 = var6;
         }
      }

      if(var4 == null) {
         return null;
      }

      if(this.recyclerView.a_37.k(var4.a_12)) {
         return null;
      }

      return var4;
   }

   public void markViewHoldersUpdated(int positionStart, int itemCount, Object payload) {
      int var4 = this.recyclerView.a_37.h();
      // End is exclusive: start 3 with count 2 marks positions 3 and 4 but not 5.
      int var5 = positionStart + itemCount;

      int var6;
      for(int var3 = 0; var3 < var4; ++var3) {
         View var7 = this.recyclerView.a_37.g(var3);
         RecyclerView.b0 var8 = RecyclerView.L(var7);
         if(var8 != null && !var8.u()) {
            var6 = var8.a_6;
            if(var6 >= positionStart && var6 < var5) {
               // Child views only get flags and the payload here; matching entries in the list
               // below also get a call to g.
               var8.b(2);
               var8.a(payload);
               ((RecyclerView.n)var7.getLayoutParams()).a_6 = true;
            }
         }
      }

      RecyclerView.t var10 = this.recyclerView.a_21;
      int var9 = var10.c.size();

      // Runs from the last index down, so a call to g at var3 can't shift any index still to be
      // visited if it shortens the list. Null entries are skipped.
      for(int var3 = var9 - 1; var3 >= 0; --var3) {
         RecyclerView.b0 var11 = var10.c.get(var3);
         if(var11 != null) {
            var6 = var11.a_6;
            if(var6 >= positionStart && var6 < var5) {
               var11.b(2);
               var10.g(var3);
            }
         }
      }

      // Set even when no holder matched.
      this.recyclerView.o = true;
   }

   public void offsetPositionsForAdd(int var1, int var2) {
      int var5 = this.recyclerView.a_37.h();

      int var3;
      int var4;
      RecyclerView.b0 var7;
      for(var3 = 0; var3 < var5; ++var3) {
         var7 = RecyclerView.L(this.recyclerView.a_37.g(var3));
         // Only holders at or after var1 are touched: with var1 = 3, positions 3 and 4 get q(var2,
         // false) and position 2 does not. Any match also sets a_32.a_6.
         if(var7 != null && !var7.u() && var7.a_6 >= var1) {
            var7.q(var2, false);
            this.recyclerView.a_32.a_6 = true;
         }
      }

      RecyclerView.t var6 = this.recyclerView.a_21;
      var4 = var6.c.size();

      for(var3 = 0; var3 < var4; ++var3) {
         var7 = var6.c.get(var3);
         // The list pass differs by passing true to q and by leaving a_32 alone.
         if(var7 != null && var7.a_6 >= var1) {
            var7.q(var2, true);
         }
      }

      // requestLayout runs whether or not any holder matched.
      this.recyclerView.requestLayout();
      this.recyclerView.n = true;
   }

   public void offsetPositionsForMove(int var1, int var2) {
      int var4 = this.recyclerView.a_37.h();

      int var3;
      int var5;
      int var6;
      int var7;
      int var8;
      byte var9;
      RecyclerView.b0 var12;
      // [var5, var6] spans both ends of the move in ascending order. var7 is the step for the
      // holders in between: -1 when var1 < var2, +1 otherwise.
      if(var1 < var2) {
         var5 = var1;
         var6 = var2;
         var7 = -1;
         var9 = -1;
      } else {
         var5 = var2;
         var6 = var1;
         var7 = 1;
         var9 = 1;
      }

      for(var3 = 0; var3 < var4; ++var3) {
         var12 = RecyclerView.L(this.recyclerView.a_37.g(var3));
         if(var12 != null) {
            var8 = var12.a_6;
            if(var8 >= var5 && var8 <= var6) {
               // Example: moving 2 to 5, the holder at 2 gets q(3, false) and those at 3 to 5 get
               // q(-1, false).
               if(var8 == var1) {
                  var12.q(var2 - var1, false);
               } else {
                  var12.q(var7, false);
               }

               this.recyclerView.a_32.a_6 = true;
            }
         }
      }

      RecyclerView.t var13 = this.recyclerView.a_21;
      // Repeats the same bounds for the list pass. var4 is reused as the step because the child
      // count it held is no longer needed.
      if(var1 < var2) {
         var5 = var1;
         var6 = var2;
         var4 = var9;
      } else {
         var5 = var2;
         var6 = var1;
         var4 = var7;
      }

      var7 = var13.c.size();

      for(var3 = 0; var3 < var7; ++var3) {
         var12 = var13.c.get(var3);
         if(var12 != null) {
            var8 = var12.a_6;
            if(var8 >= var5 && var8 <= var6) {
               if(var8 == var1) {
                  // Unlike offsetPositionsForAdd, this list pass also passes false and does not
                  // touch a_32.
                  var12.q(var2 - var1, false);
               } else {
                  var12.q(var4, false);
               }
            }
         }
      }

      this.recyclerView.requestLayout();
      this.recyclerView.n = true;
   }
}
