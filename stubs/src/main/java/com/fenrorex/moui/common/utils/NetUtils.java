package com.fenrorex.moui.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Stand-in for the maker's moui library: tells on the main thread whether the device has a
 * network, i.e. a network interface that is up and not the loopback.
 */
public class NetUtils {

    public interface NetUtilsCallBack {
        void netWorkResult(boolean result);
    }

    public static void ping(NetUtilsCallBack callBack) {
        new Thread(() -> {
            boolean result = false;
            try {
                for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (ni.isUp() && !ni.isLoopback()) result = true;
                }
            } catch (SocketException | NullPointerException e) {
                result = false;
            }
            final boolean online = result;
            new Handler(Looper.getMainLooper()).post(() -> callBack.netWorkResult(online));
        }, "NetUtils.ping").start();
    }
}
