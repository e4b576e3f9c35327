/*
 * One anchor of a widget whose owner is an ImageLoaderConfig. The anchor holds an optional target
 * plus an offset, a fallback resolved offset and an optional margin. connectWithOffset checks type
 * compatibility, then records the link on both ends: this anchor stores the target, and the target
 * adds this anchor to its dependents set. reset removes that back link and clears the anchor's own
 * state. The solver variable is created lazily and reset for reuse.
 */
package constraints;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import analyzer.CancelAction;
import analyzer.WidgetGrouping;
import solver.RowInserter;
import solver.SuccessCallback;
import app.util2.CommonUtils;

public final class ConstraintAnchor {
   /**
    * Anchors that target this one. It is null until the first connection, and reset sets it back
    * to null once it empties.
    */
   public HashSet dependents;
   public ConstraintAnchor target;
   public SuccessCallback solverVariable;
   public final ImageLoaderConfig owner;
   public int offset;
   public int margin;
   public boolean hasMargin;
   /**
    * Integer.MIN_VALUE means unset; otherwise the value is used only when the target's owner has
    * visibility 8.
    */
   public int resolvedOffset;
   public final int type;

   public ConstraintAnchor(ImageLoaderConfig owner, int type) {
      this.dependents = null;
      this.offset = 0;
      this.resolvedOffset = Integer.MIN_VALUE;
      this.owner = owner;
      this.type = type;
   }

   public final void connect(ConstraintAnchor target, int margin) {
      // The margin becomes the offset, with no resolved offset and no forcing. A target that
      // isConnectionAllowed refuses is dropped, because the returned false is ignored.
      this.connectWithOffset(target, margin, Integer.MIN_VALUE, false);
   }

   public final boolean connectWithOffset(ConstraintAnchor target, int offset, int resolvedOffset, boolean forceConnection) {
      // A null target disconnects through reset and still reports success.
      if (target == null) {
         this.reset();
         return true;
      } else if (!forceConnection && !this.isConnectionAllowed(target)) {
         return false;
      } else {
         this.target = target;
         // The target's dependents set is created on first use. Adding the same anchor again
         // leaves the HashSet unchanged.
         if (target.dependents == null) {
            target.dependents = new HashSet();
         }

         HashSet targetDependents = this.target.dependents;
         if (targetDependents != null) {
            targetDependents.add(this);
         }

         this.offset = offset;
         this.resolvedOffset = resolvedOffset;
         return true;
      }
   }

   /**
    * Each anchor that targets this one passes its owner, together with the same orientation,
    * result list and action, to WidgetGrouping.collectDependents. With no dependents, nothing is
    * called.
    */
   public final void updateDependents(int orientation, ArrayList result, CancelAction action) {
      HashSet anchors = this.dependents;
      if (anchors != null) {
         Iterator iterator = anchors.iterator();

         while(iterator.hasNext()) {
            WidgetGrouping.collectDependents(((ConstraintAnchor)iterator.next()).owner, orientation, result, action);
         }
      }

   }

   public final int getMargin() {
      // The margin counts only after setMargin. reset clears the flag, so the margin reads 0
      // again.
      return !this.hasMargin ? 0 : this.margin;
   }

   public final int getResolvedOffset() {
      // Example: with offset 10 and resolvedOffset 4, a target owner at visibility 8 gives 4, and
      // a target owner at any other visibility gives 10. If this anchor's own owner has visibility
      // 8, the result is 0 whatever the other values are.
      if (this.owner.visibility == 8) {
         return 0;
      } else if (this.resolvedOffset != Integer.MIN_VALUE && this.target != null && this.target.owner.visibility == 8) {
         return this.resolvedOffset;
      } else {
         return this.offset;
      }
   }

   /**
    * By ordinal, 1 gives the owner's right anchor, 2 bottom, 3 left and 4 top. Ordinals 0 and 5 to
    * 8 give null, and any other ordinal throws AssertionError.
    */
   public final ConstraintAnchor getAnchorOnSide() {
      int anchorType = this.type;
      switch (RowInserter.ordinalOf(anchorType)) {
         case 0:
         case 5:
         case 6:
         case 7:
         case 8:
            return null;
         case 1:
            return this.owner.rightAnchor;
         case 2:
            return this.owner.bottomAnchor;
         case 3:
            return this.owner.leftAnchor;
         case 4:
            return this.owner.topAnchor;
         default:
            throw new AssertionError(CommonUtils.alignmentName(anchorType));
      }
   }

   /**
    * Stops at the first dependent whose getAnchorOnSide anchor is connected. A null or empty
    * dependents set gives false.
    */
   public final boolean hasVisibleDependents() {
      HashSet anchors = this.dependents;
      if (anchors == null) {
         return false;
      } else {
         Iterator iterator = anchors.iterator();

         ConstraintAnchor side;
         do {
            if (!iterator.hasNext()) {
               return false;
            }

            side = ((ConstraintAnchor)iterator.next()).getAnchorOnSide();
         } while(!side.isConnected());

         return true;
      }
   }

   public final boolean isConnected() {
      return this.target != null;
   }

   /**
    * Same-type targets are allowed, except type 6, which needs hasBaseline on both owners.
    * Example: for ordinal 1 or 3, target types 2 and 4 are allowed, and type 8 only when the
    * target owner is an ActivityCallback.
    */
   public final boolean isConnectionAllowed(ConstraintAnchor anchor) {
      if (anchor == null) {
         return false;
      } else {
         int ownType = this.type;
         ImageLoaderConfig targetOwner = anchor.owner;
         int targetType = anchor.type;
         if (targetType == ownType) {
            if (ownType == 6) {
               return targetOwner.hasBaseline && this.owner.hasBaseline;
            } else {
               return true;
            }
         } else {
            switch (RowInserter.ordinalOf(ownType)) {
               case 0:
               case 7:
               case 8:
                  return false;
               case 1:
               case 3: {
                  boolean sameAxis = targetType == 2 || targetType == 4;
                  if (targetOwner instanceof ActivityCallback) {
                     return sameAxis || targetType == 8;
                  }

                  return sameAxis;
               }
               case 2:
               case 4: {
                  boolean sameAxis = targetType == 3 || targetType == 5;
                  if (targetOwner instanceof ActivityCallback) {
                     return sameAxis || targetType == 9;
                  }

                  return sameAxis;
               }
               // Ordinal 5 rejects target types 2 and 4 and accepts all other types. Ordinal 6
               // rejects types 6, 8 and 9.
               case 5:
                  return targetType != 2 && targetType != 4;
               case 6:
                  return targetType != 6 && targetType != 8 && targetType != 9;
               default:
                  throw new AssertionError(CommonUtils.alignmentName(ownType));
            }
         }
      }
   }

   /**
    * The old target's dependents set is dropped once this anchor was its last member. The anchor
    * then clears its own dependents set, target, offsets and margin.
    */
   public final void reset() {
      ConstraintAnchor currentTarget = this.target;
      if (currentTarget != null) {
         HashSet targetDependents = currentTarget.dependents;
         if (targetDependents != null) {
            targetDependents.remove(this);
            if (this.target.dependents.size() == 0) {
               this.target.dependents = null;
            }
         }
      }

      this.dependents = null;
      this.target = null;
      this.offset = 0;
      this.resolvedOffset = Integer.MIN_VALUE;
      this.hasMargin = false;
      this.margin = 0;
   }

   /**
    * The first call creates the variable with argument 1. Later calls reset that same object
    * instead of replacing it.
    */
   public final void resetSolverVariable() {
      SuccessCallback variable = this.solverVariable;
      if (variable == null) {
         this.solverVariable = new SuccessCallback(1);
      } else {
         variable.reset();
      }

   }

   public final void setMargin(int margin) {
      this.margin = margin;
      this.hasMargin = true;
   }

   @Override
   public final String toString() {
      return this.owner.debugName + ":" + CommonUtils.alignmentName(this.type);
   }
}
