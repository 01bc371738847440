/*
 * Names a printer on a numeric port, and treats two entries as equal when their ports match.
 */
package com.ralleria.printer.device.model;

import androidx.annotation.Nullable;

public class PrinterEntry {
  public String name;
  public int portId;

  public PrinterEntry(int portId, String name) {
    this.portId = portId;
    this.name = name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (obj instanceof PrinterEntry) {
      PrinterEntry entry = (PrinterEntry) obj;
      // An argument on port 0 is never equal to anything, not even to itself: with a.portId == 0,
      // a.equals(a) is false.
      if (entry.portId == 0) return false;
      if (entry.portId == this.portId) return true;
    }
    return false;
  }
}
