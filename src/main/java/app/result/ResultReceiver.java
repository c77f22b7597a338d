/*
 * Carries a result callback inside a Parcel. Writing the object creates a LocalStub on first use
 * and writes its binder, and the Parcel constructor on the reading side wraps that binder with
 * IResultReceiver.Stub.asInterface. Incoming send transactions reach LocalStub.send, which calls
 * onReceiveResult, so subclasses override that method to get the code and Bundle.
 */
package app.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    /**
     * Null until the object is first written to a parcel, or set to the binder read by the Parcel
     * constructor.
     */
    public IResultReceiver mReceiver;
    public final Handler mHandler = null;

    public class LocalStub extends IResultReceiver.Stub implements IResultReceiver {

        // Posts to the handler when there is one, else delivers on the calling thread
        public void send(int resultCode, Bundle resultData) {
            if (mHandler != null) {
                mHandler.post(new ResultReceiver.MyResultRunnable(resultCode, resultData));
            } else {
                ResultReceiver.this.onReceiveResult(resultCode, resultData);
            }
        }


    }



    public class MyResultRunnable implements Runnable {
        public final int mResultCode;
        public final Bundle mResultData;


        public MyResultRunnable(int resultCode, Bundle resultData) {
            mResultCode = resultCode;
            mResultData = resultData;
        }

        @Override
        public void run() {
            ResultReceiver.this.onReceiveResult(mResultCode, mResultData);
        }
    }


    /**
     * You can override this method to handle a result receive.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        synchronized (this) {
            if (mReceiver == null) {
                // Created lazily under the lock so repeated writes reuse one stub and one binder
                // identity.
                mReceiver = new ResultReceiver.LocalStub();
            }
            out.writeStrongBinder(mReceiver.asBinder());
        }
    }

    public static final Parcelable.Creator<ResultReceiver> CREATOR
            = new Parcelable.Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    public ResultReceiver(Parcel in) {
        // When the binder belongs to this process, asInterface yields the original stub, otherwise
        // a Proxy; writing this object again forwards the same binder.
        mReceiver = IResultReceiver.Stub.asInterface(in.readStrongBinder());

    }
}
