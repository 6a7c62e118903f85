// Stand-in for the Flutter host library's native route handler (short name as the code imports it):
// b builds the intent for a native page Flutter opens, c ends a Flutter page with its result, a takes a switch.
package com.brarato.flutter.g_faraday;

import android.content.Intent;

import java.io.Serializable;

public interface b_2 {

    Intent b(String name, Serializable args, c_2 options);

    void c(Serializable result);

    void a(boolean flag);
}
