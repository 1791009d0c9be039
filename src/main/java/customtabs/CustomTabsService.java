/*
 * Describes the calls a client makes on a remote Custom Tabs service, and Stub.Proxy carries them
 * over an IBinder. Every proxy method follows one sequence: obtain a request and a reply parcel,
 * write the interface token and then the arguments in a fixed order, and transact with that
 * method's code. It then rethrows any remote exception and reads an int result, where nonzero
 * means true. Both parcels are recycled in a finally block. ParcelWriter writes optional objects
 * in the flag-then-content layout that CustomTabsCallback.ParcelHelper reads.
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

import java.util.ArrayList;

import browser.CallbackBinder;
import browser.MessageBinder;

public interface CustomTabsService extends IInterface {
  /**
   * The service checks this token on each call, so it must equal the descriptor the service
   * declares.
   */
  String DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$', '.');

  boolean mayLaunchUrl(CustomTabsCallback sessionId, Uri uri, Bundle extras, ArrayList otherLikelyBundles) throws RemoteException;

  boolean newSession(CallbackBinder callback) throws RemoteException;

  boolean requestPostMessageChannel(CustomTabsCallback sessionId, MessageBinder postMessageBackend, Bundle extras) throws RemoteException;

  boolean updateVisuals(CustomTabsCallback sessionId, Bundle bundle) throws RemoteException;

  boolean validateRelationship(CustomTabsCallback sessionId, int i, Uri originAsUri, Bundle extras) throws RemoteException;

  boolean warmup() throws RemoteException;

  final class ParcelWriter {
    /**
     * Writes 1 followed by the object's contents with flags 0, or a lone 0 for null. For example,
     * a null Uri followed by a Bundle writes 0, then 1, then the Bundle.
     */
    public static void writeParcelable(Parcel out, Parcelable in) {
      if (in != null) {
        out.writeInt(1);
        in.writeToParcel(out, 0);
      } else {
        out.writeInt(0);
      }
    }
  }

  abstract class Stub extends Binder implements CustomTabsService {
    public static final int TRANSACTION_NONE = 0;
    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION, which is 1, so this one is 4. The others are
     * warmup 2, newSession 3, validateRelationship 9, updateVisuals 13 and
     * requestPostMessageChannel 14. Each must match the service's numbering or the call reaches
     * the wrong method.
     */
    private static final int TRANSACTION_MAY_LAUNCH_URL = IBinder.FIRST_CALL_TRANSACTION + 3;
    private static final int TRANSACTION_NEW_SESSION = IBinder.FIRST_CALL_TRANSACTION + 2;
    private static final int TRANSACTION_REQUEST_POST_MSG_CHANNEL = IBinder.FIRST_CALL_TRANSACTION + 13;
    private static final int TRANSACTION_UPDATE_VISUALS = IBinder.FIRST_CALL_TRANSACTION + 12;
    private static final int TRANSACTION_VALIDATE_RELATIONSHIP = IBinder.FIRST_CALL_TRANSACTION + 8;
    private static final int TRANSACTION_WARMUP = IBinder.FIRST_CALL_TRANSACTION + 1;

    public static final class Proxy implements CustomTabsService {
      /**
       * Every call is sent through this binder, and asBinder exposes it.
       */
      public final IBinder remote;

      public Proxy(IBinder iBinder) {
        this.remote = iBinder;
      }

      @Override
      public IBinder asBinder() {
        return this.remote;
      }

      @Override
      public boolean mayLaunchUrl(CustomTabsCallback callback, Uri uri, Bundle extras, ArrayList otherLikelyBundles) throws RemoteException {
        // The first parcel holds the request and the second receives the reply. The finally block
        // recycles both even when transact or readException throws.
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
          obtain.writeInterfaceToken(DESCRIPTOR);
          // writeStrongInterface sends the callback's binder, or a null binder when callback is
          // null.
          obtain.writeStrongInterface(callback);
          ParcelWriter.writeParcelable(obtain, uri);
          ParcelWriter.writeParcelable(obtain, extras);
          // A null list is sent as length -1. Otherwise the size comes first and then each element
          // in the optional layout; for two bundles that is 2, 1, bundle, 1, bundle. An element
          // that is not Parcelable fails the cast with ClassCastException.
          if (otherLikelyBundles == null) {
            obtain.writeInt(-1);
          } else {
            int size = otherLikelyBundles.size();
            obtain.writeInt(size);
            for (int i = 0; i < size; i++) {
              ParcelWriter.writeParcelable(obtain, (Parcelable) otherLikelyBundles.get(i));
            }
          }
          this.remote.transact(Stub.TRANSACTION_MAY_LAUNCH_URL, obtain, obtain2, 0);
          // Any exception the service recorded is rethrown here, before the result int is read.
          obtain2.readException();
          // The result comes back as an int, where any nonzero value means true.
          return obtain2.readInt() != 0;
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }

      @Override
      public boolean newSession(CallbackBinder callback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
          obtain.writeInterfaceToken(DESCRIPTOR);
          obtain.writeStrongInterface(callback);
          this.remote.transact(Stub.TRANSACTION_NEW_SESSION, obtain, obtain2, 0);
          obtain2.readException();
          return obtain2.readInt() != 0;
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }

      @Override
      public boolean requestPostMessageChannel(CustomTabsCallback callback, MessageBinder postMessageBackend, Bundle extras) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
          obtain.writeInterfaceToken(DESCRIPTOR);
          obtain.writeStrongInterface(callback);
          // The message backend goes over as a raw binder, not through its interface wrapper.
          obtain.writeStrongBinder(postMessageBackend);
          ParcelWriter.writeParcelable(obtain, extras);
          this.remote.transact(Stub.TRANSACTION_REQUEST_POST_MSG_CHANNEL, obtain, obtain2, 0);
          obtain2.readException();
          return obtain2.readInt() != 0;
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }

      @Override
      public boolean updateVisuals(CustomTabsCallback callback, Bundle bundle) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
          obtain.writeInterfaceToken(DESCRIPTOR);
          obtain.writeStrongInterface(callback);
          ParcelWriter.writeParcelable(obtain, bundle);
          this.remote.transact(Stub.TRANSACTION_UPDATE_VISUALS, obtain, obtain2, 0);
          obtain2.readException();
          return obtain2.readInt() != 0;
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }

      @Override
      public boolean validateRelationship(CustomTabsCallback callback, int i, Uri originAsUri, Bundle extras) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
          obtain.writeInterfaceToken(DESCRIPTOR);
          obtain.writeStrongInterface(callback);
          // The int must precede the Uri and extras because the service reads the arguments in
          // this exact order.
          obtain.writeInt(i);
          ParcelWriter.writeParcelable(obtain, originAsUri);
          ParcelWriter.writeParcelable(obtain, extras);
          this.remote.transact(Stub.TRANSACTION_VALIDATE_RELATIONSHIP, obtain, obtain2, 0);
          obtain2.readException();
          return obtain2.readInt() != 0;
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }

      @Override
      public boolean warmup() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
          obtain.writeInterfaceToken(DESCRIPTOR);
          obtain.writeLong(0);
          this.remote.transact(Stub.TRANSACTION_WARMUP, obtain, obtain2, 0);
          obtain2.readException();
          return obtain2.readInt() != 0;
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }
    }
  }
}
