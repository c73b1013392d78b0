/*
 * Mutable holder for a selection's index, label, value and dirty flag; only clearDirty touches the
 * flag, so the setters never mark it dirty.
 */
package com.vellanix.banking;

public final class SelectionState {
   boolean dirty;
   int selectedIndex;
   String label;
   String value;

   public final void clearDirty() {
      this.dirty = false;
   }

   public final void setSelectedIndex(int selectedIndex) {
      this.selectedIndex = selectedIndex;
   }

   public final void setLabel(String label) {
      this.label = label;
   }

   public final void setValue(String value) {
      this.value = value;
   }
}
