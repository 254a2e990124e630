/*
 * Saves two boolean settings as one-byte records in an RMS record store. The store is opened
 * before every read or write and closed after it. The first access to an empty store seeds both
 * records with the enabled byte, so both flags start on. Any exception makes the getters return
 * false and the setters do nothing.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Stores two one-byte flags in the "Settings" record store. Record 1 is read by isVibrationOn and
 * record 2 by isSoundOn.
 */
public class SettingsStore {
   // a record holding the first byte means enabled, the second means disabled
   private static final byte[] FLAG_VALUES = new byte[]{84, 70};
   /**
    * Normally non-null only between openStore and closeStore within a single read or write.
    */
   private static RecordStore recordStore = null;

   private static void openStore() throws RecordStoreException {
      if (recordStore == null) {
         recordStore = RecordStore.openRecordStore("Settings", true);
      }

      // In a new store the first added record gets id 1 and the next gets id 2, which are the ids
      // setFlag and readFlag use.
      if (recordStore.getNumRecords() == 0) {
         recordStore.addRecord(FLAG_VALUES, 0, 1);
         recordStore.addRecord(FLAG_VALUES, 0, 1);
      }

   }

   private static void closeStore() throws RecordStoreException {
      if (recordStore != null) {
         recordStore.closeRecordStore();
         recordStore = null;
      }

   }

   public static boolean isVibrationOn() {
      try {
         return readFlag(1);
      } catch (Exception e) {
         return false;
      }
   }

   public static boolean isSoundOn() {
      try {
         return readFlag(2);
      } catch (Exception e) {
         return false;
      }
   }

   public static void setVibrationOn(boolean enabled) {
      try {
         setFlag(1, enabled);
      } catch (Exception e) {
      }

   }

   public static void setSoundOn(boolean enabled) {
      try {
         setFlag(2, enabled);
      } catch (Exception e) {
      }

   }

   private static void setFlag(int id, boolean enabled) throws RecordStoreException {
      openStore();
      if (id != 1 && id != 2) {
         throw new IllegalArgumentException("Settings.set - invalid id: " + id);
      } else {
         if (enabled) {
            recordStore.setRecord(id, FLAG_VALUES, 0, 1);
         } else {
            // Offset 1, length 1 writes the second byte of FLAG_VALUES, the disabled value.
            recordStore.setRecord(id, FLAG_VALUES, 1, 1);
         }

         closeStore();
      }
   }

   private static boolean readFlag(int id) throws RecordStoreException {
      openStore();
      boolean value = false;
      if (id != 1 && id != 2) {
         closeStore();
         throw new IllegalArgumentException("Settings.get - invalid id: " + id);
      } else {
         byte[] record = recordStore.getRecord(id);
         if (record != null && record.length == 1) {
            // A record of any other length, or holding any byte other than the first value, reads
            // as disabled.
            value = record[0] == FLAG_VALUES[0];
         }

         closeStore();
         return value;
      }
   }
}
