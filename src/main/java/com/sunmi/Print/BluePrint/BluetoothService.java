/*
 * Keeps one Bluetooth serial link to a printer and reports its progress to the handler given at
 * construction. connect starts a ConnectThread that blocks on the socket connect. On success,
 * connected hands the socket to a ConnectedThread, which only reads in order to notice a drop,
 * while write sends bytes on the caller's thread. The state moves from NONE to CONNECTING to
 * CONNECTED, and back to NONE on stop, failure or loss. Every state change and thread swap happens
 * under the service's lock, and callbacks compare the calling thread with the current one so a
 * stale thread cannot disturb a newer connection.
 */
package com.sunmi.Print.BluePrint;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sunmi.entry.WebviewActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 与蓝牙打印机的 SPP (RFCOMM) 连接。连接在后台线程进行，结果通过 Handler 报告给 WebviewActivity。
 */
public class BluetoothService {
    private static final String TAG = "BluetoothService";
    /**
     * The standard Serial Port Profile UUID, which the socket uses to reach the printer's serial
     * service.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private final Handler mHandler;
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;
    private int mState = STATE_NONE;

    public BluetoothService(Handler handler) {
        mHandler = handler;
    }

    public synchronized int getState() {
        return mState;
    }

    private synchronized void setState(int state) {
        mState = state;
        // Every setState call posts MESSAGE_STATE_CHANGE with the new state in arg1. The message
        // is queued, so the handler sees it only after this lock is released.
        mHandler.obtainMessage(WebviewActivity.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    /**
     * 断开现有连接，在后台线程连接 device
     */
    public synchronized void connect(BluetoothDevice device) {
        // Closing the old sockets first makes any earlier ConnectThread fail or end. When that
        // thread then calls back, it no longer matches mConnectThread and is ignored.
        cancelThreads();
        mConnectThread = new ConnectThread(device);
        mConnectThread.start();
        // The state is set after start, but the new thread cannot enter the synchronized connected
        // or connectionFailed until this method returns. As a result, the handler always sees
        // CONNECTING before CONNECTED.
        setState(STATE_CONNECTING);
    }

    private synchronized void connected(ConnectThread thread, BluetoothSocket socket, BluetoothDevice device) throws IOException {
        if (mConnectThread != thread) { // 已被 stop 或新的连接取代
            socket.close();
            return;
        }
        // After this point the socket belongs to ConnectedThread, so a later stop or connect
        // closes it through that thread's cancel.
        mConnectThread = null;
        mConnectedThread = new ConnectedThread(socket);
        mConnectedThread.start();

        // The name and address go into a Bundle under the activity's keys. This message is queued
        // before the CONNECTED state message, so the handler learns which device it is first.
        Message msg = mHandler.obtainMessage(WebviewActivity.MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(WebviewActivity.DEVICE_NAME, device.getName());
        bundle.putString(WebviewActivity.DEVICE_ADDRESS, device.getAddress());
        msg.setData(bundle);
        mHandler.sendMessage(msg);
        setState(STATE_CONNECTED);
    }

    public synchronized void stop() {
        cancelThreads();
        setState(STATE_NONE);
    }

    /**
     * Not synchronized itself; it is called only from connect and stop, which already hold the
     * lock.
     */
    private void cancelThreads() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    /**
     * 未连接时丢弃
     */
    public void write(byte[] out) {
        // The thread reference is read under the lock but used outside it, so a slow or blocked
        // write does not hold up getState, stop or connect. If the link is not CONNECTED, the
        // bytes are dropped without notice.
        ConnectedThread r;
        synchronized (this) {
            if (mState != STATE_CONNECTED) return;
            r = mConnectedThread;
        }
        r.write(out);
    }

    private synchronized void connectionFailed(ConnectThread thread) {
        if (mConnectThread != thread) return;
        mConnectThread = null;
        // mState is set directly rather than through setState, so the handler gets only
        // MESSAGE_UNABLE_CONNECT and no state-change message.
        mState = STATE_NONE;
        mHandler.sendEmptyMessage(WebviewActivity.MESSAGE_UNABLE_CONNECT);
    }

    private synchronized void connectionLost(ConnectedThread thread) {
        if (mConnectedThread != thread) return;
        mConnectedThread = null;
        // As in connectionFailed, only MESSAGE_CONNECTION_LOST is sent, with no state-change
        // message.
        mState = STATE_NONE;
        mHandler.sendEmptyMessage(WebviewActivity.MESSAGE_CONNECTION_LOST);
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice mmDevice;
        /**
         * Volatile because cancel may run from connect or stop on another thread while run is
         * assigning the socket.
         */
        private volatile BluetoothSocket mmSocket;

        ConnectThread(BluetoothDevice device) {
            mmDevice = device;
        }

        @Override
        public void run() {
            try {
                mmSocket = mmDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                // Blocks until the printer accepts or the attempt fails. Closing mmSocket from
                // cancel makes this call throw, which leads into the catch.
                mmSocket.connect();
                connected(this, mmSocket, mmDevice);
            } catch (IOException e) {
                Log.e(TAG, "unable to connect " + mmDevice.getAddress(), e);
                // Closes the half-open socket before the failure is reported.
                cancel();
                connectionFailed(this);
            }
        }

        void cancel() {
            try {
                if (mmSocket != null) mmSocket.close();
            } catch (IOException e) {
                Log.e(TAG, "close failed", e);
            }
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        ConnectedThread(BluetoothSocket socket) throws IOException {
            mmSocket = socket;
            // If either stream getter throws, the IOException propagates out of connected into
            // ConnectThread's catch.
            mmInStream = socket.getInputStream();
            mmOutStream = socket.getOutputStream();
        }

        @Override
        public void run() {
            // 打印机回传的数据不处理，读取只为发现连接断开
            byte[] buffer = new byte[256];
            try {
                // read returns -1 at end of stream and throws once the socket is closed, whether
                // by the printer dropping or by cancel. Both cases end the loop and reach
                // connectionLost.
                while (mmInStream.read(buffer) != -1) {
                }
            } catch (IOException e) {
                Log.e(TAG, "read failed", e);
            }
            // After stop or a new connect, mConnectedThread no longer points here, so a deliberate
            // close sends no loss message.
            connectionLost(this);
        }

        void write(byte[] buffer) {
            try {
                // Write failures are only logged and the caller is not told; a dead link is
                // noticed by the read loop instead.
                mmOutStream.write(buffer);
            } catch (IOException e) {
                Log.e(TAG, "write failed", e);
            }
        }

        void cancel() {
            try {
                mmSocket.close();
            } catch (IOException e) {
                Log.e(TAG, "close failed", e);
            }
        }
    }
}
