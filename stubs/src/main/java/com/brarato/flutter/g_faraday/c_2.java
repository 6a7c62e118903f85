// Stand-in for the Flutter host library's route options (short name as the code imports it); the code reads none.
package com.brarato.flutter.g_faraday;

public class c_2 {
}
