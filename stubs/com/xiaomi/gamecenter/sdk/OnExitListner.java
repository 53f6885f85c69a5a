// Stand-in for the Mi game platform SDK's exit listener, which can't be had here.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
