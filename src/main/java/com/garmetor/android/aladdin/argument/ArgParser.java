/*
 * Converts an argument given as text into a value of the requested Java type, and can also store
 * it in a RouteRequestBuilder under the argument's name. resolve is resolveWithBundle without a
 * builder. resolveWithBundle compares the type against primitive and boxed classes, hands the text
 * to the matching private parser and returns the boxed result. Each parser turns null or empty
 * text into zero, false or the NUL character, while malformed text raises NumberFormatException
 * from the JDK parse.
 */
package com.garmetor.android.aladdin.argument;

import android.content.Context;
import android.text.TextUtils;

import com.garmetor.android.aladdin.navigator.RouteRequestBuilder;

import java.lang.reflect.Type;

/**
 * Argument parser.
 */
public class ArgParser {

  /**
   * Does the type conversion only: nothing is written to any builder.
   */
  public static Object resolve(Context context, String argName, String argValue, Type argType) {
    return resolveWithBundle(context, argName, argValue, argType, null);
  }

  public static Object resolveWithBundle(Context context, String argName, String argValue, Type argType, RouteRequestBuilder bundle) {
    // Description of the argument; built but not used further
    String description = argName + " = " + argValue + ", type:" + argType + ", bundle:" + bundle;
    Object result;

    // Types are matched by identity with ==, so only these exact classes match; any other Type,
    // generic ones included, falls to the string branch at the end.
    if (argType == String.class || argType == CharSequence.class) {
      result = argValue;
      if (bundle != null) {
        bundle.putString(argName, argValue);
      }
    } else if (argType == int.class || argType == Integer.class) {
      int intVal = parseInt(argValue);
      result = intVal;
      if (bundle != null) {
        bundle.putInt(argName, intVal);
      }
    } else if (argType == boolean.class || argType == Boolean.class) {
      boolean boo = parseBoolean(argValue);
      result = boo;
      if (bundle != null) {
        bundle.putBoolean(argName, boo);
      }
    } else if (argType == double.class || argType == Double.class) {
      double doub = parseDouble(argValue);
      result = doub;
      if (bundle != null) {
        bundle.putDouble(argName, doub);
      }
    } else if (argType == float.class || argType == Float.class) {
      float f = parseFloat(argValue);
      result = f;
      if (bundle != null) {
        bundle.putFloat(argName, f);
      }
    } else if (argType == long.class || argType == Long.class) {
      long l = parseLong(argValue);
      result = l;
      if (bundle != null) {
        bundle.putLong(argName, l);
      }
    } else if (argType == short.class || argType == Short.class) {
      short s = parseShort(argValue);
      result = s;
      if (bundle != null) {
        bundle.putShort(argName, s);
      }
    } else if (argType == byte.class || argType == Byte.class) {
      byte b = parseByte(argValue);
      result = b;
      if (bundle != null) {
        bundle.putByte(argName, b);
      }
    } else if (argType == char.class || argType == Character.class) {
      char c = parseChar(argValue);
      result = c;
      if (bundle != null) {
        bundle.putChar(argName, c);
      }
    } else if (argType == Context.class) {
      result = context;
    } else {
      result = argValue;
      if (bundle != null) {
        bundle.putString(argName, argValue);
      }
    }

    return result;
  }

  /**
   * Accepts true or false in any letter case, and otherwise an integer: "TRUE" and "2" give true,
   * "0" and "-3" give false, and "yes" throws NumberFormatException.
   */
  private static boolean parseBoolean(String boolString) {
    boolean result = false;
    if (!TextUtils.isEmpty(boolString)) {
      if (boolString.toLowerCase().equals("true") || boolString.toLowerCase().equals("false")) {
        result = Boolean.valueOf(boolString);
      } else {
        int value = Integer.valueOf(boolString);
        if (value > 0) {
          result = true;
        }
      }
    }
    return result;
  }

  private static int parseInt(String intString) {
    int result = 0;
    if (!TextUtils.isEmpty(intString)) {
      // The prefix check ignores case, so "0x1F" and "0X1F" both parse "1F" in base 16 to 31;
      // "-0x1F" does not start with the prefix and throws in the decimal branch.
      if (intString.toLowerCase().startsWith("0x")) {
        result = Integer.valueOf(intString.substring(2), 16);
      } else {
        result = Integer.valueOf(intString);
      }
    }
    return result;
  }

  private static double parseDouble(String doubleString) {
    double result = 0;
    if (!TextUtils.isEmpty(doubleString)) {
      result = Double.valueOf(doubleString);
    }
    return result;
  }

  private static float parseFloat(String floatString) {
    float result = 0;
    if (!TextUtils.isEmpty(floatString)) {
      result = Float.valueOf(floatString);
    }
    return result;
  }

  /**
   * Only decimal text is accepted here, so "0x10" throws NumberFormatException.
   */
  private static long parseLong(String longString) {
    long result = 0;
    if (!TextUtils.isEmpty(longString)) {
      result = Long.valueOf(longString);
    }
    return result;
  }

  private static short parseShort(String shortString) {
    short result = 0;
    if (!TextUtils.isEmpty(shortString)) {
      if (shortString.toLowerCase().startsWith("0x")) {
        result = Short.valueOf(shortString.substring(2), 16);
      } else {
        result = Short.valueOf(shortString);
      }
    }
    return result;
  }

  private static byte parseByte(String byteString) {
    byte result = 0;
    if (!TextUtils.isEmpty(byteString)) {
      if (byteString.toLowerCase().startsWith("0x")) {
        // Hex digits are range-checked as a signed byte: "0x7F" gives 127, but "0xFF" (255) throws
        // NumberFormatException.
        result = Byte.valueOf(byteString.substring(2), 16);
      } else {
        result = Byte.valueOf(byteString);
      }
    }
    return result;
  }

  /**
   * Only the first character is kept, so "abc" gives 'a'.
   */
  private static char parseChar(String charString) {
    char result = 0;
    if (!TextUtils.isEmpty(charString)) {
      result = charString.charAt(0);
    }
    return result;
  }
}
