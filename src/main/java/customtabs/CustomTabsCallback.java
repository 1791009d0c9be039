/*
 * Receives Custom Tabs callback transactions over Binder and hands each one to the session's
 * callback. onTransact checks the interface token, decodes the arguments for the transaction code,
 * and casts this to CallbackBinder to reach its callback and handler fields. Codes 2 to 6 and 8
 * post a task to that handler, so the callback runs on the handler's thread rather than the binder
 * thread. Code 7 calls the callback directly and writes its Bundle back. ParcelHelper reads the
 * optional-object layout that ParcelWriter in CustomTabsService writes.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import browser.BundleEventTask;
import browser.CallbackBinder;
import browser.IntEventTask;
import browser.IntPairEventTask;
import browser.StringEventTask;
import browser.StringMessageTask;
import browser.UriEventTask;

public interface CustomTabsCallback extends IInterface {
  /**
   * Replacing every '$' with '.' gives the dotted interface name; it must match the token the
   * sending side writes, or enforceInterface rejects the call.
   */
  String DESCRIPTOR = "android$support$customtabs$ICustomTabsCallback".replace('$', '.');

  final class ParcelHelper {
    /**
     * Reads an int presence flag first: nonzero means an object follows and the creator builds it,
     * zero means null with nothing more to read. For example, the bytes 0 yield null and leave the
     * parcel at the next argument.
     */
    public static Object readParcelable(Parcel in, Parcelable.Creator creator) {
      return in.readInt() != 0 ? creator.createFromParcel(in) : null;
    }
  }

  abstract class CustomTabsCallbackStub extends Binder implements CustomTabsCallback {
    public CustomTabsCallbackStub() {
      // Registering this under DESCRIPTOR lets a caller in the same process get this object back
      // from queryLocalInterface instead of a proxy.
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
      final String descriptor = DESCRIPTOR;
      // The range 1 to 16777215 covers FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION, so every
      // call code reads and checks the token first. INTERFACE_TRANSACTION lies outside it and
      // skips the check.
      if (i >= 1 && i <= 16777215) {
        parcel.enforceInterface(descriptor);
      }
      if (i != IBinder.INTERFACE_TRANSACTION) {
        switch (i) {
          case 2:
            int readInt = parcel.readInt();
            Bundle bundle = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
            // Every case depends on this stub being a CallbackBinder; any other subclass would
            // throw ClassCastException here.
            CallbackBinder sessionToken = (CallbackBinder) this;
            // With no callback set, the arguments are still read and the call still reports
            // success, but no task is posted.
            if (sessionToken.callback != null) {
              sessionToken.handler.post(new IntEventTask(sessionToken, readInt, bundle));
            }
            return true;
          case 3:
            String readString = parcel.readString();
            Bundle bundle2 = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
            CallbackBinder sessionToken2 = (CallbackBinder) this;
            if (sessionToken2.callback != null) {
              sessionToken2.handler.post(new StringEventTask(sessionToken2, readString, bundle2));
            }
            return true;
          case 4:
            Bundle bundle3 = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
            CallbackBinder sessionToken3 = (CallbackBinder) this;
            if (sessionToken3.callback != null) {
              sessionToken3.handler.post(new BundleEventTask(sessionToken3, bundle3));
            }
            // Only cases 4, 5 and 7 write the no-exception reply header.
            parcel2.writeNoException();
            return true;
          case 5:
            String readString2 = parcel.readString();
            Bundle bundle4 = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
            CallbackBinder sessionToken4 = (CallbackBinder) this;
            if (sessionToken4.callback != null) {
              sessionToken4.handler.post(new StringMessageTask(sessionToken4, readString2, bundle4));
            }
            parcel2.writeNoException();
            return true;
          case 6:
            int readInt2 = parcel.readInt();
            Uri uri = (Uri) ParcelHelper.readParcelable(parcel, Uri.CREATOR);
            // A boolean travels as an int, where any nonzero value is true.
            boolean z = parcel.readInt() != 0;
            Bundle bundle5 = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
            CallbackBinder sessionToken5 = (CallbackBinder) this;
            if (sessionToken5.callback != null) {
              sessionToken5.handler.post(new UriEventTask(sessionToken5, readInt2, uri, z, bundle5));
            }
            return true;
          case 7:
            String readString3 = parcel.readString();
            Bundle bundle6 = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
            androidx.browser.customtabs.CustomTabsCallback callback = ((CallbackBinder) this).callback;
            // A missing callback yields a null result, which is sent back as a 0 flag.
            Bundle extraCallbackWithResult = callback == null ? null : callback.extraCallbackWithResult(readString3, bundle6);
            parcel2.writeNoException();
            // The reply uses the same presence layout as ParcelHelper: a Bundle comes back as 1
            // followed by its contents, and null comes back as just 0.
            if (extraCallbackWithResult != null) {
              parcel2.writeInt(1);
              extraCallbackWithResult.writeToParcel(parcel2, 1);
            } else {
              parcel2.writeInt(0);
            }
            return true;
          case 8:
            int readInt3 = parcel.readInt();
            int readInt4 = parcel.readInt();
            Bundle bundle7 = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
            CallbackBinder sessionToken6 = (CallbackBinder) this;
            if (sessionToken6.callback != null) {
              sessionToken6.handler.post(new IntPairEventTask(sessionToken6, readInt3, readInt4, bundle7));
            }
            return true;
        }
        // Codes without a case here go to Binder's own handling.
        return super.onTransact(i, parcel, parcel2, i2);
      } else {
        // Answers the interface query with the descriptor so the caller can confirm which
        // interface this binder serves.
        parcel2.writeString(descriptor);
        return true;
      }
    }
  }
}
