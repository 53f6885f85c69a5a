// Stand-in for the Mi game platform SDK's account of a logged-in user, which can't be had here; the
// game reads none of its fields.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
